/*
 * Binds the video fragment's layout views into the fragment's fields and sends clicks on the
 * fail-tips view, the send button and the news-tips row to the fragment's onViewClicked. The
 * constructor looks up every view and attaches the listeners, and unbind later nulls the fields
 * and detaches those listeners. The constructor must run before unbind, and unbind may run only
 * once.
 */
package com.belbezo.zumaz.module.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.belbezo.zumaz.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * fragment's own fields have been cleared.
   */
  private View failTipsView;

  private View sendView;

  private View newsTipsView;

  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_fail_tips, "field 'tv_fail_tips' and method 'onViewClicked'");
    // Stored as a plain View without a cast, so the fragment field accepts any view type under
    // this id.
    target.tv_fail_tips = view;
    failTipsView = view;
    // Butterknife's debouncing listener drops a click that arrives while an earlier click is still
    // being dispatched, so quick double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onViewClicked'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", ImageView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_news_tips, "field 'll_news_tips' and method 'onViewClicked'");
    target.ll_news_tips = Utils.castView(view, R.id.ll_news_tips, "field 'll_news_tips'", LinearLayout.class);
    newsTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_top_unread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tv_top_unread'", TextView.class);
    target.set_age_tip_lay = Utils.findRequiredViewAsType(source, R.id.set_age_tip_lay, "field 'set_age_tip_lay'", RelativeLayout.class);
    target.set_age_text = Utils.findRequiredViewAsType(source, R.id.set_age_text, "field 'set_age_text'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind finds target already null and throws instead of failing on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fail_tips = null;
    target.btn_send = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.ll_news_tips = null;
    target.iv_head = null;
    target.tv_tips = null;
    target.tv_top_unread = null;
    target.set_age_tip_lay = null;
    target.set_age_text = null;

    // Listeners are detached through the saved view references because the fragment fields above
    // are already null by this point.
    failTipsView.setOnClickListener(null);
    failTipsView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    newsTipsView.setOnClickListener(null);
    newsTipsView = null;
  }
}
