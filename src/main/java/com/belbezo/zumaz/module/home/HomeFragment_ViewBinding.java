/*
 * Binds HomeFragment's view fields from its inflated layout and wires its click handling. The
 * constructor looks up each view by id, with Utils throwing an error naming the field when a view
 * is missing or of the wrong type, and assigns it to the fragment. Five clickable views get a
 * debouncing listener that forwards to onViewClicked and are also kept here. unbind clears every
 * field and listener, and a second call throws.
 */
package com.belbezo.zumaz.module.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.belbezo.zumaz.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds null and throws.
     */
    private HomeFragment target;
    /**
     * These references exist so unbind can detach the listeners after the fragment's own fields
     * are cleared.
     */
    private View viewBtnRank;
    private View viewSearchLayout;
    private View viewRlVideoSetting;
    private View viewTvFailTips;
    private View viewRlAlertSetting;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;
       target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_video_setting, "field 'rl_video_setting' and method 'onViewClicked'");
        target.rl_video_setting = Utils.castView(view, R.id.rl_video_setting, "field 'rl_video_setting'", RelativeLayout.class);
        viewRlVideoSetting = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that follows another too
        // closely, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_alert_setting, "field 'rl_alert_setting' and method 'onViewClicked'");
        target.rl_alert_setting = Utils.castView(view, R.id.rl_alert_setting, "field 'rl_alert_setting'", RelativeLayout.class);
        viewRlAlertSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
       // The tab bar has no click handler, so only the field is assigned.
       target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_rank, "field 'btnRank' and method 'onViewClicked'");
        target.btnRank = view;
        viewBtnRank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fail_tips, "field 'tv_fail_tips' and method 'onViewClicked'");
        target.tv_fail_tips = view;
        viewTvFailTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
       target.set_age_tip_lay = Utils.findRequiredViewAsType(source, R.id.set_age_tip_lay, "field 'set_age_tip_lay'", RelativeLayout.class);
       target.set_age_text = Utils.findRequiredViewAsType(source, R.id.set_age_text, "field 'set_age_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.search_layout, "field 'search_layout' and method 'onViewClicked'");
        target.search_layout = Utils.castView(view, R.id.search_layout, "field 'search_layout'", CardView.class);
        viewSearchLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }

        });
    }

    @Override
    public void unbind() {
        // Copied to a local so its fields can still be cleared after this.target is nulled.
        HomeFragment target = this.target;
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPager = null;
        target.rl_video_setting = null;
        target.rl_alert_setting = null;

        target.tabLayout = null;
        target.btnRank = null;

        target.tv_fail_tips = null;
        target.set_age_tip_lay = null;
        target.set_age_text = null;
        target.search_layout = null;
        // Listeners are removed through the saved references, since the fragment's view fields
        // were already set to null above.
        viewRlVideoSetting.setOnClickListener(null);
        viewRlVideoSetting = null;
        viewRlAlertSetting.setOnClickListener(null);
        viewRlAlertSetting = null;
        viewBtnRank.setOnClickListener(null);
        viewBtnRank = null;

        viewTvFailTips.setOnClickListener(null);
        viewTvFailTips = null;
        viewSearchLayout.setOnClickListener(null);
        viewSearchLayout = null;
    }
}
