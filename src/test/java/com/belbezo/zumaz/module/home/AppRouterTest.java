/*
 * Checks that AppRouter's web openers start a WebActivity carrying the page URL and title, and
 * that a screen the app lacks falls back to a toast. The page opener is followed all the way: the
 * captured intent is used to build the real WebActivity, whose title bar is read and whose WebView
 * is found by walking the view tree with findWeb.
 */
package com.belbezo.zumaz.module.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belbezo.zumaz.AppRouter;
import com.belbezo.zumaz.R;
import com.belbezo.zumaz.web.WebActivity;
import com.dalretec.modellib.net.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppRouterTest {

    @Test
    public void webOpenersShowThePageWithItsTitleAndOutsideScreensFallBack() {
        // setup() takes the activity through create, start and resume, so it can start other
        // activities.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppRouter.openWebPage(activity, ApiUrls.CHARM_DESC_URL, "Charm", true);
        // Pops the intent the router just started; building WebActivity from it runs the real
        // screen with that intent's extras.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("Charm", ((TextView) web.findViewById(R.id.tv_title_center)).getText().toString());
        // The shadow WebView records the URL last passed to it, so this shows the screen loaded
        // the URL it was given.
        assertEquals(ApiUrls.CHARM_DESC_URL, shadowOf(findWeb(web.getWindow().getDecorView())).getLastLoadedUrl());

        AppRouter.openWallet(activity);
        // The wallet check stops at the intent extra and does not build the screen.
        assertEquals(ApiUrls.MY_ACCOUNT_URL, shadowOf(activity).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_URL));
        AppRouter.openSearch(activity);
        assertEquals(activity.getString(R.string.screen_not_in_app), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null when the subtree
     * holds none.
     */
    private static WebView findWeb(android.view.View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWeb(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
