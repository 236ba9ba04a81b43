// Stand-in for Tencent TRTC demo's TRTCVideoCall (the real-time video call engine, not served by
// any registry here). It keeps the state of one call (room id, whom is called, camera, remote
// views) and raises the room events through its listeners. What the network would deliver (an
// invitation and its cancel, a peer enters, leaves, rejects, does not answer, is busy, turns video
// on or off, masks its video) comes in through the peer* calls, so a call can be driven from start
// to end here. An accepted invitation brings the inviter into the room, and a call nobody answers
// within NO_ANSWER_MS ends with onNoResp, as the real engine does.
package com.tencent.liteav.trtcvideocalldemo.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class TRTCVideoCall {
    /** How long a call rings before it ends unanswered. */
    public static final long NO_ANSWER_MS = 30_000;
    private static TRTCVideoCall instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<TRTCVideoCallListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private final Random random = new Random();

    private int curRoomId;
    private String callingUserId;
    /** Who invited this side, until the call ends. */
    private String invitedBy;
    private boolean inRoom;
    private boolean cameraOpened;
    private TXCloudVideoView localView;

    private TRTCVideoCall() {
    }

    private final Runnable noAnswer = new Runnable() {
        @Override
        public void run() {
            peerNoResp(callingUserId);
        }
    };

    /**
     * The context is not used in this stub, while the real engine builds its cloud connection from
     * it.
     */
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

    /** Enters the room and rings userId. */
    public void call(String userId, int type) {
        if (userId == null || callingUserId != null) {
            return;
        }
        getCurRoomId();
        callingUserId = userId;
        inRoom = true;
        mainHandler.postDelayed(noAnswer, NO_ANSWER_MS);
    }

    /** The callee takes the call: it enters the room, where the inviter is. */
    public void accept() {
        getCurRoomId();
        inRoom = true;
        final String inviter = invitedBy;
        if (inviter != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (inviter.equals(invitedBy)) {
                        peerEnter(inviter);
                    }
                }
            });
        }
    }

    /** The callee declines: nothing of the call stays. */
    public void reject() {
        endCall();
    }

    /** Ends the call from this side: cancels the ringing or leaves the room. */
    public void hangup() {
        // Nothing reaches the other side in this stub, while the real engine signals the cancel or
        // hang-up to the peer.
        endCall();
    }

    /** Leaves the room; the call's other state stays until hangup. */
    public void onCallExitRoom() {
        inRoom = false;
        stopAllRemoteViews();
    }

    /**
     * In this stub isFrontCamera is ignored and no camera is opened or drawn into the view, which
     * is only kept for snapshotVideo, while the real engine starts the local camera preview in it.
     */
    public void openCamera(boolean isFrontCamera, TXCloudVideoView view) {
        cameraOpened = true;
        localView = view;
    }

    public void closeCamera() {
        cameraOpened = false;
        localView = null;
    }

    /**
     * This stub only tags the view with the user id and keeps it, so no remote video plays in it,
     * unlike the real engine.
     */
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

    // ---- what the network delivers ----

    /** sponsor invites this side into roomId. */
    public void peerInvite(final String sponsor, int roomId) {
        synchronized (this) {
            curRoomId = roomId;
        }
        invitedBy = sponsor;
        dispatch(new Event() {
            @Override
            public void send(TRTCVideoCallListener listener) {
                listener.onInvited(sponsor);
            }
        });
    }

    /** The inviter cancels before this side answered. */
    public void peerCancel(String sponsor) {
        if (sponsor == null || !sponsor.equals(invitedBy) || inRoom) {
            return;
        }
        endCall();
        dispatch(new Event() {
            @Override
            public void send(TRTCVideoCallListener listener) {
                listener.onCallingCancel();
            }
        });
    }

    public void peerEnter(final String userId) {
        mainHandler.removeCallbacks(noAnswer);
        dispatch(new Event() {
            @Override
            public void send(TRTCVideoCallListener listener) {
                listener.onUserEnter(userId);
            }
        });
    }

    public void peerLeave(final String userId) {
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

    // ---- internals ----

    private void endCall() {
        mainHandler.removeCallbacks(noAnswer);
        onCallExitRoom();
        closeCamera();
        callingUserId = null;
        invitedBy = null;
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
