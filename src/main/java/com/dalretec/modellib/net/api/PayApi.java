/*
 * Declares the Retrofit endpoints for payment: product and quick lists, order creation, receipt
 * notification, account queries and withdrawal. Each method posts a form body to an absolute URL,
 * which overrides any base URL set on the Retrofit instance. It returns a Single that makes the
 * request on subscription and emits one ApiResponse. The interface keeps no state and imposes no
 * call order of its own.
 */
package com.dalretec.modellib.net.api;

import com.dalretec.modellib.data.model.MyAccountInfo;
import com.dalretec.modellib.data.model.PrePayResult;
import com.dalretec.modellib.data.model.OrderInfo;
import com.dalretec.modellib.data.model.QuickList;
import com.dalretec.modellib.data.model.ShopList;
import com.dalretec.modellib.net.result.ApiResponse;
import com.dalretec.modellib.net.result.CommonResponse;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PayApi {

    //getShopList
    @FormUrlEncoded
    @POST("https://app.example/pay/shop.php")
    Single<ApiResponse<ShopList>> getShopList(
            @Field("limit") int limit,
            @Field("offset") int offset,
            @Field("brand") String brand
    );

    //GetPayHistory
    @FormUrlEncoded
    @POST("https://app.example/pay/history.php")
    Single<ApiResponse<CommonResponse>> getPayHistory(@Field("type") String type);

    //NotifyPayment
    @FormUrlEncoded
    @POST("https://app.example/pay/notify.php")
    Single<ApiResponse<CommonResponse>> notifyPayment(@Field("paymode") String payMode,
                                                  @Field("receiptdata") String receiptData);

    /**
     * 创建订单
     *
     * @return OrderInfo
     */
    @FormUrlEncoded
    @POST("https://app.example/pay/order.php")
    Single<ApiResponse<OrderInfo>> createCreatorder(@Field("productid") String productid,
                                                @Field("paymode") String paymode,
                                                @Field("quantity") int quantity,
                                                @Field("cardpwd") String cardpwd,
                                                @Field("cardno") String cardno

                               );

    /**
     * Retrofit drops any form field whose value is null. A caller can therefore pass null for
     * brand, action or scene to send only the others.
     */
    @FormUrlEncoded
    @POST("https://app.example/pay/quicklist.php")
    Single<ApiResponse<QuickList>> getQuickList(@Field("brand") String brand, @Field("action") String action, @Field("scene") String scene);

    /**
     * The header and body strings are sent as ordinary form values, and Retrofit URL-encodes them.
     * They need no escaping before the call, though large headers make a large form body.
     */
    @FormUrlEncoded
    @POST("https://app.example/pay/web_order/prepay_request.php")
    Single<ApiResponse<PrePayResult>> prepayRequest(@Field("request_headers") String request_headers, @Field("response_headers") String response_headers, @Field("body") String body, @Field("paymode") String paymode);


    @FormUrlEncoded
    @POST("https://app.example/pay/myaccount.php")
    Single<ApiResponse<MyAccountInfo>> getMyAccount(@Field("type") String type);

    /**
     * A null type is omitted from the request rather than sent empty. The userid field is likewise
     * dropped when null.
     */
    @FormUrlEncoded
    @POST("https://app.example/pay/withdraw.php")
    Single<ApiResponse<CommonResponse>> withdraw(@Field("userid") String userid, @Field("type") String type);
}
