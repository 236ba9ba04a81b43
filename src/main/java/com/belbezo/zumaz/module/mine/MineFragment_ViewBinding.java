/*
 * Wires MineFragment to its layout: for thirteen views it installs debounced click listeners that
 * all call target.onViewClicked with the clicked view, and some of these views are also stored in
 * the fragment's fields. After that it looks up thirty more views and casts each into a fragment
 * field. The constructor must run once the layout exists, because any missing id or wrong view
 * type throws. unbind nulls every fragment field and detaches every listener, and it marks the
 * binding spent by clearing target.
 */
package com.belbezo.zumaz.module.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbezo.zumaz.R;
import com.youth.banner.Banner;

/**
 * Binds MineFragment's views and its onViewClicked targets to the given source view. unbind()
 * reverses this and may run only once.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private MineFragment target;

  /**
   * The clickable views are held here and not read back from the fragment, because several of them
   * (this one among them) have no fragment field; unbind needs them to remove their listeners.
   */
  private View chargeRllView;

  private View btnVisitorView;

  private View btnFollowView;

  private View btnFansView;

  private View btnDynamicView;

  private View btnMyBillView;

  private View barBaseInfoView;

  private View tvEditProfileView;

  private View btnShareView;

  private View myBillLayoutView;

  private View btnBugVipView;

  private View btnGuardMeView;

  private View dndModeView;

  /**
   * Clickable views are bound first, then the plain fields. findRequiredView throws
   * IllegalStateException naming the quoted field or method when an id is missing, so the layout
   * must contain every id used here.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.charge_rll, "method 'onViewClicked'");
    chargeRllView = view;
    // The debouncing listener drops a click that comes before the reset posted by the previous
    // debounced click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener captures target and calls the same onViewClicked, so the fragment gets
        // one entry point for all thirteen views.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_visitor, "method 'onViewClicked'");
    btnVisitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_follow, "method 'onViewClicked'");
    btnFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fans, "method 'onViewClicked'");
    btnFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dynamic, "method 'onViewClicked'");
    btnDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_bill, "field 'btn_my_bill' and method 'onViewClicked'");
    // btn_my_bill is typed View, so the found view is stored without a cast.
    target.btn_my_bill = view;
    btnMyBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_base_info, "field 'barBaseInfo' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view with id bar_base_info is not a
    // LinearLayout.
    target.barBaseInfo = Utils.castView(view, R.id.bar_base_info, "field 'barBaseInfo'", LinearLayout.class);
    barBaseInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_profile, "method 'onViewClicked'");
    tvEditProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btn_share' and method 'onViewClicked'");
    target.btn_share = view;
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_bill_layout, "method 'onViewClicked'");
    myBillLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bug_vip, "field 'btn_bug_vip' and method 'onViewClicked'");
    target.btn_bug_vip = view;
    btnBugVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guard_me, "method 'onViewClicked'");
    btnGuardMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dnd_mode, "field 'dnd_mode' and method 'onViewClicked'");
    // A CompoundButton toggles inside performClick before it calls the click listener, so
    // onViewClicked already sees the new checked state of dnd_mode.
    target.dnd_mode = Utils.castView(view, R.id.dnd_mode, "field 'dnd_mode'", CheckBox.class);
    dndModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views take no clicks; findRequiredViewAsType looks each one up and casts it in
    // a single step, and it throws if the view is missing or has another type.
    target.my_bill_text = Utils.findRequiredViewAsType(source, R.id.my_bill_text, "field 'my_bill_text'", TextView.class);
    target.my_gold = Utils.findRequiredViewAsType(source, R.id.my_gold, "field 'my_gold'", TextView.class);
    target.tv_gold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tv_gold'", TextView.class);
    target.see_bill_text = Utils.findRequiredViewAsType(source, R.id.see_bill_text, "field 'see_bill_text'", TextView.class);
    target.btnCharge = Utils.findRequiredViewAsType(source, R.id.btn_charge, "field 'btnCharge'", TextView.class);
    target.credit_text = Utils.findRequiredViewAsType(source, R.id.credit_text, "field 'credit_text'", TextView.class);
    target.vip_num = Utils.findRequiredViewAsType(source, R.id.vip_num, "field 'vip_num'", TextView.class);
    target.dynamic_num = Utils.findRequiredViewAsType(source, R.id.dynamic_num, "field 'dynamic_num'", TextView.class);
    target.follow_num = Utils.findRequiredViewAsType(source, R.id.follow_num, "field 'follow_num'", TextView.class);
    target.fans_num = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'fans_num'", TextView.class);
    target.visitor_num = Utils.findRequiredViewAsType(source, R.id.visitor_num, "field 'visitor_num'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.mine_banner, "field 'banner'", Banner.class);
    // dndmode (the CardView with id dndmode) and dnd_mode (the CheckBox with id dnd_mode) are two
    // separate fields.
    target.dndmode = Utils.findRequiredViewAsType(source, R.id.dndmode, "field 'dndmode'", CardView.class);
    target.cb_tv = Utils.findRequiredViewAsType(source, R.id.cb_tv, "field 'cb_tv'", TextView.class);
    target.action_rv = Utils.findRequiredViewAsType(source, R.id.action_rv, "field 'action_rv'", RecyclerView.class);
    target.guard_me_num = Utils.findRequiredViewAsType(source, R.id.guard_me_num, "field 'guard_me_num'", TextView.class);
    target.guard_me_red = Utils.findRequiredViewAsType(source, R.id.guard_me_red, "field 'guard_me_red'", TextView.class);
    target.guard_me_red_num = Utils.findRequiredViewAsType(source, R.id.guard_me_red_num, "field 'guard_me_red_num'", TextView.class);
    target.follow_red = Utils.findRequiredViewAsType(source, R.id.follow_red, "field 'follow_red'", TextView.class);
    target.follow_red_num = Utils.findRequiredViewAsType(source, R.id.follow_red_num, "field 'follow_red_num'", TextView.class);
    target.fans_red = Utils.findRequiredViewAsType(source, R.id.fans_red, "field 'fans_red'", TextView.class);
    target.fans_red_num = Utils.findRequiredViewAsType(source, R.id.fans_red_num, "field 'fans_red_num'", TextView.class);
    target.dynamic_red = Utils.findRequiredViewAsType(source, R.id.dynamic_red, "field 'dynamic_red'", TextView.class);
    target.dynamic_red_num = Utils.findRequiredViewAsType(source, R.id.dynamic_red_num, "field 'dynamic_red_num'", TextView.class);
    target.visitor_red = Utils.findRequiredViewAsType(source, R.id.visitor_red, "field 'visitor_red'", TextView.class);
    target.visitor_red_num = Utils.findRequiredViewAsType(source, R.id.visitor_red_num, "field 'visitor_red_num'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets target be cleared before the fields are reset, and a second call to
    // unbind then fails here with IllegalStateException.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field of the fragment is nulled, so after unbind the fragment holds no view of
    // the old layout.
    target.barBaseInfo = null;
    target.btn_share = null;
    target.btn_my_bill = null;
    target.my_bill_text = null;
    target.btn_bug_vip = null;
    target.my_gold = null;
    target.tv_gold = null;
    target.see_bill_text = null;
    target.btnCharge = null;
    target.credit_text = null;
    target.vip_num = null;
    target.dynamic_num = null;
    target.follow_num = null;
    target.fans_num = null;
    target.visitor_num = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvVip = null;
    target.tvId = null;
    target.banner = null;
    target.dnd_mode = null;
    target.dndmode = null;
    target.cb_tv = null;
    target.action_rv = null;
    target.guard_me_num = null;
    target.guard_me_red = null;
    target.guard_me_red_num = null;
    target.follow_red = null;
    target.follow_red_num = null;
    target.fans_red = null;
    target.fans_red_num = null;
    target.dynamic_red = null;
    target.dynamic_red_num = null;
    target.visitor_red = null;
    target.visitor_red_num = null;

    // The anonymous listeners capture the fragment, so removing them keeps views that outlive the
    // binding from holding the fragment.
    chargeRllView.setOnClickListener(null);
    chargeRllView = null;
    btnVisitorView.setOnClickListener(null);
    btnVisitorView = null;
    btnFollowView.setOnClickListener(null);
    btnFollowView = null;
    btnFansView.setOnClickListener(null);
    btnFansView = null;
    btnDynamicView.setOnClickListener(null);
    btnDynamicView = null;
    btnMyBillView.setOnClickListener(null);
    btnMyBillView = null;
    barBaseInfoView.setOnClickListener(null);
    barBaseInfoView = null;
    tvEditProfileView.setOnClickListener(null);
    tvEditProfileView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    myBillLayoutView.setOnClickListener(null);
    myBillLayoutView = null;
    btnBugVipView.setOnClickListener(null);
    btnBugVipView = null;
    btnGuardMeView.setOnClickListener(null);
    btnGuardMeView = null;
    dndModeView.setOnClickListener(null);
    dndModeView = null;
  }
}
