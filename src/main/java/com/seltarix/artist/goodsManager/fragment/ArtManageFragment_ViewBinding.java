/*
 * Connects ArtManageFragment to its layout. The constructor looks up each view by id, stores it in
 * the matching field, and gives six views listeners that all call onViewClicked. unbind reverses
 * this by clearing the fields and detaching the listeners. It works once per binding, after the
 * constructor has run.
 */
package com.seltarix.artist.goodsManager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.seltarix.artist.weight.MyTabLayout;

public class ArtManageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ArtManageFragment target;

  /**
   * The six clickable views, kept so that unbind can detach their listeners; two of them have no
   * matching field on the fragment.
   */
  private View view2131297120;
  private View view2131296506;
  private View view2131297126;
  private View view2131297125;
  private View view2131296505;
  private View view2131296503;

  @UiThread
  public ArtManageFragment_ViewBinding(final ArtManageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.mIndictor = Utils.findRequiredViewAsType(source, R.id.indictor_art_manage, "field 'mIndictor'", MyTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_art_manage, "field 'mViewpager'", ViewPager.class);
    // Lookup and cast are split here so the same view can both fill the field and receive the
    // listener; the message names both uses.
    view = Utils.findRequiredView(source, R.id.tv_art_manage_sort, "field 'mTvArtManageSort' and method 'onViewClicked'");
    target.mTvArtManageSort = Utils.castView(view, R.id.tv_art_manage_sort, "field 'mTvArtManageSort'", TextView.class);
    view2131297120 = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, then forwards the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_art_sort_time, "field 'mTvArtSortTime' and method 'onViewClicked'");
    target.mTvArtSortTime = Utils.castView(view, R.id.tv_art_sort_time, "field 'mTvArtSortTime'", TextView.class);
    view2131297126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_art_sort_sales, "field 'mTvArtSortSales' and method 'onViewClicked'");
    target.mTvArtSortSales = Utils.castView(view, R.id.tv_art_sort_sales, "field 'mTvArtSortSales'", TextView.class);
    view2131297125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlArtSort = Utils.findRequiredViewAsType(source, R.id.ll_art_sort, "field 'mLlArtSort'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_group_manage, "field 'flGroupLayout' and method 'onViewClicked'");
    target.flGroupLayout = Utils.castView(view, R.id.fl_group_manage, "field 'flGroupLayout'", FrameLayout.class);
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottomManage = Utils.findRequiredViewAsType(source, R.id.ll_bottom_manage, "field 'mLlBottomManage'", LinearLayout.class);
    // float_art_sort and fl_add_art are looked up only to attach click handling; no fragment field
    // holds them.
    view = Utils.findRequiredView(source, R.id.float_art_sort, "method 'onViewClicked'");
    view2131296506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_add_art, "method 'onViewClicked'");
    view2131296503 = view;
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
    ArtManageFragment target = this.target;
    // A second call throws instead of running again, because the view references cleared below
    // would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references into the view tree.
    target.mIndictor = null;
    target.mViewpager = null;
    target.mTvArtManageSort = null;
    target.mTvArtSortTime = null;
    target.mTvArtSortSales = null;
    target.mLlArtSort = null;
    target.flGroupLayout = null;
    target.mLlBottomManage = null;

    // Each listener is removed before its view reference is dropped, so those views no longer call
    // back into the fragment.
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
    view2131297126.setOnClickListener(null);
    view2131297126 = null;
    view2131297125.setOnClickListener(null);
    view2131297125 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
  }
}
