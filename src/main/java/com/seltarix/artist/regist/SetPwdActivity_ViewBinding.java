/*
 * ButterKnife binding for SetPwdActivity: the constructor looks up the five views by id, assigns
 * them into the activity's fields and wires the next image's click to onViewClicked; unbind
 * reverses all of this.
 */
package com.seltarix.artist.regist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.seltarix.artist.weight.InputEditext;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View view2131296638;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // Activity form: binds against the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or the view has another type; the string
    // names the field in that error.
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", InputEditext.class);
    target.mTilPwd = Utils.findRequiredViewAsType(source, R.id.til_pwd, "field 'mTilPwd'", TextInputLayout.class);
    target.mEtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'mEtConfirmPwd'", InputEditext.class);
    target.mTilConfirmPwd = Utils.findRequiredViewAsType(source, R.id.til_confirm_pwd, "field 'mTilConfirmPwd'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'mIvNext' and method 'onViewClicked'");
    target.mIvNext = Utils.castView(view, R.id.iv_next, "field 'mIvNext'", ImageView.class);
    view2131296638 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // one burst of taps starts one request.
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
    SetPwdActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPwd = null;
    target.mTilPwd = null;
    target.mEtConfirmPwd = null;
    target.mTilConfirmPwd = null;
    target.mIvNext = null;

    // Removing the listener drops its captured reference to the activity.
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
  }
}
