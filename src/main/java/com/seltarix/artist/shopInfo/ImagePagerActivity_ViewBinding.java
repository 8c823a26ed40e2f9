/*
 * Connects ImagePagerActivity's annotated fields to the views in its layout and wires its back,
 * save and cancel views to onViewClick. Construction looks up each view by id and fails with a
 * message naming the field or method when a required view is missing. It also keeps the three
 * clickable views so unbind can detach their listeners. unbind clears every field it set and drops
 * the target, so it may be called only once and a second call throws.
 */
package com.seltarix.artist.shopInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;

public class ImagePagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private ImagePagerActivity target;

  private View view2131296339;

  private View view2131297248;

  private View view2131297149;

  @UiThread
  public ImagePagerActivity_ViewBinding(ImagePagerActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePagerActivity_ViewBinding(final ImagePagerActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPreview = Utils.findRequiredViewAsType(source, R.id.view_preview, "field 'mViewPreview'", ViewPager.class);
    // The back view serves as both a field and a click source, so it is found once and then cast
    // to ImageView.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    view2131296339 = view;
    // The debouncing listener lets a quick double tap reach onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", RelativeLayout.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_download, "field 'mProgressBar'", ProgressBar.class);
    // Save and cancel are needed only for their clicks, so no field on the target is assigned for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClick'");
    view2131297248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClick'");
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPreview = null;
    target.mBtnBack = null;
    target.mTvTitle = null;
    target.mContent = null;
    target.mLlBottom = null;
    target.mProgressBar = null;

    // Removing the listeners stops these views from holding references back to the activity.
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131297248.setOnClickListener(null);
    view2131297248 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
  }
}
