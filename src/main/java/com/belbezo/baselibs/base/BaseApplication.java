/*
 * Sets the shared references in onCreate: the static instance, then AppContext, then the activity
 * tracker registration.
 */
package com.belbezo.baselibs.base;

import android.app.Application;

import com.belbezo.baselibs.AppContext;

/**
 * The application base: keeps the instance, sets AppContext, follows the activity in front
 * (EventBusHelper), and remembers whether a call's floating window is showing.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    private boolean floatWindowShowing;

    /**
     * Null until onCreate has run.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.init(this);
        // Registered once at startup, so the tracker sees every activity created afterwards.
        registerActivityLifecycleCallbacks(EventBusHelper.getInstance());
    }

    public void setFloatWindowShowing(boolean showing) {
        this.floatWindowShowing = showing;
    }
}
