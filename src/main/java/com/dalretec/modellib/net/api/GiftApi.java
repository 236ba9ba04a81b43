/*
 * Declares the Retrofit endpoints for the gift shop catalogue and a user's gift list. Each method
 * returns a cold Single that sends its request only when subscribed and emits one ApiResponse.
 */
package com.dalretec.modellib.net.api;

import com.dalretec.modellib.data.model.UserGift;
import com.dalretec.modellib.data.model.gift.GiftItem;
import com.dalretec.modellib.data.model.gift.Gift;
import com.dalretec.modellib.net.result.ApiResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GiftApi {
    @FormUrlEncoded
    @POST("https://app.example/gift/usergift.php")
    Single<ApiResponse<List<UserGift>>> getUserGifts(@Field("userid") String userid);

    @FormUrlEncoded
    @POST("https://app.example/gift/giftshop/getGifts.php")
    Single<ApiResponse<List<GiftItem>>> getGiftsByScene(@Field("scene")String scene);


    /**
     * Both fields are always sent, because is_all is a primitive int and a null streams_id is the
     * only value Retrofit would leave out of the form.
     */
    @POST("https://app.example/gift/giftshop.php")
    @FormUrlEncoded
    Single<ApiResponse<List<Gift>>> getGiftShop(@Field("is_all") int is_all,@Field("streams_id") String streams_id);
}
