package com.belbezo.zumaz.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
            assertFalse(list.isEmpty());
            for (FriendRealm friend : list) {
                assertFalse("10016".equals(friend.getUserId()));
            }
            calls.add("list");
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
    public void theMemberListLoadsAndAMansGreetingCarriesTheGreetingGift() {
        TestServer.login("10016", "123456");
        presenter.loadGifts(40, 18, null, null, null, 0, 20);
        presenter.loadGiftDetail("10021");
        presenter.loadGiftDetail("10021");
        assertEquals("[list, gift Rose, gift error already greeted today]", calls.toString());
    }
}
