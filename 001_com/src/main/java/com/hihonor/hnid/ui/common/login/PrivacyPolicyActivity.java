/*
 * Shows a legal text (a privacy statement, terms, or a bundled licence page) in a locked-down
 * WebView. onCreate and onNewIntent both run onCreateActivityForNewIntent, which reads the
 * launching intent into flags and agreement fields, sets the title and layout, and configures the
 * WebView. initUrl then picks one source: a bundled asset page, a URL built from intent data, or a
 * URL built after an asynchronous agreement query whose callback fills the agreement fields.
 * showComment loads the chosen content and installs the clients that drive the loading bar, the
 * title and link routing. OOBE, OTA and first-boot modes stop in-page navigation, and onDestroy
 * tears the WebView down.
 */
package com.hihonor.hnid.ui.common.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixdario.fido.asmapi.QueryAgreementRequest;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.ThemeUtils2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.FileUtil;
import com.hihonor.hnid.common.util.LanguageUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.DoOnConfigChanged;
import com.hihonor.hnid.ui.common.SelfServiceWebView;
import com.hihonor.secure.android.common.ssl.WebViewSSLCheck;
import com.hihonor.ui.UikitModeCompat;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The class also feeds lifecycle, click, key and touch events to the NBS instrumentation hooks,
 * always before calling the superclass.
 */
@NBSInstrumented
public class PrivacyPolicyActivity extends BaseActivity {

    private static final String TAG = "PrivacyPolicyActivity";

    /**
     * Path fragment that isAdsPrivacyStatementUrl looks for inside http and https links during the
     * first-boot data-privacy flow.
     */
    private static final String PRIVACY_STATEMENT_URL = "/privacy-statement.htm?";

    /**
     * Custom-scheme link opened with a view intent, either from a redirected statement link or
     * when the page navigates to exactly this string.
     */
    private static final String LOCAL_ADS_PRIVACY_STATEMENT_LINK = "hwpps://privacy";

    /**
     * An intent carrying this action switches the activity into data-privacy mode with fixed type,
     * country and site values.
     */
    private static final String ACTION_FROM_DATA_PRIVACY =
            "com.hihonor.id.ACTION.hnid_PRIVACY_STATEMENT";

    /**
     * Bundled asset page loaded by showComment when isLocal is set, which happens only for privacy
     * type "18".
     */
    private static final String OPEN_SOURCE_LICENSE_HONOR_URL =
            "file:///android_asset/about/OpenSourceSoftwareNoticeHonor.html";

    Thread agreementDeposeThread = null;

    private static final String STAGING_ID = "/honor-id";

    private static final String PRODUCT_ID = "/honor-id";

    private static final int DELAY_TIME_COMPLETED = 0;

    /**
     * Final URL handed to the WebView. It is built by handleAmsAgrUrl or openUrlWithIntentPrimary,
     * and showWebViewContent may extend it with extra query parameters.
     */
    private String mAppendAgreementUrl;

    /**
     * OK button handler that simply closes the activity.
     */
    View.OnClickListener mOkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    private LinearLayout mContentLayout = null;

    private LinearLayout mRetryLayout = null;

    private SelfServiceWebView mWebView = null;

    private HwButton mBtnOk = null;

    private HwButton mBtnSetWifi = null;

    private boolean isFromAbout;

    private boolean isFromStartUp = false;

    /**
     * In first-boot OOBE mode the button is labelled CS_know and just closes the screen; otherwise
     * it opens the system network settings.
     */
    View.OnClickListener mSetWifiListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (isFromStartUp && isOOBELogin()) {
                PrivacyPolicyActivity.this.finish();
            } else {
                BaseUtil.gotoNetSettings(PrivacyPolicyActivity.this);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    private View mRetryLlSetWifi;

    /**
     * Country code sent with the agreement query; setPrivacyPolicyInfo falls back to "cn" when no
     * source supplies one.
     */
    private String mCountryCode = "";

    private String mAgreeVersion = "";

    private String mBranchId = "";

    private LinearLayout mWifiRetryLayout = null;

    /**
     * A non-empty agreement number from the intent makes initParamsFromIntent take the
     * intent-primary path and skip the network query.
     */
    private String mAgreeNo = "";

    private String mAgrSiteName = "";

    private String mAgrLanguage = "";

    /**
     * Navigation bar height last reported by onNavigationHeightReceived; handleRetryLayout uses it
     * as the retry panel's bottom margin.
     */
    private int mNavigationHeight = 0;

    /**
     * Privacy type string that selects the title, the URL source and whether page titles replace
     * the toolbar title. It comes from the intent or is fixed to "16" in data-privacy mode.
     */
    private String termsOrPolicy;

    private WebSettings webSetting;

    private boolean isForHonorIdStatement = false;

    private HwProgressBar mProgressBar = null;

    private RelativeLayout mPrivacyPolicyLoadingLayout = null;

    private HwTextView mPrivacyPolicyLoadingHint = null;

    /**
     * Set only for type "18"; routes initUrl and showComment to the bundled licence page.
     */
    private boolean isLocal = false;

    private WebViewClient mWebViewClient;

    /**
     * When true, the URL is built from intent data alone and no agreement query is sent.
     */
    private boolean isIntentPrimary = false;

    /**
     * True when the launch action equals ACTION_FROM_DATA_PRIVACY; combined with isFromStartUp it
     * selects the offline statement and blocks page navigation.
     */
    private boolean isFromDataPrivacy = false;

    @SuppressLint("ResourceAsColor")
    private void initResourceRefs() {
        // set up resource references
        mRetryLayout = findViewById(R.id.retry_lay);
        //WiFi设置
        mWifiRetryLayout = findViewById(R.id.wifi_layout);
        // Optional view; handlerRetryLayout null-checks it before toggling.
        mRetryLlSetWifi = findViewById(R.id.retry_ll_set_wifi);
        mContentLayout = findViewById(R.id.content_lay);
        mBtnOk = findViewById(R.id.btn_ok);
        mBtnSetWifi = findViewById(R.id.Btn_set_wifi);
        mWebView = findViewById(R.id.webview);
        // mWifiRetryLayout is not part of this check, so a layout without it would fail on the
        // listener call below.
        if (mRetryLayout == null || mContentLayout == null || mBtnOk == null || mBtnSetWifi == null
                || mWebView == null) {
            finish();
            return;
        }
        /* click start Page retry button event setting */
        mWifiRetryLayout.setOnClickListener(mRetryListener);
        mBtnOk.setOnClickListener(mOkListener);
        mBtnSetWifi.setOnClickListener(mSetWifiListener);
        if (isFromStartUp && isOOBELogin()) {
            mBtnSetWifi.setText(R.string.CS_know);
        } else {
            mBtnSetWifi.setText(R.string.hnid_CloudSetting_btn_network_setting);
        }

        /* set white list */
        ArrayList<String> webViewLoadWhiteDomainArray =
                SiteCountryDataManager.getInstance().getWebViewLoadWhiteDomainArray();
        // Copies the domain list into an array because setWhitelist takes a String array; an empty
        // list yields an empty array.
        String[] aWhitelist = new String[webViewLoadWhiteDomainArray.size()];
        for (int i = 0; i < aWhitelist.length; i++) {
            aWhitelist[i] = webViewLoadWhiteDomainArray.get(i);
        }
        mWebView.setWhitelist(aWhitelist);
        /* Webview setting */
        webSetting = mWebView.getSettings();
        String sUserAgent = webSetting.getUserAgentString();
        // The client version and marker fields are appended to the stock user agent rather than
        // replacing it, so pages still see the normal WebView string.
        String sCVersion = "; phoneservice; cversion=" + BaseUtil.getClientVersion(this) + "; Version=60101";
        webSetting.setUserAgentString(sUserAgent + sCVersion);
        webSetting.setSavePassword(false);
        webSetting.setAllowContentAccess(false);
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSetting.setGeolocationEnabled(false);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSetting.setDomStorageEnabled(true);

        // Runs after webSetting is assigned, because closeForceDark calls a method on it through
        // reflection.
        closeForceDark();

        if (isFromStartUp || isOOBELogin() || DataAnalyseUtil.isFromOTA()) {
            // The long-click handler consumes the event, so in these modes a long press on the
            // page does nothing.
            mWebView.setOnLongClickListener(mOnLongClickListener);
        }
        // 移除js对象
        //为了安全起见
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        //为了安全起见
        mWebView.removeJavascriptInterface("accessibility");
        // The default bridge objects are dropped first; afterwards the only Java object the page
        // can reach is the PrivacyJs bridge registered as hicareJsInterface.
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mPrivacyJs = new PrivacyJs(this, mSiteID, termsOrPolicy);
        mWebView.addJavascriptInterface(mPrivacyJs, "hicareJsInterface");
        // Remote debugging of page content is turned on only in debug builds.
        WebView.setWebContentsDebuggingEnabled(BaseUtil.isDebug(this));
        /* deal dark color theme */
        if (ThemeUtils2.isDarkColorTheme(this)) {
            mWebView.setBackgroundColor(getResources().getColor(R.color.CS_background));
        }
        /* set the webView show */
        mContentLayout.setVisibility(View.VISIBLE);
        // Hides the retry panel and the Wi-Fi hint at startup; both reappear only when the
        // agreement query fails.
        handlerRetryLayout(false);

        if (DeviceUtils3.isPadDevice(this)) {
            mRetryLeftMargin = findViewById(R.id.retry_left_margin);
            mRetryRightMargin = findViewById(R.id.retry_right_margin);
            setMarginForPad();
        }
        DeviceUtils3.setButtonStyle(this, mBtnOk);
        DeviceUtils3.setButtonStyle(this, mBtnSetWifi);

        // The URL source is chosen before the loading views below are looked up. No initUrl branch
        // reads mPrivacyPolicyLoadingHint or mPrivacyPolicyLoadingLayout directly; only later
        // callbacks do.
        initUrl();
        mPrivacyPolicyLoadingLayout = findViewById(R.id.hnid_relativeLayout_privacy_policy_loading);
        mPrivacyPolicyLoadingHint = mPrivacyPolicyLoadingLayout.findViewById(R.id.privacy_policy_loading_hint);
        initProgressBar();
        // When offline there is nothing to wait for, so the loading hint is hidden at once.
        if (!BaseUtil.networkIsAvaiable(this)) {
            mPrivacyPolicyLoadingHint.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters: data-privacy-at-startup wins over isLocal, and isLocal wins over
     * isIntentPrimary. For example, type "18" from an ordinary intent sets isLocal and loads the
     * licence asset without any network request.
     */
    private void initUrl() {
        if (isFromDataPrivacy && isFromStartUp) {
            openLocalPrivacyStatement();
        } else if (isLocal) {
            openSourceLicense();
        } else if (isIntentPrimary) {
            openUrlWithIntentPrimary();
        } else {
            sendAgreeMentRequest();
        }
    }

    /**
     * The progress bar uses a different drawable when BaseUtil.isMagic5() is true. The panel's
     * background colour follows getBackgroundDrawableId.
     */
    private void initProgressBar() {
        mProgressBar = mPrivacyPolicyLoadingLayout.findViewById(R.id.area_webview_progress_bar);
        if (BaseUtil.isMagic5()) {
            mProgressBar.setProgressDrawable(getDrawable(R.drawable.hnid_cloudsetting_progress_horizontal_magic5));
        }
        int backgroundDrawableId = getBackgroundDrawableId();
        mPrivacyPolicyLoadingLayout.setBackgroundColor(getResources().getColor(backgroundDrawableId));
    }

    @Override
    public int getBackgroundDrawableId() {
        if (isOOBELogin() || isFromOTA()) {
            return R.color.magic_color_bg_cardview;
        }
        return R.color.magic_appbar_bg;
    }

    /**
     * Callback for the agreement query sent by sendAgreementReq. Success fills the agreement
     * fields and loads the page; failure may switch to the retry panel.
     */
    public class SendAgreementCallBack extends ForegroundRequestCallback {

        public SendAgreementCallBack(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            // The superclass runs first, then the five agreement fields are overwritten from the
            // response. Missing keys become null, and getAgrUrlBySiteId only logs that.
            super.onSuccess(bundle);
            if (bundle != null) {
                mAgreeVersion = bundle.getString("agreeVersion");
                mBranchId = bundle.getString("branchid");
                mAgreeNo = bundle.getString("agreeNo");
                mAgrSiteName = bundle.getString("agreeSiteName");
                mAgrLanguage = bundle.getString("agreeLanguage");
                handleAmsAgrUrl();
                LogX.i(TAG, "mAppendAgreementUrl:" + mAppendAgreementUrl, false);
            }
            // Runs even with a null bundle; the load then uses whatever mAppendAgreementUrl
            // already holds.
            showComment();
        }

        @Override
        public void onFail(Bundle bundle) {
            dismissRequestProgressDialog();
            if (bundle != null) {
                // Only when the bundle says the request itself succeeded are the retry panel shown
                // and the web content and loading hint hidden. Other failures go straight to the
                // superclass handling.
                boolean requestSuccess = bundle.getBoolean("isRequestSuccess", false);
                if (requestSuccess) {
                    handlerRetryLayout(true);
                    mContentLayout.setVisibility(View.INVISIBLE);
                    mPrivacyPolicyLoadingHint.setVisibility(View.INVISIBLE);
                }
                // The site domain and choose-account flag are added before delegating, so the
                // superclass failure handling sees the same routing data the request used. A null
                // bundle skips the superclass entirely.
                bundle.putString("siteDomain", mSiteDomain);
                bundle.putBoolean("isFromChooseAccount", mFromChooseAccount);
                super.onFail(bundle);
            }
        }
    }

    /**
     * Shows or hides the retry panel and its Wi-Fi row together, then reapplies the navigation-bar
     * margin so a newly shown panel sits above the bar.
     */
    private void handlerRetryLayout(boolean isShow) {
        if (mRetryLayout != null) {
            mRetryLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        if (mRetryLlSetWifi != null) {
            mRetryLlSetWifi.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        handleRetryLayout();
    }

    /**
     * Builds the agreement query from the type and, if set, the country code, then queues it on
     * RequestAgent. The result arrives later on SendAgreementCallBack, so this method returns
     * before any page loads.
     */
    private void sendAgreementReq() {
        LogX.i(TAG, "sendAgreementReq start.", true);
        Bundle bundle = new Bundle();
        bundle.putString("termsOrPolicy", termsOrPolicy);
        if (!TextUtils.isEmpty(mCountryCode)) {
            bundle.putString("agreementCountryCode", mCountryCode);
        }

        QueryAgreementRequest amsPrivacyPolicyRequest = new QueryAgreementRequest(this, bundle);
        // Must run before the task is built so the request carries the site id and domain that
        // setRequestDomain chooses.
        setRequestDomain(amsPrivacyPolicyRequest);
        /*封装本次请求的上下文信息和回调信息*/
        RequestTask requestTask =
                new RequestTask.Builder(this, amsPrivacyPolicyRequest, new SendAgreementCallBack(this)).build();
        /*RequestAgent是向BaseServer发送请求的中间代理类，通过该代理可以管理Task请求队列，开始、取消specityRequestId等操作*/
        RequestAgent.get(this).addTask(requestTask);
    }

    private void handleAmsAgrUrl() {
        mAppendAgreementUrl = getAgrUrlBySiteId();
        if (isOOBELogin() || isFromOTA()) {
            mAppendAgreementUrl += "&bgColor=gray";
        }
        LogX.i(TAG, "mAppendAgreementUrl==" + mAppendAgreementUrl, false);
    }

    /**
     * Empty agreement fields are only logged; the lookup still runs with them, and the resulting
     * URL comes from SiteCountryDataManager.
     */
    private String getAgrUrlBySiteId() {
        if (TextUtils.isEmpty(mAgrSiteName)) {
            LogX.i(TAG, "mAgrSiteName==null", true);
        }
        if (TextUtils.isEmpty(mAgreeNo)) {
            LogX.i(TAG, "mAgreeNo==null", true);
        }
        if (TextUtils.isEmpty(mAgrLanguage)) {
            LogX.i(TAG, "mAgrLanguage==null", true);
        }
        return SiteCountryDataManager.getInstance()
                .getAgrUrlBySiteId(this, mSiteID, mAgreeNo, mAgrSiteName, mBranchId, mAgrLanguage);
    }

    /**
     * Acts only in blur mode with a known navigation height, and only when the layout params
     * support margins. The params are reassigned only if the margin actually changes, which avoids
     * needless layout passes. For example, a height of 96 with a current margin of 0 sets the
     * margin to 96.
     */
    private void handleRetryLayout() {
        if (mNavigationHeight > 0 && isBlurMode() && mRetryLayout != null
                && mRetryLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRetryLayout.getLayoutParams();
            if (layoutParams.bottomMargin != mNavigationHeight) {
                layoutParams.bottomMargin = mNavigationHeight;
                mRetryLayout.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Retry click listener
     */
    View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View retryBt) {
            NBSActionInstrumentation.onClickEventEnter(retryBt);
            sendAgreementReq();
            handlerRetryLayout(false);
            mPrivacyPolicyLoadingHint.setVisibility(View.VISIBLE);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    @Override
    public View getScrollLayout() {
        return mWebView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // onNewIntent reuses this same setup, so every step in it must tolerate running again on
        // an already-created activity.
        onCreateActivityForNewIntent();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before re-initialisation, because every later step reads getIntent
        // rather than the parameter.
        setIntent(intent);
        onCreateActivityForNewIntent();
    }

    /**
     * Public entry used by initUrl's default branch; the retry panel is hidden while the query is
     * in flight.
     */
    public void sendAgreeMentRequest() {
        sendAgreementReq();
        handlerRetryLayout(false);
    }

    /**
     * JavaScript is enabled only here, right before an https load. Non-https URLs, including a
     * null URL, are logged and nothing is loaded.
     */
    private void showWebViewContent() {
        mContentLayout.setVisibility(View.VISIBLE);
        mWebView.getSettings().setJavaScriptEnabled(true);

        if (BaseUtil.isHttpsUrl(mAppendAgreementUrl)) {
            // OOBE and OTA loads record the URL for the click-intercept state and tag the page
            // with isOOBE=true.
            if (isOOBELogin() || isFromOTA()) {
                BaseUtil.updateInterceptClickUrlOOBEState(mAppendAgreementUrl);
                mAppendAgreementUrl += "&isOOBE=true";
            }
            // The cookie is set for the final URL before loading, so it already includes the
            // isOOBE parameter when one was added.
            mWebView.setCookie(this, mAppendAgreementUrl);
            if (DataAnalyseUtil.isUniversal()) {
                LogX.i(TAG, "this is  oversea OOBE", true);
                mWebView.loadUrl(mAppendAgreementUrl + (mAppendAgreementUrl.contains("?") ? "&" : "?") + "theme=white");
            } else {
                HeadPicUtil.loadThemedUrl(this, mWebView, mAppendAgreementUrl);
            }
        } else {
            LogX.i(TAG, "is not https url", true);
        }
    }

    /**
     * Called after {@link #onCreate} or {@link #onStop} when the current activity is now being
     * displayed to the user.
     */
    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Called after {@link #onRestoreInstanceState}, {@link #onRestart}, or {@link
     * #onPause}, for your activity to start interacting with the user. This is a good place to begin
     * animations, open exclusive-access devices (such as the camera), etc.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Called when you are no longer visible to the user. You will next receive either {@link #onStart},
     * {@link #onDestroy}, or nothing, depending on later user
     * activity.
     */
    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Perform any final cleanup before an activity is destroyed.  This can happen either because the
     * activity is finishing (someone called {@link #finish} on it,
     * or because the system is temporarily destroying this instance of the activity to save space.
     * You can distinguish
     * between these two scenarios with the {@link #isFinishing} method.
     * <p>
     * <p><em>Note: do not count on this method being called as a place for
     * saving data! For example, if an activity is editing data in a content
     * provider, those edits should be committed in either {@link #onPause} or
     * {@link #onSaveInstanceState}, not here.</em> This method is usually implemented to
     * free resources like threads that are associated with an activity, so
     * that a destroyed activity does not leave such things around while the
     * rest of its application is still running.  There are situations where
     * the system will simply kill the activity's hosting process without
     * calling this method (or any others) in it, so it should not be used to
     * do things that are intended to remain around after the process goes
     * away.
     */
    @Override
    public void onDestroy() {
        // Clears the shared click-intercept state so that later screens do not inherit an OOBE
        // intercept left by this page.
        BaseUtil.setInterceptClickUrlOOBEState(false);
        clearWebviewData();
        // agreementDeposeThread is interrupted only if it was started and is still running.
        if (agreementDeposeThread != null && agreementDeposeThread.isAlive()) {
            agreementDeposeThread.interrupt();
        }
        super.onDestroy();
    }

    /**
     * clear WebView data field
     *
     **/
    private void clearWebviewData() {
        // Detaches the client callbacks before stopping and destroying the view, so no callback
        // reaches this activity afterwards. The field is then set to null, which onBackPressed and
        // showComment check for. Any failure is logged by exception class name only.
        try {
            this.deleteDatabase("webview.db");
            this.deleteDatabase("webviewCache.db");
            if (mWebView != null) {
                mWebView.setWebViewClient(null);
                mWebView.setDownloadListener(null);
                mWebView.setWebChromeClient(null);
                mWebView.stopLoading();
                mWebView.clearHistory();
                mWebView.clearCache(true);
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Exception e) {
            LogX.e(TAG, "call clearWebviewData err:" + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Goes back in the WebView history if possible, otherwise performs the default back handling.
     */
    @Override
    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        try {
            // Browser history goes first, so back steps through pages before leaving; after
            // clearWebviewData the null check falls through to normal back handling.
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            LogX.e(TAG,
                    "catch Exception throw by FragmentManager!" + e.getClass().getSimpleName(),
                    true);
        }
    }

    /**
     * Set from the isFromChooseAccount extra; it changes how setRequestDomain routes the query and
     * is passed along on failure.
     */
    private boolean mFromChooseAccount = false;

    private String mSiteDomain = "";

    /**
     * Site id for the query and the agreement URL. It is fixed to 1 in data-privacy mode and may
     * come from the cached account when the intent gives none.
     */
    private int mSiteID;

    @Override
    public void onNavigationHeightReceived(int height) {
        mNavigationHeight = height;
        handleRetryLayout();
        super.onNavigationHeightReceived(height);
    }

    /**
     * Requests coming from account selection always use the bare site id. Otherwise a non-empty
     * site domain is sent along with the id, and an empty one falls back to the id alone.
     */
    private void setRequestDomain(HttpRequest request) {
        if (mFromChooseAccount) {
            request.setFromChooseAccount(true);
        }
        if (!TextUtils.isEmpty(mSiteDomain) && !mFromChooseAccount) {
            request.setGlobalSiteId(mSiteID, mSiteDomain);
        } else {
            request.setGlobalSiteId(mSiteID);
        }
    }

    private HwTextView mRetryLeftMargin;

    private HwTextView mRetryRightMargin;

    private PrivacyJs mPrivacyJs;

    /**
     * set left  left one margin for mRetryLeftMargin and right one margin for  mRetryRightMargin
     **/
    private void setMarginForPad() {
        // Only on pads. The spacer views beside the retry panel are shown in portrait and hidden
        // in landscape, narrowing the panel only in portrait.
        if (mRetryLeftMargin != null && mRetryRightMargin != null && DeviceUtils3.isPadDevice(this)) {
            if (BaseUtil.isScreenOriatationPortrait(this)) {
                mRetryLeftMargin.setVisibility(View.VISIBLE);
                mRetryRightMargin.setVisibility(View.VISIBLE);
            } else {
                mRetryLeftMargin.setVisibility(View.GONE);
                mRetryRightMargin.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Configuration changed callback
     */
    private DoOnConfigChanged configChangedCallBack = new DoOnConfigChanged() {
        @Override
        public void doOnConfigChanged() {
            LogX.i(TAG, "doOnConfigChanged", true);
            setMarginForPad();
            DeviceUtils3.setButtonStyle(PrivacyPolicyActivity.this, mBtnOk);
            DeviceUtils3.setButtonStyle(PrivacyPolicyActivity.this, mBtnSetWifi);
        }
    };

    /**
     * Shared setup for a fresh create and a new intent. It locks portrait where rotation is
     * unsupported, reads the intent, sets the title and layout, then wires the views. Only isLocal
     * and isIntentPrimary are reset here; the agreement fields keep earlier values unless the new
     * intent overwrites them.
     */
    private void onCreateActivityForNewIntent() {
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        BaseUtil.setInterceptClickUrlOOBEState(false);
        Intent intent = getIntent();
        if (intent == null) {
            LogX.w(TAG, "intent is null", true);
            finish();
            return;
        }
        String action = getIntentAction(intent);
        isFromAbout = intent.getBooleanExtra("fromAbout", false);
        isForHonorIdStatement = intent.getBooleanExtra("isForHonorIdStatement", false);

        // getIntentAction never returns null for a non-null intent, so a missing action simply
        // compares unequal.
        isFromDataPrivacy = !TextUtils.isEmpty(action) && action.equals(ACTION_FROM_DATA_PRIVACY);
        isLocal = false;
        isIntentPrimary = false;
        if (isFromDataPrivacy) {
            LogX.i(TAG, "isFromDataPrivacy, init data", true);
            // Startup mode here means the device is not yet provisioned, in which case the offline
            // statement is loaded.
            isFromStartUp = !DataAnalyseUtil.isDeviceProvisioned(this);
            termsOrPolicy = "16";
            mCountryCode = "cn";
            mSiteID = 1;

        } else {
            initParamsFromIntent();
        }
        // Navigation handling is changed only for the first-boot data-privacy screen when
        // MagicUtil.isAboveMagic50() is true.
        if (isFromDataPrivacy && isFromStartUp && MagicUtil.isAboveMagic50()) {
            handleNavigationUI();
        }
        // init must come before initResourceRefs because it calls setContentView, and findViewById
        // returns null before that.
        init();
        initResourceRefs();

        setConfigChangedCallBack(configChangedCallBack);
        setMAGIC10StatusBarColor();
        setAppBarBackground();
    }

    /**
     * Returns "" instead of null, whether the action is missing or getAction throws, so callers
     * can compare without a null check.
     */
    private String getIntentAction(Intent intent) {
        if (intent == null) {
            return null;
        }
        String action = null;
        try {
            action = intent.getAction();
        } catch (Exception e) {
            LogX.i(TAG, "onCreate error", true);
        }
        return action != null ? action : "";
    }

    /**
     * Back is enabled unless navigation UI is handled and the back button is not hidden. Titles
     * are chosen by type; "0" leaves the title untouched, and unknown types get the
     * terms-and-policy title. setContentView comes last, once the window is set up.
     */
    private void init() {
        setBackEnabled(!isHandleNavigationUI() || isHideNavigationBarBack());
        if ("2".equals(termsOrPolicy)) {
            setTitle(getString(R.string.CS_hnid_policy_new_zj));
        } else if (!"0".equals(termsOrPolicy)) {
            if ("6".equals(termsOrPolicy)) {
                setTitle(getString(R.string.vip_member_items_new2_zj, BaseUtil.getBrandString(this)));
            } else if ("16".equals(termsOrPolicy)) {
                init16Agreement();
            } else if ("18".equals(termsOrPolicy)) {
                setTitle(R.string.CloudSetting_opensource_licenses);
            } else if ("1601".equals(termsOrPolicy)
                    || "1602".equals(termsOrPolicy)
                    || "7".equals(termsOrPolicy)) {
                setTitle("");
            } else if ("19".equals(termsOrPolicy)) {
                setTitle(R.string.hnid_ads_and_privacy_statement);
            } else {
                setTitle(getString(R.string.CS_hnid_terms_and_policy_new_zj));
            }
        }
        DialogHelper2.markWindowPrivate(this);
        setContentView(R.layout.cs_privacy_policy);
    }

    private void init16Agreement() {
        setTitle("");
    }

    /**
     * Reads routing and agreement data from the intent. privacyType takes priority over the data
     * string. The optional agreement fields are accepted only as a group: branch id and version
     * together, and the number, site name and language only if all three are present. Any
     * exception stops parsing and leaves the fields as far as they were filled.
     */
    private void initParamsFromIntent() {
        LogX.i(TAG, "Enter initParamsFromIntent", true);
        try {
            Intent intent = getIntent();
            isFromStartUp = intent.getBooleanExtra("isEmotionIntroduce", false);
            mFromChooseAccount = intent.getBooleanExtra("isFromChooseAccount", false);
            mSiteDomain = intent.getStringExtra("siteDomain");
            String intentPrivacyType = intent.getStringExtra("privacyType");
            if (intentPrivacyType != null && !TextUtils.isEmpty(intentPrivacyType)) {
                termsOrPolicy = intentPrivacyType;
            } else {
                termsOrPolicy = intent.getDataString();
            }
            String intentBranchId = intent.getStringExtra("agreementBranchId");
            String intentAgrVer = intent.getStringExtra("agreementVer");
            String intentAgreeNo = intent.getStringExtra("agreementNO");
            String intentAgrSiteName = intent.getStringExtra("agreementSiteName");
            String intentAgrLanguage = intent.getStringExtra("agreementLanguage");
            if (!TextUtils.isEmpty(intentBranchId) && !TextUtils.isEmpty(intentAgrVer)) {
                mBranchId = intentBranchId;
                mAgreeVersion = intentAgrVer;
                if (!TextUtils.isEmpty(intentAgreeNo) && !TextUtils.isEmpty(intentAgrSiteName)
                        && !TextUtils.isEmpty(intentAgrLanguage)) {
                    mAgreeNo = intentAgreeNo;
                    mAgrSiteName = intentAgrSiteName;
                    mAgrLanguage = intentAgrLanguage;
                }
            }
            if ("18".equals(termsOrPolicy)) {
                // Type "18" skips setPrivacyPolicyInfo, so the country code keeps its previous
                // value, normally "", and isPrivacyStatementFromAbout below returns false.
                isLocal = true;
            } else {
                setPrivacyPolicyInfo();
            }
            // For example, an about-page launch with type "16" and country "cn", or any intent
            // carrying an agreement number, loads directly from intent data.
            isIntentPrimary = isPrivacyStatementFromAbout()
                    || !TextUtils.isEmpty(mAgreeNo);
            if ("19".equals(termsOrPolicy)) {
                // Type "19" always uses intent data and copies the three raw extras even when they
                // are null or empty, replacing anything kept above.
                isIntentPrimary = true;
                mAgreeNo = intentAgreeNo;
                mAgrSiteName = intentAgrSiteName;
                mAgrLanguage = intentAgrLanguage;
            }
        } catch (RuntimeException e) {
            LogX.i(TAG, "RuntimeException" + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.i(TAG, "Exception " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Unknown types become "1". A country ISO code forces type "2" and derives the site id from
     * the code, overriding the siteId extra. Without one, agreementCountryCode is used, then "cn".
     * For example, no extras and no cached account give type "1", site 0 and country "cn".
     */
    private void setPrivacyPolicyInfo() {
        LogX.i(TAG, "setPrivacyPolicyInfo start.", true);
        if (!isValidPrivacyType(termsOrPolicy)) {
            termsOrPolicy = "1";
        }

        if (getIntent() == null) {
            return;
        }
        Intent intent = getIntent();
        try {
            mCountryCode = intent.getStringExtra("countryIsoCode");
            if (!TextUtils.isEmpty(mCountryCode)) {
                termsOrPolicy = "2";
            }
            mSiteID = intent.getIntExtra("siteId", 0);
            if (!TextUtils.isEmpty(mCountryCode)) {
                mSiteID = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(mCountryCode);
            } else {
                mCountryCode = intent.getStringExtra("agreementCountryCode");
            }
            if (TextUtils.isEmpty(mCountryCode)) {
                mCountryCode = "cn";
            }
        } catch (Exception e) {
            LogX.i(TAG, "setPrivacyPolicyInfo error.", true);
        }
        // A missing or non-positive site id is taken from the cached account when there is one,
        // and that account's country code replaces the value set above.
        if (mSiteID <= 0) {
            HnAccount account = HnIDMemCache.getInstance(this).getHnAccount();
            if (account != null) {
                mSiteID = account.getSiteIdByAccount();
                mCountryCode = account.getIsoCountryCode();
            }
        }
        LogX.i(TAG, "mSiteID = " + mSiteID + "; mCountryCode:" + mCountryCode, false);
    }

    /**
     * Type "18" is missing from this list because initParamsFromIntent handles it before this
     * check runs.
     */
    private boolean isValidPrivacyType(String type) {
        return ("2".equals(type)
                || "0".equals(type)
                || "1".equals(type)
                || "16".equals(type)
                || "6".equals(type)
                || "7".equals(type)
                || "1601".equals(type)
                || "1602".equals(type)
                || "19".equals(type));
    }

    /**
     * Progress at 100 hides the loading panel and hint; any other value shows the panel again.
     * Injected style removal is retried on every update because the page content changes while
     * loading.
     */
    private void setWebChromeClient() {
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                NBSWebChromeClient.initJSMonitor(view, newProgress);
                if (mProgressBar == null) {
                    return;
                }
                mProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    mPrivacyPolicyLoadingHint.setVisibility(View.GONE);
                    mPrivacyPolicyLoadingLayout.setVisibility(View.GONE);
                } else {
                    mPrivacyPolicyLoadingLayout.setVisibility(View.VISIBLE);
                }
                removeJsStyle();
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogX.i(TAG, "title:" + title, false);
                // Type "0" keeps the toolbar title fixed; other types may take the page title,
                // subject to showTitleByCondition.
                if (!"0".equals(termsOrPolicy)) {
                    showTitleByCondition(title);
                }
            }
        });
    }

    private void setWebViewClient() {
        // Navigation client built on the blur-aware client. It tracks page completion, handles TLS
        // errors and decides which link targets leave the WebView.
        mWebViewClient = new UikitModeCompat.BlurWebViewClient() {

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                //让WebView界面可见
                if (mPrivacyPolicyLoadingHint != null) {
                    mPrivacyPolicyLoadingHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // In OOBE or OTA the finished URL updates the click-intercept state that
                // shouldOverrideUrlLoading checks.
                if (isOOBELogin() || DataAnalyseUtil.isFromOTA()) {
                    BaseUtil.updateInterceptClickUrlOOBEState(url);
                }
                if (!"0".equals(termsOrPolicy)) {
                    String title = view.getTitle();
                    showTitleByCondition(title);
                }
                removeJsStyle();
                // Content is revealed 200 ms after the page finishes. This is what makes the
                // invisible layout from the local-load paths visible, and it also hides the retry
                // panel again.
                new Handler().postDelayed(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        LogX.i(TAG, "switching background after 0.2 seconds", true);
                        mContentLayout.setVisibility(View.VISIBLE);
                        handlerRetryLayout(false);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                }, 200L);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                LogX.i(TAG, "onReceivedSslError and not test version", true);
                // Without an application context the load is cancelled. Otherwise the decision
                // goes to WebViewSSLCheck.checkServerCertificateNew.
                Context context = ApplicationContext.getInstance().getContext();
                if (context == null) {
                    handler.cancel();
                    return;
                }
                WebViewSSLCheck.checkServerCertificateNew(handler, error, context);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return true;
                }
                if (!isOOBELogin() && !DataAnalyseUtil.isFromOTA() && isFromStartUp && isFromDataPrivacy) {
                    if (isAdsPrivacyStatementUrl(url)) {
                        LogX.e(TAG, "loading local ads privacy statement link", true);
                        loadLocalAdsPrivacyStatementLink();
                    }
                    return true;
                }
                if ((isOOBELogin() || DataAnalyseUtil.isFromOTA()) && BaseUtil.getInterceptClickUrlOOBEState()) {
                    return true;
                }
                if (isOOBELogin() || DataAnalyseUtil.isFromOTA() || (isFromStartUp && isFromDataPrivacy)) {
                    return true;
                }
                if (url.toLowerCase(Locale.getDefault()).startsWith("mailto:")
                        || url.toLowerCase(Locale.getDefault()).startsWith("tel:")
                        || url.toLowerCase(Locale.getDefault()).startsWith("https:")
                        || url.toLowerCase(Locale.getDefault()).startsWith("http:")) {
                    Uri uri = Uri.parse(url);
                    Intent intent =
                            new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        LogX.e(TAG, "no useable browser " + e.getClass().getSimpleName(), true);
                    }
                    return true;
                }
                if (url.equals(LOCAL_ADS_PRIVACY_STATEMENT_LINK)) {
                    Uri uri = Uri.parse(LOCAL_ADS_PRIVACY_STATEMENT_LINK);
                    // getAboutAdsPrivacyStatementIntent can return null; startActivity then
                    // throws, which is caught and logged, and the link is still consumed.
                    Intent intent = getAboutAdsPrivacyStatementIntent(uri);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        LogX.i(TAG, "startAboutAdsPrivacyStatementUrl failed", true);
                    }
                    return true;
                }
                LogX.i(TAG, "shouldOverrideUrlLoading view load ", true);
                return false;
            }
        };
        mWebView.setWebViewClient(mWebViewClient);
    }

    /**
     * All three must hold: an about-page launch, type "16", and country "cn" in any letter case.
     */
    private boolean isPrivacyStatementFromAbout() {
        if (!isFromAbout) {
            return false;
        }
        if (!"16".equals(termsOrPolicy)) {
            return false;
        }
        return "cn".equalsIgnoreCase(mCountryCode);
    }

    /**
     * Hides the retry panel; showComment then takes the isLocal branch and loads the licence
     * asset.
     */
    private void openSourceLicense() {
        handlerRetryLayout(false);
        showComment();
    }

    /**
     * Hides the retry panel; showComment then sees data-privacy at startup and loads the offline
     * statement.
     */
    private void openLocalPrivacyStatement() {
        handlerRetryLayout(false);
        showComment();
    }

    /**
     * For the about-page case the URL comes from the site manager with a language that falls back
     * to the hnid_language_zh_cn resource unless the language is internal or "en-us". Otherwise
     * the URL is built from the agreement fields the intent supplied.
     */
    private void openUrlWithIntentPrimary() {
        handlerRetryLayout(false);
        if (isPrivacyStatementFromAbout()) {
            LogX.i(TAG, "openUrlWithIntentPrimary-isPrivacyStatementFromAbout", true);
            String language = LanguageUtil.getLanguage(this);
            if (!LanguageUtil.isInternalLanguage() && !TextUtils.equals("en-us", language)) {
                language = getString(R.string.hnid_language_zh_cn);
            }
            mAppendAgreementUrl = SiteCountryDataManager.getInstance().getAboutPrivacyUrl(this, language);
        } else {
            LogX.i(TAG, "openUrlWithIntentPrimary-handleAmsAgrUrl", true);
            handleAmsAgrUrl();
        }
        LogX.i(TAG, "mAppendAgreementUrl:" + mAppendAgreementUrl, false);
        showComment();
    }

    /**
     * Loads content by the same precedence as initUrl, then installs the chrome and navigation
     * clients. On API 26 and later, bindWebView receives the view and the new client.
     */
    private void showComment() {
        LogX.i(TAG, "Enter showComment", true);
        LogX.i(TAG, "isFromDataPrivacy = " + isFromDataPrivacy + ",isFromStartUp=" + isFromStartUp, true);
        if (isFromDataPrivacy && isFromStartUp) {
            loadLocalPrivacyStatementInOobe();
        } else if (isLocal) {
            // The licence page starts invisible and is shown by the delayed runnable in
            // onPageFinished.
            mContentLayout.setVisibility(View.INVISIBLE);
            mWebView.getSettings().setJavaScriptEnabled(true);
            HeadPicUtil.loadThemedUrl(this, mWebView, OPEN_SOURCE_LICENSE_HONOR_URL);
        } else {
            // Guards the network path, which can arrive after onDestroy has already released the
            // WebView.
            if (mWebView == null || mContentLayout == null) {
                return;
            }
            showWebViewContent();
        }
        setWebChromeClient();
        setWebViewClient();
        if (Build.VERSION.SDK_INT >= 26) {
            if (mWebView != null) {
                bindWebView(mWebView, mWebViewClient);
            }
        }
    }

    /**
     * 当加载离线隐私声明时, 通过 loadUrl 加载离线隐私声明文件
     */
    private void loadLocalPrivacyStatementInOobe() {
        // The content stays invisible until onPageFinished's delayed runnable reveals it;
        // JavaScript is enabled for the asset page.
        LogX.i(TAG, "loadLocalPrivacyStatementInOobe,file=" + getLocalPrivacyStatementUrl(), true);
        mContentLayout.setVisibility(View.INVISIBLE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(getLocalPrivacyStatementUrl());
    }

    private boolean isAdsPrivacyStatementUrl(String url) {
        boolean isHttpOrHttpsUrl = url.startsWith("http://") || url.startsWith("https://");
        return isHttpOrHttpsUrl && url.contains(PRIVACY_STATEMENT_URL);
    }

    /**
     * Opens the fixed custom-scheme link with a plain view intent; failure to find a handler is
     * logged and otherwise ignored.
     */
    private void loadLocalAdsPrivacyStatementLink() {
        Uri uri = Uri.parse(LOCAL_ADS_PRIVACY_STATEMENT_LINK);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        try {
            startActivity(intent);
        } catch (Exception e) {
            LogX.i(TAG, "load local ads privacy statement link failed: " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Returns null for a missing scheme or for http and https. An "intent:" URI is parsed, its
     * data and type normalised, its explicit component and selector cleared, and BROWSABLE added.
     * Any other scheme becomes a plain view intent. Parse failures also return null.
     */
    private Intent getAboutAdsPrivacyStatementIntent(Uri uri) {
        try {
            String scheme = uri.getScheme();
            if (scheme == null || scheme.equals("http") || scheme.equals("https")) {
                return null;
            }
            Intent intent;
            if (scheme.equals("intent")) {
                intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                if (intent.getData() != null) {
                    intent = intent.setDataAndTypeAndNormalize(intent.getData(), intent.getType());
                }
                intent.setComponent(null);
                intent.setSelector(null);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, uri);
            }
            return intent;
        } catch (RuntimeException e) {
            LogX.w(TAG, "getAboutAdsPrivacyStatementIntent RuntimeException", true);
        } catch (Exception e) {
            LogX.w(TAG, "getAboutAdsPrivacyStatementIntent Exception", true);
        }

        return null;
    }

    /**
     * Empty titles and types that keep their own title are ignored. A page title equal to the
     * hnid_notice_stagement_zj string, in any case, clears the toolbar title instead.
     */
    private void showTitleByCondition(String title) {
        if (!TextUtils.isEmpty(title) && isNeedRefreshTitle(termsOrPolicy)) {
            boolean equalsTitle = title.equalsIgnoreCase(getString(R.string.hnid_notice_stagement_zj));
            if (equalsTitle) {
                title = "";
            }
            setTitle(title);
        }
    }

    /**
     * Returns false for "18", "16", "1", "7", "1601" and "1602", and true for every other value
     * including null. For example, "2" and "19" take page titles.
     */
    private boolean isNeedRefreshTitle(String termsOrPolicy) {
        if ("18".equals(termsOrPolicy)) {
            return false;
        } else if ("16".equals(termsOrPolicy)) {
            return false;
        } else if ("1".equals(termsOrPolicy)) {
            return false;
        } else if ("7".equals(termsOrPolicy)) {
            return false;
        } else if ("1601".equals(termsOrPolicy)) {
            return false;
        }

        return !"1602".equals(termsOrPolicy);
    }

    /**
     * setForceDark is called through reflection so the code still compiles and runs where the
     * method is missing. Passing 0 switches forced darkening off, so the page supplies its own
     * colours.
     */
    private void closeForceDark() {
        try {
            webSetting.getClass().getMethod("setForceDark", int.class).invoke(webSetting, 0);
        } catch (NoSuchMethodException e) {
            LogX.w(TAG, "WebSetting cannot support close ForceDark", true);
        } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
            LogX.w(TAG, "WebSetting close ForceDark failed", true);
        }
    }

    // onTouch事件接口
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Returns true to consume every long press, so the WebView never starts its own long-press
     * handling.
     */
    private static View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            NBSActionInstrumentation.onLongClickEventEnter(v);
            NBSActionInstrumentation.onLongClickEventExit();
            return true;
        }
    };

    /**
     * OOBE and OTA screens always get the bridge's general style removal. Other screens get only
     * the history-version removal, and only when launched with isForHonorIdStatement.
     */
    private void removeJsStyle() {
        if (isOOBELogin() || DataAnalyseUtil.isFromOTA()) {
            if (mPrivacyJs != null) {
                mPrivacyJs.removeJsStyle(mWebView);
            }
        } else {
            if (isForHonorIdStatement && mPrivacyJs != null) {
                mPrivacyJs.removeJsHistoryVersionStyle(mWebView);
            }
        }
    }

    /**
     * Builds an asset URL for the current language, falling back to the zh-cn folder when that
     * file is missing. A theme query is added only when ThemeUtils2.isHonorColorTheme is true. For
     * example, language "en-gb" in light mode gives
     * ".../statement/privacy/en-gb/privacy-statement.html?themeName=blue".
     */
    private String getLocalPrivacyStatementUrl() {
        String language = LanguageUtil.getLanguage();

        String currentThemeStr = "";
        if (ThemeUtils2.isHonorColorTheme(this)) {
            LogX.i(TAG, "isHonorTheme", true);
            // 主题
            if (ThemeUtils2.isHonorNightMode(this)) {
                currentThemeStr = "?themeName=dark";
            } else {
                currentThemeStr = "?themeName=blue";
            }
        }

        if (FileUtil.isAssetFileExists(this, "privacy-statement.html", "statement/privacy/" + language)) {
            return "file:///android_asset/statement/privacy/" + language + "/privacy-statement.html" + currentThemeStr;
        } else {
            return "file:///android_asset/statement/privacy/zh-cn/privacy-statement.html" + currentThemeStr;
        }
    }
}
