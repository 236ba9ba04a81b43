/*
 * Base of the custom messages: subclasses pass their type tag to the protected constructor, and
 * toJson hands the whole object to JsonUtil.
 */
package com.belbezo.apppublicmodule.msg.custommsg;

import com.belbezo.baselibs.utils.JsonUtil;

/**
 * A custom IM message, sent as JSON. type names the kind of message (each subclass sets its own);
 * msgType is the kind of chat content ("TEXT" for a text message).
 */
public class BaseCustomMsg {

    public String type;
    public String msgType;

    /**
     * Leaves type and msgType null.
     */
    public BaseCustomMsg() {
    }

    protected BaseCustomMsg(String type) {
        this.type = type;
    }

    public String toJson() {
        return JsonUtil.toJson(this);
    }
}
