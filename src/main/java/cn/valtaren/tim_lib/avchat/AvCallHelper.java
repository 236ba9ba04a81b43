/*
 * A process-wide holder for the current call's type and for the float-window service. The service
 * is started and stopped by intents built on the context from ContextHolder. A running service
 * registers itself here through setFloatService so that other code, such as AvFloatWindowManager,
 * can reach it.
 */
package cn.valtaren.tim_lib.avchat;

import android.content.Context;
import android.content.Intent;

import cn.valtaren.tim_lib.avchat.floatwindow.AvFloatWindowService;

import com.belbezo.baselibs.ContextHolder;

/**
 * 当前通话的类型与悬浮窗服务
 */
public class AvCallHelper {
    private static final AvCallHelper INSTANCE = new AvCallHelper();

    private int callType;
    /**
     * Set by AvFloatWindowService in onCreate, and cleared in its onDestroy only while it still
     * points at that same instance.
     */
    private AvFloatWindowService floatService;

    public static AvCallHelper getInstance() {
        return INSTANCE;
    }

    private AvCallHelper() {
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void startFloatService() {
        Context context = ContextHolder.getContext();
        context.startService(new Intent(context, AvFloatWindowService.class));
    }

    public void stopFloatService() {
        Context context = ContextHolder.getContext();
        context.stopService(new Intent(context, AvFloatWindowService.class));
    }

    /**
     * The running float service, or null when none is showing.
     */
    public AvFloatWindowService getFloatService() {
        return floatService;
    }

    public void setFloatService(AvFloatWindowService floatService) {
        this.floatService = floatService;
    }
}
