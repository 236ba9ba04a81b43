/*
 * Runs the friend profile's network requests and reports each outcome to the FriendActionView.
 * Every request is registered through addSubscribe and handled by an ApiCallback. Follow,
 * unfollow, the blacklist and the report share the request helper and the Callback class, so their
 * failures all go to onTipMsg(String). Each callback drops its result when mView is null.
 */
package com.belbezo.zumaz.presenter;

import com.belbezo.baselibs.base.mvp.presenter.BasePresenter;
import com.belbezo.zumaz.mvp.view.FriendActionView;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.data.model.GiftItem;
import com.dalretec.modellib.data.model.UserGift;
import com.dalretec.modellib.data.model.gift.GiftPage;
import com.dalretec.modellib.net.api.GiftApi;
import com.dalretec.modellib.net.api.NearbyApi;
import com.dalretec.modellib.net.api.UserApi;
import com.dalretec.modellib.net.result.ApiCallback;
import com.dalretec.modellib.net.result.ApiResponse;
import com.dalretec.modellib.net.result.CommonResponse;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Single;

import static com.dalretec.modellib.net.ApiFactory.service;
import static com.dalretec.modellib.net.result.ResultTransformer.getInstance;

/**
 * The friend profile's requests: the profile and its received gifts, follow and unfollow, the
 * greeting, the blacklist and the report.
 */
public class FriendDetailsPresenter extends BasePresenter<FriendActionView> {

    public FriendDetailsPresenter(FriendActionView view) {
        super(view);
    }

    /** One's own profile is fetched and cached again; anyone else's is only fetched. */
    public void loadUserInfo(final String userId, boolean isSelf) {
        Single<CurrentUser> profile = isSelf ? RemoteApi.fetchAndCacheUserProfile(userId)
                : RemoteApi.requestUserProfile(userId);
        // The profile and the gift list run as two separate requests, with no fixed order between
        // their callbacks; a failure of one does not stop the other.
        addSubscribe(profile.toFlowable().subscribeWith(new ApiCallback<CurrentUser>() {
            @Override
            public void onNext(CurrentUser user) {
                // With no view attached the result is dropped.
                if (mView != null) mView.onUserInfoLoaded(user);
            }

            @Override
            public void onError(String msg) {
                if (mView != null) mView.onTipMsg(msg);
            }
        }));
        addSubscribe(service(GiftApi.class).getUserGifts(userId)
                .compose(getInstance(new TypeToken<List<UserGift>>() {
                }.getType()))
                .toFlowable().subscribeWith(new ApiCallback<List<UserGift>>() {
                    @Override
                    public void onNext(List<UserGift> gifts) {
                        // A List<UserGift> is not a List<GiftItem> in Java generics, so the gifts
                        // are copied into a new list of the supertype.
                        if (mView != null) mView.onGiftListLoaded(new ArrayList<GiftItem>(gifts));
                    }

                    @Override
                    public void onError(String msg) {
                        if (mView != null) mView.onTipMsg(msg);
                    }
                }));
    }

    public void follow(String userId) {
        // Success reaches onFollowSuccess; failure goes through Callback to onTipMsg.
        addSubscribe(request(service(UserApi.class).addFollow(userId)).subscribeWith(new Callback() {
            @Override
            public void onNext(CommonResponse response) {
                if (mView != null) mView.onFollowSuccess();
            }
        }));
    }

    public void unfollow(String userId) {
        addSubscribe(request(service(UserApi.class).deleteFollow(userId)).subscribeWith(new Callback() {
            @Override
            public void onNext(CommonResponse response) {
                if (mView != null) mView.onUnfollowSuccess();
            }
        }));
    }

    public void addToBlacklist(String userId) {
        addSubscribe(request(service(NearbyApi.class).blockUser(userId)).subscribeWith(new Callback() {
            @Override
            public void onNext(CommonResponse response) {
                if (mView != null) mView.onAddBlacklistSuccess();
            }
        }));
    }

    public void removeFromBlacklist(String userId) {
        addSubscribe(request(service(NearbyApi.class).unblockUser(userId)).subscribeWith(new Callback() {
            @Override
            public void onNext(CommonResponse response) {
                if (mView != null) mView.onRemoveBlacklistSuccess();
            }
        }));
    }

    public void reportUser(String userId, int type) {
        addSubscribe(request(service(NearbyApi.class).reportUser(userId, type)).subscribeWith(new Callback() {
            @Override
            public void onNext(CommonResponse response) {
                // The server's message is shown as the result; a null response shows a null text.
                if (mView != null) mView.onTipMsg(response != null ? response.msg : null);
            }
        }));
    }

    /** The greeting; a gift that comes back with it goes to the view, a refusal as a failure. */
    public void greet(String userId) {
        addSubscribe(RemoteApi.sendAccost(userId).subscribeWith(new ApiCallback<GiftPage>() {
            @Override
            public void onNext(GiftPage page) {
                // A null page gives onGreetSuccess(null).
                if (mView != null) mView.onGreetSuccess(page != null ? page.data : null);
            }

            @Override
            public void onError(String msg) {
                // Unlike the other requests, a greeting failure goes to onRequestFailed.
                if (mView != null) mView.onRequestFailed(msg);
            }
        }));
    }

    /**
     * Unwraps the ApiResponse into its CommonResponse through the result transformer, and turns
     * the Single into a Flowable because ApiCallback is subscribed to Flowables.
     */
    private static Flowable<CommonResponse> request(Single<ApiResponse<CommonResponse>> call) {
        return call.compose(getInstance(CommonResponse.class)).toFlowable();
    }

    /**
     * An inner class, not static, so that it can reach mView; subclasses supply only onNext.
     */
    private class Callback extends ApiCallback<CommonResponse> {
        @Override
        public void onError(String msg) {
            if (mView != null) mView.onTipMsg(msg);
        }
    }
}
