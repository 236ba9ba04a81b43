// Stand-in for Tencent TUIKit's modules.chat.base.ChatInfo (not served by any registry here): whom
// a chat is with.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private int type = 1;
    private String id;
    private String chatName;

    /** 1 = one-to-one chat. */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }
}
