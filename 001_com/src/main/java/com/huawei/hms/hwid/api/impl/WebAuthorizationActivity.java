/*
 * Runs a browser-based authorization sign-in for a calling app and returns the outcome to it as
 * the activity result. onCreate reads the client id, package, scopes, permissions and entry mode
 * from the launching intent and checks the network. It then builds the layout and chooses a path
 * by entry mode: a security-intent check, a QR-code login, or the presenter's inner connect. The
 * presenter drives the WebView, and HwIDWebViewClient, HwIDWebChromeClient and
 * signInSilentCallback report progress and outcomes back, mostly by posting to the UI thread.
 * There the activity switches between the loading, network-error and request-failed layouts, or
 * stores a result through setFinishResult and closes through finishWebAuthActivity, which sends
 * the finish analytics event at most once.
 */
package com.huawei.hms.hwid.api.impl;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.android.app.ActionBarEx;
import com.huawei.hms.bridge.ResponseEntity;
import com.huawei.hms.core.common.message.AIDLResponse;
import com.huawei.hms.hwid.api.utils.HwIdVersionUtils;
import com.huawei.hms.security.SecurityIntent;
import com.huawei.hms.security.SecurityIntentClientImpl;
import com.huawei.hms.support.api.entity.hwid.IHwIDRespEntity;
import com.huawei.hms.support.api.entity.hwid.SignInResp;
import com.huawei.hms.support.api.transports.IMessageEntity;
import com.huawei.hwid.R$drawable;
import com.huawei.hwid.R$id;
import com.huawei.hwid.R$layout;
import com.huawei.hwid.R$string;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.model.http.opengw.ping.PingTask;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BroadcastUtil;
import com.huawei.hwid.common.util.CollectionUtil;
import com.huawei.hwid.common.util.GetCommonIntent;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.UIUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.common.vermanager.HwVersionManagerBuilder;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.SelfServiceWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class WebAuthorizationActivity extends BaseActivity implements WebAuthorizationContract.View {
    /**
     * Request code for the login screen started when no account exists; onActivityResult handles
     * it exactly like request code 69999 used by reLoginAndBack and onPwdChanged.
     */
    public static final int RC_SIGN_IN = 3001;

    /**
     * Request code for the foreground authorization intent started by the network-controlled path;
     * its result is copied to this activity's result and the activity finishes.
     */
    public static final int RC_START_WEB_AUTH = 3002;

    public static final String TAG = "WebAuthorizationActivity";

    public String mAppId;

    /**
     * Entry mode read from the "EXTRA_KEY" extra; onCreate, onCreateContinue and onSecIntentSucc
     * branch on it, comparing against FOREGROUND_SIGNIN, NETWORK_UNDER_CONTROLED, CHANGE_PWD and
     * OAUTH_QR.
     */
    public String mIntentFrom;

    /**
     * Second entry marker; a value of FOREGROUND_SIGNIN or CHOOOSE_SIGNIN also forces the
     * security-intent check in onCreateContinue, and handleNetworkUnderControled stamps
     * FOREGROUND_SIGNIN onto the intent it launches.
     */
    public String mIntentForNetWorkCtrl;

    public String mPackageName;

    public String mScopesStr;

    public String mPermissionInfoStr;

    public TextView mErrDescription;

    public RelativeLayout mWebAuthorizationLoadingLayout;

    public String mApiName;

    /**
     * Parsed from mScopesStr by string2Set; used by the auth-code-only check, the response
     * handlers and getAuthorizationIntent, which copies it into a list.
     */
    public Set<String> mScopesSet;

    public Set<String> mPermissionSet;

    public ImageView mNetworkErrorImage;

    public ImageView mDefaultErrorImage;

    public ProgressBar mProgressBar;

    public RelativeLayout mLayoutNetworkErr;

    public Button mBtnNetworkSetting;

    public Context mContext;

    public RelativeLayout mLayoutReqFailed;

    public AlertDialog alertDialog = null;

    public RelativeLayout mWebAuthLayout;

    public SignInSilentHelper mAuthHelper;

    /**
     * Set once the request-failed layout is shown; a later user cancel then skips the cancel
     * report and leaves whatever result was stored earlier.
     */
    public boolean mIsShownFailed = false;

    public String mAppBrand;

    public int mSdkVersion;

    /**
     * 0 until the first finishWebAuthActivity call, then 1, so repeated finishes (for example a
     * cancel after a success) send the finish event only once.
     */
    public AtomicInteger alreadyReportFinishEvent = new AtomicInteger(0);

    /**
     * Set after a user cancel has finished the activity; finishWebAuthActivity also checks it
     * before reporting.
     */
    public boolean mIsAlreadyCanceled = false;

    /**
     * Last result code passed to setFinishResult; finishWebAuthActivity sends it as the value of
     * the finish event.
     */
    public int mReturnResult = 0;

    public WebAuthorizationPresenter webAuthorizationPresenter;

    /**
     * Taken from "qrcode_intent_key"; in OAUTH_QR mode it must pass BaseUtil.isHttpsUrl or the
     * activity finishes with result 0.
     */
    public String mQrCode;

    public ActionBar mActionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogX.w(TAG, "onCreate", true);
        // In lock mode the activity returns right after super.onCreate with nothing initialized;
        // onDestroy checks the same condition so it does not touch the presenter.
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            return;
        }
        // isBomb is inherited state; once set, onCreate stops before any parsing or UI work.
        if (isBomb) {
            LogX.e(TAG, "bomb.", true);
            return;
        }
        mContext = getApplicationContext();
        // A failure while parsing the intent sets isBomb, which finishWebAuthActivity includes in
        // the finish report, and closes the activity before any layout is set.
        try {
            init(getIntent());
        } catch (Exception e) {
            LogX.e(TAG, "Exception occurs on getIntent() parse", true);
            isBomb = true;
            finishWebAuthActivity("BombFinish");
            return;
        }
        // The caller's package comes from the "packageName" extra when present, otherwise from the
        // activity referrer read by reflection; it is later put on the login intents.
        mCallingPackageName = mPackageName;
        if (mCallingPackageName == null) {
            mCallingPackageName = BaseUtil.reflectGetReferrer(this);
        }
        LogX.i(TAG, "onCreate mCallingPackageName = " + mCallingPackageName, true);

        // The begin event is skipped for FOREGROUND_SIGNIN, the same exclusion
        // finishWebAuthActivity applies, so begin and finish events stay paired.
        if (!"FOREGROUND_SIGNIN".equalsIgnoreCase(mIntentFrom)) {
            HiAnalyticsUtil.getInstance().report(907114403,
                    0, "SignIn WebAuth Begin. IntentFrom:"
                            + mIntentFrom + " TransID:" + mTransID, "ClientId:" + mAppId + ", PackageName:"
                            + mPackageName, mTransID, mApiName);
        }

        // Without network, NETWORK_UNDER_CONTROLED mode pings with 2007 and shows no toast, while
        // every other mode shows a toast and pings with 2005. In both cases the activity result is
        // 2005 and it finishes before any view is created.
        if (!BaseUtil.networkIsAvaiable(mContext)) {
            LogX.i(TAG, "network is not available", true);
            int errorCode;
            if ("NETWORK_UNDER_CONTROLED".equalsIgnoreCase(mIntentFrom)) {
                errorCode = 2007;
            }
            else {
                UIUtil.makeToast(this, getString(R$string.CS_network_connect_error),
                        Toast.LENGTH_LONG);
                errorCode = 2005;
            }
            PingTask.getInstance().addPingReport(
                    errorCode,
                    2005,
                    "check network is unavailable mIntentFrom: " + mIntentFrom + " TransID: "
                            + mTransID, "ClientId:" + mAppId);
            setFinishResult(2005, null);
            finishWebAuthActivity("NetUnavailable");
            return;
        }

        // Order matters: the layout must exist before initView looks up views, and initView must
        // hand the WebView to the presenter before onCreateContinue can start loading.
        setContentViewAndTitle();
        // Called only for its side effect of creating the memory cache with the application
        // context; the returned instance is discarded here and read again in onActivityResult.
        HwIDMemCache.getInstance(mContext);
        initView();
        onCreateContinue();
        setEMUI10StatusBarColor();
    }

    /**
     * When ActionBarEx is present, the system action bar is used and the layout's own top_view is
     * hidden, so only one title bar shows; its start icon acts as close by stopping loading and
     * cancelling. Otherwise the title feature is removed, which must happen before the content
     * view is set.
     */
    public void setContentViewAndTitle() {
        LogX.i(TAG, "setContentViewAndTitle", true);
        if (BaseUtil.isExsitOfClass("com.huawei.android.app.ActionBarEx")) {
            setEmuiFourContentView(R$layout.hwid_layout_webauthactivity);
            ((RelativeLayout) findViewById(R$id.top_view)).setVisibility(View.GONE);
            mActionBar = getActionBar();
            if (mActionBar != null) {
                mActionBar.setDisplayHomeAsUpEnabled(false);
                setTitle(R$string.hwid_CloudSetting_hwid_login);
                ActionBarEx.setStartIcon(mActionBar, true, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        webAuthorizationPresenter.stopWebViewLoading();
                        usrCancelCallback();
                    }
                });
            }
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setEmuiFourContentView(R$layout.hwid_layout_webauthactivity);
        }
    }

    /**
     * With a null intent nothing below runs, so the fields, presenter, silent helper and web
     * client are not created.
     */
    private void init(Intent intent) {
        if (intent == null) {
            return;
        }

        // Extra reads share one try block; if one throws, the fields after it keep their defaults,
        // but the presenter and helper are still built with whatever was read.
        try {
            mAppId = intent.getStringExtra("client_id");
            mPackageName = intent.getStringExtra("packageName");
            LogX.i(TAG, "mPackageName: " + mPackageName + " ,mAppId:" + mAppId, false);
            mScopesStr = intent.getStringExtra("scope");
            mPermissionInfoStr = intent.getStringExtra("permission_info");
            mScopesSet = HwIDHMSUtils.string2Set(mScopesStr);
            mPermissionSet = HwIDHMSUtils.string2Set(mPermissionInfoStr);
            mIntentFrom = intent.getStringExtra("EXTRA_KEY");
            mIntentForNetWorkCtrl = intent.getStringExtra("EXTRA_INTENT_FOR_NETWORK_CTRL");
            LogX.i(TAG, "mIntentFrom: " + mIntentFrom, true);
            mTransID = intent.getStringExtra("transID");
            LogX.i(TAG, "mTransID:" + mTransID, true);
            mApiName = intent.getStringExtra("apiName");
            mAppBrand = intent.getStringExtra("appBrand");
            mSdkVersion = intent.getIntExtra("sdkVersion", 0);
            mQrCode = intent.getStringExtra("qrcode_intent_key");
        } catch (Exception e) {
            LogX.e(TAG, "init error", true);
        }

        webAuthorizationPresenter = new WebAuthorizationPresenter(this, mContext, mPackageName, mAppId,
                mScopesStr, mPermissionSet, false, mTransID, mSdkVersion, mIntentFrom, mQrCode, mAppBrand);

        // signInSilentCallback is a field initializer, so it is already assigned when onCreate
        // calls init and can be passed here.
        mAuthHelper = new SignInSilentHelper(mContext, mAppId, mPackageName, mScopesStr, mPermissionSet,
                signInSilentCallback, true, mTransID, mApiName, mSdkVersion, null, true);
        // The web client is created last because it needs mTransID, mAppId and mPackageName;
        // initView later passes it to the presenter together with the WebView.
        initWebViewClient();
    }

    private void initWebViewClient() {
        // Every result callback here switches to the UI thread before touching views, handles the
        // event, then records the event type and URL through recoreWebOplog.
        hwIDWebViewClient = new HwIDWebViewClient(this, new WebViewClientCallback() {
            @Override
            public void onWebViewClientNoNet(int mType, String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogX.i(TAG, "onWebViewClientNoNet", true);
                        handleNoNet();
                        dismissRequestProgressDialog();
                        webAuthorizationPresenter.recoreWebOplog(mType, url);
                    }
                });
            }

            @Override
            public void onWebViewClientSerSSlTimeout(int mType, String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogX.i(TAG, "onWebViewClientSerSSlTimeout", true);
                        showServerFaield(mType);
                        webAuthorizationPresenter.recoreWebOplog(mType, url);
                    }
                });
            }

            @Override
            public void onWebViewClientSerFailed(int mType, String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogX.i(TAG, "onWebViewClientSerFailed", true);
                        showServerFaield(mType);
                        webAuthorizationPresenter.recoreWebOplog(mType, url);
                    }
                });
            }

            @Override
            public void onWebViewClientTimeOut(int mType, String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogX.i(TAG, "onWebViewClientTimeOut", true);
                        showServerFaield(mType);
                        webAuthorizationPresenter.recoreWebOplog(mType, url);
                    }
                });
            }

            @Override
            public void onWebViewClientGetCodeSucc(int mType, String url, Bundle bundle) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogX.i(TAG, "onWebViewClientGetCodeSucc", true);
                        handleGetCodeSuccess(bundle);
                        webAuthorizationPresenter.recoreWebOplog(mType, url);
                    }
                });
            }

            // Runs on the calling thread without posting, and only records the requested URL in
            // the presenter.
            @Override
            public void shouldInterceptRequest(WebView webView, String url) {
                webAuthorizationPresenter.setCurrentUrl(url);
            }

            // When the web flow reports an invalid ST, the presenter's stauth is invoked instead
            // of showing an error layout.
            @Override
            public void onWebViewClientSTInvalid(int mType, String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogX.i(TAG, "onWebViewClientSTInvalid", true);
                        webAuthorizationPresenter.stauth();
                        webAuthorizationPresenter.recoreWebOplog(mType, url);
                    }
                });
            }

        }, mTransID, mAppId, mPackageName);

    }

    /**
     * Shows the network-error layout with its settings button and hides the loading and
     * request-failed layouts; tapping that layout retries once the network is back (see initView).
     */
    private void handleNoNet() {
        LogX.i(TAG, "no network", true);
        webAuthorizationPresenter.setWebViewNoNetwork();
        mWebAuthorizationLoadingLayout.setVisibility(View.INVISIBLE);
        mLayoutNetworkErr.setVisibility(View.VISIBLE);
        mBtnNetworkSetting.setVisibility(View.VISIBLE);
        mLayoutReqFailed.setVisibility(View.INVISIBLE);
    }

    /**
     * Three paths: foreground or network-controlled entries must pass
     * SecurityIntent.checkAndRemove, QR entries must carry an HTTPS code, and any other entry is
     * handed to the presenter's innerConnect, whose outcome comes back through the View methods
     * below.
     */
    private void onCreateContinue() {
        LogX.i(TAG, "onCreateContinue start.", true);
        // The entry mode is compared ignoring case, but the network-control marker must match
        // exactly.
        if ("FOREGROUND_SIGNIN".equalsIgnoreCase(mIntentFrom)
                || "FOREGROUND_SIGNIN".equals(mIntentForNetWorkCtrl)
                || "CHOOOSE_SIGNIN".equals(mIntentForNetWorkCtrl)){
            LogX.i(TAG, "checkSecurityIntent.", true);
            // A failed check reports, sets result 0 and finishes; a passing one continues in
            // onSecIntentSucc.
            if (!SecurityIntent.checkAndRemove(getIntent())) {
                LogX.w(TAG, "Invalid intent", true);
                HiAnalyticsUtil.getInstance().report(
                        2007,
                        -1, "InvalidSecurityIntent TransID:"
                                + mTransID + ", mIntentFrom : " + mIntentFrom, "ClientId:" + mAppId
                                + ", PackageName:" + mPackageName, mTransID, mApiName);
                setFinishResult(0, null);
                finishWebAuthActivity("InvalidSecurityIntent");
                return;
            } else {
                LogX.i(TAG, "check intent success.", true);
                onSecIntentSucc();
                return;
            }
        } else if ("OAUTH_QR".equalsIgnoreCase(mIntentFrom)) {
            if (!BaseUtil.isHttpsUrl(mQrCode)) {
                LogX.i(TAG, "qr code is invalid.", true);
                setFinishResult(0, null);
                finishWebAuthActivity("InvalidOAuthQrCode");
            } else {
                //OAuth scan qr code login
                handleOAuthQrLogin();
            }
        } else {
            webAuthorizationPresenter.innerConnect(getIntent(), new SecurityIntentClientImpl(getApplicationContext()));
        }
    }

    private void setNetworkImage() {
        if (mNetworkErrorImage != null){
            mNetworkErrorImage.setBackgroundResource(R$drawable.cloudsetting_network_fail);
        }

        if (mDefaultErrorImage != null) {
            mDefaultErrorImage.setBackgroundResource(R$drawable.cloudsetting_default_error);
        }
    }

    public HwIDWebViewClient hwIDWebViewClient;

    /**
     * Receives outcomes of mAuthHelper's silent sign-in; every handler that touches views or
     * finishes posts to the UI thread first.
     */
    public ISignInSilentCallback signInSilentCallback = new ISignInSilentCallback() {

        @Override
        public void onSilentSTInvalid(final int retCode) {
            LogX.i(TAG, "onSilentSTInvalid", true);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showServerFaield(retCode);
                }
            });
        }

        @Override
        public void onSilentShowWebView() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogX.i(TAG, "onSilentShowWebView", true);
                    dismissRequestProgressDialog();
                    webAuthorizationPresenter.refreshHwAccount();
                    webAuthorizationPresenter.setJavaScript();
                    startWebAuth();
                }
            });

        }

        @Override
        public void onSilentServerFail(Bundle data, final int retCode) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogX.i(TAG, "onSilentServerFail", true);
                    showServerFaield(retCode);
                }
            });
        }

        @Override
        public void onSilentDataSucc(final Bundle extra) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogX.i(TAG, "onSilentDataSucc", true);
                    handleSilentDataSuccess(extra);
                }
            });
        }

        @Override
        public void onSilentCheckSTSucc() {
            LogX.i(TAG, "onSilentCheckSTSucc", true);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogX.i(TAG, "do not need to getUserInfo, updateAt", true);
                    mAuthHelper.updateAT();
                }
            });
        }

        // Only logged; no UI change or result is produced for this event.
        @Override
        public void onSilentCheckPwdIntent() {
            LogX.i(TAG, "onSilentCheckPwdIntent", true);

        }

        @Override
        public void onSilentAuthSerFailed(final Bundle data) {
            LogX.i(TAG, "onSilentAuthSerFailed", true);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("FOREGROUND_SIGNIN".equalsIgnoreCase(mIntentFrom)) {
                        if (data != null && data.containsKey("err_code")) {
                            LogX.i(TAG, "onSilentAuthSerFailed, retCode = " + data
                                    .getInt("err_code"), true);
                        } else {
                            LogX.i(TAG, "onSilentAuthSerFailed with empty bundle", true);
                        }
                        Bundle b = new Bundle();
                        b.putInt("RET_CODE", 2009);
                        Intent resultIntent = new Intent();
                        resultIntent.putExtras(b);
                        setFinishResult(RESULT_OK, resultIntent);
                        finishWebAuthActivity("AuthServerFailed");
                    } else {
                        // Null data maps to 0, and Bundle.getInt returns 0 for a missing key, so
                        // both show the generic request-failed text.
                        int retCode = data == null ? 0 : data.getInt("err_code");
                        showServerFaield(retCode);
                    }
                }
            });
        }

        // Only logged, like onSilentNetControled below.
        @Override
        public void onSilentAccountRemoved() {
            LogX.i(TAG, "onSilentAccountRemoved", true);
        }

        @Override
        public void onSilentNetControled(Bundle data) {
            LogX.i(TAG, "onSilentNetControled", true);
        }
    };

    /**
     * Marks the failure as shown, which changes later cancel handling, tells the presenter, swaps
     * to the request-failed layout with text chosen by getErrDescription and closes any progress
     * dialog.
     */
    private void showServerFaield(int retCode) {
        mIsShownFailed = true;
        webAuthorizationPresenter.setWebViewTimeout();
        mWebAuthorizationLoadingLayout.setVisibility(View.INVISIBLE);
        mLayoutReqFailed.setVisibility(View.VISIBLE);
        mLayoutNetworkErr.setVisibility(View.INVISIBLE);
        LogX.e(TAG, "server failed:", true);
        String errDescription = getErrDescription(retCode);
        mErrDescription.setText(errDescription);
        dismissRequestProgressDialog();
    }

    /**
     * senior is the finish reason included in the report. The report is skipped for
     * FOREGROUND_SIGNIN, after a user cancel, or when already sent; the flag and finish always
     * run, so a second call only calls finish again.
     */
    private void finishWebAuthActivity(String senior) {
        if (!"FOREGROUND_SIGNIN".equalsIgnoreCase(mIntentFrom) && !mIsAlreadyCanceled
                && alreadyReportFinishEvent.get() == 0) {
            HiAnalyticsUtil.getInstance().report(907114404, mReturnResult,
                    "SignIn WebAuth Finish. IntentFrom:" + mIntentFrom + " TransID:" + mTransID
                            + ", isBomb : " + isBomb + " , senior : " + senior, "ClientId:" + mAppId + ", PackageName:"
                            + mPackageName, mTransID, mApiName);
        }
        alreadyReportFinishEvent.set(1);
        finish();
    }

    /**
     * Codes 1 and 2 get the connection-failed text and every other code gets the generic text; for
     * example onSTCheckSuccess passes 5 and gets the generic text.
     */
    private String getErrDescription(int retCode) {
        if (retCode == 2
                || retCode == 1) {
            return getString(R$string.hwid_CloudSetting_err_conn_server_failed);
        }
        return getString(R$string.hwid_CloudSetting_err_webview_req_failed);
    }


    /**
     * Sends the auth broadcast, wraps the silent result extras in the format getResultIntent
     * chooses, stores RESULT_OK and finishes with a summary of the result as the reason.
     */
    private void handleSilentDataSuccess(Bundle extras) {
        LogX.i(TAG, "handleSilentDataSuccess", true);
        dismissRequestProgressDialog();
        BroadcastUtil.sendAuthBroadcast(mContext);
        Intent resultIntent = new Intent();
        resultIntent.putExtras(extras);
        setFinishResult(RESULT_OK, getResultIntent(resultIntent));
        LogX.i(TAG, "setResult RESULT_OK", true);
        finishWebAuthActivity("SilentGetTokenSuccess" + toDfxStringBuilder(resultIntent.getExtras()).toString());
    }

    /**
     * Must run after setContentViewAndTitle and init, since it looks up layout views and uses the
     * presenter and hwIDWebViewClient.
     */
    public void initView() {
        LogX.i(TAG, "initView", true);

        mWebAuthLayout = (RelativeLayout) findViewById(R$id.hwid_layout_webauth);
        webAuthorizationPresenter.initView((SelfServiceWebView) findViewById(
                R$id.hwid_webauth_webview), hwIDWebViewClient);
        mWebAuthorizationLoadingLayout = (RelativeLayout)findViewById(
                R$id.hwid_relativeLayout_web_auth_loading);
        // The progress bar is looked up inside the loading layout, so both are hidden or shown
        // together.
        mProgressBar = (ProgressBar) mWebAuthorizationLoadingLayout.findViewById(
                R$id.area_webview_progress_bar);

        ImageView closeImage = (ImageView) findViewById(R$id.close_imageview);
        mLayoutReqFailed = (RelativeLayout) findViewById(R$id.default_requset_err_layout);
        mLayoutNetworkErr = (RelativeLayout) findViewById(R$id.default_network_failed_layout);
        mErrDescription = (TextView) findViewById(R$id.default_err_description);
        mBtnNetworkSetting = (Button) findViewById(R$id.default_err_btn_network_setting);
        mNetworkErrorImage = (ImageView) findViewById(R$id.default_err_network_failed_image);
        mDefaultErrorImage = (ImageView) findViewById(R$id.default_err_image);

        setNetworkImage();

        if (closeImage != null) {
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    webAuthorizationPresenter.stopWebViewLoading();
                    usrCancelCallback();
                }
            });
        }

        if (mBtnNetworkSetting != null) {
            mBtnNetworkSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseUtil.gotoNetSettings(WebAuthorizationActivity.this);
                }
            });
        }

        // Tapping the network-error layout retries only when the network is available again;
        // otherwise the tap does nothing.
        if (mLayoutNetworkErr != null) {
            mLayoutNetworkErr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (BaseUtil.networkIsAvaiable(getApplicationContext())) {
                        retryLoading();
                        webAuthorizationPresenter.signIn();
                    }
                }
            });
        }

        // A different horizontal progress drawable is used when isEmui5 holds; the API-level check
        // is needed because Context.getDrawable(int) exists only from API 21.
        if (BaseUtil.isEmui5() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mProgressBar.setProgressDrawable(getDrawable(
                    R$drawable.hwid_cloudsetting_progress_horizontal_emui5));
        }

        webAuthorizationPresenter.setWebChromeClient(new HwIDWebChromeClient());
    }

    /**
     * Maps page-load progress onto the bar: at 100 the loading layout is removed, and below 100 it
     * stays visible and setProgressBarLoading updates the bar.
     */
    class HwIDWebChromeClient extends WebChromeClient {

        public HwIDWebChromeClient() {
            super();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mProgressBar == null) {
                return;
            }

            mProgressBar.setProgress(newProgress);
            if (newProgress == 100) {
                mWebAuthorizationLoadingLayout.setVisibility(View.GONE);
            } else {
                mWebAuthorizationLoadingLayout.setVisibility(View.VISIBLE);
                setProgressBarLoading(newProgress);
            }
        }
    }

    /**
     * When a failure screen is showing, the cancel report and result 2012 are skipped, so the
     * caller gets the result stored earlier (the default if none was set); the canceled flag is
     * set only after finishing.
     */
    private void usrCancelCallback() {
        if (!mIsShownFailed) {
            HiAnalyticsUtil.getInstance().report(2012,
                    0, "user cancel IntentFrom:"
                            + mIntentFrom + " TransID:" + mTransID, "ClientId:" + mAppId + ", PackageName:"
                            + mPackageName, mTransID, mApiName);
            setFinishResult(2012, null);
        }

        finishWebAuthActivity("UserCancel");
        mIsAlreadyCanceled = true;
    }

    /**
     * back press listener press goback button, that is end this
     * Activity
     */
    @Override
    public void onBackPressed() {
        // Stopping the load is guarded so that an exception there does not stop the cancel result
        // from being stored.
        try {
            webAuthorizationPresenter.stopWebViewLoading();
        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
        }
        usrCancelCallback();
        super.onBackPressed();
    }

    /**
     * Hides both error layouts and the settings button and shows the WebView again; the caller
     * then starts presenter sign-in.
     */
    private void retryLoading() {
        LogX.i(TAG, "retryLoading", true);
        mLayoutNetworkErr.setVisibility(View.INVISIBLE);
        mBtnNetworkSetting.setVisibility(View.INVISIBLE);
        mLayoutReqFailed.setVisibility(View.INVISIBLE);
        webAuthorizationPresenter.setWebViewVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Synchronized on the activity so result handling does not interleave with other code
        // locking the same monitor.
        synchronized (this) {
            LogX.i(TAG, "onActivityResult:" + requestCode + "," + resultCode, true);

            // After a successful login or re-login, the account is reloaded from the memory cache
            // and silent sign-in runs again behind a progress dialog, reporting to
            // signInSilentCallback. Any other result code is forwarded as a cancel and the
            // activity finishes.
            if (69999 == requestCode || RC_SIGN_IN == requestCode) {
                if (resultCode == RESULT_OK) {
                    mSysHwAccount = HwIDMemCache.getInstance(mContext).getHwAccount();
                    mAuthHelper.refreshHwAccount();
                    showRequestProgressDialog(null);
                    mAuthHelper.signIn();
                } else {
                    setFinishResult(resultCode, null);
                    HiAnalyticsUtil.getInstance().report(2012,
                            0, "user cancel on onActivityResult "
                                    + " IntentFrom:" + mIntentFrom + " TransID:" + mTransID,
                            "ClientId:" + mAppId + ", PackageName:" + mPackageName, mTransID, mApiName);
                    finishWebAuthActivity("ActivityResultUserCancel");
                }

            } else if (RC_START_WEB_AUTH == requestCode) {
                Intent retIntent = new Intent();
                if (RESULT_OK == resultCode) {
                    if (data != null) {
                        retIntent.putExtras(data);
                        HiAnalyticsUtil.getInstance().report(2007,
                                0, "sign in success by foreground TransID:"
                                        + mTransID, "ClientId:" + mAppId + ", PackageName:" + mPackageName, mTransID,
                                mApiName);
                    } else {
                        HiAnalyticsUtil.getInstance().report(2007,
                                -1,
                                "signin still failed by foreground,empty data TransID:" + mTransID,
                                "ClientId:" + mAppId + ", PackageName:" + mPackageName, mTransID, mApiName);
                    }
                } else {
                    PingTask.getInstance().addPingReport(2007,
                            -1,
                            "signin still failed by foreground TransID:" + mTransID, "ClientId:" + mAppId
                                    + ", PackageName:" + mPackageName);
                }
                setFinishResult(resultCode, getResultIntent(retIntent));
                finishWebAuthActivity("WebAuthActivityResultFinish");
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Skipped in lock mode, matching onCreate, which returned before creating the presenter or
     * views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            return;
        }
        if (webAuthorizationPresenter != null){
            webAuthorizationPresenter.clearView();
        }

        // The unfreeze dialog is dismissed and cleared so it is not left attached to a destroyed
        // window.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        dismissRequestProgressDialog();
    }

    /**
     * Same effect as the close button, run on the UI thread; exceptions are only logged, so the
     * activity might stay open if one occurs.
     */
    @Override
    public void onClosePage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    webAuthorizationPresenter.stopWebViewLoading();
                    usrCancelCallback();
                } catch (Exception e) {
                    LogX.e(TAG, e.getClass().getSimpleName(), true);
                }
            }
        });
    }

    // start web authorization through the presenter
    private void startWebAuth(){
        LogX.i(TAG, "startWebAuth at " + Thread.currentThread().getName(), true);
        webAuthorizationPresenter.signIn();
    }

    /**
     * Runs a silent sign-in through SignInSilentManager and handles its reply. Return code 0
     * builds the response data and finishes with success, 2005 finishes with a network error, and
     * any other code starts a foreground intent for RC_START_WEB_AUTH. The AIDL failure callback
     * falls back to getAuthorizationIntent.
     */
    private void handleNetworkUnderControled() {
        LogX.i(TAG, "handleNetworkUnderControled", true);
        AIDLResponse aidlResponse = new AIDLResponse() {

            @Override
            public void failure(int code) {
                LogX.i(TAG, "aidlResponse,failure", true);
                startActivityForResult(getAuthorizationIntent(), RC_START_WEB_AUTH);
            }

            @Override
            public int call(IMessageEntity responseEntity) {
                // The reply entity is assumed to be a SignInResp; the cast throws otherwise.
                IHwIDRespEntity entity = (SignInResp) responseEntity;
                int errorCode = entity.getRetCode();
                Intent mIntent = entity.getData();
                LogX.i(TAG, "retCode:" + errorCode, true);
                if (errorCode == 0) {

                    RespDataCallback callback = new RespDataCallback() {

                        @Override
                        public void setResult(Intent intent) {
                            handleNetworkUnderControledSuccess(intent.getExtras());
                        }
                    };
                    new RespDataHandler(mAppId, mPackageName, mPermissionSet, mScopesSet).getResponseData(
                            entity, callback);
                } else if (errorCode == 2005) {
                    setFinishResult(2005, null);
                    finishWebAuthActivity("SIGN_IN_NETWORK_ERROR");
                } else {
                    // The intent from the reply is used only if it names an action or a component;
                    // otherwise the authorization intent is built from this activity's scopes and
                    // permissions.
                    if (mIntent == null || (TextUtils.isEmpty(mIntent.getAction()) && mIntent.getComponent() == null)){
                        mIntent = getAuthorizationIntent();
                    }

                    // With this marker, an instance of this activity launched by the intent takes
                    // the security-intent path in onCreateContinue.
                    mIntent.putExtra("EXTRA_INTENT_FOR_NETWORK_CTRL", "FOREGROUND_SIGNIN");
                    WebAuthorizationActivity.this.startActivityForResult(mIntent, RC_START_WEB_AUTH);
                }
                return 0;
            }

            @Override
            public int callJson(ResponseEntity arg0) {
                return 0;
            }

            @Override
            public void setSessionId(String arg0) {

            }
        };
        HiAnalyticsUtil.getInstance().report(2007,
                -1, "begin sign in by foreground TransID:" + mTransID,
                "ClientId:" + mAppId + ", PackageName:" + mPackageName, mTransID, mApiName);
        HwIDAIDLResponse callback = new HwIDAIDLResponse(mContext, aidlResponse, mAppId, mPackageName, mPermissionSet,
                mScopesSet, null);
        new SignInSilentManager(mContext, mPackageName,
                mAppId, mScopesStr, mPermissionInfoStr, callback, false, true, mTransID, mApiName, mSdkVersion, null , true)
                .signIn();
    }

    private void handleNetworkUnderControledSuccess(Bundle data){
        LogX.i(TAG, "handleNetworkUnderControledSuccess." + Thread.currentThread().getName(), true);

        HiAnalyticsUtil.getInstance().report(2007,
                0, "sign in success by only foreground TransID:"
                        + mTransID, "ClientId:" + mAppId + ", PackageName:" + mPackageName, mTransID, mApiName);
        onSuccessAndFinish(data);
    }

    /**
     * Reports the start of an OAuth QR code login and continues the sign-in.
     */
    private void handleOAuthQrLogin() {
        HiAnalyticsUtil.getInstance().report(907114411,
                0, "OAuth qrlogin Begin." + "TransID:" + mTransID,
                "ClientId:" + mAppId + ", PackageName:" + mPackageName, mTransID, mApiName);
        // Continues through onSecIntentSucc, which logs in first when no account exists and
        // otherwise goes straight to startWebAuth for OAUTH_QR.
        onSecIntentSucc();
    }

    private Intent getAuthorizationIntent() {
        LogX.i(TAG, "foreGround signIn failed.", true);
        // The scope and permission sets are copied into lists because getWebIntent takes ArrayList
        // arguments.
        ArrayList<String> scopes = new ArrayList<String>(mScopesSet);
        ArrayList<String> permissions = new ArrayList<String>(mPermissionSet);
        return HwIDHMSUtils.getWebIntent(mAppId, mPackageName, scopes, permissions, "FOREGROUND_SIGNIN",
                2005, mTransID, mApiName, mSdkVersion, mAppBrand);
    }

    @Override
    public View getScrollLayout() {
        // Null until init has created the presenter.
        return webAuthorizationPresenter == null? null: webAuthorizationPresenter.getWebView();
    }

    @Override
    public void setCanceledResult(final String senior) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setFinishResult(0, null);
                finishWebAuthActivity(senior);
            }
        });
    }

    @Override
    public void onSecIntentSucc() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogX.i(TAG, "onSecIntentSucc", true);
                boolean isLogin = BaseUtil.checkHasAccount(mContext);
                if (!isLogin) {
                    LogX.i(TAG, "!checkHasAccount  startActivityForResult getLoginIntent", true);
                    Intent intent = HwIDHMSUtils.getLoginIntent(mAppId, mPackageName, WebAuthorizationActivity.class
                            .getName(), WebAuthorizationActivity.this);
                    intent.putExtra("startActivityWay", HwAccountConstants.StartActivityWay.FromApp.ordinal());
                    intent.putExtra("businessPackageName",
                            BaseUtil.getBusinessPackageName(WebAuthorizationActivity.this));
                    intent.putExtra("callingpackage", mCallingPackageName);
                    startActivityForResult(intent, RC_SIGN_IN);
                } else if ("CHANGE_PWD".equals(mIntentFrom)) {
                    LogX.i(TAG, "CHANGE_PWD", true);
                    onPwdChanged();
                } else if ("NETWORK_UNDER_CONTROLED".equals(mIntentFrom)) {
                    LogX.i(TAG, "NETWORK_UNDER_CONTROLED", true);
                    handleNetworkUnderControled();
                } else if ("OAUTH_QR".equalsIgnoreCase(mIntentFrom)){
                    LogX.i(TAG, "OAUTH_QR", true);
                    startWebAuth();
                } else {
                    String authUrl = HwVersionManagerBuilder.getInstance().getOpenGwAuthFullUrlV2();
                    if (TextUtils.isEmpty(authUrl)){
                        LogX.i(TAG, "authUrl isEmpty", true);
                        mAuthHelper.refreshHwAccount();
                        showRequestProgressDialog(null);
                        mAuthHelper.signIn();
                    } else {
                        LogX.i(TAG, "startWebAuth", true);
                        startWebAuth();
                    }
                }
            }
        });
    }

    @Override
    public void onTimeOut(final int what) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showServerFaield(what);
            }
        });
    }

    @Override
    public void onSTCheckSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogX.e(TAG, "impossible, opengw check st invalid but up success", true);
                showServerFaield(5);
            }
        });
    }

    @Override
    public void reLoginAndBack() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction("com.hihonor.id.STARTUP_GUIDE");
                intent.setPackage(HwAccountConstants.HWID_APPID);
                intent.putExtra("businessPackageName", BaseUtil.getBusinessPackageName(WebAuthorizationActivity.this));
                intent.putExtra("callingpackage", mCallingPackageName);
                startActivityForResult(intent, 69999);
            }
        });

    }

    @Override
    public void onPwdChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent loginByPasswordIntent = GetCommonIntent.getLoginByPasswordIntent(
                        mSysHwAccount.getAccountName(),
                        mSysHwAccount.getAccountType(), mSysHwAccount.getSiteIdByAccount());
                loginByPasswordIntent.putExtra("callingpackage", mCallingPackageName);
                startActivityForResult(loginByPasswordIntent, 69999);
            }
        });

    }

    @Override
    public void onAccForzen() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAccountUnFrozenDialog();
            }
        });

    }

    @Override
    public void showWebView() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebAuthLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void handleDataSuccess(final Bundle data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onSuccessAndFinish(data);
            }
        });
    }

    /**
     * Same as handleSilentDataSuccess except that it does not close a progress dialog and uses a
     * different finish reason.
     */
    private void onSuccessAndFinish(Bundle data){
        LogX.i(TAG, "MSG_HANDLE_DATA_SUCCESS", true);
        BroadcastUtil.sendAuthBroadcast(mContext);
        Intent resultIntent = new Intent();
        resultIntent.putExtras(data);
        setFinishResult(RESULT_OK,getResultIntent(resultIntent));
        finishWebAuthActivity("GetTokenSuccess " + toDfxStringBuilder(resultIntent.getExtras()).toString());
    }

    @Override
    public void onGetATSucc() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Moves the bar to 80, which keeps the loading layout visible.
                setProgressBarLoading(80);
            }
        });
    }

    private void showAccountUnFrozenDialog() {
        AlertDialog.Builder builder = UIUtil.createUnfreezeAccountDialog(this);
        alertDialog = builder.create();
        UIUtil.setDialogCutoutMode(alertDialog);
        alertDialog.show();
    }

    /**
     * A null bundle is logged and ignored, leaving the current screen as is; a missing code
     * defaults to "".
     */
    public void handleGetCodeSuccess(Bundle bundle) {
        LogX.i(TAG, "handleGetCodeSuccess start.", true);
        if (bundle == null) {
            LogX.e(TAG, "bundle is null.", true);
            return;
        }
        String authCode = bundle.getString("code", "");
        // When only an auth code was requested, the code is returned as SERVICE_AUTH_CODE and the
        // activity finishes; otherwise the presenter exchanges the code for an access token.
        if (PermissionCheckUtil.isOnlyGetAuthCode(mScopesSet, mPermissionSet)) {
            LogX.i(TAG, "get code SUCCESS==", true);
            Bundle codeBundle = new Bundle();
            codeBundle.putString("SERVICE_AUTH_CODE", authCode);
            Intent resultIntent = new Intent();
            resultIntent.putExtras(codeBundle);
            setFinishResult(RESULT_OK,getResultIntent(resultIntent));
            finishWebAuthActivity("GetCodeSuccess " + toDfxStringBuilder(resultIntent.getExtras()).toString());
        } else {
            webAuthorizationPresenter.getAccessToken(authCode);
        }

    }

    /**
     * Values below 100 show the loading layout and set the bar (for example 80 shows the bar at
     * 80); 100 or more hides the layout without touching the bar.
     */
    private void setProgressBarLoading(int progress){
        if (progress < 100){
            mWebAuthorizationLoadingLayout.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(progress);
        }else{
            mWebAuthorizationLoadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Records the code for the finish report; a null data intent uses setResult(int), so the
     * caller receives no intent.
     */
    public void setFinishResult(int result, Intent data) {
        mReturnResult = result;
        if (data == null) {
            setResult(result);
        } else {
            setResult(result, data);
        }
    }


    /**
     * Null data gives an empty builder. Otherwise it holds the SignInResp summary plus any fields
     * missing permission, comma-joined; for example ["email","phone"] appends "no permission
     * filed:email,phone".
     */
    private StringBuilder toDfxStringBuilder(Bundle data) {
        if (data == null) {
            return new StringBuilder();
        }
        StringBuilder stringBuilder = SignInResp.buildSignInResp(data).toDfxStringBuilder();
        List<String> apiNoScopeFieldList = data.getStringArrayList("apiNoScopeFieldList");
        if (!CollectionUtil.isEmpty(apiNoScopeFieldList)) {
            StringBuilder sb = new StringBuilder();
            for (String field : apiNoScopeFieldList) {
                if (sb.length() == 0) {
                    sb.append(field);
                } else {
                    sb.append(",");
                    sb.append(field);
                }
            }
            stringBuilder.append("no permission filed:");
            stringBuilder.append(sb);
            stringBuilder.append("");
        }
        return stringBuilder;
    }

    /**
     * Result intents stay unchanged unless the launching intent is V3 by HwIdVersionUtils, in
     * which case the data is read back as a sign-in result and rebuilt by buildV3ResultIntent.
     */
    private Intent getResultIntent(Intent data) {
        if (!HwIdVersionUtils.isHwidVersionV3(getIntent())) {
            return data;
        }
        return HuaweiIdSignInResultUtil.buildV3ResultIntent(HuaweiIdSignInResultUtil.getSignInResultFromIntent(data));
    }
}
