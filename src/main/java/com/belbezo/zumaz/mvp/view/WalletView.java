/*
 * Callbacks for the loaded wallet, or a text message.
 */
package com.belbezo.zumaz.mvp.view;

import com.dalretec.modellib.data.model.WalletInfo;

/**
 * The wallet screen as WalletPresenter reports to it.
 */
public interface WalletView {
    void onWalletLoaded(WalletInfo wallet);

    void onTipMsg(String msg);
}
