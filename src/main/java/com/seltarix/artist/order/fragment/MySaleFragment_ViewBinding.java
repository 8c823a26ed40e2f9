/*
 * Looks up the recycler and refresh layout in the fragment's view and stores them in its fields.
 * unbind nulls them again and may run only once.
 */
package com.seltarix.artist.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySaleFragment_ViewBinding implements Unbinder {
  private MySaleFragment target;

  @UiThread
  public MySaleFragment_ViewBinding(MySaleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or of another type, so the layout must
    // provide both views.
    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerList'", RecyclerView.class);
    target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'mRefreshList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySaleFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerList = null;
    target.mRefreshList = null;
  }
}
