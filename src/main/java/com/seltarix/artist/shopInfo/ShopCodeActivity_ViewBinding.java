/*
 * ButterKnife binding for ShopCodeActivity. The constructor finds the QR ImageView and stores it
 * into the activity's field, then routes clicks on the save button to onViewClicked. unbind clears
 * the field and removes that listener again.
 */
package com.seltarix.artist.shopInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;

public class ShopCodeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses it to detect a second call.
   */
  private ShopCodeActivity target;

  private View view2131296350;

  @UiThread
  public ShopCodeActivity_ViewBinding(ShopCodeActivity target) {
    // With no source given, lookups run in the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCodeActivity_ViewBinding(final ShopCodeActivity target, View source) {
    this.target = target;

    target.rl_content_qrcode = Utils.findRequiredViewAsType(source, R.id.rl_content_qrcode, "field 'rl_content_qrcode'", ImageView.class);
    view2131296350 = Utils.findRequiredView(source, R.id.btn_save_img, "method 'onViewClicked'");
    // ButterKnife's debouncing listener ignores a rapid repeat tap on the save button.
    view2131296350.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCodeActivity target = this.target;
    // unbind may run only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_content_qrcode = null;

    view2131296350.setOnClickListener(null);
    view2131296350 = null;
  }
}
