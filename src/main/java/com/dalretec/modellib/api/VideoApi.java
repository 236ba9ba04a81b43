/*
 * Reads feed pages and recommended friends through the NearbyApi interface and unwraps each answer
 * with ResultTransformer. Each Single is turned into a Flowable that emits one item or an error.
 * loadVideoList only forwards to getVideoList. This class shares its simple name with the net
 * package's VideoApi interface.
 */
package com.dalretec.modellib.api;

import com.dalretec.modellib.data.model.FriendRealm;
import com.dalretec.modellib.data.model.VideoListResponse;
import com.dalretec.modellib.net.api.NearbyApi;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import io.reactivex.Flowable;

import static com.dalretec.modellib.net.ApiFactory.service;
import static com.dalretec.modellib.net.result.ResultTransformer.getInstance;

/**
 * Video feeds and the recommended friends.
 */
public class VideoApi {

    /**
     * One page of the feed of a tab. force is the callers' refresh flag; every call asks the
     * server.
     */
    public static Flowable<VideoListResponse> getVideoList(String tab, int gender, int verified,
                                                           float longitude, float latitude,
                                                           int offset, int timestamp, int limit,
                                                           boolean force) {
        // The eight query values go in searchNearby's order. offset, timestamp and limit page the
        // feed; force is not sent.
        return service(NearbyApi.class)
                .searchNearby(tab, gender, verified, longitude, latitude, offset, timestamp, limit)
                .compose(getInstance(VideoListResponse.class))
                .toFlowable();
    }

    public static Flowable<VideoListResponse> loadVideoList(String tab, int gender, int verified,
                                                            float longitude, float latitude,
                                                            int offset, int timestamp, int limit,
                                                            boolean force) {
        return getVideoList(tab, gender, verified, longitude, latitude, offset, timestamp, limit,
                force);
    }

    /**
     * A page of recommended friends, from offset.
     */
    public static Flowable<List<FriendRealm>> loadFriendList(int offset, int limit) {
        // The list kind is fixed to "recommend". The TypeToken keeps the element type
        // List<FriendRealm> at run time, so the transformer can parse a list.
        return service(NearbyApi.class)
                .getTopNearby(offset, "recommend", limit)
                .compose(getInstance(new TypeToken<List<FriendRealm>>() {
                }.getType()))
                .toFlowable();
    }
}
