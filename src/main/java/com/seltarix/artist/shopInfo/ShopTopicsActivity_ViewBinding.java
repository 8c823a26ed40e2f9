/*
 * Binds ShopTopicsActivity's list, refresh and empty-state views, plus its publish-button click
 * handler, to the views in its layout, and undoes that binding on unbind. The one-argument
 * constructor looks views up in the window's decor view. The two-argument constructor looks each
 * id up in the given source and fails if any one is missing.
 */
package com.seltarix.artist.shopInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopTopicsActivity_ViewBinding implements Unbinder {
  private ShopTopicsActivity target;

  private View ivPublishView;

  @UiThread
  public ShopTopicsActivity_ViewBinding(ShopTopicsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopTopicsActivity_ViewBinding(final ShopTopicsActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerList'", RecyclerView.class);
    target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'mRefreshList'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_publish, "method 'onViewClicked'");
    ivPublishView = view;
    // The debouncing listener filters out rapid repeat taps before it forwards the clicked view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopTopicsActivity target = this.target;
    // unbind may run only once; clearing target first makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerList = null;
    target.mRefreshList = null;
    target.emptyLayout = null;

    // The listener is detached from the retained button so that it no longer references the
    // activity.
    ivPublishView.setOnClickListener(null);
    ivPublishView = null;
  }
}
