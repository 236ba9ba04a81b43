/*
 * Callbacks for the recommend list and for the feed page, which comes with its banners, friends
 * and page info, plus the greeting gift.
 */
package com.belbezo.zumaz.mvp.view;

import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.FriendRealm;
import com.dalretec.modellib.data.model.VideoListResponse;
import com.dalretec.modellib.data.model.feed.FeedItem;
import com.dalretec.modellib.data.model.gift.Gift;

import java.util.List;

/**
 * The recommend list and the feed as RecommendPresenter reports to them.
 */
public interface RecommendView {
    void onRecommendLoaded(List<FeedItem> list);

    void onFeedLoaded(List<FeedItem> list, List<BannerInfo> banners, List<FriendRealm> friends, VideoListResponse.PageInfo pageInfo);

    /**
     * isFeed tells which of the two lists failed to load.
     */
    void onLoadError(String msg, boolean isFeed);

    void onGiftLoaded(Gift gift);

    void onGiftError(String msg);

    void onTipMsg(String msg);
}
