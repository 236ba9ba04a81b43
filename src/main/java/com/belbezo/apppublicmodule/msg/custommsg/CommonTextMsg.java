/*
 * Plain chat text message; unlike the other custom messages, it sets both type and msgType to
 * "TEXT".
 */
package com.belbezo.apppublicmodule.msg.custommsg;

/** A text chat message (HTML content) from fromUserId. */
public class CommonTextMsg extends BaseCustomMsg {

    public static final String TYPE = "TEXT";

    public String fromUserId;
    public String content;

    public CommonTextMsg() {
        super(TYPE);
        msgType = TYPE;
    }
}
