/*
 * needScroll gates onInterceptTouchEvent. While it is true, NestedScrollView decides as usual;
 * while it is false, the view never intercepts, so every touch goes on to the child under it. It
 * starts true.
 */
package com.belbezo.zumaz.module.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * A scroll view that can be told not to take touches from its children (setNeedScroll(false)), so
 * that the pages inside it get their own drags.
 */
public class JudgeNestedScrollView extends NestedScrollView {
    private boolean needScroll = true;

    public JudgeNestedScrollView(Context context) {
        super(context);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // && short-circuits, so with needScroll false the superclass is not called at all for the
        // event.
        return needScroll && super.onInterceptTouchEvent(ev);
    }
}
