/*
 * Binds MainActivity's four annotated view fields by id from a root view, by default the window's
 * decor view. unbind nulls them all, and clears its own target first so that a second call throws.
 */
package com.seltarix.artist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or one of the wrong type fails at once, and the
    // quoted field name is used in that error.
    target.mRbNavHome = Utils.findRequiredViewAsType(source, R.id.rb_nav_home, "field 'mRbNavHome'", RadioButton.class);
    target.mRbNavMessage = Utils.findRequiredViewAsType(source, R.id.rb_nav_message, "field 'mRbNavMessage'", RadioButton.class);
    target.mIvMessageShow = Utils.findRequiredViewAsType(source, R.id.iv_message_show, "field 'mIvMessageShow'", ImageView.class);
    target.mRbNavMine = Utils.findRequiredViewAsType(source, R.id.rb_nav_mine, "field 'mRbNavMine'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.mRbNavHome = null;
    target.mRbNavMessage = null;
    target.mIvMessageShow = null;
    target.mRbNavMine = null;
  }
}
