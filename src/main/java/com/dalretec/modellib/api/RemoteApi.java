/*
 * Builds a static client over the UserApi and NearbyApi services from ApiFactory.service. It
 * covers login, profile, uploads, banners, red packets, rooms and wallet actions. Each response
 * goes through ResultTransformer.getInstance to come out as a typed model in an RxJava Single or
 * Flowable. Signed calls take a device string from RequestUtil.encryptedUserInfo, Base64-encode
 * credentials where listed, and pass alternating name/value pairs to RequestUtil.signParams, so
 * the signature covers the values actually sent. The login user and profile are kept through
 * UserDataStore, and profile updates rewrite that cached copy only after the server call succeeds.
 * Banners are cached per position in the default Realm and can be replayed before the network
 * result.
 */
package com.dalretec.modellib.api;

import android.content.ContentResolver;
import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.belbezo.baselibs.ContextHolder;
import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.data.model.FriendRealm;
import com.dalretec.modellib.data.model.GiftConfig;
import com.dalretec.modellib.data.model.LoginUser;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.PageData;
import com.dalretec.modellib.data.model.RandomBoxPrizeResult;
import com.dalretec.modellib.data.model.ReWard;
import com.dalretec.modellib.data.model.RedPacketDetail;
import com.dalretec.modellib.data.model.RedPacketInfo;
import com.dalretec.modellib.data.model.RedPacketResult;
import com.dalretec.modellib.data.model.ResponseExtra;
import com.dalretec.modellib.data.model.RoomInfo;
import com.dalretec.modellib.data.model.ShareInfo;
import com.dalretec.modellib.data.model.ConfigInfo;
import com.dalretec.modellib.data.model.Wallet;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.data.model.VideoInvite;
import com.dalretec.modellib.data.model.VipRecharge;
import com.dalretec.modellib.data.model.Account;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.Notice;
import com.dalretec.modellib.data.model.gift.GiftItem;
import com.dalretec.modellib.data.model.gift.GiftPage;
import com.dalretec.modellib.data.model.msg.RandomBoxCheckInfo;
import com.dalretec.modellib.data.store.UserDataStore;
import com.dalretec.modellib.net.api.NearbyApi;
import com.dalretec.modellib.net.api.UserApi;
import com.dalretec.modellib.net.result.CommonResponse;
import com.dalretec.modellib.net.result.ResultTransformer;
import com.dalretec.modellib.util.PreferenceUtil;
import com.dalretec.modellib.util.RequestUtil;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.reactivestreams.Publisher;

import static com.dalretec.modellib.net.ApiFactory.service;
import static com.dalretec.modellib.net.result.ResultTransformer.getInstance;

/**
 * 与服务端交流的api  (静态调用)
 */

public class RemoteApi {

    private static LoginUser loginUser;

    private static CurrentUser userProfile;

    public interface Types {
        int ONE = 1, TWO = 2, THREE = 3;
    }

    /**
     * Reads through UserDataStore on every call rather than from the static field above, so the
     * result reflects whatever was last saved there.
     */
    public static LoginUser getLoginUser() {
        return UserDataStore.getInstance().loadLoginUser();
    }

    public static void setLoginUser(LoginUser loginUser) {
        UserDataStore.getInstance().saveLoginUser(loginUser);
    }

    public static CurrentUser getUserProfile() {
        return UserDataStore.getInstance().loadUserProfile();
    }

    /**
     * extra comes from a server response and is stored alongside the profile; the one-argument
     * overload below passes null for it.
     */
    public static void saveUserProfile(CurrentUser userProfile, ResponseExtra extra) {
        UserDataStore.getInstance().saveUserProfile(userProfile, extra);
    }

    public static void saveUserProfile(CurrentUser userProfile) {
        saveUserProfile(userProfile, null);
    }

    /**
     * The signed names differ from the parameter names: uuid is signed as devicetoken,
     * profileImage as iconurl and nickname as name. Unlike loginByUserIdPassword, the returned
     * LoginUser is not stored here, so the caller must call setLoginUser.
     */
    public static Single<LoginUser> thirdPartyLogin(String uuid, String openType, String openId,
                                              String unionId, String nickname, int gender, String profileImage) {
        // The same device string is both signed and sent, so it is computed once and reused.
        String device = RequestUtil.encryptedUserInfo();
        String sign = RequestUtil.signParams("devicetoken", uuid,
                "gender", gender, "iconurl", profileImage, "name", nickname,
                "device", device, "openid", openId, "unionid", unionId, "type", openType);

        return service(UserApi.class)
                .openIdLogin(openType, openId, unionId, nickname, gender, profileImage, uuid, device,
                        sign)
                .compose(getInstance(LoginUser.class));

    }

    /**
     * 用token登录
     */
    public static Single<LoginUser> loginByToken(String token, String uuid) {
        // Signs logintoken, devicetoken and device in that order; quickLogin receives the same
        // three values plus the sign.
        String device = RequestUtil.encryptedUserInfo();
        String sign = RequestUtil.signParams("logintoken", token, "devicetoken", uuid,
                "device", device);
        return service(UserApi.class).quickLogin(token, uuid, device, sign)
                .compose(getInstance(LoginUser.class));

    }

    /**
     * 获取用户资料  并缓存
     */
    public static Single<CurrentUser> fetchAndCacheUserProfile(String userId) {

        // Runs only after the profile request succeeds, so a failed request leaves the stored
        // profile and preferences untouched.
        return requestUserProfile(userId).doOnSuccess(new Consumer<CurrentUser>() {
            @Override
            public void accept(CurrentUser currentUser) throws Exception {
                RemoteApi.saveUserProfile(currentUser);

                // Preferences are cleared after every successful fetch, not only on the first one;
                // the profile has already been saved by then.
                PreferenceUtil.clearAll();
            }
        });
    }

    /**
     * getUserInfoByName is looked up by id here (first argument) and by username in
     * fetchProfileByNumber (second argument); the unused key is passed as null.
     */
    public static Single<CurrentUser> requestUserProfile(String userId) {
        return service(UserApi.class)
                .getUserInfoByName(userId, null)
                .compose(getInstance(CurrentUser.class));
    }

    /**
     * The fixed "group" argument, together with chatId and roomId, asks for the member's profile
     * as seen inside a group chat or room.
     */
    public static Single<CurrentUser> fetchGroupProfile(String memberId, String chatId, String roomId) {
        return service(UserApi.class)
                .getUserInfoView(memberId, null, chatId, roomId, "group")
                .compose(getInstance(CurrentUser.class));

    }

    /**
     * 搜索某人的资料
     */
    public static Single<CurrentUser> fetchProfileByNumber(String username) {
        return service(UserApi.class)
                .getUserInfoByName(null, username)
                .compose(getInstance(CurrentUser.class));
    }

    public static Flowable<List<FriendRealm>> fetchMemberList(int page, int limit,
                                                       String keyword, String key,
                                                       String selected, int createTime, int orderType) {
        // A TypeToken keeps the List<FriendRealm> element type at runtime so the transformer can
        // build a typed list; toFlowable emits that one list and then completes.
        return service(NearbyApi.class).getMemberList(page, limit, keyword, key, selected, createTime, orderType)
                .compose(getInstance(new TypeToken<List<FriendRealm>>() {
                }.getType()))
                .toFlowable();
    }

    public static Single<CommonResponse> addFollow(String toUid) {
        return service(UserApi.class).addFollow(toUid).compose(getInstance(CommonResponse.class));
    }

    public static Single<CommonResponse> deleteFollow(String toUid) {
        return service(UserApi.class).deleteFollow(toUid)
                .compose(getInstance(CommonResponse.class));
    }

    /**
     * Clears both the static copies and the Realm records. Realm.executeTransaction runs
     * synchronously, so the records are gone before this method returns.
     */
    public static void clearCachedUser() {
        loginUser = null;
        userProfile = null;
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Only the first LoginUser and the first CurrentUser found are deleted; each null
                // check covers the case where nothing was stored.
                LoginUser loginUser = realm.where(LoginUser.class).findFirst();
                if (loginUser != null) loginUser.deleteFromRealm();
                CurrentUser currentUser = realm.where(CurrentUser.class).findFirst();
                if (currentUser != null) currentUser.deleteFromRealm();
            }
        });
        // Balances Realm.getDefaultInstance above; each open instance must be closed on the same
        // thread.
        realm.close();
    }

    public static Single<String> uploadImage(String imagePath) {
        File imageFile = new File(imagePath);
        Uri imageUri = Uri.fromFile(imageFile);
        ContentResolver cr = ContextHolder.getContext().getContentResolver();
        String ext = cr.getType(imageUri);
        if (ext == null) ext = "image/*";
        RequestBody fileBody =
                RequestBody.create(MediaType.parse(ext), imageFile);
        // The form field name "image" and the file's own name are what the server sees. The file
        // is read when the request body is written, not at this point.
        MultipartBody.Part part =
                MultipartBody.Part.createFormData("image", imageFile.getName(),
                        fileBody);
        return service(UserApi.class).uploadFile(part)
                .compose(getInstance(new TypeToken<Map<String, String>>() {
                }.getType()))
                .map(new Function<Map<String, String>, String>() {
                    @Override
                    public String apply(Map<String, String> map) throws Exception {
                        // The URL is read from the "iconurl_l" key. If the key is absent, map.get
                        // returns null, and RxJava 2 turns a null from map into a
                        // NullPointerException error for the subscriber.
                        return map.get("iconurl_l");
                    }
                });
    }

    /**
     * 上传视频用的api
     */
    public static Single<String> uploadVideo(String imagePath) {
        File imageFile = new File(imagePath);
        Uri imageUri = Uri.fromFile(imageFile);
        ContentResolver cr = ContextHolder.getContext().getContentResolver();
        String ext = cr.getType(imageUri);
        if (ext == null) ext = "video/*";
        RequestBody fileBody = RequestBody.create(MediaType.parse(ext), imageFile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("video", imageFile.getName(),
                fileBody);

        return service(UserApi.class).uploadImageVideo(part).compose(getInstance(new TypeToken<Map<String, String>>() {
        }.getType())).map(new Function<Map<String, String>, String>() {
            @Override
            public String apply(Map<String, String> stringStringMap) throws Exception {
                // This endpoint's URL is read from "iconurl" rather than "iconurl_l"; a missing
                // key ends the Single with a NullPointerException error.
                return stringStringMap.get("iconurl");
            }
        });
    }

    //更新图片或者视频
    public static Single<UserUpdateResp> updateProfilePair(final String image, final String video) {
        // Both URLs are written to the cached profile only after the server accepts them. If no
        // profile is cached, nothing local changes.
        return service(UserApi.class).updateMediaUrls(image, video)
                .compose(getInstance(UserUpdateResp.class)).doOnSuccess(new Consumer<UserUpdateResp>() {
                    @Override
                    public void accept(UserUpdateResp userUpdateResp) throws Exception {
                        CurrentUser user = getUserProfile();
                        if (user != null) {
                            user.setCoverUrl(image);
                            user.setVideoUrl(video);
                            saveUserProfile(user);
                        }
                    }
                });
    }


    /**
     * 更新用户数据
     */
    public static Single<UserUpdateResp> updateNickname(final String nickname) {
        // updateProfile takes (nickname, birthday, gender, signature, image, video/sdimage, extra)
        // by position; null marks a field that is not being changed. Here only the first slot is
        // filled.
        return service(UserApi.class).updateProfile(nickname, null, null, null, null, null, null)
                .compose(getInstance(UserUpdateResp.class))
                .doOnSuccess(new Consumer<UserUpdateResp>() {
                    @Override
                    public void accept(UserUpdateResp userUpdateResp) throws Exception {
                        CurrentUser user = getUserProfile();
                        if (user != null) {
                            user.setNickname(nickname);
                            saveUserProfile(user);
                        }
                    }
                });
    }

    public static Single<UserUpdateResp> updateBirthday(final String birthday) {
        // Birthday goes in the second slot; the cached profile gets the same string after success.
        return service(UserApi.class).updateProfile(null, birthday, null, null, null, null, null)
                .compose(getInstance(UserUpdateResp.class))
                .doOnSuccess(new Consumer<UserUpdateResp>() {
                    @Override
                    public void accept(UserUpdateResp userUpdateResp) throws Exception {
                        CurrentUser user = getUserProfile();
                        if (user != null) {
                            user.setBirthday(birthday);
                            saveUserProfile(user);
                        }
                    }
                });
    }


    public static Single<UserUpdateResp> updateSignature(final String signText) {
        // The signature text goes in the fourth slot, which updateFullProfile always leaves null.
        return service(UserApi.class).updateProfile(null, null, null, signText, null, null, null)
                .compose(getInstance(UserUpdateResp.class))
                .doOnSuccess(new Consumer<UserUpdateResp>() {
                    @Override
                    public void accept(UserUpdateResp userUpdateResp) throws Exception {
                        CurrentUser user = getUserProfile();
                        if (user != null) {
                            user.setSignature(signText);
                            saveUserProfile(user);
                        }
                    }
                });
    }

    public static Single<UserUpdateResp> updateProfileFieldFour(final String imageUrl) {
        // imageUrl goes in the fifth slot. The cached CurrentUser keeps its old value until it is
        // fetched again, for example with fetchAndCacheUserProfile.
        return service(UserApi.class).updateProfile(null, null, null, null, imageUrl, null, null)
                .compose(getInstance(UserUpdateResp.class))
                .doOnSuccess(new Consumer<UserUpdateResp>() {
                    @Override
                    public void accept(UserUpdateResp userUpdateResp) throws Exception {
                        // 本地资料不更新
                    }
                });
    }

    public static Single<UserUpdateResp> updateProfileFieldFive(final String videoUrl) {
        // videoUrl goes in the sixth slot, the same slot updateFullProfile uses for sdimage.
        return service(UserApi.class).updateProfile(null, null, null, null, null, videoUrl, null)
                .compose(getInstance(UserUpdateResp.class))
                .doOnSuccess(new Consumer<UserUpdateResp>() {
                    @Override
                    public void accept(UserUpdateResp userUpdateResp) throws Exception {
                        // 本地资料不更新
                    }
                });
    }

    /**
     * 更新用户实体
     */
    public static Single<UserUpdateResp> updateFullProfile(
            final String nickname, final String birthday, final Integer gender,
            final String avatar, final String sdimage, final String extraInformation) {
        // All fields given here are sent together, including nulls. The cache update below copies
        // only nickname, birthday, gender and avatar, not sdimage or extraInformation.
        return service(UserApi.class).updateProfile(
                nickname, birthday, gender, null, avatar, sdimage,
                extraInformation)
                .compose(getInstance(UserUpdateResp.class))
                .doOnSuccess(new Consumer<UserUpdateResp>() {
                    @Override
                    public void accept(UserUpdateResp userUpdateResp) throws Exception {
                        CurrentUser user = getUserProfile();
                        if (user != null) {
                            user.setNickname(nickname);
                            user.setBirthday(birthday);
                            user.setGender(gender);
                            user.setAvatar(avatar);
                            // One avatar value fills both avatar fields of the cached profile, so
                            // readers of either field see the new image.
                            user.setAvatarUrl(avatar);
                            // Saves the response's extra with the profile. When no profile is
                            // cached, the else branch still keeps extra through
                            // UserDataStore.saveExtra.
                            saveUserProfile(user, userUpdateResp.extra);
                        } else {
                            UserDataStore.getInstance().saveExtra(userUpdateResp.extra);
                        }
                    }
                });
    }

    public static Flowable<PageData> fetchPageData(int offset, int timestamp, int limit) {
        // Passes offset, timestamp and limit straight through; the single PageData result is
        // exposed as a one-item Flowable.
        return service(UserApi.class).getQingmiList(offset, timestamp, limit)
                .compose(getInstance(PageData.class))
                .toFlowable();
    }

    // auto 为 true 时先发出本地缓存，再发出网络结果
    public static Flowable<BannerInfo> loadPositionItem(int pos, boolean auto) {
        // concat subscribes to the network request only after the cache stream completes. If
        // nothing is cached, observePositionItem completes empty and only the network result is
        // emitted. Example: a cached banner and a fresh one give two emissions, the cached one
        // first.
        if (auto) {
            return Flowable.concat(observePositionItem(pos), fetchPositionItem(pos)
                    .toFlowable());
        }
        return fetchPositionItem(pos).toFlowable();
    }

    public static Single<BannerInfo> fetchPositionItem(int pos) {
        // Each successful response is also written to the Realm cache, so a later
        // loadPositionItem(pos, true) can emit it before going to the network.
        return service(UserApi.class)
                .getBanners(pos)
                .compose(getInstance(BannerInfo.class))
                .doOnSuccess(new Consumer<BannerInfo>() {
                    @Override
                    public void accept(BannerInfo bannerInfo) throws Exception {
                        cacheBanner(bannerInfo);
                    }

                    void cacheBanner(final BannerInfo banner) {
                        Realm realm = Realm.getDefaultInstance();
                        // The write runs on Realm's background executor, so the Single is not held
                        // up by disk work. The banner object is captured from the response and is
                        // not managed by any Realm.
                        realm.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                BannerInfo cachedAds = realm.where(BannerInfo.class)
                                        .equalTo("pos", pos).findFirst();
                                // Clears the cached record with the same pos before the new banner
                                // is written for that position.
                                if (cachedAds != null) {
                                    // clear old record then update
                                    cachedAds.clear();
                                }

                                // pos is stamped on the banner so that where("pos", pos) lookups
                                // here and in observePositionItem match it.
                                banner.setPos(pos);
                                realm.insertOrUpdate(banner);
                            }
                        });
                        realm.close();
                    }
                });
    }

    public static Flowable<BannerInfo> observePositionItem(int pos) {
        // A one-element array lets the anonymous callbacks below set the reference to null after
        // closing, so a cancel after termination does not close the instance twice.
        final Realm[] realms = {Realm.getDefaultInstance()};

        // findFirstAsync returns a placeholder at once and emits again when the query finishes.
        // Realm async queries need a thread with a Looper, so this must be subscribed on such a
        // thread.
        return realms[0].where(BannerInfo.class).equalTo("pos", pos)
                .findFirstAsync().<BannerInfo>asFlowable()
                .filter(new Predicate<BannerInfo>() {
                    @Override
                    public boolean test(BannerInfo ads) throws Exception {
                        // Skips the placeholder emitted before the query has finished loading;
                        // firstElement then keeps only the first loaded result.
                        return ads.isLoaded();
                    }
                })
                .firstElement()
                .toFlowable()
                .flatMap(new Function<BannerInfo, Publisher<? extends BannerInfo>>() {
                    @Override
                    public Publisher<? extends BannerInfo> apply(
                            BannerInfo banner) throws Exception {
                        // A finished query with no match gives an object that is loaded but not
                        // valid; that case completes empty instead of emitting.
                        if (banner != null && banner.isValid()) {
                            // copyFromRealm detaches the banner so it stays readable after the
                            // Realm is closed in doOnTerminate.
                            return Flowable.just(realms[0].copyFromRealm(banner));
                        }
                        return Flowable.empty();
                    }
                })
                .onErrorResumeNext(Flowable.empty())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (realms[0] != null) {
                            realms[0].close();
                            realms[0] = null;
                        }
                    }
                })
                .doOnCancel(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (realms[0] != null) {
                            realms[0].close();
                            realms[0] = null;
                        }
                    }
                });

    }

    public static Single<Notice> fetchGuardInfo(String userId) {
        return service(UserApi.class).getGuardInfo(userId)
                .compose(getInstance(Notice.class));
    }

    /**
     * 查询红包领取结果
     */
    public static Single<RedPacketResult> fetchRedPacketResult(String redPacketId) {
        // The server expects whole seconds, so milliseconds are divided by 1000: 12,345,678 ms
        // becomes 12,345. The same value is both signed and sent.
        final long timestamp = System.currentTimeMillis() / 1000;
        String sign = RequestUtil.signParams("redpacket_id", redPacketId, "timestamp", timestamp);
        return service(UserApi.class).getRedPacket(redPacketId, timestamp, sign)
                .compose(getInstance(RedPacketResult.class));
    }


    /*******
     * 登录模块
     *****/


    // 通过手机号 和密码方式登录
    public static Single<LoginUser> loginByPhonePassword(String mobile, String userId, String password,
                                                     String uuid) {
        String device = RequestUtil.encryptedUserInfo();
        // base64输入
        mobile = RequestUtil.encodeBase64(mobile);
        password = RequestUtil.encodeBase64(password);
        // The area code is the fixed string "0086" in both the signature and the request; the
        // leading "1" passed to loginUser is not part of the signature.
        String sign = RequestUtil.signParams("areacode", "0086", "mobile", mobile,
                "userid", userId, "password", password,
                "device", device, "devicetoken", uuid);
        return service(UserApi.class).loginUser("1", "0086", mobile,
                userId, password, uuid, device, sign)
                .compose(getInstance(LoginUser.class));
    }


    // 通过用户ID 和密码方式登录
    public static Single<LoginUser> loginByUserIdPassword(String userId, String password) {
        String device = RequestUtil.encryptedUserInfo();
        // Mobile and devicetoken are signed and sent as empty strings. The password is signed and
        // sent as passed in, without Base64.
        String sign = RequestUtil.signParams("areacode", "0086", "mobile", "",
                "userid", userId, "password", password,
                "device", device, "devicetoken", "");
        return service(UserApi.class).loginUser("1", "0086", "",
                userId, password, "", device, sign)
                .compose(getInstance(LoginUser.class)).doOnSuccess(new Consumer<LoginUser>() {
                    @Override
                    public void accept(LoginUser loginUser) throws Exception {
                        // Unlike the other login methods, this one stores the returned user right
                        // away through UserDataStore.
                        RemoteApi.setLoginUser(loginUser);
                    }
                });
    }

    /**
     * Goes through the registerUser endpoint. All three secrets are Base64-encoded before signing,
     * and no device string is signed or sent.
     */
    public static Single<LoginUser> loginByVerifyCode(String mobile, String verifycode,
                                                  String password, String uuid) {
        password = RequestUtil.encodeBase64(password);
        mobile = RequestUtil.encodeBase64(mobile);
        verifycode = RequestUtil.encodeBase64(verifycode);

        String sign = RequestUtil.signParams("areacode", "0086", "mobile", mobile,
                "verifycode", verifycode, "password", password,
                "devicetoken", uuid);

        return service(UserApi.class)
                .registerUser("1", "0086", mobile, verifycode,
                        uuid, password, sign)
                .compose(getInstance(LoginUser.class));
    }


    public static Single<CommonResponse> sendVerifyCode(int type, String mobile) {
        // The device string is sent and signed under the name udid here, while the login calls use
        // device.
        String device = RequestUtil.encryptedUserInfo();
        mobile = RequestUtil.encodeBase64(mobile);

        String sign = RequestUtil.signParams("areacode", "0086", "mobile", mobile,
                "type", type, "udid", device);
        return service(UserApi.class)
                .requestVerifyCode("1", type, "0086", mobile,
                        device, sign)
                .compose(getInstance(CommonResponse.class));
    }



    /*******
     * 红包模块
     *****/

    /**
     * 查询红包领取结果，个人
     */
    public static Single<RedPacketResult> openRedPacket(String redPacketId, String scene) {
        // Same signature as fetchRedPacketResult; scene is sent but is not part of the signed
        // values.
        final long timestamp = System.currentTimeMillis() / 1000;
        String sign = RequestUtil.signParams("redpacket_id", redPacketId, "timestamp", timestamp);
        return service(UserApi.class).openRedPacket(redPacketId, timestamp, sign, scene)
                .compose(getInstance(RedPacketResult.class));
    }


    public static Single<RedPacketInfo> putRedPacket(
            String roomId, String goldNum, String num,
            String remark) {
        // Amounts and count are passed as strings without signing, so any numeric checks happen on
        // the server.
        return service(UserApi.class)
                .putRedPackets(roomId, goldNum, num, remark)
                .compose(getInstance(RedPacketInfo.class));
    }


    /**
     * 获取群组内的所有用户
     */
    public static Flowable<List<MsgUserInfo>> fetchRoomMembers(String offset, String limit) {
        // Calls getFollowList with offset and limit given as strings, and converts the response
        // with a List<GiftItem> TypeToken.
        return service(UserApi.class)
                .getFollowList(offset, limit)
                .compose(getInstance(new TypeToken<List<GiftItem>>() {
                }.getType()))
                .toFlowable();
    }


    public static Flowable<List<FriendRealm>> fetchUserList(String tab, String offset, String limit) {
        // The third argument to getFollowListByTab is the fixed string "1"; tab picks the list.
        return service(UserApi.class).getFollowListByTab(tab, offset, "1", limit)
                .compose(getInstance(new TypeToken<List<FriendRealm>>() {
                }.getType()))
                .toFlowable();
    }


    public static Flowable<RedPacketDetail> fetchRedPacketDetail(
            String redPacketId, String timestamp) {
        // Unlike the other red-packet calls, the timestamp comes from the caller as a string and
        // is signed exactly as given, so it must match what the server checks.
        String sign = RequestUtil.signParams("redpacket_id", redPacketId, "timestamp", timestamp);
        return service(UserApi.class)
                .getRedPacketDetails(redPacketId, timestamp, sign)
                .compose(getInstance(RedPacketDetail.class))
                .toFlowable();
    }


    public static Flowable<ReWard> fetchReward() {
        return service(UserApi.class).getReward()
                .compose(getInstance(ReWard.class))
                .toFlowable();
    }

    /**
     * 已登录用户重置密码
     */
    public static Single<CommonResponse> resetPassword(String password, String newPassword) {
        // Both passwords are Base64-encoded; this call sends no signature and depends on the
        // logged-in session.
        password = RequestUtil.encodeBase64(password);
        newPassword = RequestUtil.encodeBase64(newPassword);

        return service(UserApi.class)
                .resetPasswordByLogin(password, newPassword)
                .compose(getInstance(CommonResponse.class));

    }


    /*****
     * 我的模块
     *****/


    /**
     * 设置相册可见范围
     */
    public static Single<ShareInfo> setAlbumVisibility(String allAlbum) {
        return service(UserApi.class).setAlbumVisibility(allAlbum)
                .compose(getInstance(ShareInfo.class));
    }

    /**
     * 上传头像文件
     */
    public static Single<String> uploadAvatarImage(String imagePath) {

        File imageFile = new File(imagePath);
        Uri imageUri = Uri.fromFile(imageFile);
        ContentResolver cr = ContextHolder.getContext().getContentResolver();
        String ext = cr.getType(imageUri);
        if (ext == null) ext = "image/*";

        RequestBody fileBody =
                RequestBody.create(MediaType.parse(ext), imageFile);
        MultipartBody.Part part = MultipartBody.Part
                .createFormData("image", imageFile.getName(), fileBody);

        return service(UserApi.class)
                .uploadDatingMedia(part)
                .compose(getInstance(new TypeToken<Map<String, String>>() {
                }.getType()))
                .map(new Function<Map<String, String>, String>() {
                    @Override
                    public String apply(Map<String, String> map) throws Exception {
                        return map.get("iconurl");
                    }
                });
    }

    /**
     * 请求该链接
     */
    public static Flowable<CommonResponse> requestLink(String url) {
        // Returns the raw CommonResponse without ResultTransformer. The request is subscribed on
        // the IO scheduler and its result delivered on the Android main thread.
        return service(UserApi.class)
                .fetchFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 钻石账户详情
     */
    public static Flowable<Account> fetchAccountBalance() {
        return service(UserApi.class).getSupeiInfo()
                .compose(getInstance(Account.class))
                .toFlowable();
    }

    /**
     * 开启视频 和 直播
     */
    public static Flowable<VideoInvite> inviteToVideoRoom(String roomId, String channelId, String channelName) {
        // cmd is used only to build the signature; startSupei receives channelName, roomId,
        // channelId and the sign. channelName is signed under the name supei_id, and channelId is
        // sent unsigned.
        String cmd = "video_joinroom_invite";
        String sign = RequestUtil.signParams("roomid", roomId, "cmd", cmd, "supei_id", channelName);
        return service(UserApi.class)
                .startSupei(channelName, roomId, channelId, sign)
                .compose(getInstance(VideoInvite.class))
                .toFlowable();
    }

    public static Flowable<RoomInfo> createSupeiRoom(String supeiId) {
        return service(UserApi.class)
                .createSupeiRoom(supeiId)
                .compose(getInstance(RoomInfo.class))
                .toFlowable();
    }


    /**
     * cmd and quit are passed straight through unsigned; the response is only checked by the
     * transformer and emitted once.
     */
    public static Flowable<CommonResponse> quitSupei(String roomId, String cmd, String quit) {
        return service(UserApi.class)
                .quitSupei(roomId, cmd, quit)
                .compose(getInstance(CommonResponse.class))
                .toFlowable();
    }

    public static Flowable<CommonResponse> dealSupei(String roomId, String cmd, String deal) {
        return service(UserApi.class)
                .dealSupei(roomId, cmd, deal)
                .compose(getInstance(CommonResponse.class))
                .toFlowable();
    }


    public static Flowable<RandomBoxPrizeResult> fetchRandomBoxPrize(String boxId) {
        return service(UserApi.class)
                .openRandomBox(boxId)
                .compose(getInstance(RandomBoxPrizeResult.class))
                .toFlowable();
    }

    public static Flowable<RandomBoxCheckInfo> fetchRandomBoxCheckInfo(String boxId) {
        // A TypeToken for a non-generic class gives the same Type as RandomBoxCheckInfo.class.
        return service(UserApi.class)
                .getBoxStatus(boxId)
                .compose(getInstance(new TypeToken<RandomBoxCheckInfo>() {
                }.getType()))
                .toFlowable();
    }


    public static Flowable<GiftPage> sendAccost(String userId) {

        // Seconds since the epoch, as in the red-packet calls, signed together with userid.
        long timestamp = System.currentTimeMillis() / 1000;
        String sign = RequestUtil.signParams("userid", userId, "timestamp", timestamp);

        return service(UserApi.class).sendAccost(userId, timestamp, sign)
                .compose(getInstance(GiftPage.class))
                .toFlowable();

    }

    public static Flowable<CommonResponse> verifyPasswordByCode(String mobile, String verifycode,
                                                                String passwd_one) {
        // Mobile, code and new password are Base64-encoded before signing; the signature and
        // request use the same encoded values and the fixed area code.
        passwd_one = RequestUtil.encodeBase64(passwd_one);
        mobile = RequestUtil.encodeBase64(mobile);
        verifycode = RequestUtil.encodeBase64(verifycode);

        String sign = RequestUtil.signParams("areacode", "0086", "mobile", mobile,
                "verifycode", verifycode, "passwd_one", passwd_one);
        return service(UserApi.class)
                .resetPasswordByCode("1", "0086", mobile, verifycode, passwd_one, sign)
                .compose(getInstance(CommonResponse.class))
                .toFlowable();

    }


    /**
     * 获取钱包详细信息
     */
    public static Single<Wallet> fetchWalletInfo() {
        // The getRandomName endpoint's response is converted into a Wallet.
        return service(UserApi.class).getRandomName()
                .compose(getInstance(Wallet.class));
    }

    /**
     * 我的成长数据
     */
    public static Single<ConfigInfo> fetchGrowth() {
        return service(UserApi.class).getGrowth()
                .compose(getInstance(ConfigInfo.class));
    }

    /**
     * vip会员详情信息
     */

    public static Single<VipRecharge> fetchVipRecharge(String source) {
        // ResultTransformer.getInstance here is the same method as the statically imported
        // getInstance used elsewhere.
        return service(UserApi.class)
                .getVipRecharge(source)
                .compose(ResultTransformer.getInstance(VipRecharge.class));
    }

    /**
     * 账户信息
     */
    public static Flowable<Account> fetchAccountDetail() {
        // Uses getSupeiIndex, while fetchAccountBalance uses getSupeiInfo; both produce an
        // Account.
        return service(UserApi.class).getSupeiIndex()
                .compose(getInstance(Account.class))
                .toFlowable();
    }

    public static Flowable<GiftConfig> fetchInviteCredit() {
        return service(UserApi.class)
                .getInviteCredit()
                .compose(getInstance(GiftConfig.class))
                .toFlowable();
    }

    public static Flowable<Wallet> clearUnreadCount() {
        // The response is converted into a Wallet and emitted once as a Flowable.
        return service(UserApi.class).clearUnreadCount()
                .compose(getInstance(Wallet.class))
                .toFlowable();
    }

    public static Flowable<Wallet> deleteQingmi(String toUid) {
        // Sends toUid to deleteQingmi; the result is converted into a Wallet, as in
        // clearUnreadCount.
        return service(UserApi.class).deleteQingmi(toUid)
                .compose(getInstance(Wallet.class))
                .toFlowable();
    }


}
