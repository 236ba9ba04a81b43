/*
 * Declares, as a Retrofit service interface, the client's HTTP endpoints for nearby search, live
 * and voice rooms, follows and fans, security-staff moderation, reports, blogs and comments, chat
 * rooms, greetings, friends and clubs. Retrofit builds the implementation at runtime: each method
 * turns its arguments into one request and returns an RxJava Single that parses the reply into an
 * ApiResponse wrapping the named model. Form methods send their @Field arguments as a url-encoded
 * body, multipart methods send @Part arguments, and GET methods put @Query arguments in the URL.
 * Every path is an absolute URL, so it replaces the base URL set on the Retrofit builder instead
 * of being appended to it. The interface holds no state, so on the client side its methods can be
 * called in any order.
 */
package com.dalretec.modellib.net.api;

import com.dalretec.modellib.data.model.ChatRequest;
import com.dalretec.modellib.data.model.FriendRealm;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.VideoListResponse;
import com.dalretec.modellib.data.model.ActionResult;
import com.dalretec.modellib.data.model.ChatRoomsResponse;
import com.dalretec.modellib.data.model.FullScreenResponse;
import com.dalretec.modellib.data.model.MessageListResponse;
import com.dalretec.modellib.data.model.SecurityMenu;
import com.dalretec.modellib.data.model.Fan;
import com.dalretec.modellib.data.model.MyFriend;
import com.dalretec.modellib.data.model.Follow;
import com.dalretec.modellib.data.model.CallHistory;
import com.dalretec.modellib.data.model.SayHelloFullScreen;
import com.dalretec.modellib.data.model.club.ClubConnectApply;
import com.dalretec.modellib.data.model.club.ClubConnectResult;
import com.dalretec.modellib.data.model.club.PartyInfo;
import com.dalretec.modellib.data.model.club.ClubCreateResult;
import com.dalretec.modellib.data.model.club.ClubInfo;
import com.dalretec.modellib.data.model.club.ClubDetail;
import com.dalretec.modellib.data.model.club.ClubInvite;
import com.dalretec.modellib.data.model.club.ClubInviteList;
import com.dalretec.modellib.data.model.club.ClubListItem;
import com.dalretec.modellib.data.model.club.ClubMessageResult;
import com.dalretec.modellib.data.model.clubroom.ClubNotice;
import com.dalretec.modellib.data.model.clubroom.ChooseClubResult;
import com.dalretec.modellib.data.model.clubroom.ClubSessionData;
import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;
import com.dalretec.modellib.data.model.dynamic.BlogListResponse;
import com.dalretec.modellib.data.model.dynamic.BlogDetail;
import com.dalretec.modellib.data.model.dynamic.NewComment;
import com.dalretec.modellib.data.model.dynamic.NewBlogsResponse;
import com.dalretec.modellib.data.model.live.LiveInitResult;
import com.dalretec.modellib.data.model.live.LiveRoomResult;
import com.dalretec.modellib.data.model.live.StartLiveResult;
import com.dalretec.modellib.data.model.live.LiveRoomRecommend;
import com.dalretec.modellib.data.model.live.LiveOnlineUsers;
import com.dalretec.modellib.data.model.live.LiveUserList;
import com.dalretec.modellib.data.model.live.EndBroadcastResult;
import com.dalretec.modellib.data.model.live.LiveListResponse;
import com.dalretec.modellib.data.model.msg.SayHelloList;
import com.dalretec.modellib.data.model.msg.ChatMessageResult;
import com.dalretec.modellib.net.result.ApiResponse;
import com.dalretec.modellib.net.result.CommonResponse;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Each returned Single is cold. Nothing is sent until it is subscribed, and each new subscription
 * sends the request again. Only the string in each annotation reaches the wire, so Java parameter
 * names can be renamed freely, but the quoted keys must stay exactly as written.
 */
public interface NearbyApi {

    /**
     * A GET with no parameters. It sits under the same fullscreen path as getMessageList and
     * getSayHelloFullScreen, and each of the three parses into its own response model.
     */
    @GET("https://app-server.example/nearby/fullscreen.php")
    Single<ApiResponse<FullScreenResponse>> getFullScreen();

    /**
     * Seven of the eight fields are primitives, so they are always sent. A null tab is the only
     * value that drops a key from the body. Longitude and latitude go out as floats, so they are
     * rounded to the nearest float before encoding (steps of about 0.000008 near 116, and finer
     * near smaller values). The fields are written in parameter order, for example
     * tab=…&gender=0&verified=1&…&limit=20.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/search.php")
    Single<ApiResponse<VideoListResponse>> searchNearby(
            @Field("tab") String tab,
            @Field("gender") int gender,
            @Field("verified") int verified,
            @Field("longitude") float longitude,
            @Field("latitude") float latitude,
            @Field("offset") int offset,
            @Field("timestamp") int timestamp,
            @Field("limit") int limit
    );

    /**
     * Uses the same tab and paging keys as searchNearby, but the data is a bare List<FriendRealm>
     * rather than a VideoListResponse wrapper. Code that consumes one response shape cannot be
     * reused for the other.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/search/index_top.php")
    Single<ApiResponse<List<FriendRealm>>> getTopNearby(
            @Field("offset") int offset,
            @Field("tab") String tab,
            @Field("limit") int limit
    );

    /**
     * Sends the same category and party_roomid keys that startLive sends. If partyRoomId is null,
     * Retrofit leaves the party_roomid key out of the body instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/initcheck.php")
    Single<ApiResponse<LiveInitResult>> checkLiveInit(
            @Field("category") String category,
            @Field("party_roomid") String partyRoomId
    );

    /**
     * 开始直播
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/start.php")
    Single<ApiResponse<StartLiveResult>> startLive(
            @Field("roomname") String roomname,
            @Field("party_roomid") String partyRoomId,
            @Field("category") String category
    );

    /**
     * The live_category, live_userid and userid trio also goes to openVideoRoom and cancelVideo.
     * Here location and is_video_voice are ints, so they are always present, while any null String
     * among the others is omitted.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/live_voice_room.php")
    Single<ApiResponse<CommonResponse>> openLiveVoiceRoom(
            @Field("live_category") String liveCategory,
            @Field("live_userid") String liveUserId,
            @Field("userid") String userId,
            @Field("location") int location,
            @Field("is_video_voice") int isVideoVoice
    );

    @Multipart
    @POST("https://app-server.example/nearby/live/realnameauth.php")
    Single<ApiResponse<CommonResponse>> realNameAuth(
            @Part("truename") RequestBody truename,
            @Part("idnumber") RequestBody idnumber,
            @Part MultipartBody.Part idcard,
            @Part MultipartBody.Part personphoto
    );

    /**
     * Here isaudio and isvideo are Strings, while addVoice sends keys of the same names as ints.
     * Both forms look the same on the wire ("1" either way), but a null String here drops the key
     * entirely.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/toggle.php")
    Single<ApiResponse<CommonResponse>> toggleVoice(
            @Field("voice_id") String voiceId,
            @Field("stream_id") String streamId,
            @Field("isaudio") String isAudio,
            @Field("isvideo") String isVideo,
            @Field("s") String s
    );

    /**
     * Sends location and is_lock as ints keyed by stream_id. lockClubLocation posts the same four
     * keys except that roomid replaces stream_id, so the two cannot share an argument list
     * blindly.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/location_lock.php")
    Single<ApiResponse<CommonResponse>> lockLocation(
            @Field("stream_id") String streamId,
            @Field("location") int location,
            @Field("is_lock") int isLock,
            @Field("s") String s
    );

    /**
     * Posts to the same add_voice.php as addVoiceToChannel, with three extra int keys:
     * is_video_voice, isaudio and isvideo. The body lists fields in parameter order, so this call
     * sends location before channelid, while addVoiceToChannel sends channelid first.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/add_voice.php")
    Single<ApiResponse<CommonResponse>> addVoice(
            @Field("live_category") String liveCategory,
            @Field("location") int location,
            @Field("channelid") String channelId,
            @Field("live_userid") String liveUserId,
            @Field("userid") String userId,
            @Field("voice_id") String voiceId,
            @Field("is_video_voice") int isVideoVoice,
            @Field("isaudio") int isAudio,
            @Field("isvideo") int isVideo,
            @Field("sign") String sign
    );

    /**
     * 结束直播
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/endbroadcast.php")
    Single<ApiResponse<EndBroadcastResult>> endBroadcast(
            @Field("roomid") String roomId,
            @Field("streams_id") String streamsId
    );

    /**
     * Takes the same three identifying keys as openLiveVoiceRoom but parses the reply as
     * ChatMessageResult, the type used by sendChatMessage and sendLiveMessage, rather than
     * CommonResponse.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/video_room.php")
    Single<ApiResponse<ChatMessageResult>> openVideoRoom(
            @Field("live_category") String liveCategory,
            @Field("live_userid") String liveUserId,
            @Field("userid") String userId
    );

    /**
     * The uid is an int here, as in saveVoice, while most other user ids in this interface are
     * Strings. The caller must convert. For example, a user id held as "1024" must be parsed to
     * 1024 first.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/upjoinroom.php")
    Single<ApiResponse<CommonResponse>> upJoinRoom(
            @Field("uid") int uid,
            @Field("streams_id") String streamsId
    );

    /**
     * Uses the voice_id and stream_id pair shared with toggleVoice. ban_speak is a primitive int,
     * so a value is always sent, and 0 goes out as "ban_speak=0" rather than being left out.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/ban_speak.php")
    Single<ApiResponse<CommonResponse>> banSpeak(
            @Field("voice_id") String voiceId,
            @Field("stream_id") String streamId,
            @Field("ban_speak") int banSpeak,
            @Field("s") String s
    );

    /**
     * A slimmer call to add_voice.php than addVoice. It omits is_video_voice, isaudio and isvideo,
     * so any value the server derives from those keys comes from its own side when this variant is
     * used.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/add_voice.php")
    Single<ApiResponse<CommonResponse>> addVoiceToChannel(
            @Field("live_category") String liveCategory,
            @Field("channelid") String channelId,
            @Field("location") int location,
            @Field("live_userid") String liveUserId,
            @Field("userid") String userId,
            @Field("voice_id") String voiceId,
            @Field("sign") String sign
    );

    /**
     * Combines room keys (channelid, streams_id) with an int uid and is_video_voice, followed by
     * sign. Seven of the eight values are Strings, and each of those that is null is omitted from
     * the form.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/save_voice.php")
    Single<ApiResponse<CommonResponse>> saveVoice(
            @Field("live_category") String liveCategory,
            @Field("channelid") String channelId,
            @Field("live_userid") String liveUserId,
            @Field("userid") String userId,
            @Field("streams_id") String streamsId,
            @Field("uid") int uid,
            @Field("is_video_voice") int isVideoVoice,
            @Field("sign") String sign
    );

    /**
     * offset and limit come first and are both ints, so swapped arguments still compile. Room
     * identity uses the roomid plus streams_id pair that also appears in endBroadcast and
     * getLiveRoomRecommend.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/onlineusers.php")
    Single<ApiResponse<LiveOnlineUsers>> getOnlineUsers(
            @Field("offset") int offset,
            @Field("limit") int limit,
            @Field("roomid") String roomId,
            @Field("streams_id") String streamsId
    );

    /**
     * cancel is an int that is always sent. The other three fields match openLiveVoiceRoom's
     * identifying keys, so the same values used to open a session can be passed here.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/cancel_video.php")
    Single<ApiResponse<CommonResponse>> cancelVideo(
            @Field("live_userid") String liveUserId,
            @Field("is_video_voice") int isVideoVoice,
            @Field("userid") String userId,
            @Field("cancel") int cancel
    );

    /**
     * Sends the same three fields as joinLiveRoom and parses the same LiveRoomResult. The two
     * calls differ only in the path they post to, so one result handler serves both.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/sessiondata.php")
    Single<ApiResponse<LiveRoomResult>> getLiveSessionData(
            @Field("roomid") String roomId,
            @Field("streams_id") String streamsId,
            @Field("category") String category
    );

    /**
     * Same field set and result type as getLiveSessionData, posted to joinroom.php instead.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/joinroom.php")
    Single<ApiResponse<LiveRoomResult>> joinLiveRoom(
            @Field("roomid") String roomId,
            @Field("streams_id") String streamsId,
            @Field("category") String category
    );

    /**
     * Keys the stream as stream_id (singular), unlike getOnlineUsers, which uses streams_id.
     * isroom is an int that is always sent. The result type LiveUserList is shared with
     * getLiveConnect, getSecurityStaff and getClubRank.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/roomrank.php")
    Single<ApiResponse<LiveUserList>> getRoomRank(
            @Field("type") String type,
            @Field("offset") int offset,
            @Field("limit") int limit,
            @Field("stream_id") String streamId,
            @Field("userid") String userId,
            @Field("isroom") int isRoom
    );

    /**
     * The parameter order is limit then offset, the reverse of most paging methods here. Both are
     * ints, so getLiveConnect(0, 20) compiles and sends limit=0&offset=20.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/live/connect.php")
    Single<ApiResponse<LiveUserList>> getLiveConnect(
            @Field("limit") int limit,
            @Field("offset") int offset
    );

    /**
     * Every field is a String, including offset, limit and timestamp, so callers convert numbers
     * first (for example String.valueOf(20)). A null offset or limit removes that key from the
     * request instead of sending zero.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/livelist.php")
    Single<ApiResponse<LiveListResponse>> getLiveList(
            @Field("tab") String tab,
            @Field("offset") String offset,
            @Field("limit") String limit,
            @Field("timestamp") String timestamp
    );

    /**
     * Takes only the roomid and streams_id pair. Either one may be null, in which case it is
     * omitted from the body.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/liveroomrecommend.php")
    Single<ApiResponse<LiveRoomRecommend>> getLiveRoomRecommend(
            @Field("roomid") String roomId,
            @Field("streams_id") String streamsId
    );

    /**
     * 拉黑用户
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/blocked.php")
    Single<ApiResponse<CommonResponse>> blockUser(
            @Field("userid") String userId
    );

    /**
     * 取消拉黑
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/unblock.php")
    Single<ApiResponse<CommonResponse>> unblockUser(
            @Field("userid") String userId
    );

    /**
     * The data is parsed as a map from String keys to Integer values rather than a model class. A
     * null roomId omits roomid, so the call still works outside a room.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/addfollow.php")
    Single<ApiResponse<Map<String, Integer>>> addFollow(
            @Field("userid") String userId,
            @Field("roomid") String roomId
    );

    /**
     * Plain offset and limit paging that returns a bare list. Unlike getFans, it has no keyword or
     * lasttime filter.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/followlist.php")
    Single<ApiResponse<List<Follow>>> getFollowList(
            @Field("offset") int offset,
            @Field("limit") int limit
    );

    /**
     * The counterpart of addFollow. It sends only userid, with no roomid.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/delfollow.php")
    Single<ApiResponse<CommonResponse>> deleteFollow(
            @Field("userid") String userId
    );

    /**
     * 删除粉丝
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/delfuns.php")
    Single<ApiResponse<CommonResponse>> deleteFan(
            @Field("userid") String userId
    );

    /**
     * 粉丝列表
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/funs.php")
    Single<ApiResponse<List<Fan>>> getFans(
            @Field("keyword") String keyword,
            @Field("offset") int offset,
            @Field("limit") int limit,
            @Field("lasttime") int lasttime
    );

    /**
     * max_age comes before min_age and both are ints, so filterNearby(30, 18, …) sends
     * max_age=30&min_age=18, and swapping them still compiles. A null province or city is left out
     * of the body.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/search/filter.php")
    Single<ApiResponse<List<FriendRealm>>> filterNearby(
            @Field("max_age") int maxAge,
            @Field("min_age") int minAge,
            @Field("userid") String userId,
            @Field("province") String province,
            @Field("city") String city,
            @Field("offset") int offset,
            @Field("limit") int limit
    );

    /**
     * The member list: page (from 0) of limit members, filtered by keyword, by key (a field) equal to
     * selected, by create_time (registered at or after it), ordered by order_type (1 newest first).
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/member_list.php")
    Single<ApiResponse<List<FriendRealm>>> getMemberList(
            @Field("page") int page,
            @Field("limit") int limit,
            @Field("keyword") String keyword,
            @Field("key") String key,
            @Field("selected") String selected,
            @Field("create_time") int createTime,
            @Field("order_type") int orderType
    );

    /**
     * 安全员菜单
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/securitymenu.php")
    Single<ApiResponse<SecurityMenu>> getSecurityMenu(
            @Field("roomid") String roomId,
            @Field("userid") String userId,
            @Field("scene") String scene
    );

    /**
     * 安全员-冻结行为
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/securitystaff/freeze_action.php")
    Single<ApiResponse<CommonResponse>> freezeUserAction(
            @Field("userid") String userId,
            @Field("scene") int scene,
            @Field("roomid") String roomId
    );

    /**
     * 安全员-冻结用户
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/securitystaff/freeze_user.php")
    Single<ApiResponse<CommonResponse>> freezeUser(
            @Field("userid") String userId,
            @Field("scene") int scene,
            @Field("roomid") String roomId,
            @Field("s") String s
    );

    /**
     * Sends the same streams_id, roomid and s trio as shutDownRoom. Only the path differs, so
     * picking the wrong method changes the server action without any compile error.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/securitystaff/disabled.php")
    Single<ApiResponse<CommonResponse>> disableRoom(
            @Field("streams_id") String streamsId,
            @Field("roomid") String roomId,
            @Field("s") String s
    );

    /**
     * 安全员-踢人下麦
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/securitystaff/kickout_voice.php")
    Single<ApiResponse<CommonResponse>> kickOutVoice(
            @Field("roomid") String roomId,
            @Field("voice_id") String voiceId,
            @Field("channelid") String channelId,
            @Field("streams_id") String streamsId,
            @Field("userid") String userId
    );

    /**
     * 安全员警告
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/securitystaff/warning.php")
    Single<ApiResponse<CommonResponse>> warnUser(
            @Field("streams_id") String streamsId,
            @Field("roomid") String roomId,
            @Field("userid") String userId,
            @Field("message") String message,
            @Field("s") String s
    );

    /**
     * 安全员-踢人
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/securitystaff/kickout.php")
    Single<ApiResponse<CommonResponse>> kickOutUser(
            @Field("roomid") String roomId,
            @Field("streams_id") String streamIds,
            @Field("userid") String userId
    );

    /**
     * 安全员-关闭直播间
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/securitystaff/shut_down.php")
    Single<ApiResponse<CommonResponse>> shutDownRoom(
            @Field("streams_id") String streamsId,
            @Field("roomid") String roomId,
            @Field("s") String s
    );

    /**
     * 安全员-取消冻结用户
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/securitystaff/unfreeze_user.php")
    Single<ApiResponse<CommonResponse>> unfreezeUser(
            @Field("userid") String userId
    );

    /**
     * 安全员-取消冻结行为
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/securitystaff/unfreeze_action.php")
    Single<ApiResponse<CommonResponse>> unfreezeAction(
            @Field("userid") String userId,
            @Field("roomid") String roomId
    );

    /**
     * 安全员-增加
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/securitystaff/add.php")
    Single<ApiResponse<CommonResponse>> addSecurityStaff(
            @Field("userid") String userId
    );

    /**
     * 安全员-删除
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/securitystaff/del.php")
    Single<ApiResponse<CommonResponse>> removeSecurityStaff(
            @Field("userid") String userId
    );

    /**
     * 安全员-列表
     */
    @GET("https://app-server.example/nearby/securitystaff.php")
    Single<ApiResponse<LiveUserList>> getSecurityStaff();

    /**
     * 举报用户
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/report.php")
    Single<ApiResponse<ActionResult>> reportUserDetail(
            @Field("userid") String userId,
            @Field("type") String type,
            @Field("content") String content,
            @Field("pictures") String pictures
    );

    /**
     * Shares report.php with reportUserDetail, but sends type as an int and omits content and
     * pictures. It also parses the reply as CommonResponse instead of ActionResult. An int 3 and
     * the String "3" encode identically as type=3.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/report.php")
    Single<ApiResponse<CommonResponse>> reportUser(
            @Field("userid") String userId,
            @Field("type") int type
    );

    /**
     * 举报图片上传
     */
    @Multipart
    @POST("https://app-server.example/nearby/report/upload.php")
    Single<ApiResponse<Map<String, String>>> uploadReportImage(
            @Part MultipartBody.Part file
    );

    /**
     * 动态列表
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/blogs.php")
    Single<ApiResponse<BlogListResponse>> getBlogs(
            @Field("tab") String tab,
            @Field("offset") int offset,
            @Field("limit") int limit
    );

    /**
     * 指定用户的动态列表
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/blogs.php")
    Single<ApiResponse<BlogListResponse>> getUserBlogs(
            @Field("tab") String tab,
            @Field("userid") String userId,
            @Field("offset") int offset,
            @Field("limit") int limit
    );

    /**
     * 发布动态
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/blogs/add.php")
    Single<ApiResponse<CommonResponse>> addBlog(
            @Field("description") String description,
            @Field("pictures") String pictures,
            @Field("video_url") String videoUrl,
            @Field("locked") int locked
    );

    /**
     * 动态点赞
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/blogs/praise.php")
    Single<ApiResponse<CommonResponse>> praiseBlog(
            @Field("blogid") String blogId
    );

    /**
     * 发表或回复动态评论
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/blogs/add_comments.php")
    Single<ApiResponse<CommonResponse>> addBlogComment(
            @Field("blogid") String blogId,
            @Field("replyto_id") String replytoId,
            @Field("content") String content
    );

    /**
     * 删除动态
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/blogs/delete.php")
    Single<ApiResponse<CommonResponse>> deleteBlog(
            @Field("blogid") String blogId
    );

    /**
     * 查看动态
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/blogs/detail.php")
    Single<ApiResponse<BlogDetail>> getBlogDetail(
            @Field("blogid") String blogId
    );

    /**
     * 解锁动态
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/blogs/unlock.php")
    Single<ApiResponse<BlogDetail>> unlockBlog(
            @Field("blogid") String blogId
    );

    /**
     * 获取动态评论列表
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/blogs/comments.php")
    Single<ApiResponse<List<BlogCommentInfo>>> getBlogComments(
            @Field("blogid") String blogId,
            @Field("offset") int offset,
            @Field("limit") int limit
    );

    /**
     * 动态图片上传
     */
    @Multipart
    @POST("https://app-server.example/nearby/blogs/upload.php")
    Single<ApiResponse<Map<String, String>>> uploadBlogImage(
            @Part MultipartBody.Part file
    );

    /**
     * A parameterless GET under the fullscreen path, next to getFullScreen and
     * getSayHelloFullScreen.
     */
    @GET("https://app-server.example/nearby/fullscreen/messagelist.php")
    Single<ApiResponse<MessageListResponse>> getMessageList();

    /**
     * 最新动态
     */
    @GET("https://app-server.example/nearby/blogs/new_blogs")
    Single<ApiResponse<NewBlogsResponse>> getNewBlogs();

    /**
     * 最新评论
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/blogs/new_comments.php")
    Single<ApiResponse<List<NewComment>>> getNewComments(
            @Field("offset") int offset,
            @Field("limit") int limit
    );

    /**
     * Parameterless. The editable greeting list itself lives under a separate path and is handled
     * by getSayHelloList, addSayHello and deleteSayHello.
     */
    @GET("https://app-server.example/nearby/fullscreen/say_hello.php")
    Single<ApiResponse<SayHelloFullScreen>> getSayHelloFullScreen();

    /**
     * 进聊天室初始化
     */
    @GET("https://app-server.example/nearby/chatroom/init.php")
    Single<ApiResponse<ChatRequest>> getChatRoomInit(
            @Query("roomid") String roomId,
            @Query("timestamp") String timestamp,
            @Query("s") String s
    );

    /**
     * 聊天室房间列表
     */
    @GET("https://app-server.example/nearby/chatroom/rooms.php")
    Single<ApiResponse<ChatRoomsResponse>> getChatRooms();

    /**
     * 聊天室发送消息
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/chatroom/send.php")
    Single<ApiResponse<ChatMessageResult>> sendChatMessage(
            @Field("roomid") String roomId,
            @Field("content") String content,
            @Field("timestamp") String timestamp,
            @Field("danmu") int danmu,
            @Field("forcepushlist") String forcePushList,
            @Field("s") String s
    );

    /**
     * 直播间发送消息
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/chatroom/live_send.php")
    Single<ApiResponse<ChatMessageResult>> sendLiveMessage(
            @Field("roomid") String roomId,
            @Field("content") String content,
            @Field("timestamp") String timestamp,
            @Field("danmu") int danmu,
            @Field("s") String s
    );

    /**
     * 打招呼列表
     */
    @FormUrlEncoded
    @POST("https://app-server.example/user/accost/sayhello_list.php")
    Single<ApiResponse<SayHelloList>> getSayHelloList(
            @Field("userid") String userId
    );

    /**
     * 添加打招呼信息
     */
    @FormUrlEncoded
    @POST("https://app-server.example/user/accost/sayhello_add.php")
    Single<ApiResponse<CommonResponse>> addSayHello(
            @Field("content") String content
    );

    /**
     * 删除打招呼消息
     */
    @FormUrlEncoded
    @POST("https://app-server.example/user/accost/sayhello_delete.php")
    Single<ApiResponse<CommonResponse>> deleteSayHello(
            @Field("id") String id
    );

    /**
     * 通话记录
     */
    @FormUrlEncoded
    @POST("https://app-server.example/video/cdr/history.php")
    Single<ApiResponse<List<CallHistory>>> getCallHistory(
            @Field("offset") int offset,
            @Field("limit") int limit
    );

    /**
     * 好友列表
     */
    @FormUrlEncoded
    @POST("https://app-server.example/user/friends/myfriend.php")
    Single<ApiResponse<List<MyFriend>>> getMyFriends(
            @Field("offset") int offset,
            @Field("limit") int limit
    );

    /**
     * 删除好友
     */
    @FormUrlEncoded
    @POST("https://app-server.example/user/friends/del.php")
    Single<ApiResponse<ActionResult>> deleteFriend(
            @Field("userid") String userId
    );

    /**
     * 添加好友
     */
    @FormUrlEncoded
    @POST("https://app-server.example/user/friends/add.php")
    Single<ApiResponse<ActionResult>> addFriend(
            @Field("userid") String userId
    );

    /**
     * 获取好友备注
     */
    @FormUrlEncoded
    @POST("https://app-server.example/user/friends/getremarkname.php")
    Single<ApiResponse<Map<String, String>>> getRemarkNames(
            @Field("userids") String userIds
    );

    /**
     * 添加好友备注
     */
    @FormUrlEncoded
    @POST("https://app-server.example/user/friends/addremarkname.php")
    Single<ApiResponse<ActionResult>> setRemarkName(
            @Field("userid") String userId,
            @Field("remarkname") String remarkName
    );

    /**
     * 开启或关闭青少年模式
     */
    @FormUrlEncoded
    @POST("https://app-server.example/user/setyoung/set.php")
    Single<ApiResponse<CommonResponse>> setYoungMode(
            @Field("status") String status
    );

    /**
     * Takes a single roomid and parses a PartyInfo. roomid is a String, so a null value posts a
     * form with no fields at all.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/get_party.php")
    Single<ApiResponse<PartyInfo>> getParty(
            @Field("roomid") String roomid
    );

    /**
     * Same single-roomid form as getParty, but it parses the reply as ClubSessionData.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/club_session_data.php")
    Single<ApiResponse<ClubSessionData>> getClubSessionData(
            @Field("roomid") String roomid
    );

    /**
     * 社团-创建
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/create_club.php")
    Single<ApiResponse<ClubCreateResult>> createClub(
            @Field("room_name") String roomName
    );

    /**
     * 社团-创建(带头像)
     */
    @Multipart
    @POST("https://app-server.example/nearby/club/create_club.php")
    Single<ApiResponse<ClubCreateResult>> createClubWithImage(
            @Part("room_name") RequestBody roomName,
            @Part MultipartBody.Part room_icon
    );

    /**
     * 社团-更新
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/update_club.php")
    Single<ApiResponse<CommonResponse>> updateClub(
            @Field("roomid") String roomid,
            @Field("room_name") String roomName,
            @Field("notice") String notice
    );

    /**
     * 社团-更新头像
     */
    @Multipart
    @POST("https://app-server.example/nearby/club/update_club.php")
    Single<ApiResponse<CommonResponse>> updateClubWithImage(
            @Part("roomid") RequestBody roomid,
            @Part MultipartBody.Part room_icon
    );

    /**
     * 更新公告
     */
    @Multipart
    @POST("https://app-server.example/nearby/club/update_notice.php")
    Single<ApiResponse<CommonResponse>> updateNotice(
            @Part("roomid") RequestBody roomid,
            @Part("title") RequestBody title,
            @Part("descript") RequestBody descript
    );

    /**
     * 更新公告(带图片)
     */
    @Multipart
    @POST("https://app-server.example/nearby/club/update_notice.php")
    Single<ApiResponse<CommonResponse>> updateNoticeWithImage(
            @Part("roomid") RequestBody roomid,
            @Part("title") RequestBody title,
            @Part("descript") RequestBody descript,
            @Part MultipartBody.Part img
    );

    /**
     * 社团-活跃成员
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/active_users.php")
    Single<ApiResponse<List<MsgUserInfo>>> getActiveClubUsers(
            @Field("roomid") String roomId
    );

    /**
     * 社团-列表
     */
    @GET("https://app-server.example/nearby/club/club_list.php")
    Single<ApiResponse<List<ClubListItem>>> getClubList();

    /**
     * Carries the same roomid, timestamp and s trio as getChatRoomInit. Here the three go in a
     * POST form body, whereas getChatRoomInit sends them as GET query parameters.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club.php")
    Single<ApiResponse<ClubDetail>> getClubPage(
            @Field("roomid") String roomId,
            @Field("timestamp") String timestamp,
            @Field("s") String s
    );

    /**
     * 邀请加入社团
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/invite_club.php")
    Single<ApiResponse<CommonResponse>> inviteClubMembers(
            @Field("roomid") String roomId,
            @Field("userids") String userIds
    );

    /**
     * A GET that sends userid as a URL query parameter, which Retrofit URL-encodes. A null userId
     * drops the parameter. The reply parses into the same ChatRequest type that getChatRoomInit
     * returns.
     */
    @GET("https://app-server.example/nearby/chatrequest.php")
    Single<ApiResponse<ChatRequest>> getChatRequest(
            @Query("userid") String userId
    );

    /**
     * 邀请详情
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/view_invite.php")
    Single<ApiResponse<ClubInvite>> viewClubInvite(
            @Field("invite_id") String inviteId
    );

    /**
     * 接受/拒绝邀请
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/choose_club.php")
    Single<ApiResponse<ChooseClubResult>> chooseClubInvite(
            @Field("inviteid") String inviteId,
            @Field("status") String status
    );

    /**
     * 邀请列表
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/invite_list.php")
    Single<ApiResponse<ClubInviteList>> getClubInvites(
            @Field("roomid") String roomId
    );

    /**
     * location is a String here, while lockClubLocation takes an int. connectClub posts the same
     * three keys and returns a ClubConnectResult, whereas this ask returns only CommonResponse.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/connect_ask.php")
    Single<ApiResponse<CommonResponse>> askClubConnect(
            @Field("roomid") String roomId,
            @Field("connect_type") String connectType,
            @Field("location") String location
    );

    /**
     * Extends the roomid and connect_type pair with the target userid and a deal value, all as
     * Strings. A null in any of them omits that key.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/deal_ask.php")
    Single<ApiResponse<CommonResponse>> dealClubAsk(
            @Field("roomid") String roomId,
            @Field("connect_type") String connectType,
            @Field("userid") String userId,
            @Field("deal") String deal
    );

    /**
     * Identifies the link by connect_id, the same key toggleClubAv sends alongside roomid.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/club_disconnect.php")
    Single<ApiResponse<CommonResponse>> disconnectClub(
            @Field("roomid") String roomId,
            @Field("connect_id") String connectId
    );

    /**
     * Same fields as askClubConnect, but the reply is parsed as ClubConnectResult rather than
     * CommonResponse.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/club_connect.php")
    Single<ApiResponse<ClubConnectResult>> connectClub(
            @Field("roomid") String roomId,
            @Field("connect_type") String connectType,
            @Field("location") String location
    );

    /**
     * Takes only roomid and parses the data as a bare List<ClubConnectApply>.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/connect_applys.php")
    Single<ApiResponse<List<ClubConnectApply>>> getClubConnectApplies(
            @Field("roomid") String roomId
    );

    /**
     * Sends the same roomid and connect_type pair used by askClubConnect.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/cancel_ask")
    Single<ApiResponse<CommonResponse>> cancelClubAsk(
            @Field("roomid") String roomId,
            @Field("connect_type") String connectType
    );

    /**
     * Both status values are Strings, and each is omitted if null. The second key is sent exactly
     * as vedio_status.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/av_on_off.php")
    Single<ApiResponse<CommonResponse>> toggleClubAv(
            @Field("roomid") String roomId,
            @Field("connect_id") String connectId,
            @Field("audio_status") String audioStatus,
            @Field("vedio_status") String vedioStatus
    );

    /**
     * The club form of lockLocation. It sends roomid in place of stream_id, with the same int
     * location and is_lock and the s string.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/location_lock.php")
    Single<ApiResponse<CommonResponse>> lockClubLocation(
            @Field("roomid") String roomId,
            @Field("location") int location,
            @Field("is_lock") int isLock,
            @Field("s") String s
    );

    /**
     * Sends the same roomid and userid pair as unbindClubMember. Only the path distinguishes the
     * two actions.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/club_member_ban.php")
    Single<ApiResponse<CommonResponse>> banClubMember(
            @Field("roomid") String roomId,
            @Field("userid") String userId
    );

    /**
     * 社团踢人
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/kick_club.php")
    Single<ApiResponse<CommonResponse>> kickClubMembers(
            @Field("roomid") String roomId,
            @Field("userids") String userIds
    );

    /**
     * 社团退出
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/quit_club.php")
    Single<ApiResponse<CommonResponse>> quitClub(
            @Field("roomid") String roomId
    );

    /**
     * Sends the same single roomid field as quitClub and differs only in the path it posts to.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/quit_club2.php")
    Single<ApiResponse<CommonResponse>> quitClub2(
            @Field("roomid") String roomId
    );

    /**
     * 社团解散
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/disband_club.php")
    Single<ApiResponse<CommonResponse>> disbandClub(
            @Field("roomid") String roomId
    );

    /**
     * 群信息
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/get_club_info.php")
    Single<ApiResponse<ClubInfo>> getClubInfo(
            @Field("roomid") String roomId
    );

    /**
     * 群成员列表
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/get_member_list.php")
    Single<ApiResponse<List<MsgUserInfo>>> getClubMembers(
            @Field("roomid") String roomId
    );

    /**
     * 社团榜单
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/club_rank.php")
    Single<ApiResponse<LiveUserList>> getClubRank(
            @Field("roomid") String roomId,
            @Field("rank_type") String rankType,
            @Field("limit") int limit,
            @Field("offset") int offset
    );

    /**
     * 社团发送消息
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/club_send.php")
    Single<ApiResponse<ClubMessageResult>> sendClubMessage(
            @Field("roomid") String roomId,
            @Field("content") String content,
            @Field("timestamp") String timestamp,
            @Field("danmu") int danmu,
            @Field("forcepushlist") String forcePushList,
            @Field("s") String s
    );

    /**
     * Same two fields as banClubMember, posted to club_member_unbind.php.
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/club_member_unbind.php")
    Single<ApiResponse<CommonResponse>> unbindClubMember(
            @Field("roomid") String roomId,
            @Field("userid") String userId
    );

    /**
     * 查看群公告内容
     */
    @FormUrlEncoded
    @POST("https://app-server.example/nearby/club/view_notice.php")
    Single<ApiResponse<ClubNotice>> viewClubNotice(
            @Field("roomid") String roomId
    );
}
