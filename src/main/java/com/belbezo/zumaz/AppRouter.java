/*
 * Each opener builds an Intent and passes it to start, which adds FLAG_ACTIVITY_NEW_TASK when the
 * context is not an Activity. All profile openers lead to FriendDetailsActivity, and all web
 * openers lead to WebActivity. Fixed-purpose pages pass a fixed ApiUrls address with a null title.
 * Openers for screens outside the app show a toast instead of navigating.
 */
package com.belbezo.zumaz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belbezo.baselibs.AppContext;
import com.belbezo.baselibs.utils.ToastUtil2;
import com.belbezo.zumaz.module.home.FriendDetailsActivity;
import com.belbezo.zumaz.module.video.VideoPlayActivity;
import com.belbezo.zumaz.web.WebActivity;
import com.dalretec.modellib.net.ApiUrls;

/**
 * Opens the app's screens. The profile, the web screen and the video player are screens of this
 * code. Chat, search, settings, the price setting, the moments list, video upload and the profile
 * editor belong to the larger program: their openers show the web page that ApiUrls gives for that
 * purpose (wallet, customer service, video verification, quick match) or a short toast.
 */
public class AppRouter {

    /**
     * Starts the screen with no extras. Any context works, since start adds the new-task flag when
     * it is needed.
     */
    public static void launch(Context context, Class<? extends Activity> screen) {
        start(context, new Intent(context, screen));
    }

    /** The profile of userId, with the avatar shown until the profile loads. */
    public static void openUserHome(Context context, String userId, String id, String avatar) {
        Intent intent = new Intent(context, FriendDetailsActivity.class);
        // The user id and avatar travel as extras under FriendDetailsActivity's keys. A null
        // avatar is put in as a null extra.
        intent.putExtra(FriendDetailsActivity.EXTRA_FRIEND_ID, userId);
        intent.putExtra(FriendDetailsActivity.EXTRA_ICON_URL, avatar);
        start(context, intent);
    }

    public static void openUserHome(Context context, String userId) {
        // Opens the same profile screen with no avatar to show while it loads.
        openUserHome(context, userId, null, null);
    }

    /**
     * Another name for the same profile opener.
     */
    public static void openUserDetail(Context context, String userId) {
        openUserHome(context, userId, null, null);
    }

    public static void openProfile(Context context, String userId) {
        openUserHome(context, userId, null, null);
    }

    /** The web screen on url, with title in its title bar (the page's own title when empty). */
    public static void openWebView(Context context, String url, String title, boolean showTitle) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(WebActivity.EXTRA_URL, url);
        intent.putExtra(WebActivity.EXTRA_TITLE, title);
        start(context, intent);
    }

    public static void openWeb(Context context, String url, String title, boolean showTitle) {
        openWebView(context, url, title, showTitle);
    }

    public static void openWebPage(Context context, String url, String title, boolean showTitle) {
        openWebView(context, url, title, showTitle);
    }

    /** The player on the stored feed, at position, for the tab and the feed's offset. */
    public static void openVideoList(Activity activity, int position, String tabName, int offset) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        // These extra keys are plain strings, so the player must read exactly these names,
        // including the mixed-case VideoPlayposition.
        intent.putExtra("VideoPlayposition", position);
        intent.putExtra("offset", offset);
        intent.putExtra("tabname", tabName);
        // Started from the activity directly, so no new-task flag is added.
        activity.startActivity(intent);
    }

    public static void openChat(String userId, String nickname) {
        // Shows the not-in-app toast; no screen is opened.
        notInApp();
    }

    public static void startChat(String userId, String nickname) {
        openChat(userId, nickname);
    }

    public static void openSearch(Context context) {
        notInApp();
    }

    public static void openQuickMatch(Context context, String roomId, String source) {
        // Opens the fixed quick-match address from ApiUrls in the web screen.
        openWebView(context, ApiUrls.SUPEI_URL, null, true);
    }

    public static void openEditProfile(Context context) {
        notInApp();
    }

    public static void openWallet(Context context) {
        openWebView(context, ApiUrls.MY_ACCOUNT_URL, null, true);
    }

    public static void openCustomerService(String url, String title) {
        // An empty or null url falls back to the feedback page. The application context is used,
        // so start always adds the new-task flag here.
        openWebView(AppContext.getContext(), TextUtils.isEmpty(url) ? ApiUrls.FEEDBACK_URL : url, title, true);
    }

    public static void openVideoVerify(Context context) {
        openWebView(context, ApiUrls.VIDEO_VERIFY_URL, null, true);
    }

    public static void openSettings(Context context) {
        notInApp();
    }

    public static void openPriceSetting(Context context) {
        notInApp();
    }

    public static void openDynamic(Context context) {
        notInApp();
    }

    public static void startVideoUpload(Context context, int type) {
        notInApp();
    }

    private static void notInApp() {
        // ToastUtil2 posts to the main thread when needed, so these openers can be called from any
        // thread.
        ToastUtil2.show(R.string.screen_not_in_app);
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context, such as the application context,
        // without FLAG_ACTIVITY_NEW_TASK throws AndroidRuntimeException.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
