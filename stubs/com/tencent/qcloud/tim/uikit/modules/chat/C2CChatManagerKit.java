// Stand-in for Tencent TUIKit's modules.chat.C2CChatManagerKit (the one-to-one chat of the IM
// service, not served by any registry here): holds the current chat and keeps every message sent
// in it, by chat id.
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class C2CChatManagerKit {
    private static final String TAG = "C2CChatManagerKit";
    private static C2CChatManagerKit instance;

    private final Map<String, List<MessageInfo>> sent = new HashMap<>();
    private ChatInfo currentChatInfo;

    public static synchronized C2CChatManagerKit getInstance() {
        if (instance == null) {
            instance = new C2CChatManagerKit();
        }
        return instance;
    }

    public synchronized void setCurrentChatInfo(ChatInfo chatInfo) {
        this.currentChatInfo = chatInfo;
    }

    public synchronized ChatInfo getCurrentChatInfo() {
        return currentChatInfo;
    }

    /** Sends the message to the current chat; without one (or without a message) it fails. */
    public void sendMessage(MessageInfo message, boolean retry, IUIKitCallBack callBack) {
        ChatInfo chat = getCurrentChatInfo();
        if (chat == null || chat.getId() == null || message == null) {
            if (message != null) {
                message.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
            }
            if (callBack != null) {
                callBack.onError(TAG, -1, "no chat to send the message to");
            }
            return;
        }
        // Nothing is sent over the network in this stub: the message is only kept in memory under
        // the chat id and succeeds at once, while the real kit waits for the IM server's answer.
        synchronized (this) {
            List<MessageInfo> list = sent.get(chat.getId());
            if (list == null) {
                list = new ArrayList<>();
                sent.put(chat.getId(), list);
            }
            if (!retry || !list.contains(message)) {
                list.add(message);
            }
        }
        message.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
        if (callBack != null) {
            callBack.onSuccess(message);
        }
    }
}
