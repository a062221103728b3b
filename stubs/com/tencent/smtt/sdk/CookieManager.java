// Stand-in for Tencent X5's CookieManager: the platform CookieManager under X5's name; only the members this app calls.
package com.tencent.smtt.sdk;

public class CookieManager {
    private static CookieManager sInstance;

    public static synchronized CookieManager getInstance() {
        if (sInstance == null) {
            sInstance = new CookieManager();
        }
        return sInstance;
    }

    /**
     * Cookies go only to the platform store, whereas X5 with its core loaded keeps its own store.
     */
    private android.webkit.CookieManager platform() {
        return android.webkit.CookieManager.getInstance();
    }

    public void setAcceptCookie(boolean accept) {
        platform().setAcceptCookie(accept);
    }

    public void removeSessionCookie() {
        platform().removeSessionCookie();
    }

    public void removeAllCookie() {
        platform().removeAllCookie();
    }

    public String getCookie(String url) {
        return platform().getCookie(url);
    }

    public void setCookie(String url, String value) {
        platform().setCookie(url, value);
    }

    public void flush() {
        platform().flush();
    }
}
