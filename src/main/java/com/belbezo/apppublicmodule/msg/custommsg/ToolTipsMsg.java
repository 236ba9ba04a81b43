/*
 * Message of type "TOOL_TIPS"; avatar and content start null and count starts at 0.
 */
package com.belbezo.apppublicmodule.msg.custommsg;

/** News tips: who (avatar), what (content), and how many unread items there are. */
public class ToolTipsMsg extends BaseCustomMsg {

    public static final String TYPE = "TOOL_TIPS";

    public String avatar;
    public String content;
    public int count;

    public ToolTipsMsg() {
        super(TYPE);
    }
}
