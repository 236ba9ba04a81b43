// Stand-in for Tencent TRTC's com.tencent.rtmp.ui.TXCloudVideoView (the real-time video service's
// render view, not served by any registry here): a plain view that the call engine stand-in
// renders a user's stream into (it records whose stream it shows).
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private String userId;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The user whose stream the view shows, or null. */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
