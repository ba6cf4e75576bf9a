/*
 * Shows one legal text in a restricted WebView: a privacy statement, terms, a parental notice, an
 * open-source license or a bundled localized privacy statement, chosen by a type code from the
 * launching intent. Both onCreate and onNewIntent run onCreateActivityForNewIntent, which reads
 * the intent into shared fields (type code, site id, country, version, branch). It then calls
 * init, which sets the title and server URL prefix and inflates the layout, and initResourceRefs,
 * which wires the views, configures the WebView and calls initUrl. initUrl either loads a local
 * page at once or, when the intent carried no version and branch, first sends an AgreementRequest;
 * its callback builds the final URL and calls showComment. The WebView clients then decide which
 * links stay in the page, open as external intents or are blocked, based on isOOBELogin() and the
 * startup and data-privacy flags.
 */
package com.huawei.hwid.ui.common.login;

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
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.FileUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.DoOnConfigChanged;
import com.huawei.hwid.ui.common.SelfServiceWebView;

import hwid.core.account.base.webview.AccountDialogs;
import hwid.core.account.model.http.request.agreement.AgreementRequest;
import hwid.core.account.model.style.ButtonStyler;
import hwid.core.ui.theme.ThemeUtil;
import hwid.core.security.web.ssl.handler.SslErrorHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class PrivacyPolicyActivity extends BaseActivity {
    /**
     * Intent action that makes onCreateActivityForNewIntent skip intent parsing and use fixed
     * values: type "16", country "cn" and site id 1.
     */
    public static final String ACTION_FROM_DATA_PRIVACY = "com.hihonor.id.ACTION.HWID_PRIVACY_STATEMENT";

    public static final int DELAY_TIME_COMPLETED = 0;

    /**
     * Opened with an ACTION_VIEW intent rather than in the WebView, either from
     * loadLocalAdsPrivacyStatementLink or when a page navigates to exactly this string.
     */
    public static final String LOCAL_ADS_PRIVACY_STATEMENT_LINK = "hwpps://privacy";

    public static final String OPEN_SOURCE_LICENSE_HONOR_URL =
            "file:///android_asset/about/OpenSourceSoftwareNoticeHonor.html";

    public static final String OPEN_SOURCE_LICENSE_URL =
            "file:///android_asset/about/OpenSourceSoftwareNotice.html";

    /**
     * Path segments that init appends after the server URL and PRODUCT_ID to form
     * mAgreementUrlPre.
     */
    public static final String PARENTAL_NOTICE_URL = "/parental-notice.htm?";

    public static final String PRIVACY_STATEMENT_URL = "/privacy-statement.htm?";

    public static final String PRODUCT_ID = "/honor-id";

    public static final String STAGING_ID = "/honor-id";

    public static final String TAG = "PrivacyPolicyActivity";

    public static final String TERMS_URL = "/terms.htm?";

    // Maps lower-cased language codes (or language prefixes ending in "-") to the statement file suffix
    public static final HashMap<String, String> LANG_MAP = new HashMap<String, String>();

    /**
     * Returns true, so every long press is consumed and the WebView's own long-press handling does
     * not run; it is attached only when isFromStartUp is set.
     */
    public static View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            return true;
        }
    };

    static {
        // Keys ending in "-" are language prefixes, matched by the second and third lookups in
        // getLanguage; the others are full codes, matched by its first lookup.
        LANG_MAP.put("bo-", "bo-cn");
        LANG_MAP.put("ug-", "ug-cn");
        LANG_MAP.put("zh-hans-", "zh-cn");
        LANG_MAP.put("zh-hant-", "zh-tw");
        LANG_MAP.put("zh-hans-sg", "zh-cn");
        LANG_MAP.put("zh-hans-mo", "zh-cn");
        LANG_MAP.put("zh-hans-hk", "zh-cn");
        LANG_MAP.put("zh-hans-cn", "zh-cn");
        LANG_MAP.put("zh-hant-mo", "zh-hk");
        LANG_MAP.put("zh-hant-hk", "zh-hk");
        LANG_MAP.put("zh-hant-tw", "zh-tw");
        LANG_MAP.put("zh-", "zh-cn");
        LANG_MAP.put("zh-tw", "zh-tw");
        LANG_MAP.put("en-", "en-us");
    }

    public Thread agreementDeposeThread = null;

    /**
     * Server base for the chosen document (getTmsURLHttps for mSiteID, then PRODUCT_ID, then the
     * document path). init sets it for every type except "6" and "18", and
     * FileUtil.getAgreementUrl extends it into mAppendAgreementUrl.
     */
    public String mAgreementUrlPre;

    /**
     * Final URL loaded by showWebViewContent, built once version and branch are known, from either
     * the intent or the agreement response.
     */
    public String mAppendAgreementUrl;

    /**
     * Sent with the agreement request and used to build the URL. setPrivacyPolicyInfo falls back
     * to "cn", and a cached account can override it.
     */
    public String mCountryCode = "";

    /**
     * Picks the server in getTmsURLHttps and the site in setRequestDomain. A value of zero or less
     * after setPrivacyPolicyInfo is replaced from the cached account.
     */
    public int mSiteID;

    public String mSiteDomain = "";

    /**
     * Type code that selects the title, the URL path, whether page titles may replace the activity
     * title, and whether the page is local ("18").
     */
    public String termsOrPolicy;

    public LinearLayout mContentLayout = null;

    public SelfServiceWebView mWebView = null;

    public LinearLayout mRetryLayout = null;

    public Button mBtnOk = null;

    public Button mBtnSetWifi = null;

    public boolean isFromStartUp = false;

    public String mAgreeVersion = "";

    public String mBranchId = "";

    public LinearLayout mWifiRetryLayout = null;

    public RelativeLayout mPrivacyPolicyLoadingLayout = null;

    public ProgressBar mProgressBar = null;

    public TextView mPrivacyPolicyLoadingHint = null;

    /**
     * Set only for type "18". initUrl and showComment then load the bundled license page without
     * any server request.
     */
    public boolean isLocal = false;

    /**
     * True only when the intent supplied both agreementBranchId and agreementVer, so the URL is
     * built directly and no agreement request is sent.
     */
    public boolean isIntentPrimary = false;

    /**
     * True when the intent action equals ACTION_FROM_DATA_PRIVACY. Together with isFromStartUp it
     * selects the bundled localized statement and blocks in-page navigation.
     */
    public boolean isFromDataPrivacy = false;

    public WebSettings webSetting;

    public TextView mRetryLeftMargin;

    public TextView mRetryRightMargin;

    public View.OnClickListener mOkListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            PrivacyPolicyActivity.this.finish();
        }
    };

    public View.OnClickListener mSetWifiListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Matches the label set in initResourceRefs: in startup plus isOOBELogin() mode the
            // button only closes the screen, otherwise it opens network settings.
            if (isFromStartUp && isOOBELogin()) {
                PrivacyPolicyActivity.this.finish();
            } else {
                BaseUtil.gotoNetSettings(PrivacyPolicyActivity.this);
            }
        }
    };

    public View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Resends the agreement request after a failure. The retry layout is hidden here so
            // SendAgreementCallBack.onFail can show it again if this attempt fails too.
            PrivacyPolicyActivity.this.sendAgreementReq();
            mRetryLayout.setVisibility(View.GONE);
        }
    };

    public DoOnConfigChanged configChangedCallBack = new DoOnConfigChanged() {
        @Override
        public void doOnConfigChanged() {
            LogX.i(TAG, "doOnConfigChanged", true);
            // Reapplied on every configuration change because setMarginForPad depends on the
            // current orientation.
            setMarginForPad();
            ButtonStyler.styleButton(PrivacyPolicyActivity.this, mBtnOk);
            ButtonStyler.styleButton(PrivacyPolicyActivity.this, mBtnSetWifi);
        }
    };

    public boolean mFromChooseAccount = false;

    /**
     * Matches only http or https links whose text contains the privacy-statement path, e.g. one
     * ending in "/privacy-statement.htm?x=1". Any other scheme fails even if it contains the path.
     */
    private boolean isAdsPrivacyStatementUrl(String str) {
        return (str.startsWith("http://") || str.startsWith("https://"))
                && str.contains(PRIVACY_STATEMENT_URL);
    }

    private boolean isNeedRefreshTitle(String str) {
        // Returns false, so init's title stays, for types "18", "16" and "1", and for "7" on site
        // 1. Every other type lets page titles replace the activity title.
        if (str != null && "18".equals(str)) { return false; }
        if ("16".equals(str)) { return false; }
        if ("1".equals(str)) { return false; }
        if (mSiteID == 1 && "7".equals(str)) { return false; }

        return true;
    }

    private boolean isValidPrivacyType(String privacyType) {
        // Whitelist of type codes. Null, or any code not listed here, fails and is rewritten to
        // "1" by setPrivacyPolicyInfo; init handles "1" in its default branch.
        if (privacyType != null && ("2".equals(privacyType) || "0".equals(privacyType)
                || "1".equals(privacyType) || "16".equals(privacyType)
                || "6".equals(privacyType) || "7".equals(privacyType))) {
            return true;
        }
        return false;
    }

    private void openLocalPrivacyStatement() {
        // Both local entry points only hide the retry layout and let showComment pick the page
        // from isFromDataPrivacy, isFromStartUp and isLocal.
        mRetryLayout.setVisibility(View.GONE);
        showComment();
    }

    private void openSourceLicense() {
        mRetryLayout.setVisibility(View.GONE);
        showComment();
    }

    private void openUrlWithIntentPrimary() {
        mRetryLayout.setVisibility(View.GONE);
        // Version and branch already came from the intent, so the final URL is built here without
        // waiting for a server reply.
        mAppendAgreementUrl =
                FileUtil.getAgreementUrl(this, mAgreementUrlPre, mCountryCode, mAgreeVersion,
                        mBranchId);
        LogX.i(TAG, "mAppendAgreementUrl:" + mAppendAgreementUrl, false);
        showComment();
    }

    private void setMarginForPad() {
        // The margin views are found only on pad layouts. They are shown in portrait and hidden in
        // landscape.
        if ((mRetryLeftMargin != null) && (mRetryRightMargin != null)
                && ButtonStyler.isPadLayout(this)) {
            if (BaseUtil.isScreenOriatationPortrait(this)) {
                mRetryLeftMargin.setVisibility(View.VISIBLE);
                mRetryRightMargin.setVisibility(View.VISIBLE);
            } else {
                mRetryLeftMargin.setVisibility(View.GONE);
                mRetryRightMargin.setVisibility(View.GONE);
            }
        }
    }

    private void showTitleByCondition(String str) {
        if (!TextUtils.isEmpty(str) && isNeedRefreshTitle(termsOrPolicy)) {
            // Page titles apply only when non-empty and when the type allows a refresh. A title
            // equal, ignoring case, to hwid_notice_stagement_zj sets "" instead.
            setTitle(str.equalsIgnoreCase(getString(R.string.hwid_notice_stagement_zj)) ? "" : str);
        }
    }

    public View getScrollLayout() {
        return mWebView;
    }

    public void onBackPressed() {
        LogX.i(TAG, "onBackPressed", true);
        try {
            // Back first walks the WebView history, so a followed link returns to the document.
            // With no history, or once clearWebviewData has nulled the view, the default back
            // handling runs.
            if ((mWebView == null) || (!mWebView.canGoBack())) {
                super.onBackPressed();
            } else {
                mWebView.goBack();
            }
        } catch (Exception e) {
            LogX.e(TAG, "catch Exception throw by FragmentManager!"
                    + e.getClass().getSimpleName(), true);
        }
    }

    public void onCreate(Bundle b) {
        super.onCreate(b);
        // Same setup as onNewIntent, so a reused instance rebuilds itself fully from the current
        // intent.
        onCreateActivityForNewIntent();
    }

    class SendAgreementCallBack extends ForegroundRequestCallback {

        public SendAgreementCallBack(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            // Dismissed first, on every path. With a null bundle nothing else happens and
            // super.onFail is not called.
            PrivacyPolicyActivity.this.dismissRequestProgressDialog();
            if (bundle != null) {
                // Shows retry and hides the page only when the bundle sets isRequestSuccess.
                // Without that flag both layouts keep their current visibility.
                if (bundle.getBoolean("isRequestSuccess", false)) {
                    mRetryLayout.setVisibility(View.VISIBLE);
                    mContentLayout.setVisibility(View.INVISIBLE);
                }
                // Site domain and choose-account flag are added to the bundle before the base
                // class handles the failure.
                bundle.putString("siteDomain", mSiteDomain);
                bundle.putBoolean("isFromChooseAccount", mFromChooseAccount);
                super.onFail(bundle);
            }
        }

        @Override
        public void onSuccess(Bundle bundle) {
            super.onSuccess(bundle);
            if (bundle != null) {
                // Response values replace any earlier version and branch. With a null bundle they
                // stay unchanged and showComment reuses the previous mAppendAgreementUrl.
                mAgreeVersion = bundle.getString("agreeVersion");
                mBranchId = bundle.getString("branchid");

                mAppendAgreementUrl =
                        FileUtil.getAgreementUrl(PrivacyPolicyActivity.this, mAgreementUrlPre,
                                mCountryCode, mAgreeVersion, mBranchId);
                LogX.i(TAG, "mAppendAgreementUrl:" + mAppendAgreementUrl, false);
            }
            // Runs even for a null bundle, so the clients get attached and the last known URL is
            // tried.
            showComment();
        }
    }

    public void onDestroy() {
        // Resets the static interception state, which is also reset during setup, so it does not
        // outlive this screen.
        BaseUtil.setInterceptClickUrlOOBEState(false);
        clearWebviewData();
        // The thread is interrupted only if it is set and still alive. Interruption only signals
        // the thread and does not wait for it.
        if ((agreementDeposeThread != null) && (agreementDeposeThread.isAlive())) {
            agreementDeposeThread.interrupt();
        }
        super.onDestroy();
    }

    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because onCreateActivityForNewIntent reads getIntent();
        // without it the old extras would be parsed again.
        setIntent(intent);
        onCreateActivityForNewIntent();
    }

    private void clearWebviewData() {
        try {
            // Deletes the WebView database files from app storage. The surrounding try keeps any
            // failure from stopping destruction.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
            if (mWebView != null) {
                // Clients and listeners are detached before stopLoading and destroy so no callback
                // reaches this activity during teardown. The null field is then checked by
                // onBackPressed and showComment.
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

    private String getTmsURLHttps(int siteId) {
        // Server base for a site id. init uses it for every URL prefix and logs it.
        return SiteCountryDataManager.getInstance().getTmsServerUrlBySiteID(siteId);
    }

    private void init() {
        // Re-enables back, which onCreateActivityForNewIntent disabled just before calling init.
        setBackEnabled(true);
        // E.g. type "0" keeps the current title and sets the prefix to server + PRODUCT_ID +
        // TERMS_URL. Types "6" and "18" set only a title and leave mAgreementUrlPre unchanged.
        if ("2".equals(termsOrPolicy)) {
            setTitle(getString(R.string.CS_hwid_policy_new_zj));
            mAgreementUrlPre = getTmsURLHttps(mSiteID) + PRODUCT_ID + PRIVACY_STATEMENT_URL;
        } else if ("0".equals(termsOrPolicy)) {
            mAgreementUrlPre = getTmsURLHttps(mSiteID) + PRODUCT_ID + TERMS_URL;
        } else if ("6".equals(termsOrPolicy)) {
            setTitle(getString(R.string.vip_member_items_new2_zj, BaseUtil.getBrandString(this)));
        } else if ("7".equals(termsOrPolicy)) {
            // On site 1 no title is set here, and isNeedRefreshTitle also keeps page titles out
            // for this case.
            if (mSiteID != 1) {
                setTitle(R.string.CS_hwid_parent_agree);
            }
            mAgreementUrlPre = getTmsURLHttps(mSiteID) + PRODUCT_ID + PARENTAL_NOTICE_URL;
        } else if ("16".equals(termsOrPolicy)) {
            init16Agreement();
        } else if ("18".equals(termsOrPolicy)) {
            setTitle(R.string.CloudSetting_opensource_licenses);
        } else {
            // Any other code, including the fallback "1", gets the combined terms-and-policy title
            // and the privacy-statement path.
            setTitle(getString(R.string.CS_hwid_terms_and_policy_new_zj));
            mAgreementUrlPre = getTmsURLHttps(mSiteID) + PRODUCT_ID + PRIVACY_STATEMENT_URL;
        }
        LogX.i(TAG, "getTmsURLHttps(mSiteID):" + getTmsURLHttps(mSiteID), false);
        // The layout must be inflated here, before initResourceRefs looks up its views.
        setContentView(R.layout.cs_privacy_policy);
    }

    private void init16Agreement() {
        // Type "16" starts with an empty title, and isNeedRefreshTitle stops page titles from
        // replacing it.
        setTitle("");
        mAgreementUrlPre = getTmsURLHttps(mSiteID) + PRODUCT_ID + PRIVACY_STATEMENT_URL;
    }

    private void initParamsFromIntent() {
        LogX.i(TAG, "Enter initParamsFromIntent", true);
        try {
            Intent intent = getIntent();
            // Absent extras give false or null. A null siteDomain is treated as empty by
            // setRequestDomain.
            isFromStartUp = intent.getBooleanExtra("isEmotionIntroduce", false);
            mFromChooseAccount = intent.getBooleanExtra("isFromChooseAccount", false);
            mSiteDomain = intent.getStringExtra("siteDomain");
            String countrycode = intent.getStringExtra("privacyType");
            // The privacyType extra takes precedence. Otherwise the intent's data string is the
            // type, e.g. a data string "0" with no extra selects terms.
            if (countrycode != null && !TextUtils.isEmpty(countrycode)) {
                termsOrPolicy = countrycode;
            } else {
                termsOrPolicy = intent.getDataString();
            }

            String branchId = intent.getStringExtra("agreementBranchId");
            String agreementVer = intent.getStringExtra("agreementVer");
            // Both extras must be non-empty. With only one, neither is stored and the agreement
            // request still runs.
            if (!TextUtils.isEmpty(branchId) && !TextUtils.isEmpty(agreementVer)) {
                mBranchId = branchId;
                mAgreeVersion = agreementVer;
                isIntentPrimary = true;
            }

            // Type "18" is a bundled page, so the site and country setup is skipped.
            if ("18".equals(termsOrPolicy)) {
                isLocal = true;
            } else {
                setPrivacyPolicyInfo();
            }
        } catch (RuntimeException e) {
            LogX.i(TAG, "RuntimeException" + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.i(TAG, "Exception " + e.getClass().getSimpleName(), true);
        }
    }

    private void initProgressBar() {
        // The progress bar lives inside the loading layout, so that layout must be found first.
        mProgressBar =
                (ProgressBar) mPrivacyPolicyLoadingLayout
                        .findViewById(R.id.area_webview_progress_bar);
        // The alternative drawable is used only when that system check passes and the API level is
        // at least 21, where Context.getDrawable(int) exists.
        if (BaseUtil.isEmui5() && Build.VERSION.SDK_INT >= 21) {
            mProgressBar.setProgressDrawable(getDrawable(R.drawable.hwid_cloudsetting_progress_horizontal_emui5));
        }
    }

    @SuppressLint("ResourceAsColor")
    private void initResourceRefs() {
        this.mRetryLayout = ((LinearLayout) findViewById(R.id.retry_lay));
        this.mWifiRetryLayout = ((LinearLayout) findViewById(R.id.wifi_layout));

        this.mContentLayout = ((LinearLayout) findViewById(R.id.content_lay));
        this.mBtnOk = ((Button) findViewById(R.id.btn_ok));
        this.mBtnSetWifi = ((Button) findViewById(R.id.Btn_set_wifi));
        this.mWebView = ((SelfServiceWebView) findViewById(R.id.webview));
        // Any missing core view finishes the activity. The return skips all WebView setup, but the
        // rest of onCreateActivityForNewIntent still runs.
        if ((this.mRetryLayout == null) || (this.mContentLayout == null)
                || (this.mBtnOk == null) || (this.mBtnSetWifi == null) || (this.mWebView == null)) {
            finish();
            return;
        }

        // Tapping the no-network area resends the request through mRetryListener.
        mWifiRetryLayout.setOnClickListener(mRetryListener);
        this.mBtnOk.setOnClickListener(mOkListener);
        this.mBtnSetWifi.setOnClickListener(mSetWifiListener);
        // Label matches mSetWifiListener: in startup plus isOOBELogin() mode the button only
        // dismisses the screen.
        if ((isFromStartUp) && (isOOBELogin())) {
            this.mBtnSetWifi.setText(R.string.CS_know);
        } else {
            this.mBtnSetWifi.setText(R.string.hwid_CloudSetting_btn_network_setting);
        }
        // Domains from SiteCountryDataManager become the WebView whitelist, converted to the array
        // that setWhitelist takes.
        ArrayList<String> whiteDomainArray =
                SiteCountryDataManager.getInstance().getWebViewLoadWhiteDomainArray();
        final String[] arrayWhiteDomain =
                (String[]) whiteDomainArray.toArray(new String[whiteDomainArray.size()]);

        this.mWebView.setWhitelist(arrayWhiteDomain);
        this.webSetting = this.mWebView.getSettings();
        String userAgentStr = this.webSetting.getUserAgentString();
        // The marker and client version are appended to the system user agent instead of replacing
        // it.
        String appendStr =
                "; phoneservice; cversion=" + BaseUtil.getClientVersion(this) + "; Version=60101";
        this.webSetting.setUserAgentString(userAgentStr + appendStr);
        this.webSetting.setSavePassword(false);
        this.webSetting.setAllowContentAccess(false);
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            this.webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        this.webSetting.setGeolocationEnabled(false);
        this.webSetting.setAllowFileAccessFromFileURLs(false);
        // Cached copies are used when present, even if expired, so a page loaded before can show
        // without network.
        this.webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        this.webSetting.setDomStorageEnabled(true);
        // Reads webSetting, so it must run after the assignment above.
        closeForceDark();
        if (isFromStartUp) {
            mWebView.setOnLongClickListener(mOnLongClickListener);
        }
        // Removes bridge objects that some WebView versions register by default; "checkMore" below
        // is the only bridge added here.
        this.mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        this.mWebView.removeJavascriptInterface("accessibility");
        this.mWebView.removeJavascriptInterface("accessibilityTraversal");

        // PrivacyJs gets the site id and type code as they are now. Each new intent runs
        // initResourceRefs again and adds a fresh instance.
        PrivacyJs webInterFce = new PrivacyJs(this, this.mSiteID, this.termsOrPolicy);
        this.mWebView.addJavascriptInterface(webInterFce, "checkMore");

        if (ThemeUtil.isNightMode(this)) {
            this.mWebView.setBackgroundColor(getResources().getColor(R.color.CS_background));
        }
        // Content stays invisible until onPageFinished reveals it.
        this.mContentLayout.setVisibility(View.INVISIBLE);
        this.mRetryLayout.setVisibility(View.GONE);
        // Margin views exist only in pad layouts, so they are looked up and applied only there.
        // configChangedCallBack reapplies them on rotation.
        if (ButtonStyler.isPadLayout(this)) {
            mRetryLeftMargin = (TextView) findViewById(R.id.retry_left_margin);
            mRetryRightMargin = (TextView) findViewById(R.id.retry_right_margin);
            setMarginForPad();
        }
        ButtonStyler.styleButton(this, mBtnOk);
        ButtonStyler.styleButton(this, mBtnSetWifi);
        // initUrl can reach showComment before the loading layout and progress bar below are
        // looked up, which is why MyWebChromeClient checks mProgressBar for null.
        initUrl();

        mPrivacyPolicyLoadingLayout =
                (RelativeLayout) findViewById(R.id.hwid_relativeLayout_privacy_policy_loading);
        mPrivacyPolicyLoadingHint =
                (TextView) mPrivacyPolicyLoadingLayout.findViewById(R.id.privacy_policy_loading_hint);
        initProgressBar();

        // Without network the loading hint is hidden, while the loading layout itself keeps its
        // state.
        if (!BaseUtil.networkIsAvaiable(this)) {
            mPrivacyPolicyLoadingHint.setVisibility(View.GONE);
        }
    }

    private void initUrl() {
        // Priority: the local data-privacy statement at startup, then the local license, then a
        // version from the intent, and only otherwise a server request.
        if ((this.isFromDataPrivacy) && (this.isFromStartUp)) {
            this.openLocalPrivacyStatement();
        } else if (this.isLocal) {
            this.openSourceLicense();
        } else if (this.isIntentPrimary) {
            this.openUrlWithIntentPrimary();
        } else {
            sendAgreeMentRequest();
        }
    }

    private void loadLocalAdsPrivacyStatementLink() {
        // Fires a plain ACTION_VIEW intent for the custom-scheme link. If no activity handles it,
        // the exception is logged and nothing else happens.
        Uri uri = Uri.parse(LOCAL_ADS_PRIVACY_STATEMENT_LINK);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        try {
            startActivity(intent);
        } catch (Exception e) {
            LogX.i(TAG,
                    "load local ads privacy statement link failed: " + e.getClass().getSimpleName(),
                    true);
        }
    }

    private void loadLocalPrivacyStatementInOobe() {
        LogX.i(TAG, "loadLocalPrivacyStatementInOobe,file=" + getLocalPrivacyStatementUrl(), true);
        this.mContentLayout.setVisibility(View.INVISIBLE);
        // JavaScript is enabled just before the load, after the restrictive settings in
        // initResourceRefs.
        this.mWebView.getSettings().setJavaScriptEnabled(true);
        this.mWebView.loadUrl(getLocalPrivacyStatementUrl());
    }

    private void onCreateActivityForNewIntent() {
        // Locks the screen to portrait when BaseUtil.isSupportOrientation reports that rotation is
        // not supported.
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Resets the static interception state so a value from an earlier page cannot block links
        // here.
        BaseUtil.setInterceptClickUrlOOBEState(false);
        Intent intent = getIntent();
        if (intent == null) {
            LogX.w(TAG, "intent is null", true);
            finish();
            return;
        }
        String action = getIntentAction(intent);
        // Exact comparison. A null or empty action leaves isFromDataPrivacy false.
        this.isFromDataPrivacy = !TextUtils.isEmpty(action) && action.equals(ACTION_FROM_DATA_PRIVACY);
        // Cleared on every run so flags from an earlier intent on a reused instance do not carry
        // over.
        this.isLocal = false;
        this.isIntentPrimary = false;

        if (this.isFromDataPrivacy) {
            LogX.i(TAG, "isFromDataPrivacy, init data", true);
            // Counts as startup while the device is not yet provisioned; this selects the bundled
            // statement and, with the check below, full-screen mode.
            isFromStartUp = !(DataAnalyseUtil.isDeviceProvisioned(this));
            termsOrPolicy = "16";
            mCountryCode = "cn";
            mSiteID = 1;
        } else {
            this.initParamsFromIntent();
        }

        // Full-screen only in the data-privacy startup case and when the system version check
        // passes.
        if (isFromDataPrivacy && isFromStartUp && EmuiUtil.isAboveEMUI50()) {
            hideSystemUI();
            // Hide the system bars again whenever they become visible
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                    new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int uiSystemVisibility) {
                            // Changes that keep SYSTEM_UI_FLAG_FULLSCREEN set are ignored.
                            if ((uiSystemVisibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                                hideSystemUI();
                            }
                        }
                    });
        }
        // Disabled here and re-enabled at the start of init.
        this.setBackEnabled(false);
        // Must precede initResourceRefs: init calls setContentView, and initResourceRefs reads
        // termsOrPolicy and mSiteID set above.
        this.init();
        this.initResourceRefs();
        this.setConfigChangedCallBack(this.configChangedCallBack);
        this.setEMUI10StatusBarColor();
    }

    class MyWebChromeClient extends WebChromeClient {
        MyWebChromeClient() {
        }

        public void onProgressChanged(WebView view, int newProgress) {
            // Skips updates while mProgressBar has not yet been looked up.
            if (mProgressBar == null) {
                return;
            }
            mProgressBar.setProgress(newProgress);
            // At 100 both loading views are hidden. Any lower value, e.g. 40, shows the loading
            // layout again, so a newly followed link brings it back.
            if (newProgress == 100) {
                mPrivacyPolicyLoadingHint.setVisibility(View.GONE);
                mPrivacyPolicyLoadingLayout.setVisibility(View.GONE);
            } else {
                mPrivacyPolicyLoadingLayout.setVisibility(View.VISIBLE);
            }
        }

        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogX.i(TAG, "title:" + title, false);
            // Terms pages ("0") keep their title; every other type goes through
            // showTitleByCondition.
            if ("0".equals(termsOrPolicy)) return;
            showTitleByCondition(title);
        }
    }

    private void setWebChromeClient() {
        this.mWebView.setWebChromeClient(new MyWebChromeClient());
    }

    private void setWebViewClient() {
        this.mWebView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL is blocked.
                if (url == null) { return true; }

                // The lower-cased copy is used only for the scheme checks below. The exact-match
                // and ads-path checks use the original url.
                String lowerCaseUrl = url.toLowerCase(Locale.getDefault());
                // Data-privacy startup outside isOOBELogin() blocks every link and only triggers
                // the local ads link for matching URLs. isOOBELogin() with interception on blocks.
                // Outside isOOBELogin(), listed schemes open externally and other links load in
                // place.
                if (!isOOBELogin() && (isFromStartUp) && (isFromDataPrivacy)) {
                    if (isAdsPrivacyStatementUrl(url)) {
                        LogX.e(TAG, "loading local ads privacy statement link", true);
                        loadLocalAdsPrivacyStatementLink();
                    }
                    return true;
                } else if ((isOOBELogin()) && (BaseUtil.getInterceptClickUrlOOBEState())) {
                    return true;
                } else if ((!isOOBELogin()) && ((!isFromStartUp) || (!isFromDataPrivacy))) {
                    if (lowerCaseUrl.startsWith("mailto:")
                            || lowerCaseUrl.startsWith("tel:")
                            || lowerCaseUrl.startsWith("https:")
                            || lowerCaseUrl.startsWith("http:")) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            PrivacyPolicyActivity.this.startActivity(intent);
                        } catch (Exception e) {
                            LogX.e(TAG, "no useable browser " + e.getClass().getSimpleName(), true);
                        }
                        return true;
                    } else if (url.equals(LOCAL_ADS_PRIVACY_STATEMENT_LINK)) {
                        Uri uri = Uri.parse(LOCAL_ADS_PRIVACY_STATEMENT_LINK);
                        // For this custom scheme the helper returns a plain ACTION_VIEW intent. A
                        // failing startActivity is logged and the navigation is still consumed.
                        Intent intent = getAboutAdsPrivacyStatementIntent(uri);
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            LogX.i(TAG, "startAboutAdsPrivacyStatementUrl failed", true);
                        }
                        return true;
                    }
                    LogX.i(TAG, "shouldOverrideUrlLoading view load ", true);
                    // The only branch where the WebView loads the link itself.
                    return false;
                }
                // Reached only when isOOBELogin() is true and the interception state is off.
                return true;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isOOBELogin()) {
                    // Each finished URL updates the static interception state that the next
                    // shouldOverrideUrlLoading call reads.
                    BaseUtil.updateInterceptClickUrlOOBEState(url);
                }

                // Same rule as onReceivedTitle: terms pages keep their title.
                if (!"0".equals(termsOrPolicy)) {
                    String title = view.getTitle();
                    showTitleByCondition(title);
                }

                // In night mode the reveal waits 200 ms; otherwise content shows at once. The
                // Handler binds to the looper of the UI thread this callback runs on.
                if (ThemeUtil.isNightMode(PrivacyPolicyActivity.this)) {
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogX.i(TAG, "switching background after 0.2 seconds", true);
                            mContentLayout.setVisibility(View.VISIBLE);
                            mRetryLayout.setVisibility(View.GONE);
                        }
                    }, 200);
                } else {
                    mContentLayout.setVisibility(View.VISIBLE);
                    mRetryLayout.setVisibility(View.GONE);
                }
            }

            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
                                           SslError sslError) {
                LogX.i(TAG, "onReceivedSslError and not test version", true);
                Context context =
                        ApplicationContext.getInstance().getContext();
                // Without an application context the load is cancelled. Otherwise SslErrorHelper
                // decides how to answer.
                if (context == null) {
                    sslErrorHandler.cancel();
                } else {
                    SslErrorHelper.handleSslError(sslErrorHandler,
                            sslError, context);
                }
            }
        });
    }

    private String getIntentAction(Intent intent) {
        if (intent == null) {
            return null;
        }

        String action = null;
        try {
            // Any exception from getAction is logged and null is returned, which leaves
            // isFromDataPrivacy false.
            action = intent.getAction();
        } catch (Exception e) {
            LogX.i(TAG, "onCreate error", true);
        }
        return action;
    }

    public void sendAgreeMentRequest() {
        // Sends the request, then hides the retry layout; the callback may show it again on
        // failure.
        sendAgreementReq();
        mRetryLayout.setVisibility(View.GONE);
    }

    private void sendAgreementReq() {
        LogX.i(TAG, "sendAgreementReq start.", true);
        Bundle bundle = new Bundle();
        bundle.putString("termsOrPolicy", termsOrPolicy);
        // Country is added only when non-empty.
        if (!TextUtils.isEmpty(mCountryCode)) {
            bundle.putString("agreementCountryCode", mCountryCode);
        }
        AgreementRequest agreementRequest =
                new AgreementRequest(this, bundle);
        setRequestDomain(agreementRequest);
        // The request goes through RequestAgent's queue. SendAgreementCallBack gets the result and
        // either calls showComment or shows the retry layout.
        RequestAgent.get(this).addTask(
                new RequestTask.Builder(this, agreementRequest, new SendAgreementCallBack(this))
                        .build());
    }

    private void setPrivacyPolicyInfo() {
        LogX.i(TAG, "setPrivacyPolicyInfo start.", true);
        // Runs before the country check, so an invalid code becomes "1" and then "2" if a
        // countryIsoCode extra is present.
        if (!isValidPrivacyType(termsOrPolicy)) {
            termsOrPolicy = "1";
        }
        if (getIntent() == null) { return; }
        Intent it = getIntent();
        try {
            mCountryCode = it.getStringExtra("countryIsoCode");
            if (!TextUtils.isEmpty(mCountryCode)) {
                // Any countryIsoCode forces type "2", overriding the type the intent asked for.
                termsOrPolicy = "2";
            }
            mSiteID = it.getIntExtra("siteId", 0);
            // An explicit country also replaces the siteId extra with the site mapped from that
            // country.
            if (!TextUtils.isEmpty(mCountryCode)) {
                mSiteID = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(mCountryCode);
            } else {
                mCountryCode = it.getStringExtra("agreementCountryCode");
            }
            // Falls back to "cn" when neither country extra is present.
            if (TextUtils.isEmpty(mCountryCode)) {
                mCountryCode = "cn";
            }

        } catch (Exception e) {
            LogX.i(TAG, "setPrivacyPolicyInfo error.", true);
        }

        // A site id of 0 or less, from the getIntExtra default or an earlier exception, is taken
        // from the cached account, which also replaces the country.
        if (mSiteID <= 0) {
            HwAccount account =
                    HwIDMemCache.getInstance(this).getHwAccount();
            if (account != null) {
                mSiteID = account.getSiteIdByAccount();
                mCountryCode = account.getIsoCountryCode();
            }
        }
        LogX.i(TAG, "mSiteID = " + mSiteID + "; mCountryCode:" + mCountryCode, false);
    }

    private String getLanguage() {
        LogX.i(TAG, "Enter selectLanguage", true);
        // Three lookups, most specific first. E.g. "zh-hant-hk" matches directly and gives
        // "zh-hk"; "en-gb" misses, then "en" plus "-" gives "en-us".
        String language = BaseUtil.getLanguageCode(this).toLowerCase(Locale.getDefault());
        if (!TextUtils.isEmpty(LANG_MAP.get(language))) {
            return LANG_MAP.get(language);
        } else {
            language = BaseUtil.getLanguageCodeWithoutCountry(this).toLowerCase(Locale.getDefault()) + "-";
            if (!TextUtils.isEmpty(LANG_MAP.get(language))) {
                return LANG_MAP.get(language);
            } else {
                // Last attempt uses BaseUtil.getLanguage plus "-", without lower-casing.
                language = BaseUtil.getLanguage(this) + "-";
                if (!TextUtils.isEmpty(LANG_MAP.get(language))) {
                    return LANG_MAP.get(language);
                } else {
                    // No match at any level gives "en-us".
                    return "en-us";
                }
            }
        }
    }

    private String getLocalPrivacyStatementUrl() {
        String language = getLanguage();
        // E.g. language "zh-tw" gives "privacy-statement-zh-tw.htm".
        String fileName = "privacy-statement-" + language + ".htm";
        String parameterStr = "";
        // A theme query is added only when the first ThemeUtil check is true: dark theme gives
        // "?themeName=dark" and any other gives "?themeName=blue".
        if (ThemeUtil.isHonorTheme(PrivacyPolicyActivity.this)) {
            LogX.i(TAG, "isHonorTheme", true);
            if (ThemeUtil.isDarkTheme(PrivacyPolicyActivity.this)) {
                parameterStr = "?themeName=dark";
            } else {
                parameterStr = "?themeName=blue";
            }
        }
        // If the localized file is missing from assets/privacy/x, the zh-cn file is used, still
        // with the theme query.
        if (!FileUtil.isAssetFileExists(this, fileName, "privacy/x")) {
            return "file:///android_asset/privacy/x/privacy-statement-zh-cn.htm" + parameterStr;
        }
        return "file:///android_asset/privacy/x/" + fileName + parameterStr;
    }

    private void setRequestDomain(HttpRequest httpRequest) {
        // Choose-account requests pass only the site id. A domain from the intent is passed only
        // when it is present and the request is not from choose account.
        if (mFromChooseAccount) {
            httpRequest.setFromChooseAccount(true);
        }

        if ((TextUtils.isEmpty(mSiteDomain)) || (mFromChooseAccount)) {
            httpRequest.setGlobalSiteId(mSiteID);
        } else {
            httpRequest.setGlobalSiteId(mSiteID, mSiteDomain);
        }
    }

    private void showComment() {
        LogX.i(TAG, "Enter showComment", true);
        LogX.i(TAG, "isFromDataPrivacy = " + isFromDataPrivacy + ",isFromStartUp=" + isFromStartUp, true);
        // Same priority as initUrl. It is checked again because the agreement callback also calls
        // showComment.
        if (isFromDataPrivacy && isFromStartUp) {
            loadLocalPrivacyStatementInOobe();
        } else if (isLocal) {
            mContentLayout.setVisibility(View.INVISIBLE);
            mWebView.getSettings().setJavaScriptEnabled(true);
            AccountDialogs.loadUrl(this, mWebView,
                    OPEN_SOURCE_LICENSE_HONOR_URL);
        } else if (mWebView == null || mContentLayout == null) {
            return;
        } else {
            showWebViewContent();
        }
        // Clients are attached after the load call on every path that reaches here, replacing any
        // set by an earlier call.
        setWebChromeClient();
        setWebViewClient();
    }

    private void showWebViewContent() {
        mContentLayout.setVisibility(View.INVISIBLE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Only https URLs load. Anything else is just logged, and the content layout stays
        // invisible.
        if (BaseUtil.isHttpsUrl(mAppendAgreementUrl)) {
            if (isOOBELogin()) {
                BaseUtil.updateInterceptClickUrlOOBEState(mAppendAgreementUrl);
            }
            if(DataAnalyseUtil.isUniversal()) {
                LogX.i(TAG, "this is  oversea OOBE", true);
                // Appends theme=white with "&" when the URL already has a "?", otherwise with "?".
                mWebView.loadUrl(mAppendAgreementUrl + (mAppendAgreementUrl.contains("?") ? "&" : "?") + "theme=white");
            } else {
                AccountDialogs.loadUrl(PrivacyPolicyActivity.this, mWebView, mAppendAgreementUrl);
            }
        } else {
          LogX.i(TAG, "is not https url", true);
        }
    }

    private Intent getAboutAdsPrivacyStatementIntent(Uri uri) {
        Intent intent = null;
        try {
            String scheme = uri.getScheme();
            // Returns null for http, https or a missing scheme; only other schemes produce an
            // intent.
            if (scheme != null && !scheme.equals("http") && !scheme.equals("https")) {
                if (scheme.equals("intent")) {
                    // intent: URIs are parsed with URI_INTENT_SCHEME, and any data and type are
                    // normalized.
                    intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                    if (intent.getData() != null) {
                        intent = intent.setDataAndTypeAndNormalize(intent.getData(), intent.getType());
                    }
                    // Strip explicit targets so only browsable activities can handle the intent
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                } else {
                    // Other custom schemes, such as LOCAL_ADS_PRIVACY_STATEMENT_LINK, become a
                    // plain ACTION_VIEW intent.
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                }
            }
        } catch (RuntimeException e){
            LogX.w(TAG, "getAboutAdsPrivacyStatementIntent RuntimeException", true);
            return null;
        } catch (Exception e) {
            LogX.w(TAG, "getAboutAdsPrivacyStatementIntent Exception", true);
            return null;
        }
        return intent;
    }

    private void closeForceDark() {
        try {
            // setForceDark is looked up by reflection since not every WebSettings version has it
            Method method = webSetting.getClass().getMethod("setForceDark", new Class[]{int.class});
            // Passes 0, which is WebSettings.FORCE_DARK_OFF, so pages render without forced
            // darkening.
            method.invoke(webSetting, new Object[] {0});
        } catch (NoSuchMethodException e) {
            LogX.w(TAG, "WebSetting cannot support close ForceDark", true);
        } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
            LogX.w(TAG, "WebSetting close ForceDark failed", true);
        }
    }

}
