/*
 * Holds one process-wide IWXAPI. init creates and registers it and must run before getApi, which
 * otherwise throws NullPointerException with a hint. Calling init again replaces the stored
 * instance.
 */
package com.belbezo.zumaz.thirdparty.wx;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Objects;

/**
 * 微信操作集合
 */

public class WXApiManager {

    private static IWXAPI api;// 微信API

    public static void init(Context context){
        api = WXAPIFactory.createWXAPI(context,"YOUR_WX_APP_ID",true);
        api.registerApp("YOUR_WX_APP_ID");
    }

    public static IWXAPI getApi(){
        Objects.requireNonNull(api,"api is null, please call WXApiManager.init(Context) first.");
        return api;
    }
}
