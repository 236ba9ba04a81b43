/*
 * Gson reads friend_count into friendCount; income stays a string, shown as sent.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The invite credit: friends invited and the income earned from them.
 */
public class GiftConfig {
    @SerializedName("friend_count")
    public int friendCount;
    public String income;
}
