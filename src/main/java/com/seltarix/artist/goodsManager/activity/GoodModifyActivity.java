/*
 * Shows a product-edit web page in a WebView and connects it to native features. The page is
 * loaded with the good id, the type and an encoded uid. A file input on the page is answered with
 * a camera shot or an album picture, and a tap on publish asks the page to run its submit
 * function. A pending file callback from the WebChromeClient is kept in one of two fields until
 * invokeUpload, a cancel, a permission denial or a failed activity result delivers a value and
 * clears it. Success comes back as a JavaScript alert, which closes the screen and posts a
 * ModifyEvent on the EventBus.
 */
package com.seltarix.artist.goodsManager.activity;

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
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.artist.R;
import com.seltarix.artist.auth.Commons;
import com.seltarix.artist.base.BaseActivity;
import com.seltarix.artist.dialog.SelectChoiceDialog;
import com.seltarix.artist.goodsManager.event.ModifyEvent;
import com.seltarix.artist.utils.Base64;
import com.seltarix.artist.utils.BitmapUtils;
import com.seltarix.artist.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于修改商品信息的界面
 */
public class GoodModifyActivity extends BaseActivity {

    /**
     * Request code for the combined storage-and-camera permission request made in checkRights;
     * onRequestPermissionsResult ignores results carrying any other code.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 100;

    /**
     * Assigned by GoodModifyActivity_ViewBinding and set back to null by its unbind, so it is only
     * usable between binding and unbinding; onDestroy checks it for null.
     */
    @BindView(R.id.good_modify_webview_container)
    WebView mWebView;
    /**
     * Pending callback for the single-Uri openFileChooser forms; like mValueCallbackAndroid5 it is
     * set to null as soon as a value is delivered, so the same request is not answered twice.
     */
    private ValueCallback<Uri> mValueCallback;
    /**
     * Pending callback from onShowFileChooser, which expects an array of Uris rather than a single
     * one.
     */
    private ValueCallback<Uri[]> mValueCallbackAndroid5;
    private String goodId;
    private String type;

    /**
     * Becomes true at the first onPageFinished and is never reset; until then the publish button
     * only shows a wait toast.
     */
    private boolean isPublishEnable;

    /**
     * The extra keys "goodId" and "type" must match the ones init reads back; a missing extra
     * comes back null and is concatenated into the URL as the text null.
     */
    public static void start(Context context, String goodId, String type) {
        Intent intent = new Intent(context, GoodModifyActivity.class);
        intent.putExtra("goodId", goodId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_good_modify;
    }

    @Override
    protected void init() {
        // The loading indicator stays up until onPageFinished calls hideLoading.
        showLoading();
        hideHeadView();
        goodId = getIntent().getStringExtra("goodId");
        type = getIntent().getStringExtra("type");
        // Settings, including the changed user agent, are applied before loadUrl below so the
        // first request already uses them.
        setWebView();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.e("tag", "onPageStarted: " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.e("tag", "onPageFinished: " + url);
                isPublishEnable = true;
                hideLoading();
            }
        });

        // Both clients are installed before loading, so the first page's finish event and any
        // early file chooser request reach this activity.
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // Commons.getUid() is parsed with Integer.parseInt, so a non-numeric uid throws
        // NumberFormatException here. The int is multiplied by the double constant, turned into
        // its decimal string and Base64-encoded. For uid "2" the string before encoding is
        // "6.2831852".
        mWebView.loadUrl("https://m.shop.example/dist/product/editProduct?id=" + goodId + "&type=" + type + "&uid=" + Base64.encode(("" + Integer.parseInt(Commons.getUid()) * 3.1415926).getBytes()));
    }

    @Override
    public void onDestroy() {
        // The view is detached from its parent before destroy(), because a WebView should not be
        // destroyed while still attached.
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
        // super.onDestroy() runs last, after the WebView is released.
        super.onDestroy();
    }

    /**
     * Sends page file inputs to the native picker and intercepts alerts. Every chooser entry point
     * stores its callback and shows the picker only when the permissions are already held.
     * Otherwise checkRights starts a permission request and onRequestPermissionsResult continues
     * from there.
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            mValueCallbackAndroid5 = filePathCallback;
            Log.e("TAG", "选择拍照或是悬着本地图片");
            if (checkRights()) {
                showOptions();
            }
            // Returning true takes ownership of filePathCallback. One of the paths in this class
            // must call onReceiveValue on it, even with null, before the page can open a chooser
            // again.
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mValueCallback = valueCallback;
            Log.e("TAG", "选择拍照或是悬着本地图片");
            if (checkRights()) {
                showOptions();
            }
        }

        /**
         * Raw ValueCallback type; it is stored into the Uri-typed field without a check.
         */
        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            mValueCallback = valueCallback;
            Log.e("TAG", "选择拍照或是悬着本地图片");
            if (checkRights()) {
                showOptions();
            }
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            mValueCallback = valueCallback;
            Log.e("TAG", "选择拍照或是悬着本地图片");
            if (checkRights()) {
                showOptions();
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Log.e("tag", "onJsAlert: " + message);
            // The publish button runs alert(vm.Submit()), so the alert text is whatever the page's
            // Submit returned. Only the exact string "123" is treated as success; any other text
            // is just logged and dismissed.
            if ("123".equals(message)) {
                UIUtils.showToast("发布成功");
                // finish() only schedules the close, so the event posted next is still sent while
                // this activity is alive.
                finish();
                EventBus.getDefault().post(new ModifyEvent());
            }
            // confirm() releases the page's blocked alert call, and returning true suppresses the
            // WebView's own dialog.
            result.confirm();
            return true;
        }
    }

    @OnClick({R.id.good_modify_back_button, R.id.good_modify_title_text_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.good_modify_back_button:
                finish();
                break;
            case R.id.good_modify_title_text_right:
                // Publishing is refused until the first page load has finished.
                if (!isPublishEnable) {
                    UIUtils.showToast("页面加载中，请稍等...");
                    return;
                }
                // Runs vm.Submit() inside the page and passes its result to alert, which is caught
                // by onJsAlert above.
                mWebView.loadUrl("javascript:alert(vm.Submit())");
                break;
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only camera and album results are handled; an OK result with another request code leaves
        // any pending callback untouched.
        if (resultCode == RESULT_OK) {//返回成功
            switch (requestCode) {
                case BitmapUtils.REQUEST_CAMERA:
                    // The camera result is read from BitmapUtils.tempFile, not from the returned
                    // Intent.
                    invokeUpload(Uri.fromFile(BitmapUtils.tempFile));
                    break;
                case BitmapUtils.REQUEST_PHOTO:  //相册获取
                    if (data != null) {
                        invokeUpload(data.getData());
                    }
                    break;
            }
        } else {
            // A cancelled or failed pick still answers the page with null, so its file input is
            // released.
            if (mValueCallback != null) {
                mValueCallback.onReceiveValue(null);
                mValueCallback = null;
            }
            if (mValueCallbackAndroid5 != null) {
                mValueCallbackAndroid5.onReceiveValue(null);
                mValueCallbackAndroid5 = null;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Delivers a picked Uri to whichever callback is pending, as a single Uri or as a one-element
     * array, and clears it. With neither pending it does nothing.
     */
    public void invokeUpload(Uri uri) {
        if (mValueCallback == null && mValueCallbackAndroid5 == null)
            return;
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

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults == null) {
                return;
            }
            // Entries follow the request order in checkRights: index 0 is storage and index 1 is
            // camera.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // After a grant the album picker opens directly; the album/camera choice dialog is
                // not shown on this path.
                BitmapUtils.photo(this);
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

    /**
     * Offers album or camera. Both buttons dismiss the dialog before starting the picker, and
     * their results are expected in onActivityResult.
     */
    public void showOptions() {
        final SelectChoiceDialog selectChoiceDialog = new SelectChoiceDialog(GoodModifyActivity.this);
        selectChoiceDialog.setOnChooseAlbumListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectChoiceDialog.dismiss();
                BitmapUtils.photo(GoodModifyActivity.this);
            }
        });
        selectChoiceDialog.setOnTakePhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectChoiceDialog.dismiss();
                BitmapUtils.camera(GoodModifyActivity.this);
            }
        });
        // Backing out of the dialog must still resolve the pending callback, which
        // ReOnCancelListener does.
        selectChoiceDialog.setOnCancelListener(new ReOnCancelListener());
        selectChoiceDialog.show();
    }

    /**
     * Sends null to whichever file callback is pending, so after a cancel the page can open its
     * chooser again.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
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

    /**
     * 判断下权限
     */
    private boolean checkRights() {
        // Both storage and camera are required. If either is missing, both are requested together,
        // and false tells the caller to wait for onRequestPermissionsResult.
        int permissionCheck1 = ActivityCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionCheck2 = ActivityCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.CAMERA);

        if (permissionCheck1 != PackageManager.PERMISSION_GRANTED
                || permissionCheck2 != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA},
                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
            return false;
        } else {
            return true;
        }
    }

    public void setWebView() {

        WebSettings webSettings = mWebView.getSettings();
        // Every occurrence of "Android" in the default user agent becomes "SellerAndroid", so
        // "Linux; Android 9;" turns into "Linux; SellerAndroid 9;".
        String ua = webSettings.getUserAgentString();
        System.out.println("~~~~~~ua~~~~~~~~~~~~~~~~~~~~~~~~~~、~~~~~" + ua);
        webSettings.setUserAgentString(ua.replace("Android", "SellerAndroid"));
        // JavaScript is needed for the vm.Submit() call and for the alert that signals success.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 适应屏幕
        webSettings.supportMultipleWindows();

        // 设置WebView缓存（不使用缓存）
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置可访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);

        /** 设置支持缩放 */
        webSettings.setBuiltInZoomControls(true);

        /** 设置弹出的窗口 */
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        /** 设置缩放占满 */
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setBlockNetworkImage(false);

        /** 允许加载混合内容 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // 设置可以保存数据
        webSettings.setSavePassword(true);
        // 为JavaScript开启本地DOM storage
        webSettings.setDomStorageEnabled(true);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);

        webSettings.setDefaultTextEncodingName("utf-8");
    }
}
