/*
 * Connects MyWalletActivity to its layout. The constructor looks up five views by id under the
 * given root, by default the window's decor view, and stores them in the activity's fields. It
 * fails with a message naming the field if a view is missing or of another type. The withdraw area
 * also gets a debounced click listener that forwards to onViewClicked, and the area is kept in
 * view2131297354 so unbind can remove that listener. unbind clears the target and all fields, and
 * a second call throws IllegalStateException.
 */
package com.seltarix.artist.wallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View view2131297354;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.mTvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'mTvWalletBalance'", TextView.class);
    target.mTvWalletBalanceWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance_withdraw, "field 'mTvWalletBalanceWithdraw'", TextView.class);
    target.mTvWalletBalanceSettling = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance_settling, "field 'mTvWalletBalanceSettling'", TextView.class);
    target.withdraw_btn = Utils.findRequiredViewAsType(source, R.id.withdraw_btn, "field 'withdraw_btn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_bitton_area, "field 'buttonArea' and method 'onViewClicked'");
    target.buttonArea = Utils.castView(view, R.id.withdraw_bitton_area, "field 'buttonArea'", RelativeLayout.class);
    view2131297354 = view;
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
    MyWalletActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWalletBalance = null;
    target.mTvWalletBalanceWithdraw = null;
    target.mTvWalletBalanceSettling = null;
    target.withdraw_btn = null;
    target.buttonArea = null;

    view2131297354.setOnClickListener(null);
    view2131297354 = null;
  }
}
