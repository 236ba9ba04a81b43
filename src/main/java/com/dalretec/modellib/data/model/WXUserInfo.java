/*
 * Being Serializable, it can travel in an Intent. Gson maps openid, headimgurl and unionid onto
 * camelCase fields, and errCode is 0 when errcode is absent.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * WeChat's user info reply, unwrapped.
 */
public class WXUserInfo implements Serializable {
    @SerializedName("openid")
    public String openId;
    public String nickname;
    public int sex;
    @SerializedName("headimgurl")
    public String headImgUrl;
    @SerializedName("unionid")
    public String unionId;
    @SerializedName("errcode")
    public int errCode;
    @SerializedName("errmsg")
    public String errMsg;
}
