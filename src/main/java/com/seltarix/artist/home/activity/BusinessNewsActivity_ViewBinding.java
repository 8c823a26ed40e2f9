/*
 * Finds BusinessNewsActivity's RecyclerView and SmartRefreshLayout by id and stores them in its
 * fields, then nulls them on unbind. The one-argument constructor searches the activity's whole
 * window decor view, so it must run after the content view is set. Unbind works once and throws on
 * a second call.
 */
package com.seltarix.artist.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusinessNewsActivity_ViewBinding implements Unbinder {
  private BusinessNewsActivity target;

  @UiThread
  public BusinessNewsActivity_ViewBinding(BusinessNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessNewsActivity_ViewBinding(BusinessNewsActivity target, View source) {
    this.target = target;

    // Throws at once if either id is missing or has the wrong class, so the activity never starts
    // with these fields null.
    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerList'", RecyclerView.class);
    target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'mRefreshList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerList = null;
    target.mRefreshList = null;
  }
}
