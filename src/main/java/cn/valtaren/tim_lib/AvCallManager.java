/*
 * A single shared instance answers whether the app may draw overlay windows over other apps.
 */
package cn.valtaren.tim_lib;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.belbezo.baselibs.ContextHolder;

/**
 * 通话的悬浮窗权限（申请见 OverlayPermissionUtil）
 */
public class AvCallManager {
    private static final AvCallManager INSTANCE = new AvCallManager();

    public static AvCallManager getInstance() {
        return INSTANCE;
    }

    private AvCallManager() {
    }

    public boolean hasFloatPermission() {
        Context context = ContextHolder.getContext();
        // Before Android 6.0 (API 23) overlay drawing needs no runtime grant, so only newer
        // systems are asked through Settings.canDrawOverlays.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
