/*
 * Callbacks of the friend profile: the loaded profile and gifts, the outcome of each follow,
 * blacklist or greeting request, and text messages.
 */
package com.belbezo.zumaz.mvp.view;

import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.data.model.GiftItem;
import com.dalretec.modellib.data.model.gift.Gift;

import java.util.List;

/**
 * The friend profile as FriendDetailsPresenter reports to it.
 */
public interface FriendActionView {
    void onUserInfoLoaded(CurrentUser user);

    void onGiftListLoaded(List<GiftItem> giftItemList);

    void onFollowSuccess();

    void onUnfollowSuccess();

    void onAddBlacklistSuccess();

    void onRemoveBlacklistSuccess();

    /**
     * FriendDetailsPresenter passes null when the greeting returns no page.
     */
    void onGreetSuccess(Gift gift);

    /**
     * Used by FriendDetailsPresenter only for a failed greeting; other failures arrive through
     * onTipMsg(String).
     */
    void onRequestFailed(String msg);

    void onTipMsg(int resId);

    void onTipMsg(String tip);
}
