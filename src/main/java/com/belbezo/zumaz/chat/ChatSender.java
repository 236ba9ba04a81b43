/*
 * sendMessage points the shared C2CChatManagerKit at a ChatInfo for the given user and then sends
 * through it, so the singleton's current chat changes with every call. Errors go to the TipMsgView
 * given to the constructor, which may be null.
 */
package com.belbezo.zumaz.chat;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Sends a message to one user through the IM service's one-to-one chat; a failure goes to the
 * screen as a tip.
 */
public class ChatSender {

    private final TipMsgView view;

    public ChatSender(TipMsgView view) {
        this.view = view;
    }

    public void sendMessage(MessageInfo message, String userId) {
        // A null message or null user id sends nothing and reports nothing.
        if (message == null || userId == null) {
            return;
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(userId);
        chatInfo.setChatName(userId);
        C2CChatManagerKit chatManager = C2CChatManagerKit.getInstance();
        // The send call below names no user, so the chat info set here decides who receives the
        // message.
        chatManager.setCurrentChatInfo(chatInfo);
        chatManager.sendMessage(message, false, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Success is ignored; only an error reaches the screen, carrying the service's
                // error text.
                if (view != null) {
                    view.onTipMsg(errMsg);
                }
            }
        });
    }
}
