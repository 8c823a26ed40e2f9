/*
 * Binds TopicDetailActivity's title text and WebView to the views in its layout, connects the back
 * button to onViewClicked, and clears all of it on unbind. The one-argument constructor searches
 * the window's decor view, and each lookup fails if its id is missing from the layout.
 */
package com.seltarix.artist.shopInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.tencent.smtt.sdk.WebView;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  private View topicDetailBackButtonView;

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mModuleTitleTextView = Utils.findRequiredViewAsType(source, R.id.topic_detail_title, "field 'mModuleTitleTextView'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.topic_detail_webview_container, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.topic_detail_back_button, "method 'onViewClicked'");
    topicDetailBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is dropped here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    // A second unbind throws because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mModuleTitleTextView = null;
    target.mWebView = null;

    // Detaching the listener stops the back button from keeping a reference to the activity.
    topicDetailBackButtonView.setOnClickListener(null);
    topicDetailBackButtonView = null;
  }
}
