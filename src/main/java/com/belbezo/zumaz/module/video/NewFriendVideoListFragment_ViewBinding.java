/*
 * Binds the fragment's refresh layout, list and float-ad view by id from the inflated layout, and
 * clears those fields on unbind.
 */
package com.belbezo.zumaz.module.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbezo.zumaz.R;
import com.belbezo.zumaz.module.home.floatad.FloatAdView;

public class NewFriendVideoListFragment_ViewBinding implements Unbinder {
  private NewFriendVideoListFragment target;

  public NewFriendVideoListFragment_ViewBinding(NewFriendVideoListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mFriendRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mFriendRecycleView'", RecyclerView.class);
    target.floatAdView = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'floatAdView'", FloatAdView.class);
  }

  @Override
  public void unbind() {
    NewFriendVideoListFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mFriendRecycleView = null;
    target.floatAdView = null;
  }
}
