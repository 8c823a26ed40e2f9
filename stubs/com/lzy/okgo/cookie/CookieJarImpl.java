// Stand-in for OkGo 3's cookie jar (com.lzy.okgo.cookie): keeps the cookies the server sets in memory and sends them back.
package com.lzy.okgo.cookie;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieJarImpl implements CookieJar {
    private final MemoryCookieStore store = new MemoryCookieStore();

    public MemoryCookieStore getCookieStore() {
        return store;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        store.save(cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return store.getCookie(url);
    }

    public static class MemoryCookieStore {
        private final List<Cookie> cookies = new ArrayList<>();

        synchronized void save(List<Cookie> list) {
            for (Cookie c : list) {
                for (Iterator<Cookie> it = cookies.iterator(); it.hasNext(); ) {
                    Cookie old = it.next();
                    if (old.name().equals(c.name()) && old.domain().equals(c.domain()) && old.path().equals(c.path())) {
                        it.remove();
                    }
                }
                if (c.expiresAt() > System.currentTimeMillis()) {
                    cookies.add(c);
                }
            }
        }

        /** The stored, unexpired cookies that apply to the url. */
        public synchronized List<Cookie> getCookie(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            for (Cookie c : cookies) {
                if (c.expiresAt() > System.currentTimeMillis() && c.matches(url)) {
                    result.add(c);
                }
            }
            return result;
        }
    }
}
