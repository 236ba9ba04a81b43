/*
 * Gson maps icon onto iconUrl and the caller, called and channel ids from their snake_case keys.
 * Because level is an Integer rather than an int, it stays null when the reply omits it, so
 * callers must check it before unboxing.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Guard relation between two users: the guard level with its icon and badge. A call's session
 * reply gives it for the caller and callee of a channel.
 */
public class Guardian {
    private Integer level;
    @SerializedName("icon")
    private String iconUrl;
    private Badge badge;
    @SerializedName("caller_userid")
    public String callerUserId;
    @SerializedName("called_userid")
    public String calledUserId;
    @SerializedName("channelid")
    public String channelId;

    public Integer getLevel() {
        return level;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Badge getBadge() {
        return badge;
    }
}
