/*
 * Chrome client for an IapWebView wrapper: it forwards page-load progress to the wrapper's
 * progress bar and reveals the hidden web view once loading finishes.
 */
package com.ixdario.fido.asmapi;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.hihonor.iap.core.ui.web.IapWebView;

public class IapWebChromeClient extends WebChromeClient {

    public IapWebView iapWebView;

    public IapWebChromeClient(IapWebView iapWebView) {
        this.iapWebView = iapWebView;
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        // The progress bar may be absent, so the update is skipped rather than dereferencing null.
        if (this.iapWebView.getProgressBar() != null) {
            this.iapWebView.getProgressBar().setWebProgress(progress);
        }
        // Acts only while the web view is INVISIBLE (4) and no error view is showing, meaning it
        // is null or GONE (8); a visible error page therefore keeps the web view hidden.
        if (this.iapWebView.getWebView() != null && this.iapWebView.getWebView().getVisibility() == 4 && (this.iapWebView.getErrorView() == null || this.iapWebView.getErrorView().getVisibility() == 8)) {
            // 100 means the page has fully loaded; any lower progress leaves the view hidden.
            if (progress == 100) {
                this.iapWebView.getWebView().setVisibility(0);
            }
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    public final void setPageListener(AbstractMarker pageListener) {
    }
}
