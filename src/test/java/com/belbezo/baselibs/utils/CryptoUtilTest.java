/*
 * Checks the symmetric cipher used for request encryption and the MD5 digest behind request
 * signatures. cipher encrypts a string with a key; cipherBytes on the sealed bytes with the same
 * key gives back the UTF-8 plain text, and a different key does not.
 */
package com.belbezo.baselibs.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/** The cipher RequestUtil encrypts with, and the digest request signatures are built from. */
public class CryptoUtilTest {

    @Test
    public void cipherRoundTripsOnlyWithTheSameKey() {
        String text = "13800138000 密码 pass";
        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        // The sealed bytes must differ from the plain bytes, so cipher does change the data.
        byte[] sealed = CryptoUtil.cipher(text, "dev-key");
        assertFalse(Arrays.equals(plain, sealed));
        assertArrayEquals(plain, CryptoUtil.cipherBytes(sealed, "dev-key"));
        assertFalse(Arrays.equals(plain, CryptoUtil.cipherBytes(sealed, "other-key")));
    }

    @Test
    public void digestIsLowerCaseMd5Hex() {
        // Uses the standard MD5 test vector for "abc", written in lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", StringUtil.digest("abc"));
        // The string digest must equal the byte digest of its UTF-8 encoding, so non-ASCII text is
        // hashed as UTF-8.
        assertEquals(StringUtil.digest("签名"), StringUtil.digestBytes("签名".getBytes(StandardCharsets.UTF_8)));
    }
}
