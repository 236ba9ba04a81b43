/*
 * Static holder of one Application; init stores it, and the three getters all return that same
 * object, null until init has run.
 */
package com.belbezo.baselibs;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for code that has no Context of its own. The application class
 * sets it in onCreate (BaseApplication does so for its subclasses).
 */
public class AppContext {

    private static Application application;

    /**
     * A later call replaces the stored application.
     */
    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Application getInstance() {
        return application;
    }

    public static Context getContext() {
        return application;
    }
}
