/*
 * Wires PublishAuctionActivity's views when constructed: it finds the WebView into mWebView and
 * attaches debounced click listeners on the back and title-right views, both calling
 * onViewClicked. The two views are kept so unbind can remove their listeners; unbind may run once,
 * and a second call throws IllegalStateException.
 */
package com.seltarix.artist.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;

public class PublishAuctionActivity_ViewBinding implements Unbinder {
  private PublishAuctionActivity target;

  private View view2131296836;

  private View view2131296837;

  @UiThread
  public PublishAuctionActivity_ViewBinding(PublishAuctionActivity target) {
    // This form searches the whole window decor view, so it must run after the activity's layout
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishAuctionActivity_ViewBinding(final PublishAuctionActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent from the layout, naming the field or method
    // in the message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.publish_auction_webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.publish_auction_back_button, "method 'onViewClicked'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_auction_title_text_right, "method 'onViewClicked'");
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishAuctionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail the check above.
    this.target = null;

    target.mWebView = null;

    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
  }
}
