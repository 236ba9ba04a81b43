/*
 * Gson reads redpacket_id into redPacketId. state and goldnum are ints, so both are 0 when their
 * keys are absent.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The outcome of taking a red packet: its state and the gold received.
 */
public class RedPacketResult {
    @SerializedName("redpacket_id")
    public String redPacketId;
    /** 0 open, 1 taken by this user, 2 all taken. */
    public int state;
    public int goldnum;
}
