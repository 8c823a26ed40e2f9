/*
 * Binds the title TextView of BusinessNewsDetailActivity and puts a click listener on the back
 * button that calls onViewClicked, which finishes the activity. The button is kept in a field so
 * unbind can remove its listener. Unbind clears the target first and throws if it is called twice.
 */
package com.seltarix.artist.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;

public class BusinessNewsDetailActivity_ViewBinding implements Unbinder {
  private BusinessNewsDetailActivity target;

  private View view2131296785;

  @UiThread
  public BusinessNewsDetailActivity_ViewBinding(BusinessNewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessNewsDetailActivity_ViewBinding(final BusinessNewsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.newsDetailTitle = Utils.findRequiredViewAsType(source, R.id.news_detail_title, "field 'newsDetailTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.news_back_btn, "method 'onViewClicked'");
    view2131296785 = view;
    // DebouncingOnClickListener ignores a tap that arrives while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessNewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsDetailTitle = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which it
    // captured as target.
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
  }
}
