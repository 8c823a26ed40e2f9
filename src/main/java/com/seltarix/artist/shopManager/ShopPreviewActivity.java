/*
 * Shows a shop's page in the SDK WebView and offers a share button while that page is the shop
 * index. start packs the shop id, type and sharing details into the intent, and init reads the id,
 * configures the web settings and loads the index page for that shop. The page callbacks hide the
 * share button whenever a load starts and show it again only when the finished url is the index
 * page. The back key and the back button walk the web history before closing the activity, and
 * onDestroy detaches and tears down the WebView.
 */
package com.seltarix.artist.shopManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.dialog.GoodShareDialog;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ShopPreviewActivity extends BaseActivity {
    @BindView(R.id.shop_preview_webview_container)
    WebView mWebView;
    @BindView(R.id.rl_shop_preview)
    RelativeLayout mRlTitle;
    @BindView(R.id.shop_preview_right_button)
    ImageView shop_preview_right_button;
    /**
     * Read from the intent in init and appended to the index url as the shopId query value.
     */
    private String mShopId;
    private String mType;

    /**
     * The shopName, shopImg and shopUrl extras are not read in init; shareDialog pulls them from
     * the intent each time it opens.
     */
    public static void start(Context context, String id, String type,
                             String shopName, String shopImg, String shopUrl) {
        Intent shopIntent = new Intent(context, ShopPreviewActivity.class);
        shopIntent.putExtra("shopId", id);
        shopIntent.putExtra("type", type);
        shopIntent.putExtra("shopName", shopName);
        shopIntent.putExtra("shopImg", shopImg);
        shopIntent.putExtra("shopUrl", shopUrl);
        context.startActivity(shopIntent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_shop_preview;
    }

    @Override
    protected void init() {
        // The loading indicator stays visible until onPageFinished calls hideLoading, the only
        // place in this class that hides it.
        showLoading();
        hideHeadView();
        mShopId = getIntent().getStringExtra("shopId");
        mType = getIntent().getStringExtra("type");
        // Hidden up front so the share button cannot be tapped before the first page has finished
        // loading and been checked.
        shop_preview_right_button.setVisibility(View.GONE);
        setWebView();
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 如果返回false，系统会自动处理url
                return super.shouldOverrideUrlLoading(view, request);
            }


            @Override
            public void onPageFinished(WebView webView, String url) {
                Log.e("tag", "onPageFinished: " + url);
                // A plain substring test on the index address and its query marker, so an index
                // url for any shop shows the share button and every other page hides it.
                if (url.contains("https://m.shop.example/dist/artist/index?")) {
                    shop_preview_right_button.setVisibility(View.VISIBLE);
                } else {
                    shop_preview_right_button.setVisibility(View.GONE);
                }
                hideLoading();

            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {

                // Hides the button at the start of each navigation, so it shows only after a load
                // that ends on the index page.
                shop_preview_right_button.setVisibility(View.GONE);

            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            }

        });

        mWebView.loadUrl("https://m.shop.example/dist/artist/index?shopId=" + mShopId);
    }

    @Override
    public void onDestroy() {
        // The WebView is first removed from its parent, then loading is stopped and cache, history
        // and child views are cleared before destroy is called.
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.clearCache(true);
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the index page, back closes the activity at once and skips any web history. Elsewhere
        // it steps back in the history and consumes the key, closing only when there is no history
        // left.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Before the first page commits the web view has no url yet.
            if (mWebView.getUrl() != null && mWebView.getUrl().contains("https://m.shop.example/dist/artist/index?")) {
                finish();
            } else {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                } else {
                    finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 分享
     */
    private void shareDialog() {
        // Built fresh on each tap from the extras passed to start; the last argument is the fixed
        // share message.
        GoodShareDialog mShareDialog = new GoodShareDialog(ShopPreviewActivity.this,
                getIntent().getStringExtra("shopName"), getIntent().getStringExtra("shopImg"),
                getIntent().getStringExtra("shopUrl"), "发现好货！推荐一家不错的艺术小店");
        mShareDialog.show();
    }

    /**
     * Unlike the back key, the header back button always tries the web history first, even on the
     * index page.
     */
    @OnClick({R.id.shop_preview_back_button, R.id.shop_preview_right_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_preview_back_button:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.shop_preview_right_button:
                shareDialog();
                break;
        }
    }


    /**
     * Runs before loadUrl in init, so the first request already uses these settings.
     */
    public void setWebView() {
        WebSettings mWebSettings = mWebView.getSettings();
        String ua=mWebSettings.getUserAgentString();
        System.out.println("~~~~~~ua~~~~~~~~~~~~~~~~~~~~~~~~~~、~~~~~"+ua);
        // Rewrites every "Android" token in the user agent to "SellerAndroid"; a user agent
        // without that token is sent unchanged.
        mWebSettings.setUserAgentString(ua.replace("Android", "SellerAndroid"));
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript  
        mWebSettings.setJavaScriptEnabled(true);
        //设置插件  
        mWebSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.supportMultipleWindows();
        // LOAD_NO_CACHE makes each page load go to the network instead of the HTTP cache.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setNeedInitialFocus(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setSupportMultipleWindows(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        mWebSettings.setBlockNetworkImage(false);
        mWebSettings.setDomStorageEnabled(true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWebSettings.setDefaultTextEncodingName("utf-8");

    }
}
