package com.belbezo.zumaz.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.belbezo.zumaz.R;
import com.belbezo.zumaz.module.home.HomeFragment;
import com.belbezo.zumaz.module.mine.MineFragment;
import com.belbezo.zumaz.module.video.VideoFragment;
import com.belbezo.zumaz.testsupport.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static View ageTip(Fragment fragment) {
        return fragment.getView().findViewById(R.id.set_age_tip_lay);
    }

    @Test
    public void theTabsSwitchAndABirthdaySetOnOneTabDropsTheOthersAgeTip() {
        TestServer.login("10003", "123456");   // Mia has no birthday: both tabs show the age tip
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(home instanceof HomeFragment);
        assertTrue(activity.findViewById(R.id.main_tab_home).isSelected());

        activity.findViewById(R.id.main_tab_video).performClick();
        ShadowLooper.idleMainLooper();
        Fragment video = activity.getSupportFragmentManager().findFragmentByTag("video");
        assertTrue(video instanceof VideoFragment);
        assertTrue(home.isHidden());
        assertTrue(activity.findViewById(R.id.main_tab_video).isSelected());
        assertFalse(activity.findViewById(R.id.main_tab_home).isSelected());
        assertEquals(View.VISIBLE, ageTip(home).getVisibility());
        assertEquals(View.VISIBLE, ageTip(video).getVisibility());

        activity.refreshStatusView();
        assertEquals(View.GONE, ageTip(home).getVisibility());
        activity.onBirthdayUpdated();
        assertEquals(View.GONE, ageTip(video).getVisibility());

        activity.findViewById(R.id.main_tab_mine).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("mine") instanceof MineFragment);
        assertTrue(video.isHidden());
    }
}
