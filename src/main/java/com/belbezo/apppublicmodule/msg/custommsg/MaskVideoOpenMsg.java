/*
 * Message of type "MASK_VIDEO_OPEN" with a single text field, content, initially null.
 */
package com.belbezo.apppublicmodule.msg.custommsg;

/** Tells the room that the peer opened a masked video. */
public class MaskVideoOpenMsg extends BaseCustomMsg {

    public static final String TYPE = "MASK_VIDEO_OPEN";

    public String content;

    public MaskVideoOpenMsg() {
        super(TYPE);
    }
}
