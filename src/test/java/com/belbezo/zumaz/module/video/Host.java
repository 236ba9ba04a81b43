/*
 * Hosts a fragment for tests by building and setting up a plain activity in the app theme, adding
 * the fragment to its content view at once, and running queued main-thread work before returning
 * the fragment.
 */
package com.belbezo.zumaz.module.video;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.belbezo.zumaz.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Shows a tab fragment in a plain activity of the app's theme, as MainActivity holds it. */
public final class Host {
    private Host() {
    }

    /** A plain activity of the app's theme, set up. */
    public static AppCompatActivity activity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme has to be set before setup runs onCreate, or the views inflate without it.
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    public static <F extends Fragment> F show(F fragment) {
        activity().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }
}
