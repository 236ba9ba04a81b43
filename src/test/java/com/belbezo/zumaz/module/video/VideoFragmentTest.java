/*
 * Drives the video tab fragment under Robolectric against the test server. The tests cover a
 * failed tab load and its retry, opening with no stored profile, and an IM tip that badges the
 * follow tab and opens the blog-news screen. setUp signs in first. It also zeroes the shared
 * double-click gate so a click in one test is not dropped as a repeat of one from the test before.
 */
package com.belbezo.zumaz.module.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbezo.apppublicmodule.msg.custommsg.ToolTipsMsg;
import com.belbezo.baselibs.utils.DensityUtil;
import com.belbezo.baselibs.utils.PropertiesUtil;
import com.belbezo.zumaz.R;
import com.belbezo.zumaz.module.blogs.BlogNewsActivity;
import com.belbezo.zumaz.testsupport.TestServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretec.modellib.api.ConfigApi;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.data.model.ResponseExtra;
import com.dalretec.modellib.data.store.UserDataStore;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.tools.DoubleUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestServer.login("10001", "123456");
        // The double-click gate keeps its last time across tests, whose clocks start alike.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        // The field is private, so reflection must open it first; it is static, hence the null
        // receiver.
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    @Test
    public void tabsFailThenRetryBuildTabsAndTheFeedWithBanners() {
        // Removing every stored ResponseExtra leaves no stored copy to build the tabs from, so the
        // fragment must ask the server, and the tab count starts at 0.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(ResponseExtra.class));
        // With the server URL pointed at an address where the request fails, the fragment opens on
        // its failure tip.
        PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SERVER_URL, "http://127.0.0.1:9/");
        VideoFragment fragment = Host.show(new VideoFragment());
        View root = fragment.getView();
        TabLayout tabs = root.findViewById(R.id.tabLayout);
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_fail_tips).getVisibility());
        assertEquals(0, tabs.getTabCount());

        TestServer.start();
        // The retry goes out only after the server is started; the idle that follows delivers the
        // reply and builds the tabs.
        root.findViewById(R.id.tv_fail_tips).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, root.findViewById(R.id.tv_fail_tips).getVisibility());
        assertEquals(3, tabs.getTabCount());

        // The first tab's feed: a page of 20 under one header row, the web strip (pos 1, 60 dp) over
        // the carousel (pos 10).
        RecyclerView list = root.findViewById(R.id.rv_list);
        // The header layout is one adapter row holding two children, so data index 0 sits at
        // adapter position 1.
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        assertEquals(20, adapter.getData().size());
        assertEquals(2, adapter.getHeaderLayout().getChildCount());
        // The web strip is the first header child and has a fixed height of 60 dp in pixels.
        assertEquals(DensityUtil.dp2px(60), adapter.getHeaderLayout().getChildAt(0).getLayoutParams().height);
        assertTrue(adapter.getHeaderLayout().getChildAt(1) instanceof Banner);

        // The send button: video upload, a screen this app does not hold.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        root.findViewById(R.id.btn_send).performClick();
        ShadowLooper.idleMainLooper();   // ButterKnife's click gate opens again
        // The send button leads to a screen outside this app, so the test only sees the toast.
        assertEquals(fragment.getString(R.string.screen_not_in_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoStoredProfileTheTabOpensWithoutTheAgeTip() {
        // Saving the server's extra into the store lets the fragment build its 3 tabs from
        // storage. With the saved profile set to null, the age tip stays hidden.
        UserDataStore.getInstance().saveExtra(ConfigApi.getExtra().blockingGet());
        RemoteApi.saveUserProfile(null);
        View root = Host.show(new VideoFragment()).getView();
        assertEquals(View.GONE, root.findViewById(R.id.set_age_tip_lay).getVisibility());
        assertEquals(3, ((TabLayout) root.findViewById(R.id.tabLayout)).getTabCount());
    }

    @Test
    public void newsTipFromImShowsBadgeAndOpensBlogNewsWithServerComments() {
        UserDataStore.getInstance().saveExtra(ConfigApi.getExtra().blockingGet());   // the stored tabs
        VideoFragment fragment = Host.show(new VideoFragment());
        ToolTipsMsg tip = new ToolTipsMsg();
        tip.content = "Tom commented on your blog";
        tip.count = 2;
        // The tip is delivered as if it came from the IM layer, with no conversation attached.
        TUIKit.deliverNotifyMessage(null, tip);
        // The follow tab (the third) carries the unread badge while another tab is shown.
        TabLayout tabs = fragment.getView().findViewById(R.id.tabLayout);
        TextView badge = tabs.getTabAt(2).getCustomView().findViewById(R.id.tv_unread);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge shows 1 here, not the tip's count of 2.
        assertEquals("1", badge.getText().toString());
        View bar = fragment.getView().findViewById(R.id.ll_news_tips);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(tip.content, ((TextView) fragment.getView().findViewById(R.id.tv_tips)).getText().toString());

        // The click hides the bar and starts the blog-news screen; the shadow records that intent,
        // and getNextStartedActivity hands it back.
        bar.performClick();
        assertEquals(View.GONE, bar.getVisibility());
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(BlogNewsActivity.class.getName(), next.getComponent().getClassName());
        // The news screen is built from that same intent so it loads its rows from the test
        // server. More than one child in the list, with the empty label gone, shows the comments
        // arrived.
        BlogNewsActivity news = Robolectric.buildActivity(BlogNewsActivity.class, next).setup().get();
        LinearLayout rows = news.findViewById(R.id.ll_blog_news);
        assertTrue(rows.getChildCount() > 1);
        assertEquals(View.GONE, news.findViewById(R.id.tv_blog_empty).getVisibility());
    }
}
