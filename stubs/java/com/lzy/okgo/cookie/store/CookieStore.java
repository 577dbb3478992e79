// Small stand-in for OkGo 3.x (com.lzy.okgo.cookie.store.CookieStore), written for this project.
package com.lzy.okgo.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    void saveCookie(HttpUrl url, List<Cookie> cookies);

    /** The unexpired cookies that match the url. */
    List<Cookie> loadCookie(HttpUrl url);

    /** Drops the cookies kept for the url's host. */
    boolean removeCookie(HttpUrl url);
}
