/*
 * Drives WXActionActivity under Robolectric for its login and share actions. Every test launches
 * it through launch, which passes the action and an optional ShareInfo as extras and runs the
 * lifecycle. Results are read from the latest toast, the result code and intent, isFinishing, and
 * the private sendReq field, which sentRequest reads by reflection. WeChat's replies are built
 * with auth and handed to onResp, or sent through the SDK channel.
 */
package com.belbezo.zumaz.thirdparty.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.belbezo.zumaz.testsupport.TestServer;
import com.dalretec.modellib.data.model.WXUserInfo;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** WeChat itself is not on the device: every request to it fails, and its answers are handed in. */
@RunWith(RobolectricTestRunner.class)
public class WXActionActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    /**
     * setup() runs create, start and resume, so the activity has already acted on its extras when
     * it is returned. share is null for login.
     */
    private WXActionActivity launch(int action, ShareInfo share) {
        Intent intent = new Intent().putExtra(WXActionActivity.EXTRA_ACTION, action)
                .putExtra(WXActionActivity.EXTRA_SHARE_INFO, share);
        return Robolectric.buildActivity(WXActionActivity.class, intent).setup().get();
    }

    /**
     * Builds an auth reply with only errCode and code set.
     */
    private static SendAuth.Resp auth(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return resp;
    }

    @Test
    public void loginWithoutWeChatFailsAndWeChatsCodeBecomesAUser() {
        WXActionActivity activity = launch(WXActionActivity.ActivityAction.LOGIN, null);
        // With WeChat absent, the login request fails at once with this toast and the activity
        // finishes.
        assertEquals("Login failed", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // WeChat's answer arrives as an intent sent through the SDK's own channel.
        Bundle answer = new Bundle();
        auth(BaseResp.ErrCode.ERR_OK, "wxcode-2").toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // MMessageActV2.send starts an activity from these args. Robolectric records that start
        // instead of delivering it, so the test passes the recorded intent to onNewIntent itself.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.targetClassName = WXActionActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = answer;
        MMessageActV2.send(activity, args);
        activity.onNewIntent(shadowOf(activity).getNextStartedActivity());
        // The activity exchanges the code "wxcode-2" with the test server for a user, then returns
        // that user as the "userInfo" extra with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        WXUserInfo user = (WXUserInfo) shadowOf(activity).getResultIntent().getSerializableExtra("userInfo");
        assertEquals("oWx0002", user.openId);
        assertEquals("WeChat Max", user.nickname);
    }

    @Test
    public void aBadCodeDeniedOrCancelledAnswerToastsAndCloses() {
        // The texts match the errors by index. ERR_OK still fails, because the server does not
        // accept the code "wxcode-none". The other two errors each have their own text.
        String[] expected = {"Authorization failed", "Authorization denied", "Authorization cancelled"};
        int[] errors = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_USER_CANCEL};
        for (int i = 0; i < errors.length; i++) {
            // A fresh activity for each reply, so each toast and result code belongs to one reply
            // only.
            WXActionActivity activity = launch(WXActionActivity.ActivityAction.LOGIN, null);
            activity.onResp(auth(errors[i], "wxcode-none"));
            assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        }
    }

    @Test
    public void shareBuildsTheMessageWithAQuarterSizeThumbnail() throws Exception {
        File image = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // An 80 by 60 image. The thumbnail checked below is 20 by 15, a quarter of each side.
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShareInfo share = new ShareInfo();
        share.type = ShareInfo.ShareKind.WEBPAGE;
        share.shareType = ShareInfo.ShareScene.TIMELINE;
        share.imagePath = image.getPath();
        share.targetUrl = "https://chatapp.example/pay/share.php";
        share.title = "Zumaz";
        // The built request stays in sendReq even though sending fails, so the test can inspect
        // it.
        SendMessageToWX.Req req = sentRequest(launch(WXActionActivity.ActivityAction.SHARE, share));
        assertEquals("https://chatapp.example/pay/share.php", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
        assertEquals(20, thumb.getWidth());
        assertEquals(15, thumb.getHeight());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        // The request was built but could not be delivered.
        assertEquals("Share failed", ShadowToast.getTextOfLatestToast());   // WeChat is not there

        share.type = ShareInfo.ShareKind.IMAGE;
        share.shareType = ShareInfo.ShareScene.SESSION;
        req = sentRequest(launch(WXActionActivity.ActivityAction.SHARE, share));
        assertTrue(req.message.mediaObject instanceof WXImageObject);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);

        // A full-size photo: its thumbnail is at most 150 px on its longer side, within WeChat's limit.
        image = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // At 1600 by 1200, a quarter of each side would be 400 by 300, over the limit. The
            // thumbnail is instead scaled so its longer side is 150: 1200 × 150 / 1600 = 112.5,
            // kept as 112.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        share.type = ShareInfo.ShareKind.WEBPAGE;
        share.imagePath = image.getPath();
        req = sentRequest(launch(WXActionActivity.ActivityAction.SHARE, share));
        thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
        assertEquals(150, thumb.getWidth());
        assertEquals(112, thumb.getHeight());
        // checkArgs is the SDK's own validation of the request, thumbnail size included.
        assertTrue(req.checkArgs());

        share.imagePath = null;
        // A webpage share with no image path is refused before any request is built. The activity
        // shows the param_error string and finishes.
        assertTrue(launch(WXActionActivity.ActivityAction.SHARE, share).isFinishing());
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(com.belbezo.zumaz.R.string.param_error), ShadowToast.getTextOfLatestToast());

        share.type = ShareInfo.ShareKind.TEXT;
        share.shareType = ShareInfo.ShareScene.TIMELINE;
        // Clears the earlier "Share failed" toast, so the next assert can only pass on a new
        // toast.
        ShadowToast.reset();
        // A text share needs no image, so a null path still gets as far as sending, which fails
        // because WeChat is absent.
        assertTrue(launch(WXActionActivity.ActivityAction.SHARE, share).isFinishing());
        assertEquals("Share failed", ShadowToast.getTextOfLatestToast());
    }

    private static SendMessageToWX.Req sentRequest(WXActionActivity activity) throws Exception {
        // Depends on the activity's private field keeping the name "sendReq". Otherwise
        // getDeclaredField throws NoSuchFieldException.
        Field field = WXActionActivity.class.getDeclaredField("sendReq");
        field.setAccessible(true);
        return (SendMessageToWX.Req) field.get(activity);
    }
}
