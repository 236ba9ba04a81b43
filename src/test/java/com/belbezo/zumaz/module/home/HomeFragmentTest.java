/*
 * Tests HomeFragment shown through Host for different logged-in users. The first test covers a
 * failed tab load and its retry, the first page's header and recommend strip, the dot on the
 * selected tab, and rank and search routing. The second covers the video setting bar, which is
 * tied to the stored DND setting, and the age tip, which shows for one profile and not another.
 * setUp deletes cached ResponseExtra rows, so no config left by an earlier test feeds the
 * fragment.
 */
package com.belbezo.zumaz.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belbezo.baselibs.utils.PropertiesUtil;
import com.belbezo.zumaz.R;
import com.belbezo.zumaz.module.video.Host;
import com.belbezo.zumaz.testsupport.TestServer;
import com.belbezo.zumaz.web.WebActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretec.modellib.api.SettingApi;
import com.dalretec.modellib.data.model.ResponseExtra;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() {
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(ResponseExtra.class));
    }

    @Test
    public void tabsFailThenRetryListUsersMoveTheDotAndRouteRankAndSearch() {
        TestServer.login("10001", "123456");
        // Points the server URL at a local port before any test server is started, so the first
        // tab load fails and the fail tips show with no tabs.
        PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SERVER_URL, "http://127.0.0.1:9/");
        HomeFragment fragment = Host.show(new HomeFragment());
        View root = fragment.getView();
        TabLayout tabs = root.findViewById(R.id.tabLayout);
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_fail_tips).getVisibility());
        assertEquals(0, tabs.getTabCount());

        TestServer.start();
        // Starts the test server first and then taps the fail tips, which retries the load; the
        // idle lets the response arrive.
        root.findViewById(R.id.tv_fail_tips).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, root.findViewById(R.id.tv_fail_tips).getVisibility());
        assertEquals(3, tabs.getTabCount());

        // The first page: the quick buttons and the five recommended friends above the server's users.
        RecyclerView list = root.findViewById(R.id.rv_friend_list);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // The friend list has exactly one header layout above the server's users.
        assertEquals(1, adapter.getHeaderLayoutCount());
        assertTrue(adapter.getData().size() > 0);
        RecyclerView strip = root.findViewById(R.id.rv_recommend);
        // Five recommended users, the same page size HomeHeadViewsTest checks on the strip.
        assertEquals(5, strip.getAdapter().getItemCount());

        // The dot follows the selected tab.
        assertEquals(View.VISIBLE, dot(tabs, 0));
        tabs.getTabAt(1).select();
        assertEquals(View.GONE, dot(tabs, 0));
        assertEquals(View.VISIBLE, dot(tabs, 1));

        // The rank button starts a WebActivity once the idle has run the click's posted work.
        root.findViewById(R.id.btn_rank).performClick();
        ShadowLooper.idleMainLooper();
        Intent web = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        root.findViewById(R.id.search_layout).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.screen_not_in_app),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoSettingBarFlipsThroughServerAndAgeTipShowsForProfileThatAsks() {
        TestServer.login("10003", "123456");
        // Stores 2 as the second DND value before the fragment is shown, and the video setting bar
        // is visible under it.
        SettingApi.setDndSetting(null, 2, null).blockingGet();
        HomeFragment fragment = Host.show(new HomeFragment());
        View root = fragment.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.set_age_tip_lay).getVisibility());
        View bar = root.findViewById(R.id.rl_video_setting);
        assertEquals(View.VISIBLE, bar.getVisibility());

        // Tapping the bar hides it, and the server then reports video state 1.
        bar.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(1, SettingApi.getDndSettings(false).blockingFirst().getVideoState());
        // Puts 2 back, so later reads of the setting see the starting value.
        SettingApi.setDndSetting(null, 2, null).blockingGet();

        // With 10001 logged in, a new fragment hides the age tip that 10003 saw.
        TestServer.login("10001", "123456");
        assertEquals(View.GONE, Host.show(new HomeFragment()).getView()
                .findViewById(R.id.set_age_tip_lay).getVisibility());
    }

    /**
     * Reads the dot's visibility from the tab's custom view; this throws if the tab has no custom
     * view.
     */
    private static int dot(TabLayout tabs, int index) {
        return tabs.getTabAt(index).getCustomView().findViewById(R.id.tab_blog_icon).getVisibility();
    }
}
