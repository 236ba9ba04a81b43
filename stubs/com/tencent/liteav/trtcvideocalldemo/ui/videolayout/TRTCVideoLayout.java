// Stand-in for Tencent TRTC demo's TRTCVideoLayout (not served by any registry here): one user's
// tile in a call: the video view, the head image shown while video is off, the name, a tip, the
// mask that hides the video, and a voice volume bar.
package com.tencent.liteav.trtcvideocalldemo.ui.videolayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCVideoLayout extends RelativeLayout {
    private final String userId;
    private final ImageView headImg;
    private final TextView userNameTv;
    private final TextView tipTv;
    private final View maskView;
    private final ProgressBar volumeBar;
    private TXCloudVideoView videoView;

    public TRTCVideoLayout(Context context, String userId) {
        super(context);
        this.userId = userId;
        setBackgroundColor(Color.DKGRAY);
        videoView = new TXCloudVideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        headImg = new ImageView(context);
        headImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(headImg, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        maskView = new View(context);
        maskView.setBackgroundColor(0xE6000000);
        maskView.setVisibility(GONE);
        addView(maskView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        userNameTv = new TextView(context);
        userNameTv.setTextColor(Color.WHITE);
        LayoutParams nameParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameParams.addRule(ALIGN_PARENT_BOTTOM);
        nameParams.addRule(ALIGN_PARENT_START);
        addView(userNameTv, nameParams);

        tipTv = new TextView(context);
        tipTv.setTextColor(Color.WHITE);
        tipTv.setGravity(Gravity.CENTER);
        tipTv.setVisibility(GONE);
        LayoutParams tipParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipParams.addRule(CENTER_IN_PARENT);
        addView(tipTv, tipParams);

        volumeBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        volumeBar.setMax(100);
        LayoutParams volumeParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        volumeParams.addRule(ALIGN_PARENT_TOP);
        addView(volumeBar, volumeParams);
    }

    public String getUserId() {
        return userId;
    }

    /** The video view while it is inside this tile, else null (e.g. moved to a float window). */
    public TXCloudVideoView getVideoView() {
        return videoView != null && videoView.getParent() == this ? videoView : null;
    }

    public TextView getUserNameTv() {
        return userNameTv;
    }

    public ImageView getHeadImg() {
        return headImg;
    }

    /** Video on: the video shows; off: the head image and the tip show instead. */
    public void setVideoAvailable(boolean available, boolean isSelf, String tip) {
        if (videoView != null) {
            videoView.setVisibility(available ? VISIBLE : GONE);
        }
        headImg.setVisibility(available ? GONE : VISIBLE);
        tipTv.setText(tip);
        tipTv.setVisibility(tip == null || tip.isEmpty() ? GONE : VISIBLE);
    }

    public void setMaskShow(boolean show) {
        maskView.setVisibility(show ? VISIBLE : GONE);
    }

    public boolean isShowingMask() {
        return maskView.getVisibility() == VISIBLE;
    }

    public void setAudioVolumeProgressBarVisibility(int visibility) {
        volumeBar.setVisibility(visibility);
    }

    /** Gives the tile a fresh video view when its own has been taken away. */
    void ensureVideoView() {
        if (getVideoView() == null) {
            addView(new TXCloudVideoView(getContext()), 0,
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** A video view added back (from a float window, say) becomes the tile's video view again. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof TXCloudVideoView) {
            videoView = (TXCloudVideoView) child;
        }
    }
}
