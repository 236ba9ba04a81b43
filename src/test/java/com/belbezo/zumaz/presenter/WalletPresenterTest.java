/*
 * Tests presenters against the test server by having each anonymous view write its callbacks as
 * strings into one list, then asserting on that list. setUp logs in as user 10009 before each
 * test. The wallet test loads the wallet, loads a reward and loads the wallet again, and expects
 * gold to rise by five while the income part stays the same. The detail test loads one known and
 * one unknown red packet and expects a detail line and then a tip, in call order.
 */
package com.belbezo.zumaz.presenter;

import static org.junit.Assert.assertEquals;

import com.belbezo.zumaz.mvp.view.DetailView;
import com.belbezo.zumaz.mvp.view.RewardView;
import com.belbezo.zumaz.mvp.view.WalletView;
import com.belbezo.zumaz.testsupport.TestServer;
import com.dalretec.modellib.data.model.RedPacketDetail;
import com.dalretec.modellib.data.model.WalletInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalletPresenterTest {
    /**
     * Every view in a test appends here, so the list order is the order of the callbacks. JUnit
     * builds a new instance for each test, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    private final WalletPresenter wallet = new WalletPresenter(new WalletView() {
        @Override
        public void onWalletLoaded(WalletInfo info) {
            calls.add(info.gold + " gold, income " + info.income);
        }

        @Override
        public void onTipMsg(String msg) {
            calls.add("tip " + msg);
        }
    });

    @Before
    public void setUp() {
        TestServer.login("10009", "123456");
    }

    @Test
    public void theWalletShowsTheGoldThatTheRewardAdds() {
        wallet.loadWallet();
        new RewardPresenter(new RewardView() {
            @Override
            public void onTipMsg(String msg) {
                calls.add("tip " + msg);
            }
        }).loadReward();
        wallet.loadWallet();
        // Only the two wallet loads may appear here, so a tip from the reward presenter's view
        // would make this fail.
        assertEquals(2, calls.size());
        // Takes the leading number of the first wallet line. For example, "40 gold, income 7"
        // gives before = 40.
        int before = Integer.parseInt(calls.get(0).split(" ")[0]);
        // Rebuilds the expected second line from the first: the new gold count plus everything
        // from the comma on. With before = 40 this is "45 gold, income 7", so the income must not
        // change.
        assertEquals((before + 5) + " gold" + calls.get(0).substring(calls.get(0).indexOf(',')), calls.get(1));
    }

    @Test
    public void theRedPacketDetailListsItsTakersAndAnUnknownOneIsATip() {
        DetailPresenter presenter = new DetailPresenter(new DetailView() {
            @Override
            public void onDetailLoaded(RedPacketDetail detail) {
                calls.add(detail.redPacketId + " " + detail.goldnum + "/" + detail.num + " " + detail.remark);
            }

            @Override
            public void onTipMsg(String msg) {
                calls.add("tip " + msg);
            }
        });
        presenter.loadDetail("rp1");
        presenter.loadDetail("rp-none");
        // The known id goes through onDetailLoaded with the seeded values, and the unknown id goes
        // only through onTipMsg.
        assertEquals("[rp1 90/3 Good luck, tip no such red packet]", calls.toString());
    }
}
