// Stand-in for Tencent TRTC demo's TRTCVideoCallListener (not served by any registry here): the
// room events of a call, as the call engine stand-in raises them. Each has an empty default, so a
// listener takes only the events it needs.
package com.tencent.liteav.trtcvideocalldemo.model;

import android.graphics.Bitmap;

import com.belbezo.apppublicmodule.msg.custommsg.BaseCustomMsg;

import java.util.Map;

public interface TRTCVideoCallListener {
    /** sponsor invites this side into a call. */
    default void onInvited(String sponsor) {
    }

    default void onUserEnter(String userId) {
    }

    default void onUserLeave(String userId) {
    }

    default void onReject(String userId) {
    }

    default void onNoResp(String userId) {
    }

    default void onLineBusy(String userId) {
    }

    default void onCallingCancel() {
    }

    default void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
    }

    default void onUserVoiceVolume(Map<String, Integer> volumeMap) {
    }

    default void onMaskChanged(boolean isEncryption, String userId) {
    }

    default void onSnapshotVideo(Bitmap bm) {
    }

    default void onNewCmdMsg(BaseCustomMsg msg) {
    }
}
