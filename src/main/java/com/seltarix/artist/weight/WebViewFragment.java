/*
 * Creates a fresh JavaScript-enabled WebView each time the view is created and exposes it to the
 * host. getWebView returns null before onCreateView has run.
 */
package com.seltarix.artist.weight;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Fragment whose whole view is one WebView; pages and links open inside it. The host loads the
 * URL through getWebView once the fragment's view exists.
 */
public class WebViewFragment extends Fragment {
    private WebView mWebView;

    public WebViewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = new WebView(getActivity());
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient makes link navigation load inside this WebView rather than
        // being handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
        return mWebView;
    }

    public WebView getWebView() {
        return mWebView;
    }
}
