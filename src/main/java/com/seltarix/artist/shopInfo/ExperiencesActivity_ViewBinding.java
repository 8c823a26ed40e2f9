/*
 * Butter Knife binding for ExperiencesActivity: the constructor looks up recycler_list and
 * refresh_list in the given view (the window's decor view by default) and stores them in the
 * activity's fields, failing if either is missing or of the wrong type. unbind nulls both fields
 * and the target.
 */
package com.seltarix.artist.shopInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExperiencesActivity_ViewBinding implements Unbinder {
  private ExperiencesActivity target;

  @UiThread
  public ExperiencesActivity_ViewBinding(ExperiencesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExperiencesActivity_ViewBinding(ExperiencesActivity target, View source) {
    this.target = target;

    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerList'", RecyclerView.class);
    target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'mRefreshList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperiencesActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerList = null;
    target.mRefreshList = null;
  }
}
