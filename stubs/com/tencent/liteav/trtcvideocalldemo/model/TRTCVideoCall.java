// Stand-in for Tencent TRTC demo's TRTCVideoCall (the real-time video call engine, not served by
// any registry here). It keeps the state of one call (room id, whom is called, who is in the
// room, camera, remote views) and raises the room events through its listeners. What the network
// would deliver (a peer enters, leaves, rejects, is busy, turns video on or off, masks its video,
// sends a command) comes in through the peer* and receive* calls, so a call can be driven from
// start to end here; a callee who does not enter within 30 s raises onNoResp.
package com.tencent.liteav.trtcvideocalldemo.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.belbezo.apppublicmodule.msg.custommsg.BaseCustomMsg;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class TRTCVideoCall {
    public static final int TYPE_AUDIO_CALL = 1;
    public static final int TYPE_VIDEO_CALL = 2;
    /** How long a callee has to enter before the call counts as unanswered. */
    public static final long NO_RESP_TIMEOUT_MS = 30 * 1000;

    private static TRTCVideoCall instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<TRTCVideoCallListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<String> roomUsers = new LinkedHashSet<>();
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private final Random random = new Random();

    private int curRoomId;
    private String callingUserId;
    private int callType;
    private boolean inRoom;
    private boolean cameraOpened;
    private boolean frontCamera;
    private TXCloudVideoView localView;

    private final Runnable noRespTimeout = new Runnable() {
        @Override
        public void run() {
            if (callingUserId != null && !roomUsers.contains(callingUserId)) {
                peerNoResp(callingUserId);
            }
        }
    };

    private TRTCVideoCall() {
    }

    public static synchronized TRTCVideoCall sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCVideoCall();
        }
        return instance;
    }

    public void addListener(TRTCVideoCallListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(TRTCVideoCallListener listener) {
        listeners.remove(listener);
    }

    // ---- calls from the screen ----

    /** The room of the current call; a new one is allocated when there is none yet. */
    public synchronized int getCurRoomId() {
        if (curRoomId == 0) {
            curRoomId = 1 + random.nextInt(Integer.MAX_VALUE - 1);
        }
        return curRoomId;
    }

    /** Enters the room and rings userId, who has NO_RESP_TIMEOUT_MS to enter. */
    public void call(String userId, int type) {
        if (userId == null || callingUserId != null) {
            return;
        }
        getCurRoomId();
        callingUserId = userId;
        callType = type;
        inRoom = true;
        mainHandler.removeCallbacks(noRespTimeout);
        mainHandler.postDelayed(noRespTimeout, NO_RESP_TIMEOUT_MS);
    }

    /** The callee takes the call: it enters the room. */
    public void accept() {
        getCurRoomId();
        inRoom = true;
    }

    /** The callee declines: nothing of the call stays. */
    public void reject() {
        endCall();
    }

    /** Ends the call from this side: cancels the ringing or leaves the room. */
    public void hangup() {
        endCall();
    }

    /** Leaves the room; the call's other state stays until hangup. */
    public void onCallExitRoom() {
        inRoom = false;
        roomUsers.clear();
        stopAllRemoteViews();
    }

    public void openCamera(boolean isFrontCamera, TXCloudVideoView view) {
        frontCamera = isFrontCamera;
        cameraOpened = true;
        localView = view;
    }

    public void closeCamera() {
        cameraOpened = false;
        localView = null;
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        if (userId == null || view == null) {
            return;
        }
        view.setUserId(userId);
        remoteViews.put(userId, view);
    }

    public void stopRemoteView(String userId) {
        TXCloudVideoView view = remoteViews.remove(userId);
        if (view != null) {
            view.setUserId(null);
        }
    }

    /**
     * Takes a picture of a user's stream (null: the local preview) from its view and raises
     * onSnapshotVideo with it, or with null when that stream has no view.
     */
    public void snapshotVideo(String userId) {
        TXCloudVideoView view = userId == null ? localView : remoteViews.get(userId);
        final Bitmap bitmap = view == null ? null : draw(view);
        dispatch(new Event() {
            @Override
            public void send(TRTCVideoCallListener listener) {
                listener.onSnapshotVideo(bitmap);
            }
        });
    }

    public boolean isInRoom() {
        return inRoom;
    }

    public boolean isCameraOpened() {
        return cameraOpened;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public int getCallType() {
        return callType;
    }

    /** The remote users in the room. */
    public List<String> getRemoteUserIds() {
        return new ArrayList<>(roomUsers);
    }

    // ---- what the network delivers ----

    public void peerEnter(final String userId) {
        mainHandler.removeCallbacks(noRespTimeout);
        roomUsers.add(userId);
        dispatch(new Event() {
            @Override
            public void send(TRTCVideoCallListener listener) {
                listener.onUserEnter(userId);
            }
        });
    }

    public void peerLeave(final String userId) {
        roomUsers.remove(userId);
        stopRemoteView(userId);
        dispatch(new Event() {
            @Override
            public void send(TRTCVideoCallListener listener) {
                listener.onUserLeave(userId);
            }
        });
    }

    public void peerReject(final String userId) {
        endCall();
        dispatch(new Event() {
            @Override
            public void send(TRTCVideoCallListener listener) {
                listener.onReject(userId);
            }
        });
    }

    public void peerNoResp(final String userId) {
        endCall();
        dispatch(new Event() {
            @Override
            public void send(TRTCVideoCallListener listener) {
                listener.onNoResp(userId);
            }
        });
    }

    public void peerBusy(final String userId) {
        endCall();
        dispatch(new Event() {
            @Override
            public void send(TRTCVideoCallListener listener) {
                listener.onLineBusy(userId);
            }
        });
    }

    /** The caller hung up before this side answered. */
    public void peerCancel() {
        endCall();
        dispatch(new Event() {
            @Override
            public void send(TRTCVideoCallListener listener) {
                listener.onCallingCancel();
            }
        });
    }

    public void peerVideoAvailable(final String userId, final boolean available) {
        dispatch(new Event() {
            @Override
            public void send(TRTCVideoCallListener listener) {
                listener.onUserVideoAvailable(userId, available);
            }
        });
    }

    public void peerMask(final String userId, final boolean isEncryption) {
        dispatch(new Event() {
            @Override
            public void send(TRTCVideoCallListener listener) {
                listener.onMaskChanged(isEncryption, userId);
            }
        });
    }

    public void peerVoiceVolume(final Map<String, Integer> volumeMap) {
        dispatch(new Event() {
            @Override
            public void send(TRTCVideoCallListener listener) {
                listener.onUserVoiceVolume(volumeMap);
            }
        });
    }

    public void receiveCmdMsg(final BaseCustomMsg msg) {
        dispatch(new Event() {
            @Override
            public void send(TRTCVideoCallListener listener) {
                listener.onNewCmdMsg(msg);
            }
        });
    }

    // ---- internals ----

    private void endCall() {
        mainHandler.removeCallbacks(noRespTimeout);
        onCallExitRoom();
        closeCamera();
        callingUserId = null;
        callType = 0;
        synchronized (this) {
            curRoomId = 0;
        }
    }

    private void stopAllRemoteViews() {
        for (String userId : new ArrayList<>(remoteViews.keySet())) {
            stopRemoteView(userId);
        }
    }

    private static Bitmap draw(View view) {
        int width = view.getWidth() > 0 ? view.getWidth() : 1;
        int height = view.getHeight() > 0 ? view.getHeight() : 1;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private interface Event {
        void send(TRTCVideoCallListener listener);
    }

    /** Listeners hear events on the main thread. */
    private void dispatch(final Event event) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                for (TRTCVideoCallListener listener : listeners) {
                    event.send(listener);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }
}
