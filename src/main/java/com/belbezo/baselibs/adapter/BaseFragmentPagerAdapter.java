/*
 * Maps a data list to fragment pages: subclasses build each page in createFragment, while
 * instantiateItem and destroyItem keep a position-to-fragment map of the pages currently attached,
 * which getFragment reads.
 */
package com.belbezo.baselibs.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of fragments, one per item of its data list: each page is made by createFragment, and
 * the fragments in place are found with getFragment(position).
 */
public abstract class BaseFragmentPagerAdapter<T> extends FragmentPagerAdapter {

    protected final FragmentActivity activity;
    private List<T> data = new ArrayList<>();
    /**
     * Filled by instantiateItem and emptied by destroyItem; getFragment returns null for positions
     * not in it.
     */
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public BaseFragmentPagerAdapter(FragmentActivity activity) {
        this(activity, activity.getSupportFragmentManager());
    }

    @SuppressWarnings("deprecation")
    public BaseFragmentPagerAdapter(FragmentActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    public void setData(List<T> data) {
        // The given list is kept, not copied; null becomes an empty list, so getCount is 0.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public T getItemData(int position) {
        // Position must be within 0..getCount()-1; List.get throws otherwise.
        return data.get(position);
    }

    public abstract Fragment createFragment(int position, T item);

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Called by FragmentPagerAdapter only when the manager has no fragment for this position
        // yet.
        return createFragment(position, getItemData(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The super call may reuse a fragment the manager already has; either way it is recorded
        // here.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        fragments.remove(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
