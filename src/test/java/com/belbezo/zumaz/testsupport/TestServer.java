package com.belbezo.zumaz.testsupport;

import com.belbezo.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.data.model.LoginUser;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.AppServer;

/**
 * Starts the server stand-in once per JVM, points the app at it and runs Rx work synchronously.
 */
public final class TestServer {

    private static AppServer server;

    private TestServer() {
    }

    /**
     * Call from each test's setup: Robolectric resets the settings per test.
     */
    public static synchronized AppServer start() {
        if (server == null) {
            server = AppServer.start(0);
        }
        PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SERVER_URL, server.url());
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
        LoginUser user = RemoteApi.loginByUserIdPassword(uid, pwd).blockingGet();
        RemoteApi.fetchAndCacheUserProfile(user.getUserId()).blockingGet();
        return user;
    }
}
