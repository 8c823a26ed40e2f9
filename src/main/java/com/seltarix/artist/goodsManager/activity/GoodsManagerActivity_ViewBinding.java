/*
 * Connects GoodsManagerActivity to its layout. The two header tabs are bound both as fields and as
 * click sources, the container only as a field, and the back icon only as a click source. All
 * clicks go to onViewClicked. unbind nulls the three fields and removes the three listeners, and
 * it may be called only once.
 */
package com.seltarix.artist.goodsManager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;

public class GoodsManagerActivity_ViewBinding implements Unbinder {
  private GoodsManagerActivity target;

  /**
   * Kept so unbind can remove the auction tab's listener; the two fields after it hold the art tab
   * and the back icon.
   */
  private View view2131297182;

  private View view2131297181;

  private View view2131296544;

  @UiThread
  public GoodsManagerActivity_ViewBinding(GoodsManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsManagerActivity_ViewBinding(final GoodsManagerActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; castView then fails if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_header_auction, "field 'mTvHeaderAuction' and method 'onViewClicked'");
    target.mTvHeaderAuction = Utils.castView(view, R.id.tv_header_auction, "field 'mTvHeaderAuction'", TextView.class);
    view2131297182 = view;
    // Debounced, so rapid repeat taps on a tab reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_header_art, "field 'mTvHeaderArt' and method 'onViewClicked'");
    target.mTvHeaderArt = Utils.castView(view, R.id.tv_header_art, "field 'mTvHeaderArt'", TextView.class);
    view2131297181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container is required but gets no listener.
    target.mContainerGoodsManager = Utils.findRequiredViewAsType(source, R.id.container_goods_manager, "field 'mContainerGoodsManager'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
    view2131296544 = view;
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
    GoodsManagerActivity target = this.target;
    // Throws on a second unbind rather than ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeaderAuction = null;
    target.mTvHeaderArt = null;
    target.mContainerGoodsManager = null;

    // Listeners are removed so these views stop holding the activity through the anonymous
    // listeners that captured target.
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
  }
}
