/*
 * Sends the user to the system settings screen for drawing over other apps. That screen is
 * addressed to this app through a package: URI.
 */
package com.belbezo.baselibs.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class OverlayPermissionUtil {

    /**
     * Opens the system screen where the user grants this app drawing over other apps. Nothing is
     * opened when the permission is already there (or before Android 6, where it is granted at
     * install).
     */
    public static void requestPermission(Activity activity) {
        // A null activity is ignored too. The version check comes before canDrawOverlays, which
        // exists only from Android 6.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || Settings.canDrawOverlays(activity)) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
