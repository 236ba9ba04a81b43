/*
 * Holds a single public field, extra, which is null unless set.
 */
package com.dalretec.modellib.data.model;

/**
 * The reply to a profile update, with the refreshed init extra.
 */
public class UserUpdateResp {
    public ResponseExtra extra;
}
