// Stand-in for Tencent TRTC demo's com.tencent.liteav.login.UserModel (not served by any registry
// here): a user of the call and IM services.
package com.tencent.liteav.login;

import java.io.Serializable;

public class UserModel implements Serializable {
    public String phone;
    public String userId;
    public String userName;
    public String userAvatar;
}
