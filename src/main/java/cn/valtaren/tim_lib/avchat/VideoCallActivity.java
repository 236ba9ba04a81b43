/*
 * Runs a one-to-one video call screen on top of BaseAvCallActivity: it places local and remote
 * video tiles through the TRTC layout manager, swaps the waiting view for the control bar when the
 * peer joins, and moves the remote video into a floating window and back. init checks the call
 * arguments and camera and microphone permissions. onUserInfoLoaded stores peerInfo, runs
 * setupCall (session request, local tile, camera), starts dialing on the caller side and sets the
 * chat target. TRTC callbacks for enter, leave, reject and video state update tiles on the UI
 * thread. It shares peerInfo, selfInfo, isCallee, isFloating and trtcVideoCall with the base
 * activity, while waitingForPeer and peerLayout cover a peer who enters before their profile has
 * loaded.
 */
package cn.valtaren.tim_lib.avchat;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;

import cn.valtaren.tim_lib.AvCallManager;
import cn.valtaren.tim_lib.avchat.floatwindow.AvFloatWindowManager;
import cn.valtaren.tim_lib.avchat.floatwindow.AvFloatWindowService;
import cn.valtaren.tim_lib.avchat.view.AvCallWaitingView;
import cn.valtaren.tim_lib.avchat.view.AvChatControlView;

import com.belbezo.apppublicmodule.msg.custommsg.BaseCustomMsg;
import com.belbezo.baselibs.base.BaseApplication;
import com.belbezo.baselibs.base.EventBusHelper;
import com.belbezo.baselibs.utils.ImageLoader2;
import com.belbezo.baselibs.utils.ToastUtil2;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.dalretec.modellib.api.GuardianApi;
import com.dalretec.modellib.data.store.UserDataStore;
import com.dalretec.modellib.data.model.Guardian;
import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.data.model.ResponseExtra;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.trtcvideocalldemo.ui.videolayout.TRTCVideoLayout;
import com.tencent.liteav.trtcvideocalldemo.ui.videolayout.TRTCVideoLayoutManager;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.R2;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.PermissionUtils;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.observers.DisposableSingleObserver;

import java.io.File;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * DESC 视频聊天界面
 */

public class VideoCallActivity extends BaseAvCallActivity {
    private static final String TAG = VideoCallActivity.class.getSimpleName();
    @BindView(R2.id.trtc_layout_manager)
    TRTCVideoLayoutManager mLayoutManagerTrtc;
    @BindView(R2.id.vw_waiting)
    AvCallWaitingView vWaiting;
    @BindView(R2.id.v_control)
    AvChatControlView v_control;

    /**
     * Set when the peer enters before peerInfo has a userId; onUserInfoLoaded then fills the
     * placeholder tile with name and avatar.
     */
    private boolean waitingForPeer = false;
    /**
     * Tile that bindUserLayout creates as a placeholder and later completes, so the peer gets only
     * one tile.
     */
    private TRTCVideoLayout peerLayout;

    @Override
    public int getContentViewId() {
        // Invalid call arguments give layout id 0, and init returns early on callArgsValid, so
        // none of the bound views are touched in that case.
        return checkCallArgs() ? R.layout.activity_video_call : 0;
    }

    @Override
    public void init() {
        super.init();
        if (!callArgsValid) {
            return;
        }
        // The stored result gates opening the camera in setupCall; a later grant reaches
        // openLocalCamera through onRequestPermissionsResult.
        permissionGranted = PermissionUtils.checkPermission(this, new String[]{Manifest.permission.CAMERA
                , Manifest.permission.RECORD_AUDIO});
        vWaiting.setOptionCallback(this);
        v_control.setAvChatUICallback(this);
        // Call type 2 is the same value getCallType returns.
        AvCallHelper.getInstance().setCallType(2);
        mLayoutManagerTrtc.hideAllAudioVolumeProgressBar();
    }

    @Override
    public void onUserInfoLoaded(CurrentUser info) {
        // Without a peer profile the call cannot be set up, so it is ended.
        if (info == null) {
            ToastUtil2.show("获取用户信息失败，请稍后重试");
            finishCall();
            return;
        }
        this.peerInfo = info;
        setupCall();
        // The caller starts dialing only after setupCall has built the local tile; a callee whose
        // peer already entered fills the placeholder tile instead.
        if (!isCallee) {
            startCalling();
        } else if (waitingForPeer) {
            bindUserLayout(info, true);
        }

        //设置与对方的聊天信息
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);
        chatInfo.setId(info.userId);
        chatInfo.setChatName(info.nickname);
        chatManagerKit.setCurrentChatInfo(chatInfo);
    }


    @Override
    public void onLoadFailed(String msg) {
        ToastUtil2.show(msg);
        finishCall();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Moves the shared remote video view back from the float window into the peer's layout.
        // Index 0 draws it beneath the layout's other children. With no view or no layout (the
        // peer left meanwhile) nothing moves. The float state is then cleared and the service
        // stopped.
        if (isFloating) {
            //从悬浮框重进
            TRTCVideoLayout layout = mLayoutManagerTrtc.findCloudViewView(peerId);
            TXCloudVideoView videoView = AvFloatWindowManager.getInstance().getVideoView();
            if (videoView != null) {
                // A view can have only one parent, so it is detached from the float window before
                // being added to the call layout.
                ViewGroup parent = (ViewGroup) videoView.getParent();
                parent.removeView(videoView);
            }
            if (layout != null && videoView != null) {
                layout.addView(videoView, 0);
            }
            isFloating = false;
            BaseApplication.getInstance().setFloatWindowShowing(false);
            EventBusHelper.getInstance().clearFloating();
            AvCallHelper.getInstance().stopFloatService();
        }
    }

    @Override
    public void enterFloatWindow() {
        // Without overlay permission it only requests it; nothing changes until this is called
        // again.
        if (!AvCallManager.getInstance().hasFloatPermission()) {//无权限
            requestFloatPermission();
            return;
        }
        // The activity is marked floating and sent to the background before the window appears, so
        // onRestart can later move the video back.
        EventBusHelper.getInstance().markFloating(this);
        isFloating = true;
        //后台
        moveTaskToBack(true);
        //显示悬浮框
        AvFloatWindowManager.getInstance().showFloatWindow(peerInfo);
        TRTCVideoLayout layout = mLayoutManagerTrtc.findCloudViewView(peerId);
        // A missing peer tile means there is no remote video to float, so the call ends.
        if (layout == null) {
            finishCall();
            return;
        }
        TXCloudVideoView remoteView = layout.getVideoView();
        //传递遮罩层状态
        AvFloatWindowManager.getInstance().setMaskShow(layout.isShowingMask());
        // When the tile has no video view, a tile is allocated for peerId and its view used, with
        // the mask off.
        if (remoteView == null) {
            TRTCVideoLayout videoLayout = mLayoutManagerTrtc.allocCloudVideoView(peerId);
            remoteView = videoLayout.getVideoView();
            AvFloatWindowManager.getInstance().setMaskShow(false);
        }
        AvFloatWindowManager.getInstance().setVideoView(remoteView);
        //打开视频聊天悬浮框
        BaseApplication.getInstance().setFloatWindowShowing(true);
        // The service starts only after the video view and mask state have been handed to the
        // window manager.
        AvCallHelper.getInstance().startFloatService();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBusHelper.getInstance().markStopped(this);
    }

    @Override
    public void onCallingCancel() {
        // A visible control bar means the call had connected, so the room is exited before the
        // base cancel logic runs.
        if (v_control != null && v_control.getVisibility() == View.VISIBLE) {
            if (trtcVideoCall != null) {
                trtcVideoCall.onCallExitRoom();
            }
        }
        super.onCallingCancel();
    }

    @Override
    public void onMaskChanged(boolean isEncryption, String userId) {
        TRTCVideoLayout layout = mLayoutManagerTrtc.findCloudViewView(userId);
        layout.setMaskShow(isEncryption);
        AvFloatWindowService service = AvCallHelper.getInstance().getFloatService();
        // Only the peer's mask state is forwarded to the float window; the call's other user
        // changes the tile alone.
        if (service != null && userId.equals(peerInfo.userId)) {
            service.setMaskShow(isEncryption);
        }
    }

    @Override
    protected void setupCall() {
        super.setupCall();
        // The layout manager learns the local id before any tile is allocated.
        mLayoutManagerTrtc.setMySelfUserId(selfInfo.userId);
        UserModel selfModel = new UserModel();
        selfModel.userId = selfInfo.userId;
        selfModel.phone = "";
        selfModel.userName = selfInfo.nickname;
        selfModel.userAvatar = selfInfo.avatar;
        //发起消息session
        if (isCallee) {
            requestSession(peerId,selfInfo.userId,String.valueOf(trtcVideoCall.getCurRoomId()));
        } else {
            requestSession(selfInfo.userId,peerId,String.valueOf(trtcVideoCall.getCurRoomId()));
        }

            /***更新自己视频渲染界面****/
        TRTCVideoLayout mSelfVideoLayout = allocUserLayout(selfInfo, false);
        if (mSelfVideoLayout == null) {
            return;
        }
        // The local tile is marked as showing video before the camera renders into it, and the
        // camera opens only when permission was granted.
        mSelfVideoLayout.setVideoAvailable(true, true, null);
        if (permissionGranted) {
            trtcVideoCall.openCamera(true, mSelfVideoLayout.getVideoView());
        }
        // Both the waiting view and the control bar are filled with the peer profile and the side
        // of the call.
        vWaiting.showCallInfo(peerInfo, isCallee);
        v_control.bindUser(peerInfo, isCallee);
    }

    @Override
    protected void showControlView() {
        vWaiting.setVisibility(View.GONE);
        v_control.setVisibility(View.VISIBLE);
        // FLAG_SECURE is set once the call is connected, which blocks screenshots of the call
        // screen and its display on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * 分配用户的界面
     */
    private TRTCVideoLayout allocUserLayout(CurrentUser info, boolean isRemote) {
        // The second argument is true only for the remote tile on the callee side; a null tile
        // ends the method before any name or avatar is set.
        TRTCVideoLayout layout = mLayoutManagerTrtc
                .allocCloudVideoView(info.userId, isCallee && isRemote);
        TUIKitLog.d(TAG, "addUserToManager userId:" + info.userId);
        if (layout == null) {
            return null;
        }

        layout.getUserNameTv().setText(info.nickname);
        if (!TextUtils.isEmpty(info.avatar)) {
            // Avatars are shown blurred with a radius of 50.
            ImageLoader2.getInstance().loadImage(info.avatar, layout.getHeadImg(),
                    new BlurTransformation(50));
        }
        return layout;
    }

    /**
     * 请求双方的会话信息，并交给控制栏
     */
    public void requestSession(String sender_uid,String receiver_uid,String rid) {
        // A loaded Guardian goes to the control bar; errors are ignored, so the bar then gets no
        // session.
        GuardianApi.getGuardian(sender_uid,receiver_uid,rid).subscribe(new DisposableSingleObserver<Guardian>() {


            @Override
            public void onSuccess(Guardian guardian) {
                bindGuardian(guardian);
            }

            public void bindGuardian(Guardian guardian) {
                v_control.setSession(guardian);

            }

            @Override
            public void onError(Throwable e) {

            }


        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vWaiting != null) {
            vWaiting.setOptionCallback(null);
        }
        if (v_control != null) {
            v_control.release();
        }
    }

    //绑定界面
    private void bindUserLayout(CurrentUser info, boolean isRemote) {
        // With a missing id or nickname, as when onUserEnter passes only a userId, a tile is
        // allocated with video off and no name; a later call with a full profile fills it or, if
        // it was never allocated, creates it.
        if (info.userId == null || info.nickname == null) {
            peerLayout = mLayoutManagerTrtc.allocCloudVideoView(info.userId, isCallee && isRemote);
            TUIKitLog.d(TAG, "addUserToManager userId:" + info.userId);
            if (peerLayout == null) {
                return;
            }
            peerLayout.setVideoAvailable(false, false, null);
            return;
        }
        if (peerLayout != null) {
            peerLayout.getUserNameTv().setText(info.nickname);
            if (!TextUtils.isEmpty(info.avatar)) {
                ImageLoader2.getInstance().loadImage(info.avatar, peerLayout.getHeadImg(),
                        new BlurTransformation(50));
            }
        } else {
            peerLayout = mLayoutManagerTrtc.allocCloudVideoView(info.userId, isCallee && isRemote);
            TUIKitLog.d(TAG, "addUserToManager userId:" + info.userId);
            if (peerLayout == null) {
                return;
            }
            peerLayout.getUserNameTv().setText(info.nickname);
            if (!TextUtils.isEmpty(info.avatar)) {
                ImageLoader2.getInstance().loadImage(info.avatar, peerLayout.getHeadImg(),
                        new BlurTransformation(50));
            }
            peerLayout.setVideoAvailable(false, false, null);
        }

    }

    /**
     * 远端用户进入
     */
    @Override
    public void onUserEnter(final String userId) {
        // Callbacks may come from a non-UI thread, so view work is posted to the UI thread; the
        // remote tile starts with video off until onUserVideoAvailable reports video.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AvFloatWindowManager.getInstance().onRemoteUserEnter();
                showControlView();
                if (peerInfo != null && peerInfo.userId != null) {
                    TRTCVideoLayout remoteLayout = allocUserLayout(peerInfo, true);
                    if (remoteLayout == null) {
                        return;
                    }
                    remoteLayout.setVideoAvailable(false, false, null);
                } else {
                    waitingForPeer = true;
                    CurrentUser info = new CurrentUser();
                    info.userId = userId;
                    bindUserLayout(info, true);
                }
            }
        });
    }

    /**
     * 远端用户离开
     */
    @Override
    public void onUserLeave(final String userId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Recycling frees the tile of the user who left.
                mLayoutManagerTrtc.recyclerCloudViewView(userId);
            }
        });
    }

    /**
     * TRTC SDK的回调，对方拒绝通话
     */
    @Override
    public void onReject(final String userId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLayoutManagerTrtc.recyclerCloudViewView(userId);
                ToastUtil.toastLongMessage("对方拒绝通话");
            }
        });
    }

    /**
     * TRTC SDK的回调
     */
    @Override
    public void onNoResp(final String userId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLayoutManagerTrtc.recyclerCloudViewView(userId);
                ToastUtil.toastLongMessage("对方无应答");
            }
        });
    }

    /**
     * TRTC SDK的回调，接听电话的时候发现对方忙线
     */
    @Override
    public void onLineBusy(final String userId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLayoutManagerTrtc.recyclerCloudViewView(userId);
                ToastUtil.toastLongMessage("对方正在通话中");
            }
        });
    }

    /**
     * TRTC SDK 有用户视频开启的回调
     */
    @Override
    public void onUserVideoAvailable(final String userId, final boolean isVideoAvailable) {
        // Available video renders into the tile's view; unavailable video stops rendering and
        // shows a hint text. The float window is told either way.
        TRTCVideoLayout layout = mLayoutManagerTrtc.findCloudViewView(userId);
        if (layout != null) {
            String debugInfo = isVideoAvailable ? null : "对方摄像头已关闭";
            layout.setVideoAvailable(isVideoAvailable, false, debugInfo);
            AvFloatWindowManager.getInstance().setRemoteVideoAvailable(isVideoAvailable);
            if (isVideoAvailable) {
                trtcVideoCall.startRemoteView(userId, layout.getVideoView());
            } else {
                trtcVideoCall.stopRemoteView(userId);
            }
        }
    }

    @Override
    public void onUserVoiceVolume(Map<String, Integer> volumeMap) {

    }


    /**
     * 控制自己视频的开启和关闭
     */
    @Override
    public void openLocalCamera() {
        // The local tile is found by selfInfo.userId; if there is none, the camera stays as it is.
        TRTCVideoLayout layout = mLayoutManagerTrtc.findCloudViewView(selfInfo.userId);
        if (layout == null) {
            return;
        }
        layout.setVideoAvailable(true, true, null);
        trtcVideoCall.openCamera(true, layout.getVideoView());
    }

    @Override
    public void closeLocalCamera() {
        TRTCVideoLayout layout = mLayoutManagerTrtc.findCloudViewView(selfInfo.userId);
        if (layout == null) {
            return;
        }
        layout.setVideoAvailable(false, true, "摄像头已关闭");
        trtcVideoCall.closeCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request code 11, a granted first result opens the camera; an empty or denied result
        // shows a dialog pointing to manual settings.
        if (requestCode == 11) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openLocalCamera();
            } else {
                PermissionUtils.showPermissionDialog(this, "权限被禁用，当前功能无法正常使用，请手动设置");
            }
        }
    }

    @Override
    public void onSnapshotVideo(Bitmap bm) {
        // A snapshot is saved only when there is a bitmap, the activity is not finishing and
        // selfInfo is set; the upload also needs a config in the stored response extra.
        if (bm != null && !isFinishing() && selfInfo != null) {
            File localFile = saveSnapshot(bm);
            if (localFile == null) {
                return;
            }
            ResponseExtra responseExtra = UserDataStore.getInstance().getResponseExtra();
            if (responseExtra != null && responseExtra.config != null) {
                presenter.uploadSnapshot(responseExtra.config.snapshot.uploadUrl, localFile.getAbsolutePath(),
                        String.valueOf(trtcVideoCall.getCurRoomId()));
            }
        }
    }

    private File saveSnapshot(Bitmap bitmap) {
        File mediaFile = null;
        try {
            File cacheDir = getExternalFilesDir("snapshot");
            // The folder name is the Base64 of the userId's bytes with NO_WRAP, so there is no
            // line break; for example "42" gives "NDI=". The folder sits beside the "snapshot"
            // directory, not inside it.
            String path = Base64.encodeToString(selfInfo.userId.getBytes(), Base64.NO_WRAP);
            File pathFile = new File(cacheDir.getParentFile(), path);
            // File.delete removes only a plain file or an empty directory; a folder that still
            // holds files stays, and mkdirs then has nothing to create.
            if (pathFile.exists()) {
                pathFile.delete();
            }
            pathFile.mkdirs();
            // The file name is the current epoch milliseconds plus ".jpg". The method returns null
            // if anything here throws.
            mediaFile = new File(pathFile.getAbsolutePath(), System.currentTimeMillis() + ".jpg");
            PictureFileUtils.saveBitmapFile(bitmap, mediaFile);
        } catch (Exception e) {
            e.printStackTrace();
            mediaFile = null;
        }
        return mediaFile;
    }

    @Override
    public void onNewCmdMsg(BaseCustomMsg customMsg) {

    }


    @Override
    public int getCallType() {
        // Matches the type set on AvCallHelper in init.
        return 2;
    }
}
