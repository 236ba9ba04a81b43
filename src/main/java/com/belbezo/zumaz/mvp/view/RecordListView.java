/*
 * Callbacks for the loaded friend list, or a message as text or string resource.
 */
package com.belbezo.zumaz.mvp.view;

import com.dalretec.modellib.data.model.FriendRealm;

import java.util.List;

/**
 * A friend list as RecordListPresenter reports to it.
 */
public interface RecordListView {
    void onListLoaded(List<FriendRealm> list);

    void onTipMsg(String msg);

    void onTipMsg(int resId);
}
