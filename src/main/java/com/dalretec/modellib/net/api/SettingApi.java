/*
 * Declares the Retrofit endpoints for reading and writing user settings, submitting feedback, and
 * listing or choosing video and audio fee rates. Each returns a Single that issues its request on
 * subscription.
 */
package com.dalretec.modellib.net.api;

import com.dalretec.modellib.data.model.DndSettings;
import com.dalretec.modellib.data.model.FeeRate;
import com.dalretec.modellib.net.result.ApiResponse;
import com.dalretec.modellib.net.result.CommonResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SettingApi {

    /**
     * The parameters are boxed Integers so that null is possible, and Retrofit omits null form
     * fields. Passing null for any of them sends only the settings being changed.
     */
    @FormUrlEncoded
    @POST("https://app.example/setting/set.php")
    Single<ApiResponse<CommonResponse>> setSettings(
            @Field("msgaccept") Integer msg_accept,
            @Field("callaccept") Integer call_accept,
            @Field("msgcharge") Integer msg_charge
    );

    @FormUrlEncoded
    @POST("https://app.example/setting/feedback.php")
    Single<ApiResponse<CommonResponse>> submitFeedback(@Field("contact") String contact, @Field("info") String info);

    @GET("https://app.example/setting/get.php")
    Single<ApiResponse<DndSettings>> getSettings();

    /**
     * The fee setters send cid as a URL query parameter on a GET, not as a form field, and a null
     * cid leaves the query out.
     */
    @GET("https://app.example/setting/setvideofee.php")
    Single<ApiResponse<CommonResponse>> setVideoFee(@Query("cid") String cid);

    @GET("https://app.example/setting/setaudiofee.php")
    Single<ApiResponse<CommonResponse>> setAudioFee(@Query("cid") String cid);

    @GET("https://app.example/setting/videofeerate.php")
    Single<ApiResponse<List<FeeRate>>> getVideoFeeRates();

    @GET("https://app.example/setting/audiofeerate.php")
    Single<ApiResponse<List<FeeRate>>> getAudioFeeRates();
}
