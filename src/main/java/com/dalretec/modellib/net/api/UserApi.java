/*
 * Declares the Retrofit endpoints for accounts and social features: registration and login,
 * profile edits, follows, red packets, random boxes, supei rooms, uploads and paged lists. Each
 * call is cold, sending its request only when the returned Single or Flowable is subscribed. All
 * but fetchFile deliver their result inside an ApiResponse. Several methods share one endpoint
 * with different field sets, and Retrofit drops null form and query values, so only the fields
 * supplied are sent.
 */
package com.dalretec.modellib.net.api;

import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.RandomBoxPrizeResult;
import com.dalretec.modellib.data.model.ReWard;
import com.dalretec.modellib.data.model.RedPacketInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.data.model.VipRecharge;
import com.dalretec.modellib.data.model.PageData;
import com.dalretec.modellib.data.model.ShareInfo;
import com.dalretec.modellib.data.model.ConfigInfo;
import com.dalretec.modellib.data.model.Wallet;
import com.dalretec.modellib.data.model.RedPacketDetail;
import com.dalretec.modellib.data.model.RedPacketResult;
import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.Account;
import com.dalretec.modellib.data.model.LoginUser;
import com.dalretec.modellib.data.model.msg.RandomBoxCheckInfo;
import com.dalretec.modellib.data.model.VideoInvite;
import com.dalretec.modellib.data.model.FriendRealm;
import com.dalretec.modellib.data.model.Notice;
import com.dalretec.modellib.data.model.GiftConfig;
import com.dalretec.modellib.data.model.gift.GiftPage;
import com.dalretec.modellib.data.model.RoomInfo;
import com.dalretec.modellib.net.result.ApiResponse;
import com.dalretec.modellib.net.result.CommonResponse;

import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface UserApi {

    @GET("https://app.example/ad/csj/getreward.php")
    Single<ApiResponse<ReWard>> getReward();


    /**
     * addFollow and deleteFollow send the target user id as a query parameter on a GET, not as a
     * form field.
     */
    @GET("https://app.example/user/addfollow.php")
    Single<ApiResponse<CommonResponse>> addFollow(@Query("userid") String userid);

    /**
     * type is a primitive int and so is always sent. Any of the String fields left null is omitted
     * from the form, and sign is passed through unchanged.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/verifycode.php")
    Single<ApiResponse<CommonResponse>> requestVerifyCode(
            @Field("encrypt") String encrypt,
            @Field("type") int type,
            @Field("areacode") String areaCode,
            @Field("mobile") String mobile,
            @Field("udid") String udid,
            @Field("sign") String sign
    );

    /**
     * Sends verifycode together with the new password. Unlike resetPasswordByLogin, it carries
     * phone identity fields and a sign.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/dating_login/reset_passwd.php")
    Single<ApiResponse<CommonResponse>> resetPasswordByCode(
            @Field("encrypt") String encrypt,
            @Field("areacode") String areaCode,
            @Field("mobile") String mobile,
            @Field("verifycode") String verifyCode,
            @Field("passwd_one") String newPassword,
            @Field("sign") String sign
    );

    /**
     * The id and a long timestamp accompany the sign here. openRedPacket sends the same three
     * fields plus scene.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/getredpacket.php")
    Single<ApiResponse<RedPacketResult>> getRedPacket(
            @Field("redpacket_id") String redPacketId,
            @Field("timestamp") long timestamp,
            @Field("sign") String sign
    );

    @FormUrlEncoded
    @POST("https://app.example/user/getredpacket/openpacket.php")
    Single<ApiResponse<RedPacketResult>> openRedPacket(
            @Field("redpacket_id") String redPacketId,
            @Field("timestamp") long timestamp,
            @Field("sign") String sign,
            @Field("scene") String scene
    );

    /**
     * gender is a boxed Integer so that null drops it. Since null String fields are also dropped,
     * one call can update any subset of the profile. updateMediaUrls posts to this same endpoint
     * with only the two media fields.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/update.php")
    Single<ApiResponse<UserUpdateResp>> updateProfile(
            @Field("nickname") String nickname,
            @Field("birthday") String birthday,
            @Field("gender") Integer gender,
            @Field("signtext") String signText,
            @Field("iconurl") String iconUrl,
            @Field("devicetoken") String deviceToken,
            @Field("invite") String inviteCode
    );

    /**
     * Unlike getRedPacket and openRedPacket, the timestamp here is a String. The caller formats it
     * before the call.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/getredpacket/getpacketdetails.php")
    Single<ApiResponse<RedPacketDetail>> getRedPacketDetails(
            @Field("redpacket_id") String redPacketId,
            @Field("timestamp") String timestamp,
            @Field("sign") String sign
    );

    /**
     * The login variants differ in what identifies the user: a login token here, an open id in
     * openIdLogin, and phone or user id with a password in loginUser. Each returns a LoginUser.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/quicklogin.php")
    Single<ApiResponse<LoginUser>> quickLogin(
            @Field("logintoken") String loginToken,
            @Field("devicetoken") String deviceToken,
            @Field("device") String deviceId,
            @Field("sign") String sign
    );

    @FormUrlEncoded
    @POST("https://app.example/user/update.php")
    Single<ApiResponse<UserUpdateResp>> updateMediaUrls(
            @Field("video_pictures_url") String videoPicturesUrl,
            @Field("image_video_url") String imageVideoUrl
    );

    /**
     * gender is a primitive int and is always sent. A null unionid or iconurl, by contrast, is
     * left out.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/openid_login.php")
    Single<ApiResponse<LoginUser>> openIdLogin(
            @Field("type") String type,
            @Field("openid") String openId,
            @Field("unionid") String unionId,
            @Field("name") String name,
            @Field("gender") int gender,
            @Field("iconurl") String iconUrl,
            @Field("devicetoken") String deviceToken,
            @Field("device") String deviceId,
            @Field("sign") String sign
    );

    /**
     * getUserInfoView and getUserInfoByName share this endpoint.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/viewinfo.php")
    Single<ApiResponse<CurrentUser>> getUserInfoView(
            @Field("userid") String userId,
            @Field("username") String username,
            @Field("roomid") String roomId,
            @Field("club_roomid") String clubRoomId,
            @Field("refer") String refer
    );

    @FormUrlEncoded
    @POST("https://app.example/user/login/reset_passwd.php")
    Single<ApiResponse<CommonResponse>> resetPasswordByLogin(
            @Field("passwd_one") String oldPassword,
            @Field("passwd_two") String newPassword
    );

    /**
     * quitSupei and dealSupei pass the same roomid and cmd pair.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/supei/start_supei.php")
    Single<ApiResponse<VideoInvite>> startSupei(
            @Field("supei_id") String supeiId,
            @Field("roomid") String roomId,
            @Field("cmd") String cmd,
            @Field("sign") String sign
    );

    @FormUrlEncoded
    @POST("https://app.example/user/register.php")
    Single<ApiResponse<LoginUser>> registerUser(
            @Field("encrypt") String encrypt,
            @Field("areacode") String areaCode,
            @Field("mobile") String mobile,
            @Field("verifycode") String verifyCode,
            @Field("devicetoken") String deviceToken,
            @Field("password") String password,
            @Field("sign") String sign
    );

    /**
     * Both mobile and userid fields are declared, and any that is null is dropped. A caller can
     * send just one identifier.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/login.php")
    Single<ApiResponse<LoginUser>> loginUser(
            @Field("encrypt") String encrypt,
            @Field("areacode") String areaCode,
            @Field("mobile") String mobile,
            @Field("userid") String userId,
            @Field("password") String password,
            @Field("devicetoken") String deviceToken,
            @Field("device") String deviceId,
            @Field("sign") String sign
    );

    /**
     * pos is a primitive int, so it is always appended to the query, even when zero.
     */
    @GET("https://app.example/user/banner.php")
    Single<ApiResponse<BannerInfo>> getBanners(@Query("pos") int pos);

    @FormUrlEncoded
    @POST("https://app.example/pay/huiyuan.php?level= ")
    Single<ApiResponse<VipRecharge>> getVipRecharge(@Field("level") String level);

    @FormUrlEncoded
    @POST("https://app.example/user/box/openBoxApi")
    Single<ApiResponse<RandomBoxPrizeResult>> openRandomBox(@Field("boxid") String boxId);

    @FormUrlEncoded
    @POST("https://app.example/user/box/boxIsOpen")
    Single<ApiResponse<RandomBoxCheckInfo>> getBoxStatus(@Field("boxid") String boxId);

    /**
     * Each upload takes one prebuilt MultipartBody.Part whose name and content type the caller
     * sets. The result is a plain string-to-string map.
     */
    @Multipart
    @POST("https://app.example/user/upload.php")
    Single<ApiResponse<Map<String, String>>> uploadFile(@Part MultipartBody.Part file);

    @Multipart
    @POST("https://app.example/user/dating_upload.php")
    Single<ApiResponse<Map<String, String>>> uploadDatingMedia(@Part MultipartBody.Part file);


    /**
     * The varargs parameter arrives as an array, and Retrofit adds each element as its own part.
     * Several log files can go in one request, but at least one part is needed, since OkHttp will
     * not build an empty multipart body.
     */
    @Multipart
    @POST("https://app.example/user/upload/err_log.php")
    Single<ApiResponse<CommonResponse>> uploadErrorLog(@Part MultipartBody.Part... file);

    @GET("https://app.example/user/supei/supei.php")
    Single<ApiResponse<Account>> getSupeiInfo();

    @GET("https://app.example/user/supei/index.php")
    Single<ApiResponse<Account>> getSupeiIndex();

    @GET("https://app.example/user/supei/createroom.php")
    Single<ApiResponse<RoomInfo>> createSupeiRoom(@Query("supei_id") String supeiId);

    //delete
    @GET("https://app.example/user/delfollow.php")
    Single<ApiResponse<CommonResponse>> deleteFollow(@Query("userid") String userid);


    /**
     * Uses the same timestamp and sign pair as the red-packet calls, keyed by the target user id
     * instead.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/accost.php")
    Single<ApiResponse<GiftPage>> sendAccost(@Field("userid") String userid, @Field("timestamp") long timestamp, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("https://app.example/user/viewinfo.php")
    Single<ApiResponse<CurrentUser>> getUserInfoByName(@Field("userid") String userId, @Field("username") String username);

    /**
     * quitSupei and dealSupei post to different endpoints and differ in the third field, quit or
     * deal.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/supei/quit_supei.php")
    Single<ApiResponse<CommonResponse>> quitSupei(@Field("roomid") String roomid,@Field("cmd") String cmd, @Field("quit") String quit);

    /**
     * Amount, count and remark all travel as strings, so numeric values must be formatted by the
     * caller.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/putpackets.php")
    Single<ApiResponse<RedPacketInfo>> putRedPackets(@Field("roomid") String roomid, @Field("goldnum") String goldnum,@Field("num") String num, @Field("remark") String remark);

    /**
     * This POST has no body parameters, so Retrofit sends an empty request body. getGrowth and
     * getInviteCredit behave the same way.
     */
    @POST("https://app.example/user/rand/randName")
    Single<ApiResponse<Wallet>> getRandomName();

    @Multipart
    @POST("https://app.example/user/upload/image_video.php")
    Single<ApiResponse<Map<String, String>>> uploadImageVideo(@Part MultipartBody.Part file);

    //清除聊天对方未读消息数量
    @GET("https://app.example/user/qingmi/clear_unreadmsgnum.php ")
    Single<ApiResponse<Wallet>> clearUnreadCount();

    //删除聊天列表对象
    @FormUrlEncoded
    @POST("https://app.example/user/qingmi/delete.php ")
    Single<ApiResponse<Wallet>> deleteQingmi(@Field("userid") String userid);



    @GET("https://app.example/user/guardquery.php")
    Single<ApiResponse<Notice>> getGuardInfo(@Query("userid") String userid);

    /**
     * All three values are primitive ints and are always sent, even as zero. Paging starts from
     * the given offset and returns up to limit entries.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/qingmi.php ")
    Single<ApiResponse<PageData>> getQingmiList(@Field("offset") int offset, @Field("timestamp")int timestamp,@Field("limit") int limit);

    /**
     * getFollowList and getFollowListByTab post to one endpoint. The tab variant adds tab and
     * scene fields and parses each element as FriendRealm instead of MsgUserInfo.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/followlist/json.php")
    Single<ApiResponse<List<MsgUserInfo>>> getFollowList(@Field("offset") String offset, @Field("limit") String limit);

    @FormUrlEncoded
    @POST("https://app.example/user/followlist/json.php")
    Single<ApiResponse<List<FriendRealm>>> getFollowListByTab(@Field("tab") String tab, @Field("offset") String offset,@Field("scene") String scene, @Field("limit") String limit);


    @GET
    Flowable<CommonResponse> fetchFile(@Url String link);

    //dealSupei
    @FormUrlEncoded
    @POST("https://app.example/user/supei/deal_supei")
    Single<ApiResponse<CommonResponse>> dealSupei(@Field("roomid") String roomid,@Field("cmd") String cmd, @Field("deal") String deal);

    //dating_album_photo
    @FormUrlEncoded
    @POST("https://app.example/user/dating_album_photo/set.php")
    Single<ApiResponse<ShareInfo>> setAlbumVisibility(@Field("all_album") String allAlbum);

    //get growth
    @POST("https://app.example/user/mygrowth.php")
    Single<ApiResponse<ConfigInfo>> getGrowth();


    @POST("https://app.example/user/mygrowth/invite_user_credit.php")
    Single<ApiResponse<GiftConfig>> getInviteCredit();
}
