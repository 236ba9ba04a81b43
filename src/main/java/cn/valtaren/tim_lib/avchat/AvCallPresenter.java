/*
 * Issues the call screen's network requests and hands the results back to the BaseAvCallActivity
 * it was built with. Each request is registered through addSubscribe. The profile callbacks check
 * mView for null, since the screen may be gone by the time a response arrives.
 */
package cn.valtaren.tim_lib.avchat;

import com.belbezo.baselibs.base.mvp.presenter.BasePresenter;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.net.api.VideoApi;
import com.dalretec.modellib.net.result.ApiSingleObserver;
import com.dalretec.modellib.net.result.CommonResponse;
import com.dalretec.modellib.util.RequestUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static com.dalretec.modellib.net.ApiFactory.service;
import static com.dalretec.modellib.net.result.ResultTransformer.getInstance;

/**
 * 通话界面的请求：对方资料、截图上传
 */
public class AvCallPresenter extends BasePresenter<BaseAvCallActivity> {

    public AvCallPresenter(BaseAvCallActivity view) {
        super(view);
    }

    /**
     * Fetches the peer's profile. Success goes to onUserInfoLoaded and failure goes to
     * onLoadFailed with the error text.
     */
    public void loadUserInfo(String userId) {
        addSubscribe(RemoteApi.requestUserProfile(userId).subscribeWith(new ApiSingleObserver<CurrentUser>() {
            @Override
            public void onSuccess(CurrentUser user) {
                if (mView != null) {
                    mView.onUserInfoLoaded(user);
                }
            }

            @Override
            public void onError(String message) {
                if (mView != null) {
                    mView.onLoadFailed(message);
                }
            }
        }));
    }

    /**
     * Uploads a snapshot of this side's video: the stream id is the own user id, the channel the
     * room id.
     */
    public void uploadSnapshot(String url, String path, String roomId) {
        File file = new File(path);
        // The image is sent as a multipart part named file, typed image/jpeg, under the file's own
        // name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        String streamId = mView.selfInfo.userId;
        // The signature covers the same values that are sent as form fields, in the pairs
        // channelid, streamsid and club_roomid; the last is always empty.
        String sign = RequestUtil.signParams("channelid", roomId, "streamsid", streamId, "club_roomid", "");
        addSubscribe(service(VideoApi.class).uploadStream(url, part, text(roomId), text(streamId), text(""), text(sign))
                .compose(getInstance(CommonResponse.class))
                .subscribeWith(new ApiSingleObserver<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                    }
                }));
    }

    /**
     * Wraps a form value as a text/plain body for the multipart request.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
