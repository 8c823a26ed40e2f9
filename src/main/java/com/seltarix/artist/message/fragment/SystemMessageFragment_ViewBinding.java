/*
 * Finds the RecyclerView system_msg_recycler and the SmartRefreshLayout refresh_list in the source
 * view and assigns them to SystemMessageFragment's fields. unbind sets both fields and its own
 * target to null, and throws IllegalStateException on a second call.
 */
package com.seltarix.artist.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SystemMessageFragment_ViewBinding implements Unbinder {
  private SystemMessageFragment target;

  @UiThread
  public SystemMessageFragment_ViewBinding(SystemMessageFragment target, View source) {
    this.target = target;

    target.systemMsgRecycler = Utils.findRequiredViewAsType(source, R.id.system_msg_recycler, "field 'systemMsgRecycler'", RecyclerView.class);
    target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'mRefreshList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the bound views.
    target.systemMsgRecycler = null;
    target.mRefreshList = null;
  }
}
