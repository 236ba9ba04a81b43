/*
 * Declares Retrofit calls for device initialisation, system configuration, file download and an
 * external OAuth 2.0 flow. The app's own endpoints wrap results in ApiResponse. The OAuth calls
 * instead map the response body straight onto WXTokenInfo or WXUserInfo.
 */
package com.dalretec.modellib.net.api;

import com.dalretec.modellib.data.model.WXUserInfo;
import com.dalretec.modellib.data.model.ExtNewInfo;
import com.dalretec.modellib.data.model.WXTokenInfo;
import com.dalretec.modellib.data.model.BkdmInfo;
import com.dalretec.modellib.data.model.ResponseExtra;
import com.dalretec.modellib.net.result.ApiResponse;
import com.dalretec.modellib.net.result.CommonResponse;

import io.reactivex.Single;
import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface SystemApi {

    @FormUrlEncoded
    @POST("https://app.example/sys/init/abc.php")
    Single<ApiResponse<CommonResponse>> initDevice(@Field("device") String deviceJson, @Field("sign") String sign);

    /**
     * In the OAuth 2.0 flow the refresh token comes from an earlier token response. The grant_type
     * value is supplied by the caller rather than fixed here.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/refresh_token")
    Single<WXTokenInfo> refreshWxToken(
            @Query("appid") String app_id,
            @Query("refresh_token") String refresh_token,
            @Query("grant_type") String grant_type
    );

    /**
     * Exchanges an authorization code for a token. The access token it yields is what
     * getWxUserInfo takes as its access_token query value.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Single<WXTokenInfo> fetchWxAccessToken(
            @Query("appid") String appid,
            @Query("secret") String secret,
            @Query("code") String code,
            @Query("grant_type") String grant_type
    );

    @Streaming
    @GET
    Flowable<ResponseBody> downloadFile(@Url String url);

    @GET("https://app.example/sys/ext/get_new.php")
    Single<ApiResponse<ExtNewInfo>> getNewItems();

    @GET("https://api.weixin.qq.com/sns/userinfo")
    Single<WXUserInfo> getWxUserInfo(@Query("access_token") String access_token, @Query("openid") String openid);

    @GET("https://app.example/sys/init.php")
    Single<ApiResponse<ResponseExtra>> getSystemInit();


    @GET("https://203.0.113.10/bkdm.php")
    Single<ApiResponse<BkdmInfo>> getBkdmInfo();
}
