/*
 * Shows the user agreement: init sets the screen title and loads a bundled HTML page into the
 * bound WebView.
 */
package com.seltarix.artist.regist;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import butterknife.BindView;

import com.seltarix.artist.R;
import com.seltarix.artist.base.BaseActivity;

public class ProtocolActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_protocol;
    }

    /**
     * Opened from the agreement text on the login screen; it takes no extras.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,ProtocolActivity.class));
    }

    @Override
    protected void init() {
        setModuleTitle("用户协议");
        mWebView.loadUrl("file:///android_asset/protocol.html");
    }
}
