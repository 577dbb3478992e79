// Small stand-in for OkGo 3.x (com.lzy.okgo.cookie.store.SPCookieStore), written for this
// project: the cookies of MemoryCookieStore, also kept per host in SharedPreferences, so that
// they outlive the process; they are loaded when the store is made.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SPCookieStore extends MemoryCookieStore {
    private final SharedPreferences prefs;

    public SPCookieStore(Context context) {
        prefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            HttpUrl url = new HttpUrl.Builder().scheme("http").host(e.getKey()).build();
            List<Cookie> list = new ArrayList<>();
            for (String line : String.valueOf(e.getValue()).split("\n")) {
                Cookie cookie = Cookie.parse(url, line);
                if (cookie != null) list.add(cookie);
            }
            super.saveCookie(url, list);
        }
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> newCookies) {
        super.saveCookie(url, newCookies);
        StringBuilder lines = new StringBuilder();
        for (Cookie cookie : cookies.get(url.host())) lines.append(cookie).append('\n');
        prefs.edit().putString(url.host(), lines.toString()).apply();
    }

    @Override
    public synchronized boolean removeCookie(HttpUrl url) {
        if (url != null) prefs.edit().remove(url.host()).apply();
        return super.removeCookie(url);
    }
}
