/*
 * Reads the app's own versionName from the package manager. It gives an empty string instead of
 * null or an exception, so callers can append it without checks.
 */
package com.belbezo.baselibs.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class NetworkUtil {

    /** The installed package's versionName, or "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
