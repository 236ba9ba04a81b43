/*
 * Sends a link to one of the app's own screens or to the web screen. route builds a view intent
 * limited to this app's package and starts it only when an activity resolves. open tries route
 * first and falls back to AppRouter's web view only for http or https links, so any other link
 * that no screen of the app takes is dropped with no result.
 */
package com.belbezo.zumaz.tag;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.belbezo.zumaz.AppRouter;

/**
 * Routes the links that banners, recommended friends and manager options carry. A link that one of
 * this app's screens declares (in the manifest) opens that screen; a web link opens the web screen.
 */
public class LinkRouter {

    /**
     * Opens link inside the app when a screen of the app handles it. Web links are not handled
     * here (they are pages, or requests to the server), so the caller decides what to do with them.
     */
    public static boolean route(Activity activity, String link) {
        // Web links are refused here so they never reach an in-app intent filter; open sends them
        // to the web screen instead.
        if (activity == null || TextUtils.isEmpty(link) || isWebLink(link)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Limiting the intent to this package keeps any other installed app from taking the link.
        intent.setPackage(activity.getPackageName());
        // Checking resolution first covers the common no-match case without an exception; the
        // catch below still turns a failed start into false.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Routes link in the app, or shows it in the web screen when it is a web link. */
    public static void open(Activity activity, String link) {
        if (route(activity, link)) {
            return;
        }
        if (activity != null && !TextUtils.isEmpty(link) && isWebLink(link)) {
            AppRouter.openWebView(activity, link, null, true);
        }
    }

    private static boolean isWebLink(String link) {
        String lower = link.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
