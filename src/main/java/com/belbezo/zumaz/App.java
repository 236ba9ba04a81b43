package com.belbezo.zumaz;

import com.belbezo.baselibs.base.BaseApplication;
import com.belbezo.zumaz.thirdparty.wx.WXApiManager;

import io.realm.Realm;

/**
 * The application: the base libraries' context (BaseApplication), the local store and WeChat.
 */
public class App extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        WXApiManager.init(this);
    }
}
