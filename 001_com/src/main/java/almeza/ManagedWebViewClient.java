/*
 * Relays page lifecycle events and load errors from a WebView to a WebViewCallback, each after the
 * base class has run and a log line is written. SSL errors are never let through: the handler is
 * cancelled and the callback is not told. URL loading is decided by prefix and path-segment
 * checks, and only URLs that pass them trigger onNavigateBack.
 */
package almeza;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;



@NBSInstrumented
public final class ManagedWebViewClient extends NBSWebViewClient {

    public final WebViewCallback listener;

    public ManagedWebViewClient(WebViewCallback webViewCallback) {
        Intrinsics.checkNotNullParameter(webViewCallback, "webViewManageListener");
        this.listener = webViewCallback;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        // These checks throw if the view or url is null, before super or the listener runs.
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        super.onPageFinished(webView, url);
        HosLogger.instance.logDebug("onPageFinished----");
        this.listener.onPageFinished(webView, url);
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        HosLogger.instance.logInfo("onPageStarted----");
        this.listener.onPageStarted();
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        HosLogger.instance.logWarning("onReceivedError----");
        this.listener.onReceivedError(webResourceRequest, webResourceError);
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        HosLogger.instance.logWarning("onReceivedHttpError----");
        this.listener.onReceivedHttpError(webResourceResponse);
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(sslErrorHandler, "handler");
        Intrinsics.checkNotNullParameter(sslError, "error");
        HosLogger.instance.logDebug("onReceivedSslError----");
        // Cancelling stops the load. super is not called and proceed is never used, so pages with
        // certificate errors do not load.
        sslErrorHandler.cancel();
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // A null request becomes the text "null" here, which passes the checks below and is
        // treated as an ordinary URL.
        String url = String.valueOf(webResourceRequest == null ? null : webResourceRequest.getUrl());
        String message = StringBuilderFactory.create("shouldOverrideUrlLoading----url = ").append(webResourceRequest == null ? null : webResourceRequest.getUrl()).toString();
        HosLogger.instance.logInfo(message);
        if (webView != null) {
            // Focus is requested for every URL, including those that are then blocked.
            webView.requestFocus();
        }
        // Returning true tells the WebView not to load the URL itself, so any file: URL is
        // refused.
        if (StringsKt.startsWith(url, "file:", false)) {
            return true;
        }
        // URLs containing ./ or ../ are also refused. Every other URL notifies the listener and
        // returns false, so the WebView loads it normally.
        if (!StringsKt.contains(url, "./", false) && !StringsKt.contains(url, "../", false)) {
            this.listener.onNavigateBack();
            return false;
        }
        return true;
    }
}
