// Stand-in for OkGo 3's persistent cookie store (com.lzy.okgo.cookie.store.SPCookieStore): keeps the
// cookies the server sets in the app's SharedPreferences, so they outlive the process.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SPCookieStore {
    private final SharedPreferences prefs;

    public SPCookieStore(Context context) {
        prefs = context.getSharedPreferences("cookie_store", Context.MODE_PRIVATE);
    }

    /** Each cookie replaces the stored one of its domain, path and name; an expired one only removes it. */
    public synchronized void saveCookie(List<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie c : cookies) {
            String key = c.domain() + c.path() + " " + c.name();
            if (c.expiresAt() > System.currentTimeMillis()) {
                editor.putString(key, c.toString());
            } else {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /** The stored, unexpired cookies that apply to the url. */
    public synchronized List<Cookie> getCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            String domain = e.getKey().substring(0, e.getKey().indexOf('/'));
            Cookie c = Cookie.parse(new HttpUrl.Builder().scheme("http").host(domain).build(), (String) e.getValue());
            if (c != null && c.expiresAt() > System.currentTimeMillis() && c.matches(url)) {
                result.add(c);
            }
        }
        return result;
    }
}
