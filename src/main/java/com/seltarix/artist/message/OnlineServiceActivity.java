/*
 * Shows a web page inside the app: start packs a URL and title into the Intent, and init reads
 * them back, sets the screen title, configures the bound WebView and loads the URL. A loading
 * indicator is shown first and hidden once the page finishes. onDestroy tears the WebView down
 * before the base class runs its own cleanup.
 */
package com.seltarix.artist.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class OnlineServiceActivity extends BaseActivity {

    @BindView(R.id.online_service_webview_container)
    WebView mWebView;
    private String url;
    private String title;

    /**
     * The extra keys "url" and "title" must match the ones init reads.
     */
    public static void start(Context packageContext, String url, String title) {
        Intent intent = new Intent(packageContext, OnlineServiceActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        packageContext.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_online_service;
    }

    @Override
    protected void init() {
        // Within this class only onPageFinished hides the indicator, so a page that never finishes
        // leaves it showing.
        showLoading();
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        setModuleTitle(title);
        // Settings are applied before the client is attached and the URL loaded, so the first
        // request already carries the changed user agent.
        setWebView();
        mWebView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                Log.e("tag", "onPageFinished: " + s);
                hideLoading();
            }
        });
        mWebView.loadUrl(url);

    }


    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // The view is taken out of its parent before its cache, history and children are
            // cleared, and destroy comes last because the view must not be used after it.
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

    /**
     * Needs mWebView to be bound already, since the first line reads its settings.
     */
    public void setWebView() {
        WebSettings settings = mWebView.getSettings();
        String ua =settings.getUserAgentString();
        System.out.println("~~~~~~ua~~~~~~~~~~~~~~~~~~~~~~~~~~、~~~~~"+ua);
        // Every occurrence is renamed, so a user agent containing "Linux; Android 10" is sent as
        // "Linux; SellerAndroid 10".
        ua = ua.replace("Android","SellerAndroid");
        settings.setUserAgentString(ua);
        settings.setJavaScriptEnabled(true);

        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        // LOAD_NO_CACHE makes page loads go to the network instead of reusing cached responses.
        settings.setCacheMode(settings.LOAD_NO_CACHE); // 设置缓存模式
        settings.setAllowFileAccess(true);
        settings.setNeedInitialFocus(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setAppCacheEnabled(true);
        settings.setGeolocationEnabled(true);
        // Long.MAX_VALUE leaves the app cache with no practical size cap.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        settings.setDefaultTextEncodingName("utf-8");
    }
}
