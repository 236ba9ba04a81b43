/*
 * A process-wide store that AvFloatWindowService reads when it builds and refreshes the float
 * window. Callers write the remote video view, the peer's profile, and the mask and video flags
 * here. Only setRemoteVideoAvailable pushes its change to a running service; the other setters
 * wait for the service's next refresh.
 */
package cn.valtaren.tim_lib.avchat.floatwindow;

import cn.valtaren.tim_lib.avchat.AvCallHelper;

import com.dalretec.modellib.data.model.CurrentUser;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 视频通话悬浮窗的状态：对方的视频画面、遮罩、对方信息。AvFloatWindowService 按这些状态显示悬浮窗。
 */
public class AvFloatWindowManager {
    private static final AvFloatWindowManager INSTANCE = new AvFloatWindowManager();

    /**
     * This view is moved between parents rather than copied: AvFloatWindowService detaches it from
     * wherever it currently sits.
     */
    private TXCloudVideoView videoView;
    private CurrentUser peerInfo;
    private boolean maskShow;
    private boolean remoteVideoAvailable;

    public static AvFloatWindowManager getInstance() {
        return INSTANCE;
    }

    private AvFloatWindowManager() {
    }

    /**
     * The peer has entered the room; its video counts as off until onUserVideoAvailable says
     * otherwise, as the peer's layout does.
     */
    public void onRemoteUserEnter() {
        remoteVideoAvailable = false;
    }

    /**
     * Stores the peer only. The window itself appears when the float service is started through
     * AvCallHelper.
     */
    public void showFloatWindow(CurrentUser peerInfo) {
        this.peerInfo = peerInfo;
    }

    public TXCloudVideoView getVideoView() {
        return videoView;
    }

    public void setVideoView(TXCloudVideoView videoView) {
        this.videoView = videoView;
    }

    public boolean isMaskShow() {
        return maskShow;
    }

    public void setMaskShow(boolean maskShow) {
        this.maskShow = maskShow;
    }

    public boolean isRemoteVideoAvailable() {
        return remoteVideoAvailable;
    }

    public void setRemoteVideoAvailable(boolean remoteVideoAvailable) {
        this.remoteVideoAvailable = remoteVideoAvailable;
        // With no service there is no window to update. The flag is still kept, because a new
        // service's onCreate calls refresh and reads it.
        AvFloatWindowService service = AvCallHelper.getInstance().getFloatService();
        if (service != null) {
            service.refresh();
        }
    }

    public CurrentUser getPeerInfo() {
        return peerInfo;
    }
}
