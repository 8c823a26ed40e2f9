/*
 * Shows one business news article in a WebView held by WebViewFragment, with the headline passed
 * in the launching intent. init adds the fragment and reads the id and title extras. onStart then
 * builds the article address from the id and loads it, so the page reloads each time the activity
 * comes back to the foreground. The loading indicator is shown in onStart, hidden in onResume, and
 * the WebView is destroyed with the activity.
 */
package com.seltarix.artist.home.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.utils.ActivityUtils;
import com.seltarix.artist.weight.WebViewFragment;

public class BusinessNewsDetailActivity extends BaseActivity {
    private WebViewFragment mWebViewFragment;
    private WebView mWebView;
    /**
     * Read from the "newsId" extra; if the extra is absent it is null and becomes the text "null"
     * in the address.
     */
    private String id;
    @BindView(R.id.news_detail_title)
    TextView newsDetailTitle;

    /**
     * @param context 上下文
     * @param newsId  id
     */
    public static void start(Context context, String newsId, String newsTitle) {

        Intent intent = new Intent(context, BusinessNewsDetailActivity.class);
        intent.putExtra("newsId", newsId);
        intent.putExtra("newsDetailTitle",newsTitle);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.bus_news_detatil_layout;
    }

    @Override
    protected void init() {
        hideHeadView();
        mWebViewFragment = new WebViewFragment();
        // Added in init so the fragment exists before onStart asks it for its WebView.
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mWebViewFragment, R.id.webview_container, false);
        id = getIntent().getStringExtra("newsId");
        newsDetailTitle.setText(getIntent().getStringExtra("newsDetailTitle"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        showLoading();
        // Taken again on every start and kept in a field so onDestroy can destroy the same
        // instance.
        mWebView = mWebViewFragment.getWebView();
        mWebView.loadUrl("http://www.shopnews.example/Cms/News/Detail/id/" + id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onStart right away, so the indicator is hidden before the page has
        // finished loading.
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
    }

    @OnClick(R.id.news_back_btn)
    public void onViewClicked() {
        finish();
    }
}
