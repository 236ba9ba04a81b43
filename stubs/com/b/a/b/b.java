// Stand-in for the channel reader that RequestUtil.getChannel calls as com.b.a.b.b.a(Context) (a
// packaging library not served by any registry here): reads the channel written into the
// installed APK's signing block (an ID-value pair 0x71777777 holding JSON with a "channel" key),
// or gives null when the package has none.
package com.b.a.b;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public final class b {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;

    private b() {
    }

    /** The channel of the installed package, or null. */
    public static String a(Context context) {
        if (context == null) {
            return null;
        }
        ApplicationInfo info = context.getApplicationInfo();
        if (info == null || info.sourceDir == null) {
            return null;
        }
        File apk = new File(info.sourceDir);
        if (!apk.isFile()) {
            return null;
        }
        try {
            String json = readChannelBlock(apk);
            if (json == null) {
                return null;
            }
            String channel = new JSONObject(json).optString("channel", null);
            return channel == null || channel.isEmpty() ? null : channel;
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelBlock(File apk) throws IOException {
        RandomAccessFile file = new RandomAccessFile(apk, "r");
        try {
            long length = file.length();
            if (length < EOCD_MIN_SIZE) {
                return null;
            }
            // The end-of-central-directory record, searched backwards past a comment of up to 64 KB.
            long eocd = -1;
            for (long pos = length - EOCD_MIN_SIZE; pos >= Math.max(0, length - EOCD_MIN_SIZE - 0xFFFF); pos--) {
                file.seek(pos);
                if (Integer.reverseBytes(file.readInt()) == EOCD_SIGNATURE) {
                    eocd = pos;
                    break;
                }
            }
            if (eocd < 0) {
                return null;
            }
            file.seek(eocd + 16);
            long centralDirOffset = Integer.reverseBytes(file.readInt()) & 0xFFFFFFFFL;
            if (centralDirOffset < 32) {
                return null;
            }
            // The signing block ends just before the central directory with size and magic.
            file.seek(centralDirOffset - 24);
            ByteBuffer footer = read(file, 24);
            long blockSize = footer.getLong();
            if (footer.getLong() != APK_SIG_BLOCK_MAGIC_LO || footer.getLong() != APK_SIG_BLOCK_MAGIC_HI) {
                return null;
            }
            long blockStart = centralDirOffset - blockSize - 8;
            if (blockSize < 24 || blockStart < 0 || blockSize > Integer.MAX_VALUE) {
                return null;
            }
            file.seek(blockStart + 8);
            ByteBuffer pairs = read(file, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long pairLength = pairs.getLong();
                if (pairLength < 4 || pairLength > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                int valueLength = (int) (pairLength - 4);
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLength];
                    pairs.get(value);
                    return new String(value, Charset.forName("UTF-8"));
                }
                pairs.position(pairs.position() + valueLength);
            }
            return null;
        } finally {
            file.close();
        }
    }

    private static ByteBuffer read(RandomAccessFile file, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
