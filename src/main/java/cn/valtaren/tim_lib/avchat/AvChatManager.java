package cn.valtaren.tim_lib.avchat;

import android.app.Activity;
import android.content.Intent;

/**
 * 发起和接听一对一通话：打开通话界面
 */
public class AvChatManager {
    private static final AvChatManager INSTANCE = new AvChatManager();

    public static AvChatManager getInstance() {
        return INSTANCE;
    }

    private AvChatManager() {
    }

    /**
     * Calls userId. The video call (type 2) is the only kind of call this code holds, so every
     * type opens VideoCallActivity.
     */
    public void startCall(Activity activity, int type, String userId) {
        Intent intent = new Intent(activity, VideoCallActivity.class);
        intent.putExtra(BaseAvCallActivity.EXTRA_PEER_ID, userId);
        activity.startActivity(intent);
    }
}
