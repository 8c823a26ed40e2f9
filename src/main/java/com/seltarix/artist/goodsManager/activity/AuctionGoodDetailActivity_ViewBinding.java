/*
 * Connects AuctionGoodDetailActivity's annotated fields and click method to views in the layout,
 * and reverses this in unbind. The two-argument constructor looks up the share button, the WebView
 * and the back button, throws if any is missing, and gives both buttons debounced listeners that
 * call onViewClicked. The two View fields hold the buttons so unbind can clear their listeners.
 */
package com.seltarix.artist.goodsManager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.tencent.smtt.sdk.WebView;

public class AuctionGoodDetailActivity_ViewBinding implements Unbinder {
    private AuctionGoodDetailActivity target;

    private View view2131296526;
    private View view2131296525;

    @UiThread
    public AuctionGoodDetailActivity_ViewBinding(AuctionGoodDetailActivity target) {
        // The lookup starts from the decor view, so the layout must already be set, or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuctionGoodDetailActivity_ViewBinding(final AuctionGoodDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.good_detail_right_button, "field 'good_detail_right_button' and method 'onViewClicked'");
        target.good_detail_right_button = Utils.castView(view, R.id.good_detail_right_button, "field 'good_detail_right_button'", ImageView.class);
        view2131296526 = view;
        // Clicks arriving right after a handled one are ignored, so a quick double tap opens one
        // share dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.good_detail_webview_container, "field 'mWebView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.good_detail_back_button, "method 'onViewClicked'");
        view2131296525 = view;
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
        AuctionGoodDetailActivity target = this.target;
        // The first call nulls target, so calling unbind again throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.good_detail_right_button = null;
        target.mWebView = null;

        // Clearing the listeners drops the buttons' references to the activity.
        view2131296526.setOnClickListener(null);
        view2131296526 = null;
        view2131296525.setOnClickListener(null);
        view2131296525 = null;
    }
}
