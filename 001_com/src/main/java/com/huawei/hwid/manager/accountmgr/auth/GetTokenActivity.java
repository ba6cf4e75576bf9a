/*
 * Runs as a translucent, titleless activity that gets a service token for a calling app and hands
 * it back through setResult. On the first resume it checks that the calling package and the
 * ServiceType extra match. handleGetAuthToken then picks a path: with an account of the
 * HwAccountConstants account type it asks AccountManager for a token, runs a service-token auth
 * request or opens an account-auth screen, and with no account it starts a login or registration
 * screen. Login results return through onActivityResult, and each successful path ends in an
 * AuthBySign check whose listener calls finishWithResult. The public fields carry the token,
 * account name and type, and exception text between these steps, and reportAndFinish sends the
 * closing analytics event before finishing.
 */
package com.huawei.hwid.manager.accountmgr.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.HwIDAccountRemoveCallback;
import com.huawei.hwid.common.account.IHwAccountManager;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.model.http.request.HttpRequestExtraParams;
import com.huawei.hwid.common.model.http.request.ServiceTokenAuthRequest;
import com.huawei.hwid.common.threadpool.core.CoreThreadPool;
import com.huawei.hwid.common.ui.common.AuthBySign;
import com.huawei.hwid.common.ui.common.AuthListener;
import com.huawei.hwid.common.util.AccountTools;
import com.huawei.hwid.common.util.AppInfoUtil;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BroadcastUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.LoginLevelUtils;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.StringCommonUtil;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.login.LoginActivity;
import com.huawei.hwid.ui.common.login.onekey.OneKeyLoginActivity;

import app.shared.account.common.theme.EmuiThemeHelper;
import app.shared.account.common.token.TokenHelper;
import app.shared.account.manager.auth.callback.ReLoginRemoveCallback;
import com.hihonor.secure.android.common.intent.SafeBundle;
import app.shared.ui.AccountFrozenHelper;
import app.shared.ui.BundleIntentFactory;

import java.io.IOException;

/**
 * Result extras use the AccountManager keys for token, account name and type, plus Exception,
 * useSelfAccount, loginUserName, countryIsoCode and sL. Failures found in initFromIntent and
 * AuthTokenCallback are also returned as RESULT_OK with an Exception name, so callers must read
 * that extra. The cancel paths leave the result canceled.
 */
public class GetTokenActivity extends BaseActivity {
    private static final String LOG_TAG = "GetTokenActivity";

    /**
     * Request code for LoginActivity started by startLoginForApp. onActivityResult handles it in
     * the same branch as LOGIN_REQ_AGENT and LOGIN_REQ_BY_USERNAME.
     */
    private static final int LOGIN_REQ_MANAGER = 1003;

    /**
     * Request code for the one-key, SMS or startup-guide screen started by
     * startLoginAfterGlobalInit.
     */
    private static final int LOGIN_REQ_AGENT = 10;

    /**
     * Request code for the screen started by startAccountAuth. Its branch accepts only RESULT_OK
     * and has no cache fallback.
     */
    private static final int AUTHACCOUNT_REQ_AGENT = 8225;

    /**
     * Request code for the password login that StAuthCallback.handleSTFailed starts for a cached
     * account.
     */
    private static final int LOGIN_REQ_BY_USERNAME = 69999;

    /**
     * A result under this code only finishes the activity.
     */
    private static final int ANONYMOUS_LOGIN_REQ = 69997;

    /**
     * Event for the end of token retrieval. It is reported with user-cancel, stAuth error and
     * account-removal codes, and it is handed to every AuthBySign check through setEventId.
     */
    private static final int EVENT_GET_AUTH_TOKEN_END = 907114509;

    /**
     * Event for the overall result. reportAndFinish always reports under it after mapping the
     * result code to an error code.
     */
    private static final int EVENT_NON_AIDL_GET_AUTH_TOKEN_RESULT = 907114507;

    /**
     * Event reported once in onCreate with code 0 to open the transaction.
     */
    private static final int EVENT_NON_AIDL_GET_AUTH_BEGIN = 907114506;

    /**
     * Error code for a cancel. reportAndFinish turns result code 0 into this value.
     */
    private static final int ERROR_USER_CANCELED = 3093;

    /**
     * Token returned to the caller. It is set from a login result, an auth-account result or an
     * AccountManager result, and the first two are narrowed by TokenHelper.getServiceToken to
     * serviceType.
     */
    public String authToken = null;

    /**
     * Account name returned to the caller. AuthTokenCallback may rewrite it with
     * StringCommonUtil.checkThirdName.
     */
    public String authAccount = null;

    public String accountType = null;

    public String loginUserName = null;

    /**
     * Login level requested by the caller, read in onCreate with default "1". It is sent as sL to
     * the login screens and checked by shouldMidLogin in handleGetAuthToken. finishWithResult
     * sends the cached account's level instead.
     */
    public String accountLoginLevel;

    public String countryIsoCode = null;

    /**
     * Extra bundle returned under "bundle" only when useSelfAccount is true. restoreFromBundle
     * adds server domains to it when its siteId is positive.
     */
    public Bundle authBundle;

    /**
     * True when the token came from a login screen, or when an AccountManager result says so. It
     * makes finishWithResult include authBundle and skip EmuiThemeHelper.onAuthSuccess.
     */
    public boolean useSelfAccount = false;

    /**
     * Error name sent back under "Exception"; an empty string means success. AuthTokenCallback
     * sets it, and finishWithResult fills it from ApplicationContext only while it is still empty.
     */
    public String exception = "";

    /**
     * Business package of the caller from BaseUtil.getBusinessPackageName. initFromIntent refuses
     * the request unless it equals serviceType.
     */
    public String mCallingPackageName = "";

    /**
     * ServiceType extra of the launching intent, used as the token type for every request.
     */
    public String serviceType = "";

    /**
     * Guards onResume so initFromIntent runs once. Returning from a started login screen resumes
     * the activity again without restarting the flow.
     */
    public boolean hasResumed = false;

    /**
     * needAuth extra, default true. When false, handleGetAuthToken shows no progress dialog on the
     * choose-account path. On the system-account path it skips stAuth and goes straight to
     * AuthBySign.
     */
    public boolean needAuth = true;

    /**
     * chooseWindow extra. With an account it selects the AccountManager.getAuthToken path, and
     * with none it selects startLoginForApp. It is also passed to AuthBySign.
     */
    public boolean fromChooseAccount = false;

    /**
     * onlyRegisterPhone extra, only forwarded to the login screens.
     */
    public boolean onlyRegisterPhone = false;

    /**
     * Listener for the AuthBySign checks started here. Success and failure both end in
     * finishWithResult, so any failure detail reaches the caller only through exception or the
     * ApplicationContext exception it reads.
     */
    public AuthListener authListener = new AuthListener() {

        @Override
        public void success() {
            finishWithResult();
        }

        @Override
        public void fail(int reason) {
            finishWithResult();
        }

    };

    /**
     * Moves the login start off the calling thread onto CoreThreadPool; the intent itself is built
     * in startLoginAfterGlobalInit.
     */
    public final void startLogin() {
        LogX.i(LOG_TAG, "enter startLogin.", true);
        CoreThreadPool.getInstance().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        startLoginAfterGlobalInit();
                    }
                });
    }

    /**
     * Chooses the login screen and starts it under LOGIN_REQ_AGENT. It uses one-key login when
     * TerminalInfo allows it for the caller, and SMS login or registration when the caller is a
     * registered app whose register method is phone. Otherwise it uses the startup guide with
     * isSupportCommon.
     */
    public final void startLoginAfterGlobalInit() {
        LogX.i(LOG_TAG, "startLoginAfterGlobalInit", true);

        Intent requestServiceTokenIntent = new Intent();
        if (TerminalInfo.isSupportOneKeyLogin(GetTokenActivity.this,
                this.mCallingPackageName)) {
            requestServiceTokenIntent = new Intent(GetTokenActivity.this,
                    OneKeyLoginActivity.class);
            // One-key login always uses the site for ISO code "CN". A stored site id of 0 is sent
            // as 1, and an empty ISO code is sent as "CN". If no site is found, both extras are
            // left out.
            SiteCountryInfo siteInfo = SiteCountryDataManager.getInstance()
                    .getSiteCountryInfoByISOCode("CN");
            if (null != siteInfo) {
                requestServiceTokenIntent
                        .putExtra(
                                "siteId",
                                siteInfo.getmSiteID() != 0 ? siteInfo
                                        .getmSiteID() : 1);
                requestServiceTokenIntent.putExtra(
                        "countryIsoCode",
                        !TextUtils.isEmpty(siteInfo.getISOCode()) ? siteInfo
                                .getISOCode()
                                : "CN");
            }
            requestServiceTokenIntent
                    .putExtra(
                            "FLAG_RQUEST_TOKEN_TYPE",
                            HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE);
            // The common extras below put requestTokenType again with serviceType, and the later
            // put replaces this value.
            requestServiceTokenIntent
                    .putExtra(
                            "requestTokenType",
                            HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE);
        } else if (SiteCountryDataManager.getInstance()
                .containRegisterApp(this.mCallingPackageName)
                && SiteCountryDataManager.getInstance()
                        .registerMethodIsPhone(GetTokenActivity.this)) {
            requestServiceTokenIntent
                    .setAction("com.hihonor.id.LOGIN_OR_REGISTER_BY_SMS");
            requestServiceTokenIntent.putExtra("topActivity",
                    GetTokenActivity.class.getName());
            requestServiceTokenIntent.putExtra(
                    "FLAG_RQUEST_TOKEN_TYPE",
                    this.serviceType);
        } else {
            requestServiceTokenIntent.putExtra(
                    "isSupportCommon", true);
            requestServiceTokenIntent
                    .setAction("com.hihonor.id.STARTUP_GUIDE");
        }
        // The package is set for all three cases, so the action-based intents resolve only inside
        // that package; the extras below are also common to all three.
        requestServiceTokenIntent.setPackage(HwAccountConstants.HWID_APPID);
        requestServiceTokenIntent.putExtra(
                "requestTokenType", this.serviceType);
        requestServiceTokenIntent.putExtra(
                "onlyRegisterPhone", this.onlyRegisterPhone);
        requestServiceTokenIntent.putExtra("KEY_PACKAGE_NAME",
                this.mCallingPackageName);
        requestServiceTokenIntent.putExtra(
                "businessPackageName",
                this.mCallingPackageName);
        requestServiceTokenIntent.putExtra(
                "callingpackage",
                this.mCallingPackageName);
        // startActivityWay is sent as the ordinal of FromApp, so the receiver reads an int rather
        // than the enum.
        requestServiceTokenIntent.putExtra(
                "startActivityWay",
                HwAccountConstants.StartActivityWay.FromApp.ordinal());
        requestServiceTokenIntent.putExtra("sL",
                this.accountLoginLevel);
        startActivityForResult(requestServiceTokenIntent,
                LOGIN_REQ_AGENT);
    }

    /**
     * Used when a choose-account request finds no account. LoginActivity is started with
     * isFromChooseAccount true, and its result comes back under LOGIN_REQ_MANAGER.
     */
    public final void startLoginForApp() {
        LogX.i(LOG_TAG, "startLoginForApp", true);

        Intent loginActivityIntent = new Intent();
        loginActivityIntent.putExtra("requestTokenType",
                serviceType);
        loginActivityIntent.putExtra("onlyRegisterPhone",
                onlyRegisterPhone);
        loginActivityIntent.putExtra("businessPackageName",
                mCallingPackageName);
        loginActivityIntent.putExtra("sL",
                accountLoginLevel);
        loginActivityIntent.putExtra(
                "startActivityWay",
                HwAccountConstants.StartActivityWay.FromApp.ordinal());
        loginActivityIntent.putExtra(
                "isFromChooseAccount", true);
        loginActivityIntent.setClass(GetTokenActivity.this, LoginActivity.class);
        loginActivityIntent.putExtra("topActivity",
                LoginActivity.class.getName());
        loginActivityIntent.putExtra(
                "callingpackage",
                this.mCallingPackageName);
        startActivityForResult(loginActivityIntent, LOGIN_REQ_MANAGER);
    }

    /**
     * Handles every screen started here. Any Throwable in the branches below is caught, and the
     * flow ends with a report under result code 0.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        LogX.i(LOG_TAG, "reqCode:" + reqCode + ",resultCode:" + resultCode, true);

        super.onActivityResult(reqCode, resultCode, data);

        try {
            if ((LOGIN_REQ_MANAGER == reqCode) || (LOGIN_REQ_AGENT == reqCode)
                    || (LOGIN_REQ_BY_USERNAME == reqCode)) {

                // The cached account name, empty when nothing is cached, is what getSTValidStatus
                // checks.
                HwAccount hwAccount = HwIDMemCache.getInstance(this)
                        .getHwAccount();
                String userName = "";
                if (hwAccount != null) {
                    userName = hwAccount.getAccountName();
                }
                String userId = HwAccountManagerBuilder.getInstance(
                        getApplicationContext()).getSTValidStatus(
                        getApplicationContext(), userName);
                Bundle returnBundle = null;
                // A canceled login is still taken as success when an account now exists and the
                // status is "0". For example, resultCode 0 with an account and status "0" becomes
                // -1 and continues with the cached account's exportable bundle instead of the
                // intent extras.
                if (resultCode == 0 && BaseUtil
                        .checkHasAccount(GetTokenActivity.this) && "0".equals(userId)) {
                    resultCode = -1;
                    returnBundle = getAccountBundle();
                }

                // Any other non-OK code ends the flow here without setting a result.
                // reportAndFinish maps 0 to ERROR_USER_CANCELED.
                if (-1 != resultCode) {
                    reportAndFinish(
                            resultCode,
                            "userCanceled, requestCode="
                                    + reqCode);
                    HiAnalyticsUtil.getInstance()
                            .report(
                                    EVENT_GET_AUTH_TOKEN_END,
                                    ERROR_USER_CANCELED,
                                    "userCanceled, requestCode="
                                            + reqCode,
                                    this.mCallingPackageName, mTransID);
                    HiAnalyticsUtil.getInstance().report(
                            EVENT_NON_AIDL_GET_AUTH_TOKEN_RESULT,
                            ERROR_USER_CANCELED,
                            "getAccountByType NON-AIDL END ",
                            this.mCallingPackageName, this.mTransID);
                    finish();
                    return;
                }

                // The cache bundle chosen above takes precedence; the returned intent extras are
                // used only without it.
                if (returnBundle == null && data != null) {
                    returnBundle = data.getExtras();
                }
                if (returnBundle != null) {
                    this.authToken = (String) returnBundle
                            .get(AccountManager.KEY_AUTHTOKEN);
                    this.authAccount = (String) returnBundle
                            .get(AccountManager.KEY_ACCOUNT_NAME);
                    this.accountType = (String) returnBundle
                            .get(AccountManager.KEY_ACCOUNT_TYPE);
                    this.useSelfAccount = true;

                    this.loginUserName = returnBundle
                            .getString("loginUserName");
                    this.countryIsoCode = returnBundle
                            .getString("countryIsoCode");
                    int siteId = returnBundle.getInt(
                            "siteId", 0);

                    if (this.useSelfAccount) {
                        this.authBundle = returnBundle
                                .getBundle("bundle");

                        // The raw token is narrowed to the service token for serviceType before it
                        // is stored for the result.
                        this.authToken = TokenHelper.getServiceToken(
                                this.authToken, this.serviceType);

                        // The cached account is cleared only after its bundle has been read above.
                        HwIDMemCache.getInstance(getApplicationContext())
                                .clearCacheAccount();
                    }

                    // The fields are returned only after the signature check: authListener then
                    // calls finishWithResult. siteId defaults to 0 when the bundle has none.
                    AuthBySign authbysign = new AuthBySign(
                            getApplicationContext(), this.mCallingPackageName,
                            true, siteId, this.authListener);
                    authbysign.setTransID(GetTokenActivity.this.mTransID);
                    authbysign.setFromChooseAccount(this.fromChooseAccount);
                    authbysign.setEventId(EVENT_GET_AUTH_TOKEN_END);
                    authbysign.startCheck(true);

                } else {
                    LogX.e(LOG_TAG, "Return Bundle is Null.", true);
                }

            }

            // Same extraction as the login branch, without the cache fallback. A non-OK result is
            // reported as a cancel.
            if (AUTHACCOUNT_REQ_AGENT == reqCode) {
                if (Activity.RESULT_OK == resultCode) {
                    Bundle returnBundle = data.getExtras();
                    if (returnBundle != null) {
                        this.authToken = (String) returnBundle
                                .get(AccountManager.KEY_AUTHTOKEN);
                        this.authAccount = (String) returnBundle
                                .get(AccountManager.KEY_ACCOUNT_NAME);
                        this.accountType = (String) returnBundle
                                .get(AccountManager.KEY_ACCOUNT_TYPE);
                        this.useSelfAccount = true;
                        this.loginUserName = returnBundle
                                .getString("loginUserName");
                        this.countryIsoCode = returnBundle
                                .getString("countryIsoCode");
                        int siteId = returnBundle.getInt(
                                "siteId", 0);

                        if (this.useSelfAccount) {
                            this.authBundle = returnBundle
                                    .getBundle("bundle");

                            this.authToken = TokenHelper.getServiceToken(
                                    this.authToken, this.serviceType);

                            HwIDMemCache.getInstance(getApplicationContext())
                                    .clearCacheAccount();
                        }

                        AuthBySign authbysign = new AuthBySign(
                                getApplicationContext(), this.mCallingPackageName,
                                true, siteId, this.authListener);
                        authbysign.setTransID(GetTokenActivity.this.mTransID);
                        authbysign.setFromChooseAccount(this.fromChooseAccount);
                        authbysign.setEventId(EVENT_GET_AUTH_TOKEN_END);
                        authbysign.startCheck(true);

                    }
                } else {
                    HiAnalyticsUtil.getInstance()
                            .report(
                                    EVENT_GET_AUTH_TOKEN_END,
                                    ERROR_USER_CANCELED,
                                    "userCanceled, requestCode="
                                            + reqCode,
                                    this.mCallingPackageName, mTransID);
                    HiAnalyticsUtil.getInstance().report(
                            EVENT_NON_AIDL_GET_AUTH_TOKEN_RESULT,
                            ERROR_USER_CANCELED,
                            "getAccountByType NON-AIDL END ",
                            this.mCallingPackageName, this.mTransID);
                    // Unlike the login branch, this cancel sets RESULT_CANCELED explicitly before
                    // finishing.
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            }

            if (ANONYMOUS_LOGIN_REQ == reqCode) {
                finish();
            }
        } catch (Throwable e) {
            LogX.i(LOG_TAG, "error result", true);
            // A thrown error is reported with result 0, so reportAndFinish counts it under
            // ERROR_USER_CANCELED.
            reportAndFinish(0, "getExceptions:" + e.getClass()
                    .getSimpleName() + " requestCode=" + reqCode);
        }
    }

    /**
     * Reports a cancel under both events before the default back handling. Exceptions from that
     * handling are logged and not rethrown.
     */
    @Override
    public void onBackPressed() {
        try {
            HiAnalyticsUtil
                    .getInstance()
                    .report(
                            EVENT_GET_AUTH_TOKEN_END,
                            ERROR_USER_CANCELED,
                            "onBackPressed", this.mCallingPackageName, mTransID);
            HiAnalyticsUtil
                    .getInstance()
                    .report(
                            EVENT_NON_AIDL_GET_AUTH_TOKEN_RESULT,
                            ERROR_USER_CANCELED,
                            "onBackPressed",
                            this.mCallingPackageName, mTransID);
            super.onBackPressed();
        } catch (RuntimeException e) {
            LogX.e(LOG_TAG, "catch RuntimeException throw by FragmentManager!", true);
        } catch (Exception e) {
            LogX.e(LOG_TAG, "catch Exception throw by FragmentManager!", true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i(LOG_TAG, "onCreate", true);
        super.onCreate(savedInstanceState);
        // A still-locked device finishes at once. onDestroy checks the same condition and skips
        // its cleanup.
        if (PropertyUtils.isPhoneStillInLockMode(GetTokenActivity.this)) {
            finish();
            return;
        }
        // A transaction id is made only if none is set yet. Every report in this flow and every
        // AuthBySign check uses it.
        if (this.mTransID == null) {
            this.mTransID = BaseUtil.createNewTransID(this);
        }

        HiAnalyticsUtil
                .getInstance()
                .report(
                        EVENT_NON_AIDL_GET_AUTH_BEGIN,
                        0,
                        "getAccountByType NON-AIDL begin",
                        BaseUtil.getBusinessPackageName(this), this.mTransID);
        Intent accountIntent = getIntent();
        if (accountIntent == null) {
            LogX.i(LOG_TAG, "in GetTokenActivity, intent is null", true);
            finish();
            return;
        }

        this.mCallingPackageName = BaseUtil.getBusinessPackageName(this);
        LogX.i(LOG_TAG, "onCreate mCallingPackageName = " + this.mCallingPackageName, true);
        boolean isTransNavigationBar = false;
        // Failures while reading extras are only logged. Fields read after the failing one keep
        // their defaults, for example accountLoginLevel stays null.
        try {
            isTransNavigationBar = accountIntent.getBooleanExtra(
                    "isTransNavigationBar", false);
            this.fromChooseAccount = accountIntent
                    .getBooleanExtra(
                            "chooseWindow", false);
            serviceType = accountIntent
                    .getStringExtra("ServiceType");
            onlyRegisterPhone = accountIntent
                    .getBooleanExtra("onlyRegisterPhone", false);
            accountLoginLevel = LoginLevelUtils.getAccountLoginLevel(
                    accountIntent, "1");
        } catch (Exception e) {
            LogX.w(LOG_TAG, e.getClass().getSimpleName(), true);
        }

        // Requesting the no-title feature has to happen before any content is set, so it stays
        // ahead of the window setup.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = this.getWindow();
        // The status bar is always made translucent. The navigation bar is made translucent only
        // on KITKAT or later and when the caller asked for it.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isTransNavigationBar) {

                window.setFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }

        // setTranslucentStatus runs only when setHwFloating returns true.
        if (BaseUtil.setHwFloating(this, true)) {
            BaseUtil.setTranslucentStatus(this, true);
        }
        LogX.v(LOG_TAG, "onCreate", true);

        // Account cleanup is requested here, before onResume starts the flow in
        // handleGetAuthToken.
        removeInvalidAccount();
        setEMUI10StatusBarColor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogX.i(LOG_TAG, "onDestroy", true);
        // When locked, onCreate finished early, so the cache and dialog are left untouched.
        if (PropertyUtils.isPhoneStillInLockMode(GetTokenActivity.this)) {
            return;
        }
        // The cached account is cleared on every normal destroy, matching the clears done after a
        // login result.
        HwIDMemCache.getInstance(getApplicationContext()).clearCacheAccount();
        dismissRequestProgressDialog();
    }

    /**
     * An activity recreated from saved state is closed instead of resuming the flow.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        LogX.i(LOG_TAG, "onRestoreInstanceState", true);

        super.onRestoreInstanceState(savedInstanceState);
        finish();
    }

    @Override
    public void onResume() {
        LogX.i(LOG_TAG, "onResume", true);
        // The first resume starts the flow with a null bundle, so initFromIntent always takes its
        // intent-reading branch from here.
        if (!this.hasResumed) {
            initFromIntent((Bundle) null);
            this.hasResumed = true;
        }
        super.onResume();
    }

    /**
     * Returns the cached account's exportable bundle, or null when no account is cached.
     */
    public final Bundle getAccountBundle() {
        Bundle accountBundle = null;
        HwAccount hwAccount = HwIDMemCache.getInstance(this).getHwAccount();

        if (hwAccount != null) {
            accountBundle = hwAccount.getBundleFromAccountCanExport();
        }

        return accountBundle;
    }

    /**
     * Returns RESULT_OK with only the Exception extra; AuthTokenCallback uses it after catching an
     * error.
     */
    public final void finishWithException() {
        dismissRequestProgressDialog();
        Intent intent = new Intent();
        intent.putExtra("Exception", this.exception);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public final void finishWithResult() {
        dismissRequestProgressDialog();

        // A pending ApplicationContext exception is consumed (reset to null) on every call. It is
        // used only when this.exception is still empty, so an earlier error here wins.
        String memCachedException = ApplicationContext.getInstance()
                .getException();
        ApplicationContext.getInstance().setException(null);
        if (!TextUtils.isEmpty(memCachedException)
                && TextUtils.isEmpty(this.exception)) {
            this.exception = memCachedException;
        }
        BroadcastUtil.sendLoginAnonymousSuccessBroadcast(getApplicationContext(), false);
        // onAuthSuccess runs only for an empty exception on a path where useSelfAccount is false,
        // such as the system-account path.
        if (("".equals(this.exception)) && !this.useSelfAccount) {
            EmuiThemeHelper.onAuthSuccess(serviceType,
                    getApplicationContext());
        }
        Intent intent = new Intent();
        intent.putExtra("Exception", this.exception);
        intent.putExtra(AccountManager.KEY_AUTHTOKEN, this.authToken);
        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, this.authAccount);
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, this.accountType);
        if (this.useSelfAccount) {
            intent.putExtra("bundle",
                    this.authBundle);
        }
        intent.putExtra("useSelfAccount",
                this.useSelfAccount);
        intent.putExtra("loginUserName", this.loginUserName);
        intent.putExtra("countryIsoCode",
                this.countryIsoCode);

        HwIDMemCache hwIDMemCache = HwIDMemCache
                .getInstance(this);
        HwAccount cachedAccount = hwIDMemCache.getHwAccount();
        // sL comes from the cached account rather than the requested level, and is null when
        // nothing is cached.
        String accountLoginLevel = cachedAccount != null
                ? cachedAccount.getLoginLevel() : null;
        LogX.i(LOG_TAG, " loginLevel is = " + accountLoginLevel, true);
        intent.putExtra("sL", accountLoginLevel);

        // A level of "0" records the caller with LoginLevelUtils as a low-login-level package.
        if ("0".equals(accountLoginLevel)) {
            LoginLevelUtils.addLowLoginLevelPackage(GetTokenActivity.this, this.mCallingPackageName);
        }

        setResult(Activity.RESULT_OK, intent);
        // Result -1 is reported as error code 0; the result itself was set just before.
        reportAndFinish(-1,
                "Exceptions:" + this.exception);
    }

    /**
     * Looks only at the first account of the type. It removes that account when its name is set
     * but the login token or the accountType user data is empty. For example, a token with no
     * accountType removes the account and reports the accountType message.
     */
    public final void removeInvalidAccount() {
        LogX.i(LOG_TAG, "removeAccountForAccountExcept start.", true);

        AccountManager accountManager = AccountManager
                .get(getApplicationContext());
        Account[] accountSet = accountManager
                .getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        if ((null != accountSet) && (0 < accountSet.length)) {
            LogX.i(LOG_TAG, "removeAccountForAccountExcept has account", true);

            String mUserName = accountSet[0].name;
            String accountType = HwAccountManagerBuilder.getInstance(getApplicationContext()).getUserData(getApplicationContext(), mUserName, "accountType", false, false);
            String authToken = AccountTools.getLoginAuthToken(getApplicationContext());

            if (!TextUtils.isEmpty(mUserName)
                    && (TextUtils.isEmpty(authToken)
                    || TextUtils.isEmpty(accountType))) {
                String deleteAccountMessage = "mUserName not empty,authken empty remove account";

                LogX.i(LOG_TAG, deleteAccountMessage, true);
                BaseUtil.setSendRemoveAccountBroadcast(
                        getApplicationContext(), false);

                HwAccountManagerBuilder.getInstance(getApplicationContext())
                        .removeAccount(
                                getApplicationContext(),
                                mUserName,
                                HwAccountConstants.HUAWEI_ACCOUNT_TYPE,
                                new AccountRemoveCallback(
                                        getApplicationContext(), false, false));

                // The message starts as the token-empty case. It is refined to accountType-empty
                // alone, or to both empty.
                if (TextUtils.isEmpty(accountType) && !TextUtils.isEmpty(authToken)) {
                    deleteAccountMessage = "mUserName not empty,accountType empty remove account";
                } else if (TextUtils.isEmpty(authToken) && TextUtils.isEmpty(accountType)) {
                    deleteAccountMessage = "mUserName not empty,authken empty and accountype is empty remove account";
                }

                // These reports are sent only when this code runs inside the HWID_APPID package
                // itself.
                if (HwAccountConstants.HWID_APPID.equals(getPackageName())) {
                    HiAnalyticsUtil
                            .getInstance()
                            .report(
                                    EVENT_GET_AUTH_TOKEN_END,
                                    3902,
                                    deleteAccountMessage,
                                    BaseUtil.getBusinessPackageName(GetTokenActivity.this), this.mTransID);
                    HiAnalyticsUtil
                            .getInstance()
                            .report(
                                    EVENT_NON_AIDL_GET_AUTH_TOKEN_RESULT,
                                    5002,
                                    deleteAccountMessage,
                                    BaseUtil.getBusinessPackageName(GetTokenActivity.this), this.mTransID);
                }
            }
        }
    }

    /**
     * Builds the auth-account intent from the launching intent, adds the token type and caller,
     * and waits under AUTHACCOUNT_REQ_AGENT.
     */
    public final void startAccountAuth() {
        Intent intent = BundleIntentFactory.createAuthAccountIntent(getIntent());
        intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", this.serviceType);
        intent.putExtra("callingpackage",
                this.mCallingPackageName);
        startActivityForResult(intent, AUTHACCOUNT_REQ_AGENT);
    }

    /**
     * Validates the request, then calls handleGetAuthToken. HwIDNotAllowException is returned when
     * the package or ServiceType is empty, when they differ, or when the package is the one
     * excluded by name. For example, package "a.b" with ServiceType "a.b" passes, and "a.b" with
     * "a.c" is refused.
     */
    public final void initFromIntent(Bundle savedInstanceState) {
        Bundle bundle = null;
        // onResume always passes null, so from there only the else branch runs.
        if (savedInstanceState != null) {
            LogX.e(LOG_TAG, "savedInstanceState is null.", true);
        } else {
            this.mCallingPackageName = BaseUtil.getBusinessPackageName(this);
            LogX.i(LOG_TAG, "mCallingPackageName:" + this.mCallingPackageName, false);
            try {
                Intent intent = getIntent();
                if (intent != null) {
                    this.serviceType = intent
                            .getStringExtra("ServiceType");
                    bundle = intent.getExtras();
                    if (null != bundle) {
                        SafeBundle extras = new SafeBundle(bundle);
                        // SafeBundle reads needAuth with a default of true.
                        this.needAuth = extras.getBoolean("needAuth", true);
                    }
                }
            } catch (Exception e) {
                LogX.w(LOG_TAG, e.getClass().getSimpleName(), true);
            }

            if ((TextUtils.isEmpty(this.mCallingPackageName))
                    || (TextUtils.isEmpty(this.serviceType))
                    || (!this.serviceType.equals(this.mCallingPackageName)
                    || "com.huawei.android.sns"
                    .equals(this.mCallingPackageName))) {
                Intent intent = new Intent();
                intent.putExtra("Exception",
                        "HwIDNotAllowException");
                setResult(Activity.RESULT_OK, intent);
                reportAndFinish(-1,
                        "Exception:HwIDNotAllowException");
            } else {
                // App id and app info are set only after the caller has passed the check.
                DataAnalyseUtil.setAppId(this.serviceType);
                AppInfoUtil.setAPPInfoByIntent(this, getIntent());

                // serviceType is already known non-empty here, so this branch rejects only a
                // launch without extras.
                if ((null != bundle) && (!TextUtils.isEmpty(this.serviceType))) {
                    handleGetAuthToken(bundle);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("Exception",
                            "OperationCanceledException");
                    setResult(Activity.RESULT_OK, intent);
                    reportAndFinish(-1,
                            "Exception:OperationCanceledException");
                }
            }
        }
    }

    /**
     * Copies an AccountManager result into the fields; a null bundle changes nothing. When
     * useSelfAccount is set and the inner bundle has a siteId above 0, the AS and CAS server
     * domains for that site are added to it. A siteId of 0 or a missing inner bundle adds nothing.
     */
    public final void restoreFromBundle(Bundle sdkResult) {
        if (sdkResult == null) {
            return;
        }
        this.authToken = (String) sdkResult.get(AccountManager.KEY_AUTHTOKEN);
        this.authAccount = (String) sdkResult
                .get(AccountManager.KEY_ACCOUNT_NAME);
        this.accountType = (String) sdkResult
                .get(AccountManager.KEY_ACCOUNT_TYPE);

        this.useSelfAccount = sdkResult.getBoolean(
                "useSelfAccount", false);
        this.loginUserName = sdkResult
                .getString("loginUserName");
        this.countryIsoCode = sdkResult
                .getString("countryIsoCode");

        LogX.i(LOG_TAG, "mIsUseSelfAccount: " + this.useSelfAccount, true);
        if (this.useSelfAccount) {
            this.authBundle = sdkResult
                    .getBundle("bundle");
            int siteId = 0;
            if (this.authBundle != null) {
                siteId = this.authBundle.getInt("siteId", 0);
            }
            // siteId above 0 is possible only when authBundle was non-null above, so the puts
            // cannot meet a null bundle.
            if (siteId > 0) {
                this.authBundle.putString(
                        "as_server_domain",
                        SiteCountryDataManager.getInstance()
                                .getASServerDomainBySiteID(siteId));
                this.authBundle.putString(
                        "cas_server_domain",
                        SiteCountryDataManager.getInstance()
                                .getCASServerDomainBySiteID(siteId));
            }
        }
    }

    /**
     * Picks the token path. With at least one account, a low-logged account that needs mid login
     * goes to startAccountAuth. A choose-account request calls AccountManager.getAuthToken for the
     * named account. Otherwise a service-token auth runs, or only AuthBySign when needAuth is
     * false. With no account it starts LoginActivity for a choose-account request, and the login
     * flow otherwise.
     */
    public final void handleGetAuthToken(Bundle bUnpkUser) {
        LogX.i(LOG_TAG, "handleGetAuthToken", true);

        AccountManager accountManager = AccountManager
                .get(getApplicationContext());
        Account[] accountSet = accountManager
                .getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        if ((null != accountSet) && (0 < accountSet.length)) {
            if (BaseUtil.checkHasAccount(this)
                    && LoginLevelUtils.isHonorAccountLowLogged(GetTokenActivity.this)
                    && LoginLevelUtils.shouldMidLogin(accountLoginLevel)) {
                startAccountAuth();
                return;
            } else if (this.fromChooseAccount) {
                LogX.i(LOG_TAG, "handleGetAuthToken with non-system account login.", true);
                if (this.needAuth) {
                    showRequestProgressDialog(null);
                }

                // A missing or unmatched accountName falls back to the first account of the type.
                Account account = getAccountByUserName(accountSet,
                        bUnpkUser.getString("accountName"));
                // Passing this activity lets AccountManager start any authenticator screen itself.
                // The outcome arrives in AuthTokenCallback on the main thread because no handler
                // is given.
                accountManager.getAuthToken(account,
                        this.serviceType, bUnpkUser, this,
                        new AuthTokenCallback(), null);
                return;
            } else {
                LogX.i(LOG_TAG, "handleGetAuthToken with system account login.", true);
                showRequestProgressDialog(null);

                // Site id and login token come from global state and feed ServiceTokenAuthRequest,
                // whose outcome StAuthCallback handles.
                int siteId = BaseUtil
                        .getGlobalSiteId(getApplicationContext());
                String authToken = AccountTools
                        .getLoginAuthToken(getApplicationContext());
                if (this.needAuth) {
                    LogX.i(LOG_TAG, "Start stAuth.", true);
                    HttpRequest msHttpRequest = new ServiceTokenAuthRequest(this, this.serviceType, authToken,
                            siteId, null);
                    // srcAppName is this process's own package, not the caller's.
                    msHttpRequest.setExtraParams(new HttpRequestExtraParams.Builder()
                            .addSrcAppName(getPackageName())
                            .build());
                    RequestTask requestTask = new RequestTask.Builder(this, msHttpRequest, new
                            StAuthCallback(this)).build();
                    RequestAgent.get(this).addTask(requestTask);
                } else {
                    LogX.i(LOG_TAG, "Start check sign.", true);
                    // This check uses no transaction id or choose-account flag, unlike the ones
                    // after a login result.
                    AuthBySign authbysign = new AuthBySign(getApplicationContext(),
                            this.mCallingPackageName, true, siteId, this.authListener);
                    authbysign.setEventId(EVENT_GET_AUTH_TOKEN_END);
                    authbysign.startCheck(true);
                }
            }
        } else if (this.fromChooseAccount) {
            startLoginForApp();
        } else {
            LogX.i(LOG_TAG, "startLogin", true);
            startLogin();
        }
    }

    /**
     * Maps activity result codes to analytics codes: 0 (RESULT_CANCELED) becomes
     * ERROR_USER_CANCELED, -1 (RESULT_OK) becomes 0, and any other value is reported as is. It
     * sets no result, so callers set one first when needed.
     */
    public final void reportAndFinish(int resultCode, String msg) {
        int errCode = resultCode;
        if (resultCode == 0) {
            errCode = ERROR_USER_CANCELED;
        } else if (resultCode == -1) {
            errCode = 0;
        }

        HiAnalyticsUtil.getInstance().report(
                EVENT_NON_AIDL_GET_AUTH_TOKEN_RESULT,
                errCode, "getAccountByType NON-AIDL END " + msg,
                this.mCallingPackageName, mTransID);
        finish();
    }

    /**
     * Removal callback that only logs; it is created with false for backup and for background
     * login.
     */
    static final class AccountRemoveCallback extends
            HwIDAccountRemoveCallback {
        public AccountRemoveCallback(Context context, boolean isWantBackup,
                                     boolean isWantBackgroundLogin) {
            super(context, isWantBackup, isWantBackgroundLogin);
        }

        @Override
        public void afterRemoved() {
            LogX.i(GetTokenActivity.LOG_TAG, "The account has removed", true);
        }
    }

    /**
     * Completes the AccountManager.getAuthToken path. The result fills the fields through
     * restoreFromBundle, and a null result returns without finishing. Any caught exception sets
     * this.exception to a fixed name and leads to finishWithException; otherwise AuthBySign runs
     * with the result's siteId, default 0.
     */
    private class AuthTokenCallback implements AccountManagerCallback<Bundle> {
        @Override
        public void run(AccountManagerFuture<Bundle> future) {
            LogX.i(LOG_TAG, "AuthTokenCallBack run", true);
            AccountManager accountManager = AccountManager
                    .get(getApplicationContext());
            Account[] accounts = accountManager
                    .getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);

            int siteId = 0;
            try {
                if (future != null) {
                    Bundle sdkResult = future.getResult();
                    restoreFromBundle(sdkResult);
                    if (sdkResult == null) {
                        return;
                    }
                    siteId = sdkResult.getInt("siteId", 0);
                }
                // The account name is passed through checkThirdName with the accountType user data
                // of the first account of the type.
                if ((accounts != null) && (accounts.length != 0)) {
                    String mAccountType = HwAccountManagerBuilder
                            .getInstance(getApplicationContext())
                            .getUserData(
                                    getApplicationContext(),
                                    accounts[0].name,
                                    "accountType",
                                    false, false);
                    GetTokenActivity.this.authAccount = StringCommonUtil.checkThirdName(
                            GetTokenActivity.this.authAccount, mAccountType);
                }
            } catch (OperationCanceledException e1) {
                LogX.i(LOG_TAG,
                        "OperationCanceledException / " + e1.getClass().getSimpleName(), true);
                GetTokenActivity.this.exception = "OperationCanceledException";
            } catch (AuthenticatorException e2) {
                LogX.i(LOG_TAG,
                        "AuthenticatorException / " + e2.getClass().getSimpleName(), true);
                GetTokenActivity.this.exception = "AuthenticatorException";
            } catch (IOException e3) {
                LogX.i(LOG_TAG,
                        "IOException / " + e3.getClass().getSimpleName(), true);
                GetTokenActivity.this.exception = "IOException";
            } catch (Exception e1) {
                LogX.i(LOG_TAG,
                        "Exception / " + e1.getClass().getSimpleName(), true);
                GetTokenActivity.this.exception = "Exception";
            }

            if (TextUtils.isEmpty(GetTokenActivity.this.exception)) {
                AuthBySign authbysign = new AuthBySign(getApplicationContext(),
                        GetTokenActivity.this.mCallingPackageName, true,
                        siteId, GetTokenActivity.this.authListener);
                authbysign.setFromChooseAccount(fromChooseAccount);
                authbysign.setEventId(EVENT_GET_AUTH_TOKEN_END);
                authbysign.startCheck(true);
                LogX.i(LOG_TAG, "check sign", true);
            } else {
                LogX.i(LOG_TAG, "handleResult dir", true);
                finishWithException();
            }
        }
    }

    /**
     * Receives the ServiceTokenAuthRequest outcome. Success and most errors both lead to the
     * AuthBySign check through onSuccess.
     */
    public class StAuthCallback extends BaseActivity.ForegroundRequestCallback {

        public StAuthCallback(Context context) {
            super(context);
        }

        /**
         * Handles the error codes checked in onFail. AccountFrozenHelper may show a frozen-account
         * dialog and stop. Otherwise, with bindDeviceFlag 0 or 1 (default 2) and a cached account,
         * password login restarts under LOGIN_REQ_BY_USERNAME. Failing that, the current account
         * is removed and ReLoginRemoveCallback takes over.
         */
        public final void handleSTFailed(Bundle bundle) {
            LogX.i(LOG_TAG, "onSTFailed", true);
            final HwAccount curAccount = AccountTools.getHwAccountNoST(GetTokenActivity.this);

            if (bundle == null) {
                return;
            }

            int bindFlag = bundle.getInt("bindDeviceFlag", 2);

            if (AccountFrozenHelper.showFrozenDialog(GetTokenActivity.this, bundle)) {
                LogX.i(LOG_TAG, "show accountfrozenDialog", true);
                return;
            }

            if (curAccount != null &&
                    (bindFlag == 1 || bindFlag == 0)) {
                LogX.i(LOG_TAG, "onSTFailed, start login by password.", true);
                Intent loginIntent = BundleIntentFactory
                        .createPasswordLoginIntent(curAccount.getAccountName(), curAccount.getAccountType(),
                        curAccount.getSiteIdByAccount());
                GetTokenActivity.this.startActivityForResult(loginIntent, LOGIN_REQ_BY_USERNAME);
            } else {
                IHwAccountManager accountManager = HwAccountManagerBuilder
                        .getInstance(GetTokenActivity.this);
                Account account = BaseUtil.getCurAccount(GetTokenActivity.this);
                if (account != null) {
                    LogX.i(LOG_TAG, "onSTFailed, start remove account and reLogin.", true);
                    accountManager.removeAccount(
                            GetTokenActivity.this,
                            account.name,
                            null,
                            new ReLoginRemoveCallback(this, GetTokenActivity.this, false, false));
                }
            }
        }

        @Override
        public void onFail(Bundle bundle) {
            if (null == bundle) {
                return;
            }
            LogX.i(LOG_TAG, "ST Auth failed.", true);
            // Continues only when isRequestSuccess is true. For example, error 123 with
            // isRequestSuccess true is treated as success, while isRequestSuccess false is only
            // reported.
            boolean isRequestSuccess = bundle.getBoolean(
                    "isRequestSuccess", false);
            ErrorStatus mErrorStatus = (ErrorStatus) bundle.getParcelable(
                    "requestError");

            if (mErrorStatus != null) {
                HiAnalyticsUtil.getInstance().report(
                        EVENT_GET_AUTH_TOKEN_END,
                        mErrorStatus.getErrorCode(),
                        "stAuth failed:isRequestSuccess="
                                + isRequestSuccess,
                        GetTokenActivity.this.mCallingPackageName, mTransID);
                if (isRequestSuccess) {
                    // 70002015 and 70002016 are handled as frozen-account errors
                    if ((70002015 != mErrorStatus
                            .getErrorCode())
                            && (70002016 != mErrorStatus
                            .getErrorCode())) {
                        onSuccess(null);
                    } else {
                        handleSTFailed(bundle);
                    }
                }
            } else {
                // With no ErrorStatus nothing continues the flow here; only fixed-code reports are
                // sent before the base handling.
                HiAnalyticsUtil
                        .getInstance()
                        .report(EVENT_GET_AUTH_TOKEN_END,
                                1004,
                                "error is null, stAuth failed:isRequestSuccess="
                                        + isRequestSuccess, GetTokenActivity.this.mCallingPackageName, mTransID);
                HiAnalyticsUtil
                        .getInstance()
                        .report(EVENT_NON_AIDL_GET_AUTH_TOKEN_RESULT,
                                5001,
                                "error is null, stAuth failed:isRequestSuccess="
                                        + isRequestSuccess, GetTokenActivity.this.mCallingPackageName, mTransID);
            }
            // Base handling runs for every non-null bundle, including after onSuccess or
            // handleSTFailed above.
            super.onFail(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(LOG_TAG, "ST Auth success.", true);
            if (!GetTokenActivity.this.fromChooseAccount) {
                setRequestProgressDialogCancelable(true);
            }
            super.onSuccess(bundle);

            int siteId = BaseUtil
                    .getGlobalSiteId(getApplicationContext());
            AuthBySign authbysign = new AuthBySign(getApplicationContext(),
                    GetTokenActivity.this.mCallingPackageName, true,
                    siteId, GetTokenActivity.this.authListener);
            authbysign.setEventId(EVENT_GET_AUTH_TOKEN_END);
            authbysign.startCheck(true);
        }
    }

    /**
     * Matches names without regard to case. The first account is returned when the name is empty
     * or absent, and null only for a null or empty array. For example, "User" matches an account
     * named "user", and "x" with accounts a and b returns a.
     */
    public final Account getAccountByUserName(Account[] accounts, String userName) {
        LogX.i(LOG_TAG, "getAccountByUserName", true);
        if ((TextUtils.isEmpty(userName)) || (accounts == null)
                || (accounts.length <= 0)) {
            if (accounts != null && accounts.length > 0) {
                return accounts[0];
            }
            return null;
        }
        for (int i = 0; i < accounts.length; ++i) {
            if (userName.equalsIgnoreCase(accounts[i].name)) {
                return accounts[i];
            }
        }
        return accounts[0];
    }
}
