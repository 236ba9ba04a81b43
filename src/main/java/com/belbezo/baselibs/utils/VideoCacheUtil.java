/*
 * Maps a video address to a local file named by the address's MD5 hash. When a complete copy
 * exists it returns the file; otherwise it queues one download on a background thread and returns
 * the address. A synchronized set of pending addresses keeps one download per address at a time.
 * Downloads write to a .part file that is renamed only when complete.
 */
package com.belbezo.baselibs.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A disk cache for played videos: a video that was fetched once plays from its local file; one
 * that was not plays from its address while a background copy is made for the next time.
 */
public class VideoCacheUtil {

    private static final VideoCacheUtil INSTANCE = new VideoCacheUtil();

    /**
     * One daemon thread runs the downloads one after another and does not keep the process alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "video-cache");
        t.setDaemon(true);
        return t;
    });
    private final Set<String> pending = Collections.synchronizedSet(new HashSet<String>());

    public static VideoCacheUtil getInstance() {
        return INSTANCE;
    }

    /** The local file's path when the video is cached, else the address itself. */
    public String getProxyUrl(Context context, final String url) {
        // Empty addresses, and addresses that do not start with http (https does), are handed back
        // untouched.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return url;
        }
        final File file = cacheFile(context, url);
        // length() is 0 for a missing file, so only a finished, renamed copy counts.
        if (file.length() > 0) {
            return file.getAbsolutePath();
        }
        // add returns false when the address is already queued or downloading, so repeated calls
        // start no second copy.
        if (pending.add(url)) {
            executor.execute(() -> download(url, file));
        }
        return url;
    }

    public String getCacheUrl(Context context, String url) {
        return getProxyUrl(context, url);
    }

    private File cacheFile(Context context, String url) {
        File dir = new File(context.getCacheDir(), "video-cache");
        // The extension comes from the path without its query or fragment, and only when the last
        // dot comes after the last slash. For example, .../a.mp4?t=1 gives .mp4 and .../v.d/a
        // gives none. The hash covers the full address, query included.
        String path = url.split("[?#]")[0];
        int dot = path.lastIndexOf('.');
        String ext = dot > path.lastIndexOf('/') ? path.substring(dot) : "";
        return new File(dir, StringUtil.digest(url) + ext);
    }

    private void download(String url, File file) {
        File tmp = new File(file.getPath() + ".part");
        HttpURLConnection conn = null;
        try {
            file.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Any status outside 2xx ends the copy; for example 404 / 100 is 4. The finally block
            // still runs.
            if (conn.getResponseCode() / 100 != 2) {
                return;
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            tmp.renameTo(file);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Deletes what a failed copy left behind. After a successful rename no .part file is
            // left.
            tmp.delete();
            if (conn != null) {
                conn.disconnect();
            }
            // The address is released in every case, so a failed address is tried again on its
            // next request.
            pending.remove(url);
        }
    }
}
