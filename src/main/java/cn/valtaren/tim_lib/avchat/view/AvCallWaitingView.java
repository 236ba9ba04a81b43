/*
 * Call-waiting panel that shows the caller and routes hang-up and answer taps to an
 * AvCallOptionListener. showCallInfo stores the dialing flag, which onClick later reads to choose
 * between rejecting and cancelling, and picks an audio or video layout from the listener's call
 * type. Set the listener before calling showCallInfo, because showCallInfo reads it without a null
 * check.
 */
package cn.valtaren.tim_lib.avchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.valtaren.tim_lib.avchat.AvCallOptionListener;

import com.belbezo.baselibs.base.BaseFrameView;
import com.belbezo.baselibs.utils.ImageLoader2;
import com.dalretec.modellib.data.model.CurrentUser;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.R2;

public class AvCallWaitingView extends BaseFrameView {

    @BindView(R2.id.tv_tips)
    TextView tvTips;
    @BindView(R2.id.tv_label)
    TextView tvLabel;
    @BindView(R2.id.ll_hangup)
    LinearLayout llHangup;
    @BindView(R2.id.iv_hangup)
    ImageView imgHangup;
    @BindView(R2.id.iv_dialing)
    ImageView imgDialing;
    @BindView(R2.id.ll_dialing)
    LinearLayout llDialing;
    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R2.id.rl_head)
    View rl_head;
    @BindView(R2.id.iv_video_head)
    ImageView ivVideoHead;
    @BindView(R2.id.tv_video_nick)
    TextView tvVideoNick;

    /**
     * Set only by showCallInfo. When true, the accept button is shown and hang-up rejects; when
     * false, hang-up cancels.
     */
    private boolean dialing;
    /**
     * While this is null, taps are ignored.
     */
    private AvCallOptionListener optionCallback;

    public void setOptionCallback(AvCallOptionListener optionCallback) {
        this.optionCallback = optionCallback;
    }

    public AvCallWaitingView(Context context) {
        super(context);
    }

    public AvCallWaitingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvCallWaitingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getViewId() {
        return R.layout.view_av_waiting;
    }

    /**
     * user is read only on the video branch, for its avatar and nickname.
     */
    public void showCallInfo(CurrentUser user, boolean dialing) {
        this.dialing = dialing;
        llDialing.setVisibility(dialing ? VISIBLE : GONE);

        // call type 1 is an audio call; anything else shows the video caller's head
        if (optionCallback.getCallType() == 1) {
            rl_head.setVisibility(GONE);
            imgDialing.setImageResource(R.drawable.ic_av_audio_receive);
        } else {
            rl_head.setVisibility(VISIBLE);
            imgDialing.setImageResource(R.drawable.ic_av_video_receive);
            ImageLoader2.getInstance().loadImage(user.avatar, ivVideoHead);
            tvVideoNick.setText(user.nickname);
        }
    }

    @OnClick({R2.id.ll_hangup, R2.id.ll_dialing})
    public void onClick(View view) {
        int id = view.getId();
        if (optionCallback == null) {
            return;
        }
        // The annotation uses R2 ids for ButterKnife in a library module, while this runtime check
        // compares R ids. For example, dialing true with a hang-up tap calls rejectCall.
        if (id == R.id.ll_hangup) {
            if (dialing)
                optionCallback.rejectCall();
            else
                optionCallback.cancelCall();
        } else if (id == R.id.ll_dialing){
            // This button is reachable only when dialing was true, since it is hidden otherwise.
            optionCallback.acceptCall();
        }
    }
}
