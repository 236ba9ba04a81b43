/*
 * Holds the three lists and the video page info as public fields. Each one stays null until the
 * code that joins the requests sets it, so readers must allow for any of them missing.
 */
package com.dalretec.modellib.data.model.live;

import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.FriendRealm;
import com.dalretec.modellib.data.model.VideoListResponse;

import java.util.List;

/**
 * The home feed joined from its three requests: videos, banners and friends.
 */
public class LiveRoomData {
    public List<FriendRealm> videoList;
    public VideoListResponse.PageInfo pageInfo;
    public List<BannerInfo> bannerList;
    public List<FriendRealm> friendList;
}
