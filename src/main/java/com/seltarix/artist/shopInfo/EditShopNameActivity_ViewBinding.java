/*
 * Copies an EditShopNameActivity's shop-name input and its wrapping layout into the activity's
 * fields by id when constructed, and sets both fields back to null on unbind. The single-argument
 * constructor searches the window's decor view. A second unbind throws because the first one
 * clears the target.
 */
package com.seltarix.artist.shopInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.seltarix.artist.weight.InputEditext;

public class EditShopNameActivity_ViewBinding implements Unbinder {
  private EditShopNameActivity target;

  @UiThread
  public EditShopNameActivity_ViewBinding(EditShopNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditShopNameActivity_ViewBinding(EditShopNameActivity target, View source) {
    this.target = target;

    target.mEtShopname = Utils.findRequiredViewAsType(source, R.id.et_shopname, "field 'mEtShopname'", InputEditext.class);
    target.mTilShopname = Utils.findRequiredViewAsType(source, R.id.til_shopname, "field 'mTilShopname'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditShopNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtShopname = null;
    target.mTilShopname = null;
  }
}
