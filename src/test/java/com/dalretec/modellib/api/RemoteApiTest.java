/*
 * Exercises RemoteApi end to end against the test server, which start or login brings up before
 * each test. Each test logs in as its own seeded user and chains calls with blockingGet,
 * blockingFirst or test(), which finish at once because of the trampoline schedulers. The tests
 * cover profile caching, banner cache replay, uploads, follows, red packets and password changes.
 * One test instead calls a Retrofit service from ApiFactory directly.
 */
package com.dalretec.modellib.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belbezo.zumaz.testsupport.TestServer;
import com.dalretec.modellib.net.ApiError;
import com.dalretec.modellib.net.ApiFactory;
import com.dalretec.modellib.net.api.VideoApi;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.data.model.RedPacketDetail;
import com.dalretec.modellib.data.model.RedPacketInfo;
import com.dalretec.modellib.data.model.RedPacketResult;
import com.dalretec.modellib.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;
import retrofit2.adapter.rxjava2.HttpException;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteApiTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void profileFetchCachesProfileAndClearsPreferences() {
        // Logs in through RemoteApi only, so the profile fetch below has a logged-in user.
        RemoteApi.loginByUserIdPassword("10001", "123456").blockingGet();
        PreferenceUtil.getPreferences().edit().putString("stale", "x").commit();
        CurrentUser fetched = RemoteApi.fetchAndCacheUserProfile("10001").blockingGet();
        assertEquals("10001", RemoteApi.getUserProfile().getUserId());
        assertEquals(fetched.getNickname(), RemoteApi.getUserProfile().getNickname());
        // The preference written before the profile fetch is gone afterwards, so
        // fetchAndCacheUserProfile clears preferences as well as caching the profile.
        assertFalse(PreferenceUtil.getPreferences().contains("stale"));
        RemoteApi.clearCachedUser();
        assertEquals(null, RemoteApi.getUserProfile());
    }

    @Test
    public void bannerWithAutoEmitsCachedThenFresh() {
        TestServer.login("10001", "123456");
        Realm realm = Realm.getDefaultInstance();
        // Empties the banner table so the first load has no cached entry to emit.
        realm.executeTransaction(r -> r.delete(BannerInfo.class));
        realm.close();
        // With auto set and an empty cache, only the fresh result comes out: one item.
        List<BannerInfo> first = RemoteApi.loadPositionItem(102, true).toList().blockingGet();
        assertEquals(1, first.size());
        // The first load left a cached copy, so this load emits the cached entry and then the
        // fresh one: two items with the same contents.
        List<BannerInfo> second = RemoteApi.loadPositionItem(102, true).toList().blockingGet();
        assertEquals(2, second.size());
        assertEquals(102, second.get(0).getPos());
        assertEquals(first.get(0).getItems().size(), second.get(0).getItems().size());
        // With auto false, the load gives a single emission even though a cached entry exists.
        assertEquals(1, RemoteApi.loadPositionItem(102, false).toList().blockingGet().size());
    }

    @Test
    public void uploadsReturnTheUrlOfTheStoredFile() throws Exception {
        TestServer.login("10019", "123456");
        File file = File.createTempFile("upload", ".jpg");
        byte[] bytes = {1, 2, 3, 4};
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        String icon = RemoteApi.uploadAvatarImage(file.getPath()).blockingGet();
        // The avatar upload also changes the profile, which now reports the returned URL. The
        // video upload below does the same through getVideoUrl.
        assertEquals(icon, RemoteApi.requestUserProfile("10019").blockingGet().getAvatar());
        String video = RemoteApi.uploadVideo(file.getPath()).blockingGet();
        assertEquals(video, RemoteApi.requestUserProfile("10019").blockingGet().getVideoUrl());
        String large = RemoteApi.uploadImage(file.getPath()).blockingGet();
        // Fetches the returned URL with the API's own OkHttp client and expects the exact uploaded
        // bytes back.
        try (okhttp3.Response response = ApiFactory.client()
                .newCall(new okhttp3.Request.Builder().url(large).build()).execute()) {
            assertArrayEquals(bytes, response.body().bytes());
        }
    }

    @Test
    public void followAndUnfollowChangeFollowState() {
        TestServer.login("10015", "123456");
        // As seen by the logged-in user 10015: 0 is not following 10016 and 1 is following.
        assertEquals(0, RemoteApi.requestUserProfile("10016").blockingGet().getFollowState());
        RemoteApi.addFollow("10016").blockingGet();
        assertEquals(1, RemoteApi.requestUserProfile("10016").blockingGet().getFollowState());
        RemoteApi.deleteFollow("10016").blockingGet();
        assertEquals(0, RemoteApi.requestUserProfile("10016").blockingGet().getFollowState());
    }

    @Test
    public void joiningASessionSendsItsRequest() {
        TestServer.login("10001", "123456");
        // The request is built and sent: the server stand-in has no such endpoint and says so.
        Throwable error = ApiFactory.service(VideoApi.class).joinSession().test()
                .awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).errors().get(0);
        assertEquals(404, ((HttpException) error).code());
    }

    @Test
    public void redPacketIsPutTakenOnceAndDetailed() {
        TestServer.login("10013", "123456");
        // User 10013 puts the packet. The login then switches to 10014, so a different user opens
        // it.
        RedPacketInfo packet = RemoteApi.putRedPacket("room1", "100", "2", "hi").blockingGet();
        TestServer.login("10014", "123456");
        // State 0 before anyone opens the packet and 1 after, as the later assert shows.
        assertEquals(0, RemoteApi.fetchRedPacketResult(packet.redPacketId).blockingGet().state);
        RedPacketResult taken = RemoteApi.openRedPacket(packet.redPacketId, "room").blockingGet();
        assertTrue(taken.goldnum > 0);
        // A second open by the same user returns the same amount as the first, not a second share.
        RedPacketResult again = RemoteApi.openRedPacket(packet.redPacketId, "room").blockingGet();
        assertEquals(taken.goldnum, again.goldnum);
        assertEquals(1, RemoteApi.fetchRedPacketResult(packet.redPacketId).blockingGet().state);
        RedPacketDetail detail = RemoteApi.fetchRedPacketDetail(packet.redPacketId,
                String.valueOf(System.currentTimeMillis() / 1000)).blockingFirst();
        assertEquals(1, detail.takers.size());
        assertEquals("10014", detail.takers.get(0).userId);
        assertEquals(taken.goldnum, detail.takers.get(0).goldnum);
    }

    @Test
    public void verifyCodeAndPasswordResetsChangeTheLoginPassword() {
        TestServer.login("10021", "123456");
        RemoteApi.resetPassword("123456", "654321").blockingGet();
        // After the reset, the old password fails with ApiError and only the new one logs in.
        RemoteApi.loginByUserIdPassword("10021", "123456").test().assertError(ApiError.class);
        RemoteApi.loginByUserIdPassword("10021", "654321").blockingGet();

        RemoteApi.sendVerifyCode(2, "13800000021").blockingGet();
        // A wrong code fails with ApiError. The accepted code then sets the password back to
        // 123456, which the final login confirms.
        RemoteApi.verifyPasswordByCode("13800000021", "000000", "123456").test().assertError(ApiError.class);
        RemoteApi.verifyPasswordByCode("13800000021", "246810", "123456").blockingFirst();
        RemoteApi.loginByUserIdPassword("10021", "123456").blockingGet();
    }
}
