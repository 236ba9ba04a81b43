/*
 * getList and getVideos return the same list object without copying it. In PageInfo, Gson maps
 * has_more onto hasMore, which is false when the key is absent; offset and limit keep their own
 * names.
 */
package com.dalretec.modellib.data.model;

import java.util.List;

/**
 * One page of a video feed and where the next page starts.
 */
public class VideoListResponse {
    private List<FriendRealm> list;
    @com.google.gson.annotations.SerializedName("page_info")
    private PageInfo pageInfo;

    public List<FriendRealm> getList() {
        return list;
    }

    public List<FriendRealm> getVideos() {
        return list;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public static class PageInfo {
        public int offset;
        public int limit;
        @com.google.gson.annotations.SerializedName("has_more")
        public boolean hasMore;
    }
}
