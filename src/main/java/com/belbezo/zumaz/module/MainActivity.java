/*
 * initView wires the three tab views and picks up any fragments the fragment manager already holds
 * under the tags, so after a recreation the old fragments are reused, not duplicated. init then
 * selects the first tab. selectTab hides every other visible fragment, creates the chosen one if
 * needed, shows it, records current and updates the tab bar. TAGS, fragments and tabs share one
 * index: 0 is home, 1 is video and 2 is mine.
 */
package com.belbezo.zumaz.module;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belbezo.baselibs.base.BaseActivity;
import com.belbezo.zumaz.R;
import com.belbezo.zumaz.module.home.HomeFragment;
import com.belbezo.zumaz.module.mine.MineFragment;
import com.belbezo.zumaz.module.video.VideoFragment;

/**
 * The launcher: the home, video and mine tabs over a bottom tab bar. A tab's fragment is added the
 * first time it is chosen and hidden, not removed, when another tab is chosen. The fragments tell
 * it when the birthday changed on one of them, so both drop their age tip.
 */
public class MainActivity extends BaseActivity {

    /**
     * Fragment tags by tab index; they let initView find fragments that the system restored.
     */
    private static final String[] TAGS = {"home", "video", "mine"};

    private final Fragment[] fragments = new Fragment[3];
    private View[] tabs;
    /**
     * Stays -1 until the first selectTab, so the selectTab(0) in init is never skipped.
     */
    private int current = -1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        tabs = new View[]{findViewById(R.id.main_tab_home), findViewById(R.id.main_tab_video),
                findViewById(R.id.main_tab_mine)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            // Null when no fragment with this tag exists; selectTab then creates one.
            fragments[i] = getSupportFragmentManager().findFragmentByTag(TAGS[i]);
        }
    }

    @Override
    public void init() {
        selectTab(0);
    }

    public void selectTab(int index) {
        // Tapping the tab that is already in front does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Only fragments that exist and are shown get hidden; a null entry is a tab never
            // opened.
            if (i != index && fragments[i] != null && !fragments[i].isHidden()) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? new HomeFragment() : index == 1 ? new VideoFragment() : new MineFragment();
            // Added hidden, then shown: the first show reaches onHiddenChanged(false) as a later
            // one does.
            transaction.add(R.id.main_container, fragments[index], TAGS[index]).hide(fragments[index]);
            // commitNow applies the add and the hide at once, so the show below is a separate
            // step. A committed transaction cannot be used again, hence the new one.
            transaction.commitNow();
            transaction = getSupportFragmentManager().beginTransaction();
        }
        transaction.show(fragments[index]);
        // Committed at once, so the fragment is shown before current and the tab bar change.
        transaction.commitNow();
        current = index;
        refreshState();
    }

    /** The tab bar follows the tab in front. */
    public void refreshState() {
        for (int i = 0; i < tabs.length; i++) {
            // Only the tab at current is marked selected; every other tab is cleared.
            tabs[i].setSelected(i == current);
        }
    }

    /** The home tab set the birthday: both tabs drop their age tip. */
    public void onBirthdayUpdated() {
        // A tab never opened, or one whose view is destroyed, is skipped, and its tip is not
        // touched.
        if (fragments[0] instanceof HomeFragment && fragments[0].getView() != null) {
            ((HomeFragment) fragments[0]).hideAgeTip();
        }
        if (fragments[1] instanceof VideoFragment && fragments[1].getView() != null) {
            ((VideoFragment) fragments[1]).hideSetAgeTip();
        }
    }

    /** The video tab set the birthday: both tabs drop their age tip. */
    public void refreshStatusView() {
        onBirthdayUpdated();
    }
}
