/*
 * Checks two password paths against the test server. StatusPresenter changes a signed-in user's
 * password given the old one, and OperationPresenter sends a verification code and resets a
 * password by phone. Each test ends by signing in with the new password to show the change took.
 */
package com.belbezo.zumaz.presenter;

import static org.junit.Assert.assertEquals;

import com.belbezo.zumaz.mvp.view.OperationView;
import com.belbezo.zumaz.mvp.view.StatusView;
import com.belbezo.zumaz.testsupport.TestServer;
import com.dalretec.modellib.api.RemoteApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PasswordPresenterTest {
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void aSignedInUserResetsThePasswordWithTheOldOne() {
        TestServer.login("10011", "123456");
        StatusPresenter presenter = new StatusPresenter(new StatusView() {
            @Override
            public void onResetSuccess() {
                calls.add("reset");
            }

            @Override
            public void onTipMsg(String msg) {
                calls.add("tip " + msg);
            }
        });
        // The first attempt gives the wrong old password and only produces a tip; the second gives
        // the right one and resets.
        presenter.resetPassword("000000", "pw-11");
        presenter.resetPassword("123456", "pw-11");
        assertEquals("[tip wrong password, reset]", calls.toString());
        assertEquals("10011", RemoteApi.loginByUserIdPassword("10011", "pw-11").blockingGet().getUserId());
    }

    @Test
    public void aVerificationCodeIsSentAndResetsThePassword() {
        OperationPresenter presenter = new OperationPresenter(new OperationView() {
            @Override
            public void onCodeSent() {
                calls.add("sent");
            }

            @Override
            public void onSubmitSuccess() {
                calls.add("submitted");
            }

            @Override
            public void onTipMsg(String msg) {
                calls.add("tip " + msg);
            }
        });
        presenter.sendVerifyCode("13800000013");
        // Only the second code is accepted, so the view sees the tip before success.
        presenter.submitOperation("13800000013", "111111", "pw-13");
        presenter.submitOperation("13800000013", "246810", "pw-13");
        assertEquals("[sent, tip wrong verification code, submitted]", calls.toString());
        // That phone number belongs to user 10013, whose new password now signs in.
        assertEquals("10013", RemoteApi.loginByUserIdPassword("10013", "pw-13").blockingGet().getUserId());
    }
}
