/*
 * Rows are built only in showGifts, from the list a caller passes in. Each call clears the old
 * rows, then either shows the empty tip or inflates one row per gift with its icon, name and
 * count.
 */
package com.belbezo.zumaz.module.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbezo.baselibs.utils.ImageLoader2;
import com.belbezo.zumaz.R;
import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.data.model.GiftItem;

import java.util.List;

/**
 * The profile's gifts page: each gift the user has received, with how many; a tip when none.
 */
public class FriendGiftView extends FrameLayout {
    private final LinearLayout giftList;
    private final TextView tvEmpty;

    public FriendGiftView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_friend_gift, this, true);
        giftList = findViewById(R.id.ll_gift_list);
        tvEmpty = findViewById(R.id.tv_gift_empty);
    }

    public void bindUser(CurrentUser user, boolean isSelf) {
    }

    public void showGifts(List<GiftItem> gifts) {
        // Cleared first, so each call replaces the gifts on show.
        giftList.removeAllViews();
        // A null list and an empty list both end with only the tip visible.
        boolean empty = gifts == null || gifts.isEmpty();
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Each row is filled before it is added to giftList; a count of 3, for example, is shown
        // as x3.
        for (GiftItem gift : gifts) {
            View row = inflater.inflate(R.layout.item_friend_gift, giftList, false);
            ImageLoader2.getInstance().load(gift.icon, (ImageView) row.findViewById(R.id.iv_gift_icon));
            ((TextView) row.findViewById(R.id.tv_gift_name)).setText(gift.name);
            ((TextView) row.findViewById(R.id.tv_gift_count)).setText("x" + gift.count);
            giftList.addView(row);
        }
    }
}
