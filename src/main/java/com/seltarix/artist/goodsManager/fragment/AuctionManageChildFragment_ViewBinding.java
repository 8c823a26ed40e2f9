/*
 * ButterKnife binding for AuctionManageChildFragment. The constructor finds the list view and the
 * refresh layout in the inflated view by id and assigns them to the fragment's fields, and unbind
 * sets those fields back to null. findRequiredViewAsType fails if an id is missing or has another
 * type.
 */
package com.seltarix.artist.goodsManager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AuctionManageChildFragment_ViewBinding implements Unbinder {
  private AuctionManageChildFragment target;

  @UiThread
  public AuctionManageChildFragment_ViewBinding(AuctionManageChildFragment target, View source) {
    this.target = target;

    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerList'", RecyclerView.class);
    target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'mRefreshList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionManageChildFragment target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerList = null;
    target.mRefreshList = null;
  }
}
