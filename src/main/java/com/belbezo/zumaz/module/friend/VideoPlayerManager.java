/*
 * Keeps one KSYTextureView for the whole process and drives it for FriendVideoView. playVideo and
 * preloadVideo release any current player and build a new one with the same settings and
 * listeners. playVideo starts async preparing at once, while preloadVideo leaves that to
 * prepare(). Player events go to a PlayerCallback held only weakly, so the manager does not keep
 * the receiver alive, and events are dropped once it is gone. release clears the player field,
 * after which the null-checked controls do nothing.
 */
package com.belbezo.zumaz.module.friend;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.belbezo.baselibs.utils.VideoCacheUtil;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYTextureView;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class VideoPlayerManager implements
        IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener {

    private static final String TAG = "com.belbezo.zumaz.module.friend.a";

    private static VideoPlayerManager instance;
    private KSYTextureView player;
    private long savedPosition;
    /**
     * Weak so a screen that registers itself is not retained by the singleton; setCallback
     * replaces any earlier callback.
     */
    private WeakReference<PlayerCallback> callbackRef;

    public interface PlayerCallback {
        void onError2();

        void onCompletion2();

        void onPrepared2();

        void onInfo2();

        void onSeekTo(long savedPosition);
    }

    public KSYTextureView getPlayer() {
        return player;
    }

    public void setCallback(PlayerCallback callback) {
        this.callbackRef = new WeakReference<PlayerCallback>(callback);
    }

    public PlayerCallback getCallback() {
        return callbackRef != null ? callbackRef.get() : null;
    }


    /**
     * The old player is released before the field is overwritten. The returned view is new and
     * still has to be added to a parent by the caller.
     */
    KSYTextureView playVideo(Context context, final String path, final int volume, final boolean looping) {
        if (null != player) {
            player.release();
        }
        initAndPrepare(context, path, volume, looping);

        return player;
    }

    KSYTextureView preloadVideo(Context context, final String path, final int volume, final boolean looping) {
        if (null != player) {
            player.release();
        }
        initSource(context, path, volume, looping);

        return player;
    }

    KSYTextureView playDefault(Context context, final String path) {
        return playVideo(context, path, 100, false);
    }

    public void start() {

        if (null != player) {
            player.start();
        }

    }

    public void setPaused(boolean isPaused) {

        if (player != null) {
            if (isPaused) {
                player.pause();
            } else {
                player.start();
            }
        }

    }

    public void resume() {

        if (null != player && player.isPlayable()) {
            player.runInForeground();
            player.start();
        }

    }

    /**
     * Reuses the current player instead of building a new one. The url goes through resolveUrl,
     * and a position of 0 or less skips the seek. An IOException from setDataSource is caught with
     * no log or callback, and start is then not called.
     */
    public void playFrom(String url, long position) {

        if (player != null && player.getContext() != null) {
            try {
                player.setDataSource(resolveUrl(player.getContext(), url));
                if (position > 0) {
                    player.seekTo(position);
                }

                player.runInForeground();
                player.start();
            } catch (IOException e) {

            }

        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            // Nulling the field makes start, stop, setPaused, setVolume, resume and playFrom do
            // nothing until the next playVideo or preloadVideo.
            player = null;
        }
    }

    /**
     * The volume argument goes to setVolume as is, so playDefault ends up calling
     * setVolume(100, 100).
     */
    private void initAndPrepare(final Context context, final String path, final float volume, final Boolean looping) {
        player = new KSYTextureView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Looping, a full-size layout, a transparent background and this manager as every listener
        // are all set before the data source, so events from preparing reach the callback.
        player.setLooping(looping);
        player.setLayoutParams(layoutParams);
        player.setBackgroundColor(Color.TRANSPARENT);
        player.setOnInfoListener(this);
        player.setOnPreparedListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setVolume(volume, volume);
        player.setVideoScalingMode(1);
        try {
            player.setDataSource(resolveUrl(context, path));
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    // Same as initAndPrepare, but leaves preparing to prepare()
    private void initSource(final Context context, final String path, final float volume, final Boolean looping) {
        player = new KSYTextureView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        player.setLooping(looping);
        player.setLayoutParams(layoutParams);
        player.setBackgroundColor(Color.TRANSPARENT);
        player.setOnInfoListener(this);
        player.setOnPreparedListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setVolume(volume, volume);
        player.setVideoScalingMode(1);
        try {
            player.setDataSource(resolveUrl(context, path));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Has no null check, so it needs a player from preloadVideo or playVideo that release has not
     * cleared.
     */
    public void prepare() {
        player.prepareAsync();
    }

    public String resolveUrl(Context context, String url) {
        // The player is given the address that VideoCacheUtil.getCacheUrl returns, not the raw
        // url.
        return VideoCacheUtil.getInstance().getCacheUrl(context, url);
    }

    public static VideoPlayerManager getInstance() {

        // Created on the first call and kept for the life of the process.
        if (null == instance) {
            instance = new VideoPlayerManager();
        }

        return instance;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mediaPlayer, int i) {
    }

    @Override
    public void onCompletion(IMediaPlayer mediaPlayer) {
        if (getCallback() != null) {
            getCallback().onCompletion2();
        }

    }


    /**
     * Tells the callback first, then returns false, which reports the error as not handled.
     */
    @Override
    public boolean onError(IMediaPlayer mediaPlayer, int i, int i1) {
        if (getCallback() != null) {
            getCallback().onError2();
        }

        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer mediaPlayer, int i, int i1) {
        if (getCallback() != null) {
            getCallback().onInfo2();
        }

        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer mediaPlayer) {
        if (getCallback() != null) {
            getCallback().onPrepared2();
        }

    }

    /**
     * Seeks and then starts without checking the player, so it needs one; playback always resumes
     * after the seek, even from a paused state.
     */
    public void seekTo(long savedPosition) {
        player.seekTo(savedPosition);

        player.start();
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }
}
