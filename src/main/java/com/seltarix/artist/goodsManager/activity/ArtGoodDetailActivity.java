/*
 * Shows one product's web detail page in a WebView and lets the user share it or step back through
 * the page history. The static start method puts the id and the share texts into Intent extras.
 * init reads the id, applies setWebView, installs a client that shows or hides the share button on
 * each page load, and then loads the detail URL built from the id. The share and back buttons both
 * route to onViewClicked, and shareDialog reads the other extras from the Intent only when it is
 * pressed. onDestroy detaches and tears down the WebView before the superclass teardown runs.
 */
package com.seltarix.artist.goodsManager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.artist.R;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.dialog.GoodShareDialog;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ArtGoodDetailActivity extends BaseActivity {
    /**
     * Read from the Intent in init and used only to build the detail URL; a missing extra makes it
     * null, and concatenation then ends the URL in "id=null".
     */
    private String id;
    /**
     * init reads only "id"; shareDialog reads the other four keys at click time, so the key
     * strings here must match the ones read there.
     */
    public static void start(Context context,String id,String productdesc,String productname,String image,String product_url){
        Intent starter = new Intent(context, ArtGoodDetailActivity.class);
        starter.putExtra("id",id);
        starter.putExtra("productdesc",productdesc);
        starter.putExtra("productname",productname);
        starter.putExtra("image",image);
        starter.putExtra("product_url",product_url);
        context.startActivity(starter);

    }

    @Override
    protected void init() {

        hideHeadView();
        //　初始化传参和网络请求和界面。
        id = getIntent().getStringExtra("id");
        // In the shown code hideLoading is called only from onPageFinished, so the indicator stays
        // up until the first page finishes.
        showLoading();
        // Settings are applied before loadUrl so the first request already carries the changed
        // user agent.
        setWebView();
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {//网页内跳转的网页
                // Returning the superclass result leaves links clicked inside the page to the
                // WebView's default handling.
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                Log.e("tag", "onPageFinished: "+s );
                // The share button is shown only while the finished page is still a product detail
                // URL; after the user follows a link to another page it is hidden again.
                if (s.contains("https://m.gallery-shop.example/dist/product/detail?id=")){
                    good_detail_right_button.setVisibility(View.VISIBLE);
                }else {
                    good_detail_right_button.setVisibility(View.GONE);
                }
                hideLoading();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {//开始加载
                // Hiding here keeps the button hidden during every load, including reloads of the
                // detail page, until onPageFinished decides again.
                good_detail_right_button.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
            }
        });
        // An id of "42" yields the detail prefix followed by 42.
        String url = "https://m.gallery-shop.example/dist/product/detail?id="+id;
        mWebView.loadUrl(url);
    }

    @OnClick({R.id.good_detail_right_button, R.id.good_detail_back_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.good_detail_right_button:
                shareDialog();
                break;
            case R.id.good_detail_back_button:
                // Back first undoes in-page navigation one page at a time; the activity closes
                // only when the WebView has no earlier page.
                if(mWebView.canGoBack()){
                    mWebView.goBack();
                }else {
                    finish();
                }
                break;
        }
    }
    /**
     * Assigned by ArtGoodDetailActivity_ViewBinding; its visibility is changed only by the
     * page-load callbacks.
     */
    @BindView(R.id.good_detail_right_button)
    ImageView good_detail_right_button;//右上角分享的按钮
    private void shareDialog(){
        // The share title is the shop name, with "-" and the description appended when that extra
        // is non-empty; for example "Shop" and "Oil" give "Shop-Oil", while null or "" leaves
        // "Shop".
        String shopName = Commons.getShopName();
        if(!TextUtils.isEmpty(getIntent().getStringExtra("productdesc"))){

            shopName = shopName + "-" + getIntent().getStringExtra("productdesc");
        }
        // Each argument is read from the Intent when the button is pressed, so an extra passed as
        // null reaches the dialog as null.
        GoodShareDialog dialog = new GoodShareDialog(
                this,
                getIntent().getStringExtra("productname"),
                getIntent().getStringExtra("image"),
                getIntent().getStringExtra("product_url"),
                shopName
        );
        dialog.show();
    }
    /**
     * ArtGoodDetailActivity_ViewBinding assigns this field, and its unbind sets it back to null,
     * which is why onDestroy checks for null.
     */
    @BindView(R.id.good_detail_webview_container)
    WebView mWebView;
    public void setWebView(){
        WebSettings settings = mWebView.getSettings();
        String ua = settings.getUserAgentString();
        System.out.println("~~~~~~ua~~~~~~~~~~~~~~~~~~~~~~~~~~、~~~~~"+ua);
        // Replaces every "Android" in the default user agent, so "Linux; Android 9" becomes
        // "Linux; SellerAndroid 9".
        ua = ua.replace("Android", "SellerAndroid");
        settings.setUserAgentString(ua);
        settings.setJavaScriptEnabled(true); // 设置支持js
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setUseWideViewPort(true); // 缩放至屏幕的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        // With LOAD_NO_CACHE each page is fetched from the network rather than from the HTTP
        // cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(false);
        settings.setNeedInitialFocus(true);
        settings.setBuiltInZoomControls(true); // 设置是否显示缩放按钮
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true); // 设置网页自动加载图片
        settings.setSupportMultipleWindows(true); // 支持打开多个窗口
        settings.setAppCacheEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        settings.setDefaultTextEncodingName("utf-8");
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // The WebView is removed from its parent before destroy, so it is no longer in the
            // view hierarchy when it is released.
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
        // The superclass teardown runs last, after the WebView has been released.
        super.onDestroy();
    }

    @Override
    protected int provideLayoutId() {
        // AuctionGoodDetailActivity uses the same layout, so both screens share these view ids.
        return R.layout.good_detail_layout;
    }
}
