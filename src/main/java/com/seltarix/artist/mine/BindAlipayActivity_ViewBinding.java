/*
 * Wires BindAlipayActivity's two view fields to their views by id and clears them again on unbind.
 * The binder holds its target until unbind and refuses a second unbind.
 */
package com.seltarix.artist.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.seltarix.artist.weight.InputEditext;

public class BindAlipayActivity_ViewBinding implements Unbinder {
  private BindAlipayActivity target;

  @UiThread
  public BindAlipayActivity_ViewBinding(BindAlipayActivity target) {
    // With no source given, views are looked up from the activity window's decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAlipayActivity_ViewBinding(BindAlipayActivity target, View source) {
    this.target = target;

    target.mEtAlipay = Utils.findRequiredViewAsType(source, R.id.et_alipay, "field 'mEtAlipay'", InputEditext.class);
    target.mTilAlipay = Utils.findRequiredViewAsType(source, R.id.til_alipay, "field 'mTilAlipay'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAlipayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAlipay = null;
    target.mTilAlipay = null;
  }
}
