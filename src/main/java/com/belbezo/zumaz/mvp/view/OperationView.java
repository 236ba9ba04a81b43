/*
 * Callbacks for code sent, submit succeeded, or a text message.
 */
package com.belbezo.zumaz.mvp.view;

/**
 * The reset by verification code as OperationPresenter reports to it.
 */
public interface OperationView {
    void onCodeSent();

    void onSubmitSuccess();

    void onTipMsg(String msg);
}
