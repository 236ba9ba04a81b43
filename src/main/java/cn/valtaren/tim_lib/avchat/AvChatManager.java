/*
 * Opens VideoCallActivity for both directions of a one-to-one call. An outgoing call carries only
 * the peer id. An incoming invitation from the shared TRTCVideoCall engine carries the sponsor as
 * the peer and marks this side as the callee. listenForCalls must run before any invitation can
 * open a screen.
 */
package cn.valtaren.tim_lib.avchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belbezo.baselibs.base.BaseApplication;
import com.tencent.liteav.trtcvideocalldemo.model.TRTCVideoCall;
import com.tencent.liteav.trtcvideocalldemo.model.TRTCVideoCallListener;

/**
 * 发起和接听一对一通话：打开通话界面
 */
public class AvChatManager {
    private static final AvChatManager INSTANCE = new AvChatManager();

    public static AvChatManager getInstance() {
        return INSTANCE;
    }

    /** An invitation opens the called side's screen, with the inviter as the peer. */
    private final TRTCVideoCallListener invitations = new TRTCVideoCallListener() {
        @Override
        public void onInvited(String sponsor) {
            // The application context is used because an invitation can arrive while no activity
            // is on screen. Starting an activity from that context needs FLAG_ACTIVITY_NEW_TASK.
            Context context = BaseApplication.getInstance();
            context.startActivity(new Intent(context, VideoCallActivity.class)
                    .putExtra(BaseAvCallActivity.EXTRA_PEER_ID, sponsor)
                    .putExtra(BaseAvCallActivity.EXTRA_CALLEE, true)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    };

    private AvChatManager() {
    }

    /** Called at start: from then on, incoming calls open the call screen. */
    public void listenForCalls(Context context) {
        TRTCVideoCall.sharedInstance(context).addListener(invitations);
    }

    /**
     * Calls userId. The video call (type 2) is the only kind of call this code holds, so every
     * type opens VideoCallActivity.
     */
    public void startCall(Activity activity, int type, String userId) {
        // EXTRA_CALLEE is left out, so the screen reads its default of false and acts as the
        // caller.
        Intent intent = new Intent(activity, VideoCallActivity.class);
        intent.putExtra(BaseAvCallActivity.EXTRA_PEER_ID, userId);
        activity.startActivity(intent);
    }
}
