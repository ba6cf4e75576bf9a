package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.hihonor.iap.core.ui.web.IapWebView;
import com.hihonor.iap.core.utils.WebUtil;
import com.hihonor.iap.framework.utils.IapDeepLinkUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * IapWebViewClient web view client.
 */
@NBSInstrumented
public class IapWebViewClient extends NBSWebViewClient {
    private static final String CLASS_NAME = "IapWebViewClient";

    private static final int ASSETS_PREFIX = 22;

    public WebViewClientCallback listener;

    public final WeakReference<Activity> activityRef;

    public final IapWebView webView;

    public IapWebViewClient(Activity activity, IapWebView webView) {
        this.activityRef = new WeakReference<>(activity);
        this.webView = webView;
    }

    public final void setListener(WebViewClientCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        Activity activity = activityRef.get();
        // The progress bar is touched only when the activity is still alive and not finishing and
        // the network is reported as disconnected; the listener is notified in every case.
        if (activity != null && !activity.isFinishing() && !WebUtil.isNetworkConnected()
            && this.webView != null && this.webView.getProgressBar() != null) {
            this.webView.getProgressBar().c();
        }
        if (listener != null) {
            listener.onPageFinished(webView, url);
        }

        super.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        if (listener != null) {
            listener.onPageStarted(webView, s, bitmap);
        }
        super.onPageStarted(webView, s, bitmap);
    }

    @Override
    public void onReceivedError(WebView webView, int errCode, String desc, String failUrl) {
        IapLogUtils.printlnDebug(CLASS_NAME, "errCode = " + errCode + " desc = " + desc + " failUrl = " + failUrl);
        super.onReceivedError(webView, errCode, desc, failUrl);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // A callback that returns true is taken to have dealt with the error itself. With no
        // callback, or a false return, the load is cancelled, and the base implementation is never
        // called.
        if (listener == null || !listener.onReceivedSslError(webView, sslErrorHandler, sslError)) {
            sslErrorHandler.cancel();
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
        IapLogUtils.printlnError(CLASS_NAME, "onRenderProcessGone");
        // Returns true, reporting the crash as handled, only for the view that this client's
        // IapWebView wraps; any other view gets false.
        return webView == this.webView.getWebView();
    }

    @Override
    public void onScaleChanged(WebView webView, float oldScale, float newScale) {
        super.onScaleChanged(webView, oldScale, newScale);
        float scale = newScale - oldScale;
        float limit = 7.0f;
        // Only a jump of more than 7 resets the initial scale, to oldScale/newScale as a
        // percentage. For example, going from 1.0 to 9.0 is a difference of 8, which gives
        // setInitialScale((int) 11.1), that is 11.
        if (scale > limit) {
            float rate = 100.0f;
            webView.setInitialScale((int) ((oldScale / newScale) * rate));
        }
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        InputStream in = null;
        String uri = request.getUrl().toString();
        IapLogUtils.printlnDebug(CLASS_NAME, "shouldInterceptRequest url = " + uri);
        if (uri.startsWith("file:///android_asset/")) {
            uri = uri.substring(ASSETS_PREFIX);
            try {
                // The default type for assets without a listed extension. Every asset response is
                // labelled utf-8.
                String mime = "text/html";
                if (uri.endsWith(".css")) {
                    mime = "text/css";
                } else if (uri.endsWith(".js")) {
                    mime = "application/x-javascript";
                } else if (uri.endsWith(".jpg") || uri.endsWith(".gif") || uri.endsWith(".png") || uri.endsWith(".jpeg")) {
                    mime = "image/*";
                }
                in = view.getContext().getAssets().open(uri);
                return new WebResourceResponse(mime, "utf-8", in);
            } catch (IOException e) {
                IapLogUtils.printlnError(CLASS_NAME, "shouldInterceptRequest Error:" + e);
            }
        }
        // Reached for URLs that are not assets and for assets that fail to open, so the default
        // handling loads them.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Routes the request-based overload into the string overload, so both API paths make the
        // same deep link decision.
        return shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return IapDeepLinkUtils.deeplinkOpen(activityRef.get(), url);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError errorResponse) {
        super.onReceivedError(webView, request, errorResponse);
        IapLogUtils.printlnInfo(CLASS_NAME, "onReceivedError = " + errorResponse.getErrorCode());
        // Only main-frame failures reach the listener and the error view; failed sub-resources are
        // only logged.
        if (request.isForMainFrame()) {
            String url = request.getUrl().toString();
            int errCode = errorResponse.getErrorCode();
            if (listener != null) {
                listener.onReceivedError(url, errCode, errorResponse.getDescription().toString());
            }
            IapLogUtils.printlnInfo(CLASS_NAME, "onReceivedError = " + errorResponse.getDescription());
            if (this.webView != null) {
                this.webView.showErrorView();
            }
        }
    }
}
