/*
 * Feeds hand-built ApiResponse values through ResultTransformer and checks the outcome. Code 0
 * yields the data. Other codes fail with ApiError, and codes 202, 303 and 207 also post a message
 * to the handler given to ErrorNotifier, which the test collects by running the main looper. The
 * last test uses the real server: it expires the login token and expects the transformer to log in
 * again and retry.
 */
package com.dalretec.modellib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belbezo.zumaz.testsupport.TestServer;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.data.model.ErrorButtonInfo;
import com.dalretec.modellib.data.model.ResponseExtra;
import com.dalretec.modellib.net.result.ApiResponse;
import com.dalretec.modellib.net.result.ErrorNotifier;
import com.dalretec.modellib.net.result.ResultTransformer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

@RunWith(RobolectricTestRunner.class)
public class ResultTransformerTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        // The handler is static state, so clearing it keeps later tests from posting to this
        // test's handler.
        ErrorNotifier.setHandler(null);
    }

    /**
     * Fills in the title, content and extra fields, so the notifier test can see which of them
     * each code passes on.
     */
    private static Single<String> reply(int code, String data, String msg) {
        ApiResponse<String> response = new ApiResponse<>();
        response.code = code;
        response.data = data;
        response.msg = msg;
        response.errorTitle = "title";
        response.errorContent = "content";
        response.extra = new ResponseExtra();
        return Single.just(response).compose(ResultTransformer.<String>getInstance(String.class));
    }

    @Test
    public void zeroGivesDataOtherCodesFailWithServerMessage() {
        assertEquals("ok", reply(0, "ok", null).blockingGet());
        // A nonzero code fails the stream with an ApiError that carries the code, and uses the
        // server's msg as its message.
        reply(500, null, "boom").test()
                .assertError(e -> e instanceof ApiError && ((ApiError) e).code == 500 && "boom".equals(e.getMessage()));
    }

    @Test
    public void codes202_303_207ReachErrorNotifierAndFail() {
        final List<Message> got = new ArrayList<>();
        // The handler is on the main looper, so posted messages arrive only when the looper is
        // idled below.
        ErrorNotifier.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copies each message, because the Looper recycles the original once handleMessage
                // returns.
                got.add(Message.obtain(msg));
            }
        });
        for (int code : new int[]{202, 303, 207}) {
            // Besides notifying, each of these codes still fails the stream with its own msg.
            reply(code, "x", "m" + code).test().assertError(e -> ("m" + code).equals(e.getMessage()));
        }
        ShadowLooper.idleMainLooper();
        assertEquals(3, got.size());
        assertEquals(202, got.get(0).what);
        // For 202, obj is an ErrorButtonInfo built from the response's errorTitle and
        // errorContent.
        assertEquals("title", ((ErrorButtonInfo) got.get(0).obj).title);
        assertEquals("content", ((ErrorButtonInfo) got.get(0).obj).content);
        assertEquals(303, got.get(1).what);
        assertEquals(207, got.get(2).what);
        // For 207, obj is the response's ResponseExtra itself.
        assertSame(ResponseExtra.class, got.get(2).obj.getClass());
    }

    @Test
    public void expiredTokenLogsInAgainWithStoredCredentialsAndRetries() {
        String token = TestServer.login("10011", "123456").getToken();
        // start returns the same server here because the Application has not changed. Expiring
        // 10011's token forces the next call to go through the relogin path.
        TestServer.start().expireToken("10011");
        CurrentUser profile = RemoteApi.requestUserProfile("10002").blockingGet();
        assertEquals("10002", profile.getUserId());
        // The retried call succeeds, and the stored login user now holds a new token.
        assertNotEquals(token, RemoteApi.getLoginUser().getToken());
    }
}
