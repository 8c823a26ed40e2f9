/*
 * Finds the four views that AuctionManageFragment uses inside a given root view and stores them in
 * the fragment's fields, then clears them on unbind. The constructor needs a source view whose
 * layout already holds all four ids, and unbind may run only once.
 */
package com.seltarix.artist.goodsManager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.seltarix.artist.weight.MyTabLayout;

public class AuctionManageFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings are already cleared, so a
   * second unbind throws instead of silently succeeding.
   */
  private AuctionManageFragment target;

  @UiThread
  public AuctionManageFragment_ViewBinding(AuctionManageFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or its view has another class, so
    // a bound fragment never holds a null view field.
    target.mIndictor = Utils.findRequiredViewAsType(source, R.id.indictor_auction_manage, "field 'mIndictor'", MyTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_auction_manage, "field 'mViewpager'", ViewPager.class);
    target.flGroupManage = Utils.findRequiredViewAsType(source, R.id.fl_group_manage, "field 'flGroupManage'", FrameLayout.class);
    target.flAddAuction = Utils.findRequiredViewAsType(source, R.id.fl_add_auction, "field 'flAddAuction'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndictor = null;
    target.mViewpager = null;
    target.flGroupManage = null;
    target.flAddAuction = null;
  }
}
