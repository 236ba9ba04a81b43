/*
 * Builds the values attached to API requests. `libCode` serves both as the key for `CryptoUtil`
 * encryption of strings and as the salt appended in signatures. Each signature is a double digest:
 * digest the joined input, append `libCode`, then digest again. It also builds the User-Agent
 * string and the header map (User-Agent, login `UID`/`TOKEN`, optional `Referer`), resolves the
 * distribution channel through a chain of fallbacks, and reads a stored user clip value.
 */
package com.dalretec.modellib.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.belbezo.baselibs.AppContext;
import com.belbezo.baselibs.utils.CryptoUtil;
import com.belbezo.baselibs.utils.NetworkUtil;
import com.belbezo.baselibs.utils.PropertiesUtil;
import com.belbezo.baselibs.utils.ScreenUtil;
import com.belbezo.baselibs.utils.StringUtil;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.data.model.AppParams;
import com.dalretec.modellib.data.model.LoginUser;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class RequestUtil {

    /**
     * Computed once when the class is loaded. Every method here that encrypts, decrypts or signs
     * depends on it.
     */
    public final static String libCode = CodeUtil.initLibCode();

    /**
     * Serializes the `AppParams` singleton to JSON with Gson, then encrypts and encodes it through
     * `encodeBase64`.
     */
    public static String encryptedUserInfo() {
        Gson gson = new Gson();
        String info = gson.toJson(AppParams.getInstance());
        return encodeBase64(info);
    }

    /**
     * base64 encode，并加密字符串
     */
    public static String encodeBase64(String source) {
        try {
            // Any cipher failure is swallowed and gives "" rather than an exception. On success,
            // the `Base64.DEFAULT` output contains line breaks.
            return Base64.encodeToString(CryptoUtil.cipher(source, libCode), Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decryptString(String source) {
        // Reverses `encodeBase64`: decodes the Base64 text first, then applies `cipherBytes` with
        // the same key. Bytes become text using the platform default charset, which is UTF-8 on
        // Android.
        byte[] decodeBytes = CryptoUtil.cipherBytes(Base64.decode(source, Base64.DEFAULT), libCode);
        return new String(decodeBytes);
    }

    public static String decryptBytes(byte[] source) {
        byte[] decodeBytes = CryptoUtil.cipherBytes(source, libCode);
        return new String(decodeBytes);
    }

    /**
     * 参数按 key、value 成对传入，按 key 排序后拼接 value 计算签名
     */
    public static String signParams(Object... params) {
        // Arguments are read as alternating key and value, and the TreeMap sorts them by key.
        // Example: ("b", 2, "a", 1) sorts to a, b and joins the values to "12". The result is
        // digest(digest("12") + libCode). Keys are not included in the signed text. A repeated key
        // keeps its last value, a trailing unpaired key is dropped, and null becomes "null".
        StringBuilder sb = new StringBuilder();
        boolean flag = true;
        String key = "";
        Map<String, String> map = new TreeMap<>();
        for (Object param : params) {
            String s = String.valueOf(param);
            if (flag) {
                flag = false;
                key = s;
            } else {
                flag = true;
                map.put(key, s);
            }
        }
        for (String s : map.values()) {
            sb.append(s);
        }
        return StringUtil.digest(String.format("%s%s", StringUtil.digest(sb.toString()), libCode));
    }

    /**
     * Unlike `signParams`, this signs every argument in the given order with no sorting or
     * pairing, so callers must pass values in the order the server expects.
     */
    public static String signValues(Object... params) {
        StringBuilder sb = new StringBuilder();
        for (Object param : params) {
            sb.append(String.valueOf(param));
        }
        return StringUtil.digest(String.format("%s%s", StringUtil.digest(sb.toString()), libCode));
    }

    /**
     * Digests the raw bytes, appends `ts` and digests that result, then appends `libCode` and
     * digests again. A different `ts` changes the signature for the same bytes.
     */
    public static String signBytes(byte[] bytes, String ts) {
        return StringUtil.digest(String.format("%s%s", StringUtil.digest(String.format("%s%s",
                StringUtil.digestBytes(bytes), ts)), libCode));
    }

    public static String userAgent() {
        Point screenSize = ScreenUtil.getScreenSize(AppContext.getContext());

        // Screen size is written as width x height, for example "1080x1920".
        String screenStr = String.format("%sx%s", screenSize.x, screenSize.y);
        // The arguments fill the placeholders in order: package name, OS release, language, device
        // model, version name, version tag, screen size, channel.
        return String.format("%s (Android; OS/%s; %s; Branchs %s;) Version/%s/%s Device/%s Ca/%s",
                AppContext.getContext().getPackageName(),
                Build.VERSION.RELEASE,
                Locale.getDefault().getLanguage(),
                Build.MODEL,
                NetworkUtil.getVersionName(AppContext.getContext()),
                getVersionTag(),
                screenStr,
                getChannel());
    }

    /**
     * `UA` is always present. `UID` and `TOKEN` are added only when a user is logged in, and
     * `Referer` only when it is non-empty.
     */
    public static Map<String, String> buildHeaders(String referer) {
        Map<String, String> headers = new HashMap<>();
        headers.put("UA", userAgent());

        LoginUser loginUser = RemoteApi.getLoginUser();
        if (loginUser != null) {
            headers.put("UID", loginUser.getUserId());
            headers.put("TOKEN", loginUser.getToken());
        }
        if (!TextUtils.isEmpty(referer)) {
            headers.put("Referer", referer);
        }
        return headers;
    }
    /**
     * <p>
     * 获取版本号标记
     */

    private static String getVersionTag() {
        if (TextUtils.isEmpty("1932")) {
            return "1802";
        }
        return "1932";
    }

    public static String getChannel() {
        // The first lookup is used unless it is empty. Otherwise the manifest meta-data value is
        // used, and if that is empty too, the literal "byl". The result is therefore never empty.
        String channel = com.b.a.b.b.a(AppContext.getContext());
        if (TextUtils.isEmpty(channel)) {
            channel = getMetaData("UMENG_CHANNEL");
        }
        if (TextUtils.isEmpty(channel)) {
            channel = "byl";
        }
        return channel;
    }

    /**
     * Returns null if the package lookup fails, the app has no meta-data, or the key is absent.
     * `Bundle.getString` also returns null when the stored value is not a `String`.
     */
    private static String getMetaData(String name) {

        String value = null;

        try {
            PackageManager pm = AppContext.getContext().getPackageManager();

            if (pm != null) {
                ApplicationInfo appInfo = pm.getApplicationInfo(AppContext.getContext()
                        .getPackageName(), PackageManager.GET_META_DATA);

                if (appInfo != null && appInfo.metaData != null) {
                    value = appInfo.metaData.getString(name);
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return value;

    }

    /**
     * Reads the saved "user_clip" property. An empty value is returned as it is; anything else
     * goes through `StringUtil.decode`. Any failure is logged and gives "".
     */
    public static String getUserClip() {
        String clip = "";
        try {
            clip = PropertiesUtil.getInstance().getString("user_clip", "");
            return "".equals(clip) ? clip : StringUtil.decode(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String nullToEmpty(String str) {
        // Gives "" for null so the string can be concatenated or used as a header value without a
        // null check.
        return str == null ? "" : str;
    }
}
