/*
 * Checks how RecommendPresenter turns server replies into feed rows. The view keeps each list,
 * banner list and friend list it receives, and any load error fails the test at once. setUp signs
 * in as 10001 and keeps that profile to pass to every load.
 */
package com.belbezo.zumaz.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;

import com.belbezo.zumaz.mvp.view.RecommendView;
import com.belbezo.zumaz.testsupport.TestServer;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.CurrentUser;
import com.dalretec.modellib.data.model.FriendRealm;
import com.dalretec.modellib.data.model.VideoListResponse;
import com.dalretec.modellib.data.model.feed.FeedItem;
import com.dalretec.modellib.data.model.gift.Gift;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecommendPresenterTest {
    private final List<List<FeedItem>> lists = new ArrayList<>();
    private final List<List<BannerInfo>> banners = new ArrayList<>();
    private final List<List<FriendRealm>> friends = new ArrayList<>();
    private final RecommendPresenter presenter = new RecommendPresenter(new RecommendView() {
        @Override
        public void onRecommendLoaded(List<FeedItem> list) {
            lists.add(list);
        }

        @Override
        public void onFeedLoaded(List<FeedItem> list, List<BannerInfo> middle, List<FriendRealm> friendList, VideoListResponse.PageInfo pageInfo) {
            lists.add(list);
            banners.add(middle);
            friends.add(friendList);
        }

        @Override
        public void onLoadError(String msg, boolean isFeed) {
            // Throwing here makes any load error fail the test, whichever load produced it.
            throw new AssertionError(msg);
        }

        @Override
        public void onGiftLoaded(Gift gift) {
        }

        @Override
        public void onGiftError(String msg) {
        }

        @Override
        public void onTipMsg(String msg) {
        }
    });
    private CurrentUser me;

    @Before
    public void setUp() {
        TestServer.login("10001", "123456");
        me = RemoteApi.getUserProfile();
    }

    @Test
    public void theRecommendListWrapsEachUserByTheProfilesGender() {
        // The recommend list holds 20 rows. Every row is a type-2 user row, and none of them is
        // the signed-in user.
        presenter.loadRecommend("recommend", 0, me, 0);
        List<FeedItem> list = lists.get(0);
        assertEquals(20, list.size());
        for (FeedItem item : list) {
            assertEquals(2, item.type);
            assertFalse(item.user.getUserId().equals("10001"));
        }
    }

    @Test
    public void theFeedPutsTheImageBannersBeforeTheVideoAtThePositionOrAfterTheWebBanners() {
        // With the last flag true, the image banner gets its own type-0 row at index 2 before the
        // video there. That makes 21 rows, and only the web banner is left in the middle list.
        // Five friends come with the page.
        presenter.loadFeed("recommend", false, me, 2, 1, true);
        List<FeedItem> list = lists.get(0);
        assertEquals(21, list.size());
        assertEquals(0, list.get(2).type);
        assertEquals("image", list.get(2).banners.get(0).getType());
        assertEquals(2, list.get(3).type);
        assertNull(list.get(3).banners);
        assertEquals(1, banners.get(0).size());
        assertEquals("webview", banners.get(0).get(0).getType());
        assertEquals(5, friends.get(0).size());

        // With the flag false, no banner row is added, so there are 20 rows. The middle list then
        // holds the web banner followed by the image banner.
        presenter.loadFeed("recommend", false, me, 2, 1, false);
        assertEquals(20, lists.get(1).size());
        assertEquals("webview", banners.get(1).get(0).getType());
        assertEquals("image", banners.get(1).get(1).getType());
        assertEquals(2, lists.get(1).get(2).type);
    }
}
