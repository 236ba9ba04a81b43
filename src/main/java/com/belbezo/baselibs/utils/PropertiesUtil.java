/*
 * Reads and writes key-value settings in one private SharedPreferences file, opened afresh through
 * the application context on every call. Strings and booleans have typed getters and setters, and
 * put picks the typed editor call from the value's class. Writes use apply, so this process's
 * reads see them at once while they reach disk in the background.
 */
package com.belbezo.baselibs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belbezo.baselibs.AppContext;

/**
 * The app's persisted settings, kept in SharedPreferences of the application context.
 */
public class PropertiesUtil {

    /**
     * Every key lives in this one file, so two features that use the same key name share one
     * value.
     */
    private static final String PREFS_NAME = "app_properties";
    private static final PropertiesUtil INSTANCE = new PropertiesUtil();

    public static class SpKey {
        public static final String LOGIN_BY_FAST = "login_by_fast";
        public static final String READ_CACHE = "read_cache";
        public static final String LIMITED = "limited";
        /** Appended to a user id: the date a greeting was last sent to that user. */
        public static final String HAS_SAY_HELLO = "_has_say_hello";
        /** When non-empty, every request goes to this server ("http://host:port/"). */
        public static final String SERVER_URL = "server_url";
    }

    public static PropertiesUtil getInstance() {
        return INSTANCE;
    }

    // Looked up on each call, so a new application context (as each Robolectric test has) is used.
    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** Stores a Boolean, Integer, Long or Float as itself and any other value as its string. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        // Each branch uses the matching typed setter, so the value must be read back with the
        // getter of the same type. For example, after put(k, 5) a getString on k throws
        // ClassCastException.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            // A null value deletes the key, so the next read returns the caller's default.
            editor.remove(key);
        } else {
            // Any other type is stored as its string: a Double 1.5 becomes "1.5" and is read back
            // with getString.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
