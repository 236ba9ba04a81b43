/*
 * Checks that FileBase64Util round-trips a file's bytes through base64 and back to a new file. It
 * also checks that a missing source file and malformed base64 each give null instead of throwing.
 */
package com.dalretec.modellib.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileBase64UtilTest {

    @Test
    public void fileGoesToBase64AndBack() throws Exception {
        // Because 31 is odd, i × 31 cast to a byte runs through all 256 byte values. For example,
        // i = 9 gives 279, which is stored as 23.
        byte[] bytes = new byte[5000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 31);
        }
        File source = File.createTempFile("snap", ".jpg");
        Files.write(source.toPath(), bytes);

        String base64 = FileBase64Util.fileToBase64(source.getPath());
        // Returns the path it wrote. Only a file name is passed, so base64ToFile chooses the
        // directory.
        String path = FileBase64Util.base64ToFile(base64, "copy.jpg");

        assertArrayEquals(bytes, Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void missingFileAndMalformedBase64GiveNull() {
        assertNull(FileBase64Util.fileToBase64("/no/such/file.jpg"));
        assertNull(FileBase64Util.base64ToFile("*not base64*", "bad.jpg"));
    }
}
