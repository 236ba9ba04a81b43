/*
 * Being Serializable, it can be put into an Intent or Bundle. Every field is public and mutable,
 * and gender is 0 when unset.
 */
package com.dalretec.modellib.data.model;

import java.io.Serializable;

/**
 * A third-party account's user as the login screen hands it on: open id, name, avatar, gender.
 */
public class TPUserInfo implements Serializable {
    public String openId;
    public String unionId;
    public String nickname;
    public String avatar;
    public int gender;
    public String accessToken;
}
