/*
 * Connects ShopPreviewActivity's WebView, title layout and share button to the views found in the
 * layout. Clicks on the share and back buttons go to onViewClicked, which tells them apart by id.
 * The one-argument constructor searches the activity's whole decor view, and unbind clears the
 * fields and click listeners and throws if it is called a second time.
 */
package com.seltarix.artist.shopManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.artist.R;
import com.tencent.smtt.sdk.WebView;

public class ShopPreviewActivity_ViewBinding implements Unbinder {
    private ShopPreviewActivity target;

    private View rightButtonView;
    /**
     * The back button has no field on the activity; this reference exists only so that unbind can
     * remove its listener.
     */
    private View backButtonView;

    @UiThread
    public ShopPreviewActivity_ViewBinding(ShopPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopPreviewActivity_ViewBinding(final ShopPreviewActivity target, View source) {
        this.target = target;

        View view;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.shop_preview_webview_container, "field 'mWebView'", WebView.class);
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_shop_preview, "field 'mRlTitle'", RelativeLayout.class);
        // A single lookup supplies both the field and the click target, so a missing id reports
        // both uses in one error.
        view = Utils.findRequiredView(source, R.id.shop_preview_right_button, "field 'shop_preview_right_button' and method 'onViewClicked'");
        target.shop_preview_right_button = Utils.castView(view, R.id.shop_preview_right_button, "field 'shop_preview_right_button'", ImageView.class);
        rightButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Uses the plain findRequiredView with no cast, because only the click is bound for this
        // view.
        view = Utils.findRequiredView(source, R.id.shop_preview_back_button, "method 'onViewClicked'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopPreviewActivity target = this.target;
        // A second unbind throws here instead of touching listener views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mRlTitle = null;
        target.shop_preview_right_button = null;

        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
