/*
 * Acts as the WebView client for a web sign-in page and reports each outcome to a
 * WebViewClientCallback instead of letting the page navigate on its own. On every navigation it
 * checks the network and parses the URL with HnIDCloudServiceUtils.parseUrl. A URL carrying a
 * "code" is reported as success. One with an error is reported as an invalid-ST or server failure,
 * and an unparsable one as a server failure. The inner WebViewMonitor arms a single 15-second
 * timer when a page starts and cancels it when the page finishes. If the timer fires while the
 * page is still loading, it reports a timeout. mIsCallBack is shared between the two classes: once
 * a code has been delivered, the monitor no longer reports a timeout.
 */
package com.hihonor.cloudservice.hnid.api.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.model.http.opengw.ping.PingTask;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.ssl.WebViewSSLCheck;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import java.util.Timer;
import java.util.TimerTask;

@NBSInstrumented
public class HnIDWebViewClient extends NBSWebViewClient {
    private static final String TAG = "HnIDWebViewClient";

    /**
     * Value of the "error" URL parameter that routes to onWebViewClientSTInvalid with code 5
     * instead of the generic server-failure path.
     */
    private static final String INVALD_ST = "1202";

    /**
     * Delay in milliseconds before the monitor checks load progress; 15000 is 15 seconds.
     */
    private static final int WEBVIEW_HTTP_TIMEOUT = 15000;

    private static final String KEY_ERROR = "error";

    private static final String KEY_SUB_ERROR = "sub_error";

    private final Context mContext;

    private final WebViewMonitor mMoniter;

    private WebViewClientCallback mwebViewClientCallback = null;

    /**
     * Set to true once an authorization code has been delivered. WebViewMonitor reads it on the
     * main thread so a later deadline does not also report a timeout.
     */
    private boolean mIsCallBack = false;

    private String mTransID;

    private String mAppID;

    private String mPackageName;

    public HnIDWebViewClient(Context paramContext, WebViewClientCallback webViewClientCallback, String transID,
                             String appID, String packageName) {
        mContext = paramContext;
        // Each client owns its own monitor, so timer state is never shared between clients.
        mMoniter = new WebViewMonitor();
        mwebViewClientCallback = webViewClientCallback;
        mTransID = transID;
        mAppID = appID;
        mPackageName = packageName;
    }

    private boolean isCodeRspURL(Bundle paramBundle) {
        // A parsed URL counts as a code response only when its Bundle holds a non-empty "code"; a
        // null Bundle or an empty value yields false.
        return paramBundle != null && !TextUtils.isEmpty(paramBundle.getString("code", null));
    }

    @Override
    public void onPageFinished(WebView webview, String pageUrl) {
        LogX.i(TAG, "onPageFinished:", true);
        super.onPageFinished(webview, pageUrl);
        // Cancelling here means a load that completes before the deadline never reports a timeout.
        mMoniter.onPageFinished(webview);
    }

    @Override
    public void onPageStarted(WebView webview, String pageUrl, Bitmap bitmap) {
        LogX.i(TAG, "enter onPageStarted:", true);
        if (webview == null) {
            return;
        }
        if (!BaseUtil.networkIsAvaiable(mContext)) {
            // Reports code -1 and stops the load, but the checks below still run for this call.
            mwebViewClientCallback.onWebViewClientNoNet(-1, "no network");
            webview.stopLoading();
        }
        // Only a URL that begins with "cloudservice" (index 0) is stopped; one that merely
        // contains it elsewhere is not.
        if (pageUrl.indexOf("cloudservice") == 0) {
            webview.stopLoading();
        }

        // Only start the load monitor when the view has a real URL

        String viewUrl = webview.getUrl();
        // A view URL equal to the literal text "null", in any case, is treated as absent, so the
        // super call and the timer are both skipped.
        if (!TextUtils.isEmpty(viewUrl) && !viewUrl.equalsIgnoreCase("null")) {
            LogX.i(TAG, "viewUrl not null  onPageStarted:", true);
            super.onPageStarted(webview, pageUrl, bitmap);
            mMoniter.onPageStart(webview);
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, android.webkit.SslErrorHandler sslErrorHandler,
                                   android.net.http.SslError sslError) {
        LogX.i(TAG, "onReceivedSslError and not test version", true);
        // Uses the application-wide context. Without it the connection is cancelled; with it
        // WebViewSSLCheck decides whether to proceed or cancel.
        Context context = ApplicationContext.getInstance().getContext();
        if (null == context) {
            sslErrorHandler.cancel();
        } else {
            WebViewSSLCheck.checkServerCertificateNew(sslErrorHandler, sslError, context);
        }
        // Reached in both branches, so any SSL error reports code 2 to the callback.
        mwebViewClientCallback.onWebViewClientSerSSlTimeout(2, "onReceivedSslError");
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webview, String pageUrl) {
        // Every resource request is passed to the callback before the favicon filter below runs.
        mwebViewClientCallback.shouldInterceptRequest(webview, pageUrl);
        if (pageUrl.endsWith("/favicon.ico")) {
            // Favicon requests get an empty text/plain response with null data, so they are never
            // fetched from the network.
            return new WebResourceResponse("text/plain", "UTF-8", null);
        }
        return super.shouldInterceptRequest(webview, pageUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String pageUrl) {
        LogX.i(TAG, "shouldOverrideUrlLoading:", true);
        LogX.i(TAG, "shouldOverrideUrl:" + pageUrl, false);
        // 确认网络是否可用
        if (!BaseUtil.networkIsAvaiable(mContext)) {
            mwebViewClientCallback.onWebViewClientNoNet(-1, "no network");
            // Returning true stops the WebView from loading the URL while offline.
            return true;
        }

        // The URL's parameters come back as a Bundle; a null result takes the parse-failure branch
        // at the end.
        Bundle bd = HnIDCloudServiceUtils.parseUrl(pageUrl);
        if (bd != null) {
            if (isCodeRspURL(bd)) {
                Message msg = new Message();
                msg.setData(bd);
                // Set before the callback so that a timeout check already queued on the main
                // thread finds the flag and stays silent.
                mIsCallBack = true;
                mwebViewClientCallback.onWebViewClientGetCodeSucc(0, "result ok", bd);

            } else {
                String error = bd.getString(KEY_ERROR, "");
                String subError = bd.getString(KEY_SUB_ERROR, "");
                LogX.i(TAG, "error:" + error + ",subError:" + subError, false);

                // For example, error "1202" reports code 5. Any other value, including a missing
                // error (defaulting to ""), reports code 3 and sends analytics event 2009.
                if (error.equals(INVALD_ST)) {
                    mwebViewClientCallback.onWebViewClientSTInvalid(5,
                            "INVALD_ST");
                } else {
                    mwebViewClientCallback.onWebViewClientSerFailed(3,
                            "MSG_SERVER_FAILED");
                    HiAnalyticsUtil.getInstance().report(2009, -1,
                            "WebAuth server failed.error:" + error + ",subError:"
                            + subError + " " + "transID:" + mTransID,
                            "ClientId:" + mAppID + ", PackageName:" + mPackageName);
                }
            }
        } else {
            LogX.e(TAG, "parse url failed.", true);
            mwebViewClientCallback.onWebViewClientSerFailed(3,
                    "bd == null MSG_SERVER_FAILED");
            // Parse failures are sent as ping report 2005, while parsed server errors use event
            // 2009 above.
            PingTask.getInstance().addPingReport(2005, -1,
                    "WebAuth failed. transID:" + mTransID,
                    "ClientId:" + mAppID + ", PackageName:" + mPackageName);
        }
        // Every path returns true, so the WebView never navigates by itself; the callback alone
        // carries the outcome.
        return true;
    }

    /**
     * Holds one pending load-deadline check at a time and uses the outer client's callback and
     * mIsCallBack to decide whether to report a timeout.
     */
    public class WebViewMonitor {

        private static final String TAG = "WebViewMonitor";

        /**
         * Null when no check is pending; replaced on every page start.
         */
        Timer loadTimer = null;

        /**
         * Runs on the main thread from the posted Runnable. It drops the timer, then reports
         * timeout code 1 unless a code was already delivered; any Throwable is only logged.
         */
        private void waitLoadTimeOutProcess() {
            try {
                cancel();
                if (!mIsCallBack) {
                    LogX.e(TAG, "timeout, sendMessage", true);
                    mwebViewClientCallback.onWebViewClientTimeOut(1, "timeout");
                }
            } catch (Throwable th) {
                LogX.e(TAG, th.getClass().getSimpleName(), true);
            }
        }

        public void cancel() {
            LogX.i(TAG, "cancel", true);
            if (loadTimer != null) {
                loadTimer.cancel();
                // cancel followed by purge drops the scheduled task; setting the field to null
                // makes repeated calls no-ops.
                loadTimer.purge();
                loadTimer = null;
            }
        }

        public void onPageFinished(WebView webview) {
            LogX.i(TAG, "onPageFinished", true);
            cancel();
        }

        public void onPageStart(final WebView webView) {
            LogX.i(TAG, "onPageStart", true);
            try {
                // Cancelling first means a restarted load replaces the earlier deadline rather
                // than adding a second check.
                cancel();
                loadTimer = new Timer();
                TimerTask loadTask = new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the Timer's background thread, so the WebView check is
                        // posted to the main looper, where WebView calls must run.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                            @Override
                            public void run() {
                                NBSRunnableInstrumentation.preRunMethod(this);
                                // Progress 100 means the page is fully loaded. A value such as 80
                                // at the deadline counts as still loading and triggers the timeout
                                // path.
                                if (webView.getProgress() < 100) {
                                    LogX.i(TAG, "timeout...........", true);
                                    waitLoadTimeOutProcess();
                                }
                                NBSRunnableInstrumentation.sufRunMethod(this);
                            }
                        });
                    }
                };
                // Single check after WEBVIEW_HTTP_TIMEOUT ms, unless cancel() stops it
                // first.
                loadTimer.schedule(loadTask, WEBVIEW_HTTP_TIMEOUT);
            } catch (Exception e) {
                LogX.e(TAG, e.getClass().getSimpleName(), true);
                // If scheduling fails, the timer is discarded so no check stays pending.
                cancel();
            }
        }
    }

}
