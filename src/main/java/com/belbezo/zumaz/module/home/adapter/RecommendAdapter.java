/*
 * convert fills each item_home_recommend row straight from a FriendRealm, with no FeedItem wrapper
 * as in the user grid: the nickname goes in as text and the avatar as a head image.
 */
package com.belbezo.zumaz.module.home.adapter;

import android.widget.ImageView;

import com.belbezo.baselibs.utils.ImageLoader2;
import com.belbezo.zumaz.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.FriendRealm;

/**
 * The recommend strip's friends: avatar and nickname.
 */
public class RecommendAdapter extends BaseQuickAdapter<FriendRealm, BaseViewHolder> {

    public RecommendAdapter() {
        super(R.layout.item_home_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendRealm item) {
        helper.setText(R.id.tv_recommend_name, item.getNickname());
        // The avatar goes through loadHeadImage, not the plain load that the user grid uses.
        ImageLoader2.getInstance().loadHeadImage(item.getAvatar(), (ImageView) helper.getView(R.id.iv_recommend_head));
    }
}
