/*
 * Binds the wallet flow activity's RecyclerView and SmartRefreshLayout fields from a layout root,
 * and clears them again on unbind. The one-argument constructor uses the window's decor view as
 * that root, so the activity's content view must already be set. findRequiredViewAsType fails if
 * either id is missing or has another view type.
 */
package com.seltarix.artist.wallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WalletFlowActivity_ViewBinding implements Unbinder {
  private WalletFlowActivity target;

  @UiThread
  public WalletFlowActivity_ViewBinding(WalletFlowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletFlowActivity_ViewBinding(WalletFlowActivity target, View source) {
    this.target = target;

    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerList'", RecyclerView.class);
    target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'mRefreshList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletFlowActivity target = this.target;
    // The first unbind nulls target, so a second call ends up here and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerList = null;
    target.mRefreshList = null;
  }
}
