/*
 * Summarizes a message sender. It is filled either by Gson from the userid, iconurl and level keys
 * or by copying from a CurrentUser through from.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The sender shown beside a chat or gift message: name, gender and badge levels.
 */
public class MsgUserInfo {
    @SerializedName("userid")
    public String userId;
    public String nickname;
    @SerializedName("iconurl")
    public String avatar;
    public int gender;
    @SerializedName("wealth_level")
    public int wealthLevel;
    @SerializedName("charm_level")
    public int charmLevel;
    @SerializedName("vip_level")
    public int vipLevel;

    /**
     * Returns null for a null user. Otherwise it copies the id, name, avatar and the three levels
     * directly, and reads gender through getGender.
     */
    public static MsgUserInfo from(CurrentUser user) {
        if (user == null) {
            return null;
        }
        MsgUserInfo info = new MsgUserInfo();
        info.userId = user.userId;
        info.nickname = user.nickname;
        info.avatar = user.avatar;
        info.gender = user.getGender();
        info.wealthLevel = user.wealthLevel;
        info.charmLevel = user.charmLevel;
        info.vipLevel = user.vipLevel;
        return info;
    }
}
