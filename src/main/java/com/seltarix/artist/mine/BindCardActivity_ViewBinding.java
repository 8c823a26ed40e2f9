/*
 * Connects BindCardActivity's twelve view fields to their views by id and routes taps on the bank
 * row to onViewClicked. The binder keeps the target and the bank row view until unbind. Unbind
 * nulls every field, detaches the click listener and rejects any repeat call.
 */
package com.seltarix.artist.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.seltarix.artist.weight.InputEditext;

public class BindCardActivity_ViewBinding implements Unbinder {
  private BindCardActivity target;

  /**
   * Kept only so that unbind can remove the click listener installed on it.
   */
  private View rlBankNameView;

  @UiThread
  public BindCardActivity_ViewBinding(BindCardActivity target) {
    // Looks views up in the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardActivity_ViewBinding(final BindCardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing or the view has another
    // type.
    target.mTvBankHint = Utils.findRequiredViewAsType(source, R.id.tv_bank_hint, "field 'mTvBankHint'", TextView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mEtCreateBank = Utils.findRequiredViewAsType(source, R.id.et_create_bank, "field 'mEtCreateBank'", InputEditext.class);
    target.mTilCreateBank = Utils.findRequiredViewAsType(source, R.id.til_create_bank, "field 'mTilCreateBank'", TextInputLayout.class);
    target.mEtCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'mEtCardNo'", InputEditext.class);
    target.mTilCardNo = Utils.findRequiredViewAsType(source, R.id.til_card_no, "field 'mTilCardNo'", TextInputLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", InputEditext.class);
    target.mTilName = Utils.findRequiredViewAsType(source, R.id.til_name, "field 'mTilName'", TextInputLayout.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", InputEditext.class);
    target.mTilMobile = Utils.findRequiredViewAsType(source, R.id.til_mobile, "field 'mTilMobile'", TextInputLayout.class);
    target.mEtIdNo = Utils.findRequiredViewAsType(source, R.id.et_id_no, "field 'mEtIdNo'", InputEditext.class);
    target.mTilIdNo = Utils.findRequiredViewAsType(source, R.id.til_id_no, "field 'mTilIdNo'", TextInputLayout.class);
    // The description names the method because this view is needed only as a click source and is
    // not stored in the activity.
    view = Utils.findRequiredView(source, R.id.rl_bank_name, "method 'onViewClicked'");
    rlBankNameView = view;
    // Debounced so that a burst of taps on the bank row is passed on as a single click.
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
    BindCardActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBankHint = null;
    target.mTvBankName = null;
    target.mEtCreateBank = null;
    target.mTilCreateBank = null;
    target.mEtCardNo = null;
    target.mTilCardNo = null;
    target.mEtName = null;
    target.mTilName = null;
    target.mEtMobile = null;
    target.mTilMobile = null;
    target.mEtIdNo = null;
    target.mTilIdNo = null;

    // Detaching the listener drops the reference to the activity that its anonymous class holds.
    rlBankNameView.setOnClickListener(null);
    rlBankNameView = null;
  }
}
