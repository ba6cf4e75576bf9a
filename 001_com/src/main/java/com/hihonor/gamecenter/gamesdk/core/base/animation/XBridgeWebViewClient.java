package com.hihonor.gamecenter.gamesdk.core.base.animation;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient of an XWebView: once a page has finished loading, the calls to the page that
 * waited for it are sent.
 */
public class XBridgeWebViewClient extends WebViewClient {
    private final XWebView webView;

    public XBridgeWebViewClient(XWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.onPageLoaded();
    }
}
