/*
 * Loads wallet information from AccountApi for a WalletView, converting the result with toFlowable
 * for ApiCallback, and shows errors as a tip.
 */
package com.belbezo.zumaz.presenter;

import com.belbezo.baselibs.base.mvp.presenter.BasePresenter;
import com.belbezo.zumaz.mvp.view.WalletView;
import com.dalretec.modellib.api.AccountApi;
import com.dalretec.modellib.data.model.WalletInfo;
import com.dalretec.modellib.net.result.ApiCallback;

public class WalletPresenter extends BasePresenter<WalletView> {

    public WalletPresenter(WalletView view) {
        super(view);
    }

    public void loadWallet(){
        addSubscribe(AccountApi.fetchWalletInfo().toFlowable().subscribeWith(new ApiCallback<WalletInfo>() {
            @Override
            public void onNext(WalletInfo model) {
                super.onNext(model);
                // The base onNext runs first, and then the wallet info goes to the view unchanged.
                mView.onWalletLoaded(model);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mView.onTipMsg(msg);
            }
        }));
    }
}
