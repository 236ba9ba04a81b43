// Stand-in for Tencent TRTC demo's TRTCVideoCallListener (not served by any registry here): the
// room events of a call, as the call engine stand-in raises them.
package com.tencent.liteav.trtcvideocalldemo.model;

import android.graphics.Bitmap;

import com.belbezo.apppublicmodule.msg.custommsg.BaseCustomMsg;

import java.util.Map;

public interface TRTCVideoCallListener {
    void onUserEnter(String userId);

    void onUserLeave(String userId);

    void onReject(String userId);

    void onNoResp(String userId);

    void onLineBusy(String userId);

    void onCallingCancel();

    void onUserVideoAvailable(String userId, boolean isVideoAvailable);

    void onUserVoiceVolume(Map<String, Integer> volumeMap);

    void onMaskChanged(boolean isEncryption, String userId);

    void onSnapshotVideo(Bitmap bm);

    void onNewCmdMsg(BaseCustomMsg msg);
}
