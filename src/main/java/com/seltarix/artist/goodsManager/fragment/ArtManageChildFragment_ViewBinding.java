/*
 * Binds the list and refresh views of ArtManageChildFragment from the inflated layout and clears
 * them on unbind. The constructor fills both fields, and unbind may run only once.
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

public class ArtManageChildFragment_ViewBinding implements Unbinder {
  private ArtManageChildFragment target;

  @UiThread
  public ArtManageChildFragment_ViewBinding(ArtManageChildFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType resolves the id and casts the view to the given type; the quoted
    // field name is used in its error message.
    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerList'", RecyclerView.class);
    target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'mRefreshList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtManageChildFragment target = this.target;
    // A second unbind call throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerList = null;
    target.mRefreshList = null;
  }
}
