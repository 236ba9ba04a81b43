/*
 * Gson reads pay_info into payInfo, which stays null when the reply omits it.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's prepay answer: the pay info that the payment client is started with.
 */
public class PrePayResult {
    @SerializedName("pay_info")
    public String payInfo;
}
