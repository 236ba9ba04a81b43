/*
 * Callbacks for the video feed: a refreshed first page with its banners, further pages, load
 * errors and the greeting.
 */
package com.belbezo.zumaz.mvp.view;

import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.FloatAdData;
import com.dalretec.modellib.data.model.FriendRealm;
import com.dalretec.modellib.data.model.feed.FeedItem;
import com.dalretec.modellib.data.model.gift.Gift;

import java.util.List;

/**
 * The video feed screen as VideoListPresenter reports to it.
 */
public interface VideoListView {
    void onTipMsg(int res);

    void onTipMsg(String msg);

    /**
     * VideoListPresenter passes true for a failed refresh and false for a failed next page.
     */
    void onLoadError(String errorMsg, boolean isRefresh);

    void onLoadMore(List<FeedItem> feedItems);

    /**
     * VideoListPresenter always passes null for notifiUsers and floatAd.
     */
    void onRefreshData(List<FeedItem> feedItems, List<BannerInfo> banners, List<FriendRealm> notifiUsers, FloatAdData floatAd);

    void onGiftLoaded(Gift gift);

    /**
     * VideoListPresenter sends greeting failures here.
     */
    void onMessage(String msg);
}
