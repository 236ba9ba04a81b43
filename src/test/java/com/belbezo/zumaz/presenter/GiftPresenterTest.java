/*
 * Checks GiftPresenter against the test server through a recording GiftView. Each callback appends
 * one line to calls, so a single string comparison checks the order and content of every reply.
 * Lists longer than three are kept only by their size.
 */
package com.belbezo.zumaz.presenter;

import static org.junit.Assert.assertEquals;

import com.belbezo.zumaz.mvp.view.GiftView;
import com.belbezo.zumaz.testsupport.TestServer;
import com.dalretec.modellib.data.model.FriendRealm;
import com.dalretec.modellib.data.model.gift.Gift;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GiftPresenterTest {
    private final List<String> calls = new ArrayList<>();
    private final GiftPresenter presenter = new GiftPresenter(new GiftView() {
        @Override
        public void onListLoaded(List<FriendRealm> list) {
            List<String> ids = new ArrayList<>();
            for (FriendRealm friend : list) {
                ids.add(friend.getUserId());
            }
            // Lists of four or more users are recorded as their size, and shorter ones as their
            // ids in order.
            calls.add(ids.size() > 3 ? "list of " + ids.size() : ids.toString());
        }

        @Override
        public void onListError(String msg) {
            calls.add("list error " + msg);
        }

        @Override
        public void onGiftLoaded(Gift gift) {
            calls.add("gift " + (gift == null ? null : gift.getName()));
        }

        @Override
        public void onGiftError(String msg) {
            calls.add("gift error " + msg);
        }

        @Override
        public void onTipMsg(String msg) {
            calls.add("tip " + msg);
        }
    });

    @Test
    public void theMemberListPagesFiltersAndOrders() {
        TestServer.login("10016", "123456");   // 22 others: Vic is banned
        presenter.loadMemberList(0, 20, null, null, null, 0, 0);
        // With 22 other users, page 0 returns 20 and page 1 returns the remaining 2.
        presenter.loadMemberList(1, 20, null, null, null, 0, 0);
        presenter.loadMemberList(0, 20, "a", "address", "Beijing", 0, 0);   // Max, Dan, Uma
        presenter.loadMemberList(0, 2, null, "gender", "2", 0, 1);          // the two newest women
        assertEquals("[list of 20, [10022, 10023], [10008, 10014, 10023], [10023, 10021]]", calls.toString());
    }

    @Test
    public void aMansGreetingCarriesTheGreetingGift() {
        TestServer.login("10016", "123456");
        presenter.sendAccost("10021");
        // The second greeting to the same user on the same day is rejected, and the rejection
        // reaches onGiftError.
        presenter.sendAccost("10021");
        assertEquals("[gift Rose, gift error already greeted today]", calls.toString());
    }
}
