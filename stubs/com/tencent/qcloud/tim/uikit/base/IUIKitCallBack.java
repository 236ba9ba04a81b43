// Stand-in for Tencent TUIKit's base.IUIKitCallBack (not served by any registry here).
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
