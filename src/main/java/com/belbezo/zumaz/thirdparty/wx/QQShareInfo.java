/*
 * A serializable QQ share setting holding a target (QQShareTarget.FRIEND 0 or ZONE 1), a title and
 * an enabled flag, all set together by the constructor and changeable one by one through the
 * setters.
 */
package com.belbezo.zumaz.thirdparty.wx;

import java.io.Serializable;

/**
 * QQ分享信息
 */

public class QQShareInfo implements Serializable{

    /**
     * The ZONE default is always overwritten, because the only constructor assigns shareType. No
     * setter checks its value against QQShareTarget.
     */
    private int shareType = QQShareInfo.QQShareTarget.ZONE;
    /** 标题*/
    private String title;
    /** 是否开启*/
    private boolean enabled;

    public QQShareInfo(int shareType, String title, boolean enabled) {
        this.shareType = shareType;
        this.title = title;
        this.enabled = enabled;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The share target codes stored in shareType.
     */
    public interface QQShareTarget{
        int FRIEND = 0;// 好友
        int ZONE = 1;// 空间
    }
}
