/*
 * Submits a password change for a StatusView. The result is converted with toFlowable so
 * ApiCallback can subscribe, and success or the error text is reported to the view.
 */
package com.belbezo.zumaz.presenter;

import com.belbezo.baselibs.base.mvp.presenter.BasePresenter;
import com.belbezo.zumaz.mvp.view.StatusView;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.net.result.ApiCallback;
import com.dalretec.modellib.net.result.CommonResponse;

public class StatusPresenter extends BasePresenter<StatusView> {

    public StatusPresenter(StatusView view) {
        super(view);
    }

    /**
     * Calls resetPassword with password and newPassword. Any response counts as success, and neither
     * callback calls the base ApiCallback methods.
     */
    public void resetPassword(String password,String newPassword){
        // The current and new passwords are sent in that order, with no local check that either is
        // non-empty.
        addSubscribe(RemoteApi.resetPassword(password,newPassword).toFlowable().subscribeWith(new ApiCallback<CommonResponse>() {
            @Override
            public void onNext(CommonResponse model) {
                mView.onResetSuccess();
            }

            @Override
            public void onError(String msg) {
                mView.onTipMsg(msg);
            }
        }));
    }
}
