package com.dalretec.modellib.data.model;

/**
 * The token reply under the name SystemApi gives it; the same thing as WxTokenResponse.
 */
public class WXTokenInfo extends WxTokenResponse {
}
