// Stand-in for Tencent TUIKit's modules.message.MessageInfoUtil (not served by any registry here).
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageInfoUtil {

    /** A message of one's own carrying custom data (a JSON string). */
    public static MessageInfo buildCustomMessage(String data) {
        MessageInfo info = new MessageInfo();
        info.setData(data);
        info.setSelf(true);
        return info;
    }
}
