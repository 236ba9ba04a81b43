/*
 * A started service that shows the call in a small always-on-top window. onCreate registers the
 * service with AvCallHelper and builds a black frame holding the remote video view taken from
 * AvFloatWindowManager, a mask and the peer's name. It then applies the manager's flags through
 * refresh and adds the frame to the WindowManager; onDestroy removes it. Tapping the frame brings
 * VideoCallActivity back to the front.
 */
package cn.valtaren.tim_lib.avchat.floatwindow;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.valtaren.tim_lib.avchat.AvCallHelper;
import cn.valtaren.tim_lib.avchat.VideoCallActivity;

import com.dalretec.modellib.data.model.CurrentUser;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 视频通话悬浮窗：显示对方的视频画面，点击回到通话界面
 */
public class AvFloatWindowService extends Service {
    private WindowManager windowManager;
    private FrameLayout floatView;
    private View maskView;
    private TextView tvName;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered so that AvFloatWindowManager.setRemoteVideoAvailable can reach this window.
        AvCallHelper.getInstance().setFloatService(this);
        AvFloatWindowManager manager = AvFloatWindowManager.getInstance();
        floatView = new FrameLayout(this);
        floatView.setBackgroundColor(Color.BLACK);
        TXCloudVideoView videoView = manager.getVideoView();
        if (videoView != null) {
            // The call screen's remote view moves in here; the call screen takes it back on return.
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent != null) {
                // A view can have only one parent; adding it without removing it first throws
                // IllegalStateException.
                parent.removeView(videoView);
            }
            // -1 is MATCH_PARENT, so the video fills the frame.
            floatView.addView(videoView, new FrameLayout.LayoutParams(-1, -1));
        }
        maskView = new View(this);
        maskView.setBackgroundColor(0xFF37474F);
        // Children stack in the order they are added: the mask covers the video, and the name sits
        // on top of both.
        floatView.addView(maskView, new FrameLayout.LayoutParams(-1, -1));
        tvName = new TextView(this);
        tvName.setTextColor(Color.WHITE);
        tvName.setGravity(Gravity.CENTER);
        CurrentUser peer = manager.getPeerInfo();
        // With no stored peer, the name stays empty.
        tvName.setText(peer == null ? null : peer.nickname);
        floatView.addView(tvName, new FrameLayout.LayoutParams(-1, -1));
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AvFloatWindowService.this, VideoCallActivity.class);
                // NEW_TASK is needed to start an activity from a service. REORDER_TO_FRONT brings
                // an existing VideoCallActivity forward instead of stacking another.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
        // Visibility is set before the window is added, so the window first appears with the
        // current mask and name state.
        refresh();

        float density = getResources().getDisplayMetrics().density;
        // The window is 120 by 160 dp converted to pixels, so at density 3 it is 360 by 480 px.
        // TYPE_APPLICATION_OVERLAY is required from Android 8.0, and older systems use TYPE_PHONE;
        // both need the overlay grant that AvCallManager reports. NOT_FOCUSABLE leaves key input
        // to whatever lies underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                (int) (120 * density), (int) (160 * density),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Anchored to the top corner on the end side, which is the right in left-to-right layouts.
        params.gravity = Gravity.TOP | Gravity.END;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(floatView, params);
    }

    /**
     * Mask and name follow the manager: the name shows while the peer's video is off.
     */
    public void refresh() {
        AvFloatWindowManager manager = AvFloatWindowManager.getInstance();
        // The mask and the name are set independently, so both may show at once.
        maskView.setVisibility(manager.isMaskShow() ? View.VISIBLE : View.GONE);
        tvName.setVisibility(manager.isRemoteVideoAvailable() ? View.GONE : View.VISIBLE);
    }

    public void setMaskShow(boolean show) {
        AvFloatWindowManager.getInstance().setMaskShow(show);
        refresh();
    }

    @Override
    public void onDestroy() {
        // Clears the registration only while it still names this instance, so a newer service
        // registered in the meantime is left alone.
        if (AvCallHelper.getInstance().getFloatService() == this) {
            AvCallHelper.getInstance().setFloatService(null);
        }
        // Without this, the overlay frame would outlive the service.
        windowManager.removeView(floatView);
        super.onDestroy();
    }
}
