/*
 * Hosts, inside a FrameLayout, the one player view owned by the VideoPlayerManager singleton. Each
 * play, preloadVideo or playFrom call clears the children, shows the layout and adds the
 * KSYTextureView that the manager returns. stopPlayback and releasePlayer remove that view and
 * hide the layout with GONE. The manager keeps one player for the whole process, so starting a
 * video here releases any player still attached to another FriendVideoView. preloadVideo must run
 * before resumePlayback, which prepares the preloaded source.
 */
package com.belbezo.zumaz.module.friend;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.ksyun.media.player.KSYTextureView;

public class FriendVideoView extends FrameLayout {

    /**
     * Only playVideo and preloadVideo write this field. setVolume changes the live player but not
     * this value, so a later playFrom goes back to the older volume.
     */
    private int volume;

    public FriendVideoView(Context context) {
        super(context);
    }

    public FriendVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FriendVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Plays at volume 100, without looping.
     */
    public void play(String url) {
        playVideo(url, 100, false);
    }

    public void playVideo(final String url, final int volume, final boolean looping) {
        this.volume = volume;
        // Children are cleared first so the layout never holds two players; the manager releases
        // the previous player inside the next call.
        removeAllViews();
        setVisibility(View.VISIBLE);
        KSYTextureView player = VideoPlayerManager.getInstance().playVideo(getContext(), url, volume, looping);
        addView(player);

    }

    // Sets up the player with its source but does not prepare it yet
    public void preloadVideo(final String url, final int volume, final boolean looping) {
        this.volume = volume;
        removeAllViews();
        setVisibility(View.VISIBLE);
        KSYTextureView player = VideoPlayerManager.getInstance().preloadVideo(getContext(), url, volume, looping);
        addView(player);
    }

    public void resumePlayback() {
        VideoPlayerManager.getInstance().prepare();
    }

    public void setPaused(boolean paused) {
        VideoPlayerManager.getInstance().setPaused(paused);
    }

    public void setVolume(float volume) {
        VideoPlayerManager.getInstance().setVolume(volume);
    }

    /**
     * Reuses the volume stored by the last playVideo or preloadVideo call, or 0 if neither has
     * run yet. A savePosition of 0 or less plays from the start.
     */
    public void playFrom(String url, long savePosition, boolean looping) {

            Log.e("videoView","start:"+url);
            setVisibility(View.VISIBLE);
            removeAllViews();
            KSYTextureView player = VideoPlayerManager.getInstance().playVideo(getContext(), url, volume, looping);
            if (savePosition > 0) {
                player.seekTo(savePosition);
            }
            addView(player);
    }

    public void stopPlayback() {
        removeAllViews();
        setVisibility(View.GONE);
        VideoPlayerManager.getInstance().stop();
    }

    public void releasePlayer() {
        removeAllViews();
        setVisibility(View.GONE);
        VideoPlayerManager.getInstance().release();
    }
}
