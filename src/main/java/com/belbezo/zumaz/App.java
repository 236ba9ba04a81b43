package com.belbezo.zumaz;

import com.belbezo.baselibs.base.BaseApplication;
import com.belbezo.zumaz.thirdparty.wx.WXApiManager;
import com.elvishew.xlog.XLog;

import io.realm.Realm;

/**
 * The application: the base libraries' context (BaseApplication), the log, the local store and
 * WeChat.
 */
public class App extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        XLog.init();
        Realm.init(this);
        WXApiManager.init(this);
    }
}
