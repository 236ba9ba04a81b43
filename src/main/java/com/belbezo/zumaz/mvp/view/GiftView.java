/*
 * Callbacks for the member list and the greeting gift, with a separate error path for each.
 */
package com.belbezo.zumaz.mvp.view;

import com.dalretec.modellib.data.model.FriendRealm;
import com.dalretec.modellib.data.model.gift.Gift;

import java.util.List;

/**
 * The member list with its greeting gift as GiftPresenter reports to it.
 */
public interface GiftView {
    void onListLoaded(List<FriendRealm> list);

    void onListError(String msg);

    void onGiftLoaded(Gift gift);

    void onGiftError(String msg);

    void onTipMsg(String msg);
}
