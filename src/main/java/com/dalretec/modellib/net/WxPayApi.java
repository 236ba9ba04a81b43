/*
 * Posts a form to a payment endpoint through ApiFactory's shared OkHttp client and passes the raw
 * reply to the caller's Callback. OkHttp runs that Callback off the calling thread. The short
 * overload sends only company_name. The long one also adds money, order_desc and callback_url,
 * each only when it is non-empty. One shared instance serves all callers.
 */
package com.dalretec.modellib.net;

import android.text.TextUtils;

import com.dalretec.modellib.util.RequestUtil;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Calls WeChat's web payment page for an order; the caller gets the raw reply (headers and body),
 * which it forwards to the app's server. Goes through ApiFactory's client, so the SERVER_URL
 * setting applies.
 */
public class WxPayApi {

    private static final WxPayApi INSTANCE = new WxPayApi();

    public static WxPayApi getInstance() {
        return INSTANCE;
    }

    public void requestWxApi(String urlPart, String companyName, Callback callback) {
        requestWxApi(urlPart, companyName, callback, null, null, null);
    }

    public void requestWxApi(String urlPart, String companyName, Callback callback,
                             String money, String orderDesc, String callbackUrl) {
        // Example: "pay/order" becomes BASE_URL + "pay/order". Anything starting with "http",
        // https included, is used unchanged.
        String url = urlPart.startsWith("http") ? urlPart : ApiFactory.BASE_URL + urlPart;
        FormBody.Builder body = new FormBody.Builder().add("company_name", RequestUtil.nullToEmpty(companyName));
        if (!TextUtils.isEmpty(money)) body.add("money", money);
        if (!TextUtils.isEmpty(orderDesc)) body.add("order_desc", orderDesc);
        if (!TextUtils.isEmpty(callbackUrl)) body.add("callback_url", callbackUrl);
        Request request = new Request.Builder().url(url).post(body.build()).build();
        ApiFactory.client().newCall(request).enqueue(callback);
    }
}
