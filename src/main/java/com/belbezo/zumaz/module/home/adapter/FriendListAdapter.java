/*
 * convert fills each item_home_friend row from the FeedItem's user. The cover image is the user's
 * avatar, loaded through ImageLoader2.
 */
package com.belbezo.zumaz.module.home.adapter;

import android.widget.ImageView;

import com.belbezo.baselibs.utils.ImageLoader2;
import com.belbezo.zumaz.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.FriendRealm;
import com.dalretec.modellib.data.model.feed.FeedItem;

/**
 * The users of a home tab: cover, nickname, age and signature.
 */
public class FriendListAdapter extends BaseQuickAdapter<FeedItem, BaseViewHolder> {

    public FriendListAdapter() {
        super(R.layout.item_home_friend);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedItem item) {
        FriendRealm user = item.user;
        // An item without a user leaves the row's views as they are.
        if (user == null) {
            return;
        }
        helper.setText(R.id.tv_friend_name, user.getNickname());
        // The age is shown as its plain number.
        helper.setText(R.id.tv_friend_age, String.valueOf(user.getAge()));
        helper.setText(R.id.tv_friend_sign, user.getSignature());
        ImageLoader2.getInstance().load(user.getAvatar(), (ImageView) helper.getView(R.id.iv_friend_cover));
    }
}
