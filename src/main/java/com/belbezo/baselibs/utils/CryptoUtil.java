/*
 * Encrypts and decrypts with the RC4 stream cipher. A key schedule shuffles a 256-entry table from
 * the key bytes, then each input byte is XORed with the next keystream byte. Because XOR undoes
 * itself, the same call also decrypts.
 */
package com.belbezo.baselibs.utils;

import java.nio.charset.StandardCharsets;

/**
 * Symmetric stream cipher (RC4) keyed by a string: applying it twice with the same key gives the
 * input back. Pure Java, so the server stand-in can use it as well.
 */
public class CryptoUtil {

    public static byte[] cipher(String source, String key) {
        return cipherBytes(source.getBytes(StandardCharsets.UTF_8), key);
    }

    public static byte[] cipherBytes(byte[] source, String key) {
        byte[] k = key == null ? new byte[0] : key.getBytes(StandardCharsets.UTF_8);
        // A null or empty key is refused, since the schedule takes the index modulo the key
        // length.
        if (k.length == 0) {
            throw new IllegalArgumentException("empty cipher key");
        }
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            // Key bytes repeat cyclically, and & 0xff turns Java's signed bytes into 0..255, so
            // byte -1 counts as 255.
            j = (j + s[i] + (k[i % k.length] & 0xff)) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[source.length];
        // The table is rebuilt on every call, so each call starts the keystream from its
        // beginning.
        for (int n = 0, i = 0, j = 0; n < source.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            out[n] = (byte) (source[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }
}
