/*
 * Loads one page of the friend list from VideoApi for a RecordListView, passing page and pageSize
 * through unchanged and showing any error as a tip.
 */
package com.belbezo.zumaz.presenter;

import com.belbezo.baselibs.base.mvp.presenter.BasePresenter;
import com.belbezo.zumaz.mvp.view.RecordListView;
import com.dalretec.modellib.api.VideoApi;
import com.dalretec.modellib.data.model.FriendRealm;
import com.dalretec.modellib.net.result.ApiCallback;

import java.util.List;

public class RecordListPresenter extends BasePresenter<RecordListView> {

    public RecordListPresenter(RecordListView view) {
        super(view);
    }

    public void loadList(int page, int pageSize) {
        addSubscribe(VideoApi.loadFriendList(page, pageSize).subscribeWith(new ApiCallback<List<FriendRealm>>() {
            @Override
            public void onNext(List<FriendRealm> model) {
                super.onNext(model);
                // The list goes to the view as delivered. The caller supplies page on each call,
                // since no paging state is kept here.
                mView.onListLoaded(model);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mView.onTipMsg(msg);
            }
        }));
    }
}
