/*
 * Only redpacket_id is renamed; roomid, goldnum, num and remark are read under their own names.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A red packet put into a room.
 */
public class RedPacketInfo {
    @SerializedName("redpacket_id")
    public String redPacketId;
    public String roomid;
    public int goldnum;
    public int num;
    public String remark;
}
