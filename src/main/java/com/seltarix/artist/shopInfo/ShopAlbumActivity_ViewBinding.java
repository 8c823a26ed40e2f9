/*
 * Wires ShopAlbumActivity's views to its fields in the ButterKnife binding style. The constructor
 * looks up three required views by id, then attaches a debouncing click listener to the publish
 * button that forwards to onViewClicked. unbind clears the fields and listener, and throws if
 * called a second time.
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

public class ShopAlbumActivity_ViewBinding implements Unbinder {
  private ShopAlbumActivity target;

  private View llPublishAlbumView;

  @UiThread
  public ShopAlbumActivity_ViewBinding(ShopAlbumActivity target) {
    // The single-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopAlbumActivity_ViewBinding(final ShopAlbumActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerList'", RecyclerView.class);
    target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'mRefreshList'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_publish_album, "method 'onViewClicked'");
    llPublishAlbumView = view;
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
    ShopAlbumActivity target = this.target;
    // target is nulled below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerList = null;
    target.mRefreshList = null;
    target.emptyLayout = null;

    // Clearing the listener drops the view's reference to the activity.
    llPublishAlbumView.setOnClickListener(null);
    llPublishAlbumView = null;
  }
}
