/*
 * Declares the Retrofit endpoints for one-to-one video and voice calls: joining, creating rooms,
 * starting and checking sessions, reporting call records and uploading files. Each method only
 * describes an HTTP POST; it returns a `Single` that emits the server's `ApiResponse` wrapper
 * around the payload. Most endpoints send form-encoded fields. `verifyVideo` and `uploadStream`
 * send multipart bodies, and `uploadStream` takes its whole target address per call through
 * `@Url`. Where a method has a `sign` field, the caller must compute and pass it; nothing here
 * derives it.
 */
package com.dalretec.modellib.net.api;

import com.dalretec.modellib.data.model.Guardian;
import com.dalretec.modellib.data.model.JoinInfo;

import com.dalretec.modellib.net.result.ApiResponse;
import com.dalretec.modellib.net.result.CommonResponse;

import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface VideoApi {

    /**
     * 视频聊，获取加入视频所需的信息
     *
     * @param toUserId 对方用户id
     */
    @POST("https://api.example/video/join.php")
    @FormUrlEncoded
    Single<ApiResponse<JoinInfo>> joinVideo(@Field("userid") String toUserId);

    /**
     * 视频通话，获取加入会话所需的信息
     */
    @POST("https://api.example/session.php")
    Single<ApiResponse<JoinInfo>> joinSession();

    /**
     * 发起通话请求
     *
     * @param callerUserId 主叫用户的id
     * @param calledUserId 被叫用户的id
     * @param channelid    频道号
     * @param sign         签名
     */
    @POST("https://api.example/video/session.php")
    @FormUrlEncoded
    Single<ApiResponse<Guardian>> requestSession(@Field("caller_userid") String callerUserId,
                                                 @Field("called_userid") String calledUserId, @Field("channelid") String channelid,
                                                 @Field("sign") String sign);

    /**
     * 上传CDR
     *
     * @param calledUserId 被叫用户的id
     * @param channelid    频道号
     * @param sign         签名
     */
    @POST("https://api.example/video/cdr.php")
    @FormUrlEncoded
    Single<ApiResponse<CommonResponse>> reportCdr(@Field("called_userid") String calledUserId, @Field("channelid") String channelid,
                                                  @Field("status") String status, @Field("type") String type, @Field("sign") String sign);

    /**
     * 视频认证
     *
     * @param file 上传的文件
     */
    @Multipart
    @POST("https://api.example/video/videoverify.php")
    Single<ApiResponse<CommonResponse>> verifyVideo(@Part MultipartBody.Part file);

    /**
     * 上传文件到指定地址
     */
    @Multipart
    @POST
    Single<ApiResponse<CommonResponse>> uploadStream(@Url String url, @Part MultipartBody.Part file, @Part("channelid") RequestBody channelid,
                                                     @Part("streamsid") RequestBody streamsid, @Part("club_roomid") RequestBody clubRoomid, @Part("s") RequestBody sign);


    /**
     * 语音聊，获取加入语音所需的信息
     * @param toUserId  对方用户id
     *
     */
    @POST("https://api.example/video/joinaudio.php")
    @FormUrlEncoded
    Single<ApiResponse<JoinInfo>> joinAudio(@Field("userid") String toUserId);


    /**
     * 通话前校验
     *
     * @param callerUserId 主叫用户的id
     * @param calledUserId 被叫用户的id
     * @param channelid    频道号
     * @param streamtype   流类型
     * @param sign         签名
     */
    @POST("https://api.example/video/session/cdr_verify.php")
    @FormUrlEncoded
    Single<ApiResponse<JoinInfo>> verifyCdr(@Field("caller_userid") String callerUserId, @Field("called_userid") String calledUserId,
                                            @Field("channelid") String channelid, @Field("streamtype") String streamtype, @Field("sign") String sign);



    /**
     * 创建视频聊房间
     * @param toUserId  对方用户id
     *
     */
    @POST("https://api.example/video/createroom.php")
    @FormUrlEncoded
    Single<ApiResponse<JoinInfo>> createRoom(@Field("userid") String toUserId);

}
