package com.dalretec.modellib.data.model;

/**
 * A gift a user has received, as usergift gives it: the same thing as GiftItem.
 */
public class UserGift extends GiftItem {
}
