package com.ixdario.fido.asmapi;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * What a purchase page hears from its IapWebView's page loading; each screen overrides what it
 * needs.
 */
public interface WebViewCallback {
    /**
     * @return true when the screen took the URL, so the web view does not load it
     */
    default boolean shouldOverrideUrlLoading(String url) {
        return false;
    }

    default void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    default void onPageFinished(WebView view, String url) {
    }

    default void onReceivedError(String url, int errorCode, String description) {
    }
}
