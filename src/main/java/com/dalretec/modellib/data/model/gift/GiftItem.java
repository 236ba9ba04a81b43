/*
 * Has the same four public fields as Gift, without its getters.
 */
package com.dalretec.modellib.data.model.gift;

/**
 * A gift of the shop, as the gift lists give it.
 */
public class GiftItem {
    public String id;
    public String name;
    public String icon;
    public int price;
}
