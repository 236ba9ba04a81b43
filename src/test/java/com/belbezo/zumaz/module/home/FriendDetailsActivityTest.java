/*
 * Exercises FriendDetailsActivity against the test server and the Realm cache. The cases are a
 * missing id, one's own profile, another user's profile (follow, greet, the title-bar menu, chat,
 * the video call gate, and closing the screen), a call with no stored profile, and the growth,
 * badge and fan-count rules fed straight through onUserInfoLoaded. open() builds the activity and
 * idles the main looper, so the profile result has reached the views before anything is read.
 * clickMenuRow opens the title-bar sheet and taps a row by its position.
 */
package com.belbezo.zumaz.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belbezo.apppublicmodule.msg.custommsg.BarrageMsg;
import com.belbezo.zumaz.R;
import com.belbezo.zumaz.module.mine.GrowingItemView;
import com.belbezo.zumaz.testsupport.TestServer;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.data.model.BarrageInfo;
import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.data.model.FriendRealm;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.ui.ReportActivity;

import cn.valtaren.tim_lib.avchat.VideoCallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class FriendDetailsActivityTest {

    @Before
    public void openTheCallGate() throws Exception {
        // The one-call-a-second gate keeps its last time across tests.
        Field lastTap = FriendDetailsActivity.class.getDeclaredField("lastTapTime");
        lastTap.setAccessible(true);
        // setLong with a null target only works because the field is static; zero makes the first
        // call tap in every test pass the gate.
        lastTap.setLong(null, 0L);
    }

    /**
     * Passing null leaves the id extra out, which is the missing-parameter case; the idle lets the
     * loaded profile land before the controller is returned.
     */
    private static ActivityController<FriendDetailsActivity> open(String friendId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendDetailsActivity.class);
        if (friendId != null) intent.putExtra(FriendDetailsActivity.EXTRA_FRIEND_ID, friendId);
        ActivityController<FriendDetailsActivity> controller = Robolectric.buildActivity(FriendDetailsActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * The row index counts children of the sheet's row container, which is nested as in
     * ConfirmActionSheetTest; the idle lets any request the row starts finish.
     */
    private static void clickMenuRow(FriendDetailsActivity activity, int row) {
        activity.findViewById(R.id.iv_title_right).performClick();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(row).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void noFriendIdToastsAndClosesAndOwnProfileEditsInTheEditor() {
        TestServer.login("10001", "123456");
        // Without an id, the activity finishes itself during setup and toasts param_error.
        assertTrue(open(null).get().isFinishing());
        assertEquals(string(R.string.param_error), ShadowToast.getTextOfLatestToast());

        // One's own profile: the edit and blog buttons go to the editor, not part of this app.
        FriendDetailsActivity self = open("10001").get();
        for (int id : new int[]{R.id.tv_title_right, R.id.ll_blog_send}) {
            // The reset keeps a toast left over from the previous button from satisfying the
            // check.
            ShadowToast.reset();
            self.findViewById(id).performClick();
            // Lets ButterKnife's click debouncer take clicks again.
            ShadowLooper.idleMainLooper();
            assertEquals(string(R.string.screen_not_in_app), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void profileFollowGreetMenuChatCallAndCloseDeletesCachedRow() {
        TestServer.login("10002", "123456");   // a man sees a woman's profile
        // Caches a row for 10001 before opening, so the test can show later that closing the
        // screen deletes it.
        FriendRealm cached = new Gson().fromJson("{\"userid\":\"10001\",\"nickname\":\"Lily\"}", FriendRealm.class);
        Realm.getDefaultInstance().executeTransaction(realm -> realm.insert(cached));
        ActivityController<FriendDetailsActivity> controller = open("10001");
        FriendDetailsActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        assertEquals("Lily", text(root, R.id.iv_name));
        // The cached row holds no sign, so this text shows that the loaded profile reached the
        // views.
        assertEquals("Hi, I am Lily", text(root, R.id.iv_sign_text));
        // With viewer 10002 and profile 10001, both the greet button and the video button are
        // shown.
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_greet).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_video_loog).getVisibility());

        // Each follow tap needs an idle before the label is read; two taps take it from follow to
        // unfollow and back.
        root.findViewById(R.id.btn_follow).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(string(R.string.unfollow), text(root, R.id.btn_follow));
        root.findViewById(R.id.btn_follow).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(string(R.string.follow), text(root, R.id.btn_follow));

        root.findViewById(R.id.btn_greet).performClick();
        ShadowLooper.idleMainLooper();
        // After greeting, the label becomes this literal text, which is not a resource string.
        assertEquals("已打招呼", text(root, R.id.btn_greet));

        clickMenuRow(activity, 0);
        Intent report = shadowOf(activity).getNextStartedActivity();
        // Row 0 starts the IM kit's ReportActivity, with the friend's id under the plain "userid"
        // key.
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("10001", report.getStringExtra("userid"));
        // The first tap on row 1 asks for confirmation, and the block happens only after the
        // positive button is clicked.
        clickMenuRow(activity, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("加入黑名单成功", ShadowToast.getTextOfLatestToast());
        // The second tap on row 1 is not followed by a dialog click, yet the unblock toast appears
        // once clickMenuRow has idled.
        clickMenuRow(activity, 1);
        assertEquals("移除黑名单成功", ShadowToast.getTextOfLatestToast());

        // Chat is not in this app, so the tap ends in the fallback toast.
        root.findViewById(R.id.btn_chat).performClick();
        assertEquals(string(R.string.screen_not_in_app), ShadowToast.getTextOfLatestToast());

        // At most one call a second: the second tap right after the first starts nothing.
        root.findViewById(R.id.btn_video_loog).performClick();
        ShadowLooper.idleMainLooper();
        root.findViewById(R.id.btn_video_loog).performClick();
        ShadowLooper.idleMainLooper();
        // Exactly one VideoCallActivity was started; the next poll returns null because the second
        // tap was dropped.
        assertEquals(VideoCallActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Destroying the screen removes the cached row for 10001 from Realm.
        controller.pause().stop().destroy();
        assertNull(Realm.getDefaultInstance().where(FriendRealm.class).equalTo("userid", "10001").findFirst());
        BarrageMsg barrage = new BarrageMsg();   // a barrage after the screen closed reaches nothing
        barrage.barrageInfo = new BarrageInfo();
        // This passes as long as delivering to a destroyed screen does not throw.
        TUIKit.deliverCustomMessage(null, barrage);
    }

    @Test
    public void aCallTapWithNoStoredProfileStartsTheCall() {
        TestServer.login("10002", "123456");
        FriendDetailsActivity activity = open("10001").get();
        // Clears the stored profile after the screen has opened, so the tap runs with none stored.
        RemoteApi.saveUserProfile(null);
        activity.findViewById(R.id.btn_video_loog).performClick();
        // No idle is needed here: the call intent is already recorded when the click returns.
        assertEquals(VideoCallActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void growthByPositionSizedFlagsSkipZeroAndFansCountRule() {
        TestServer.login("10001", "123456");
        FriendDetailsActivity activity = open("10002").get();
        // Badge "a" has zero width and "c" has zero height, so only "b" (36 by 16) should become a
        // flag. Values 7, 8 and 5 go to rich, charm and fans in list order, and the fourth value,
        // 9, appears in none of them.
        CurrentUser user = new Gson().fromJson("{\"userid\":\"10002\",\"user_type\":2,"
                + "\"badges\":[{\"icon\":\"a\",\"width\":0,\"height\":16},{\"icon\":\"b\",\"width\":36,\"height\":16},"
                + "{\"icon\":\"c\",\"width\":20,\"height\":0}],\"growing_values\":[{\"name\":\"r\",\"value\":7},"
                + "{\"name\":\"c\",\"value\":8},{\"name\":\"f\",\"value\":5},{\"name\":\"x\",\"value\":9}]}", CurrentUser.class);
        activity.onUserInfoLoaded(user);
        assertEquals(7, ((GrowingItemView) activity.findViewById(R.id.giv_rich_value)).getGrowing().getValue());
        assertEquals(8, ((GrowingItemView) activity.findViewById(R.id.giv_charm_value)).getGrowing().getValue());
        GrowingItemView fans = activity.findViewById(R.id.giv_fans_value);
        assertEquals(5, fans.getGrowing().getValue());

        LinearLayout flags = activity.findViewById(R.id.flag_layout);
        assertEquals(1, flags.getChildCount());
        // The flag's width is 36 dp converted with the activity's display metrics, so the check
        // holds on any screen density.
        int px36 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36,
                activity.getResources().getDisplayMetrics());
        assertEquals(px36, flags.getChildAt(0).getLayoutParams().width);

        // Following adds one to fans (5 to 6) and unfollowing takes one off (6 to 5); at 0,
        // unfollowing leaves it at 0.
        activity.onFollowSuccess();
        assertEquals(6, fans.getGrowing().getValue());
        activity.onUnfollowSuccess();
        assertEquals(5, fans.getGrowing().getValue());
        fans.getGrowing().setValue(0);
        activity.onUnfollowSuccess();
        assertEquals(0, fans.getGrowing().getValue());
    }
}
