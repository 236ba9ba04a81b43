/*
 * Starts MainActivity under Robolectric after a test-server sign-in and checks the bottom tabs,
 * the home pager and the mine tab. Tabs are fragments in main_container, found by the tags "video"
 * and "mine" once shown, and hidden instead of removed when another tab is selected. The home
 * pager's pages each load their own list, read from the page's BaseQuickAdapter. After each tab or
 * page change the main looper is run, because loading and fragment transactions finish on posted
 * work. The expected counts and ids come from the accounts seeded on the test server.
 */
package com.belbezo.zumaz.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belbezo.baselibs.adapter.BaseFragmentPagerAdapter;

import com.belbezo.zumaz.R;
import com.belbezo.zumaz.module.home.HomeFragment;
import com.belbezo.zumaz.module.mine.MineFragment;
import com.belbezo.zumaz.module.video.VideoFragment;
import com.belbezo.zumaz.testsupport.TestServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretec.modellib.data.model.feed.FeedItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The age tip strip that each tab fragment carries in its own layout.
     */
    private static View ageTip(Fragment fragment) {
        return fragment.getView().findViewById(R.id.set_age_tip_lay);
    }

    @Test
    public void theTabsSwitchAndABirthdaySetOnOneTabDropsTheOthersAgeTip() {
        TestServer.login("10003", "123456");   // Mia has no birthday: both tabs show the age tip
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The home fragment is the one placed in main_container at start.
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(home instanceof HomeFragment);
        assertTrue(activity.findViewById(R.id.main_tab_home).isSelected());

        activity.findViewById(R.id.main_tab_video).performClick();
        ShadowLooper.idleMainLooper();
        Fragment video = activity.getSupportFragmentManager().findFragmentByTag("video");
        assertTrue(video instanceof VideoFragment);
        // Switching tabs hides the previous fragment and keeps it, so its views can still be
        // checked below.
        assertTrue(home.isHidden());
        assertTrue(activity.findViewById(R.id.main_tab_video).isSelected());
        assertFalse(activity.findViewById(R.id.main_tab_home).isSelected());
        assertEquals(View.VISIBLE, ageTip(home).getVisibility());
        assertEquals(View.VISIBLE, ageTip(video).getVisibility());

        activity.refreshStatusView();   // set from the video tab: both tips go
        assertEquals(View.GONE, ageTip(home).getVisibility());
        assertEquals(View.GONE, ageTip(video).getVisibility());

        activity.findViewById(R.id.main_tab_mine).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("mine") instanceof MineFragment);
        // Opening mine hides video in the same way.
        assertTrue(video.isHidden());
    }

    /**
     * Signs in before building the activity and runs the looper once so the first page's data is
     * bound.
     */
    private static MainActivity start(String uid) {
        TestServer.login(uid, "123456");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The rows of the home page in front. */
    @SuppressWarnings("unchecked")
    private static List<FeedItem> rows(ViewPager pager) {
        // The fragment for the pager's current page, from the pager's own adapter; its list
        // adapter data is what the page shows.
        Fragment page = ((BaseFragmentPagerAdapter<?>) pager.getAdapter()).getFragment(pager.getCurrentItem());
        RecyclerView list = page.getView().findViewById(R.id.rv_friend_list);
        return ((BaseQuickAdapter<FeedItem, ?>) list.getAdapter()).getData();
    }

    private static void turnTo(ViewPager pager, int page) {
        // Without smooth scrolling the page change takes effect at once, and the looper then runs
        // its loading.
        pager.setCurrentItem(page, false);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachHomePageListsItsOwnTabAndAPageThePagerRebuildsLoadsAgain() {
        ViewPager pager = start("10005").findViewById(R.id.viewPager);
        assertEquals(20, rows(pager).size());          // recommend: the first page of everyone
        turnTo(pager, 1);
        assertEquals(7, rows(pager).size());           // nearby: Beijing only
        for (FeedItem row : rows(pager)) {
            // Every nearby row must carry the Beijing address, not only the count of seven.
            assertEquals("Beijing", row.user.getAddress());
        }
        turnTo(pager, 2);
        assertEquals("10023", rows(pager).get(0).user.getUserId());   // new: newest first
        turnTo(pager, 0);                              // rebuilt by the pager
        assertEquals(20, rows(pager).size());
        // After the pager rebuilds the first page, its data is loaded again from the start,
        // beginning with user 10001.
        assertEquals("10001", rows(pager).get(0).user.getUserId());
    }

    @Test
    public void theMineTabIsFilledTheFirstTimeItIsShown() {
        MainActivity activity = start("10005");
        activity.findViewById(R.id.main_tab_mine).performClick();
        ShadowLooper.idleMainLooper();
        View mine = activity.getSupportFragmentManager().findFragmentByTag("mine").getView();
        // The mine tab is filled on first show: the visitor count reads "0" for this account.
        assertEquals("0", ((TextView) mine.findViewById(R.id.visitor_num)).getText().toString());
        // The gold balance text contains 8.80 rather than equalling it, so any surrounding label
        // is allowed.
        assertTrue(((TextView) mine.findViewById(R.id.my_gold)).getText().toString().contains("8.80"));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.mine_banner).getVisibility());
    }
}
