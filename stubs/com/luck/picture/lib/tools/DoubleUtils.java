// Stand-in for PictureSelector's tools.DoubleUtils (not served by any registry here).
package com.luck.picture.lib.tools;

import android.os.SystemClock;

public class DoubleUtils {
    /** Clicks closer together than this count as one. */
    private static final long TIME = 800;
    private static long lastClickTime;

    /** True when called again within the window after the last accepted click. */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && time >= lastClickTime && time - lastClickTime < TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
