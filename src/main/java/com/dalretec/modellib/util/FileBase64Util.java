/*
 * Converts between files and Base64 text. Encoding reads a file fully into memory and encodes it
 * with Android's `Base64`. Decoding writes the decoded bytes to a named file in the app's external
 * pictures folder. Errors are logged, and `null` is returned instead of throwing.
 */
package com.dalretec.modellib.util;

import android.os.Environment;
import android.util.Base64;

import com.belbezo.baselibs.AppContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileBase64Util {

    /**
     * Copies the file in 2048-byte chunks into memory and then encodes all of it at once. A
     * missing or unreadable file is caught, and the method returns null. Both streams are closed
     * in `finally`, whether or not the read succeeded.
     */
    public static String fileToBase64(File originalFile) {
        String encodedBase64 = null;
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream bos = null;
        try {
            fileInputStream = new FileInputStream(originalFile);
            bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[2048];
            int len;
            while ((len = fileInputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            byte[] bytes = bos.toByteArray();
            encodedBase64 = encodeBase64(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return encodedBase64;
    }

    public static String encodeBase64(byte[] bytes) {
        // `Base64.DEFAULT` wraps the output into lines of at most 76 characters with newlines.
        // Callers that need a single-line string must strip those.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static String fileToBase64(String path) {

        // Passing an empty or wrong path gives the same null result as a missing file.
        File originalFile = new File(path);
        return fileToBase64(originalFile);
    }


    /**
     * 使用原生Api进行解析保存图片
     */
    public static String base64ToFile(String base64, String fileName) {
        ByteArrayInputStream bais = null;
        FileOutputStream fos = null;
        String s = null;
        // The name is resolved inside the app-specific pictures directory. If a file with that
        // name exists, `FileOutputStream` truncates and replaces it.
        File dir = new File(AppContext.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
        try {
            // Malformed Base64 makes `decode` throw `IllegalArgumentException`. The catch block
            // handles it, and the method returns null.
            bais = new ByteArrayInputStream(Base64.decode(base64, Base64.DEFAULT));
            int len = 0;
            fos = new FileOutputStream(dir);
            byte[] buffer = new byte[1024];
            while ((len = bais.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            // The path is set only after every byte is written, so a null result means the write
            // did not finish.
            s = dir.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            // This return still runs the `finally` block, so the streams are closed on failure
            // too.
            return s;
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
            if (null != bais) {
                try {
                    bais.close();
                } catch (IOException e) {
                }
            }
        }

        return s;
    }
}
