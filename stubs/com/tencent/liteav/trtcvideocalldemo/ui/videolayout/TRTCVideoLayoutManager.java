// Stand-in for Tencent TRTC demo's TRTCVideoLayoutManager (not served by any registry here): holds
// one TRTCVideoLayout per user id. The main layout fills the manager; the others are small tiles
// down its top right corner. Layouts are allocated, found and recycled by user id.
package com.tencent.liteav.trtcvideocalldemo.ui.videolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class TRTCVideoLayoutManager extends RelativeLayout {
    public static final int MAX_USER = 9;

    private final List<TRTCVideoLayout> layouts = new ArrayList<>();
    private TRTCVideoLayout mainLayout;
    private boolean volumeBarsHidden;

    public TRTCVideoLayoutManager(Context context) {
        super(context);
    }

    public TRTCVideoLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Every layout is laid out alike here, the caller's own included. */
    public void setMySelfUserId(String userId) {
    }

    public TRTCVideoLayout allocCloudVideoView(String userId) {
        return allocCloudVideoView(userId, false);
    }

    /**
     * The user's layout, made when there is none (null for a null id or when MAX_USER layouts
     * exist). asMain puts it full size; otherwise only the first layout is full size.
     */
    public TRTCVideoLayout allocCloudVideoView(String userId, boolean asMain) {
        if (userId == null) {
            return null;
        }
        TRTCVideoLayout layout = findCloudViewView(userId);
        if (layout == null) {
            if (layouts.size() >= MAX_USER) {
                return null;
            }
            layout = new TRTCVideoLayout(getContext(), userId);
            if (volumeBarsHidden) {
                layout.setAudioVolumeProgressBarVisibility(GONE);
            }
            layouts.add(layout);
            if (mainLayout == null) {
                mainLayout = layout;
            }
        } else {
            layout.ensureVideoView();
        }
        if (asMain) {
            mainLayout = layout;
        }
        arrange();
        return layout;
    }

    public TRTCVideoLayout findCloudViewView(String userId) {
        if (userId == null) {
            return null;
        }
        for (TRTCVideoLayout layout : layouts) {
            if (userId.equals(layout.getUserId())) {
                return layout;
            }
        }
        return null;
    }

    /** Removes the user's layout; when it was the main one, the first left takes its place. */
    public void recyclerCloudViewView(String userId) {
        TRTCVideoLayout layout = findCloudViewView(userId);
        if (layout == null) {
            return;
        }
        layouts.remove(layout);
        removeView(layout);
        if (layout == mainLayout) {
            mainLayout = layouts.isEmpty() ? null : layouts.get(0);
        }
        arrange();
    }

    public void hideAllAudioVolumeProgressBar() {
        volumeBarsHidden = true;
        for (TRTCVideoLayout layout : layouts) {
            layout.setAudioVolumeProgressBarVisibility(GONE);
        }
    }

    private void arrange() {
        float density = getResources().getDisplayMetrics().density;
        int tileWidth = (int) (100 * density);
        int tileHeight = (int) (150 * density);
        int margin = (int) (10 * density);
        removeAllViews();
        if (mainLayout != null) {
            addView(mainLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        int top = margin;
        for (TRTCVideoLayout layout : layouts) {
            if (layout == mainLayout) {
                continue;
            }
            LayoutParams params = new LayoutParams(tileWidth, tileHeight);
            params.addRule(ALIGN_PARENT_TOP);
            params.addRule(ALIGN_PARENT_END);
            params.topMargin = top;
            params.setMarginEnd(margin);
            addView(layout, params);
            top += tileHeight + margin;
        }
    }
}
