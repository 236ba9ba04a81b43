/*
 * Reads the user's income and forwards a payment page's captured data to the server, through
 * InfoService and PayApi. Both answers are unwrapped by ResultTransformer into their model types.
 */
package com.dalretec.modellib.api;

import com.dalretec.modellib.data.model.IncomeInfo;
import com.dalretec.modellib.data.model.PrePayResult;
import com.dalretec.modellib.net.api.PayApi;
import com.dalretec.modellib.net.result.ApiResponse;

import io.reactivex.Single;
import retrofit2.http.GET;

import static com.dalretec.modellib.net.ApiFactory.service;
import static com.dalretec.modellib.net.result.ResultTransformer.getInstance;

/**
 * The user's income, and the web payment's prepay step.
 */
public class InfoApi {

    interface InfoService {
        /**
         * The absolute URL takes the place of any base URL that Retrofit is built with.
         */
        @GET("https://app.example/pay/income.php")
        Single<ApiResponse<IncomeInfo>> getIncome();
    }

    public static Single<IncomeInfo> getIncomeInfo() {
        return service(InfoService.class).getIncome()
                .compose(getInstance(IncomeInfo.class));
    }

    /**
     * Hands the payment page's captured request headers, response headers and body, with the
     * order's trade number, to the server, which answers with the pay info.
     */
    public static Single<PrePayResult> requestPrePay(String reqHeader, String resHeader, String resBody, String tradeNo) {
        // The four strings are passed on unchanged, in prepayRequest's order.
        return service(PayApi.class).prepayRequest(reqHeader, resHeader, resBody, tradeNo)
                .compose(getInstance(PrePayResult.class));
    }
}
