/*
 * BaseAvCallActivity implements these callbacks, and each choice drives the shared call engine.
 */
package cn.valtaren.tim_lib.avchat;

/**
 * 等待界面的操作回调：接听、拒绝、取消
 */
public interface AvCallOptionListener {

    /**
     * 1 is an audio call, 2 a video call.
     */
    int getCallType();

    void acceptCall();

    void rejectCall();

    void cancelCall();
}
