/*
 * Answers another app's request for a service token and account data, returning everything through
 * setResult on an Intent whose "Exception" extra is empty on success. After onCreate reads the
 * launch extras and drops a system account that lacks its login token or account type, the first
 * window focus calls handleIntent, which requires the requested service type to equal the caller's
 * package. handleGetAuthToken then either runs a server service-token check, goes straight to a
 * signature check, calls AccountManager.getAuthToken, or launches a login or verification screen
 * whose result arrives in onActivityResult. Every successful branch ends in AuthBySign, whose
 * authListener calls finishWithResult or finishWithException. The public fields are shared state:
 * the callbacks fill them, and finishWithResult copies them into the result.
 */
package com.hihonor.hnid.manager.accountmgr.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.ixdario.fido.asmapi.AccountErrorHandler;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AccountUiUtil;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.RouterTracker;
import com.ixdario.fido.asmapi.ServiceTokenEncoder;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDReportContext;
import com.hihonor.hnid.common.data.ReportBean;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid.common.model.http.request.ServiceTokenAuthRequest;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.ui.common.AuthBySign;
import com.hihonor.hnid.common.ui.common.AuthListener;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LogUpLoadUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.RemoveAccountCallBack;
import com.hihonor.hnid.common.util.StringCommonUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.SyscUserInfo;
import com.hihonor.hnid.ui.common.login.LoginActivity;
import com.hihonor.hnid.ui.common.login.fingerprint.FidoFingerprintLoginActivity;
import com.hihonor.hnid.ui.common.login.onekey.OneKeyLoginActivity;
import com.hihonor.hnid20.util.FidoFingerprintUtil;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Translucent, title-less activity with no layout of its own. It only coordinates the token flow,
 * showing a progress dialog or launching other screens when needed, and ends itself once a result
 * is set.
 */
@NBSInstrumented
public class GetTokenActivity extends BaseActivity {
    private static final String TAG = "GetTokenActivity";

    /**
     * Token returned as "authtoken". When it comes from a login or verification screen launched
     * here, it is passed through ServiceTokenEncoder.encode with mRequestTokenType before being
     * stored.
     */
    public String authToken = null;
    public String authAccount = null;
    public String accountType = null;
    /**
     * Set to true when the token came from a screen this activity launched. If a bundle is applied
     * through applyAuthBundle, that bundle's flag is used instead. When true, finishWithResult
     * adds the nested "bundle" extra and skips saveLoginClient.
     */
    public boolean useSelfAccount = false;
    public String loginLevel;
    public String callingPackageName = "";
    /**
     * Guards handleIntent so that only the first focus gain starts the flow. Focus returns
     * whenever a dialog or launched screen closes, and without this guard the flow would restart
     * each time.
     */
    public boolean resultHandled = false;
    public Bundle authBundle;
    /**
     * Read from the "needAuth" extra in handleIntent, defaulting to true. It decides whether the
     * direct path sends a server service-token request before the signature check. In the
     * chooseWindow path it only decides whether the progress dialog is shown.
     */
    public boolean needAuth = true;
    /**
     * From the "chooseWindow" extra. When true, an existing account is used through
     * AccountManager.getAuthToken, and a missing account leads to LoginActivity. onSignMatched
     * then keeps the fields already filled instead of reloading them from the first system
     * account.
     */
    public boolean chooseWindow = false;
    public boolean onlyRegisterPhone = false;
    public String loginUserName = null;
    public String countryIsoCode = null;
    /**
     * Empty means success. finishWithResult compares it with "" and AuthTokenCallback tests it for
     * emptiness, so failure paths store a short exception name here, such as
     * "OperationCanceledException", before finishing.
     */
    public String exceptionMessage = "";
    /**
     * One listener is shared by every AuthBySign check started in this class, so all successful
     * paths meet here: a match produces the full result, and a mismatch produces an exception-only
     * result.
     */
    public AuthListener authListener = new AuthListener() {
        @Override
        public void onSignMatched(Bundle bundle) {
            LogX.i(GetTokenActivity.TAG, "onSignMatched", true);
            // The auth broadcast is sent only when the stored ST status for authAccount equals
            // "0".
            if ("0".equals(HnAccountManagerBuilder.getInstance(getApplicationContext())
                    .getSTValidStatus(getApplicationContext(), authAccount))) {
                LogX.i(GetTokenActivity.TAG, "getToken sendAuthBroadcast", true);
                BroadcastUtil.sendAuthBroadcast(getApplicationContext());
            }
            new SyscUserInfo(getApplicationContext()).startCheck();
            // In the non-chooseWindow case, the result fields are replaced with full info for the
            // first system account, read with mRequestTokenType. Values copied earlier from a
            // login screen's result are overwritten when an account exists. If there are no
            // accounts, the earlier values are kept.
            if (!chooseWindow) {
                AccountManager accountManager = AccountManager.get(getApplicationContext());
                Account[] accounts = accountManager.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
                if (accounts != null && accounts.length != 0) {
                    Bundle authBundle = AccountTools.getFullInfoForAPP(getBaseContext(), accounts[0].name,
                            mRequestTokenType);
                    applyAuthBundle(authBundle);
                }
            }
            finishWithResult();
        }

        @Override
        public void onSignNotMatched(Bundle bundle) {
            exceptionMessage = "onSignNotMatchedException";
            LogX.i(TAG, "onSignNotMatched   mException ", true);
            HiAnalyticsUtil.getInstance().report(907114507, 5003,
                    "getAccountByType SignNotMatched ",
                    mRequestTokenType, mTransID);
            // The exception result is set and finish is requested first. Because finish only
            // schedules destruction, the diagnostic upload and report below still run afterwards.
            finishWithException();
            // Extra diagnostics are gathered only when this build runs as the HNID_APPID package
            // and the check supplied a non-empty "LocalError". The local and server signature
            // digests are then uploaded together with the caller's version name.
            if (HnAccountConstants.HNID_APPID.equals(getPackageName())
                    && !TextUtils.isEmpty(bundle.getString("LocalError"))) {
                Map<String, String> paraMap = new HashMap<>();
                paraMap.put("scene", "GetTokenActivity");
                paraMap.put("error_reason", mRequestTokenType + " onSignNotMatched");
                paraMap.put("server_sign_dig", bundle.getString("ServerSignDig"));
                paraMap.put("local_sign_dig", bundle.getString("LocalSignDig"));
                paraMap.put("local_sign_fingerprinter", bundle.getString("LocalFingerprinterDig"));
                paraMap.put("sign_error_reason", bundle.getString("LocalError"));
                paraMap.put("call_versionName", BaseUtil.getVersionName(getApplicationContext(), mRequestTokenType));
                LogUpLoadUtil.autoUpLoadLogLocal("GetTokenActivity", 907114300,
                        getApplicationContext(), paraMap);
                HiAnalyticsUtil.getInstance()
                        .report(907114509, 1002,
                                mRequestTokenType + " onSignNotMatched", mRequestTokenType, mTransID);
            }
        }
    };

    /**
     * Returns the exportable bundle of the account held in HnIDMemCache, or null when nothing is
     * cached. onActivityResult uses it when a cancelled login still left a usable account.
     */
    public final Bundle getAccountBundle() {
        Bundle authBundle;
        if (HnIDMemCache.getInstance(this).getHnAccount() != null) {
            authBundle = HnIDMemCache.getInstance(this)
                    .getHnAccount()
                    .getBundleFromAccountCanExport();
        } else {
            authBundle = null;
        }
        return authBundle;
    }

    /**
     * Matches the user name against account names, ignoring case, and falls back to the first
     * account when there is no match or the name is empty. For example, with accounts "a@x" and
     * "B@y", the name "b@Y" returns the second account and "c" returns the first. The result is
     * null only for a null or empty array.
     */
    public final Account getAccountByName(Account[] acctArray, String userName) {
        LogX.i(TAG, "getAccountByUserName", true);
        if (TextUtils.isEmpty(userName) || acctArray == null || acctArray.length <= 0) {
            return acctArray != null && acctArray.length > 0 ? acctArray[0] : null;
        }

        for (int i = 0; i < acctArray.length; i++) {
            if (userName.equalsIgnoreCase(acctArray[i].name)) {
                return acctArray[i];
            }
        }
        return acctArray != null && acctArray.length > 0 ? acctArray[0] : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Instrumentation begin and end hooks bracket onCreate, so each early return below also
        // calls activityCreateEndIns.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "onCreate", true);
        // Theme choices are made before super.onCreate so they are in place when the base activity
        // sets up its window.
        isNeedSetGeneralTheme = false;
        setTranslucentThemeForFiveMagic();
        super.onCreate(savedInstanceState);
        setAcctionBarHide();
        DialogHelper2.markWindowPrivate(this); //标注当前窗口为私有窗口

        // On a locked device the activity ends at once without touching any account. onDestroy
        // repeats this check and then skips clearing the cache.
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // A transaction ID is created only when none exists, so every report from this request
        // carries the same ID.
        if (mTransID == null) {
            mTransID = BaseUtil.createNewTransID(this);
        }

        Intent intent = getIntent();
        if (intent == null) {
            LogX.i(TAG, "in GetTokenActivity, intent is null", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // The caller's package is the reference value. handleIntent later rejects the request
        // unless ServiceType equals it.
        this.callingPackageName = BaseUtil.getBusinessPackageName(this);
        LogX.i(TAG, "onCreate mCallingPackageName = " + this.callingPackageName, true);
        boolean transNavigationBar = false;

        // Extras are read inside a try block, so an intent whose extras fail to read only logs the
        // exception class and keeps the defaults that are already set.
        try {
            transNavigationBar = intent.getBooleanExtra("isTransNavigationBar", false);
            this.chooseWindow = intent.getBooleanExtra("chooseWindow", false);
            this.mRequestTokenType = intent.getStringExtra("ServiceType");
            if (TextUtils.isEmpty(this.mRequestTokenType)) {
                // When ServiceType is missing, the caller's package is used as the token type for
                // reporting during onCreate.
                this.mRequestTokenType = this.callingPackageName;
            }
            this.onlyRegisterPhone = intent.getBooleanExtra("onlyRegisterPhone", false);
            // The requested login level defaults to "1" when the intent does not give one.
            loginLevel = LoginLevelUtils.getAccountLoginLevel(intent, "1");
            String cid = intent.getStringExtra("cid");
            String wi = intent.getStringExtra("wi");
            String sdkVersion = intent.getStringExtra("sdkVersion");
            HnIDReportContext.getInstance().setReportInfo(mRequestTokenType, new ReportBean(cid, wi, sdkVersion));
            // Any non-empty "fromWay" value marks the start way as FromOTA. The value itself is
            // not examined.
            String from = getIntent().getStringExtra("fromWay");
            if (!TextUtils.isEmpty(from)) {
                DataAnalyseUtil.setStartFromWay(HnAccountConstants.StartActivityWay.FromOTA);
            }
        } catch (Exception e) {
            LogX.w(TAG, e.getClass().getSimpleName(), true);
        }

        // Begin event for the request. The matching end events are sent by reportAndFinish and by
        // the cancel paths in onActivityResult and onBackPressed.
        HiAnalyticsUtil.getInstance()
                .report(907114506, 0,
                        "getAccountByType NON-AIDL begin",
                        BaseUtil.getBusinessPackageName(this), mTransID);
        // The title feature must be requested before any content is added to the window, so this
        // happens inside onCreate before anything else draws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();

        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The navigation bar is made translucent only when the caller asked for it. The status bar
        // is always made translucent.
        if (transNavigationBar) {

            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // Short-circuit evaluation means setHwFloating is tried only when setHnFloating returns
        // false. Either one succeeding turns on the translucent status bar.
        if (BaseUtil.setHnFloating(this, Boolean.TRUE) || BaseUtil.setHwFloating(window, true)) {
            //透明状态栏
            BaseUtil.setTranslucentStatus(this, true);
        }
        LogX.v(TAG, "onCreate", true);
        //异常账号先.清理
        removeInvalidAccount();
        setMAGIC10StatusBarColor();
        RouterTracker.trackRouter(this, "getToken");   //路由跟踪
        NBSAppInstrumentation.activityCreateEndIns();
    }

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

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        LogX.i(TAG, "onRestoreInstanceState", true);
        super.onRestoreInstanceState(savedInstanceState);
        // A restored instance is ended instead of continuing, because the token flow state kept in
        // fields is not saved across recreation.
        finish();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        LogX.i(TAG, "onResume", true);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogX.i(TAG, "onDestroy", true);
        // The start way is reset to Default on every destroy, including the lock-mode case, so it
        // does not leak into the next request.
        DataAnalyseUtil.setFromWay(HnAccountConstants.StartActivityWay.Default, 0);
        if (PropertyUtils.isPhoneStillInLockMode(this)) {
            return;
        }
        // The cached account is cleared when the activity goes, so data cached during this request
        // is not reused by a later one. This also dismisses a progress dialog left open by an
        // unfinished path.
        HnIDMemCache.getInstance(getApplicationContext()).clearCacheAccount();
        dismissRequestProgressDialog();
    }

    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(KeyCode);
        return super.onKeyDown(KeyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogX.i(TAG, "onWindowFocusChanged", true);
        // The flow starts on the first focus gain rather than in onCreate, and resultHandled is
        // set afterwards so later focus changes do not start it again.
        if (hasFocus && !resultHandled) {
            handleIntent(null);
            resultHandled = true;
        }
    }

    /**
     * Validates the caller and hands off to handleGetAuthToken. A caller whose package differs
     * from ServiceType, or where either value is empty, receives RESULT_OK with Exception
     * "HnIDNotAllowException". For example, caller "com.example.a" asking for ServiceType
     * "com.example.b" is rejected.
     */
    public final void handleIntent(Bundle savedInstanceState) {
        // Only a null argument lets the flow proceed. onWindowFocusChanged always passes null.
        if (savedInstanceState != null) {
            LogX.e(TAG, "savedInstanceState is null.", true);
            return;
        }
        callingPackageName = BaseUtil.getBusinessPackageName(this);
        LogX.i(TAG, "mCallingPackageName:" + callingPackageName, false);

        Bundle extras = null;
        try {
            Intent intent = getIntent();
            if (intent != null) {
                // Unlike onCreate, this re-read has no fallback, so a missing ServiceType fails
                // the equality check below.
                this.mRequestTokenType = intent
                        .getStringExtra("ServiceType");
                extras = intent.getExtras();
                if (extras != null) {
                    SafeBundle safeExtras = new SafeBundle(extras);
                    // SafeBundle reads "needAuth", defaulting to true when the key is absent.
                    this.needAuth = safeExtras.getBoolean("needAuth", true);
                }
            }
        } catch (Exception e) { // catch all exceptions
            LogX.w(TAG, e.getClass().getSimpleName(), true);
        }

        if (TextUtils.isEmpty(callingPackageName) || TextUtils.isEmpty(mRequestTokenType) || !mRequestTokenType
                .equals(callingPackageName)) {
            Intent data = new Intent();
            data.putExtra("Exception", "HnIDNotAllowException");
            setResult(Activity.RESULT_OK, data);
            reportAndFinish(Activity.RESULT_OK, "Exception:HnIDNotAllowException");
            return;
        }

        DataAnalyseUtil.setAppId(mRequestTokenType);
        AppInfoUtil.setAPPInfoByIntent(this, getIntent());
        // Abnormal accounts are cleared asynchronously, and handleGetAuthToken runs only from the
        // completion callback. That way the account list it reads is the one left after cleanup.
        // The original extras are passed along for the "accountName" lookup in the chooseWindow
        // path.
        if (extras != null && !TextUtils.isEmpty(mRequestTokenType)) {
            final Bundle savedBundle = extras;
            BaseUtil.clearAbnormalAccount(this, new RemoveAccountCallBack() {
                @Override
                public void complete() {
                    handleGetAuthToken(savedBundle);
                }
            });
        } else {
            // Intent without extras: the request ends with RESULT_OK and Exception
            // "OperationCanceledException".
            Intent data = new Intent();
            data.putExtra("Exception", "OperationCanceledException");

            setResult(Activity.RESULT_OK, data);
            reportAndFinish(Activity.RESULT_OK, "Exception:OperationCanceledException");
        }
    }

    /**
     * Picks the path based on whether a system account exists, its login level, chooseWindow and
     * needAuth. Each path ends either in an AuthBySign check or in a launched screen handled by
     * onActivityResult.
     */
    public final void handleGetAuthToken(final Bundle savedBundle) {
        LogX.i(TAG, "handleGetAuthToken", true);
        AccountManager accountManager = AccountManager.get(getApplicationContext());
        Account[] accounts = accountManager
                .getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        // 存在系统账号，则可以调用 getAuthToken
        if (accounts != null && accounts.length > 0) {
            // 验证手机逻辑
            if (BaseUtil.checkHasAccount(this)
                    && LoginLevelUtils.isHonorAccountLowLogged(this) && LoginLevelUtils.shouldMidLogin(loginLevel)) {
                // A low-level account combined with a request for mid login goes to account
                // verification first. Its result comes back under request code 8225.
                startAccountVerification();
                return;
            }
            // 非弹选账号界面
            if (!chooseWindow) {
                LogX.i(TAG, "handleGetAuthToken with system account login.", true);

                // The dialog stays up across the asynchronous request and the signature check.
                // finishWithResult and finishWithException dismiss it.
                showRequestProgressDialog(null);

                int siteId = BaseUtil.getGlobalSiteId(getApplicationContext());
                String loginAuthToken = AccountTools.getLoginAuthToken(getApplicationContext());
                if (needAuth) {
                    LogX.i(TAG, "Start stAuth.", true);
                    // Sends the stored login token and global site ID to the server with
                    // mRequestTokenType as the service. StTokenCallback continues with the
                    // signature check on success or recovers from specific errors.
                    HttpRequest request = new ServiceTokenAuthRequest(this, mRequestTokenType, loginAuthToken, siteId,
                            null);
                    request.setExtraParams(new HttpRequestExtraParams.Builder().addSrcAppName(getPackageName()).build());
                    request.setCallingPackageName(callingPackageName);
                    RequestTask task = new RequestTask.Builder(this, request, new StTokenCallback(this)).build();
                    RequestAgent.get(this).addTask(task);
                } else {
                    LogX.i(TAG, "Start check sign.", true);
                    // With needAuth false, the server round trip is skipped and only the caller's
                    // signature is checked against the service type.
                    AuthBySign signAuth =
                            new AuthBySign(getApplicationContext(), mRequestTokenType, true, siteId, authListener);
                    signAuth.setEventId(907114509);
                    signAuth.startCheck(true);
                }
            } else {
                LogX.i(TAG, "handleGetAuthToken with non-system account login.", true);
                if (needAuth) {
                    showRequestProgressDialog(null);
                }
                // Passing this activity to getAuthToken lets AccountManager start any UI the
                // authenticator returns. The account is chosen by the "accountName" extra, falling
                // back to the first account, and AuthTokenCallback handles the result.
                accountManager.getAuthToken(getAccountByName(accounts, savedBundle.getString("accountName")),
                        mRequestTokenType, savedBundle,
                        GetTokenActivity.this, new AuthTokenCallback(), null);
            }
        } else {
            // Without any system account, the chooseWindow request opens LoginActivity (code
            // 1003). Otherwise startLogin picks a login screen after loading site data.
            if (chooseWindow) {
                startLoginForApp();
            } else {
                // 如果没有可用的帐号信息，那么直接启动登录界面
                LogX.i(TAG, "startLogin", true);
                startLogin();
            }
        }
    }

    /**
     * Builds the success result from the fields. An exception recorded globally in
     * ApplicationContext takes precedence and is cleared here, so it cannot leak into a later
     * request.
     */
    public final void finishWithResult() {
        dismissRequestProgressDialog();
        String error = ApplicationContext.getInstance().getException();
        ApplicationContext.getInstance().setException(null);
        if (!TextUtils.isEmpty(error)) {
            exceptionMessage = error;
        }
        // Sent on every call, before the outcome is known, including when the low-level check
        // below turns the result into an exception.
        BroadcastUtil.sendLoginAnonymousSuccessBroadcast(getApplicationContext(), false);
        if ("".equals(exceptionMessage)) {
            // 不是从hwid中获取账号的时候，存下最近使用本应用的账号信息
            if (!useSelfAccount) {
                AccountUiUtil.saveLoginClient(mRequestTokenType, getApplicationContext());
            }
        }

        Intent intent = new Intent();
        intent.putExtra("Exception", exceptionMessage);
        intent.putExtra("authtoken", authToken);
        intent.putExtra("authAccount", authAccount);
        intent.putExtra("accountType", accountType);
        if (useSelfAccount) {
            intent.putExtra("bundle", authBundle);
        }
        intent.putExtra("useSelfAccount", useSelfAccount);
        intent.putExtra("loginUserName", loginUserName);
        intent.putExtra("countryIsoCode", countryIsoCode);
        // Reports the account's current login level as "sL". The level of the cached account can
        // override a successful result.
        HnAccount account = HnIDMemCache.getInstance(this).getHnAccount();
        if (account != null) {
            String copyLoginLevel = account.getLoginLevel();
            LogX.i(TAG, " loginLevel is = " + copyLoginLevel, true);
            intent.putExtra("sL", copyLoginLevel);
            // 如果账号登录等级过低了 需要返回没有权限
            if ("0".equals(copyLoginLevel)) {
                // 这里要判断一下 是否请求过低登录，如果请求了过低登录也可放行
                if (!LoginLevelUtils.shouldLowLogin(loginLevel)) {
                    // In this case the token extras built above are discarded, because
                    // finishWithException sends only the Exception extra.
                    finishWithException();
                    return;
                } else {
                    LoginLevelUtils.addLowLoginLevelPackage(this, mRequestTokenType);
                }
            }
        }
        setResult(Activity.RESULT_OK, intent);
        // RESULT_OK is reported with code 0 together with the exception text, which is empty on
        // success.
        reportAndFinish(Activity.RESULT_OK, "Exceptions:" + exceptionMessage);
    }

    /**
     * Failure also uses RESULT_OK. Callers tell failure apart by the "Exception" extra, which
     * holds whatever exceptionMessage contains at this point. No end event is reported here.
     */
    public final void finishWithException() {
        dismissRequestProgressDialog();
        Intent intent = new Intent();
        intent.putExtra("Exception", exceptionMessage);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Site country data is initialised on a pool thread because it may read storage. The login
     * screen is then chosen back on the UI thread, since starting activities and callbacks there
     * must run on it.
     */
    public final void startLogin() {
        LogX.i(TAG, "enter startLogin.", true);
        CoreThreadPool.getInstance().execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // 初始化本地SiteCountry信息
                SiteCountryDataManager.getInstance().initSiteCountryData();
                // 切回UI线程操作
                runOnUiThread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        startLoginAfterGlobalInit("");
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Chooses the login screen. The fingerprint login uses code 15; one-key, SMS and the startup
     * guide all use code 10. The argument is empty on a first attempt and holds an account name
     * when the fingerprint screen sent the user back after deleting a history account.
     */
    public final void startLoginAfterGlobalInit(final String fingerPrintNextLoginAccountName) {
        LogX.i(TAG, "startLoginAfterGlobalInit", true);
        FidoFingerprintUtil.checkLastLoginAccountFido(GetTokenActivity.this, new FidoFingerprintUtil.BooleanCallback() {
            @Override
            public void onResult(boolean result) {
                Intent intent = new Intent();
                int reqCode;
                if (result) {
                    // 保存一下当前登陆账号名到本地以便后续可以知道上次是指纹登陆的什么账号上
                    FidoFingerprintUtil.saveLastLoginAccount(GetTokenActivity.this);
                    reqCode = 15;
                    intent = new Intent(GetTokenActivity.this,
                            FidoFingerprintLoginActivity.class);
                } else {
                    if (TerminalInfo.isSupportOneKeyLogin(GetTokenActivity.this, mRequestTokenType)) {
                        reqCode = 10;
                        intent = new Intent(GetTokenActivity.this, OneKeyLoginActivity.class);
                        SiteCountryInfo info =
                                SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode("CN");
                        // Falls back to site 1 when the CN entry reports site 0, and to "CN" when
                        // its ISO code is empty. For example, an entry with site 0 and ISO "CN"
                        // produces siteId 1 and countryIsoCode "CN".
                        int siteId = info.getmSiteID() != 0 ? info.getmSiteID() : 1;
                        intent.putExtra("siteId", siteId);
                        String isoCode = TextUtils.isEmpty(info.getISOCode()) ? "CN" : info.getISOCode();
                        intent.putExtra("countryIsoCode", isoCode);
                        intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", mRequestTokenType);
                        intent.putExtra("requestTokenType", mRequestTokenType);
                    } else if (!Features.isOverSeaVersion()
                            && SiteCountryDataManager.getInstance().containRegisterApp(mRequestTokenType)
                            && SiteCountryDataManager.getInstance().registerMethodIsPhone(
                            GetTokenActivity.this)) {
                        reqCode = 10;
                        intent.setClassName(HnAccountConstants.HNID_APPID,
                                "com.hihonor.hnid20.login.loginbysms.LoginOrRegisterBySmsActivity");
                        intent.putExtra("topActivity", GetTokenActivity.class.getName());
                        intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", mRequestTokenType);
                        if (!TextUtils.isEmpty(fingerPrintNextLoginAccountName)) {
                            intent.putExtra("fromFidoFingerprintLogin", true);
                            intent.putExtra("selectHistoryAccountName", fingerPrintNextLoginAccountName);
                        }
                    } else {
                        // Default target: an implicit action, narrowed by setPackage below to a
                        // single package.
                        reqCode = 10;
                        intent.putExtra("isSupportCommon", true);
                        intent.setAction("com.hihonor.id.STARTUP_GUIDE");
                    }
                }
                // Every branch is restricted to the HNID_APPID package, so the implicit action
                // above cannot resolve to an activity from another package.
                intent.setPackage(HnAccountConstants.HNID_APPID);
                intent.putExtra("requestTokenType", mRequestTokenType);
                intent.putExtra("onlyRegisterPhone", onlyRegisterPhone);
                intent.putExtra("KEY_PACKAGE_NAME", mRequestTokenType);
                intent.putExtra("businessPackageName", mRequestTokenType);
                intent.putExtra("callingpackage", mRequestTokenType);
                // 标识账号SDK来源
                intent.putExtra("startActivityWay",
                        HnAccountConstants.StartActivityWay.FromApp.ordinal());
                intent.putExtra("transID", mTransID);
                intent.putExtra("sL", loginLevel);
                // The request code chosen above decides which onActivityResult branch handles the
                // outcome.
                startActivityForResult(intent, reqCode);
            }
        });
    }

    /**
     * Opens LoginActivity marked as coming from account choice, with code 1003. Its result goes
     * through the same handling as the other login screens.
     */
    public final void startLoginForApp() {
        LogX.i(TAG, "startLoginForApp", true);
        Intent loginIntent = new Intent();
        loginIntent.putExtra("requestTokenType", mRequestTokenType);
        loginIntent.putExtra("onlyRegisterPhone", onlyRegisterPhone);
        loginIntent.putExtra("businessPackageName", mRequestTokenType);
        loginIntent.putExtra("sL", loginLevel);
        // 标识账号SDK来源
        loginIntent.putExtra("startActivityWay",
                HnAccountConstants.StartActivityWay.FromApp.ordinal());
        loginIntent.putExtra("isFromChooseAccount", true);
        loginIntent.setClass(this, LoginActivity.class);
        loginIntent.putExtra("topActivity", LoginActivity.class.getName());
        loginIntent.putExtra("callingpackage", mRequestTokenType);
        startActivityForResult(loginIntent, 1003);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        LogX.i(TAG, "reqCode:" + reqCode + ",resultCode:" + resCode, true);

        super.onActivityResult(reqCode, resCode, data);

        try {
            // 69999 is the password login started by handleStFailure. It shares this handling with
            // the other login screens.
            if (1003 == reqCode
                    || 10 == reqCode
                    || 69999 == reqCode
                    || 15 == reqCode) {
                // 指纹登录页删除了历史账号，重新进入登录流程
                if (15 == reqCode
                        && resCode == Activity.RESULT_CANCELED
                        && data != null && data.getBooleanExtra("deleteHistoryAccount", false)) {
                    String extraName = data.getStringExtra("extraUserName");
                    startLoginAfterGlobalInit(extraName);
                } else {
                    Bundle authBundle = null;

                    HnAccount account = HnIDMemCache.getInstance(this).getHnAccount();
                    String userName = account != null ? account.getAccountName() : "";
                    String stValidStatus = HnAccountManagerBuilder.getInstance(getApplicationContext())
                            .getSTValidStatus(getApplicationContext(), userName);
                    // A cancel, or result code 9989, still counts as success when an account
                    // exists and its ST status equals "0". In that case the cached account's
                    // bundle is used as the login result.
                    if ((Activity.RESULT_CANCELED == resCode
                            || 9989 == resCode)
                            && BaseUtil.checkHasAccount(this)
                            && "0".equals(stValidStatus)) {
                        authBundle = getAccountBundle();
                        resCode = Activity.RESULT_OK;
                    }

                    // A real cancel reports the end event and closes without setting a result. The
                    // caller therefore receives the default cancelled result.
                    if (Activity.RESULT_OK != resCode) {
                        reportAndFinish(resCode, "userCanceled, requestCode=" + reqCode);
                        HiAnalyticsUtil.getInstance()
                                .report(907114509, 3093,
                                        "userCanceled, requestCode=" + reqCode,
                                        mRequestTokenType, mTransID);
                        HiAnalyticsUtil.getInstance()
                                .report(907114507, 3093,
                                        "getAccountByType NON-AIDL END ",
                                        mRequestTokenType, mTransID);
                        finish();
                        return;
                    }

                    // The cached account's bundle takes priority, and the returned extras are used
                    // only when it was not taken.
                    if (authBundle == null && data != null) {
                        authBundle = data.getExtras();
                    }
                    // The returned values are copied, and the token is encoded for
                    // mRequestTokenType. The cache is cleared so finishWithResult does not apply
                    // the cached account's level check to this result. The result is sent only
                    // after AuthBySign calls authListener.
                    if (authBundle != null) {
                        authToken = (String) authBundle.get("authtoken");
                        authAccount = (String) authBundle.get("authAccount");
                        accountType = (String) authBundle.get("accountType");
                        useSelfAccount = true;
                        loginUserName = authBundle.getString("loginUserName");
                        countryIsoCode = authBundle.getString("countryIsoCode");
                        int siteId = authBundle.getInt("siteId", 0);
                        if (useSelfAccount) {
                            this.authBundle = authBundle.getBundle("bundle");
                            authToken = ServiceTokenEncoder.encode(authToken, mRequestTokenType);
                            HnIDMemCache.getInstance(getApplicationContext()).clearCacheAccount();
                        }

                        AuthBySign signAuth =
                                new AuthBySign(getApplicationContext(), mRequestTokenType, true, siteId, authListener);
                        signAuth.setTransID(mTransID);
                        signAuth.setFromChooseAccount(chooseWindow);
                        signAuth.setEventId(907114509);
                        signAuth.startCheck(true);
                    } else {
                        LogX.e(TAG, "Return Bundle is Null.", true);
                    }
                }
            }

            // Result of startAccountVerification. On success it follows the same copy, encode and
            // signature check steps as a login screen result.
            if (8225 == reqCode) {
                if (Activity.RESULT_OK == resCode) {
                    Bundle authBundle = data.getExtras();
                    if (authBundle != null) {
                        authToken = (String) authBundle.get("authtoken");
                        authAccount = (String) authBundle.get("authAccount");
                        accountType = (String) authBundle.get("accountType");
                        useSelfAccount = true;
                        loginUserName = authBundle.getString("loginUserName");
                        countryIsoCode = authBundle.getString("countryIsoCode");
                        int siteId = authBundle.getInt("siteId", 0);
                        if (useSelfAccount) {
                            this.authBundle = authBundle.getBundle("bundle");
                            authToken = ServiceTokenEncoder.encode(authToken, mRequestTokenType);
                            HnIDMemCache.getInstance(getApplicationContext()).clearCacheAccount();
                        }
                        AuthBySign signAuth =
                                new AuthBySign(getApplicationContext(), mRequestTokenType, true, siteId, authListener);
                        signAuth.setTransID(mTransID);
                        signAuth.setFromChooseAccount(chooseWindow);
                        signAuth.setEventId(907114509);
                        signAuth.startCheck(true);
                    }
                } else {
                    HiAnalyticsUtil.getInstance()
                            .report(907114509, 3093,
                                    "userCanceled, requestCode=" + reqCode, mRequestTokenType,
                                    mTransID);
                    HiAnalyticsUtil.getInstance()
                            .report(907114507, 3093,
                                    "getAccountByType NON-AIDL END ", mRequestTokenType,
                                    mTransID);
                    // Result code 402 is passed back to the caller unchanged, and every other
                    // non-OK code becomes RESULT_CANCELED.
                    if (resCode == 402) {
                        setResult(402);
                    } else {
                        setResult(Activity.RESULT_CANCELED);
                    }
                    finish();
                }
            }

            if (69997 == reqCode) {
                finish();
            }
        } catch (Throwable e) {
            LogX.i(TAG, "error result", true);
            reportAndFinish(Activity.RESULT_CANCELED,
                    "getExceptions:" + e.getClass().getSimpleName() + " requestCode=" + reqCode);
        }
    }

    /**
     * Maps result codes for reporting only; it does not set the activity result, so callers call
     * setResult first when needed. RESULT_CANCELED (0) is reported as 3093, RESULT_OK (-1) as 0,
     * and any other code such as 402 is reported unchanged.
     */
    public final void reportAndFinish(int result, String exception) {
        if (result == Activity.RESULT_CANCELED) {
            result = 3093;
        } else if (result == Activity.RESULT_OK) {
            result = 0;
        }
        HiAnalyticsUtil.getInstance()
                .report(907114507, result,
                        "getAccountByType NON-AIDL END " + exception, mRequestTokenType,
                        mTransID);
        finish();
    }

    /**
     * Checks only the first system account. It is removed when its login token or its
     * "accountType" user data is empty, so the flow later treats the device as having no account.
     */
    public final void removeInvalidAccount() {
        LogX.i(TAG, "removeAccountForAccountExcept start.", true);
        AccountManager accountManager = AccountManager.get(getApplicationContext());
        Account[] account = accountManager.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (account != null && account.length > 0) {
            LogX.i(TAG, "removeAccountForAccountExcept has account", true);
            String mUserName = account[0].name;
            String accountTypeInfo = HnAccountManagerBuilder.getInstance(getApplicationContext()).getUserData(getApplicationContext(),
                    mUserName,
                    "accountType",
                    false,
                    false);
            String auth = AccountTools.getLoginAuthToken(getApplicationContext());
            String reportMsg;
            // mUserName not empty,authken empty remove account
            if (!TextUtils.isEmpty(mUserName) && (TextUtils.isEmpty(auth) || TextUtils.isEmpty(accountTypeInfo))) {
                LogX.i(TAG, "mUserName not empty,authken empty remove account", true);
                // The removal broadcast is switched off before removing, so this cleanup removal
                // is kept quiet. The callback only logs the removal.
                BaseUtil.setSendRemoveAccountBroadcast(getApplicationContext(), false);
                HnAccountManagerBuilder.getInstance(getApplicationContext()).removeAccount(
                        getApplicationContext(),
                        mUserName,
                        HnAccountConstants.HONOR_ACCOUNT_TYPE,
                        new RemoveAccountCallback(getApplicationContext(), false, false));
                // Picks the report text from which value was empty. For example, an empty token
                // with a non-empty account type selects the second message.
                if (TextUtils.isEmpty(accountTypeInfo) && !TextUtils.isEmpty(auth)) {
                    reportMsg = "mUserName not empty,accountType empty remove account";
                } else if (TextUtils.isEmpty(auth) && !TextUtils.isEmpty(accountTypeInfo)) {
                    reportMsg = "mUserName not empty,authken empty remove account";
                } else if (TextUtils.isEmpty(auth) && TextUtils.isEmpty(accountTypeInfo)) {
                    reportMsg = "mUserName not empty,authken empty and accountype is empty remove account";
                } else {
                    reportMsg = "mUserName not empty,authken empty remove account";
                }
                // The removal is reported only when this code runs as the HNID_APPID package.
                if (HnAccountConstants.HNID_APPID.equals(getPackageName())) {
                    HiAnalyticsUtil.getInstance()
                            .report(907114509, 3902,
                                    reportMsg, BaseUtil.getBusinessPackageName(this), mTransID);
                    HiAnalyticsUtil.getInstance()
                            .report(907114507, 5002,
                                    reportMsg, BaseUtil.getBusinessPackageName(this), mTransID);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Cancel events are reported before the back press is handled. Exceptions thrown while
        // handling it are logged and swallowed, so a back press at a bad moment does not crash the
        // activity.
        try {
            HiAnalyticsUtil.getInstance().report(907114509, 3093,
                    "onBackPressed", mRequestTokenType, mTransID);
            HiAnalyticsUtil.getInstance().report(907114507, 3093,
                    "onBackPressed", mRequestTokenType, mTransID);
            super.onBackPressed();
        } catch (RuntimeException e) {
            LogX.e(TAG, "catch RuntimeException throw by FragmentManager!", true);
        } catch (Exception e) {
            LogX.e(TAG, "catch Exception throw by FragmentManager!", true);
        }
    }

    public final void startAccountVerification() {
        // The verification intent is built from the incoming intent, so the caller's extras carry
        // over. Code 8225 routes its result to the verification branch of onActivityResult.
        Intent intent = AccountIntentFactory.getChangeLoginLevelIntent(getIntent());
        intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", mRequestTokenType);
        intent.putExtra("callingpackage", mRequestTokenType);
        startActivityForResult(intent, 8225);
    }

    /**
     * Handles the result of the server service-token request. Success moves on to the signature
     * check. Certain error codes lead to password login or to removing the account and logging in
     * again.
     */
    public class StTokenCallback extends ForegroundRequestCallback {

        public StTokenCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle result) {
            // A null result is ignored completely, and super.onFail is not called either.
            if (null == result) {
                return;
            }
            LogX.i(TAG, "ST Auth failed.", true);
            boolean isRequestSuccess = result.getBoolean("isRequestSuccess", false);
            ErrorStatus errorStatus = result.getParcelable("requestError");
            if (errorStatus != null) {
                HiAnalyticsUtil.getInstance()
                        .report(907114509, errorStatus.getErrorCode(),
                                "stAuth failed:isRequestSuccess=" + isRequestSuccess,
                                mRequestTokenType,
                                mTransID);
                // Routing happens only when the request reached the server. The two ST failure
                // codes go to handleStFailure, 70002001 removes the account, and any other error
                // code still continues through onSuccess(null) to the signature check.
                if (isRequestSuccess) {
                    if (70002015 == errorStatus.getErrorCode() ||
                            70002016 == errorStatus.getErrorCode()) {
                        handleStFailure(result);
                    } else if (70002001 == errorStatus.getErrorCode()) {
                        removeAccountAndRelogin();
                    } else {
                        onSuccess(null);
                    }
                }
            } else {
                HiAnalyticsUtil.getInstance()
                        .report(907114509, 1004,
                                "error is null, stAuth failed:isRequestSuccess=" + isRequestSuccess,
                                mRequestTokenType,
                                mTransID);
                HiAnalyticsUtil.getInstance()
                        .report(907114507, 5001,
                                "error is null, stAuth failed:isRequestSuccess=" + isRequestSuccess,
                                mRequestTokenType, mTransID);
            }
            super.onFail(result);
        }

        @Override
        public void onSuccess(Bundle result) {
            // In the direct path the dialog becomes cancelable once the token is accepted, while
            // the signature check runs with the global site ID.
            LogX.i(TAG, "ST Auth success.", true);
            if (!chooseWindow) {
                setRequestProgressDialogCancelable(true);
            }
            super.onSuccess(result);
            int siteId = BaseUtil.getGlobalSiteId(getApplicationContext());
            AuthBySign signAuth =
                    new AuthBySign(getApplicationContext(), mRequestTokenType, true, siteId, authListener);
            signAuth.setEventId(907114509);
            signAuth.startCheck(true);
        }

        /**
         * Chooses how to recover from an ST failure. The frozen-account handler has first say. A
         * known account with bindDeviceFlag 0 or 1 goes to password login (code 69999). Everything
         * else, including the default flag 2 when the key is missing, removes the account and
         * starts login again.
         */
        public final void handleStFailure(Bundle result) {
            LogX.i(TAG, "onSTFailed", true);
            HnAccount mAccount = AccountTools.getHnAccountNoST(GetTokenActivity.this);
            if (null == result) {
                return;
            }
            int bindDeviceFlag = result.getInt("bindDeviceFlag", 2);
            if (AccountErrorHandler.handleAccountFrozen(GetTokenActivity.this, result)) {
                LogX.i(TAG, "show accountfrozenDialog", true);
            } else if (mAccount != null && (bindDeviceFlag == 1
                    || bindDeviceFlag == 0)) {
                LogX.i(TAG, "onSTFailed, start login by password.", true);
                Intent intent = AccountIntentFactory.getLoginByPwdIntent(mAccount.getAccountName(),
                        mAccount.getAccountType(), mAccount.getSiteIdByAccount());
                startActivityForResult(intent, 69999);
            } else {
                removeAccountAndRelogin();
            }
        }

        /**
         * Removes the current account and clears the memory cache before startLogin, so the new
         * login does not see stale account data. When there is no current account, nothing
         * happens.
         */
        public final void removeAccountAndRelogin() {
            final IHnAccountManager mAccountManager = HnAccountManagerBuilder.getInstance(GetTokenActivity.this);
            final Account currentAccount = BaseUtil.getCurAccount(GetTokenActivity.this);
            if (currentAccount != null) {
                LogX.i(TAG, "onSTFailed, start remove account and reLogin.", true);
                mAccountManager.removeAccount(GetTokenActivity.this, currentAccount.name, null, new HnIDAccountRemoveCallback(GetTokenActivity.this, false, false) {
                            @Override
                            public void afterRemoved() {
                                HnIDMemCache.getInstance(GetTokenActivity.this.getApplicationContext());
                                HnIDMemCache.clear();
                                startLogin();
                            }
                        });
            }
        }
    }

    /**
     * Copies a result bundle into the fields, ignoring null. For a self-account result with a
     * nested bundle whose siteId is above 0, it adds the AS and CAS server domains for that site.
     * For example, siteId 0 or a missing nested bundle adds no domains.
     */
    public final void applyAuthBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        authToken = (String) bundle.get("authtoken");
        authAccount = (String) bundle.get("authAccount");
        accountType = (String) bundle.get("accountType");
        useSelfAccount = bundle.getBoolean("useSelfAccount", false);
        loginUserName = bundle.getString("loginUserName");
        countryIsoCode = bundle.getString("countryIsoCode");
        LogX.i(TAG, "mIsUseSelfAccount: " + useSelfAccount, true);
        if (useSelfAccount) {
            authBundle = bundle.getBundle("bundle");
            int siteId = authBundle != null ? authBundle.getInt("siteId", 0) : 0;
            if (siteId > 0) {
                authBundle.putString("as_server_domain",
                        SiteCountryDataManager.getInstance().getASServerDomainBySiteID(siteId));
                authBundle.putString("cas_server_domain",
                        SiteCountryDataManager.getInstance().getCASServerDomainBySiteID(siteId));
            }
        }
    }

    /**
     * Receives the AccountManager.getAuthToken result. Because AccountManager calls this only once
     * the future is done, getResult returns without waiting. Each failure type becomes the
     * matching exceptionMessage, and any of them ends in finishWithException.
     */
    public class AuthTokenCallback implements AccountManagerCallback<Bundle> {

        @Override
        public void run(AccountManagerFuture<Bundle> future) {
            LogX.i(TAG, "AuthTokenCallBack run", true);
            AccountManager accountManager = AccountManager.get(getApplicationContext());
            Account[] accounts = accountManager
                    .getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
            int siteId = 0;
            try {
                if (future != null) {
                    Bundle bundle = future.getResult();
                    applyAuthBundle(bundle);
                    if (bundle == null) {
                        return;
                    }
                    siteId = bundle.getInt("siteId", 0);
                }
                // The returned account name is checked against the first system account's
                // "accountType" user data before it is returned.
                if (accounts != null && accounts.length != 0) {
                    String userName = accounts[0].name;
                    String userAccountType = HnAccountManagerBuilder.getInstance(getApplicationContext())
                            .getUserData(getApplicationContext(),
                                    userName,
                                    "accountType",
                                    false,
                                    false);
                    authAccount = StringCommonUtil.checkThirdName(authAccount, userAccountType);
                }

            } catch (OperationCanceledException e) {
                LogX.i(TAG, "OperationCanceledException / " + e.getClass().getSimpleName(), true);
                exceptionMessage = "OperationCanceledException";
            } catch (AuthenticatorException e) {
                LogX.i(TAG, "AuthenticatorException / " + e.getClass().getSimpleName(), true);
                exceptionMessage = "AuthenticatorException";
            } catch (IOException e) {
                LogX.i(TAG, "IOException / " + e.getClass().getSimpleName(), true);
                exceptionMessage = "IOException";
            } catch (Exception e) {
                LogX.i(TAG, "Exception / " + e.getClass().getSimpleName(), true);
                exceptionMessage = "Exception";
            }

            // An empty exceptionMessage means the token was obtained, so the caller's signature is
            // checked next and the result is sent from authListener.
            if (TextUtils.isEmpty(exceptionMessage)) {
                AuthBySign signAuth =
                        new AuthBySign(getApplicationContext(), mRequestTokenType, true, siteId, authListener);
                signAuth.setFromChooseAccount(chooseWindow);
                signAuth.setEventId(907114509);
                signAuth.startCheck(true);
                LogX.i(TAG, "check sign", true);
            } else {
                LogX.i(TAG, "handleResult dir", true);
                finishWithException();
            }
        }
    }

    /**
     * Removal callback used by removeInvalidAccount. Its only own action is logging, and both
     * flags passed to the base class are false.
     */
    public static final class RemoveAccountCallback
            extends HnIDAccountRemoveCallback {
        public RemoveAccountCallback(Context mContext, boolean mLogin, boolean mClear) {
            super(mContext, mLogin, mClear);
        }

        @Override
        public void afterRemoved() {
            LogX.i(TAG, "The account has removed", true);
        }
    }
}
