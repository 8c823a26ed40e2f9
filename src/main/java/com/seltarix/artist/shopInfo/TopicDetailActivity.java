/*
 * Shows a single topic or article by loading its detail page into a WebView, using the id and type
 * passed through start. init shows the loading indicator, configures the WebView through
 * setWebView, and hides the indicator once a page reports that it has finished. onDestroy detaches
 * and tears down the WebView before the base class completes destruction.
 */
package com.seltarix.artist.shopInfo;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class TopicDetailActivity extends BaseActivity {

    @BindView(R.id.topic_detail_webview_container)
    WebView mWebView;
    @BindView(R.id.topic_detail_title)
    TextView mModuleTitleTextView;
    /**
     * Both values come from the intent extras in init and default to 0 when an extra is missing.
     */
    private int mTopicId;
    private int mType;

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_topic_detail;
    }

    public static void start(Context context, int topicId, int type) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("info_type", type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        showLoading();
        hideHeadView();
        mTopicId = getIntent().getIntExtra("topicId", 0);
        mType = getIntent().getIntExtra("info_type", 0);
        // A type of 0 selects the dynamic-detail title; any other value selects the article-detail
        // title.
        mModuleTitleTextView.setText(mType == 0 ? "动态详情" : "文章详情");
        setWebView();
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.e("tag", "onPageFinished: "+url );
                // This runs for every finished page, including any later navigation inside the
                // WebView.
                hideLoading();
            }
        });
        // The id and type are appended as query parameters, so id 42 with type 1 ends the address
        // with "?id=42&info_type=1".
        mWebView.loadUrl("https://m.gallery.example/dist/artist/detail?id=" + mTopicId + "&info_type=" + mType);
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // The WebView is removed from its parent and shut down before super.onDestroy runs,
            // while the view is still usable.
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

    @OnClick(R.id.topic_detail_back_button)
    public void onViewClicked() {
        finish();
    }

    public void setWebView() {
        WebSettings settings = mWebView.getSettings();
        String ua = settings.getUserAgentString();
        System.out.println("~~~~~~ua~~~~~~~~~~~~~~~~~~~~~~~~~~、~~~~~" + ua);
        // Every "Android" in the default user agent is replaced, so a user agent containing
        // "Linux; Android 9" becomes "Linux; SellerAndroid 9".
        settings.setUserAgentString(ua.replace("Android", "SellerAndroid"));

        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        // Pages load without the cache, so each opening fetches the detail page again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(false);
        settings.setNeedInitialFocus(true);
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
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        settings.setDefaultTextEncodingName("utf-8");
    }
}
