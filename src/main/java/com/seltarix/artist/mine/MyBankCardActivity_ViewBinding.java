/*
 * Binds MyBankCardActivity's five view fields by id and sends taps on the change area and the
 * add-card text to onViewClicked through debouncing listeners. The two clickable views have no
 * matching fields in the activity and are kept here only so unbind can detach their listeners.
 * unbind nulls the target first, then the fields, then the listeners, and throws if it is called
 * again.
 */
package com.seltarix.artist.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;

public class MyBankCardActivity_ViewBinding implements Unbinder {
  private MyBankCardActivity target;

  private View changeBittonAreaView;
  private View tvAddCardView;

  @UiThread
  public MyBankCardActivity_ViewBinding(MyBankCardActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankCardActivity_ViewBinding(final MyBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankCreateName = Utils.findRequiredViewAsType(source, R.id.tv_bank_create_name, "field 'mTvBankCreateName'", TextView.class);
    target.mTvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'mTvCardNo'", TextView.class);
    target.mLlCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'mLlCard'", LinearLayout.class);
    target.mLlEmptyCard = Utils.findRequiredViewAsType(source, R.id.ll_empty_card, "field 'mLlEmptyCard'", LinearLayout.class);
    // This view is looked up only for its click listener; the message names the method because no
    // field is bound to this id.
    view = Utils.findRequiredView(source, R.id.change_bitton_area, "method 'onViewClicked'");
    changeBittonAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_card, "method 'onViewClicked'");
    tvAddCardView = view;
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
    MyBankCardActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBankName = null;
    target.mTvBankCreateName = null;
    target.mTvCardNo = null;
    target.mLlCard = null;
    target.mLlEmptyCard = null;

    // Detaching the listeners releases the references to target that they hold.
    changeBittonAreaView.setOnClickListener(null);
    changeBittonAreaView = null;
    tvAddCardView.setOnClickListener(null);
    tvAddCardView = null;
  }
}
