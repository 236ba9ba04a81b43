/*
 * Sets three view fields of VideoCallActivity and clears them again on unbind. The one-argument
 * constructor searches the whole window's decor view. unbind may run only once.
 */
package cn.valtaren.tim_lib.avchat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.valtaren.tim_lib.avchat.view.AvCallWaitingView;
import cn.valtaren.tim_lib.avchat.view.AvChatControlView;

import com.tencent.liteav.trtcvideocalldemo.ui.videolayout.TRTCVideoLayoutManager;
import com.tencent.qcloud.tim.uikit.R2;

/**
 * Binds VideoCallActivity's views. They are looked up as optional: with bad call arguments the
 * activity sets no layout (getContentViewId returns 0) and init returns before touching them.
 */
public class VideoCallActivity_ViewBinding implements Unbinder {
    private VideoCallActivity target;

    public VideoCallActivity_ViewBinding(VideoCallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoCallActivity_ViewBinding(VideoCallActivity target, View source) {
        this.target = target;

        // An optional lookup leaves the field null when the id is absent, instead of throwing.
        target.mLayoutManagerTrtc = Utils.findOptionalViewAsType(source, R2.id.trtc_layout_manager, "field 'mLayoutManagerTrtc'", TRTCVideoLayoutManager.class);
        target.vWaiting = Utils.findOptionalViewAsType(source, R2.id.vw_waiting, "field 'vWaiting'", AvCallWaitingView.class);
        target.v_control = Utils.findOptionalViewAsType(source, R2.id.v_control, "field 'v_control'", AvChatControlView.class);
    }

    @Override
    public void unbind() {
        VideoCallActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first makes any later unbind throw.
        this.target = null;

        // Nulling the fields lets the activity drop its references to the views together with the
        // binding.
        target.mLayoutManagerTrtc = null;
        target.vWaiting = null;
        target.v_control = null;
    }
}
