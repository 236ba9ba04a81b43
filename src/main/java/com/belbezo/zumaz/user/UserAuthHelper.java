/*
 * Signs a user in and keeps the resulting user. The third-party path calls
 * RemoteApi.thirdPartyLogin and stores the returned user with RemoteApi.setLoginUser as a side
 * effect of success. The password path returns RemoteApi's Single unchanged. Both paths give cold
 * Singles, so nothing is sent until a subscriber subscribes.
 */
package com.belbezo.zumaz.user;

import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.data.model.LoginUser;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

/**
 * Signs a user in: with a user id and password, or with a third-party account (WeChat and the
 * like). Either way the login user is stored, so the requests that follow carry its token.
 */
public class UserAuthHelper {

    /**
     * Logs in with a third-party account. client is the device token sent with the login, type the
     * account's kind; the server links the open id to a user, creating one the first time.
     */
    public static Single<LoginUser> login(String client, String avatar, String nickname, String openId,
                                          String accessToken, int type, String os) {
        // The arguments go in thirdPartyLogin's positional order; type is sent as its decimal
        // text, so 2 becomes "2".
        return RemoteApi.thirdPartyLogin(client, String.valueOf(type), openId, "", nickname, 0, avatar)
                .doOnSuccess(new Consumer<LoginUser>() {
                    @Override
                    public void accept(LoginUser loginUser) throws Exception {
                        // doOnSuccess runs before the subscriber's success callback, so requests
                        // started from that callback already find the user stored.
                        RemoteApi.setLoginUser(loginUser);
                    }
                });
    }

    /**
     * Logs in with a user id and password (the login user is stored by RemoteApi).
     */
    public static Single<LoginUser> loginByPassword(String userName, String password) {
        return RemoteApi.loginByUserIdPassword(userName, password);
    }
}
