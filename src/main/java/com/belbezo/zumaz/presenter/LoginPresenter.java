/*
 * Handles sign-in and sign-out for a LoginView. Each sign-in path chains a login call into a
 * profile fetch. The login status decides whether to stop at once or to load and cache the user's
 * profile, and the view gets one onLoginResult on either branch. A failure anywhere in the chain
 * is shown as a tip with the throwable's message. Sign-out calls the account logout endpoint and
 * reports success or the error text.
 */
package com.belbezo.zumaz.presenter;

import android.content.Context;

import com.belbezo.baselibs.base.mvp.presenter.BasePresenter;
import com.belbezo.baselibs.utils.PropertiesUtil;
import com.belbezo.zumaz.user.UserAuthHelper;
import com.belbezo.zumaz.mvp.view.LoginView;
import com.dalretec.modellib.api.AccountApi;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.data.model.LoginUser;
import com.dalretec.modellib.data.model.TPUserInfo;
import com.dalretec.modellib.net.result.ApiCallback;
import com.dalretec.modellib.net.result.CommonResponse;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView view) {
        super(view);
    }

    /**
     * The TPUserInfo is not sent to UserAuthHelper.login. It only travels back to the view with
     * each result.
     */
    public void thirdPartyLogin(final TPUserInfo info, String avatar, String nickname, String openId, String accessToken, int type, String os, String client) {
        addSubscribe(UserAuthHelper.login(client, avatar, nickname, openId, accessToken, type, os)
            .flatMapObservable(new Function<LoginUser, ObservableSource<?>>() {
                @Override
                public ObservableSource<?> apply(final LoginUser loginUser) throws Exception {
                    // Status 1 is reported straight from the login result, and the chain then
                    // completes with no items, so the success consumer below never runs. Any other
                    // status goes on to fetchAndCacheUserProfile, and the status then reported
                    // comes from the fetched CurrentUser.
                    if (loginUser.getStatus() == 1) {
                        mView.onLoginResult(loginUser.getStatus(), info);
                        return Observable.empty();
                    } else {
                        return RemoteApi.fetchAndCacheUserProfile(loginUser.getUserId()).toObservable();
                    }
                }
            }).subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    // The chain is typed ObservableSource<?>, so the item arrives as an Object.
                    // Only the profile branch emits anything, which is why the item is cast to
                    // CurrentUser.
                    CurrentUser currentUser=(CurrentUser)o;
                    mView.onLoginResult(currentUser.getStatus(), info);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Errors from the login call and from the profile fetch both end here.
                    mView.onTipMsg(throwable.getMessage());
                }
            }));
    }

    /**
     * Same flow as thirdPartyLogin, but the view gets null in place of a TPUserInfo.
     */
    public void fastLogin(final String userName, String password) {
        addSubscribe(UserAuthHelper.loginByPassword(userName, password)
            .flatMapObservable(new Function<LoginUser, ObservableSource<?>>() {
                @Override
                public ObservableSource<?> apply(final LoginUser loginUser) throws Exception {
                    // The fast-login flag is stored before the status check, so it is saved on
                    // both branches.
                    PropertiesUtil.getInstance().put(PropertiesUtil.SpKey.LOGIN_BY_FAST,loginUser.getLoginByFast());
                    if (loginUser.getStatus() == 1) {
                        mView.onLoginResult(loginUser.getStatus(), null);
                        return Observable.empty();
                    } else {
                        return RemoteApi.fetchAndCacheUserProfile(loginUser.getUserId()).toObservable();
                    }
                }
            }).subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    CurrentUser currentUser=(CurrentUser)o;
                    mView.onLoginResult(currentUser.getStatus(), null);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    mView.onTipMsg(throwable.getMessage());
                }
            }));
    }

    /**
     * 退出登录
     */
    public void logout(Context context){
        // The logout result is converted with toFlowable so ApiCallback can subscribe. The
        // response is not inspected: any delivered response counts as a successful logout.
        addSubscribe(AccountApi.logout().toFlowable().subscribeWith(new ApiCallback<CommonResponse>() {
            @Override
            public void onNext(CommonResponse model) {
                mView.onLogoutSuccess();
            }

            @Override
            public void onError(String msg) {
                mView.onTipMsg(msg);
            }
        }));

    }
}
