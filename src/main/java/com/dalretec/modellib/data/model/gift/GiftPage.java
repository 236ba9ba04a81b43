/*
 * data is null unless set, so callers check it first.
 */
package com.dalretec.modellib.data.model.gift;

/**
 * The reply to a greeting: the gift that came with it, if any.
 */
public class GiftPage {
    public Gift data;
}
