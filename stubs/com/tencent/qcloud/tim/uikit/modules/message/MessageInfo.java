// Stand-in for Tencent TUIKit's modules.message.MessageInfo (not served by any registry here): one
// chat message.
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageInfo {
    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;

    private Object data;
    private boolean self;
    private int status = MSG_STATUS_SENDING;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
