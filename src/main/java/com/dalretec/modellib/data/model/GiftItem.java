/*
 * Four public fields under their own names; count is 0 unless set.
 */
package com.dalretec.modellib.data.model;

/**
 * A gift that a user has received, with how many.
 */
public class GiftItem {
    public String id;
    public String name;
    public String icon;
    public int count;
}
