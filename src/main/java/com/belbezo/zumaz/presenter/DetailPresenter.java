/*
 * Fetches a RedPacketDetail for one id and passes it to the DetailView, or shows the error text as
 * a tip; the subscription is registered through addSubscribe.
 */
package com.belbezo.zumaz.presenter;

import com.belbezo.baselibs.base.mvp.presenter.BasePresenter;
import com.belbezo.zumaz.mvp.view.DetailView;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.data.model.RedPacketDetail;
import com.dalretec.modellib.net.result.ApiCallback;

public class DetailPresenter extends BasePresenter<DetailView> {

    public DetailPresenter(DetailView view) {
        super(view);
    }

    public void loadDetail(String id){
        // The current time in milliseconds goes along with the id as a string, so each call sends
        // a different value.
        addSubscribe(RemoteApi.fetchRedPacketDetail(id,String.valueOf(System.currentTimeMillis())).subscribeWith(new ApiCallback<RedPacketDetail>() {
            @Override
            public void onNext(RedPacketDetail model) {
                super.onNext(model);
                mView.onDetailLoaded(model);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mView.onTipMsg(msg);
            }
        }));
    }
}
