/*
 * Room notice of type "LIVE_NOTICE"; content, colour string and placeholder map are filled by the
 * caller and all start null.
 */
package com.belbezo.apppublicmodule.msg.custommsg;

import java.util.Map;

/** A notice shown in the room in its colour ("#RRGGBB"); extra fills the content's {key}s. */
public class LiveNoticeMsg extends BaseCustomMsg {

    public static final String TYPE = "LIVE_NOTICE";

    public String content;
    public String color;
    public Map<String, String> extra;

    public LiveNoticeMsg() {
        super(TYPE);
    }
}
