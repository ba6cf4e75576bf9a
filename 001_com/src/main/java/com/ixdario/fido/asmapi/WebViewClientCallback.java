package com.ixdario.fido.asmapi;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public abstract class WebViewClientCallback {

    public abstract void onPageFinished(WebView webView, String url);

    public abstract void onPageStarted(WebView webView, String url, Bitmap bitmap);

    public abstract void onReceivedError(String rspCode, int errorCode, String failingUrl);

    /**
     * webview onReceivedSslError.
     *
     * @param view the webview.
     * @param handler the error handler.
     * @param error the webview error.
     */
    public final boolean onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        return false;
    }
}
