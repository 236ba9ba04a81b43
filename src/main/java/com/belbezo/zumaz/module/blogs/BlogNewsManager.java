/*
 * The single instance registers its IMEventListener with TUIKit when it is first created. Custom
 * messages and notify messages both go to onMessage, which ignores everything except ToolTipsMsg.
 * The unread count and the latest tip stay in the instance until the clear methods or release.
 * release unregisters from TUIKit and drops the instance, so the next getInstance registers a new
 * one.
 */
package com.belbezo.zumaz.module.blogs;

import com.belbezo.apppublicmodule.msg.custommsg.BaseCustomMsg;
import com.belbezo.apppublicmodule.msg.custommsg.ToolTipsMsg;
import com.tencent.liteav.login.UserModel;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

/**
 * Blog news from the IM service: each ToolTipsMsg becomes the latest tip and adds one to the
 * unread count, and both go to the listener (the video tab). A listener that does not show the
 * count (its follow tab is open) clears it.
 */
public class BlogNewsManager {

    public interface UnreadListener {
        /**
         * Returns whether the listener shows the count; false makes the manager reset the count to
         * 0.
         */
        boolean updateUnread(int unread);

        void onNewsTips(ToolTipsMsg message);
    }

    /**
     * Created lazily under the class lock; release sets it back to null.
     */
    private static BlogNewsManager instance;
    private UnreadListener listener;
    private ToolTipsMsg newsTips;
    private int unreadCount;

    /**
     * Registered for the instance's whole lifetime, from the constructor until release.
     */
    private final IMEventListener imListener = new IMEventListener() {
        @Override
        public void onNewCustomMessage(UserModel model, BaseCustomMsg msg) {
            onMessage(msg);
        }

        @Override
        public void onRecNewNotifyMsg(UserModel sender, BaseCustomMsg msg) {
            onMessage(msg);
        }
    };

    private BlogNewsManager() {
        TUIKit.addIMEventListener(imListener);
    }

    public static synchronized BlogNewsManager getInstance() {
        if (instance == null) {
            instance = new BlogNewsManager();
        }
        return instance;
    }

    void onMessage(BaseCustomMsg msg) {
        if (!(msg instanceof ToolTipsMsg)) {
            return;
        }
        newsTips = (ToolTipsMsg) msg;
        // Counted even when there is no listener, so a listener set later can read the total
        // through getUnreadCount.
        unreadCount++;
        if (listener != null) {
            listener.onNewsTips(newsTips);
            // Example: the count is at 2 and a tip arrives, so the count becomes 3 and is offered
            // to the listener; a false answer sets it to 0.
            if (!listener.updateUnread(unreadCount)) {
                unreadCount = 0;
            }
        }
    }

    public void setUnreadListener(UnreadListener listener) {
        this.listener = listener;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void clearNewsTips() {
        newsTips = null;
    }

    public void clearUnreadCount() {
        unreadCount = 0;
    }

    public void release() {
        TUIKit.removeIMEventListener(imListener);
        listener = null;
        // Uses the same lock as getInstance (a static synchronized method locks the class), so a
        // release and a creation cannot interleave. Only this instance is cleared, never a newer
        // one.
        synchronized (BlogNewsManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
