/*
 * Makes two separate requests for a GiftView. One is a paged, filtered member list. The other is
 * an accost request, whose returned gift page is unwrapped before it reaches the view. The two
 * share no state, and each subscription goes to addSubscribe.
 */
package com.belbezo.zumaz.presenter;

import com.belbezo.baselibs.base.mvp.presenter.BasePresenter;
import com.belbezo.zumaz.mvp.view.GiftView;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.data.model.FriendRealm;
import com.dalretec.modellib.data.model.gift.GiftPage;
import com.dalretec.modellib.net.result.ApiCallback;
import com.dalretec.modellib.net.result.RequestCallback;

import java.util.List;

public class GiftPresenter extends BasePresenter<GiftView> {

    public GiftPresenter(GiftView view) {
        super(view);
    }

    public void loadMemberList(int page, int pageSize, String keyword, String key, String selected, int createTime, int orderType){
        // All seven arguments go to fetchMemberList unchanged. Errors are sent to onListError
        // without calling the base onError.
        addSubscribe(RemoteApi.fetchMemberList(page,pageSize,keyword,key,selected,createTime,orderType).subscribeWith(new RequestCallback<List<FriendRealm>>() {
            @Override
            public void onNext(List<FriendRealm> model) {
                super.onNext(model);
                mView.onListLoaded(model);
            }

            @Override
            public void onError(String msg) {
                mView.onListError(msg);
            }
        }));
    }

    public void sendAccost(String userId){
        addSubscribe(RemoteApi.sendAccost(userId).subscribeWith(new ApiCallback<GiftPage>() {
            @Override
            public void onNext(GiftPage model) {
                super.onNext(model);
                // A null page still reaches the view, as onGiftError with an empty message, so
                // each delivered result ends in one of the two gift callbacks.
                if(model!=null){
                    mView.onGiftLoaded(model.data);
                }else {
                    mView.onGiftError("");
                }
            }

            @Override
            public void onError(String msg) {
                mView.onGiftError(msg);
            }
        }));
    }
}
