/*
 * Handles a code-checked password change for an OperationView. sendVerifyCode requests a code for
 * a phone, and submitOperation sends that code with the mobile and the new password. Each reports
 * success through its own view callback and reports errors as a tip.
 */
package com.belbezo.zumaz.presenter;

import com.belbezo.baselibs.base.mvp.presenter.BasePresenter;
import com.belbezo.zumaz.mvp.view.OperationView;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.net.result.ApiCallback;
import com.dalretec.modellib.net.result.CommonResponse;

public class OperationPresenter extends BasePresenter<OperationView> {

    public OperationPresenter(OperationView view) {
        super(view);
    }

    public void submitOperation(String mobile, String verifyCode, String newPassword) {
        // Any delivered response counts as success; its contents are not checked.
        addSubscribe(RemoteApi.verifyPasswordByCode(mobile, verifyCode, newPassword).subscribeWith(new ApiCallback<CommonResponse>() {
            @Override
            public void onNext(CommonResponse model) {
                super.onNext(model);
                mView.onSubmitSuccess();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mView.onTipMsg(msg);
            }
        }));
    }

    public void sendVerifyCode(String phone){
        // The literal 2 is passed unchanged as the first argument. The result is converted with
        // toFlowable so ApiCallback can subscribe.
        addSubscribe(RemoteApi.sendVerifyCode(2,phone).toFlowable().subscribeWith(new ApiCallback<CommonResponse>() {
            @Override
            public void onNext(CommonResponse model) {
                super.onNext(model);
                mView.onCodeSent();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mView.onTipMsg(msg);
            }
        }));
    }
}
