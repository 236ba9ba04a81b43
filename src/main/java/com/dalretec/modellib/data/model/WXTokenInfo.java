/*
 * Gson maps the OAuth token reply's snake_case keys onto camelCase fields. errCode is 0 whenever
 * the reply has no errcode key, and expiresIn, as in OAuth, counts seconds.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat's OAuth token reply (access_token and refresh_token calls), unwrapped. WXActionActivity
 * reads it as the reply of SystemApi's token calls.
 */
public class WXTokenInfo {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("expires_in")
    public int expiresIn;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("openid")
    public String openId;
    public String scope;
    @SerializedName("unionid")
    public String unionId;
    @SerializedName("errcode")
    public int errCode;
    @SerializedName("errmsg")
    public String errMsg;
}
