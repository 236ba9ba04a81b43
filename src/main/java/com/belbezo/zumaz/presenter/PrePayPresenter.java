/*
 * Runs a pre-payment in two steps. First an OkHttp request goes through WxPayApi, and its raw
 * exchange is forwarded to requestPrePay. requestPrePay posts the request headers, response
 * headers, body and order id to InfoApi and gives the resulting payInfo to the PrePayView. The two
 * entry points differ only in the WxPayApi overload they call. A failure in the first step is only
 * reported to CrashReport and never reaches the view; a failed second step is both reported and
 * shown as a tip.
 */
package com.belbezo.zumaz.presenter;

import android.text.TextUtils;

import com.belbezo.baselibs.base.mvp.presenter.BasePresenter;
import com.belbezo.baselibs.utils.JsonUtil;
import com.belbezo.zumaz.mvp.view.PrePayView;
import com.dalretec.modellib.api.InfoApi;
import com.dalretec.modellib.data.model.PrePayResult;
import com.dalretec.modellib.net.WxPayApi;
import com.dalretec.modellib.net.result.ApiSingleObserver;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PrePayPresenter extends BasePresenter<PrePayView> {

    /**
     * orderId is not sent in the first request. The callback captures it and passes it on as the
     * trade number of the second request.
     */
    public void requestWxPay(String urlPart, String companyName, String orderId, String money, String orderDesc, String callbackUrl) {
        WxPayApi.getInstance().requestWxApi(urlPart, companyName, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The view is not notified here, so a network failure in the first step gives the
                // caller no result.
                CrashReport.postCatchedException(new Throwable(String.format("PrePayPresenter.requestWxApi.onFailure:%s", e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.body() != null) {
                        // OkHttp's string() consumes the body, so it is read once and kept in
                        // bodyStr.
                        String bodyStr = response.body().string();
                        if (!TextUtils.isEmpty(bodyStr)) {
                            String responseHeaders = response.headers().toString();
                            String requestHeaders = response.request().headers().toString();
                            // Both header sets are turned into text with toString, and each text
                            // goes through JsonUtil.toJson before requestPrePay sends it.
                            requestPrePay(JsonUtil.toJson((Object) requestHeaders), JsonUtil.toJson((Object) responseHeaders), bodyStr, orderId);
                        } else {
                            CrashReport.postCatchedException(new Throwable(String.format("PrePayPresenter.requestWxApi.onResponse:%s", "TextUtils.isEmpty(jsonStr)")));
                        }
                    } else {
                        CrashReport.postCatchedException(new Throwable(String.format("PrePayPresenter.requestWxApi.onResponse:%s", "response.body()==null")));
                    }
                } catch (Exception e) {
                    // Catches anything thrown while reading the body or starting the second
                    // request, so it is reported to CrashReport instead of escaping the callback.
                    CrashReport.postCatchedException(new Throwable(String.format("PrePayPresenter.requestWxApi.onResponse:%s", e.getMessage())));
                }
            }
        }, money, orderDesc, callbackUrl);
    }

    /**
     * Follows the same flow as requestWxPay, but uses the shorter requestWxApi overload, which
     * takes no amount, description or callback URL.
     */
    public void requestWxApi(String urlPart, String companyName, String orderId) {
        WxPayApi.getInstance().requestWxApi(urlPart, companyName, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CrashReport.postCatchedException(new Throwable(String.format("PrePayPresenter.requestWxApi.onFailure:%s", e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.body() != null) {
                        String bodyStr = response.body().string();
                        if (!TextUtils.isEmpty(bodyStr)) {
                            String responseHeaders = response.headers().toString();
                            String requestHeaders = response.request().headers().toString();
                            requestPrePay(JsonUtil.toJson((Object) requestHeaders), JsonUtil.toJson((Object) responseHeaders), bodyStr, orderId);
                        } else {
                            CrashReport.postCatchedException(new Throwable(String.format("PrePayPresenter.requestWxApi.onResponse:%s", "TextUtils.isEmpty(jsonStr)")));
                        }
                    } else {
                        CrashReport.postCatchedException(new Throwable(String.format("PrePayPresenter.requestWxApi.onResponse:%s", "response.body()==null")));
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(new Throwable(String.format("PrePayPresenter.requestWxApi.onResponse:%s", e.getMessage())));
                }
            }
        });
    }

    public void requestPrePay(String reqHeader, String resHeader, String resBody, final String tradeNo) {
        // Both OkHttp callbacks call this, passing the captured orderId as tradeNo; the
        // subscription is registered through addSubscribe.
        addSubscribe(InfoApi.requestPrePay(reqHeader,resHeader,resBody,tradeNo).subscribeWith(new ApiSingleObserver<PrePayResult>() {

            @Override
            public void onSuccess(PrePayResult prePayResult) {
                // A null result is only reported to CrashReport, and the view gets no callback.
                if (prePayResult != null) {
                    mView.onPrePaySuccess(prePayResult.payInfo);
                } else {
                    CrashReport.postCatchedException(new Throwable(String.format("PrePayPresenter.requestPrePay.onSuccess:%s", "prePayResult == null")));
                }
            }

            @Override
            public void onError(String message) {
                CrashReport.postCatchedException(new Throwable(String.format("PrePayPresenter.requestPrePay.onError:%s", message)));
                mView.onTipMsg(message);
            }
        }));
    }
}
