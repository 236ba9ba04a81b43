/*
 * Autoplays feed videos in a RecyclerView. The host must report the visible data range through
 * updateVisibleRange and the scroll state through onScrollStateChanged; on rest the first eligible
 * row plays and the others lose the player. The fields playingView and playingUrl record the
 * current row, so a row that is paused and then found again resumes and does not restart, and
 * release clears both. It uses the shared module.friend player, referred to by its full name
 * because it has the same simple name as this class.
 */
package com.belbezo.zumaz.mvideoplayer;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belbezo.zumaz.module.friend.FriendVideoView;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Autoplay of the feed list. When the list comes to rest, the first row of the visible range
 * (data indices, headers left out) whose video view carries a url in its tag plays it, muted and
 * looping, through the one shared player (module.friend.VideoPlayerManager); the row that played
 * before is released.
 */
public class VideoPlayerManager {
    private final RecyclerView recyclerView;
    private final int videoViewId;
    /**
     * Data indices, not adapter positions; both start at 0, so before the first updateVisibleRange
     * call only row 0 is checked.
     */
    private int firstVisible;
    private int lastVisible;
    /**
     * The row that last started playing; pause keeps it, so a later idle on the same row resumes.
     */
    private FriendVideoView playingView;
    private String playingUrl;

    public VideoPlayerManager(RecyclerView recyclerView, int videoViewId) {
        this.recyclerView = recyclerView;
        this.videoViewId = videoViewId;
    }

    /**
     * Must be kept current by the caller, since onScrollStateChanged scans this stored range and
     * not the live layout.
     */
    public void updateVisibleRange(int first, int last) {
        firstVisible = first;
        lastVisible = last;
    }

    public void onScrollStateChanged(int newState) {
        // Only the rest state decides anything; during dragging or settling the current video
        // keeps playing.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Header rows shift adapter positions: with one header and the range 0 to 3, positions 1
        // to 4 are checked. Adapters other than BaseQuickAdapter count as having no headers.
        int headers = adapter instanceof BaseQuickAdapter ? ((BaseQuickAdapter) adapter).getHeaderLayoutCount() : 0;
        // If last is below first (for example -1 from an empty list) the loop does not run and the
        // current video is paused.
        for (int i = firstVisible; i <= lastVisible; i++) {
            // findViewHolderForAdapterPosition returns null for positions that are not laid out,
            // and such rows are skipped.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i + headers);
            View view = holder == null ? null : holder.itemView.findViewById(videoViewId);
            if (view instanceof FriendVideoView && view.getTag() instanceof String
                    && !TextUtils.isEmpty((String) view.getTag())) {
                play((FriendVideoView) view, (String) view.getTag());
                return;
            }
        }
        // No visible row has a playable video, so the current one is paused but kept.
        pause();
    }

    private void play(FriendVideoView view, String url) {
        com.belbezo.zumaz.module.friend.VideoPlayerManager player =
                com.belbezo.zumaz.module.friend.VideoPlayerManager.getInstance();
        // The shared player may have been taken by another screen since: then it starts afresh.
        if (view == playingView && url.equals(playingUrl) && view.getChildCount() > 0
                && view.getChildAt(0) == player.getPlayer()) {
            view.setPaused(false);
            return;
        }
        // The earlier row lets go of the player before the new row takes it.
        release();
        playingView = view;
        playingUrl = url;
        // Starts from position 0.
        view.playVideo(url, 0, true);
    }

    public void pause() {
        if (playingView != null) {
            playingView.setPaused(true);
        }
    }

    /**
     * Both fields are cleared, so the next play always starts afresh.
     */
    public void release() {
        if (playingView != null) {
            playingView.releasePlayer();
            playingView = null;
            playingUrl = null;
        }
    }
}
