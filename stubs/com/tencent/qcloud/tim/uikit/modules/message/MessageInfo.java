// Stand-in for Tencent TUIKit's modules.message.MessageInfo (not served by any registry here): one
// chat message.
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageInfo {
    public static final int MSG_TYPE_CUSTOM = 128;
    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;

    private int msgType;
    private Object data;
    private boolean self;
    private long msgTime;
    private int status = MSG_STATUS_SENDING;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    /** Seconds since the epoch. */
    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
