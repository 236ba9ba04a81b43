/*
 * Callbacks for a successful password reset, or a text message.
 */
package com.belbezo.zumaz.mvp.view;

/**
 * The password reset of a signed-in user as StatusPresenter reports to it.
 */
public interface StatusView {
    void onResetSuccess();

    void onTipMsg(String msg);
}
