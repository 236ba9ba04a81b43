/*
 * Loads one video tab for a VideoListView. loadVideos builds each page request from the user's
 * list style and filter, and toFeedItems turns the response into FeedItem rows. refreshData zips
 * the first page with two banner requests and sends one onRefreshData, while loadMoreData fetches
 * later pages without the cache. sayHello sends the greeting and passes any returned gift on.
 */
package com.belbezo.zumaz.presenter;

import com.belbezo.baselibs.base.mvp.presenter.BasePresenter;
import com.belbezo.zumaz.mvp.view.VideoListView;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.api.VideoApi;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.data.model.FriendRealm;
import com.dalretec.modellib.data.model.VideoListResponse;
import com.dalretec.modellib.data.model.feed.FeedItem;
import com.dalretec.modellib.data.model.gift.GiftPage;
import com.dalretec.modellib.net.result.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.functions.Function3;

/**
 * Feed of one video tab: pages of 20 from VideoApi.getVideoList, the tab's banners (positions
 * count * 10 and count, as RecommendPresenter takes them) and the greeting.
 */
public class VideoListPresenter extends BasePresenter<VideoListView> {
    /**
     * The page length sent with every list request.
     */
    public static final int PAGE_SIZE = 20;

    public VideoListPresenter(VideoListView view) {
        super(view);
    }

    private static Flowable<VideoListResponse> loadVideos(String type, CurrentUser user, int offset, boolean readCache) {
        // Without a user, style 1 and filter 0 are used; the other arguments are fixed zeros.
        int style = user != null ? user.getListStyle() : 1;
        int filter = user != null ? user.getFilterType() : 0;
        return VideoApi.getVideoList(type, style, filter, 0.0f, 0.0f, offset, 0, PAGE_SIZE, readCache);
    }

    /**
     * Wraps each video in a FeedItem of the user's list style; a style other than 2 is shown as 1.
     */
    static List<FeedItem> toFeedItems(VideoListResponse response, CurrentUser user) {
        List<FeedItem> list = new ArrayList<>();
        // A missing response or video list gives an empty list, never null.
        if (response == null || response.getVideos() == null) {
            return list;
        }
        int style = user != null ? user.getListStyle() : 1;
        for (FriendRealm friend : response.getVideos()) {
            FeedItem item = new FeedItem();
            item.style = style;
            // item.style keeps the user's value while type is only 1 or 2: style 3 gives style 3
            // and type 1. The same object is stored as both video and friend.
            item.type = style == 2 ? 2 : 1;
            item.video = friend;
            item.friend = friend;
            list.add(item);
        }
        return list;
    }

    /**
     * The first page and the banners at positions position * 10 and position, web banners first
     * and image banners after them (the list header; this screen never inserts them as rows).
     */
    public void refreshData(String type, boolean readCache, final CurrentUser user, int offset, final int position,
                            final boolean needInsert) {
        // A failed banner request becomes BannerInfo.EMPTY, so it cannot fail the whole refresh;
        // position 2 asks for positions 20 and 2.
        Flowable<BannerInfo> top = RemoteApi.loadPositionItem(position * 10, readCache).onErrorResumeNext(Flowable.just(BannerInfo.EMPTY));
        Flowable<BannerInfo> middle = RemoteApi.loadPositionItem(position, readCache).onErrorResumeNext(Flowable.just(BannerInfo.EMPTY));
        // first keeps one banner per request, or EMPTY when none arrives, so zip emits exactly
        // once with the first video response; a failed video request still fails the refresh.
        addSubscribe(Flowable.zip(loadVideos(type, user, offset, readCache), top.first(BannerInfo.EMPTY).toFlowable(),
                middle.first(BannerInfo.EMPTY).toFlowable(),
                new Function3<VideoListResponse, BannerInfo, BannerInfo, Object[]>() {
                    @Override
                    public Object[] apply(VideoListResponse response, BannerInfo topBanner, BannerInfo middleBanner) {
                        return new Object[]{response, topBanner, middleBanner};
                    }
                }).subscribeWith(new ApiCallback<Object[]>() {
            @Override
            public void onNext(Object[] result) {
                if (mView == null) return;
                List<FeedItem> items = toFeedItems((VideoListResponse) result[0], user);
                List<BannerInfo> images = new ArrayList<>();
                List<BannerInfo> banners = new ArrayList<>();
                for (int i = 1; i < 3; i++) {
                    BannerInfo banner = (BannerInfo) result[i];
                    // EMPTY is matched by identity as the placeholder for no banner.
                    if (banner == BannerInfo.EMPTY) continue;
                    // Image banners with no items are dropped, and so are banners of any type
                    // other than image or webview.
                    if ("image".equals(banner.getType()) && banner.getItems() != null && !banner.getItems().isEmpty()) {
                        images.add(banner);
                    } else if ("webview".equals(banner.getType())) {
                        banners.add(banner);
                    }
                }
                // With an image banner on top and a webview banner in the middle, the result is
                // [middle, top].
                banners.addAll(images);
                mView.onRefreshData(items, banners, null, null);
            }

            @Override
            public void onError(String msg) {
                if (mView != null) mView.onLoadError(msg, true);
            }
        }));
    }

    public void loadMoreData(String type, int offset, final CurrentUser user, int spanCount) {
        // Later pages never read the cache.
        addSubscribe(loadVideos(type, user, offset, false).subscribeWith(new ApiCallback<VideoListResponse>() {
            @Override
            public void onNext(VideoListResponse response) {
                if (mView != null) mView.onLoadMore(toFeedItems(response, user));
            }

            @Override
            public void onError(String msg) {
                if (mView != null) mView.onLoadError(msg, false);
            }
        }));
    }

    /**
     * The greeting (accost) call; a gift that comes back goes to the view.
     */
    public void sayHello(String userId) {
        addSubscribe(RemoteApi.sendAccost(userId).subscribeWith(new ApiCallback<GiftPage>() {
            @Override
            public void onNext(GiftPage page) {
                // A null page produces no call.
                if (mView != null && page != null) mView.onGiftLoaded(page.data);
            }

            @Override
            public void onError(String msg) {
                if (mView != null) mView.onMessage(msg);
            }
        }));
    }
}
