/*
 * Listens for page selection and pushes the visible hint to each fragment the adapter holds.
 */
package com.belbezo.baselibs.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the pages' visible state in step with the pager: the selected page is marked visible to
 * the user and every other page in place is not (a page already in that state is left alone).
 */
public class AdapterPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final BaseFragmentPagerAdapter<?> adapter;

    public AdapterPageChangeListener(BaseFragmentPagerAdapter<?> adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onPageSelected(int position) {
        // With three pages and position 1, pages 0 and 2 get false and page 1 gets true; positions
        // with no instantiated fragment return null and are skipped.
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment fragment = adapter.getFragment(i);
            if (fragment != null && fragment.getUserVisibleHint() != (i == position)) {
                fragment.setUserVisibleHint(i == position);
            }
        }
    }
}
