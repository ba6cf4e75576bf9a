/*
 * Contract that decides whether a URL is interceptable and injects script into a WebView.
 */
package com.ixdario.fido.asmapi;

import android.webkit.WebView;

public interface WebUrlHandler {
    boolean isInterceptable(String url);
    void injectScript(WebView mWebView, String url);
}
