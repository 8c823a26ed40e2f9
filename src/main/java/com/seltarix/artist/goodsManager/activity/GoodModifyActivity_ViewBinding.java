/*
 * Connects GoodModifyActivity to its layout. It finds the WebView by id and assigns it to
 * mWebView, and it sends clicks on the back and publish buttons to onViewClicked. unbind reverses
 * this by nulling the field and removing both listeners, and it may be called only once.
 */
package com.seltarix.artist.goodsManager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;

public class GoodModifyActivity_ViewBinding implements Unbinder {
  private GoodModifyActivity target;

  /**
   * Keeps the back button so unbind can remove its click listener.
   */
  private View view2131296529;

  /**
   * Keeps the publish button so unbind can remove its listener too.
   */
  private View view2131296530;

  @UiThread
  public GoodModifyActivity_ViewBinding(GoodModifyActivity target) {
    // With no explicit root, views are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodModifyActivity_ViewBinding(final GoodModifyActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.good_modify_webview_container, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.good_modify_back_button, "method 'onViewClicked'");
    view2131296529 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on publish reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_modify_title_text_right, "method 'onViewClicked'");
    view2131296530 = view;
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
    GoodModifyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
  }
}
