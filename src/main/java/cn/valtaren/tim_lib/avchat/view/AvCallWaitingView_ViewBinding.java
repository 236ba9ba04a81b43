/*
 * Binds AvCallWaitingView's child views and routes taps on its hang-up and dial rows to the view's
 * onClick. Every lookup is required, so a layout that lacks any of these ids fails at binding time
 * with an error naming the field. unbind may run only once: it nulls the fields and detaches both
 * click listeners, so the views no longer hold this binding.
 */
package cn.valtaren.tim_lib.avchat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.qcloud.tim.uikit.R2;

/**
 * The two row views are kept apart from the target's fields so that unbind can still clear their
 * listeners after the fields are nulled.
 */
public class AvCallWaitingView_ViewBinding implements Unbinder {
    private AvCallWaitingView target;
    private View viewLlHangup;
    private View viewLlDialing;

    public AvCallWaitingView_ViewBinding(AvCallWaitingView target) {
        // The view itself is the search root, since the ids belong to its own children.
        this(target, target);
    }

    public AvCallWaitingView_ViewBinding(final AvCallWaitingView target, View source) {
        this.target = target;

        View view;
        target.tvTips = Utils.findRequiredViewAsType(source, R2.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R2.id.tv_label, "field 'tvLabel'", TextView.class);
        view = Utils.findRequiredView(source, R2.id.ll_hangup, "field 'llHangup' and method 'onClick'");
        target.llHangup = Utils.castView(view, R2.id.ll_hangup, "field 'llHangup'", LinearLayout.class);
        viewLlHangup = view;
        // DebouncingOnClickListener drops repeat taps that come in quick succession, so a double
        // tap on hang-up reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgHangup = Utils.findRequiredViewAsType(source, R2.id.iv_hangup, "field 'imgHangup'", ImageView.class);
        target.imgDialing = Utils.findRequiredViewAsType(source, R2.id.iv_dialing, "field 'imgDialing'", ImageView.class);
        view = Utils.findRequiredView(source, R2.id.ll_dialing, "field 'llDialing' and method 'onClick'");
        // One view serves both as the click source and as the typed field; castView checks that it
        // is a LinearLayout.
        target.llDialing = Utils.castView(view, R2.id.ll_dialing, "field 'llDialing'", LinearLayout.class);
        viewLlDialing = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R2.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // rl_head is kept as a plain View, with no type check.
        target.rl_head = Utils.findRequiredView(source, R2.id.rl_head, "field 'rl_head'");
        target.ivVideoHead = Utils.findRequiredViewAsType(source, R2.id.iv_video_head, "field 'ivVideoHead'", ImageView.class);
        target.tvVideoNick = Utils.findRequiredViewAsType(source, R2.id.tv_video_nick, "field 'tvVideoNick'", TextView.class);
    }

    @Override
    public void unbind() {
        AvCallWaitingView target = this.target;
        // A second unbind throws, because target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTips = null;
        target.tvLabel = null;
        target.llHangup = null;
        target.imgHangup = null;
        target.imgDialing = null;
        target.llDialing = null;
        target.llBottom = null;
        target.rl_head = null;
        target.ivVideoHead = null;
        target.tvVideoNick = null;

        // Listeners are cleared through the saved row references, since the fields above are
        // already null.
        viewLlHangup.setOnClickListener(null);
        viewLlHangup = null;
        viewLlDialing.setOnClickListener(null);
        viewLlDialing = null;
    }
}
