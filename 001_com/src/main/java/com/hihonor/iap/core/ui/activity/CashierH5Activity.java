/*
 * Hosts an order's cashier web page in a web view and turns the page's navigation into steps of
 * the pay flow. initData reads the order and caller extras from the intent and builds the web view
 * once, with the iapCore JavaScript interface and webViewCallback attached. It loads the page only
 * if isSafeUrl accepts the URL. When the page navigates to a pay result URL, the callback records
 * the error code and opens PayResultActivity, whose result either reloads the page or is passed
 * back to this activity's caller. Answers to the page's environment query that arrive before the
 * page has finished loading wait in tempJsResult and are replayed in onPageFinished.
 */
package com.hihonor.iap.core.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.hihonor.iap.core.card.IPSRspBean;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.ixdario.fido.asmapi.IapUtils;
import com.ixdario.fido.asmapi.Logger;
import com.ixdario.fido.asmapi.LoginService;
import com.ixdario.fido.asmapi.UserInfo2;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.WebViewCallback;
import com.hihonor.iap.core.ui.web.IapWebView;
import com.hihonor.iap.core.ui.web.NestedScrollWebView;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.utils.UiUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

import org.json.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class CashierH5Activity extends BaseWebActivity {
    /**
     * Shared by every instance and looked up once, when the class is loaded.
     */
    public static final Logger LOG = ServiceLocator.getDefault().getOrNull(Logger.class);

    /**
     * Set to the wall-clock time in initData and passed with every milestone report, so each
     * report can measure the time since the container opened; it stays -1 until then.
     */
    public long startTime = -1L;

    /**
     * The cashier page this container opens ("message_body_data"), and the order and calling app it pays for.
     */
    public String payFirstUrl;
    /**
     * The request header bundle from the intent, passed unchanged to the result screen as
     * h5_header_bundle.
     */
    public Bundle header;
    public String tradeNo;
    public String traceId;
    public String sdkVersion;
    public String cpPKG;
    public String cpVersion;
    public String couponRiskParams;

    /**
     * 0: the pay page of an order (the only scene this container opens).
     */
    public int mType = -1;

    /**
     * What the back key does: 0 or 1 opens the result screen, 2 leaves it to the default handling.
     */
    public int exitActivityStatus = 0;

    /**
     * The error code of the last pay-result URL, handed to the result screen.
     */
    public String mPayErrorCode;

    /**
     * Set to clear the page history once the next page has finished.
     */
    public boolean cleanHistory = false;

    /**
     * Whether the cashier page has loaded; the page's queries answered before that wait in tempJsResult.
     */
    public volatile boolean ipsUrlLoadSuccess = false;
    public final List<String> tempJsResult = new ArrayList<>();
    /**
     * Each report flag makes its milestone fire at most once per activity instance, even when
     * reloadPayUrl loads the cashier page again; load success is limited the same way by
     * ipsUrlLoadSuccess.
     */
    public final WebViewCallback webViewCallback = new WebViewCallback() {
        public boolean errorReported = false;
        public boolean pageStartReported = false;

        @Override
        public boolean shouldOverrideUrlLoading(String url) {
            // A URL that matches the pay result pattern ends the page flow: the navigation is
            // cancelled by returning true, and the result screen opens instead.
            boolean isPayUrl = ConfigUtil.checkUrlReg(url, "pay", "/result");
            LOG.d("CashierH5Activity", "rcv " + url + " isPayUrl = " + isPayUrl);
            if (isPayUrl) {
                mType = 0;

                Uri uri = Uri.parse(url);
                if (uri != null) {
                    try {
                        // If reading the query fails, mPayErrorCode keeps the value it had before.
                        mPayErrorCode = uri.getQueryParameter("error_code");
                    } catch (Exception e) {
                        LOG.e("CashierH5Activity", "isOpenThirdApp Exception : " + e.getMessage());
                    }
                }
                LOG.i("CashierH5Activity", "payErrorCode = " + mPayErrorCode);
                openPayResultActivity(url);
                // From now on, Back falls through to the default handling instead of opening the
                // result screen again.
                exitActivityStatus = 2;
                return true;
            } else {
                Uri parseUrl = Uri.parse(url);
                String protocol = parseUrl.getScheme();
                // An https link ending in that package file name is handed to the system as a view
                // intent in a new task rather than loaded in the page; the navigation is consumed
                // even when startActivity throws.
                if (TextUtils.equals(protocol, "https") && url.endsWith("alipay_wap_dc.apk")) {
                    Context context = CashierH5Activity.this;
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        LOG.e("CashierH5Activity", "startActivity Exception:" + e.getMessage());
                    }
                    return true;
                }
            }
            // Any other URL is left to the web view to load.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LOG.d("CashierH5Activity", "onPageFinished url = " + url);

            if (cleanHistory) {
                // The flag is reset before the history is cleared, so only the next finished page
                // triggers the clearing.
                cleanHistory = false;
                view.clearHistory();
            }
            // Only the first finish of the cashier page's own URL counts. The flag is set before
            // the replay, so later calls to dispatchEnvResult deliver their answers directly
            // instead of queueing them.
            if (!ipsUrlLoadSuccess && checkUpData(url)) {
                reportUpPayEvent("iap_cashier_stat_report_ips_url_loaded_success", 0, startTime);
                ipsUrlLoadSuccess = true;
                LOG.i("CashierH5Activity", "ips Url Load Success");
                if (!tempJsResult.isEmpty()) {
                    // Queued answers go out in the order the page asked for them and are removed
                    // as they are sent, so the list ends up empty.
                    Iterator<String> iterator = tempJsResult.iterator();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        iapEnvQueryResult(next);
                        iterator.remove();
                    }
                }
            }
            // The loading indicator is hidden whenever any page finishes, not only the cashier
            // page.
            dismissLoading();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LOG.d("CashierH5Activity", "onPageStarted url = " + url);
            // Started, finished and failed events are reported only for the exact cashier URL (see
            // checkUpData), so other pages the web view loads are not counted.
            if (!pageStartReported && checkUpData(url)) {
                reportUpPayEvent("iap_cashier_stat_report_load_ips_url", 0, startTime);
                pageStartReported = true;
            }
        }

        @Override
        public void onReceivedError(String url, int errorCode, String description) {
            LOG.d("CashierH5Activity", "onReceivedError url = " + url + " errorCode = " + errorCode + " desc = " + description);
            if (!errorReported && checkUpData(url)) {
                // The web error code becomes the result code of the reported event.
                reportUpPayEvent("iap_cashier_stat_report_ips_url_loaded_failed", errorCode, startTime);
                errorReported = true;
            }
        }
    };


    @Override
    public void dealIntent(Intent inIntent) {
        // Screenshots are blocked before the null check, so the window is protected even when the
        // activity closes straight away.
        UiUtil.setActivityBanScreenShot(this);
        if (inIntent == null) {
            finish();
            return;
        }
        initData(inIntent);
    }

    /**
     * If this runs again, the existing web view is reused, its history is cleared and the order
     * fields are overwritten with the new intent's extras.
     */
    public final void initData(Intent intent) {
        showLoading(false);
        // Nothing is loaded into an activity that is already finishing.
        if (isFinishing()) {
            LOG.e("CashierH5Activity", "show iap web view but activity finishing");
            return;
        }

        startTime = System.currentTimeMillis();

        // The web view is built only once. Layout params of -1, -1 mean MATCH_PARENT in both
        // directions, and the page reaches the native side under the name iapCore.
        if (mIapWebView == null) {
            NestedScrollWebView webView = new NestedScrollWebView(this);
            IapWebView.Builder builder = IapWebView.with(this);
            builder.setWebView(webView);
            builder.attachTo(mWebViewContainer, new ViewGroup.LayoutParams(-1, -1));
            builder.setBackgroundColor(ContextCompat.getColor(this, android.R.color.black));
            builder.addJavascriptInterface("iapCore", new IpsInterface());
            builder.setWebClientCallback(webViewCallback);

            mIapWebView = builder.build();
        }
        if (mIapWebView.getWebView() != null) {
            mIapWebView.getWebView().clearHistory();
        }
        try {
            mType = 0;
            if (intent == null) {
                LOG.i("CashierH5Activity", "intent by token is null");
                // Reported with code 2; the open_container event below is still reported after
                // this.
                reportUpPayEvent("iap_cashier_stat_report_intent_token_invaild", 2, startTime);
                finish();
            } else {
                tradeNo = intent.getStringExtra("tradeNo");
                header = intent.getBundleExtra("header");
                traceId = intent.getStringExtra("traceId");
                payFirstUrl = intent.getStringExtra("message_body_data");
                sdkVersion = intent.getStringExtra("sdk_version");
                cpPKG = intent.getStringExtra("cp_pkg_name");
                cpVersion = intent.getStringExtra("cp_version");
                couponRiskParams = intent.getStringExtra("CouponRiskParams");

                LOG.d("CashierH5Activity", "tradeNo = " + tradeNo + " header "+ header.toString() + " traceId = " + traceId +
                        " payFirstUrl = " + payFirstUrl);

                // A URL that fails the domain check is not loaded and the container's visibility
                // is left unchanged, but the loading indicator is still dismissed.
                if (isSafeUrl(payFirstUrl)) {
                    mWebViewContainer.setVisibility(View.VISIBLE);
                    // When the wrapper is itself a View, the load goes through the instrumentation
                    // hook so that it is measured; otherwise the URL is loaded directly.
                    if (!((Object) mIapWebView instanceof View)) {
                        mIapWebView.loadUrl(payFirstUrl);
                    } else {
                        NBSWebLoadInstrument.loadUrl((View) (Object) mIapWebView, payFirstUrl);
                    }
                }
                exitActivityStatus = 0;
                dismissLoading();
            }
            reportUpPayEvent("iap_cashier_stat_report_open_container", 0, startTime);
        } catch (Exception e) {
            LOG.e("CashierH5Activity", "Exception = " + e.getMessage());
            // Any exception while reading the extras is reported with code 4, which keeps it apart
            // from code 2 for a null intent.
            reportUpPayEvent("iap_cashier_stat_report_intent_token_invaild", 4, startTime);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        LOG.i("CashierH5Activity", "onActivityResult requestCode = " + requestCode);
        // Any exception while handling the result is logged, and the activity stays as it is.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // 10006 is the result screen's request code: it either asks for a
            // reload or its data is passed on to this activity's caller. 10004 always reloads.
            if (resultCode == RESULT_OK) {
                if (requestCode == 10006) {
                    boolean isReload = data.getBooleanExtra("h5_cashier_need_reload", false);
                    if (isReload) {
                        reloadPayUrl();
                    } else {
                        setResult(RESULT_OK, data);
                        finish();
                    }
                } else if (requestCode == 10004) {
                    reloadPayUrl();
                }
            }
        } catch (Exception e) {
            LOG.e("CashierH5Activity", "onActivityResult Exception : " + e.getMessage());
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the measured time covers the
        // whole creation.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web view wrapper gets the key first; the container decides only if the wrapper does
        // not consume it.
        if (mIapWebView != null && mIapWebView.handleKeyEvent(keyCode, event)) {
            return true;
        }

        // In the pay scene with status 0 or 1, Back opens the result screen with an empty URL, and
        // any other key returns false. With status 2 the default handling applies, and any other
        // status returns false for every key.
        if (mType == 0) {
            if (exitActivityStatus == 0 || exitActivityStatus == 1) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    openPayResultActivity("");
                    return true;
                }
            } else if (exitActivityStatus == 2) {
                return super.onKeyDown(keyCode, event);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Only network URLs whose host is exactly one of these domains may be loaded
    public final boolean isSafeUrl(String url) {
        String[] safeDomains = {"cloud-service.example", "service.example", "regional-service.example"};
        // URLUtil.isNetworkUrl accepts only http and https URLs, so null, empty, file and
        // javascript URLs are rejected here.
        boolean isValidUrl = URLUtil.isNetworkUrl(url);
        if (!isValidUrl) {
            return false;
        }

        try {
            // The host must match one entry exactly and case-sensitively, so a subdomain such as
            // pay.service.example is rejected. A URL that URI cannot parse, or one with a null
            // host, throws inside the try and returns false through the catch.
            URI uri = new URI(url);
            String host = uri.getHost();

            for (int i = 0; i < safeDomains.length; i++) {
                if (host.equals(safeDomains[i])) {
                    return true;
                }
            }
        } catch (Exception e) {
            LOG.e("CashierH5Activity", "check url safe err : " + e.getMessage());
        }

        return false;
    }

    /**
     * Whether a page event concerns this container's cashier page (the pay scene's own URL), so that its load
     * milestones are reported.
     */
    public final boolean checkUpData(String url) {
        // The match is on the exact string, so the same page reached with a different query or
        // fragment is not counted.
        return mType == 0 && !TextUtils.isEmpty(url) && url.equals(payFirstUrl) && !TextUtils.isEmpty(tradeNo);
    }

    /**
     * Reports a load milestone of the cashier page with its result code and the time since the container opened.
     */
    public final void reportUpPayEvent(String eventId, int code, long startTime) {
        HiAnayticsUtils.reportH5EventFromSdk(eventId, code, startTime);
    }

    /**
     * Hands an answer of the page's iapCore query to the page.
     */
    public final void iapEnvQueryResult(String result) {
        // JSONObject.quote turns the JSON into a JavaScript string literal, so its quotes and line
        // breaks stay inside the argument. evaluateJavascript must run on the UI thread, which is
        // why callers reach this method through runOnUiThread or the page-finished callback.
        if (mIapWebView != null && mIapWebView.getWebView() != null) {
            mIapWebView.getWebView().evaluateJavascript("getIAPBridgeData(" + JSONObject.quote(result) + ")",
                value -> LOG.d("CashierH5Activity", "js onReceiveValue " + value));
        }
    }

    /**
     * Answers the page's query now when it has loaded, else once it has (onPageFinished replays tempJsResult).
     */
    public final void dispatchEnvResult(String result) {
        // JavaScript interface methods are called on a background thread, so both the check and
        // the queueing move to the UI thread; that way they cannot interleave with the drain in
        // onPageFinished.
        runOnUiThread(() -> {
            if (ipsUrlLoadSuccess) {
                iapEnvQueryResult(result);
            } else {
                tempJsResult.add(result);
            }
        });
    }

    /**
     * The cashier page's "iapCore" interface: the environment query that the page makes before it pays (the
     * calling app's fingerprint, the service country, the core's version and the account's access token; code 1 and
     * 80005 without an account).
     */
    public class IpsInterface {
        @JavascriptInterface
        public void iapEnvQuery() {
            IPSRspBean<Map<String, String>> answer = new IPSRspBean<>();
            Map<String, String> env = new HashMap<>();
            // The fingerprint is computed on every call but sent only when an account is signed
            // in, because the no-account branch never sets the data.
            env.put("idFingerprint", IapUtils.getSignatureHash(getPackageName()));
            LoginService loginService = ServiceLocator.getDefault().getOrNull(LoginService.class);
            UserInfo2 userInfo = loginService == null ? null : loginService.getUserInfo();
            if (userInfo == null) {
                answer.setCode(1);
                answer.setErrMsg(String.valueOf(80005));
                dispatchEnvResult(JsonUtil.toJson(answer));
                return;
            }
            // A missing env or context service puts null into the map instead of failing the
            // query.
            IAPEnv iapEnv = ServiceLocator.getDefault().getOrNull(IAPEnv.class);
            IAPContext iapContext = ServiceLocator.getDefault().getOrNull(IAPContext.class);
            env.put("region", iapEnv == null ? null : iapEnv.getSerCountry());
            env.put("coreVersionCode", iapContext == null ? null : iapContext.coreVersionCode());
            env.put("accessToken", userInfo.getAccessToken());
            answer.setCode(0);
            answer.setData(env);
            dispatchEnvResult(JsonUtil.toJson(answer));
        }
    }

    /**
     * Passes the last error code, the order number and the header bundle to the result screen.
     * mUrl is the pay result URL, or empty when the screen is opened by Back. The answer comes
     * back to onActivityResult under request code 10006.
     */
    public final void openPayResultActivity(String mUrl) {
        Intent resultIntent = new Intent(this, PayResultActivity.class);
        resultIntent.putExtra("pay_scene_from_h5", true);
        resultIntent.putExtra("result_type", 0);
        resultIntent.putExtra("result_info", mPayErrorCode);
        resultIntent.putExtra("tradeNo", tradeNo);
        resultIntent.putExtra("mUrl", mUrl);
        resultIntent.putExtra("h5_header_bundle", header);
        startActivityForResult(resultIntent, 10006);
    }

    /**
     * Returns the container to its starting state: status 0 makes Back open the result screen
     * again, and the same cashier URL is reloaded under the same domain check as in initData.
     */
    public void reloadPayUrl() {
        mWebViewContainer.setVisibility(View.VISIBLE);
        exitActivityStatus = 0;
        dismissLoading();
        if (isSafeUrl(payFirstUrl)) {
            if (!((Object) mIapWebView instanceof View)) {
                mIapWebView.loadUrl(payFirstUrl);
            } else {
                NBSWebLoadInstrument.loadUrl((View) (Object) mIapWebView, payFirstUrl);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch and lifecycle override here only wraps the superclass call in performance
        // instrumentation hooks.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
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
