/*
 * Prepares a Robolectric test for calls to the server that AppServer.start returns. start keeps
 * one server per test Application, writes its URL into the app settings, turns ButterKnife's click
 * debouncer back on and routes every Rx scheduler to the trampoline. login calls start first and
 * then goes through RemoteApi as the app does, so it can be the only setup call a test needs.
 */
package com.belbezo.zumaz.testsupport;

import android.app.Application;

import com.belbezo.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.data.model.LoginUser;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.robolectric.RuntimeEnvironment;
import server.AppServer;

import java.lang.reflect.Field;

/**
 * Starts the server stand-in afresh for each test (from its seed, so no test sees another's
 * changes), points the app at it and runs Rx work synchronously.
 */
public final class TestServer {

    /**
     * Shared by all calls within a JVM. The server is replaced only when Robolectric's current
     * Application differs from the recorded one, so repeated calls within one test reuse it.
     */
    private static AppServer server;
    private static Application testApplication;

    private TestServer() {
    }

    /**
     * Call from each test's setup: Robolectric resets the settings per test.
     */
    public static synchronized AppServer start() {
        // Robolectric makes a new Application for each test.
        if (server == null || testApplication != RuntimeEnvironment.getApplication()) {
            // Stops the previous test's server before starting another, so only one runs at a
            // time.
            if (server != null) {
                server.stop();
            }
            server = AppServer.start(0);
            testApplication = RuntimeEnvironment.getApplication();
        }
        // Runs on every call, not only when a server starts, so a second start in the same test
        // still leaves the app pointed at the current server.
        PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SERVER_URL, server.url());
        // ButterKnife's click debouncer takes clicks again from a main-looper task, which
        // Robolectric drops when a test ends right after a click.
        try {
            // Sets the static field to true by reflection. If the field cannot be found, the catch
            // below turns this into an IllegalStateException, which fails the test's setup.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // With the trampoline, subscribeOn and observeOn work runs on the calling thread, so
        // blockingGet and test observers get their results without waiting on other threads.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        return server;
    }

    /**
     * Logs in as the app does (user id and password), storing the login user and the profile.
     */
    public static LoginUser login(String uid, String pwd) {
        start();
        // blockingGet rethrows a failed login, so a wrong id or password fails the calling test at
        // setup. The profile fetch needs the id that this login returns.
        LoginUser user = RemoteApi.loginByUserIdPassword(uid, pwd).blockingGet();
        RemoteApi.fetchAndCacheUserProfile(user.getUserId()).blockingGet();
        return user;
    }
}
