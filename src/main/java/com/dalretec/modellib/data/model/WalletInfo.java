/*
 * Gold and income are strings, kept as sent and never parsed here.
 */
package com.dalretec.modellib.data.model;

/**
 * A user's wallet: gold and income.
 */
public class WalletInfo {
    public String gold;
    public String income;
}
