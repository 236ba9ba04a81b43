/*
 * Runs the app end to end for a person, not as a test: it starts the test server, signs in through
 * LoginPresenter.fastLogin, opens MainActivity and shows each tab in turn. show draws the decor
 * view into target/start-<name>.png and prints the visible texts and list sizes, wrapped to about
 * 100 characters per line. The user and password come from system properties with defaults. If
 * zumaz.incoming is set, that account invites the signed-in user through the call engine and the
 * opened call screen is shown the same way. The configured screen is 360 by 720 dp at xhdpi, so
 * screenshots are 720 by 1440 pixels.
 */
package com.belbezo.zumaz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbezo.zumaz.module.MainActivity;
import com.belbezo.zumaz.mvp.view.LoginView;
import com.belbezo.zumaz.presenter.LoginPresenter;
import com.belbezo.zumaz.testsupport.TestServer;
import com.dalretec.modellib.data.model.TPUserInfo;
import com.tencent.liteav.trtcvideocalldemo.model.TRTCVideoCall;

import cn.valtaren.tim_lib.avchat.VideoCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the server stand-in, a sign-in through LoginPresenter.fastLogin with a
 * seeded account, then MainActivity under Robolectric; prints what each tab shows and writes a
 * screenshot of each to target/start-<tab>.png. With -Dzumaz.incoming=ID, that account then calls
 * through the call engine stand-in, and the call screen that opens is shown the same way. Not part
 * of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Server stand-in at " + TestServer.start().url());
        // The account to sign in as, 10001 unless -Dzumaz.user is given.
        final String uid = System.getProperty("zumaz.user", "10001");
        // fastLogin reports through this view; a tip message means sign-in failed, and it aborts
        // the run by throwing.
        new LoginPresenter(new LoginView() {
            @Override
            public void onLoginResult(int status, TPUserInfo info) {
                System.out.println("Signed in as " + uid + " (status " + status + ")");
            }

            @Override
            public void onLogoutSuccess() {
            }

            @Override
            public void onTipMsg(String msg) {
                throw new IllegalStateException("Sign-in failed: " + msg);
            }
        }).fastLogin(uid, System.getProperty("zumaz.password", "123456"));

        // MainActivity is only built after sign-in, so its tabs load data as the signed-in user.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] names = {"home", "video", "mine"};
        for (int i = 0; i < names.length; i++) {
            activity.selectTab(i);
            // The looper is run several times because loading work can post further work, which a
            // single pass might leave unrun.
            for (int n = 0; n < 5; n++) {
                ShadowLooper.idleMainLooper();
            }
            // Each tab's content is read from main_container, where the selected tab's fragment is
            // placed.
            show(activity, R.id.main_container, "Tab " + names[i], names[i]);
        }
        String caller = System.getProperty("zumaz.incoming");
        if (caller != null) {
            // Room 1001 is passed to the invitation; the call screen that opens is read from the
            // app's started activities.
            TRTCVideoCall.sharedInstance(activity).peerInvite(caller, 1001);
            Intent invitation = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity call = Robolectric.buildActivity(VideoCallActivity.class, invitation).setup().get();
            for (int n = 0; n < 5; n++) {
                ShadowLooper.idleMainLooper();
            }
            // The call screen is described from the window's content root, as it has no
            // main_container.
            show(call, android.R.id.content, "Incoming call from " + caller, "call");
        }
    }

    private static void show(Activity activity, int contentId, String title, String name) throws Exception {
        // The screenshot is taken before describe, which reads visibility from the measured and
        // laid-out view tree.
        String file = screenshot(activity.getWindow().getDecorView(), name);
        List<String> shown = new ArrayList<>();
        describe(activity.findViewById(contentId), shown);
        StringBuilder line = new StringBuilder("== " + title + ":");
        for (String item : shown) {
            // A line is flushed before it would pass 100 characters, and the next line starts
            // indented; a single item longer than that still goes on one line.
            if (line.length() + item.length() > 100) {
                System.out.println(line);
                line = new StringBuilder("  ");
            }
            line.append(" | ").append(item);
        }
        System.out.println(line);
        System.out.println("   screenshot: " + file);
    }

    /** The texts and list sizes on screen under a view. */
    private static void describe(View view, List<String> out) {
        // Hidden views and views with no on-screen area are skipped together with their children.
        if (view == null || view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are left out, and line breaks are flattened so each text prints as one
            // item.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim().replace('\n', ' '));
            }
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            // Lists are reported by adapter item count, not by rows on screen; their children are
            // still visited below.
            out.add("[list of " + ((RecyclerView) view).getAdapter().getItemCount() + " rows]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }

    private static String screenshot(View root, String name) throws Exception {
        // The display size comes from the configured qualifiers: 360 by 720 dp at xhdpi is 720 by
        // 1440 pixels.
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        // Exact measure specs force the decor view to fill the whole screen before drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // Paths are relative to the working directory, and mkdirs creates target if it is missing.
        File file = new File("target", "start-" + name + ".png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
