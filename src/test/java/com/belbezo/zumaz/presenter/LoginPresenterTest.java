/*
 * Checks LoginPresenter's fast login, logout and third-party login against the test server. The
 * view records each callback in calls and each reported info in infos, which lets a test check the
 * object passed back. setUp starts the server and clears the cached user, so each test begins
 * signed out.
 */
package com.belbezo.zumaz.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belbezo.baselibs.utils.PropertiesUtil;
import com.belbezo.zumaz.mvp.view.LoginView;
import com.belbezo.zumaz.testsupport.TestServer;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.data.model.TPUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    private final List<String> calls = new ArrayList<>();
    private final List<TPUserInfo> infos = new ArrayList<>();
    private final LoginPresenter presenter = new LoginPresenter(new LoginView() {
        @Override
        public void onLoginResult(int status, TPUserInfo info) {
            calls.add("status " + status);
            infos.add(info);
        }

        @Override
        public void onLogoutSuccess() {
            calls.add("logout");
        }

        @Override
        public void onTipMsg(String msg) {
            calls.add("tip " + msg);
        }
    });

    @Before
    public void setUp() {
        TestServer.start();
        RemoteApi.clearCachedUser();
    }

    @Test
    public void fastLoginCachesTheProfileAndLogoutClearsTheUser() {
        // A fast login reports status 0 with no info. It sets the fast-login flag and caches the
        // user's profile.
        presenter.fastLogin("10001", "123456");
        assertEquals("[status 0]", calls.toString());
        assertNull(infos.get(0));
        assertTrue(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.LOGIN_BY_FAST, false));
        assertEquals("Lily", RemoteApi.getUserProfile().getNickname());

        // After logout, the login user is gone as well as the reply.
        presenter.logout(null);
        assertEquals("[status 0, logout]", calls.toString());
        assertNull(RemoteApi.getLoginUser());
    }

    @Test
    public void aWrongPasswordReachesTheTip() {
        // A wrong password produces only a tip, never a status, and no one is signed in.
        presenter.fastLogin("10001", "654321");
        assertEquals("[tip wrong password]", calls.toString());
        assertNull(RemoteApi.getLoginUser());
    }

    @Test
    public void aNewThirdPartyAccountReportsStatusOneStraightAndAKnownOneItsProfile() {
        TPUserInfo info = new TPUserInfo();
        // The openid ends in the current nano time, so it is new on every run. A new account
        // reports status 1 and caches no profile.
        presenter.thirdPartyLogin(info, "https://media.example/wx/9.jpg", "Newcomer", "oWx-new-" + System.nanoTime(), "token", 1, "android", "device-1");
        assertEquals("[status 1]", calls.toString());
        assertNull(RemoteApi.getUserProfile());

        // A known openid reports status 0, hands back the same TPUserInfo, and caches the profile
        // of the account it belongs to.
        presenter.thirdPartyLogin(info, "", "WeChat Lily", "oWx0001", "token", 1, "android", "device-1");
        assertEquals("[status 1, status 0]", calls.toString());
        assertSame(info, infos.get(1));
        assertEquals("10001", RemoteApi.getUserProfile().getUserId());
    }
}
