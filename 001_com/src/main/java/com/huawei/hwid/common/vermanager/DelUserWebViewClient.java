/*
 * Steers navigation inside an embedded WebView: mail, phone, app-scheme and browser-bound links
 * leave the WebView through an intent, and the privacy-center URL closes the hosting activity with
 * result -1. Any other URL loads in place. OOBE mode, set by DataAnalyseUtil or by a constructor
 * status of 1, blocks every outside launch; after each finished page it also updates BaseUtil's
 * intercept state, which can then make every click be swallowed. On API level 19 and below, loaded
 * resources on one legal domain are also opened outside. SSL errors go to WebViewSslErrorHandler,
 * and each finished page is passed to the CenterUserCallback.
 */
package com.huawei.hwid.common.vermanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.log.LogX;

import security.android.common.ssl.webview.check.WebViewSslErrorHandler;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class DelUserWebViewClient extends WebViewClient {
    public static final String TAG = "ReleaseDelUserCallback";
    public Activity mActivity = null;
    public CenterUserCallback mCallback = null;
    /**
     * Lowercase path fragments, matched as substrings of a resource path in
     * containsConsumerLegalUrls.
     */
    public String[] consumerLegalUrls = new String[]{"legal/privacy-policy/", "legal/privacy-questions/"};
    /**
     * Only the value 1 turns on OOBE mode here; the default -1 leaves the decision to
     * DataAnalyseUtil.
     */
    public int mOobeStatus = -1;

    public DelUserWebViewClient(Activity activity, int oobeStatus, CenterUserCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
        this.mOobeStatus = oobeStatus;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        LogX.i(TAG, "onReceivedSslError and not test version", true);
        Context context = ApplicationContext.getInstance().getContext();
        // Without an application context the error cannot be handed to the checking handler, so
        // the load is cancelled rather than allowed to go on.
        if (context == null) {
            handler.cancel();
        } else {
            WebViewSslErrorHandler.handleSslError(handler, error, context);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null or empty URL is consumed, so the WebView loads nothing.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        // In OOBE mode, once the intercept state set in onPageFinished is on, every click is
        // swallowed before any other check.
        if (isOOBE() && BaseUtil.getInterceptClickUrlOOBEState()) {
            return true;
        }
        // The mailto and tel checks ignore case by lowercasing first, but the app scheme and the
        // fixed https prefix must match exactly.
        if (url.toLowerCase(Locale.getDefault()).startsWith("mailto:") || url.toLowerCase(Locale.getDefault()).startsWith("tel:") || url.startsWith("hihonorid://com.hihonor.id") || BaseUtil.needOpenInBrowser(url) || url.startsWith("https://cloud.example")) {
            if (isOOBE()) {
                return true;
            }
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. The app-scheme link goes through
            // startActivityForResult, and a new task would stop its result from coming back to
            // this activity, so the flag is left off there.
            if (!url.startsWith("hihonorid://com.hihonor.id")) {
                intent.addFlags(268435456);
            }
            try {
                if (!url.startsWith("hihonorid://com.hihonor.id")) {
                    this.mActivity.startActivity(intent);
                } else {
                    // Pinning the package limits the app-scheme intent to a single target, and its
                    // result returns with request code 1006.
                    intent.setPackage(HwAccountConstants.HWID_APPID);
                    this.mActivity.startActivityForResult(intent, 1006);
                }
            } catch (Exception e) {
                // A missing handler or any other launch failure is only logged, and the URL is
                // still consumed by the return below.
                LogX.e(TAG, "there is no useable browser " + e.getClass().getSimpleName(), true);
            }
            return true;
        } else if (!url.startsWith(SiteCountryDataManager.getInstance().getPrivacyCenterUrl())) {
            try {
                LogX.e(TAG, "shouldOverrideUrlLoading getHost " + new URL(url).getHost(), true);
            } catch (MalformedURLException error) {
                LogX.e(TAG, "MalformedURLException " + error.getClass().getSimpleName(), true);
            }
            return false;
        } else {
            // Only an exact match on the URL without its query ends the activity: "<base>?a=1"
            // splits to "<base>" and matches, but "<base>x" does not match and is simply
            // swallowed.
            String[] urlParts = url.split("\\?");
            if (urlParts.length > 0 && !TextUtils.isEmpty(urlParts[0]) && urlParts[0].equalsIgnoreCase(SiteCountryDataManager.getInstance().getPrivacyCenterUrl())) {
                this.mActivity.setResult(-1);
                this.mActivity.finish();
            }
            return true;
        }
    }

    @Override
    public void onLoadResource(WebView view, final String url) {
        super.onLoadResource(view, url);
        // This resource check only runs on API level 19 and below.
        if (Build.VERSION.SDK_INT <= 19) {
            URL urlt = null;
            try {
                urlt = new URL(url);
                LogX.i(TAG, "onLoadResource host：" + urlt.getHost(), true);
            } catch (MalformedURLException e) {
                LogX.e(TAG, "MalformedURLException", true);
            } catch (Exception e2) {
                LogX.e(TAG, "Exception", true);
            }
            LogX.e(TAG, "getTmsDomainBySiteID:" + SiteCountryDataManager.getInstance().getTmsDomainBySiteID(0), false);
            // All of these must hold before anything opens outside: the activity is alive, the
            // host equals the site-0 domain ignoring case, OOBE mode is off, and the path holds a
            // legal fragment.
            if (this.mActivity != null && !this.mActivity.isFinishing() && urlt != null && !TextUtils.isEmpty(urlt.getHost()) && !isOOBE() && urlt.getHost().equalsIgnoreCase(SiteCountryDataManager.getInstance().getTmsDomainBySiteID(0)) && containsConsumerLegalUrls(this.consumerLegalUrls, urlt.getPath())) {
                this.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogX.e(DelUserWebViewClient.TAG, "startActivity ACTION_VIEW", true);
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            intent.addFlags(268435456);
                            DelUserWebViewClient.this.mActivity.startActivity(intent);
                        } catch (RuntimeException e) {
                            LogX.e(DelUserWebViewClient.TAG, "Runtime Exception", true);
                        } catch (Exception e2) {
                            LogX.e(DelUserWebViewClient.TAG, "startActivity Exception", true);
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns false for a null or empty path; otherwise the path is lowercased with the default
     * locale before each substring check.
     */
    private boolean containsConsumerLegalUrls(String[] legalUrls, String path) {
        for (String legalUrl : legalUrls) {
            if (!TextUtils.isEmpty(path) && path.toLowerCase(Locale.getDefault()).contains(legalUrl)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Feeds the intercept state that shouldOverrideUrlLoading reads; outside OOBE mode it is
        // left alone.
        if (isOOBE()) {
            BaseUtil.updateInterceptClickUrlOOBEState(url);
        }
        // The callback is called on every page, so the constructor must be given a non-null one.
        this.mCallback.onPageFinished(view, url);
        super.onPageFinished(view, url);
    }

    private boolean isOOBE() {
        return DataAnalyseUtil.isFromOOBE() || 1 == this.mOobeStatus;
    }
}
