// Stand-in for Tencent TUIKit's com.tencent.qcloud.tim.uikit.TUIKit (the IM service, not served
// by any registry here): keeps the IM event listeners and calls each of them for every message
// delivered through the stand-in.
package com.tencent.qcloud.tim.uikit;

import com.belbezo.apppublicmodule.msg.custommsg.BaseCustomMsg;
import com.tencent.liteav.login.UserModel;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

import java.util.ArrayList;
import java.util.List;

public class TUIKit {
    private static final List<IMEventListener> LISTENERS = new ArrayList<>();

    private TUIKit() {
    }

    public static void addIMEventListener(IMEventListener listener) {
        synchronized (LISTENERS) {
            if (listener != null && !LISTENERS.contains(listener)) {
                LISTENERS.add(listener);
            }
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        synchronized (LISTENERS) {
            LISTENERS.remove(listener);
        }
    }

    /** A custom message from sender arrives: each listener's onNewCustomMessage is called. */
    public static void deliverCustomMessage(UserModel sender, BaseCustomMsg msg) {
        for (IMEventListener listener : snapshot()) {
            listener.onNewCustomMessage(sender, msg);
        }
    }

    /** A notification message arrives: each listener's onRecNewNotifyMsg is called. */
    public static void deliverNotifyMessage(UserModel sender, BaseCustomMsg msg) {
        for (IMEventListener listener : snapshot()) {
            listener.onRecNewNotifyMsg(sender, msg);
        }
    }

    private static List<IMEventListener> snapshot() {
        synchronized (LISTENERS) {
            return new ArrayList<>(LISTENERS);
        }
    }
}
