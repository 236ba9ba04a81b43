package com.belbezo.apppublicmodule.msg.custommsg;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * A custom IM message, sent as JSON. type names the kind of message (each subclass sets its own);
 * msgType is the kind of chat content ("TEXT" for a text message).
 */
public class BaseCustomMsg {

    public String type;
    public String msgType;

    public BaseCustomMsg() {
    }

    protected BaseCustomMsg(String type) {
        this.type = type;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * Reads a message sent by toJson back as its own class, by its type (or a "TEXT" msgType);
     * an unknown type gives a plain BaseCustomMsg, and text that is not a JSON object gives null.
     */
    public static BaseCustomMsg fromJson(String json) {
        try {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            String type = object.has("type") && !object.get("type").isJsonNull() ? object.get("type").getAsString() : null;
            String msgType = object.has("msgType") && !object.get("msgType").isJsonNull() ? object.get("msgType").getAsString() : null;
            Class<? extends BaseCustomMsg> cls = BaseCustomMsg.class;
            if (GiftChatMsg.TYPE.equals(type)) {
                cls = GiftChatMsg.class;
            } else if (BarrageMsg.TYPE.equals(type)) {
                cls = BarrageMsg.class;
            } else if (LiveNoticeMsg.TYPE.equals(type)) {
                cls = LiveNoticeMsg.class;
            } else if (MaskVideoOpenMsg.TYPE.equals(type)) {
                cls = MaskVideoOpenMsg.class;
            } else if (ToolTipsMsg.TYPE.equals(type)) {
                cls = ToolTipsMsg.class;
            } else if (CommonTextMsg.TYPE.equals(type) || CommonTextMsg.TYPE.equals(msgType)) {
                cls = CommonTextMsg.class;
            }
            return new Gson().fromJson(object, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
