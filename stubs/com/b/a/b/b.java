// Stand-in for the channel reader that RequestUtil.getChannel calls as com.b.a.b.b.a(Context) (a
// packaging library not served by any registry here): reads the channel written into the
// installed package as the text of its META-INF/channel entry, or gives null when the package has
// none.
package com.b.a.b;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class b {

    private b() {
    }

    /** The channel of the installed package, or null. */
    public static String a(Context context) {
        ApplicationInfo info = context == null ? null : context.getApplicationInfo();
        if (info == null || info.sourceDir == null) {
            return null;
        }
        try (ZipFile apk = new ZipFile(info.sourceDir)) {
            ZipEntry entry = apk.getEntry("META-INF/channel");
            if (entry == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = apk.getInputStream(entry)) {
                byte[] buffer = new byte[256];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            String channel = out.toString("UTF-8").trim();
            return channel.isEmpty() ? null : channel;
        } catch (Exception e) {
            return null;
        }
    }
}
