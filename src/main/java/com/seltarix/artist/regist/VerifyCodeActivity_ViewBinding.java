/*
 * Looks up six views of a VerifyCodeActivity by resource ID, stores them in the activity's fields,
 * and sends clicks on the retry text, the next image and the clear image to the activity's single
 * onViewClicked method. Every lookup is required, so the activity's layout must already be set
 * when a constructor runs. unbind undoes all of this once: it clears the six fields and detaches
 * the three listeners.
 */
package com.seltarix.artist.regist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs. A null value afterwards marks the bindings as cleared.
   */
  private VerifyCodeActivity target;

  /**
   * Kept so that unbind can detach the next image's click listener. The other two View fields do
   * the same for the retry text and the clear image.
   */
  private View view2131755627;

  private View view2131755636;

  private View view2131755326;

  @UiThread
  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
    // Uses the window's decor view as the lookup root, so every ID must be found somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the ID is absent or the view has
    // another type. The message names the field given in the quoted text.
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry' and method 'onViewClicked'");
    target.mTvRetry = Utils.castView(view, R.id.tv_retry, "field 'mTvRetry'", TextView.class);
    view2131755636 = view;
    // The debouncing listener filters rapid repeat clicks before it calls onViewClicked. That
    // method must tell the three views apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'mTvCountTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'mIvNext' and method 'onViewClicked'");
    target.mIvNext = Utils.castView(view, R.id.iv_next, "field 'mIvNext'", ImageView.class);
    view2131755627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    view2131755326 = view;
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
    VerifyCodeActivity target = this.target;
    // Because target is cleared first, a second call fails here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMobile = null;
    target.mEtMobile = null;
    target.mTvRetry = null;
    target.mTvCountTime = null;
    target.mIvNext = null;
    target.mIvClear = null;

    // Removing the listeners means the views no longer reference the activity through the
    // anonymous classes.
    view2131755636.setOnClickListener(null);
    view2131755636 = null;
    view2131755627.setOnClickListener(null);
    view2131755627 = null;
    view2131755326.setOnClickListener(null);
    view2131755326 = null;
  }
}
