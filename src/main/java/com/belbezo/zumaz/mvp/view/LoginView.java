/*
 * Callbacks for sign-in, with its status and user info, for sign-out, and for a text message.
 */
package com.belbezo.zumaz.mvp.view;

import com.dalretec.modellib.data.model.TPUserInfo;

/**
 * A sign-in screen as LoginPresenter reports to it.
 */
public interface LoginView {
    void onLoginResult(int status, TPUserInfo info);

    void onLogoutSuccess();

    void onTipMsg(String msg);
}
