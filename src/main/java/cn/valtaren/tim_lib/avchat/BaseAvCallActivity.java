/*
 * Base class for a one-to-one call screen. The callArgsValid flag, filled by checkCallArgs, gates
 * everything: when it is false, init shows an error and finishes. When it is true, init attaches
 * engineListener to the shared TRTCVideoCall engine, and onPostCreate requests the peer's profile
 * through AvCallPresenter. The listener forwards every room event to the abstract hooks, and on
 * leave, reject, no response or busy line it also ends the call. finishCall is the single exit: it
 * detaches the listener, hangs up, closes the float window and finishes the screen.
 */
package cn.valtaren.tim_lib.avchat;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import cn.valtaren.tim_lib.avchat.view.AvChatControlView;

import com.belbezo.apppublicmodule.msg.custommsg.BaseCustomMsg;
import com.belbezo.baselibs.base.BaseActivity;
import com.belbezo.baselibs.base.BaseApplication;
import com.belbezo.baselibs.utils.OverlayPermissionUtil;
import com.belbezo.baselibs.utils.ToastUtil2;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.data.model.CurrentUser;
import com.tencent.liteav.trtcvideocalldemo.model.TRTCVideoCall;
import com.tencent.liteav.trtcvideocalldemo.model.TRTCVideoCallListener;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;

import java.util.Map;

/**
 * 一对一通话界面的基类：检查通话参数，加载对方资料，驱动通话引擎，并把引擎的房间事件交给子类。
 * The intent names the peer (EXTRA_PEER_ID) and whether this side is called (EXTRA_CALLEE).
 */
public abstract class BaseAvCallActivity extends BaseActivity<AvCallPresenter>
        implements AvCallOptionListener, AvChatControlView.AvChatUICallback {
    /**
     * Intent extra keys, also used by AvChatManager when it opens VideoCallActivity.
     */
    public static final String EXTRA_PEER_ID = "peer_id";
    public static final String EXTRA_CALLEE = "is_callee";

    /**
     * Stays false until checkCallArgs succeeds, so if checkCallArgs has not run by the time init
     * reads this, the screen closes.
     */
    protected boolean callArgsValid;
    protected CurrentUser selfInfo;
    protected CurrentUser peerInfo;
    protected String peerId;
    protected boolean isCallee;
    /**
     * True while the call is shown in the float window; finishCall reads it to decide whether to
     * stop the float service.
     */
    protected boolean isFloating;
    protected boolean permissionGranted;
    protected TRTCVideoCall trtcVideoCall;
    protected C2CChatManagerKit chatManagerKit;

    /**
     * The engine's room events go to the screen; a one-to-one call ends once the peer is gone.
     */
    private final TRTCVideoCallListener engineListener = new TRTCVideoCallListener() {
        @Override
        public void onUserEnter(String userId) {
            BaseAvCallActivity.this.onUserEnter(userId);
            // Once connected, a frame of the own preview is taken for the server (onSnapshotVideo).
            trtcVideoCall.snapshotVideo(null);
        }

        @Override
        public void onUserLeave(String userId) {
            BaseAvCallActivity.this.onUserLeave(userId);
            // The subclass hook runs first, so it can still use the call state before finishCall
            // closes the screen.
            finishCall();
        }

        @Override
        public void onReject(String userId) {
            BaseAvCallActivity.this.onReject(userId);
            finishCall();
        }

        @Override
        public void onNoResp(String userId) {
            BaseAvCallActivity.this.onNoResp(userId);
            finishCall();
        }

        @Override
        public void onLineBusy(String userId) {
            BaseAvCallActivity.this.onLineBusy(userId);
            finishCall();
        }

        @Override
        public void onCallingCancel() {
            // A cancel is not ended here. It goes to the overridable onCallingCancel, whose
            // default calls finishCall.
            BaseAvCallActivity.this.onCallingCancel();
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
            BaseAvCallActivity.this.onUserVideoAvailable(userId, isVideoAvailable);
        }

        @Override
        public void onUserVoiceVolume(Map<String, Integer> volumeMap) {
            BaseAvCallActivity.this.onUserVoiceVolume(volumeMap);
        }

        @Override
        public void onMaskChanged(boolean isEncryption, String userId) {
            BaseAvCallActivity.this.onMaskChanged(isEncryption, userId);
        }

        @Override
        public void onSnapshotVideo(Bitmap bm) {
            BaseAvCallActivity.this.onSnapshotVideo(bm);
        }

        @Override
        public void onNewCmdMsg(BaseCustomMsg msg) {
            BaseAvCallActivity.this.onNewCmdMsg(msg);
        }
    };

    /**
     * Reads the call arguments: a peer id that is not one's own, and a signed-in profile.
     */
    protected boolean checkCallArgs() {
        peerId = getIntent().getStringExtra(EXTRA_PEER_ID);
        isCallee = getIntent().getBooleanExtra(EXTRA_CALLEE, false);
        selfInfo = RemoteApi.getUserProfile();
        // The checks run in an order that keeps equals from running on null. A missing or empty
        // peer id fails first, then a missing own profile, then a peer id equal to one's own.
        callArgsValid = !TextUtils.isEmpty(peerId) && selfInfo != null && !peerId.equals(selfInfo.userId);
        return callArgsValid;
    }

    @Override
    protected void initPresenter() {
        presenter = new AvCallPresenter(this);
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    public void initView() {
    }

    @Override
    public void init() {
        if (!callArgsValid) {
            // Returning here leaves trtcVideoCall null, which both finishCall and onDestroy check
            // for.
            ToastUtil2.show(R.string.param_error);
            finish();
            return;
        }
        // The engine is shared across the process, so the listener added here has to be removed
        // again; finishCall and onDestroy both do so.
        trtcVideoCall = TRTCVideoCall.sharedInstance(this);
        trtcVideoCall.addListener(engineListener);
        chatManagerKit = C2CChatManagerKit.getInstance();
    }

    /**
     * The peer's profile is requested once the subclass's init has run, so that its views and
     * flags are set when onUserInfoLoaded arrives.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (callArgsValid) {
            presenter.loadUserInfo(peerId);
        }
    }

    /**
     * Receives the peer's profile from AvCallPresenter.loadUserInfo; onLoadFailed receives the
     * error text instead.
     */
    public abstract void onUserInfoLoaded(CurrentUser info);

    public abstract void onLoadFailed(String msg);

    /**
     * The call's own preparation before the screen lays out its users. Camera and microphone
     * were asked for by PermissionUtils.checkPermission (request code 11) when missing.
     */
    protected void setupCall() {
    }

    /**
     * The caller invites the peer.
     */
    protected void startCalling() {
        // The call type comes from the subclass through getCallType.
        trtcVideoCall.call(peerId, getCallType());
    }

    protected abstract void showControlView();

    public void requestFloatPermission() {
        OverlayPermissionUtil.requestPermission(this);
    }

    @Override
    public void acceptCall() {
        trtcVideoCall.accept();
    }

    @Override
    public void rejectCall() {
        trtcVideoCall.reject();
        // finishCall follows reject, so the engine also gets a hangup before the screen closes.
        finishCall();
    }

    @Override
    public void cancelCall() {
        // A hang-up from this side takes the same path as a cancel from the engine, so a subclass
        // that overrides onCallingCancel sees both.
        onCallingCancel();
    }

    /**
     * The call is cancelled (by this side's hang-up or by the caller): it ends.
     */
    public void onCallingCancel() {
        finishCall();
    }

    /**
     * Ends the call: the engine hangs up (cancelling an invitation or leaving the room), the
     * float window closes, and the screen finishes.
     */
    public void finishCall() {
        if (trtcVideoCall != null) {
            // Removing the listener first keeps any room event that follows the hangup from
            // reaching this screen and running finishCall again.
            trtcVideoCall.removeListener(engineListener);
            trtcVideoCall.hangup();
        }
        if (isFloating) {
            // Clearing the flag first means a second finishCall does not stop the service again.
            isFloating = false;
            // Resets the application-wide flag that says a float window is on screen.
            BaseApplication.getInstance().setFloatWindowShowing(false);
            AvCallHelper.getInstance().stopFloatService();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Also reached after finishCall, which has already removed the listener. This covers a
        // screen that closes any other way.
        if (trtcVideoCall != null) {
            trtcVideoCall.removeListener(engineListener);
        }
        super.onDestroy();
    }

    /**
     * Room-event hooks called from engineListener. For leave, reject, no response and busy line,
     * finishCall runs right after the hook returns.
     */
    public abstract void onUserEnter(String userId);

    public abstract void onUserLeave(String userId);

    public abstract void onReject(String userId);

    public abstract void onNoResp(String userId);

    public abstract void onLineBusy(String userId);

    public abstract void onUserVideoAvailable(String userId, boolean isVideoAvailable);

    public abstract void onUserVoiceVolume(Map<String, Integer> volumeMap);

    public abstract void onMaskChanged(boolean isEncryption, String userId);

    public abstract void onSnapshotVideo(Bitmap bm);

    public abstract void onNewCmdMsg(BaseCustomMsg customMsg);
}
