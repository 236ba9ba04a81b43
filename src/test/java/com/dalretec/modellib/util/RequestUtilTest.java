/*
 * Checks RequestUtil's request helpers: the request signature, reversible text encoding, request
 * headers, and the user agent with its channel. The signature is a digest of a digest of the
 * values joined in order, with libCode appended before the outer digest. signParams takes key and
 * value pairs, sorts them by key and signs their values. The headers and channel depend on the
 * login user held by RemoteApi and on the package's meta-data.
 */
package com.dalretec.modellib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import com.belbezo.baselibs.utils.StringUtil;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.data.model.LoginUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RequestUtilTest {

    @Test
    public void signaturesSortByKeyKeepLastRepeatAndDropTrailingKey() {
        // For values 1 and 2 the joined text is "12": digest("12") plus libCode, digested again.
        String expected = StringUtil.digest(StringUtil.digest("12") + RequestUtil.libCode);
        assertEquals(expected, RequestUtil.signValues(1, 2));
        // Sorting by key puts a = 1 before b = 2, so the values are signed as 1 then 2.
        assertEquals(expected, RequestUtil.signParams("b", 2, "a", 1));
        // The repeated key a keeps its last value, 3, so the sorted values are 3 then 2.
        assertEquals(RequestUtil.signValues(3, 2), RequestUtil.signParams("a", 1, "b", 2, "a", 3));
        // A trailing key with no value is dropped, leaving only a = 1.
        assertEquals(RequestUtil.signValues(1), RequestUtil.signParams("a", 1, "z"));
        // Value order changes the signature.
        assertNotEquals(RequestUtil.signValues(1, 2), RequestUtil.signValues(2, 1));
    }

    @Test
    public void encodedTextDecryptsBack() {
        String encoded = RequestUtil.encodeBase64("13800138000 密码");
        assertNotEquals("13800138000 密码", encoded);
        // The round trip holds for non-ASCII text too.
        assertEquals("13800138000 密码", RequestUtil.decryptString(encoded));
    }

    @Test
    public void headersCarryLoginOnlyWhileLoggedInAndRefererWhenGiven() {
        // Clears any login left by earlier code, so UID and TOKEN must be absent. The empty
        // referer adds no Referer header.
        RemoteApi.clearCachedUser();
        Map<String, String> headers = RequestUtil.buildHeaders("");
        assertEquals(RequestUtil.userAgent(), headers.get("UA"));
        assertFalse(headers.containsKey("UID") || headers.containsKey("TOKEN") || headers.containsKey("Referer"));

        LoginUser user = new LoginUser();
        user.setUserId("10001");
        user.setToken("t1");
        RemoteApi.setLoginUser(user);
        headers = RequestUtil.buildHeaders("https://app.example/");
        assertEquals("10001", headers.get("UID"));
        assertEquals("t1", headers.get("TOKEN"));
        assertEquals("https://app.example/", headers.get("Referer"));
    }

    @Test
    public void userAgentNamesPackageAndChannelFallsBackToMetaDataThenByl() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package holds no channel and no UMENG_CHANNEL meta-data, so getChannel falls back to
        // "byl".
        assertEquals("byl", RequestUtil.getChannel());
        String ua = RequestUtil.userAgent();
        // The user agent is the package name, then "(Android; OS/…", the version "1.0.0/1932", and
        // " Ca/" with the channel.
        assertTrue(ua, ua.startsWith(context.getPackageName() + " (Android; OS/"));
        assertTrue(ua, ua.endsWith(" Ca/byl"));
        assertTrue(ua, ua.contains(" Version/1.0.0/1932 "));

        Bundle meta = new Bundle();
        meta.putString("UMENG_CHANNEL", "store1");
        // Adds UMENG_CHANNEL through Robolectric's mutable package info. getChannel gave "byl"
        // above and now gives "store1", so it reads the meta-data on each call.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = meta;
        assertEquals("store1", RequestUtil.getChannel());
    }
}
