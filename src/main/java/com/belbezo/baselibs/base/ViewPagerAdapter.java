/*
 * Adapter over a list of ready-made views: each page key is the view itself, which is added to and
 * removed from the pager's container as pages come and go.
 */
package com.belbezo.baselibs.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager adapter whose pages are given views, with optional page titles.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private List<View> views = new ArrayList<>();
    private List<String> titles;

    public void setViews(List<View> views, List<String> titles) {
        // The lists are kept as given; null views become an empty list, and null titles mean there
        // are no titles.
        this.views = views == null ? new ArrayList<View>() : views;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // A view still attached to a parent is not added again, since adding a child that already
        // has a parent throws.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be shorter than views; a position past the end gets null.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
