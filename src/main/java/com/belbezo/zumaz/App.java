/*
 * Starts the app's services once per process, after BaseApplication's own setup: the XLog logger,
 * the Realm store, the WeChat API and the call listener. Realm.init has to run before any Realm is
 * opened.
 */
package com.belbezo.zumaz;

import com.belbezo.baselibs.base.BaseApplication;
import com.belbezo.zumaz.thirdparty.wx.WXApiManager;
import com.elvishew.xlog.XLog;

import cn.valtaren.tim_lib.avchat.AvChatManager;
import io.realm.Realm;

/**
 * The application: the base libraries' context (BaseApplication), the log, the local store,
 * WeChat and incoming calls.
 */
public class App extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        XLog.init();
        Realm.init(this);
        WXApiManager.init(this);
        AvChatManager.getInstance().listenForCalls(this);
    }
}
