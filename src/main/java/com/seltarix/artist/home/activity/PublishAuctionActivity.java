/*
 * Hosts a web page for adding a product inside a WebView, after copying the logged-in session
 * cookies into it and passing an encoded user id in the URL. When the page opens a file input, the
 * chrome client stores the page's callback in one of two fields. It then asks for storage and
 * camera permissions and offers album or camera in a dialog. onActivityResult, dialog cancel and
 * permission denial each answer that callback with a Uri or null and clear the field. Publishing
 * runs the page's submit script inside alert(), and onJsAlert treats the returned message "123" as
 * success, closing the screen and posting AddEvent.
 */
package com.seltarix.artist.home.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.artist.ArtistApplication;
import com.seltarix.artist.R;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.dialog.SelectChoiceDialog;
import com.seltarix.artist.goodsManager.event.AddEvent;
import com.seltarix.artist.net.ApiService;
import com.seltarix.artist.utils.Base64;
import com.seltarix.artist.utils.BitmapUtils;
import com.seltarix.artist.utils.UIUtils;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;

public class PublishAuctionActivity extends BaseActivity {

    @BindView(R.id.publish_auction_webview)
    WebView mWebView;

    /**
     * Request code for the single permission request made in checkRights;
     * onRequestPermissionsResult matches it to decide whether to reopen the chooser.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 100;
    //文件上传
    private ValueCallback<Uri[]> mValueCallbackAndroid5;
    /**
     * Pending page callbacks: the array form is filled by onShowFileChooser, the single-Uri form
     * by the openFileChooser overloads. Every exit path calls onReceiveValue once and nulls the
     * field, so a later result cannot answer a request that is already finished.
     */
    private ValueCallback<Uri> mValueCallback;

    /**
     * Set only by onPageFinished and never reset, so the publish button shows a wait toast until
     * the first load completes, since the submit script targets objects of the loaded page.
     */
    private boolean isPublishEnable;

    /**
     * Starts the screen with no extras; the page gets everything it needs from the cookies and the
     * uid computed in init.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PublishAuctionActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_publish_auction;
    }

    @Override
    protected void init() {

        // Order matters: settings, clients and cookies are all in place before loadUrl, so the
        // first request already carries the session and its finish event reaches the client.
        showLoading();
        hideHeadView();
        setWebView();

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.e("tag", "onPageStarted: " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.e("tag", "onPageFinished: " + url);
                // Any finished load enables publishing, and the loading overlay shown in init is
                // hidden here.
                isPublishEnable = true;
                hideLoading();
            }

        });

        mWebView.setWebChromeClient(new MyWebChromeClient());
        // The session is written under ApiService.URL_ADD_GOOD rather than the page URL. The uid
        // parameter built next needs Commons.getUid() to be a decimal integer string, because
        // Integer.parseInt throws otherwise; the product is a double, so the encoded text is a
        // decimal number.
        syncCookie(this, ApiService.URL_ADD_GOOD);
        // uid is scaled by pi and Base64-encoded before being passed to the page
        mWebView.loadUrl("https://m.shop.example/dist/product/addProduct?uid="
                + Base64.encode(("" + Integer.parseInt(Commons.getUid()) * 3.1415926).getBytes()));

    }

    @Override
    public void onDestroy() {

        // Detaching the view from its parent and then stopping, disabling JavaScript and clearing
        // it before destroy() means no page script keeps running on a view that is being released.
        // super runs last, after the WebView is gone.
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

    /**
     * Bridges the page's file inputs and alerts to the activity. The openFileChooser overloads
     * override nothing; older WebView versions call these signatures by name, while
     * onShowFileChooser is the overridden entry point.
     */
    public class MyWebChromeClient extends WebChromeClient {

        /**
         * Returning true claims the request even while permission is still pending, so the stored
         * callback waits until a permission result, a dialog choice or a cancel answers it.
         */
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            //5.0及以上
            mValueCallbackAndroid5 = filePathCallback;
            Log.e("TAG", "选择拍照或是悬着本地图片");
            if (checkRights()) {
                showOptions();
            }
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile) {
            mValueCallback = uploadFile;
            Log.e("TAG", "选择拍照或是悬着本地图片");
            if (checkRights()) {
                showOptions();
            }
        }

        /**
         * The raw ValueCallback overload is stored as the single-Uri form whatever element type
         * the caller uses.
         */
        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            mValueCallback = valueCallback;
            Log.e("TAG", "选择拍照或是悬着本地图片");
            if (checkRights()) {
                showOptions();
            }
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback,
                                    String acceptType,
                                    String capture) {
            mValueCallback = valueCallback;
            Log.e("TAG", "选择拍照或是悬着本地图片");
            if (checkRights()) {
                showOptions();
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            Log.e("tag", "onJsAlert: " + message);
            if ("123".equals(message)) {
                UIUtils.showToast("发布成功");
                // finish() only schedules destruction, so AddEvent is still posted during this
                // call.
                finish();
                EventBus.getDefault().post(new AddEvent());
            }

            // confirm() runs on every path, because the page's alert() call does not return until
            // the JsResult is answered.
            result.confirm();
            return true;
        }
    }

    /**
     * Copies OkGo's stored cookies for the API base host into the WebView cookie store under url.
     * It first wipes every existing WebView cookie, so only the current session remains, and an
     * empty store leaves the WebView with no cookies. Any exception is printed and the copy stops
     * part way.
     */
    public static void syncCookie(Context context, String url) {

        List<Cookie> cookies = OkGo.getInstance().getCookieJar().getCookieStore().getCookie
                (ArtistApplication.serverUrl(HttpUrl.parse(ApiService.URL_BASE)));
        try {
            // createInstance must come before the CookieSyncManager.getInstance().sync() call
            // below, which throws if no instance was created.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();// 移除
            cookieManager.removeAllCookie();
            for (int i = 0; i < cookies.size(); i++) {
                // Cookie.toString() gives the Set-Cookie style text that setCookie parses.
                cookieManager.setCookie(url, cookies.get(i).toString());
            }
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case BitmapUtils.REQUEST_PHOTO:
                    if (intent != null) {
                        invokeUpload(intent.getData());
                    }
                    break;
                case BitmapUtils.REQUEST_CAMERA:
                    invokeUpload(Uri.fromFile(BitmapUtils.tempFile));
                    break;
            }
        } else {
            if (mValueCallback != null) {
                mValueCallback.onReceiveValue(null);
                mValueCallback = null;
            }
            if (mValueCallbackAndroid5 != null) {
                mValueCallbackAndroid5.onReceiveValue(null);
                mValueCallbackAndroid5 = null;
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Delivers one chosen Uri to whichever callback is pending, wrapping it in a one-element array
     * for the array form, and clears each one. It returns early when nothing is pending, for
     * example when a result arrives after a cancel already answered the page.
     */
    public void invokeUpload(Uri uri) {

        if (mValueCallback == null && mValueCallbackAndroid5 == null) {
            return;
        }

        try {
            if (mValueCallback != null) {
                mValueCallback.onReceiveValue(uri);
                mValueCallback = null;
            }
            if (mValueCallbackAndroid5 != null) {
                mValueCallbackAndroid5.onReceiveValue(new Uri[]{uri});
                mValueCallbackAndroid5 = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            mValueCallback.onReceiveValue(null);
            mValueCallback = null;
            mValueCallbackAndroid5.onReceiveValue(null);
            mValueCallbackAndroid5 = null;
        }

    }

    /**
     * Both storage and camera permission must be granted. If either is missing, it requests both
     * at once and returns false, so the chooser opens only later from onRequestPermissionsResult.
     */
    private boolean checkRights() {

        if (ActivityCompat.checkSelfPermission(
                getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
            return false;
        }
        return true;
    }

    /**
     * Runs when the user backs out of the choice dialog; answering with null lets the page open
     * its file input again.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            if (mValueCallback != null) {
                mValueCallback.onReceiveValue(null);
                mValueCallback = null;
            }
            if (mValueCallbackAndroid5 != null) {
                mValueCallbackAndroid5.onReceiveValue(null);
                mValueCallbackAndroid5 = null;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (WRITE_EXTERNAL_STORAGE_REQUEST_CODE == requestCode) {
            if (null != grantResults) {
                // Results are checked by position in the order checkRights requested them, storage
                // at index 0 and camera at index 1, and both must be granted.
                if (grantResults.length >= 2
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager
                        .PERMISSION_GRANTED) {
                    showOptions();
                } else {
                    Toast.makeText(this, "部分权限申请失败，无法进行下一步的操作", Toast.LENGTH_SHORT).show();
                    // 没有权限就选不了图片：回复页面的选择框，页面才能再次选择
                    if (mValueCallback != null) {
                        mValueCallback.onReceiveValue(null);
                        mValueCallback = null;
                    }
                    if (mValueCallbackAndroid5 != null) {
                        mValueCallbackAndroid5.onReceiveValue(null);
                        mValueCallbackAndroid5 = null;
                    }
                }
            }
        }

    }

    /**
     * Each choice dismisses the dialog before starting the album or camera intent. The result
     * comes back to onActivityResult as REQUEST_PHOTO or REQUEST_CAMERA.
     */
    public void showOptions() {

        final SelectChoiceDialog selectChoiceDialog = new SelectChoiceDialog(this);
        selectChoiceDialog.setOnChooseAlbumListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectChoiceDialog.dismiss();
                BitmapUtils.photo(PublishAuctionActivity.this);
            }
        });
        selectChoiceDialog.setOnTakePhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectChoiceDialog.dismiss();
                BitmapUtils.camera(PublishAuctionActivity.this);
            }
        });
        selectChoiceDialog.setOnCancelListener(new ReOnCancelListener());
        selectChoiceDialog.show();
    }

    @OnClick({R.id.publish_auction_back_button, R.id.publish_auction_title_text_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.publish_auction_back_button:
                finish();
                break;
            case R.id.publish_auction_title_text_right:
                if (!isPublishEnable) {
                    UIUtils.showToast("页面加载中，请稍等...");
                    return;
                }
                // Runs the page's vm.Submit() and feeds its return value to alert(), which
                // onJsAlert intercepts; this is how the result gets back to Java.
                mWebView.loadUrl("javascript:alert(vm.Submit())");
                break;
        }
    }

    /**
     * Configures the WebView before any load: JavaScript and DOM storage are on for the page's
     * script, and the cache is off so every load fetches fresh content.
     */
    public void setWebView() {

        WebSettings settings = mWebView.getSettings();
        String ua = settings.getUserAgentString();
        System.out.println("~~~~~~ua~~~~~~~~~~~~~~~~~~~~~~~~~~、~~~~~" + ua);


        // String.replace swaps every occurrence, so "Linux; Android 9" becomes "Linux;
        // SellerAndroid 9", which the page or server can match on.
        settings.setUserAgentString(ua.replace("Android", "SellerAndroid"));//SellerAndroid

        settings.setJavaScriptEnabled(true);

        settings.setPluginState(WebSettings.PluginState.ON);

        settings.setUseWideViewPort(false);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.supportMultipleWindows();

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setAllowFileAccess(true);

        settings.setNeedInitialFocus(true);

        settings.setBuiltInZoomControls(true);// 设置显示缩放按钮

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);// 支持自动加载图片

        settings.setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page still load some plain-HTTP subresources such
            // as images.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        settings.setDomStorageEnabled(true);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        settings.setDefaultTextEncodingName("utf-8");

    }
}
