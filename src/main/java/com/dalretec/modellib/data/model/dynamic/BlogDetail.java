/*
 * Gson maps blogid, userid, iconurl and video_url onto camelCase fields. pictures is a single
 * string, and time is a long that is 0 when absent.
 */
package com.dalretec.modellib.data.model.dynamic;

import com.google.gson.annotations.SerializedName;

/**
 * A blog: its text, picture or video, author and comment count.
 */
public class BlogDetail {
    @SerializedName("blogid")
    public String blogId;
    @SerializedName("userid")
    public String userId;
    public String nickname;
    @SerializedName("iconurl")
    public String avatar;
    public String description;
    public String pictures;
    @SerializedName("video_url")
    public String videoUrl;
    public long time;
    public int comments;
}
