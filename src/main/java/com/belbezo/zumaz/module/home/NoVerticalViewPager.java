/*
 * onInterceptTouchEvent records where each touch began. On every move it compares vertical travel
 * with horizontal travel from that point, refuses the event when vertical travel is larger, and
 * otherwise lets ViewPager decide.
 */
package com.belbezo.zumaz.module.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager that leaves mostly vertical drags to the views around it and pages only on horizontal
 * ones.
 */
public class NoVerticalViewPager extends ViewPager {
    private float downX;
    private float downY;

    public NoVerticalViewPager(Context context) {
        super(context);
    }

    public NoVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
            // Example: a touch down at (100, 100) moves to (110, 160); 60 is more than 10, so the
            // pager does not take the drag.
            return false;
        }
        // Down events always reach ViewPager as well, so it can start tracking the gesture.
        return super.onInterceptTouchEvent(ev);
    }
}
