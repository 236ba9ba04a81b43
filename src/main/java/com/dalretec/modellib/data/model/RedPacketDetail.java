/*
 * Gson maps redpacket_id and each taker's userid onto camelCase fields, and the other keys match
 * the field names. takers is null when the reply omits it.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A red packet with who took how much.
 */
public class RedPacketDetail {
    @SerializedName("redpacket_id")
    public String redPacketId;
    public int goldnum;
    public int num;
    public String remark;
    public List<Taker> takers;

    public static class Taker {
        @SerializedName("userid")
        public String userId;
        public String nickname;
        public int goldnum;
    }
}
