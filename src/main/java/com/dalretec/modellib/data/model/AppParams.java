/*
 * Holds one shared description of the device and the app, built lazily. Build fields are set when
 * the object is made, while packageName and appVersion are filled once in getInstance from
 * AppContext. AppContext must therefore be ready before the first call.
 */
package com.dalretec.modellib.data.model;

import android.os.Build;

import com.belbezo.baselibs.AppContext;
import com.belbezo.baselibs.utils.NetworkUtil;
import com.google.gson.annotations.SerializedName;

/**
 * The device description sent (ciphered) with logins.
 */
public class AppParams {
    private static AppParams instance;

    public String platform = "android";
    @SerializedName("os_version")
    public String osVersion = Build.VERSION.RELEASE;
    public String model = Build.MODEL;
    public String brand = Build.BRAND;
    /**
     * The JSON name "package" goes through SerializedName because package is a Java keyword.
     */
    @SerializedName("package")
    public String packageName;
    @SerializedName("app_version")
    public String appVersion;

    /**
     * synchronized so two first callers cannot build two instances.
     */
    public static synchronized AppParams getInstance() {
        if (instance == null) {
            instance = new AppParams();
            instance.packageName = AppContext.getContext().getPackageName();
            instance.appVersion = NetworkUtil.getVersionName(AppContext.getContext());
        }
        return instance;
    }
}
