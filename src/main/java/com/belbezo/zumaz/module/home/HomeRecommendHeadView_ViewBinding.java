/*
 * Binds a HomeRecommendHeadView. The constructor finds rv_recommend and tv_change in source,
 * stores rv_recommend in the target, and routes clicks on tv_change to target.onClick through a
 * debouncing listener. unbind reverses this by clearing the target's field and the click listener.
 * A second unbind throws, because target is already null by then.
 */
package com.belbezo.zumaz.module.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbezo.zumaz.R;

public class HomeRecommendHeadView_ViewBinding implements Unbinder {
    private HomeRecommendHeadView target;
    private View view7f09055b;

    public HomeRecommendHeadView_ViewBinding(HomeRecommendHeadView target) {
        // The target is also the source view, so the views are looked up inside it.
        this(target, target);
    }

    public HomeRecommendHeadView_ViewBinding(final HomeRecommendHeadView target, View source) {
        this.target = target;
        View view;
        target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_change, "method 'onClick'");
        view7f09055b = view;
        // Debounced, so several rapid taps do not all reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeRecommendHeadView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rv_recommend = null;
        view7f09055b.setOnClickListener(null);
        view7f09055b = null;
    }
}
