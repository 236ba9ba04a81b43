/*
 * Checks PrePayPresenter's web payment request and prepay lookup against the test server. The view
 * reports into a blocking queue and each poll waits up to 20 seconds, since the replies do not
 * arrive within the call.
 */
package com.belbezo.zumaz.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belbezo.zumaz.mvp.view.PrePayView;
import com.belbezo.zumaz.testsupport.TestServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PrePayPresenterTest {

    @Test
    public void theWebPaymentsReplyIsForwardedAndItsUnpaidPayInfoReachesTheView() throws Exception {
        TestServer.login("10004", "123456");
        final BlockingQueue<String> results = new LinkedBlockingQueue<>();
        PrePayPresenter presenter = new PrePayPresenter();
        presenter.attachView(new PrePayView() {
            @Override
            public void onPrePaySuccess(String payInfo) {
                results.add(payInfo);
            }

            @Override
            public void onTipMsg(String msg) {
                results.add("tip " + msg);
            }
        });
        presenter.requestWxPay("pay/wxpay.php", "Zumaz", "order-1", "30", "VIP month", "https://chatapp.example/pay/notify.php");
        // If nothing arrives in 20 s, poll returns null and parsing fails the test.
        String payInfo = results.poll(20, TimeUnit.SECONDS);
        JsonObject info = JsonParser.parseString(payInfo).getAsJsonObject();
        assertEquals("NOTPAY", info.get("trade_state").getAsString());
        // The forwarded reply is an unpaid order whose prepay id starts with "wx".
        assertTrue(info.get("prepay_id").getAsString().startsWith("wx"));

        // A prepay id the server does not know comes back to the view as a tip.
        presenter.requestPrePay("{}", "{}", "{\"prepay_id\":\"wx-unknown\"}", "order-1");
        assertEquals("tip unknown payment", results.poll(20, TimeUnit.SECONDS));
    }
}
