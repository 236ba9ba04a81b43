/*
 * Tracks the foreground activity through lifecycle callbacks, holding both the current and the
 * floating activity weakly so neither is kept alive after it is gone. A resume sets current; a
 * stop or destroy clears it only if it is that same activity.
 */
package com.belbezo.baselibs.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Knows the activity in front. BaseApplication registers it for the activity lifecycle; a screen
 * that moves into a floating window marks itself floating, and is not "in front" while it floats.
 */
public class EventBusHelper implements Application.ActivityLifecycleCallbacks {

    private static final EventBusHelper INSTANCE = new EventBusHelper();

    private WeakReference<Activity> current = new WeakReference<>(null);
    private WeakReference<Activity> floating = new WeakReference<>(null);

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    /** The resumed activity in front, or null when there is none or it now floats. */
    public Activity getCurrentActivity() {
        Activity activity = current.get();
        // When current is null the result is null anyway; a cleared floating mark never hides a
        // live activity.
        return activity == floating.get() ? null : activity;
    }

    public void markFloating(Activity activity) {
        floating = new WeakReference<>(activity);
    }

    public void clearFloating() {
        floating = new WeakReference<>(null);
    }

    public void markStopped(Activity activity) {
        // Needed because when A opens B, B resumes before A stops; without the check, A's stop
        // would clear B.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        markStopped(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        markStopped(activity);
        // The floating mark is dropped along with its activity, so it cannot match a later one.
        if (floating.get() == activity) {
            clearFloating();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
