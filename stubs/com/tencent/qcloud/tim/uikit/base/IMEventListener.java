// Stand-in for Tencent TUIKit's base.IMEventListener (not served by any registry here): IM events,
// each a no-op until overridden.
package com.tencent.qcloud.tim.uikit.base;

import com.belbezo.apppublicmodule.msg.custommsg.BaseCustomMsg;
import com.tencent.liteav.login.UserModel;

public abstract class IMEventListener {

    /** A custom message arrived. */
    public void onNewCustomMessage(UserModel sender, BaseCustomMsg msg) {
    }

    /** A notification message arrived. */
    public void onRecNewNotifyMsg(UserModel sender, BaseCustomMsg msg) {
    }
}
