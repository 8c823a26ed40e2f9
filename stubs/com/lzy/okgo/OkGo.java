// Stand-in for OkGo 3 (com.lzy.okgo): entry point of a small HTTP client on the served OkHttp 3.12.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private OkHttpClient client;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Sets up the default client, which keeps no cookies: the app sets its own client with a CookieJarImpl. */
    public OkGo init(Application app) {
        // This is OkHttp's default client with its 10-second timeouts, where OkGo's own init
        // builds a client with 60-second timeouts.
        client = new OkHttpClient();
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Every request made after this call goes through the given client. */
    public OkGo setOkHttpClient(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public CookieJarImpl getCookieJar() {
        return (CookieJarImpl) client.cookieJar();
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
