/*
 * Shows a web checkout page, then polls a backend until the purchase outcome is known.
 * handleIntent builds the layout and the PayResultHandler, then runs the service check. If the
 * status is supported, handleServiceResponse swaps a one-time token for a cached launch intent,
 * copies its extras into fields and loads the page URL when isSafeUrl accepts it. A navigation to
 * a pay-result URL, or back on the page, calls startCheckLoop, which hides the web view and posts
 * MESSAGE_CHECK. The handler then fetches headers, queries the pay result and re-posts through
 * checkLoop while the purchase is unpaid, ending in showResult or showFailure. loopActive,
 * loopCount and pageState are the state these paths share.
 */
package com.hihonor.iap.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.hihonor.iap.core.R;
import com.hihonor.iap.core.api.bean.ObtainPayResultRep;
import com.hihonor.iap.core.api.bean.SupportIapServiceResponse;
import com.hihonor.iap.core.widget.web.NestedScrollWebView;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.sdk.bean.PurchaseProductInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.FragmentTransaction2;
import unnamed.ObtainPayResultCallback;
import unnamed.WebContainer;
import unnamed.HeaderCallback;
import unnamed.ActivityStyler;
import unnamed.HeaderFetcher;
import com.ixdario.fido.asmapi.IapLogger;
import unnamed.PayUtils;
import unnamed.TokenIntentCache;
import unnamed.ColorCompat;
import unnamed.AppConfig;
import unnamed.PayWebViewClient;
import unnamed.PayResultFragment;
import unnamed.HttpApiManager;

/**
 * Activity that holds the web checkout and the polling for the pay result; the lifecycle overrides
 * at the end only wrap the super calls with tracing hooks.
 */
@NBSInstrumented
public class PayActivity extends BaseWebActivity {
    /**
     * Flag passed to showFailure on polling and network errors; handleServiceResponse passes 3
     * instead when the service status is rejected.
     */
    public static final int DEFAULT_FLAG = 0;
    private static final String TAG = "PayActivity";

    /**
     * Drives the result polling on the looper it is given. It holds the activity only weakly, so
     * queued or delayed messages do not keep a destroyed activity alive, and messages that arrive
     * after it is cleared are dropped.
     */
    public static class PayResultHandler extends Handler {
        /**
         * Asks for one header fetch and pay-result query; the same what value is reused for every
         * delayed retry.
         */
        private static final int MESSAGE_CHECK = 291;
        /**
         * Ends polling and shows a failure page; msg.obj is either the error text or an Integer
         * header error code.
         */
        private static final int MESSAGE_ERR = 307;
        public WeakReference<PayActivity> activityRef;

        /**
         * handleIntent builds this on the main looper, so handleMessage and every delayed retry
         * run on the UI thread.
         */
        public PayResultHandler(@NonNull Looper looper, PayActivity activity) {
            super(looper);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PayActivity activity = activityRef.get();
            if (activity != null) {
                // One check round: fetch request headers first, then query the pay result with
                // them; each callback path ends in checkLoop or showResult.
                if (msg.what == MESSAGE_CHECK) {
                    HeaderCallback callback = new HeaderCallback() {
                        @Override
                        public void onSuccess(Bundle bundle) {
                            IapLogger.info(TAG, "obtainPayResult getHeader onSuccess", true);
                            // The trade number is read from currentUrl, which
                            // handleServiceResponse fills from the token intent's "tradeNo" extra.
                            String tradeNo = activity.currentUrl;
                            HashMap<String, String> obtainPayResultRequest = new HashMap<>();
                            obtainPayResultRequest.put("tradeNo", tradeNo);
                            Map<String, String> header = PayUtils.bundleToMap(bundle);
                            HttpApiManager.instance.obtainPayResult(
                                    header,
                                    obtainPayResultRequest,
                                    new ObtainPayResultCallback() {
                                        public void onPayResultSuccess(
                                                final ObtainPayResultRep obj) {
                                            IapLogger.info(
                                                    TAG, "obtainPayResult onSuccess", true);
                                            // The activity may be gone by the time the network
                                            // answer arrives; in that case the result is logged
                                            // and ignored.
                                            if (activityRef.get() == null) {
                                                IapLogger.info(TAG, "activity null", true);
                                                return;
                                            }
                                            Activity context = activityRef.get();
                                            // Result handling touches views and the handler, so it
                                            // is moved onto the UI thread.
                                            context.runOnUiThread(
                                                    () -> handlePayResult(obj, activity));
                                        }

                                        public void onPayResultApiError(final String msg) {
                                            IapLogger.error(TAG, "obtainPayResult onApiError",
                                                    true);
                                            if (activityRef.get() == null) {
                                                IapLogger.info(TAG, "activity null", true);
                                                return;
                                            }
                                            Activity context = activityRef.get();
                                            context.runOnUiThread(
                                                    () -> handleError(activity, msg));
                                        }

                                        @Override
                                        public void onHttpError(int code, final String msg) {
                                            IapLogger.error(TAG, "obtainPayResult onHttpError",
                                                    true);
                                            if (activityRef.get() == null) {
                                                IapLogger.info(TAG, "activity null!", true);
                                                return;
                                            }
                                            Activity context = activityRef.get();
                                            context.runOnUiThread(
                                                    () -> handleHttpFailure(activity, msg));
                                        }

                                        // The generic success path casts the payload, so any
                                        // object other than ObtainPayResultRep would throw
                                        // ClassCastException here.
                                        @Override
                                        public void onSuccess(String requestId, Object object) {
                                            onPayResultSuccess((ObtainPayResultRep) object);
                                        }

                                        @Override
                                        public void onApiError(String requestId, int code,
                                                final String msg, Object object) {
                                            String traceId = (String) object;
                                            onPayResultApiError(msg);
                                        }

                                        // Parses the purchase JSON inside the response to read its
                                        // state. The response object is attached to the next check
                                        // message, so that checkLoop can still show the last known
                                        // result when the retry limit is reached.
                                        private void handlePayResult(ObtainPayResultRep obj,
                                                PayActivity activity) {
                                            int purchaseState = JsonUtil.parse(
                                                            obj.getPurchaseProductInfo(),
                                                            PurchaseProductInfo.class)
                                                    .getPurchaseState();
                                            Message msg =
                                                    PayResultHandler.this.obtainMessage();
                                            msg.what = MESSAGE_CHECK;
                                            msg.obj = obj;
                                            // Re-arms the loop, so that checkLoop takes the retry
                                            // branch even after an earlier error had cleared
                                            // loopActive.
                                            PayActivity.setLoopActive(activity, true);
                                            // 4: purchase not paid yet, keep polling
                                            if (purchaseState == 4) {
                                                IapLogger.info(TAG, "purchaseState is unpaid",
                                                        true);
                                                checkLoop(PayResultHandler.this, activity, msg);
                                            } else {
                                                // openUrl holds the error code that showResult
                                                // passes on to the result fragment as "error_code".
                                                activity.openUrl = obj.getIpsErrorCode();
                                                IapLogger.info(TAG,
                                                        "mPayErrorCode: " + activity.openUrl, true);
                                                PayActivity.showResult(activity, obj);
                                                // Drops any check still queued, so that no further
                                                // query runs after the result is shown.
                                                PayResultHandler.this.removeCallbacksAndMessages(
                                                        null);
                                            }
                                        }

                                        // Clearing loopActive first makes checkLoop skip the retry
                                        // branch: it re-tags the message as MESSAGE_ERR and sends
                                        // it at once, so the network_err text is shown without
                                        // delay.
                                        private void handleError(PayActivity activity,
                                                String msg) {
                                            PayActivity.setLoopActive(activity, false);
                                            Message err = PayResultHandler.this.obtainMessage();
                                            err.what = MESSAGE_ERR;
                                            IapLogger.warn(TAG, msg);
                                            err.obj = activity.getString(R.string.network_err);
                                            checkLoop(PayResultHandler.this, activity, err);
                                        }

                                        // Same path as an API error: loopActive is cleared, so
                                        // checkLoop sends the network_err message immediately
                                        // instead of retrying.
                                        private void handleHttpFailure(PayActivity activity,
                                                String msg) {
                                            PayActivity.setLoopActive(activity, false);
                                            Message err = PayResultHandler.this.obtainMessage();
                                            err.what = MESSAGE_ERR;
                                            IapLogger.warn(TAG, msg);
                                            err.obj = activity.getString(R.string.network_err);
                                            checkLoop(PayResultHandler.this, activity, err);
                                        }
                                    });
                        }

                        @Override
                        public void onFailure(final int code) {
                            IapLogger.error(TAG, "getHeader fail " + code, true);
                            if (activityRef.get() == null) {
                                IapLogger.info(TAG, "activity null", true);
                                return;
                            }
                            Activity context = activityRef.get();
                            context.runOnUiThread(
                                    () -> handleHeaderFailure(activity, code));
                        }

                        private void handleHeaderFailure(PayActivity activity, int code) {
                            PayActivity.setLoopActive(activity, false);
                            Message errMsg = PayResultHandler.this.obtainMessage();
                            errMsg.what = MESSAGE_ERR;
                            // obj is an Integer, so the MESSAGE_ERR branch does not show this
                            // code; it falls back to the network_err string.
                            errMsg.obj = code;
                            checkLoop(PayResultHandler.this, activity, errMsg);
                        }
                    };

                    // The header bundle saved from the token intent in handleServiceResponse is
                    // the input for the header request; polling depends on that having run first.
                    HeaderFetcher.fetch(
                            activity,
                            activity.extras,
                            false,
                            callback);
                } else if (msg.what == MESSAGE_ERR) {
                    IapLogger.error(TAG, "handle err flag", true);
                    // Only String payloads are shown as they are. For example, an Integer code 5
                    // from a header failure still displays the generic network_err text.
                    String errMsg = msg.obj instanceof String
                            ? (String) msg.obj
                            : activity.getString(R.string.network_err);
                    activity.showFailure(PayActivity.DEFAULT_FLAG, errMsg);
                    // Clears all pending checks, so that a delayed retry cannot replace the
                    // failure page.
                    PayResultHandler.this.removeCallbacksAndMessages(null);
                } else {
                    IapLogger.error(TAG, "handleMessage error others", true);
                }
            }
        }

        /**
         * Re-sends the message every 2 seconds, at most 15 times, while the loop is active;
         * afterwards shows the result, or reports an error once the loop was stopped.
         */
        public static void checkLoop(
                PayResultHandler handler, PayActivity activity, Message msg) {
            // Retry trace: startCheckLoop posts the first check without counting it, and each
            // unpaid answer raises loopCount from 0 up to 15 with a 2 s delay. The query therefore
            // runs at most 16 times, and the 16th unpaid answer reaches the else branch. loopCount
            // is not reset anywhere in this class.
            if (activity.loopActive) {
                int count = activity.loopCount;
                if (count < 15) {
                    activity.loopCount = count + 1;
                    handler.sendMessageDelayed(msg, 2000L);
                    IapLogger.info(TAG,
                            "checkLoop loopCount: " + activity.loopCount, true);
                } else {
                    // At the limit, polling stops, and the last response, if there was one, is
                    // shown as the result even though it is still unpaid.
                    PayActivity.setLoopActive(activity, false);
                    Object obj = msg.obj;
                    if (obj instanceof ObtainPayResultRep) {
                        ObtainPayResultRep result = (ObtainPayResultRep) obj;
                        activity.openUrl = result.getIpsErrorCode();
                        activity.hideLoading();
                        // pageState 2 lets onKeyDown hand the back key to the default handling on
                        // the result page.
                        activity.pageState = 2;
                        PayActivity.showResult(activity, result);
                    } else {
                        // A message without a response object leads to a result page with no
                        // "result_info" argument and no JSON extra.
                        PayActivity.showResult(activity, null);
                    }
                    handler.removeCallbacksAndMessages(null);
                }
            } else {
                // Reached only when loopActive was cleared by an error path; the message is turned
                // into an error and sent with no delay.
                IapLogger.error(TAG, "checkLoop is exit loop", true);
                msg.what = PayResultHandler.MESSAGE_ERR;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Created in handleIntent; onDestroy and startCheckLoop use it, so they depend on handleIntent
     * having run with a non-null intent.
     */
    public PayResultHandler handler;

    /**
     * Volatile because it is written from several callback paths; the UI-thread handlers read it
     * in checkLoop.
     */
    public volatile boolean loopActive = true;

    /**
     * Last pay-result URL seen by the web client; it is handed to the result fragment as "mUrl".
     */
    public String mUrl = "";
    public int loopCount = 0;

    /**
     * Start time for every reportLoadTime call; it stays -1 until handleServiceResponse sets it.
     */
    public long startTime = -1L;
    /**
     * Web client that reports load timing for target URLs, flushes queued URLs after the first
     * successful load, and turns a pay-result navigation into polling.
     */
    public final PayWebViewClient webViewClient = new PayWebViewClient() {
        // These flags make the failure and start reports fire at most once for the lifetime of
        // this client instance.
        private boolean loadFailedReported = false;
        private boolean loadStartReported = false;

        @Override
        public void onPageFinished(WebView view, String url) {
            // History is cleared only after the page has finished, so that the old entries are
            // really gone from the back stack.
            if (PayActivity.this.needClearHistory) {
                PayActivity.this.needClearHistory = false;
                view.clearHistory();
            }
            // The first finished load of a target URL marks the page as loaded and dispatches
            // every URL queued before that, removing each as it is sent.
            if (!pageLoaded && isTargetUrl(url)) {
                PayActivity.this.reportLoadTime(
                        "iap_cashier_stat_report_ips_url_loaded_success", 0, startTime);
                pageLoaded = true;
                IapLogger.info(TAG, "ips Url Load Success", true);
                if (!pendingUrls.isEmpty()) {
                    Iterator<String> iterator = pendingUrls.iterator();
                    while (iterator.hasNext()) {
                        String item = iterator.next();
                        dispatchUrl(item);
                        iterator.remove();
                    }
                }
            }
            // The loading overlay is hidden after every finished page, target or not.
            PayActivity.this.hideLoading();
        }

        @Override
        public void onReceivedError(String url, int errorCode, String description) {
            if (!loadFailedReported && isTargetUrl(url)) {
                PayActivity.this.reportLoadTime(
                        "iap_cashier_stat_report_ips_url_loaded_failed", errorCode, startTime);
                loadFailedReported = true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(String url) {
            // A pay-result URL ends the web step: the URL and its error_code query parameter are
            // recorded, and polling starts.
            boolean isPayResultUrl = PayUtils.isPayResultUrl(url, "pay", "/result");
            IapLogger.info(TAG, "rcv " + url, true);
            if (isPayResultUrl) {
                PayActivity.this.mUrl = url;
                PayActivity.this.scenario = 0;
                Uri uri = Uri.parse(url);
                PayActivity.this.openUrl = uri.getQueryParameter("error_code");
                IapLogger.info(TAG, "ips payResult Url Load Success", true);
                startCheckLoop();
                // Returning false lets the WebView still load the result URL while polling runs
                // behind the loading overlay.
                return false;
            } else {
                Uri u = Uri.parse(url);
                String scheme = u.getScheme();
                // Among https URLs, only one exact APK file name is diverted; every other https
                // URL, and every other scheme, stays in the WebView.
                if (TextUtils.equals(scheme, "https")) {
                    if (url.endsWith("alipay_wap_dc.apk")) {
                        int i = DEFAULT_FLAG;
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            intent.setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            // The APK link is opened by an external app through ACTION_VIEW; if no
                            // app can start it, the error is only logged, and true is still
                            // returned so the WebView does not load it.
                            PayActivity.this.startActivity(intent);
                        } catch (Exception e) {
                            IapLogger.error(TAG,
                                    "startActivity Exception: " + e.getMessage(),
                                    true);
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Reports the start of the first target URL load once, measured from startTime.
            if (!loadStartReported && isTargetUrl(url)) {
                PayActivity.this.reportLoadTime(
                        "iap_cashier_stat_report_load_ips_url", 0, startTime);
                loadStartReported = true;
            }
        }
    };

    /**
     * Shows the result page. The activity result is set to RESULT_OK with the response JSON under
     * "message_body_data", if there is a response. A PayResultFragment then gets result_type 0,
     * the optional response, the last result URL and openUrl as its error_code, and goes into the
     * transaction for flMain with the tag "result".
     */
    public static void showResult(PayActivity activity, ObtainPayResultRep info) {
        activity.showErrorState();
        Intent intent = new Intent();
        if (info != null) {
            String result = PayUtils.toJson(info);
            intent.putExtra("message_body_data", result);
        }
        activity.setResult(BaseWebActivity.RESULT_OK, intent);
        FragmentTransaction2 transaction =
                activity.getSupportFragmentManager().m();
        int frameLayoutId = R.id.flMain;
        String lastUrl = activity.mUrl;
        String errorCode = activity.openUrl;
        Fragment payResultFragment = new PayResultFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("result_type", 0);
        if (info != null) {
            arguments.putSerializable("result_info", info);
        }
        arguments.putString("mUrl", lastUrl);
        arguments.putString("error_code", errorCode);
        payResultFragment.setArguments(arguments);
        transaction.r(frameLayoutId, payResultFragment, "result");
        transaction.i();
    }

    /**
     * Returns the value it sets, so callers can use it inline; it writes the volatile flag.
     */
    public static boolean setLoopActive(PayActivity activity, boolean active) {
        activity.loopActive = active;
        return active;
    }

    /**
     * start check loop
     */
    public final void startCheckLoop() {
        // pageState 1 makes onKeyDown swallow back while polling, and hiding the web container
        // leaves only the loading view visible.
        IapLogger.info(TAG, "checkLoop()", true);
        pageState = 1;
        showLoadingOnUiThread(false, R.string.loading);
        webContainer.setVisibility(View.GONE);
        // The first check is sent at once and not counted; checkLoop counts only the retries.
        Message msg = Message.obtain();
        msg.what = PayResultHandler.MESSAGE_CHECK;
        handler.sendMessage(msg);
    }

    /**
     * check url Safe
     *
     * @param url String
     * @return boolean
     */
    public final boolean isSafeUrl(String url) {
        // Accepts only http or https URLs whose host equals an allowed domain or ends with "."
        // plus that domain.
        String[] allowedDomainArray = {
                "storecloud.example",
                "store.example",
                "store-ru.example"
        };
        if (!URLUtil.isNetworkUrl(url)) {
            return false;
        }
        try {
            // Extract the HOST portion of the url
            URI websiteUrl = new URI(url);
            String rawUrl = websiteUrl.getHost();
            for (String allowedDomain : allowedDomainArray) {
                // For example, "pay.store.example" passes through the suffix test, while
                // "mystore.example" fails, because the dot is required.
                if (rawUrl.equals(allowedDomain) || rawUrl.endsWith("." + allowedDomain)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // A parse error, or a URL without a host (a null host throws on equals), counts as
            // unsafe.
            IapLogger.warn(TAG, "check url safe err : " + e.getMessage());
            return false;
        }
        return false;
    }

    public void checkIapService(Intent originalIntent) {
        // The answer arrives through the lambda, which passes the launch intent on to
        // handleServiceResponse.
        AppConfig.instance.iapService.checkSupportIapService(response ->
                handleServiceResponse(originalIntent, response), true);
    }

    public final void handleServiceResponse(Intent originalIntent,
            SupportIapServiceResponse response) {
        IapLogger.info(TAG,
                "checkSupportIapService serviceStatus: " + response.getServiceStatus(), true);
        // Any status other than 1 shows the payment-intercept hint with flag 3 and never builds
        // the web view.
        if (response.getServiceStatus() != 1) {
            showFailure(3, getString(R.string.iap_payment_intercept_hint));
            return;
        }
        // No web view is built for an activity that is already finishing.
        if (isFinishing()) {
            IapLogger.info(TAG, "show iap web view but activity finishing", true);
            return;
        }
        startTime = System.currentTimeMillis();
        // The WebContainer is built only once: a black background, the "iapCore" JS bridge and the
        // shared webViewClient are attached when it is first created.
        if (webController == null) {
            NestedScrollWebView webView = new NestedScrollWebView(this);
            WebContainer.Builder builder = new WebContainer.Builder(this);
            builder.webView = webView;
            ViewGroup container = this.webContainer;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            builder.parent = container;
            builder.layoutParams = params;
            builder.webBackgroundColor = builder.backgroundColor = ColorCompat.c(
                    PayActivity.this, android.R.color.black);
            builder.cacheMode = 3;
            builder.addJavascriptInterface("iapCore", new IapJsBridge());
            builder.webViewClient = webViewClient;
            webController = new WebContainer(builder);
        }
        WebView currentWebView = webController.webView;
        if (currentWebView != null) {
            // Clears the back history, so that back navigation cannot return to an earlier page.
            currentWebView.clearHistory();
        }
        try {
            // The launch bundle must carry a token. A missing bundle, an empty token, a cache miss
            // and any exception each end in finish(); the last three report code 1, 2 and 4
            // respectively.
            Bundle ResultData = originalIntent.getBundleExtra("message_body_data");
            if (ResultData != null) {
                String token = ResultData.getString("token", "");
                if (TextUtils.isEmpty(token)) {
                    reportLoadTime(
                            "iap_cashier_stat_report_intent_token_invaild",
                            1, startTime);
                    IapLogger.info(TAG, "token is null", true);
                    finish();
                } else {
                    scenario = 0;
                    Intent intentByToken = TokenIntentCache.get(token);
                    if (intentByToken == null) {
                        IapLogger.info(TAG, "intentByToken is null", true);
                        reportLoadTime(
                                "iap_cashier_stat_report_intent_token_invaild",
                                2, startTime);
                        finish();
                    } else {
                        // The token is removed after lookup, so each cached intent can be used
                        // only once.
                        TokenIntentCache.remove(token);
                        // The token intent's extras fill the shared fields. currentUrl carries the
                        // trade number used by polling, and extras carries the header bundle used
                        // by HeaderFetcher.
                        currentUrl = intentByToken.getStringExtra("tradeNo");
                        extras = intentByToken.getBundleExtra("header");
                        initialUrl = intentByToken.getStringExtra("traceId");
                        expectedUrl =
                                intentByToken.getStringExtra("message_body_data");
                        merchantId =
                                intentByToken.getStringExtra("sdk_version");
                        appId =
                                intentByToken.getStringExtra("cp_pkg_name");
                        serviceId =
                                intentByToken.getStringExtra("cp_version");

                        // A URL outside the allowed domains is not loaded, but the web container
                        // is still shown and loading is hidden.
                        if (isSafeUrl(expectedUrl)) {
                            webController.loadUrl(expectedUrl);
                        }
                        webContainer.setVisibility(View.VISIBLE);
                        mainContainer.setVisibility(View.GONE);
                        pageState = 0;
                        hideLoading();
                    }
                }
                // This report runs whenever the bundle exists, including after finish() on the
                // empty-token and cache-miss paths.
                reportLoadTime("iap_cashier_stat_report_open_container",
                        0, startTime);
            } else {
                finish();
            }
        } catch (Exception e) {
            IapLogger.error(TAG, e.getLocalizedMessage(), true);
            reportLoadTime("iap_cashier_stat_report_intent_token_invaild",
                    4, startTime);
            finish();
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // The layout must be set before the containers are looked up, and the handler must exist
        // before the service check, because the callbacks that follow use it.
        PayActivity.this.setContentView(R.layout.activity_pay);
        ActivityStyler.apply(this);
        mainContainer = findViewById(R.id.flMain);
        webContainer = findViewById(R.id.flWeb);
        handler = new PayResultHandler(getMainLooper(), this);
        showLoadingOnUiThread(false, R.string.loading);
        checkIapService(intent);
    }

    @Override
    public void onDestroy() {
        // Drops queued and delayed checks, so that none of them runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web container gets the key first; only keys it does not consume reach the pageState
        // logic.
        if (webController != null) {
            if (webController.handleKeyDown(keyCode)) {
                return true;
            }
        }
        // In scenario 0, back on the page (state 0) starts polling, back while polling (state 1)
        // is swallowed, and the result page (state 2) uses the default behaviour; any other key in
        // states 0 and 1 returns false.
        if (scenario == 0) {
            if (pageState == 0) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    startCheckLoop();
                    return true;
                }
            } else if (pageState == 1) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
            } else if (pageState == 2) {
                return super.onKeyDown(keyCode, event);
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Lifecycle overrides from here on only surround the super calls with tracing start and
        // end hooks.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
