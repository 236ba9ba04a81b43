/*
 * Requests reward data through RemoteApi.fetchReward. The result and any error go only to the base
 * ApiCallback methods, so the RewardView is not called.
 */
package com.belbezo.zumaz.presenter;

import com.belbezo.baselibs.base.mvp.presenter.BasePresenter;
import com.belbezo.zumaz.mvp.view.RewardView;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.data.model.ReWard;
import com.dalretec.modellib.net.result.ApiCallback;

public class RewardPresenter extends BasePresenter<RewardView> {

    public RewardPresenter(RewardView view) {
        super(view);
    }

    public void loadReward(){
        // The subscription is registered through addSubscribe, the same as in the other
        // presenters.
        addSubscribe(RemoteApi.fetchReward().subscribeWith(new ApiCallback<ReWard>() {
            @Override
            public void onNext(ReWard model) {
                super.onNext(model);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
        }));
    }
}
