/*
 * Binds the confirm/cancel dialog fragment's title, content, two buttons and divider from an
 * inflated view, and sends both button clicks to the fragment's single onClick method. The
 * constructor looks up every view by id and fails if one is missing. unbind then nulls those
 * fields and detaches the click listeners, and it may run only once.
 */
package com.seltarix.artist.shopInfo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;

public class ConfirmCancleDaialogFragment_ViewBinding implements Unbinder {
  private ConfirmCancleDaialogFragment target;

  /**
   * Kept so that unbind can detach the click listener; the fragment's own button field is nulled
   * separately.
   */
  private View cancleButtonView;

  private View confirmButtonView;

  @UiThread
  public ConfirmCancleDaialogFragment_ViewBinding(final ConfirmCancleDaialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // One lookup serves both the mBtnCancle field and the click listener, so the description
    // string names both uses in the missing-view error.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'mBtnCancle' and method 'onClick'");
    target.mBtnCancle = Utils.castView(view, R.id.btn_cancle, "field 'mBtnCancle'", TextView.class);
    cancleButtonView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.divider = Utils.findRequiredView(source, R.id.divider_cancle_confirm, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmCancleDaialogFragment target = this.target;
    // A second call throws here instead of touching button views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mBtnCancle = null;
    target.mBtnConfirm = null;
    target.divider = null;

    cancleButtonView.setOnClickListener(null);
    cancleButtonView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
