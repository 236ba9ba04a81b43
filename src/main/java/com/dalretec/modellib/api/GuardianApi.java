/*
 * Asks the server for a call session through the VideoApi interface imported from the net package,
 * which is not this package's VideoApi class, and unwraps the answer as Guardian.
 */
package com.dalretec.modellib.api;

import com.dalretec.modellib.data.model.Guardian;
import com.dalretec.modellib.net.api.VideoApi;
import com.dalretec.modellib.util.RequestUtil;

import io.reactivex.Single;

import static com.dalretec.modellib.net.ApiFactory.service;
import static com.dalretec.modellib.net.result.ResultTransformer.getInstance;

/**
 * 视频通话的会话信息
 */
public class GuardianApi {

    /**
     * Requests the session of a call: the caller's id first, the callee's second, and the room id
     * as the channel.
     */
    public static Single<Guardian> getGuardian(String callerUserId, String calledUserId, String roomId) {
        // The three values are signed under their request names, in the order they are sent, so
        // any change to the parameters sent must also be made here.
        String sign = RequestUtil.signParams("caller_userid", callerUserId, "called_userid", calledUserId,
                "channelid", roomId);
        return service(VideoApi.class).requestSession(callerUserId, calledUserId, roomId, sign)
                .compose(getInstance(Guardian.class));
    }
}
