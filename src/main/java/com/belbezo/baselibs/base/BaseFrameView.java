/*
 * All constructors chain to the three-argument one, which builds the content.
 */
package com.belbezo.baselibs.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * A view made of the layout getViewId names: inflated into itself, bound with ButterKnife, then
 * initView.
 */
public abstract class BaseFrameView extends FrameLayout {

    public BaseFrameView(Context context) {
        this(context, null);
    }

    public BaseFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getViewId and initView run inside the superclass constructor, before the subclass's own
        // field initializers, so they must not depend on those fields.
        View view = LayoutInflater.from(context).inflate(getViewId(), this, true);
        // With attachToRoot true, inflate returns this view itself, so the binding covers the
        // whole inflated tree.
        ButterKnife.bind(this, view);
        initView();
    }

    protected abstract int getViewId();

    protected void initView() {
    }
}
