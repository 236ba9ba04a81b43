/*
 * A serializable share request whose public fields Gson maps from the JSON keys named in
 * @SerializedName. WXActionActivity reads it from an intent extra: type picks a ShareKind,
 * shareType picks a ShareScene, imagePath is a local file decoded for the image or thumbnail, and
 * targetUrl is the link of a webpage share.
 */
package com.belbezo.zumaz.thirdparty.wx;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 分享信息
 */

public class ShareInfo implements Serializable {

    /** 分享类型
     * @see com.belbezo.zumaz.thirdparty.wx.ShareInfo.ShareKind */
    @SerializedName("type")
    public int type = ShareKind.TEXT;

    /** 标题 */
    @SerializedName("title")
    public String title;

    /** 描述 */
    @SerializedName("content")
    public String content;

    /** 图片地址 */
    @SerializedName("img")
    public String imagePath;

    /** 站点链接 */
    @SerializedName("target_url")
    public String targetUrl;

    /** 分享目标 */
    @SerializedName("share_type")
    public int shareType;

    /**
     * WXActionActivity builds a message only for IMAGE and WEBPAGE, so TEXT (the field default)
     * and MINI_PROGRAM end in a share-failed toast.
     */
    public interface ShareKind{
        int IMAGE = 0;
        int TEXT = 1;
        int WEBPAGE = 2;
        int MINI_PROGRAM=3;

    }

    /**
     * Only TIMELINE selects WeChat's timeline scene; every other value sends to a chat. A SESSION
     * share is refused up front if imagePath is empty.
     */
    public interface ShareScene{
        int SESSION = 0;    // 聊天界面
        int TIMELINE = 1;   // 朋友圈
        int FAVORITE = 2;   // 收藏
    }
}
