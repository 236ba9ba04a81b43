/*
 * Hashes text, encoded as UTF-8, with MD5 into 32 lower-case hex characters, and URL-decodes UTF-8
 * text.
 */
package com.belbezo.baselibs.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * String helpers: the MD5 digest (lower-case hex) that request signatures are built from, and URL
 * decoding. Pure Java, so the server stand-in can check the same signatures.
 */
public class StringUtil {

    public static String digest(String source) {
        return digestBytes(source.getBytes(StandardCharsets.UTF_8));
    }

    public static String digestBytes(byte[] bytes) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Each byte becomes two hex digits, high nibble first. For example, byte -93
                // (0xa3) gives 'a' then '3'. Masking with 0xf drops the sign bits that >> keeps.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen. It is
            // rethrown unchecked so callers need no checked exception.
            throw new IllegalStateException(e);
        }
    }

    public static String decode(String source) throws UnsupportedEncodingException {
        // A '+' decodes to a space and %XX sequences decode as UTF-8 bytes. A malformed sequence
        // throws IllegalArgumentException.
        return URLDecoder.decode(source, "UTF-8");
    }
}
