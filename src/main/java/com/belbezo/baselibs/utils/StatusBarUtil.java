/*
 * Changes the status bar's colour and the shade of its icons through window flags and the decor
 * view's system UI flags. Below Android 5 the colour call does nothing, and below Android 6 the
 * icon call does nothing.
 */
package com.belbezo.baselibs.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Colours the status bar. A fully transparent colour also lays the content out behind the bar.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // A colour set with setStatusBarColor only shows when the translucent flag is off and the
        // window draws the system bar backgrounds itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (Color.alpha(color) == 0) {
            View decor = window.getDecorView();
            // These flags are OR-ed into the existing ones, so the content is laid out under the
            // bar. A later call with an opaque colour does not remove them.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /** Dark status bar text and icons when black is true (Android 6 and later), light otherwise. */
    public static void setStatusBarTextBlack(Activity activity, boolean black) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // LIGHT_STATUS_BAR asks for dark icons. Only this bit changes, and the other flags are
        // kept.
        flags = black ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
