/*
 * The property is read on every call without caching, so a value set later takes effect at the
 * next call.
 */
package com.dalretec.modellib.util;

/**
 * The key that requests are signed and ciphered with. It is a setting shared with the server
 * (the system property "zumaz.libcode"), with a plain development default.
 */
public class CodeUtil {

    public static String initLibCode() {
        return System.getProperty("zumaz.libcode", "zumaz-dev-libcode");
    }
}
