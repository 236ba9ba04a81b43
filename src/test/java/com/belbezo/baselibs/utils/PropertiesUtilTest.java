/*
 * Writes three settings of different types through PropertiesUtil and reads them back from the
 * app's "app_properties" preferences file. The string and int are read from the raw
 * SharedPreferences, which shows they are stored under their key with their own type and not as
 * strings. The boolean is read back through PropertiesUtil itself.
 */
package com.belbezo.baselibs.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.belbezo.baselibs.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings are written through to the app's preferences, each value as its own type. */
@RunWith(RobolectricTestRunner.class)
public class PropertiesUtilTest {

    @Test
    public void settingsPersistByType() {
        // AppContext must be initialised before getInstance, as PropertiesUtil writes to this
        // application's preferences.
        AppContext.init(RuntimeEnvironment.getApplication());
        PropertiesUtil props = PropertiesUtil.getInstance();
        props.putString(PropertiesUtil.SpKey.SERVER_URL, "http://127.0.0.1:8080/");
        props.put(PropertiesUtil.SpKey.LOGIN_BY_FAST, 1);
        props.put(PropertiesUtil.SpKey.READ_CACHE, false);

        SharedPreferences stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("app_properties", Context.MODE_PRIVATE);
        // The SERVER_URL key is stored under the literal name "server_url"; the default "" would
        // show if it went elsewhere.
        assertEquals("http://127.0.0.1:8080/", stored.getString("server_url", ""));
        // getInt only finds the value if put stored the 1 as an int.
        assertEquals(1, stored.getInt(PropertiesUtil.SpKey.LOGIN_BY_FAST, 0));
        // The default true would be returned if the false value had not been stored.
        assertEquals(false, props.getBoolean(PropertiesUtil.SpKey.READ_CACHE, true));
    }
}
