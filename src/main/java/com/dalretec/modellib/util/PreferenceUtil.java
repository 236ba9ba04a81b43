/*
 * Opens one private SharedPreferences file by NAME through the app context. clearAll empties the
 * in-memory values at once through apply and writes the file later.
 */
package com.dalretec.modellib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belbezo.baselibs.AppContext;

/**
 * Per-user values cached beside the profile; cleared whenever a fresh profile is fetched.
 */
public class PreferenceUtil {

    public static final String NAME = "modellib_user_prefs";

    public static SharedPreferences getPreferences() {
        return AppContext.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void clearAll() {
        getPreferences().edit().clear().apply();
    }
}
