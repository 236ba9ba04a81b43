/*
 * Feeds a vertical ViewPager2 with one full-page video holder per FeedItem, binding each holder to
 * this adapter and the item's video user. setVideos only swaps the list reference, so the caller
 * must send the change notifications itself.
 */
package com.belbezo.zumaz.module.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belbezo.zumaz.R;
import com.dalretec.modellib.data.model.feed.FeedItem;

import java.util.List;

public class VideoPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private  static  final String TAG = "ViewPagerAdapter";
    private List<FeedItem> videos = null;
    private Context context = null;

    public VideoPagerAdapter(Context context, List<FeedItem> videos) {
        this.videos = videos;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_viewpager2_item, parent, false);
        // Every row uses the same ViewPager2 page layout.
        return new RecyclerItemNormalHolder(context,view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RecyclerItemNormalHolder holder1 = (RecyclerItemNormalHolder) holder;
            holder1.setAdapter(this);
            // The holder receives both itself and the position along with the video data.
            holder1.bindData(holder, position, videos.get(position).video);
    }

    public void setVideos(List<FeedItem> videos) {
        this.videos = videos;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so any recycled holder fits any position.
        return 1;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here, since its size is read directly.
        return videos.size();
    }
}
