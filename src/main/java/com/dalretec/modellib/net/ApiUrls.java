package com.dalretec.modellib.net;

/**
 * Every member is static, so callers read each address through the class name and never need an
 * instance.
 */
public class ApiUrls {
    /**
     * Starts false and changes only through setInitialized. It is neither volatile nor guarded by
     * a lock, so whether one thread sees another thread's update depends on the callers' own
     * synchronization.
     */
    private static boolean initialized = false;

    /**
     * A final String set from a literal is a compile-time constant, so the two IP addresses built
     * from it are also constant expressions. The compiler copies them into every class that reads
     * them, and those classes must be recompiled to pick up a new value here.
     */
    public static final String ipAddress = "203.0.113.10";//server ip
    /**
     * 服务器地址
     */
    public static String hostName = "chatapp.example";
    /**
     * This and hostNameAlt are compile-time constants equal to hostName's starting value.
     * Assigning hostName later does not change them, and no address below is built from them.
     */
    public static final String hostNameBackup = "chatapp.example";
    public static final String hostNameAlt = "chatapp.example";

    /**
     * Returns whatever the last setInitialized call stored, or false if it has never been called.
     */
    public static boolean getInitialized() {
        return initialized;
    }

    /**
     * Overwrites the flag without checking its old value, so it can be set back to false or set
     * again. The parameter shadows the field, which is why the assignment names the class.
     */
    public static void setInitialized(boolean initialized) {
        ApiUrls.initialized = initialized;
    }

    /**
     * Plain http on the fixed IP rather than hostName, so changes to the host leave this address
     * and the one below unchanged. This one sits under sys, and the next sits at the server root.
     */
    public static final String IP_SYS_BKDM_URL = "http://" + ipAddress + "/sys/bkdm.php";
    public static final String IP_SERVER_BKDM_URL = "http://" + ipAddress + "/bkdm.php";

    /**
     * 请求接口
     */
    public static final String FULLSCREEN_URL = "https://" + hostName + "/nearby/fullscreen.php";
    /**
     * Like every hostName-based address here, this string is computed during class initialization
     * from the hostName value at that moment. Assigning hostName afterwards leaves this and the
     * other built constants unchanged.
     */
    public static final String FULLSCREEN_MESSAGE_LIST_URL = "https://" + hostName + "/nearby/fullscreen/messagelist.php";

    /**
     * 系统相关请求接口
     */
    public static final String INIT_URL = "https://" + hostName + "/sys/init.php";
    /**
     * Nested one directory below INIT_URL's file under sys. The two are distinct endpoints and are
     * not interchangeable.
     */
    public static final String INIT_ABC_URL = "https://" + hostName + "/sys/init/abc.php";
    public static final String GET_NEW_EXT_URL = "https://" + hostName + "/sys/ext/get_new.php";

    /**
     * 第三方登录信息请求接口
     */
    public static final String WEIXIN_ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";
    /**
     * The WeChat OAuth addresses are complete literals that do not use hostName. Refresh_token
     * sits beside the access_token address under the same sns/oauth2 path.
     */
    public static final String WEIXIN_REFRESH_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/refresh_token";
    public static final String WEIXIN_USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo";

    /**
     * Back on hostName after the WeChat group. The openid login endpoint sits under user, next to
     * the login and register paths further down.
     */
    public static final String OPENID_LOGIN_URL = "https://" + hostName + "/user/openid_login.php";
    public static final String LIVE_VIDEO_ROOM_URL = "https://" + hostName + "/nearby/live/video_room.php";
    public static final String LIVE_VOICE_ROOM_URL = "https://" + hostName + "/nearby/live/live_voice_room.php";

    public static final String ACCOST_URL = "https://" + hostName + "/user/accost.php";

    /**
     * The call-record endpoint is the file whose directory holds VIDEO_CDR_HISTORY_URL in the
     * nearby group further down.
     */
    public static final String VIDEO_CDR_URL =  "https://" + hostName + "/video/cdr.php";

    public static final String VIDEO_STREAM_URL = "https://" + hostName + "/video/stream.php";
    public static final String VIDEO_VERIFY_URL = "https://" + hostName + "/video/videoverify.php";
    public static final String VIDEO_JOIN_URL = "https://" + hostName + "/video/join.php";
    public static final String VIDEO_JOIN_AUDIO_URL = "https://" + hostName + "/video/joinaudio.php";
    public static final String VIDEO_SESSION_URL = "https://" + hostName + "/video/session.php";
    /**
     * Unlike VIDEO_SESSION_URL on the line above, this path has no video directory and points at
     * session.php at the server root.
     */
    public static final String VIDEO_SESSION_ALT_URL = "https://" + hostName + "/session.php";
    /**
     * Nested under video/session, one level below the file that VIDEO_SESSION_URL names.
     */
    public static final String VIDEO_SESSION_CDR_VERIFY_URL =  "https://" + hostName + "/video/session/cdr_verify.php";
    public static final String VIDEO_CREATE_ROOM_URL = "https://" + hostName + "/video/createroom.php";
    public static final String VERIFY_CODE_URL = "https://" + hostName + "/user/verifycode.php";
    public static final String REGISTER_URL = "https://" + hostName + "/user/register.php";
    public static final String LOGIN_URL = "https://" + hostName + "/user/login.php";
    public static final String QUICK_LOGIN_URL = "https://" + hostName + "/user/quicklogin.php";
    /**
     * The ordinary and dating reset-password paths differ only in the login versus dating_login
     * directory, so choosing the wrong constant reaches the other flow's endpoint.
     */
    public static final String RESET_PASSWORD_URL = "https://" + hostName + "/user/login/reset_passwd.php";
    public static final String DATING_RESET_PASSWORD_URL = "https://" + hostName + "/user/dating_login/reset_passwd.php";

    public static final String UPDATE_USER_URL = "https://" + hostName + "/user/update.php";
    public static final String VIEW_INFO_URL = "https://" + hostName + "/user/viewinfo.php";
    public static final String BANNER_URL = "https://" + hostName + "/user/banner.php";
    /**
     * This pair of follow endpoints sits under user. NEARBY_ADD_FOLLOW_URL and
     * NEARBY_DEL_FOLLOW_URL use the nearby directory instead, so the two pairs are separate
     * endpoints.
     */
    public static final String ADD_FOLLOW_URL = "https://" + hostName + "/user/addfollow.php";
    public static final String DEL_FOLLOW_URL = "https://" + hostName + "/user/delfollow.php";


    /**
     * 在线相关请求接口
     */
    public static final String NEARBY_CHAT_REQUEST_URL = "https://" + hostName + "/nearby/chatrequest.php";
    public static final String NEARBY_SEARCH_URL =  "https://" + hostName + "/nearby/search.php";
    /**
     * Holds the same string as NEARBY_SEARCH_INDEX_TOP_URL further down. Each field is initialized
     * on its own, so editing one path leaves the other as it was.
     */
    public static final String NEARBY_SEARCH_TOP_URL =  "https://" + hostName + "/nearby/search/index_top.php";
    public static final String SECURITY_STAFF_WARNING_URL =   "https://" + hostName + "/nearby/securitystaff/warning.php";
    public static final String SECURITY_STAFF_SHUT_DOWN_URL =  "https://" + hostName + "/nearby/securitystaff/shut_down.php";
    public static final String LIVE_ROOM_RECOMMEND_URL =  "https://" + hostName + "/nearby/liveroomrecommend.php";
    public static final String LIVE_END_BROADCAST_URL =  "https://" + hostName + "/nearby/live/endbroadcast.php";
    /**
     * Live sends go to chatroom/live_send, a different file from CHATROOM_SEND_URL further down in
     * the same chatroom directory.
     */
    public static final String CHATROOM_LIVE_SEND_URL =  "https://" + hostName + "/nearby/chatroom/live_send.php";
    public static final String LIVE_ADD_VOICE_URL =  "https://" + hostName + "/nearby/live/add_voice.php";
    public static final String LIVE_SAVE_VOICE_URL =  "https://" + hostName + "/nearby/live/save_voice.php";
    public static final String LIVE_CANCEL_VIDEO_URL =  "https://" + hostName + "/nearby/live/cancel_video.php";
    public static final String SECURITY_STAFF_KICKOUT_VOICE_URL =  "https://" + hostName + "/nearby/securitystaff/kickout_voice.php";
    public static final String BLOG_UNLOCK_URL =  "https://" + hostName + "/nearby/blogs/unlock.php";
    public static final String BLOG_COMMENTS_URL =  "https://" + hostName + "/nearby/blogs/comments.php";
    public static final String BLOG_ADD_COMMENT_URL =  "https://" + hostName + "/nearby/blogs/add_comments.php";
    public static final String BLOG_NEW_COMMENTS_URL =  "https://" + hostName + "/nearby/blogs/new_comments.php";
    public static final String BLOG_NEW_BLOGS_URL =  "https://" + hostName + "/nearby/blogs/new_blogs";
    public static final String CLUB_LIST_URL =  "https://" + hostName + "/nearby/club/club_list.php";
    public static final String CLUB_URL =  "https://" + hostName + "/nearby/club.php";
    public static final String CLUB_SEND_URL =  "https://" + hostName + "/nearby/club/club_send.php";
    public static final String LIVE_CONNECT_URL =  "https://" + hostName + "/nearby/live/connect.php";
    public static final String LIVE_LOCATION_LOCK_URL =  "https://" + hostName + "/nearby/live/location_lock.php";
    public static final String LIVE_BAN_SPEAK_URL =  "https://" + hostName + "/nearby/live/ban_speak.php";
    public static final String LIVE_UP_JOIN_ROOM_URL =  "https://" + hostName + "/nearby/live/upjoinroom.php";
    public static final String LIVE_TOGGLE_URL =  "https://" + hostName + "/nearby/live/toggle.php";
    /**
     * Freeze and unfreeze each have an action endpoint and a user endpoint, making four paths
     * under nearby/securitystaff.
     */
    public static final String SECURITY_STAFF_FREEZE_ACTION_URL =  "https://" + hostName + "/nearby/securitystaff/freeze_action.php";
    public static final String SECURITY_STAFF_FREEZE_USER_URL =  "https://" + hostName + "/nearby/securitystaff/freeze_user.php";
    public static final String SECURITY_STAFF_UNFREEZE_ACTION_URL =  "https://" + hostName + "/nearby/securitystaff/unfreeze_action.php";
    public static final String SECURITY_STAFF_UNFREEZE_USER_URL =  "https://" + hostName + "/nearby/securitystaff/unfreeze_user.php";
    public static final String CLUB_GET_PARTY_URL =  "https://" + hostName + "/nearby/club/get_party.php";
    public static final String CLUB_CREATE_URL =  "https://" + hostName + "/nearby/club/create_club.php";
    public static final String CHATROOM_SEND_URL =  "https://" + hostName + "/nearby/chatroom/send.php";
    public static final String CHATROOM_INIT_URL =  "https://" + hostName + "/nearby/chatroom/init.php";
    public static final String CHATROOM_ROOMS_URL =  "https://" + hostName + "/nearby/chatroom/rooms.php";
    public static final String MY_GROWTH_URL =  "https://" + hostName + "/user/mygrowth.php";
    /**
     * The invite-credit path is a subdirectory of the file that MY_GROWTH_URL names.
     */
    public static final String MY_GROWTH_INVITE_CREDIT_URL =  "https://" + hostName + "/user/mygrowth/invite_user_credit.php";
    public static final String CLUB_KICK_URL =  "https://" + hostName + "/nearby/club/kick_club.php";
    public static final String CLUB_INVITE_LIST_URL =  "https://" + hostName + "/nearby/club/invite_list.php";
    public static final String CLUB_QUIT_URL =  "https://" + hostName + "/nearby/club/quit_club.php";
    public static final String CLUB_DISBAND_URL =  "https://" + hostName + "/nearby/club/disband_club.php";
    public static final String CLUB_UPDATE_URL =  "https://" + hostName + "/nearby/club/update_club.php";
    public static final String CLUB_MEMBER_BAN_URL =  "https://" + hostName + "/nearby/club/club_member_ban.php";
    public static final String CLUB_MEMBER_UNBIND_URL =  "https://" + hostName + "/nearby/club/club_member_unbind.php";
    public static final String CLUB_SESSION_DATA_URL =  "https://" + hostName + "/nearby/club/club_session_data.php";
    public static final String CLUB_CONNECT_URL =  "https://" + hostName + "/nearby/club/club_connect.php";
    /**
     * Connect and disconnect are separate files in nearby/club, and CLUB_CONNECT_ASK_URL,
     * CLUB_CONNECT_APPLYS_URL and CLUB_DEAL_ASK_URL further down are also separate files there.
     */
    public static final String CLUB_DISCONNECT_URL =  "https://" + hostName + "/nearby/club/club_disconnect.php";

    public static final String CLUB_RANK_URL =  "https://" + hostName + "/nearby/club/club_rank.php";
    public static final String CLUB_AV_TOGGLE_URL =  "https://" + hostName + "/nearby/club/av_on_off.php";
    public static final String CLUB_MEMBER_LIST_URL = "https://" + hostName + "/nearby/club/get_member_list.php";
    public static final String CLUB_ACTIVE_USERS_URL = "https://" + hostName + "/nearby/club/active_users.php";
    /**
     * quit_club2 is a different file from CLUB_QUIT_URL's quit_club, so the two constants reach
     * different endpoints.
     */
    public static final String CLUB_QUIT2_URL =  "https://" + hostName + "/nearby/club/quit_club2.php";
    public static final String CLUB_LOCATION_LOCK_URL = "https://" + hostName + "/nearby/club/location_lock.php";
    public static final String CLUB_UPDATE_NOTICE_URL = "https://" + hostName + "/nearby/club/update_notice.php";
    public static final String CLUB_VIEW_NOTICE_URL = "https://" + hostName + "/nearby/club/view_notice.php";
    public static final String CLUB_CONNECT_ASK_URL =  "https://" + hostName + "/nearby/club/connect_ask.php";
    public static final String CLUB_CONNECT_APPLYS_URL = "https://" + hostName + "/nearby/club/connect_applys.php";
    public static final String CLUB_DEAL_ASK_URL =  "https://" + hostName + "/nearby/club/deal_ask.php";
    public static final String CLUB_CANCEL_ASK_URL =  "https://" + hostName + "/nearby/club/cancel_ask";
    public static final String SECURITY_MENU_URL = "https://" + hostName + "/nearby/securitymenu.php";
    public static final String CLUB_CHOOSE_URL =  "https://" + hostName + "/nearby/club/choose_club.php";
    public static final String CLUB_CLUB_VIEW_INVITE_URL =  "https://" + hostName + "/nearby/club/view_invite.php";
    public static final String CLUB_CLUB_INVITE_URL =  "https://" + hostName + "/nearby/club/invite_club.php";
    public static final String CLUB_INFO_URL =  "https://" + hostName + "/nearby/club/get_club_info.php";
    /**
     * BLOGS_URL names the file whose nearby/blogs directory holds the detail, praise, upload, add,
     * delete and comment paths defined elsewhere in this class.
     */
    public static final String BLOGS_URL =  "https://" + hostName + "/nearby/blogs.php";

    /**
     * 个人中心相关请求接口
     */
    public static final String FOLLOW_LIST_URL = "https://" + hostName + "/user/followlist.php";
    public static final String CHARM_DESC_URL = "https://" + hostName + "/user/meili_desc.php";
    public static final String WEALTH_DESC_URL = "https://" + hostName + "/user/caifu_desc.php";
    public static final String TOP_USERS_URL = "https://" + hostName + "/user/topusers.php";
    /**
     * Same string as TOP_USERS_URL on the line above. Each field is built on its own, so both must
     * be edited if they are to stay equal.
     */
    public static final String TOP_USERS_ALT_URL = "https://" + hostName + "/user/topusers.php";
    public static final String VIP_SHOP_URL = "https://" + hostName + "/pay/vipshop.php";
    public static final String MY_GUARDIAN_URL = "https://" + hostName + "/user/myguardian.php";
    public static final String GUARD_LIST_URL = "https://" + hostName + "/user/guardlist.php";

    public static final String POLICY_URL =  "https://" + hostName + "/help/policy";
    public static final String PRIVACY_URL =  "https://" + hostName + "/help/privacy.php";
    public static final String BLACKLIST_URL =  "https://" + hostName + "/user/blacklist.php";
    public static final String MEDALS_URL =  "https://" + hostName + "/user/medals.php";
    public static final String TASK_CENTER_URL =  "https://" + hostName + "/user/task_center.php";
    public static final String SAY_HELLO_LIST_URL =  "https://" + hostName + "/user/accost/sayhello_list.php";
    public static final String SAY_HELLO_DELETE_URL =  "https://" + hostName + "/user/accost/sayhello_delete.php";
    public static final String SAY_HELLO_ADD_URL =  "https://" + hostName + "/user/accost/sayhello_add.php";
    /**
     * The view-list path sits in a subdirectory of the file that FOLLOW_LIST_URL names, as does
     * FOLLOW_LIST_JSON_URL further down.
     */
    public static final String FOLLOW_VIEW_LIST_URL =  "https://" + hostName + "/user/followlist/viewlist.php";
    public static final String FANS_LIST_PADDED_URL =  "https://" + hostName + "/user/funslist.php ";
    public static final String FOLLOW_LIST_PADDED_URL =  "https://" + hostName + "/user/followlist.php ";
    public static final String VIP_LEVEL_URL =  "https://" + hostName + "/pay/huiyuan.php?level= ";
    public static final String MY_ACCOUNT_URL =  "https://" + hostName + "/pay/myaccount.php";
    /**
     * The plain history file has no type query. The next two constants name the same file with a
     * type parameter already added.
     */
    public static final String PAY_HISTORY_URL =  "https://" + hostName + "/pay/history.php";
    public static final String PAY_HISTORY_GOLD_URL =  "https://" + hostName + "/pay/history.php?type=gold ";
    public static final String PAY_HISTORY_POINTS_URL =  "https://" + hostName + "/pay/history.php?type=jifen ";
    public static final String NEW_GUIDE_URL =  "https://" + hostName + "/help/new_guide.php ";
    /**
     * Logout sits under user beside the login and register endpoints defined above.
     */
    public static final String LOGOUT_URL = "https://" + hostName + "/user/logout.php";
    public static final String QINGMI_URL =  "https://" + hostName + "/user/qingmi.php ";
    public static final String QINGMI_DELETE_URL =  "https://" + hostName + "/user/qingmi/delete.php ";

    /**
     * blogs 相关请求接口
     */
    public static final String BLOG_DETAIL_URL = "https://" + hostName + "/nearby/blogs/detail.php";
    public static final String BLOG_PRAISE_URL = "https://" + hostName + "/nearby/blogs/praise.php";
    public static final String BLOG_UPLOAD_URL = "https://" + hostName + "/nearby/blogs/upload.php";
    /**
     * The report upload sits under nearby/report, beside REPORT_URL two lines below, rather than
     * under blogs like its neighbors.
     */
    public static final String REPORT_UPLOAD_URL = "https://" + hostName + "/nearby/report/upload.php";
    public static final String BLOG_ADD_URL = "https://" + hostName + "/nearby/blogs/add.php";
    /**
     * Holds the same string as NEARBY_REPORT_URL in the nearby group. The two are separate fields,
     * so a change to one is not reflected in the other.
     */
    public static final String REPORT_URL = "https://" + hostName + "/nearby/report.php";
    public static final String BLOG_DELETE_URL =  "https://" + hostName + "/nearby/blogs/delete.php";

    /**
     * 支付相关请求接口
     */
    public static final String ORDER_URL = "https://" + hostName + "/pay/order.php";

    public static final String PAY_NOTIFY_URL = "https://" + hostName + "/pay/notify.php";
    public static final String WITHDRAW_URL = "https://" + hostName + "/pay/withdraw.php";
    /**
     * The prepay request sits two directories deeper than ORDER_URL, under pay/web_order, so the
     * two order-related constants are not interchangeable.
     */
    public static final String PREPAY_REQUEST_URL =  "https://" + hostName + "/pay/web_order/prepay_request.php";

    public static final String DATING_ALBUM_PHOTO_SET_URL =  "https://" + hostName + "/user/dating_album_photo/set.php";
    public static final String RED_PACKET_DETAILS_URL =  "https://" + hostName + "/user/getredpacket/getpacketdetails.php";
    /**
     * The error-log upload shares the user/upload directory with UPLOAD_IMAGE_VIDEO_URL, and both
     * sit below the file that UPLOAD_URL names.
     */
    public static final String ERROR_LOG_UPLOAD_URL =  "https://" + hostName + "/user/upload/err_log.php";
    public static final String FOLLOW_LIST_JSON_URL =  "https://" + hostName + "/user/followlist/json.php";
    /**
     * 设置相关请求接口
     */

    public static final String DATING_UPLOAD_URL =  "https://" + hostName + "/user/dating_upload.php";
    /**
     * Points at supei.php inside the user/supei directory, whose other files make up the supei
     * group further down.
     */
    public static final String SUPEI_URL =  "https://" + hostName + "/user/supei/supei.php";
    /**
     * Reading and writing settings use separate files. The video and audio fee lines below follow
     * the same split, with one rate path and one set path each.
     */
    public static final String SETTING_GET_URL = "https://" + hostName + "/setting/get.php";
    public static final String SETTING_SET_URL = "https://" + hostName + "/setting/set.php";
    public static final String VIDEO_FEE_RATE_URL = "https://" + hostName + "/setting/videofeerate.php";
    public static final String SET_VIDEO_FEE_URL = "https://" + hostName + "/setting/setvideofee.php";
    public static final String AUDIO_FEE_RATE_URL = "https://" + hostName + "/setting/audiofeerate.php";
    public static final String SET_AUDIO_FEE_URL = "https://" + hostName + "/setting/setaudiofee.php";
    public static final String FEEDBACK_URL =  "https://" +  hostName + "/setting/feedback.php";
    public static final String GIFT_SHOP_URL = "https://" + hostName + "/gift/giftshop.php";


    /**
     * 附近主页相关请求接口
     */
    public static final String UPLOAD_URL = "https://" + hostName + "/user/upload.php";
    public static final String UPLOAD_IMAGE_VIDEO_URL = "https://" + hostName + "/user/upload/image_video.php";
    /**
     * Same string as NEARBY_SEARCH_TOP_URL earlier, kept as a separately initialized field.
     */
    public static final String NEARBY_SEARCH_INDEX_TOP_URL =  "https://" + hostName + "/nearby/search/index_top.php";
    public static final String NEARBY_FOLLOW_LIST_URL =  "https://" + hostName + "/nearby/followlist.php";
    public static final String NEARBY_FANS_URL =  "https://" + hostName + "/nearby/funs.php";
    public static final String NEARBY_ADD_FOLLOW_URL =  "https://" + hostName + "/nearby/addfollow.php";
    public static final String NEARBY_DEL_FOLLOW_URL =  "https://" + hostName + "/nearby/delfollow.php";
    /**
     * Gift endpoints live under the gift directory. GET_GIFTS_URL is nested inside the giftshop
     * file's directory, below the path that GIFT_SHOP_URL names.
     */
    public static final String USER_GIFT_URL = "https://" + hostName + "/gift/usergift.php";
    public static final String VIDEO_CDR_HISTORY_URL = "https://" + hostName + "/video/cdr/history.php";
    public static final String GET_GIFTS_URL = "https://" + hostName + "/gift/giftshop/getGifts.php";
    public static final String NEARBY_SEARCH_FILTER_URL =  "https://" + hostName + "/nearby/search/filter.php";
    public static final String NEARBY_DEL_FANS_URL =  "https://" + hostName + "/nearby/delfuns.php";
    public static final String NEARBY_REPORT_URL =  "https://" + hostName + "/nearby/report.php";
    public static final String NEARBY_BLOCKED_URL =  "https://" + hostName + "/nearby/blocked.php";
    public static final String NEARBY_UNBLOCK_URL =  "https://" + hostName + "/nearby/unblock.php";
    /**
     * Shares the nearby/fullscreen directory with FULLSCREEN_MESSAGE_LIST_URL, under the file that
     * FULLSCREEN_URL names.
     */
    public static final String FULLSCREEN_SAY_HELLO_URL =  "https://" + hostName + "/nearby/fullscreen/say_hello.php";

    /**
     * Live 相关请求接口
     */
    public static final String LIVE_JOIN_ROOM_URL =  "https://" + hostName + "/nearby/live/joinroom.php";
    /**
     * The live list file sits directly under nearby, while the other live endpoints in this group
     * sit in nearby/live.
     */
    public static final String LIVE_LIST_URL =  "https://" + hostName + "/nearby/livelist.php";
    public static final String LIVE_INIT_CHECK_URL =  "https://" + hostName + "/nearby/live/initcheck.php";
    public static final String LIVE_REAL_NAME_AUTH_URL =  "https://" + hostName + "/nearby/live/realnameauth.php";
    public static final String LIVE_START_URL =  "https://" + hostName + "/nearby/live/start.php";
    public static final String LIVE_SESSION_DATA_URL =  "https://" + hostName + "/nearby/live/sessiondata.php";
    public static final String LIVE_ROOM_RANK_URL =  "https://" + hostName + "/nearby/live/roomrank.php";
    public static final String LIVE_ONLINE_USERS_URL = "https://" + hostName + "/nearby/live/onlineusers.php";
    /**
     * Names the file whose nearby/securitystaff directory holds the add, del, kickout and disabled
     * paths below, plus the warning, freeze and shut-down paths defined earlier.
     */
    public static final String SECURITY_STAFF_URL = "https://" + hostName + "/nearby/securitystaff.php";
    public static final String SECURITY_STAFF_ADD_URL = "https://" + hostName + "/nearby/securitystaff/add.php";
    public static final String SECURITY_STAFF_DEL_URL = "https://" + hostName + "/nearby/securitystaff/del.php";
    public static final String SECURITY_STAFF_KICKOUT_URL = "https://" + hostName + "/nearby/securitystaff/kickout.php";
    public static final String SECURITY_STAFF_DISABLED_URL = "https://" + hostName + "/nearby/securitystaff/disabled.php";

    /**
     * pay 相关请求接口
     */
    public static final String SHOP_URL =  "https://" + hostName + "/pay/shop.php";
    public static final String QUICK_LIST_URL =  "https://" + hostName + "/pay/quicklist.php";
    public static final String GUARD_HELP_URL =  "https://" + hostName + "/user/guardhelp.php";
    /**
     * Ends with an empty userid query parameter, so text appended to the string becomes that
     * parameter's value. For example, appending 42 gives a query of userid=42.
     */
    public static final String GUARD_DETAIL_URL =  "https://" + hostName + "/user/guarddetail.php?userid=";
    public static final String FANS_LIST_URL =  "https://" + hostName + "/user/funslist.php";
    public static final String GUARD_QUERY_URL =  "https://" + hostName + "/user/guardquery.php";
    /**
     * RED_PACKET_URL names the file whose getredpacket directory holds OPEN_PACKET_URL and
     * RED_PACKET_DETAILS_URL. PUT_PACKETS_URL sits beside it directly under user.
     */
    public static final String RED_PACKET_URL =  "https://" + hostName + "/user/getredpacket.php";
    public static final String PUT_PACKETS_URL =  "https://" + hostName + "/user/putpackets.php";
    public static final String OPEN_PACKET_URL =  "https://" + hostName + "/user/getredpacket/openpacket.php";

    /**
     * box 相关请求的接口
     */
    public static final String BOX_OPEN_URL =  "https://" + hostName + "/user/box/openBoxApi";
    /**
     * Shares the user/box directory with BOX_OPEN_URL. The friend endpoints that follow sit in
     * user/friends instead.
     */
    public static final String BOX_IS_OPEN_URL =  "https://" + hostName + "/user/box/boxIsOpen";
    public static final String MY_FRIEND_URL =  "https://" + hostName + "/user/friends/myfriend.php";
    public static final String SET_YOUNG_URL =  "https://" + hostName + "/user/setyoung/set.php";
    public static final String FRIEND_ADD_URL =  "https://" + hostName + "/user/friends/add.php";
    public static final String FRIEND_DEL_URL =  "https://" + hostName + "/user/friends/del.php";
    /**
     * Adding and reading a remark name are separate files, so writing one and then reading it back
     * takes two requests to different constants.
     */
    public static final String FRIEND_ADD_REMARK_NAME_URL =  "https://" + hostName + "/user/friends/addremarkname.php";
    public static final String FRIEND_GET_REMARK_NAME_URL =  "https://" + hostName + "/user/friends/getremarkname.php";

    /**
     * supei 相关请求接口
     */
    public static final String SUPEI_INDEX_URL =  "https://" + hostName + "/user/supei/index.php";
    /**
     * Creating a room, starting, quitting and dealing each use a separate file under user/supei,
     * alongside SUPEI_INDEX_URL.
     */
    public static final String SUPEI_CREATE_ROOM_URL =  "https://" + hostName + "/user/supei/createroom.php";
    public static final String SUPEI_START_URL =  "https://" + hostName + "/user/supei/start_supei.php";
    public static final String SUPEI_QUIT_URL =  "https://" + hostName + "/user/supei/quit_supei.php";
    public static final String SUPEI_DEAL_URL =  "https://" + hostName + "/user/supei/deal_supei";
    /**
     * The random-name path sits under user/rand, outside the supei directory that the rest of this
     * group shares.
     */
    public static final String RANDOM_NAME_URL =  "https://" + hostName + "/user/rand/randName";


    /**
     *  广告 相关请求接口
     */
    public static final String AD_REWARD_URL =  "https://" + hostName + "/ad/csj/getreward.php";
    /**
     * Share and its description both sit under pay, with the description nested in a subdirectory
     * of the file that SHARE_URL names.
     */
    public static final String SHARE_URL =  "https://" + hostName + "/pay/share.php";
    public static final String SHARE_DESCRIPTION_URL =  "https://" + hostName + "/pay/share/description.php";
    public static final String INCOME_URL =  "https://" + hostName + "/pay/income.php";

    /**
     * 清蜜 相关请求接口
     */
    public static final String SET_PRIVACY_URL =  "https://" + hostName + "/setting/setprivacy.php";
    /**
     * Both clear_unreadmsgnum endpoints use the same file name and differ only in the qingmi
     * versus friends directory, so each clears through its own path.
     */
    public static final String QINGMI_CLEAR_UNREAD_URL =  "https://" + hostName + "/user/qingmi/clear_unreadmsgnum.php ";
    public static final String FRIEND_CLEAR_UNREAD_URL =  "https://" + hostName + "/user/friends/clear_unreadmsgnum.php ";
}
