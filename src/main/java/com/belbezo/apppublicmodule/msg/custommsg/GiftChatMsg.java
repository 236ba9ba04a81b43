/*
 * Gift message of type "GIFT"; before serializing, it copies senderInfo into userInfo when
 * userInfo is empty.
 */
package com.belbezo.apppublicmodule.msg.custommsg;

import com.dalretec.modellib.data.model.MsgUserInfo;

/**
 * A gift sent in a chat: who sent it (senderId, and the sender's user info) and which gift.
 */
public class GiftChatMsg extends BaseCustomMsg {

    public static final String TYPE = "GIFT";

    public static class GiftInfo {
        public String id;
        public String name;
        /** The gift's image address. */
        public String icon;
    }

    public String senderId;
    public GiftInfo gift;
    public MsgUserInfo userInfo;
    public MsgUserInfo senderInfo;

    public GiftChatMsg() {
        super(TYPE);
    }

    /** The JSON sent; the sender's info goes out as userInfo too when only senderInfo is set. */
    @Override
    public String toJson() {
        if (userInfo == null) {
            // The copy is kept after the call, leaving userInfo and senderInfo the same object; it
            // runs before super.toJson so the JSON includes it.
            userInfo = senderInfo;
        }
        return super.toJson();
    }
}
