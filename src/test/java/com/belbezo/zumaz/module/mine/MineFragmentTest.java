/*
 * Tests MineFragment for different logged-in users. It covers the menu keys for each user, the
 * header and counters, whether the DND switch keeps its state, the routing of the wallet and edit
 * buttons, what happens with no stored profile, and the beauty settings screen keeping its level.
 * showAs logs in, saves that user's config extra to UserDataStore and only then shows a new
 * fragment in Host. menu returns the adapter's items as keys in display order, so the checks cover
 * both which entries appear and their order.
 */
package com.belbezo.zumaz.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbezo.baselibs.utils.PropertiesUtil;
import com.belbezo.zumaz.R;
import com.belbezo.zumaz.module.home.FriendDetailsActivity;
import com.belbezo.zumaz.module.mine.beauty.BeautySetActivity;
import com.belbezo.zumaz.module.video.Host;
import com.belbezo.zumaz.testsupport.TestServer;
import com.belbezo.zumaz.web.WebActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretec.modellib.api.ConfigApi;
import com.dalretec.modellib.api.RemoteApi;
import com.dalretec.modellib.data.store.UserDataStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Logs in before fetching, so the extra that is saved belongs to this user.
     */
    private static MineFragment showAs(String uid) {
        TestServer.login(uid, "123456");
        UserDataStore.getInstance().saveExtra(ConfigApi.getExtra().blockingGet());
        return Host.show(new MineFragment());
    }

    private static List<String> menu(MineFragment fragment) {
        RecyclerView rv = fragment.getView().findViewById(R.id.action_rv);
        List<String> keys = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter) rv.getAdapter()).getData()) {
            keys.add(((MineMenuItem) item).getKey());
        }
        return keys;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void menuPerGenderAndRestriction() {
        // 10001 gets nine entries in this order, and the DND row is visible.
        MineFragment female = showAs("10001");
        assertEquals(Arrays.asList("btn_bug_vip", "btn_my_earnings", "btn_task_center", "btn_price_setting",
                "btn_Chat_strategy", "videoVerifyLayout", "btn_beautyset", "btn_customer_service", "btn_settings"), menu(female));
        assertEquals(View.VISIBLE, female.getView().findViewById(R.id.dndmode).getVisibility());
        // 10002 gets six entries in a different order, without the vip, price-setting and verify
        // entries.
        assertEquals(Arrays.asList("btn_task_center", "btn_Chat_strategy", "btn_my_earnings", "btn_beautyset",
                "btn_customer_service", "btn_settings"), menu(showAs("10002")));
        // 10006 keeps only four entries, and the DND row is hidden.
        MineFragment restricted = showAs("10006");
        assertEquals(Arrays.asList("btn_my_earnings", "btn_beautyset", "btn_customer_service", "btn_settings"), menu(restricted));
        assertEquals(View.GONE, restricted.getView().findViewById(R.id.dndmode).getVisibility());
    }

    @Test
    public void headerCountersBannerIncomeCreditAndDndSwitch() {
        MineFragment fragment = showAs("10001");
        View root = fragment.getView();
        assertEquals("Lily", text(root, R.id.tv_name));
        assertEquals("ID：10001", text(root, R.id.tv_id));

        fragment.onHiddenChanged(false);   // the tab is shown: the server's state is loaded
        assertEquals(View.VISIBLE, root.findViewById(R.id.mine_banner).getVisibility());
        // Once the server state is loaded, the gold label contains the server's income, 35.50.
        assertTrue(text(root, R.id.my_gold).contains("35.50"));
        assertFalse(text(root, R.id.credit_text).isEmpty());
        assertFalse(text(root, R.id.follow_num).isEmpty());

        CheckBox dnd = root.findViewById(R.id.dnd_mode);
        // The switch starts unchecked; a click checks it.
        assertFalse(dnd.isChecked());
        dnd.performClick();
        assertTrue(dnd.isChecked());
        // A fresh fragment shows the switch checked after its load, so the state was kept beyond
        // the first fragment; the test leaves it set.
        MineFragment again = Host.show(new MineFragment());
        again.onHiddenChanged(false);
        assertTrue(((CheckBox) again.getView().findViewById(R.id.dnd_mode)).isChecked());
    }

    @Test
    public void buttonsRouteThroughAppRouter() {
        MineFragment fragment = showAs("10002");
        fragment.getView().findViewById(R.id.charge_rll).performClick();   // a man's wallet: the account page
        assertEquals(WebActivity.class.getName(), nextScreen(fragment));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        fragment.getView().findViewById(R.id.tv_edit_profile).performClick();
        assertEquals(FriendDetailsActivity.class.getName(), nextScreen(fragment));
    }

    @Test
    public void withNoStoredProfileTheWalletAreasAndIncomeDoNothingForIt() {
        // Saves the extra first, then clears the stored profile, and only then shows the fragment.
        TestServer.login("10001", "123456");
        UserDataStore.getInstance().saveExtra(ConfigApi.getExtra().blockingGet());
        RemoteApi.saveUserProfile(null);
        MineFragment fragment = Host.show(new MineFragment());
        // Each of the three wallet and bill areas is tapped and idled, and none of them starts an
        // activity.
        for (int id : new int[]{R.id.charge_rll, R.id.btn_my_bill, R.id.my_bill_layout}) {
            fragment.getView().findViewById(id).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertNull(shadowOf(fragment.getActivity()).getNextStartedActivity());
        // The load still runs with no stored profile, and the gold label gets this literal text.
        fragment.onHiddenChanged(false);
        assertEquals("金币：200", text(fragment.getView(), R.id.my_gold));
    }

    /**
     * Idles first, so work posted by the click has started its activity; if nothing started, this
     * throws on the null intent.
     */
    private static String nextScreen(MineFragment fragment) {
        ShadowLooper.idleMainLooper();
        return shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void beautyMenuOpensBeautySettingsThatKeepTheLevel() {
        // Grants camera and audio before the beauty screen is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MineFragment fragment = showAs("10001");
        // Calls the menu handler with the key directly instead of tapping a row.
        fragment.onMenuItemClick("btn_beautyset");
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(BeautySetActivity.class.getName(), next.getComponent().getClassName());
        BeautySetActivity beauty = Robolectric.buildActivity(BeautySetActivity.class, next).setup().get();
        ((SeekBar) beauty.findViewById(R.id.sb_beauty)).setProgress(80);
        assertEquals("80", PropertiesUtil.getInstance().getString("beauty_level", ""));
        // A new screen built from the same intent restores 80 from that stored value.
        BeautySetActivity reopened = Robolectric.buildActivity(BeautySetActivity.class, next).setup().get();
        assertEquals(80, ((SeekBar) reopened.findViewById(R.id.sb_beauty)).getProgress());
    }
}
