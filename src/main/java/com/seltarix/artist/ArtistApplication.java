/*
 * Sets up the application's shared networking once at start-up and can send all traffic to one
 * other server. onCreate builds a single OkHttp client that keeps cookies in preferences and hands
 * it to OkGo. If the artist.server property is set, an interceptor on that client rewrites each
 * request through serverUrl. Glide is then pointed at the same client so image loads are rewritten
 * too. The parsed origin is a static field that onCreate writes once and serverUrl reads on every
 * call.
 */
package com.seltarix.artist;

import android.app.Application;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.seltarix.artist.utils.UIUtils;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ArtistApplication extends Application {
    /**
     * Null unless onCreate parsed a server value; while it is null, serverUrl returns URLs
     * unchanged.
     */
    private static HttpUrl origin;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other set-up so that later code reading UIUtils.mContext gets the
        // application context, not an activity that may be destroyed.
        UIUtils.mContext = getApplicationContext();
        OkHttpClient.Builder builder = new OkHttpClient.Builder().cookieJar(new CookieJarImpl(new SPCookieStore(this)));
        // The one setting: system property artist.server (e.g. http://127.0.0.1:8090) sends every
        // request to that origin, path and query kept (Glide's image loads too, through OkGo's client);
        // unset, the hosts the code names are used.
        final String server = System.getProperty("artist.server");
        if (!TextUtils.isEmpty(server)) {
            // HttpUrl.parse returns null for a value it cannot parse. The interceptor is still
            // added, but serverUrl then leaves every URL as it is.
            origin = HttpUrl.parse(server);
            builder.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    return chain.proceed(request.newBuilder().url(serverUrl(request.url())).build());
                }
            });
        }
        OkGo.getInstance().init(this).setOkHttpClient(builder.build());
        if (!TextUtils.isEmpty(server)) {
            // Registered only after OkGo has its client, so Glide uses the same client, with the
            // interceptor and cookie jar, instead of its own.
            Glide.get(this).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(OkGo.getInstance().getOkHttpClient()));
        }
    }

    /** Where a request to url goes: under the setting, its origin with url's path and query. */
    public static HttpUrl serverUrl(HttpUrl url) {
        return origin == null ? url : url.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build();
    }
}
