/*
 * Drives the one-to-one video call screen through the shared TRTCVideoCall engine's simulated peer
 * events, with the test server logged in as Tom (10002) unless a test signs in as Lily. Every
 * screen opened goes through open, or is added by hand, to the screens list, and tearDown destroys
 * them and hangs up. The engine is a single process-wide instance, so this cleanup keeps one
 * test's screens and room from reacting to the next test's events. Tests cover dialing,
 * permissions, being invited, timeouts, the peer's events, the message list, the float window and
 * snapshot upload.
 */
package cn.valtaren.tim_lib.avchat;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valtaren.tim_lib.avchat.floatwindow.AvFloatWindowManager;
import cn.valtaren.tim_lib.avchat.floatwindow.AvFloatWindowService;
import cn.valtaren.tim_lib.avchat.view.AvCallWaitingView;

import com.belbezo.apppublicmodule.msg.custommsg.CommonTextMsg;
import com.belbezo.zumaz.testsupport.TestServer;
import com.dalretec.modellib.api.ConfigApi;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.trtcvideocalldemo.model.TRTCVideoCall;
import com.tencent.liteav.trtcvideocalldemo.ui.videolayout.TRTCVideoLayout;
import com.tencent.liteav.trtcvideocalldemo.ui.videolayout.TRTCVideoLayoutManager;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The one-to-one video call, driven through the TRTC stand-in's room events. Tom (10002) guards Lily (10001). */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    /**
     * Camera and microphone, granted to the app in setUp and denied again by the permission test.
     */
    private static final String[] AV = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every activity controller created in a test, kept so tearDown can destroy it.
     */
    private final List<ActivityController<VideoCallActivity>> screens = new ArrayList<>();
    private TRTCVideoCall engine;

    @Before
    public void setUp() {
        // Logs in as Tom by default, so the screens act as the caller; callee tests log in as Lily
        // afterwards.
        TestServer.login("10002", "123456");
        // Loads the init extra before any screen is built, as the call screens read it.
        ConfigApi.getExtra().blockingGet();
        shadowOf(app).grantPermissions(AV);
        engine = TRTCVideoCall.sharedInstance(app);
    }

    @After
    public void tearDown() {
        // The engine is one per process: screens still open would keep hearing its events.
        for (ActivityController<VideoCallActivity> screen : screens) {
            screen.destroy();
        }
        // Leaves any room the test entered, so the next test starts with the engine out of a room.
        engine.hangup();
    }

    @Test
    public void callFromAProfileDialsThePeerWithTheSession() {
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        // The call screen is not opened here directly: the intent startCall launched is taken from
        // the profile activity's shadow and then opened.
        AvChatManager.getInstance().startCall(profile, 2, "10001");
        VideoCallActivity call = open(shadowOf(profile).getNextStartedActivity()).get();

        assertEquals("Lily", text(call, R.id.tv_video_nick));
        // On the caller's side the dialing (accept) control is hidden; the callee test below sees
        // it visible.
        assertEquals(View.GONE, call.findViewById(R.id.ll_dialing).getVisibility());
        // The session (caller Tom, callee Lily) reached the control bar: Tom's guard level.
        assertEquals("守护 Lv.2", text(call, R.id.tv_av_session));
        // Dialing opens the camera and enters the room before the peer answers.
        assertTrue(engine.isCameraOpened() && engine.isInRoom());
        // The caller's hang-up cancels the ringing.
        tap(call, R.id.ll_hangup);
        assertFalse(engine.isInRoom());
        assertTrue(call.isFinishing());
    }

    @Test
    public void previewWaitsForThePermissionResult() {
        shadowOf(app).denyPermissions(AV);
        VideoCallActivity call = open(callIntent("10001")).get();
        // With permissions denied the screen asks with request code 11 and leaves the camera
        // closed until the result arrives.
        assertEquals(11, shadowOf(call).getLastRequestedPermission().requestCode);
        assertFalse(engine.isCameraOpened());

        int granted = PackageManager.PERMISSION_GRANTED;
        int denied = PackageManager.PERMISSION_DENIED;
        // A result for another request code is ignored even when everything is granted.
        call.onRequestPermissionsResult(12, AV, new int[]{granted, granted});
        assertFalse(engine.isCameraOpened());
        // Per the assertions, a denied first entry, like an empty result array below, shows the
        // dialog instead of starting the preview.
        call.onRequestPermissionsResult(11, AV, new int[]{denied, granted});
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        call.onRequestPermissionsResult(11, AV, new int[0]);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(engine.isCameraOpened());
        // A granted first entry starts the camera even though the second one is denied.
        call.onRequestPermissionsResult(11, AV, new int[]{granted, denied});
        assertTrue(engine.isCameraOpened());
    }

    /** Tom invites Lily: the app's listener opens the called side's screen. */
    private VideoCallActivity invitedByTom() {
        // Room 4321 is the id that the accepted call is later checked against via getCurRoomId.
        engine.peerInvite("10002", 4321);
        Intent invitation = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), invitation.getComponent().getClassName());
        return open(invitation).get();
    }

    @Test
    public void anInvitationOpensTheCalleeWhoHangsUpOrAcceptsIntoTheCall() {
        // Signing in as Lily makes this process the callee, so Tom's invitation opens her screen.
        TestServer.login("10001", "123456");
        VideoCallActivity call = invitedByTom();
        assertEquals("Tom", text(call, R.id.tv_video_nick));
        assertEquals(View.VISIBLE, call.findViewById(R.id.ll_dialing).getVisibility());
        // The callee asks for the session with the caller first too: Tom guards Lily.
        assertEquals("守护 Lv.2", text(call, R.id.tv_av_session));
        tap(call, R.id.ll_hangup);
        assertTrue(call.isFinishing());

        // A second invitation opens a new screen, since the first one was finished by the hang-up.
        call = invitedByTom();
        assertEquals(4321, engine.getCurRoomId());
        tap(call, R.id.ll_dialing);
        // Accepting posts work to the main thread, so the looper is run before checking that the
        // room was entered.
        ShadowLooper.idleMainLooper();
        assertTrue(engine.isInRoom());
        assertEquals(View.GONE, call.findViewById(R.id.vw_waiting).getVisibility());
        assertEquals(View.VISIBLE, call.findViewById(R.id.v_control).getVisibility());
    }

    @Test
    public void theInvitersCancelClosesTheCallee() {
        TestServer.login("10001", "123456");
        VideoCallActivity call = invitedByTom();
        // Tom cancelling before Lily answers finishes her screen with no action on her side.
        engine.peerCancel("10002");
        assertTrue(call.isFinishing());
    }

    @Test
    public void aCallNobodyAnswersEndsWithNoAnswer() {
        VideoCallActivity call = open(callIntent("10006")).get();
        // Runs the clock to one second before the no-answer timeout: the screen must still be
        // open.
        ShadowLooper.idleMainLooper(TRTCVideoCall.NO_ANSWER_MS - 1000, TimeUnit.MILLISECONDS);
        assertFalse(call.isFinishing());
        // The last second crosses the timeout, so the no-answer toast appears and the screen
        // finishes.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("对方无应答", ShadowToast.getTextOfLatestToast());
        assertTrue(call.isFinishing());
    }

    @Test
    public void peerEntersThenVideoAndMaskFollowAndHangUpLeavesTheRoom() {
        VideoCallActivity call = open(callIntent("10001")).get();
        // The peer entering the room hides the waiting view, shows the controls and sets
        // FLAG_SECURE on the window.
        engine.peerEnter("10001");
        assertEquals(View.GONE, call.findViewById(R.id.vw_waiting).getVisibility());
        assertEquals(View.VISIBLE, call.findViewById(R.id.v_control).getVisibility());
        assertTrue((call.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        TRTCVideoLayout peer = manager(call).findCloudViewView("10001");
        assertEquals("Lily", peer.getUserNameTv().getText().toString());

        // Video becoming available binds Lily's id to her video view and is mirrored to the float
        // window manager; turning it off clears both.
        engine.peerVideoAvailable("10001", true);
        assertEquals("10001", peer.getVideoView().getUserId());
        assertTrue(AvFloatWindowManager.getInstance().isRemoteVideoAvailable());
        engine.peerVideoAvailable("10001", false);
        assertNull(peer.getVideoView().getUserId());
        assertFalse(AvFloatWindowManager.getInstance().isRemoteVideoAvailable());
        engine.peerMask("10001", true);
        assertTrue(peer.isShowingMask());

        UserModel lily = new UserModel();
        lily.userId = "10001";
        CommonTextMsg hello = new CommonTextMsg();
        hello.fromUserId = "10001";
        hello.content = "hi";
        // A custom message from the peer delivered through TUIKit lands as one row in the call's
        // message list.
        TUIKit.deliverCustomMessage(lily, hello);
        RecyclerView messages = call.findViewById(R.id.rv_av_msg);
        assertEquals(1, messages.getAdapter().getItemCount());

        // This hang-up button is the in-call one, clicked directly, unlike the waiting view's tap
        // helper.
        call.findViewById(R.id.btn_av_hangup).performClick();
        assertFalse(engine.isInRoom());
        assertTrue(call.isFinishing());
    }

    @Test
    public void peerEnteringBeforeItsProfileGetsAPlaceholderCompletedLater() {
        TestServer.login("10001", "123456");
        // Only create() has run, so the activity is not yet started or resumed when the peer
        // enters.
        ActivityController<VideoCallActivity> controller = Robolectric.buildActivity(VideoCallActivity.class,
                callIntent("10002").putExtra(BaseAvCallActivity.EXTRA_CALLEE, true)).create();
        screens.add(controller);
        engine.peerEnter("10002");
        // Tom's layout exists already, but with an empty name until the screen is resumed and his
        // profile is filled in.
        TRTCVideoLayout peer = manager(controller.get()).findCloudViewView("10002");
        assertEquals("", peer.getUserNameTv().getText().toString());
        controller.start().postCreate(null).resume();
        assertEquals("Tom", peer.getUserNameTv().getText().toString());
    }

    @Test
    public void peerGoneEndsTheCallWithItsToast() {
        String[] toasts = {"对方拒绝通话", "对方无应答", "对方正在通话中"};
        // Four rounds, each on a new screen: reject, no response, busy, then a plain leave, which
        // has no toast to check.
        for (int i = 0; i < 4; i++) {
            VideoCallActivity call = open(callIntent("10001")).get();
            engine.peerEnter("10001");
            if (i == 0) engine.peerReject("10001");
            if (i == 1) engine.peerNoResp("10001");
            if (i == 2) engine.peerBusy("10001");
            if (i == 3) engine.peerLeave("10001");
            // Any of these events removes the peer's video layout and finishes the screen.
            assertNull(manager(call).findCloudViewView("10001"));
            assertTrue(call.isFinishing());
            if (i < 3) assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void floatWindowNeedsOverlayPermissionAndGivesTheVideoBack() {
        ActivityController<VideoCallActivity> controller = open(callIntent("10001"));
        VideoCallActivity call = controller.get();
        engine.peerEnter("10001");
        TRTCVideoLayout peer = manager(call).findCloudViewView("10001");
        TXCloudVideoView video = peer.getVideoView();

        // Without overlay permission the float button sends the user to the overlay settings page
        // and starts no service.
        ShadowSettings.setCanDrawOverlays(false);
        call.findViewById(R.id.btn_av_float).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(call).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        call.findViewById(R.id.btn_av_float).performClick();
        // With permission the float window manager takes the peer's video view itself, not a copy.
        assertSame(video, AvFloatWindowManager.getInstance().getVideoView());
        assertEquals(AvFloatWindowService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Creating the service is what moves the video view out of the peer's layout into the
        // float window.
        Robolectric.buildService(AvFloatWindowService.class).create();
        assertNotSame(peer, video.getParent());

        // Bringing the screen back through restart puts the video back into the peer's layout and
        // stops the float service.
        controller.pause().stop().restart();
        assertSame(peer, video.getParent());
        assertEquals(AvFloatWindowService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void connectedCallSavesAndUploadsASnapshot() throws Exception {
        VideoCallActivity call = open(callIntent("10001")).get();
        engine.peerEnter("10001");
        // Snapshots are kept next to the app's external "snapshot" directory, in a folder named by
        // the Base64 of the user's id without line breaks.
        File dir = new File(call.getExternalFilesDir("snapshot").getParentFile(),
                Base64.encodeToString("10002".getBytes(), Base64.NO_WRAP));
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        // Exactly one snapshot, named by digits with a .jpg suffix and not empty, is saved once
        // the peer enters.
        assertTrue(saved[0].getName().matches("\\d+\\.jpg") && saved[0].length() > 0);
        // The server stand-in keeps the uploads it received (read here until it offers a test call for them).
        String upload = field(field(TestServer.start(), "state"), "snapshots").toString();
        // The upload must name the current room as its channelid.
        assertTrue(upload, upload.contains("\"channelid\":\"" + engine.getCurRoomId() + "\""));
    }

    /**
     * getDeclaredField looks only at the object's own class, so a field declared in a superclass
     * would throw NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * A dialing intent: only the peer id is set, so the screen acts as the caller unless
     * EXTRA_CALLEE is added.
     */
    private static Intent callIntent(String peerId) {
        return new Intent(RuntimeEnvironment.getApplication(), VideoCallActivity.class)
                .putExtra(BaseAvCallActivity.EXTRA_PEER_ID, peerId);
    }

    private ActivityController<VideoCallActivity> open(Intent intent) {
        // setup runs the activity to resumed; the controller is recorded before the looper runs,
        // so tearDown destroys it even if a later assertion fails.
        ActivityController<VideoCallActivity> controller = Robolectric.buildActivity(VideoCallActivity.class, intent).setup();
        screens.add(controller);
        // Runs work the screen posted while starting, such as entering the room, before the test
        // looks at it.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The waiting view's click handler (ButterKnife's debounce is process-wide, so it is called directly). */
    private static void tap(Activity call, int id) {
        ((AvCallWaitingView) call.findViewById(R.id.vw_waiting)).onClick(call.findViewById(id));
    }

    /**
     * The layout manager holding one video layout per user id, found by findCloudViewView.
     */
    private static TRTCVideoLayoutManager manager(Activity call) {
        return call.findViewById(R.id.trtc_layout_manager);
    }

    private static String text(Activity call, int id) {
        return ((TextView) call.findViewById(id)).getText().toString();
    }
}
