/*
 * WebView client that decides, link by link, whether the WebView loads it, an external app opens
 * it, or the host activity finishes, and forwards page start and finish events to a
 * CenterUserCallback. OOBE mode, taken from the constructor status or a global flag, blocks every
 * external launch. onPageFinished feeds finished URLs into a shared intercept state that later
 * link clicks consult, so load order matters. SSL errors are cancelled when no application context
 * exists and otherwise handed to WebViewSSLCheck.
 */
package com.hihonor.hnid.common.vermanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.ssl.WebViewSSLCheck;
import com.hihonor.ui.UikitModeCompat;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class DelUserWebViewClient extends UikitModeCompat.HnIdUikitWebViewClientCompat {
    private static final String TAG = "ReleaseDelUserCallback";
    /**
     * Package-visible so BrowserLaunchTask can launch intents through it.
     */
    Activity mActivity;
    private CenterUserCallback mCallback;
    private int mOobeStatus;
    private String[] consumerLegalUrls = new String[]{"legal/privacy-policy/", "legal/privacy-questions/"};

    private boolean check_Url_ToBrowser(String url) {
        if (url.contains("_target=_blank")) {
            return true;
        }
        return false;
    }

    /**
     * An empty url always gives false. The url is lowercased first, so entries in legalUrls must be
     * lowercase to match.
     */
    private boolean containsConsumerLegalUrls(String[] legalUrls, String url) {
        for (String legalUrl : legalUrls) {
            if (!TextUtils.isEmpty(url) && url.toLowerCase(Locale.getDefault()).contains(legalUrl)) {
                return true;
            }
        }
        return false;
    }

    private boolean isOOBE() {
        // A constructor status of exactly 1 forces OOBE even when the global flag is off.
        if (DataAnalyseUtil.isFromOOBE() || 1 == this.mOobeStatus) {
            return true;
        }
        return false;
    }

    public DelUserWebViewClient(Activity activity, int oobeStatus, CenterUserCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
        this.mOobeStatus = oobeStatus;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Empty or null URLs are swallowed: nothing loads and the callback is not told.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        // Blank-target links are handed to an external viewer before the callback hears of them;
        // during OOBE they are consumed without opening anything.
        if (check_Url_ToBrowser(url)) {
            if (isOOBE()) {
                return true;
            }
            LogX.d(TAG, "jump to use browser", true);
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                this.mActivity.startActivity(intent);
            } catch (Exception e) {
                LogX.e(TAG, "no use able browser " + e.getClass().getSimpleName(), true);
            }
            return true;
        } else {
            // The callback is notified of every remaining link but cannot veto it, because its
            // return value is dropped.
            this.mCallback.shouldOverrideUrlLoading(view, url);
            // In OOBE or OTA flows, once the intercept state set by onPageFinished is on, every
            // further link is blocked here before any scheme check.
            if ((isOOBE() || DataAnalyseUtil.isFromOTA()) && BaseUtil.getInterceptClickUrlOOBEState()) {
                return true;
            }
            // mailto and tel are matched case-insensitively, so MAILTO:a@b matches, while the
            // id-scheme prefix is matched case-sensitively against the raw URL.
            if (url.toLowerCase(Locale.getDefault()).startsWith("mailto:") || url.toLowerCase(Locale.getDefault()).startsWith("tel:") || url.startsWith("hihonorid://com.hihonor.id") || BaseUtil.needOpenInBrowser(url)) {
                if (isOOBE()) {
                    return true;
                }
                Uri uri = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // The id-scheme intent gets no new-task flag because it is started for a result,
                // and a new-task launch would not deliver that result back to this activity.
                if (!url.startsWith("hihonorid://com.hihonor.id")) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                try {
                    if (!url.startsWith("hihonorid://com.hihonor.id")) {
                        this.mActivity.startActivity(intent);
                    } else {
                        // Restricting the intent to one package limits which app can handle it;
                        // any reply arrives in the activity's onActivityResult under request code
                        // 1006.
                        intent.setPackage(HnAccountConstants.HNID_APPID);
                        this.mActivity.startActivityForResult(intent, 1006);
                    }
                } catch (Exception e) {
                    LogX.e(TAG, "there is no useable browser " + e.getClass().getSimpleName(), true);
                }
                return true;
            } else if (url.startsWith(SiteCountryDataManager.getInstance().getPrivacyCenterUrl())) {
                String[] arrayUrl = url.split("\\?");
                // Only an exact, case-insensitive match of the part before the first '?' finishes
                // the activity with RESULT_OK; with privacy URL P, P?a=1 finishes, while P/sub is
                // blocked but leaves the activity open.
                if (arrayUrl.length > 0 && !TextUtils.isEmpty(arrayUrl[0]) && arrayUrl[0].equalsIgnoreCase(SiteCountryDataManager.getInstance().getPrivacyCenterUrl())) {
                    this.mActivity.setResult(Activity.RESULT_OK);
                    this.mActivity.finish();
                }
                return true;
            } else {
                try {
                    // new URL throws for schemes java.net.URL has no handler for; that only
                    // changes the log line, and the link still loads because false is returned.
                    LogX.e(TAG, "shouldOverrideUrlLoading getHost " + new URL(url).getHost(), true);
                } catch (MalformedURLException malex) {
                    LogX.e(TAG, "MalformedURLException " + malex.getClass().getSimpleName(), true);
                }
                return false;
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.mCallback.onPageStarted(view, url, favicon);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (isOOBE()) {
            // Updated before the callback runs, so the next shouldOverrideUrlLoading check already
            // reflects this page.
            BaseUtil.updateInterceptClickUrlOOBEState(url);
        }
        this.mCallback.onPageFinished(view, url);
        super.onPageFinished(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        LogX.i(TAG, "onReceivedSslError and not test version", true);
        Context context = ApplicationContext.getInstance().getContext();
        // With no application context the certificate cannot be checked, so the load is cancelled
        // rather than left pending.
        if (context == null) {
            handler.cancel();
        } else {
            WebViewSSLCheck.checkServerCertificateNew(handler, error, context);
        }
    }
}
