/*
 * Callbacks for the payment info string, or a text message.
 */
package com.belbezo.zumaz.mvp.view;

/**
 * The payment screen as PrePayPresenter reports to it: the pay info to start the payment with.
 */
public interface PrePayView {
    void onPrePaySuccess(String payInfo);

    void onTipMsg(String msg);
}
