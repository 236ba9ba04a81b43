/*
 * Tests the two home header views on a Host activity. HomeRecommendHeadView pages recommended
 * users five at a time through its change button, stores a tapped user in Realm and opens
 * FriendDetailsActivity for them, and hides itself once the pages run out. HomeQuickView opens web
 * pages from its quick-match and rank buttons, and shows the rank entry for 10001 but not for
 * 10004. The config extra is fetched before each quick view is built, under the user logged in at
 * that point.
 */
package com.belbezo.zumaz.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belbezo.zumaz.R;
import com.belbezo.zumaz.module.video.Host;
import com.belbezo.zumaz.testsupport.TestServer;
import com.belbezo.zumaz.web.WebActivity;
import com.dalretec.modellib.api.ConfigApi;
import com.dalretec.modellib.data.model.FriendRealm;
import com.dalretec.modellib.net.ApiUrls;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class HomeHeadViewsTest {

    @Test
    public void recommendStripPagesByFiveHidesWhenEmptyAndTapStoresAndOpensProfile() {
        TestServer.login("10001", "123456");
        AppCompatActivity activity = Host.activity();
        HomeRecommendHeadView head = new HomeRecommendHeadView(activity);
        View change = head.findViewById(R.id.tv_change);
        assertEquals(2131297627, change.getId());
        RecyclerView strip = head.findViewById(R.id.rv_recommend);

        // Every tap on the change button in this test comes after running the main looper with its
        // clock moved two seconds ahead.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        change.performClick();
        assertEquals(View.VISIBLE, head.getVisibility());
        BaseQuickAdapter adapter = (BaseQuickAdapter) strip.getAdapter();
        assertEquals(5, adapter.getData().size());
        // Keeps the first user, both for the tap below and to compare against the next page.
        FriendRealm first = (FriendRealm) adapter.getItem(0);

        // Calls the item handler directly with position 0 instead of clicking a rendered row.
        head.onItemClick(adapter, strip, 0);
        // The tap stores the user in Realm under their userid before opening the profile.
        FriendRealm stored = Realm.getDefaultInstance().where(FriendRealm.class)
                .equalTo("userid", first.getUserId()).findFirst();
        assertNotNull(stored);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(FriendDetailsActivity.class.getName(), profile.getComponent().getClassName());
        // The profile intent carries that same userid as its friend-id extra.
        assertEquals(first.getUserId(), profile.getStringExtra(FriendDetailsActivity.EXTRA_FRIEND_ID));

        String before = first.getUserId();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        change.performClick();
        assertEquals(5, adapter.getData().size());
        // The next page still holds five users and starts with a different one.
        assertNotEquals(before, ((FriendRealm) adapter.getItem(0)).getUserId());
        // Keeps paging while the strip is visible, for at most 20 taps; if the pages never run
        // out, the check below fails.
        for (int i = 0; i < 20 && head.getVisibility() == View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            change.performClick();
        }
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, head.getVisibility());
    }

    @Test
    public void quickButtonsOpenQuickMatchAndRankOnlyForNonVip() {
        TestServer.login("10001", "123456");
        // Fetches the config extra for 10001 before the quick view is built.
        ConfigApi.getExtra().blockingGet();
        AppCompatActivity activity = Host.activity();
        HomeQuickView quick = new HomeQuickView(activity);
        View rank = quick.findViewById(R.id.paihang_layout);
        assertEquals(View.VISIBLE, rank.getVisibility());
        quick.findViewById(R.id.su_pei_layout).performClick();
        Intent match = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), match.getComponent().getClassName());
        // Quick match opens WebActivity with SUPEI_URL as its URL extra.
        assertEquals(ApiUrls.SUPEI_URL, match.getStringExtra(WebActivity.EXTRA_URL));
        rank.performClick();
        assertEquals(WebActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Logs in as 10004 and fetches that user's config, and the new quick view then hides the
        // rank entry.
        TestServer.login("10004", "123456");
        ConfigApi.getExtra().blockingGet();
        assertEquals(View.GONE, new HomeQuickView(Host.activity()).findViewById(R.id.paihang_layout).getVisibility());
    }
}
