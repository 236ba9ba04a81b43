/*
 * The control bar laid over a connected call. It inflates its own layout, shows the peer's name
 * and guard level, lists in-call custom messages, and turns button taps into AvChatUICallback
 * calls. bindUser sets the peer and starts listening to TUIKit's message events. release must be
 * called to stop listening and drop the callback, because the listener stays registered with
 * TUIKit until it is removed.
 */
package cn.valtaren.tim_lib.avchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtaren.tim_lib.avchat.AvMsgAdapter;

import com.belbezo.apppublicmodule.msg.custommsg.BaseCustomMsg;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.data.model.Guardian;
import com.tencent.liteav.login.UserModel;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

/**
 * 通话接通后的控制栏：对方名字、守护信息、通话中的消息，摄像头、悬浮窗、挂断按钮
 */
public class AvChatControlView extends FrameLayout implements View.OnClickListener {

    /**
     * The control bar's actions, handled by the call screen.
     */
    public interface AvChatUICallback {
        void openLocalCamera();

        void closeLocalCamera();

        void enterFloatWindow();

        void cancelCall();
    }

    private final TextView tvPeer;
    private final TextView tvSession;
    private final Button btnCamera;
    private final RecyclerView rvMsg;
    private final AvMsgAdapter msgAdapter = new AvMsgAdapter();
    private AvChatUICallback callback;
    /**
     * The camera starts on, so the first tap turns it off.
     */
    private boolean cameraOn = true;
    /**
     * Null until bindUser runs; messages that arrive while it is null are dropped.
     */
    private CurrentUser peerInfo;

    private final IMEventListener imListener = new IMEventListener() {
        @Override
        public void onNewCustomMessage(UserModel user, BaseCustomMsg msg) {
            // Only the messages of this call's two users are shown.
            CurrentUser self = RemoteApi.getUserProfile();
            // A message shows when its sender is the peer or this user; with no signed-in profile,
            // only the peer's messages count. Because && binds tighter than ||, the self check
            // runs only when self is non-null.
            if (msg != null && user != null && peerInfo != null && (user.userId.equals(peerInfo.userId)
                    || self != null && user.userId.equals(self.userId))) {
                addMsg(msg);
            }
        }
    };

    public AvChatControlView(Context context) {
        this(context, null);
    }

    public AvChatControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_av_control, this);
        tvPeer = findViewById(R.id.tv_av_peer);
        tvSession = findViewById(R.id.tv_av_session);
        btnCamera = findViewById(R.id.btn_av_camera);
        rvMsg = findViewById(R.id.rv_av_msg);
        // Messages are listed top to bottom.
        rvMsg.setLayoutManager(new LinearLayoutManager(context));
        rvMsg.setAdapter(msgAdapter);
        btnCamera.setOnClickListener(this);
        findViewById(R.id.btn_av_float).setOnClickListener(this);
        findViewById(R.id.btn_av_hangup).setOnClickListener(this);
    }

    public void setAvChatUICallback(AvChatUICallback callback) {
        this.callback = callback;
    }

    public void bindUser(CurrentUser peer, boolean isCallee) {
        peerInfo = peer;
        tvPeer.setText(peer.nickname);
        msgAdapter.setSelfInfo(RemoteApi.getUserProfile());
        msgAdapter.setPeerInfo(peer);
        // Removing before adding keeps a repeated bindUser from registering the listener twice.
        TUIKit.removeIMEventListener(imListener);
        TUIKit.addIMEventListener(imListener);
    }

    /**
     * The call's session: the caller's guard level on the callee, shown when there is one.
     */
    public void setSession(Guardian guardian) {
        Integer level = guardian == null ? null : guardian.getLevel();
        // No guardian or a level of 0 hides the line. A level of 2, for example, shows it filled
        // in from call_guard_level.
        tvSession.setVisibility(level != null && level > 0 ? VISIBLE : GONE);
        tvSession.setText(level == null ? null : getContext().getString(R.string.call_guard_level, level));
    }

    public void addMsg(BaseCustomMsg msg) {
        msgAdapter.addData(msg);
        // Keeps the newest message, the last item, in view.
        rvMsg.scrollToPosition(msgAdapter.getItemCount() - 1);
    }

    public void release() {
        TUIKit.removeIMEventListener(imListener);
        callback = null;
    }

    @Override
    public void onClick(View v) {
        // After release the callback is null, so taps do nothing.
        if (callback == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_av_camera) {
            // The flag flips before the label is set, so the label offers the opposite action:
            // while the camera is on, it reads call_camera_off.
            cameraOn = !cameraOn;
            btnCamera.setText(cameraOn ? R.string.call_camera_off : R.string.call_camera_on);
            if (cameraOn) {
                callback.openLocalCamera();
            } else {
                callback.closeLocalCamera();
            }
        } else if (id == R.id.btn_av_float) {
            callback.enterFloatWindow();
        } else if (id == R.id.btn_av_hangup) {
            callback.cancelCall();
        }
    }
}
