/*
 * Builds feed data for a RecommendView from several APIs. loadRecommend wraps one page of videos
 * into FeedItems. loadFeed zips a video page, two banner requests and a five-entry friend request
 * into a LiveRoomData. It then sorts the banners by type, may insert the image banners into the
 * list at a given position, and passes the list, the remaining banners, the friends and the page
 * info to the view. Each banner request falls back to an EMPTY marker, so one failing banner call
 * does not fail the whole feed.
 */
package com.belbezo.zumaz.presenter;

import com.belbezo.baselibs.base.mvp.presenter.BasePresenter;
import com.belbezo.zumaz.mvp.view.RecommendView;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.api.VideoApi;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.data.model.FriendRealm;
import com.dalretec.modellib.data.model.VideoListResponse;
import com.dalretec.modellib.data.model.feed.FeedItem;
import com.dalretec.modellib.data.model.gift.GiftPage;
import com.dalretec.modellib.data.model.live.LiveRoomData;
import com.dalretec.modellib.net.result.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function3;
import io.reactivex.Flowable;

public class RecommendPresenter extends BasePresenter<RecommendView> {

    public RecommendPresenter(RecommendView view) {
        super(view);
    }

    public void loadRecommend(final String type, final int count, final CurrentUser currentUser, final int client){
        // Passes count and the fixed 20 through to loadVideoList and never forces a refresh,
        // unlike loadFeed.
        addSubscribe(VideoApi.loadVideoList(type,currentUser.getGender(), currentUser.getArea(), 0, 0, count, 0, 20,false).subscribeWith(new ApiCallback<VideoListResponse>() {
            @Override
            public void onNext(VideoListResponse model) {
                super.onNext(model);
                List<FeedItem> list=new ArrayList<>();
                // A null response or null list gives an empty list, so onRecommendLoaded is still
                // called.
                if(model!=null&&model.getList()!=null){
                    for(int i=0;i<model.getList().size();i++){
                        FeedItem feedItem=new FeedItem();
                        feedItem.type=currentUser.getGender();
                        feedItem.user=model.getList().get(i);
                        list.add(feedItem);
                    }
                }
                mView.onRecommendLoaded(list);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mView.onLoadError(msg,false);
            }
        }));
    }

    /**
     * Zips two loadPositionItem calls, one with count*10 and one with count; for count 3 these are
     * 30 and 3. onErrorResumeNext replaces a failure with BannerInfo.EMPTY, so zip still emits and
     * the identity checks below drop the failed slot.
     */
    private Flowable<List<BannerInfo>> loadCombined(boolean force,int count) {
        return Flowable.zip(RemoteApi
            .loadPositionItem(count* 10,force).onErrorResumeNext(Flowable.just(BannerInfo.EMPTY)),
            RemoteApi.loadPositionItem(count,force).onErrorResumeNext(Flowable.just(BannerInfo.EMPTY)),
            new BiFunction<BannerInfo, BannerInfo, List<BannerInfo>>() {
                @Override
                public List<BannerInfo> apply(BannerInfo top, BannerInfo middle) throws Exception {
                    List<BannerInfo> list = new ArrayList<>();
                    // The comparison is by reference, so only the shared EMPTY instance is
                    // filtered out. The list holds zero, one or two banners, in top-then-middle
                    // order.
                    if(top != BannerInfo.EMPTY) {
                        list.add(top);
                    }
                    if(middle != BannerInfo.EMPTY){
                        list.add(middle);
                    }
                    return list;
                }
            });
    }

    public void loadFeed(final String type, final boolean force, final CurrentUser user, final int position, int count, final boolean needInsert){
        // zip waits for one item from each of the three sources. Unlike the banner calls, an error
        // from the video or friend request fails the whole zip and goes to onError.
        addSubscribe(Flowable.zip(VideoApi.loadVideoList(type,user.getGender(), user.getArea(), 0, 0, 0, 0, 20,force), loadCombined(force,count), VideoApi.loadFriendList(0,5), new Function3<VideoListResponse, List<BannerInfo>, List<FriendRealm>, LiveRoomData>() {
            @Override
            public LiveRoomData apply(VideoListResponse videoListResponse, List<BannerInfo> bannerInfos, List<FriendRealm> friendRealms) throws Exception {
                LiveRoomData liveRoomData = new LiveRoomData();
                // When the response is null, videoList stays unset and the whole list-building
                // branch below is skipped.
                if (videoListResponse != null) {
                    liveRoomData.videoList = videoListResponse.getList();
                    liveRoomData.pageInfo = videoListResponse.getPageInfo();
                }
                liveRoomData.bannerList = bannerInfos;
                liveRoomData.friendList = friendRealms;
                return liveRoomData;
            }
        }).subscribeWith(new ApiCallback<LiveRoomData>() {
            @Override
            public void onNext(LiveRoomData model) {
                super.onNext(model);
                List<FeedItem>list=new ArrayList<>();
                // A null model returns without any view callback.
                if(model==null){
                    return;
                }
                List<BannerInfo> topBanners = new ArrayList<>();
                List<BannerInfo> middle = new ArrayList<>();
                // Without videoList, no banners are sorted, so the view gets an empty list and an
                // empty middle list.
                if(model.videoList!=null){
                    // 图片类banner可插入列表，webview类单独返回
                    if (model.bannerList != null) {
                        for (int i = 0; i < model.bannerList.size(); i++) {
                            BannerInfo bannerInfo = model.bannerList.get(i);
                            // An image banner must have a non-empty image to be kept. An image
                            // banner without one, or a banner of any other type, is dropped.
                            if ("image".equals(bannerInfo.getType()) && bannerInfo.getImage() != null && !bannerInfo.getImage().isEmpty()) {
                                topBanners.add(bannerInfo);
                            } else if ("webview".equals(bannerInfo.getType())) {
                                middle.add(bannerInfo);
                            }
                        }
                    }
                    for(int i=0;i<model.videoList.size();i++){
                        // The banner row goes just before the video at index position. For
                        // example, position 2 with five videos gives video0, video1, banners,
                        // video2, video3, video4. A position outside the list inserts nothing, and
                        // then the image banners appear in neither list.
                        if (i == position) {
                            if(needInsert && !topBanners.isEmpty()){
                                FeedItem feedItem = new FeedItem();
                                // A banner row has type 0 and carries all image banners as a
                                // single item.
                                feedItem.type = 0;
                                feedItem.banners = topBanners;
                                list.add(feedItem);
                            }
                        }
                        FeedItem feedItem = new FeedItem();
                        feedItem.type = user.getGender();
                        feedItem.user = model.videoList.get(i);
                        list.add(feedItem);
                    }
                    // When insertion is off, the image banners are added to middle after the
                    // webview ones and are returned separately.
                    if(!topBanners.isEmpty() && !needInsert){
                        middle.addAll(topBanners);
                    }
                }
                mView.onFeedLoaded(list,middle, model.friendList,model.pageInfo);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mView.onLoadError(msg,true);
            }
        }));
    }

    /**
     * Same handling as GiftPresenter.sendAccost: a null page becomes onGiftError with an empty
     * message.
     */
    public void sendAccost(String userId){
        addSubscribe(RemoteApi.sendAccost(userId).subscribeWith(new ApiCallback<GiftPage>() {
            @Override
            public void onNext(GiftPage model) {
                super.onNext(model);
                if(model!=null){
                    mView.onGiftLoaded(model.data);
                }else {
                    mView.onGiftError("");
                }
            }

            @Override
            public void onError(String msg) {
                mView.onGiftError(msg);
            }
        }));
    }
}
