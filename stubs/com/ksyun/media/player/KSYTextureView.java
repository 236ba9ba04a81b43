// Stand-in for KSYun player's com.ksyun.media.player.KSYTextureView (a video player and renderer,
// not served by any registry here): a plain view that keeps a player's state (data source,
// looping, volume, scaling mode, playing or paused, position) and calls its listeners as a player would: prepared after prepareAsync when the source can be opened (a readable file or content
// URI, or a network URL), then playing by itself unless paused meanwhile, an error when it cannot; rendering start on the first start; completion
// at the end of a file whose length is known (or from the start again when looping). It decodes
// and draws no frames and plays no sound, so the volume and scaling mode it keeps, and background muting, change nothing on screen.
package com.ksyun.media.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class KSYTextureView extends FrameLayout implements IMediaPlayer {
    private static final int IDLE = 0;
    private static final int INITIALIZED = 1;
    private static final int PREPARING = 2;
    private static final int PREPARED = 3;
    private static final int PLAYING = 4;
    private static final int PAUSED = 5;
    private static final int COMPLETED = 6;
    private static final int STOPPED = 7;
    private static final int ERROR = 8;
    private static final int END = 9;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    private int state = IDLE;
    private String dataSource;
    private boolean looping;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private int scalingMode;
    private boolean playWhenReady;
    private boolean renderingStarted;
    private long duration;
    /** Position when playback last started or stopped moving. */
    private long basePosition;
    /** Clock time at which playback last started, while playing. */
    private long playStartedAt;

    private final Runnable reachEnd = new Runnable() {
        @Override
        public void run() {
            if (state != PLAYING) {
                return;
            }
            if (looping) {
                basePosition = 0;
                playStartedAt = SystemClock.uptimeMillis();
                scheduleEnd();
                return;
            }
            basePosition = duration;
            state = COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(KSYTextureView.this);
            }
        }
    };

    public KSYTextureView(Context context) {
        super(context);
    }

    public KSYTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.onBufferingUpdateListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    /** Sets the source; a new source replaces the old one and must be prepared again. */
    public void setDataSource(String path) throws IOException {
        if (state == END) {
            throw new IllegalStateException("The player has been released");
        }
        if (path == null || path.isEmpty()) {
            throw new IOException("No data source");
        }
        handler.removeCallbacks(reachEnd);
        dataSource = path;
        state = INITIALIZED;
        renderingStarted = false;
        duration = 0;
        basePosition = 0;
    }

    public String getDataSource() {
        return dataSource;
    }

    /** Opens the source; onPrepared (then playback) or onError follows from the main thread. */
    public void prepareAsync() {
        if (state == IDLE || state == END) {
            throw new IllegalStateException("prepareAsync called without a data source");
        }
        if (state != INITIALIZED && state != STOPPED && state != ERROR) {
            return;
        }
        state = PREPARING;
        // Like the real player, it starts by itself once prepared, unless paused or stopped first.
        playWhenReady = true;
        final String source = dataSource;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != PREPARING || !source.equals(dataSource)) {
                    return;
                }
                if (!canOpen(source)) {
                    fail();
                    return;
                }
                duration = readDuration(source);
                state = PREPARED;
                // Sent once, at 100, as soon as the source counts as openable, even for a network
                // URL; a real player reports rising percentages while it downloads.
                if (onBufferingUpdateListener != null) {
                    onBufferingUpdateListener.onBufferingUpdate(KSYTextureView.this, 100);
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(KSYTextureView.this);
                }
                if (playWhenReady && state == PREPARED) {
                    start();
                }
            }
        });
    }

    private void fail() {
        state = ERROR;
        boolean handled = onErrorListener != null
                && onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
        if (!handled && onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    @Override
    public void start() {
        switch (state) {
            case INITIALIZED:
                playWhenReady = true;
                prepareAsync();
                return;
            case PREPARING:
                playWhenReady = true;
                return;
            case COMPLETED:
                basePosition = 0;
                // fall through
            case PREPARED:
            case PAUSED:
                state = PLAYING;
                playWhenReady = true;
                playStartedAt = SystemClock.uptimeMillis();
                scheduleEnd();
                if (!renderingStarted) {
                    renderingStarted = true;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onInfoListener != null && state != END) {
                                onInfoListener.onInfo(KSYTextureView.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                            }
                        }
                    });
                }
                return;
            default:
                // playing already, or nothing to play
        }
    }

    @Override
    public void pause() {
        playWhenReady = false;
        if (state == PLAYING) {
            basePosition = currentPosition();
            state = PAUSED;
            handler.removeCallbacks(reachEnd);
        }
    }

    @Override
    public void stop() {
        playWhenReady = false;
        handler.removeCallbacks(reachEnd);
        if (state != IDLE && state != END) {
            state = STOPPED;
            basePosition = 0;
            renderingStarted = false;
        }
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = END;
        playWhenReady = false;
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onErrorListener = null;
        onInfoListener = null;
    }

    @Override
    public void seekTo(long msec) {
        // The new position holds at once here; a real player seeks asynchronously, so its position
        // changes only when the seek is done.
        long position = Math.max(0, msec);
        if (duration > 0) {
            position = Math.min(position, duration);
        }
        basePosition = position;
        if (state == PLAYING) {
            playStartedAt = SystemClock.uptimeMillis();
            scheduleEnd();
        }
    }

    @Override
    public boolean isPlaying() {
        return state == PLAYING;
    }

    /** Whether the source is prepared, so start plays at once. */
    public boolean isPlayable() {
        return state == PREPARED || state == PLAYING || state == PAUSED || state == COMPLETED;
    }

    private long currentPosition() {
        if (state != PLAYING) {
            return basePosition;
        }
        // The position follows the clock from playStartedAt, so it keeps moving even where a real
        // player would stall while waiting for data.
        long position = basePosition + SystemClock.uptimeMillis() - playStartedAt;
        return duration > 0 ? Math.min(position, duration) : position;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    public void setVideoScalingMode(int mode) {
        this.scalingMode = mode;
    }

    /** The view is hidden; playback goes on. */
    public void runInBackground(boolean mute) {
    }

    public void runInForeground() {
    }

    private void scheduleEnd() {
        handler.removeCallbacks(reachEnd);
        if (duration > 0) {
            handler.postDelayed(reachEnd, Math.max(0, duration - basePosition));
        }
    }

    private boolean canOpen(String source) {
        Uri uri = Uri.parse(source);
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            File file = new File(scheme == null ? source : uri.getPath());
            return file.isFile() && file.canRead();
        }
        if ("content".equals(scheme) || "android.resource".equals(scheme)) {
            try {
                InputStream in = getContext().getContentResolver().openInputStream(uri);
                if (in == null) {
                    return false;
                }
                in.close();
                return true;
            } catch (IOException | RuntimeException e) {
                return false;
            }
        }
        // A network source counts as openable from its form alone: an https URL with a non-empty
        // host passes without any connection being made. An unreachable server therefore still
        // leads to onPrepared here, where a real player would report an error.
        boolean network = "http".equals(scheme) || "https".equals(scheme) || "rtmp".equals(scheme)
                || "rtsp".equals(scheme);
        return network && uri.getHost() != null && !uri.getHost().isEmpty();
    }

    private static long readDuration(String source) {
        // Every source starting with these prefixes gets 0, so scheduleEnd posts nothing and
        // seekTo has no upper bound. Such a source never completes or loops here, while a real
        // player completes at the end of an on-demand file served over HTTP.
        if (source.startsWith("http") || source.startsWith("rtmp") || source.startsWith("rtsp")) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(source.startsWith("file://") ? Uri.parse(source).getPath() : source);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }
}
