/*
 * Shows the chat tab as a web page inside a WebView. initData configures the view, puts up a
 * loading overlay and loads a list URL whose uid parameter is built from Commons.getUid(); the
 * overlay is removed when the page finishes. Each time the fragment becomes visible again, the
 * same URL is reloaded. onDestroy detaches and tears down the WebView.
 */
package com.seltarix.artist.message.fragment;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;

import com.seltarix.artist.R;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.base.BaseFragment;
import com.seltarix.artist.utils.Base64;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 即时通信页面
 */
public class ChatMessageFragment extends BaseFragment {
    /**
     * Filled in by the binding class from chat_msg_webview_container; every method uses it without
     * a null check except onDestroy.
     */
    @BindView(R.id.chat_msg_webview_container)
    WebView mWebView;

    @Override
    protected int provideLayoutId() {
        return R.layout.chat_msg_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The overlay goes up before loading starts so that onPageFinished has something to
        // remove; this class name is passed as its third argument.
        addLoadingFragment(getChildFragmentManager(), R.id.chat_msg_loading, ChatMessageFragment.class.getName());
        setWebView();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                Log.e("tag","onPageFinished: " + url);
                // Runs after every finished load, including the reloads from onHiddenChanged, so
                // this removal is also called when no overlay was added since the first load.
                removeLoadingFragment(getChildFragmentManager());
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {

            }
        });
        // uid 乘以 3.1415926 后再 Base64 编码传给 h5
        mWebView.loadUrl("http://m.gallery-app.example/dist/news/list?uid=" + Base64.encode((Integer.parseInt(Commons.getUid()) * 3.1415926 + "").getBytes()));
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads only when the fragment becomes visible; with LOAD_NO_CACHE set in setWebView,
        // each reload goes back to the network.
        if (!hidden) {
            // This builds the same URL as initData. The uid must parse as a decimal int, or
            // NumberFormatException is thrown; the int is multiplied as a double, so uid 2 gives
            // about 6.2831852, and the decimal text of that product is what gets Base64 encoded.
            mWebView.loadUrl("http://m.gallery-app.example/dist/news/list?uid=" + Base64.encode((Integer.parseInt(Commons.getUid()) * 3.1415926 + "").getBytes()));
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        // Guarded because the binding's unbind can set this field to null.
        if (mWebView != null) {
            // The view is detached from its parent before being destroyed, so the view hierarchy
            // no longer holds it.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            //清空缓存
            mWebView.clearCache(true);
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            // destroy comes last, after the other teardown calls; the WebView must not be touched
            // after it.
            mWebView.destroy();
        }
        // super runs only after the WebView teardown.
        super.onDestroy();
    }

    /**
     * 配置 WebView
     */
    public void setWebView() {
        // Must run before the first loadUrl in initData so that these settings apply to that load.
        WebSettings webSettings = mWebView.getSettings();
        String ua = webSettings.getUserAgentString();
        System.out.println("~~~~~~ua~~~~~~~~~~~~~~~~~~~~~~~~~~、~~~~~" + ua);
        // Every occurrence of "Android" in the user agent becomes "SellerAndroid"; a user agent
        // without it is left unchanged.
        webSettings.setUserAgentString(ua.replace("Android", "SellerAndroid"));
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows();
        // LOAD_NO_CACHE makes every load, including the reloads on becoming visible, fetch from
        // the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许webview对文件的操作
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        WebSettings settings = mWebView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setAppCacheEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        settings.setDefaultTextEncodingName("utf-8");
    }

}
