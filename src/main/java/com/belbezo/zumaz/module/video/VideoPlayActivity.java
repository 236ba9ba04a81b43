/*
 * Full-screen, vertically swiped video player over the video list kept in UserDataStore. init
 * calls initData, which reads the start page, paging offset and tab name from the intent and gives
 * the shared list to the adapter. It then listens for page changes: selecting a page plays its
 * video and may fetch the next page near the end, and a drag that goes nowhere at either end shows
 * a toast. The starting page is shown without animation, and its video starts 100ms later.
 * onDestroy releases the player of the current page.
 */
package com.belbezo.zumaz.module.video;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.belbezo.baselibs.base.BaseActivity;
import com.belbezo.baselibs.utils.StatusBarUtil;
import com.belbezo.baselibs.utils.ToastUtil2;
import com.belbezo.zumaz.R;
import com.belbezo.zumaz.module.friend.FriendVideoView;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.api.VideoApi;
import com.dalretec.modellib.data.store.UserDataStore;
import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.data.model.VideoListResponse;
import com.dalretec.modellib.data.model.feed.FeedItem;
import com.dalretec.modellib.net.result.ApiCallback;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.view_pager2)
    ViewPager2 viewPager2;

    private List<FeedItem> videoList;
    private VideoPagerAdapter adapter;
    private CurrentUser currentUser ;
    /**
     * Paging offset for the next request; it starts from the intent (default 20) and grows by 20
     * after each non-empty page.
     */
    private int offset ;
    private int currentPosition ;
    /**
     * Marks the first onPageSelected, which comes from the initial setCurrentItem, where playback
     * is left to the delayed runnable.
     */
    private boolean isFirstLoad = true;
    private boolean loadingMore;
    private String tabName;

    @Override
    public int getContentViewId() {
        // Gives a transparent status bar with light text on Lollipop and above.
        isStatusBarTextBlack = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        }
        return R.layout.activity_video_play;
    }

    private void initData() {
        currentUser = RemoteApi.getUserProfile();
        Intent intent = getIntent();
        final int position = intent.getIntExtra("VideoPlayposition",0);
        offset = intent.getIntExtra("offset",20);
        tabName = intent.getStringExtra("tabname");

        videoList = UserDataStore.getInstance().getVideoList();
        // The adapter holds this same list instance; loadMoreVideos appends to it and tells the
        // adapter which rows were inserted.
        adapter = new VideoPagerAdapter(this,videoList);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager2.setAdapter(adapter);

        //页面滑动监听
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Holds the page index reported by the latest onPageScrolled.
            int scrollPosition;
            int dragStartPosition ; //开始滑动位置

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                scrollPosition = i;
                super.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag that ends on the page it began on, at index 0 or the last index, shows the
                // top or end toast.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING){
                    dragStartPosition = scrollPosition;
                }
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (scrollPosition == dragStartPosition) {
                        if (scrollPosition == 0)
                            ToastUtil2.show("已经到顶了");
                        else if (scrollPosition == videoList.size() - 1) {
                            ToastUtil2.show("没有更多了");
                        }
                    }
                }
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                currentPosition = position;
                // After the first selection, a page fetch starts only on landing exactly three
                // from the end; for example, with 20 items that is index 17. The first selection
                // uses >=, so opening directly at index 18 or 19 also fetches.
                if (!isFirstLoad) {
                    //滑动可播放
                    playVideo(position);

                    //滑动加载更多
                    if (videoList.size() >= 20 && position == videoList.size() - 3) {
                        loadMoreVideos();
                    }
                }else {
                    if(videoList.size()>=20 && position >= videoList.size() - 3){
                        loadMoreVideos();
                    }
                }
                isFirstLoad = false;
            }
        });

        // Showing the start page without animation fires onPageSelected with isFirstLoad still
        // true.
        viewPager2.setCurrentItem(position,false);
        //页面加载后自动播放当前条
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay gives the pager time to attach the start page's holder; playVideo does
                // nothing while that holder is missing.
                playVideo(position);
            }
        },100);
    }

    /**
     * 滑动加载newfriend更多视频
     */
    private void loadMoreVideos() {
        // One page at a time: a page reselected while a request is pending asks for nothing.
        if (loadingMore) return;
        loadingMore = true;
        // tabName, the user's list style and filter type, and the current offset go into the
        // request; the response is handled in onNext.
        VideoApi.getVideoList(tabName,currentUser.getListStyle(), currentUser.getFilterType(),0.0f,0.0f,offset, 0, 20, false).subscribe(new ApiCallback(){
            @Override
            public void onNext(Object o) {
                onVideoListLoaded((VideoListResponse) o);
            }

            public void onVideoListLoaded(VideoListResponse videoListResponse) {
                super.onNext(videoListResponse);
                // The flag is cleared on success even when the page is empty, so a later selection
                // can try again.
                loadingMore = false;
                List<FeedItem> items = new ArrayList<FeedItem>();
                if ((videoListResponse != null) && (videoListResponse.getVideos() != null)) {
                    for (int i = 0; i < videoListResponse.getVideos().size(); i++) {
                        FeedItem feedItem = new FeedItem();
                        // New items take the current user's list style, matching how the adapter
                        // chooses card size.
                        feedItem.style = currentUser.getListStyle();
                        feedItem.video = videoListResponse.getVideos().get(i);
                        items.add(feedItem);
                    }
                }
                // An empty page leaves offset and the list unchanged, so the next fetch asks for
                // the same offset.
                if (items.size() > 0){
                    videoList.addAll(items);
                    adapter.setVideos(videoList);
                    // Rows are appended at the end: 20 existing plus 20 new notifies an insert at
                    // index 20 with count 20.
                    adapter.notifyItemRangeInserted(videoList.size() - items.size(), items.size());
                    offset += 20;
                }
            }
            @Override
            public void onError(String msg) {
                // Clearing the flag on error lets a later page selection retry.
                loadingMore = false;
                super.onError(msg);
            }
        });
    }

    /**
     * 播放视频
     * @param position
     */
    private void playVideo(int position) {
        // Child 0 of ViewPager2 is its internal RecyclerView; a page that is not attached yields
        // null and nothing plays.
        RecyclerView.ViewHolder viewHolder = ((RecyclerView) viewPager2.getChildAt(0)).findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            RecyclerItemNormalHolder playerHolder = (RecyclerItemNormalHolder) viewHolder;
            if (videoList.size() > position) {
                // Pages with an empty video URL are not played.
                if (!TextUtils.isEmpty(videoList.get(position).video.getVideoUrl())) {
                    playerHolder.resetPlayIcon();
                    FriendVideoView videoPlayer = playerHolder.getVideoPlayer();
                    if (videoPlayer != null) {
                        videoPlayer.playVideo(videoList.get(position).video.getVideoUrl(), 100, true);
                    }
                }
            }
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void init() {
        initData();
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Only the player of the last selected page is released.
        RecyclerView.ViewHolder viewHolder = ((RecyclerView) viewPager2.getChildAt(0)).findViewHolderForAdapterPosition(currentPosition);
        if (viewHolder != null){
            RecyclerItemNormalHolder playerHolder = (RecyclerItemNormalHolder) viewHolder;
            if (playerHolder != null){
                FriendVideoView videoPlayer = playerHolder.getVideoPlayer();
                if (videoPlayer != null)
                    videoPlayer.releasePlayer();
            }
        }
        super.onDestroy();
    }
}
