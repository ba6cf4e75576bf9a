/*
 * Runs an account authorization for a calling app and returns the outcome to that app as an
 * activity result. setTheme runs canShowAppAuthWindow before onCreate to decide whether a
 * translucent compact consent dialog (AppAuthDialogFragment) will replace the full web page.
 * onCreate then parses the launching intent in init, checks MCP association, network and security
 * intent, and ensures an account is signed in. After that it either runs a silent sign-in through
 * SignInSilentHelper or loads an authorization page that WebAuthorizationPresenter drives.
 * Callbacks from the silent helper, the web view client and the presenter move to the UI thread
 * and end in setFinishResult followed by finishWebAuthActivity. Child screens for login, password,
 * login level, unfreeze and foreground web auth report back through onActivityResult, keyed by
 * request code.
 */
package com.hihonor.cloudservice.hnid.api.impl;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.PermissionCheckUtil;
import com.ixdario.fido.asmapi.ResultSetter;
import com.ixdario.fido.asmapi.RouterTracker;
import com.ixdario.fido.asmapi.SignInSilentHelper;
import com.hihonor.cloudservice.auth.scope.action.ScopeManager;
import com.hihonor.cloudservice.bridge.ResponseEntity;
import com.hihonor.cloudservice.core.common.message.AIDLResponse;
import com.hihonor.cloudservice.core.common.message.TransactionIdCreater;
import com.hihonor.cloudservice.hnid.api.impl.thirdauth.AppAuthDialogFragment;
import com.hihonor.cloudservice.hnid.api.utils.HnIdVersionUtils;
import com.hihonor.cloudservice.security.SecurityIntent;
import com.hihonor.cloudservice.security.SecurityIntentClientImpl;
import com.hihonor.cloudservice.support.api.entity.hnid.SignInResp;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;
import com.hihonor.hnid.R;
import com.hihonor.hnid.cloudsettings.services.RespDataHandler;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.HnIDReportContext;
import com.hihonor.hnid.common.data.ReportBean;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.opengw.ping.PingTask;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.GetCommonIntent;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.common.vermanager.HnVersionManagerBuilder;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.SelfServiceWebView;
import com.hihonor.hnid.ui.common.login.ChangeLoginLevelActivity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This class is to show the specify url in a webview and set the result according to the behavior
 * under the url
 *
 */
@NBSInstrumented
public class WebAuthorizationActivity extends BaseActivity implements WebAuthorizationContract
        .View {
    /**
     * Scope string that showAuthDialog treats as a profile scope, in the same way as
     * SCOPE_BASE_PROFILE. Together with openid and mobile it forms the set of scopes the compact
     * dialog can show.
     */
    private static final String SCOPE_PROFILE = "profile";

    private static final String SCOPE_BASE_PROFILE = "https://www.hihonor.com/auth/account/base.profile";

    private static final String SCOPE_MOBILE = "https://www.hihonor.com/auth/account/mobile"
            + ".number";

    private static final String SCOPE_OPENID = "openid";

    /**
     * Request code for the login screen started by checkLoginStatus. onActivityResult handles it
     * together with 69999, the code that onPwdChanged and reLoginAndBack use.
     */
    private static final int RC_SIGN_IN = 3001;
    /**
     * Request code for the foreground web authorization screen started from
     * handleNetworkUnderControled. Its result code is passed straight back to the caller.
     */
    private static final int RC_START_WEB_AUTH = 3002;
    private static final String TAG = "WebAuthorizationActivity";
    /**
     * Value handed to SignInSilentHelper.setPermissionGranted in exeAuthSignIn when openid is the
     * only requested scope, so no consent page is needed.
     */
    private static final String OPENID_AUTH_ALLOW = "1";
    /**
     * Last request code seen in onActivityResult, included in the finish report. It stays -1 if no
     * child screen ever returned.
     */
    private int mRequestCode = -1;

    private Context mContext;

    private AlertDialog alertDialog = null;

    private HnIDWebViewClient hnIDWebViewClient;

    private WebAuthorizationPresenter webAuthorizationPresenter;

    private ActionBar mActionBar;

    private String mAppId;

    private String mPackageName;

    private String mScopesStr;

    private Set<String> mScopesSet;

    private String mPermissionInfoStr;

    private String mAppName;

    private String mPrivacyURL;

    private Set<String> mPermissionSet;

    private String mApiName;

    private String mAppBrand;

    private int mLoginChannel;

    private String mReqClientType;
    private RelativeLayout mWebAuthLayout;
    private String mIntentFrom;
    private String mIntentForNetWorkCtrl;
    private RelativeLayout mLayoutReqFailed;
    private RelativeLayout mLayoutNetworkErr;
    private HwTextView mErrDescription;
    private HwImageView mNetworkErrorImage;
    private HwImageView mDefaultErrorImage;
    private HwButton mBtnNetworkSetting;
    private RelativeLayout mWebAuthorizationLoadingLayout;
    private HwProgressBar mProgressBar;
    /**
     * Set by showServerFaield. While it is true, usrCancelCallback neither reports a cancel nor
     * overwrites the result with 2012, so the activity finishes with the result code set earlier.
     */
    private boolean mIsShownFailed = false;
    /**
     * Used as a flag with values 0 and 1. The first finishWebAuthActivity call sets it to 1, so
     * only the first finish can send the finish analytics event.
     */
    private AtomicInteger alreadyReportFinishEvent = new AtomicInteger(0);
    private int mSdkVersion;
    private String mQrCode;
    /**
     * Set at the end of usrCancelCallback. finishWebAuthActivity checks it so that no finish event
     * is reported for an already cancelled session.
     */
    private boolean mIsAlreadyCanceled = false;
    /**
     * Non-empty only for MCP-style requests. It turns on checkMcpAuthority and, together with
     * mAppId, makes isMcpModel true.
     */
    private String mHostClientId;
    /**
     * Read from the intent with a default of true. Because mRequireToken has the same default,
     * isGetCode and isGetToken are both false unless the caller turns exactly one of the two off.
     */
    private boolean mRequireAuthCode;
    private boolean mRequireToken;
    private String mCallType;
    /**
     * Computed in setTheme before onCreate. When true, no web layout is inflated and consent is
     * shown through AppAuthDialogFragment.
     */
    private boolean mShowAppAuthWindow;
    /**
     * Not used as geometry. It carries scope flags built by showAuthDialog: top=1 for a profile
     * scope, right=1 for openid, bottom=1 for mobile, and left=count only when every requested
     * scope was recognised. left>0 enables the compact dialog.
     */
    private Rect mRect;
    /**
     * Last code passed to setFinishResult, sent as the result field of the finish analytics event.
     */
    private int mReturnResult = 0;
    private AppAuthDialogFragment dialogFragment;
    private SignInSilentHelper mAuthHelper;

    /**
     * Receives the outcome of SignInSilentHelper.startSilentSignIn. Most branches post their work
     * to the UI thread, because the callbacks touch views and dialogs.
     */
    private ISignInSilentCallback signInSilentCallback = new ISignInSilentCallback() {
        @Override
        public void onSilentCheckSTSucc() {
            LogX.i(TAG, "onSilentCheckSTSucc", true);
            WebAuthorizationActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogX.i(TAG, "do not need to getUserInfo, updateAt", true);
                    // A valid service token was found, so no user info is fetched again; only the
                    // stored authorization info is refreshed.
                    mAuthHelper.updateAuthorizationInfo();
                }
            });
        }

        @Override
        public void onSilentDataSucc(Bundle outerBundle) {
            WebAuthorizationActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Closes the compact consent dialog, if one is showing, before returning data,
                    // so it does not outlive the finishing activity.
                    if (dialogFragment != null) {
                        dialogFragment.dismiss();
                    }
                    LogX.i(TAG, "onSilentDataSucc", true);
                    handleSilentDataSuccess(outerBundle);
                }
            });
        }

        @Override
        public void onSilentNetControled(Bundle bundle) {
            LogX.i(TAG, "onSilentNetControled", true);
        }

        @Override
        public void onSilentCheckPwdIntent() {
            LogX.i(TAG, "onSilentCheckPwdIntent", true);
        }

        @Override
        public void onSilentShowWebView() {
            WebAuthorizationActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogX.i(TAG, "onSilentShowWebView", true);

                    // Checks the login level first. If it must be raised, ChangeLoginLevelActivity
                    // starts with request code 8225, and onActivityResult resumes through
                    // checkAuth when that screen was not cancelled.
                    if (isNeedPromoteLoginLevel()) {
                        LogX.i(TAG, "onSilentShowWebView : need promote login level", true);
                        dismissRequestProgressDialog();
                        startPromoteLevelActivity();
                        return;
                    }

                    dismissRequestProgressDialog();
                    webAuthorizationPresenter.refreshHnAccount();
                    webAuthorizationPresenter.setJavaScript();
                    // showAuthDialog always assigns a new Rect, so it only recomputes the scope
                    // flags here when setTheme never produced them.
                    if (mRect == null) {
                        showAuthDialog();
                    }
                    // The compact dialog gets the helper and client id so it can finish the grant
                    // itself. Otherwise the full web authorization page loads through the
                    // presenter.
                    if (mShowAppAuthWindow) {
                        dialogFragment = AppAuthDialogFragment.newInstance(mRect);
                        dialogFragment.setAuthHelper(mAuthHelper);
                        dialogFragment.setClientId(mAppId);
                        dialogFragment.show(getFragmentManager(), "TAG_AUTH_THIRD");
                        reportAuthDialogShow();
                    } else {
                        startWebAuth();
                    }
                }
            });
        }

        @Override
        public void onSilentServerFail(Bundle bundle, int retCode) {
            // In compact mode there is no failure page to show, so the error is mapped through
            // getErrCode and returned at once. For example, err_code 1008 becomes result code 58.
            // The full-page flow shows the request-failed layout instead.
            if (mShowAppAuthWindow) {
                int errCode = bundle.getInt("err_code");
                String errMsg = bundle.getString("err_msg");
                setFinishResult(getErrCode(errCode), new Intent());
                finishWebAuthActivity(errMsg);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogX.i(TAG, "onSilentServerFail", true);
                        showServerFaield(retCode);
                    }
                });
            }

        }

        @Override
        public void onSilentSTInvalid(int retCode) {
            LogX.i(TAG, "onSilentSTInvalid", true);
            // The service token was reported invalid, so the presenter re-runs its token
            // authentication step rather than failing the request.
            webAuthorizationPresenter.stauth();
        }

        @Override
        public void onSilentAccountRemoved() {
            LogX.i(TAG, "onSilentAccountRemoved", true);
        }

        @Override
        public void onSilentAuthSerFailed(final Bundle bundle) {
            LogX.i(TAG, "onSilentAuthSerFailed", true);
            dismissRequestProgressDialog();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Foreground sign-in callers always receive RESULT_OK (-1) with RET_CODE 2009
                    // in the extras, so the failure travels in the data and not in the result
                    // code. Other callers treat 2012 as a user cancel and otherwise receive result
                    // code 56 with the server's bundle copied into the intent.
                    if ("FOREGROUND_SIGNIN".equalsIgnoreCase(mIntentFrom)) {
                        if (bundle == null || !bundle.containsKey("err_code")) {
                            LogX.i(TAG, "onSilentAuthSerFailed with empty bundle", true);
                        } else {
                            LogX.i(TAG, "onSilentAuthSerFailed, retCode = " + bundle.getInt("err_code"), true);
                        }
                        Bundle outerBundle = new Bundle();
                        outerBundle.putInt("RET_CODE", 2009);
                        Intent intent = new Intent();
                        intent.putExtras(outerBundle);
                        setFinishResult(-1, intent);
                        finishWebAuthActivity("AuthServerFailed");
                    } else {
                        int errCode = bundle.getInt("err_code");
                        LogX.i(TAG, "onSilentAuthSerFailed, errCode = " + errCode, true);
                        if (errCode == 2012) {
                            usrCancelCallback();
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        setFinishResult(56, intent);
                        finishWebAuthActivity("AuthServerFailed");
                    }
                }
            });
        }
    };

    /**
     * Runs from setTheme, before init, so that the scopes and login channel are available to
     * decide the window type. A string loginChannel extra wins; when it is empty the int extra is
     * used with a default of 0. A string that does not parse leaves the previous value of
     * mLoginChannel in place.
     */
    private void canShowAppAuthWindow() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mPackageName = intent.getStringExtra("packageName");
        mScopesStr = intent.getStringExtra("scope");
        mCallType = intent.getStringExtra("callType");
        mScopesSet = HnIDCloudServiceUtils.string2Set(mScopesStr);
        String loginChannel = intent.getStringExtra("loginChannel");
        if (TextUtils.isEmpty(loginChannel)) {
            mLoginChannel = intent.getIntExtra("loginChannel", 0);
        } else {
            try {
                mLoginChannel = Integer.parseInt(loginChannel);
            } catch (NumberFormatException e) {
                LogX.e(TAG, "canShowAppAuthWindow NumberFormatException", true);
            }
        }
        // Normalises scopes first, because showAuthDialog counts the openid scope when deciding
        // whether every scope is one the compact dialog knows.
        scopesAddOpenId();
        showAuthDialog();
    }

    /**
     * Without a v2 auth URL in HnVersionManagerBuilder the silent sign-in path runs. With one,
     * either the compact dialog or the web page is shown. onDestroy clears this URL, so a later
     * instance falls back to silent sign-in unless something sets it again.
     */
    private void checkAuth() {
        if (TextUtils.isEmpty(HnVersionManagerBuilder.getInstance().getOpenGwAuthFullUrlV2())) {
            LogX.i(TAG, "authUrl isEmpty", true);
            exeAuthSignIn();
        } else {
            LogX.i(TAG, "startWebAuth", true);
            if (mRect == null) {
                showAuthDialog();
            }
            LogX.i(TAG, "checkAuth : " + mShowAppAuthWindow, true);
            if (mShowAppAuthWindow) {
                dialogFragment = AppAuthDialogFragment.newInstance(mRect);
                dialogFragment.setAuthHelper(mAuthHelper);
                dialogFragment.setClientId(mAppId);
                dialogFragment.show(getFragmentManager(), "TAG_AUTH_THIRD");
                reportAuthDialogShow();
            } else {
                startWebAuth();
            }
        }
    }

    /**
     * Acts only when no account is present on the device. It starts the login screen and later
     * continues in onActivityResult under RC_SIGN_IN.
     */
    private void checkLoginStatus() {
        if (!BaseUtil.checkHasAccount(mContext)) {
            LogX.i(TAG, "!checkHasAccount  startActivityForResult getLoginIntent", true);
            Intent intent;
            String level = getIntent().getStringExtra("sL");
            // An explicit "sL" extra is kept as given. Otherwise level "0" is requested when the
            // calling package may sign in at low level, and "1" when it may not.
            if (TextUtils.isEmpty(level)) {
                if (LoginLevelUtils.isAllowLowLevelLogin(mContext, this.mCallingPackageName)) {
                    level = "0";
                } else {
                    level = "1";
                }
            }
            intent =
                    HnIDCloudServiceUtils.getLoginIntent(mAppId, mCallingPackageName,
                            WebAuthorizationActivity.class.getName(), WebAuthorizationActivity.this);

            intent.putExtra(
                    "startActivityWay",
                    HnAccountConstants.StartActivityWay.FromApp.ordinal());
            intent.putExtra(
                    "businessPackageName",
                    BaseUtil.getBusinessPackageName(WebAuthorizationActivity.this));
            intent.putExtra("callingpackage", mCallingPackageName);
            intent.putExtra("appName", mAppName);
            intent.putExtra("privacyURL", mPrivacyURL);
            intent.putExtra("sL", level);
            intent.putExtra("loginChannel", mLoginChannel);
            intent.putExtra("reqClientType", mReqClientType);
            // The call type is forwarded only when present, so the login screen can tell where the
            // request came from.
            if (!TextUtils.isEmpty(mCallType)) {
                intent.putExtra("KEY_INTENT_LOGIN_FROM", mCallType);
            }
            startActivityForResult(intent, RC_SIGN_IN);
        }
    }

    /**
     * Requests without a host client id skip the check and pass. An MCP request passes only if
     * both checks return 0: the host holds the MCP permission, and then the app id is associated
     * with the host. Any nonzero code makes onCreate finish with result code 57.
     */
    private boolean checkMcpAuthority() {
        if (TextUtils.isEmpty(mHostClientId)) {
            return true;
        }
        // Sets a validity period of 120 on the security intent before the permission checks.
        // onCreate applies the same value again after init.
        SecurityIntent.fromIntent(getIntent()).setValidPeriod(120);
        String transactionId = TransactionIdCreater.getId(mHostClientId, "core.connect");
        int err = ScopeManager.getInstance().checkMcpPermission(mHostClientId,
            "com.hihonor.account.supportMCP", transactionId, "", mCallingPackageName);
        if (err != 0) {
            LogX.e(TAG, "Failed to check MCP permission, errorCode: " + err, true);
            return false;
        }
        transactionId = TransactionIdCreater.getId(mAppId, "core.connect");
        err = ScopeManager.getInstance().hasAppIdAssociate(mHostClientId, mAppId, transactionId,
                "", mCallingPackageName);
        if (err != 0) {
            LogX.e(TAG, "Failed to check hasAppIdAssociate, errorCode: " + err, true);
            return false;
        }
        return true;
    }

    /**
     * Does nothing if init never created the helper. A progress dialog is shown only for the
     * full-page flow with scopes other than openid alone, because the compact and openid-only
     * modes use a translucent window.
     */
    private void exeAuthSignIn() {
        if (mAuthHelper != null) {
            mAuthHelper.initHnAccount();
            if (!mShowAppAuthWindow && !isScopeOnlyOpenid()) {
                showRequestProgressDialog(null);
            }
            // When openid is the only scope, the permission is pre-granted, so the silent sign-in
            // needs no consent step.
            if (isScopeOnlyOpenid()) {
                mAuthHelper.setPermissionGranted(OPENID_AUTH_ALLOW);
            }
            mAuthHelper.startSilentSignIn();
        }
    }

    /**
     * Reports the finish event only if the request is not a foreground sign-in, no cancel has
     * happened, and no finish was reported yet. The flag is set on every call, and finish() is
     * always called.
     */
    private void finishWebAuthActivity(String reason) {
        if (!"FOREGROUND_SIGNIN".equalsIgnoreCase(mIntentFrom) && !mIsAlreadyCanceled
                && alreadyReportFinishEvent.get() == 0) {
            HiAnalyticsUtil.getInstance().report(907114404, mReturnResult,
                    "SignIn WebAuth Finish. IntentFrom:" + mIntentFrom + " TransID:" + mTransID
                            + ", isBomb : " + isBomb + " , senior : " + reason,
                    "ClientId:" + mAppId + ", PackageName:" + mCallingPackageName +
                            ", requestCode:" + mRequestCode, mTransID,
                    mApiName);
        }
        alreadyReportFinishEvent.set(1);
        finish();
    }

    /**
     * Rebuilds the foreground web authorization intent from the current scope and permission sets.
     * The caller receives its result under RC_START_WEB_AUTH.
     */
    private Intent getAuthorizationIntent() {
        LogX.i(TAG, "foreGround signIn failed.", true);
        final ArrayList<String> scopes = new ArrayList<String>(mScopesSet);
        final ArrayList<String> permissions = new ArrayList<String>(mPermissionSet);
        return HnIDCloudServiceUtils.getWebIntent(mAppId, mCallingPackageName, scopes,
                permissions, "FOREGROUND_SIGNIN", 2005,
                mTransID, mApiName, mSdkVersion, mAppBrand);
    }

    /**
     * Translates two silent sign-in error codes into result codes for the caller: 1008 becomes 58
     * and 2030 becomes 59. Any other code, such as 2005, is returned unchanged.
     */
    private int getErrCode(int errCode) {
        switch (errCode) {
            case 1008:
                return 58;
            case 2030:
                return 59;
            default:
                return errCode;
        }
    }

    /**
     * Codes 1 and 2 show the connection-failed text. Any other code shows the generic
     * request-failed text; for example, onSTCheckSuccess passes 5 and gets the request-failed
     * text.
     */
    private String getErrDescription(int retCode) {
        if (retCode == 2
                || retCode == 1) {
            return getString(R.string.hnid_CloudSetting_err_conn_server_failed);
        } else {
            return getString(R.string.hnid_CloudSetting_err_webview_req_failed);
        }
    }

    /**
     * Callers using the V3 interface receive an intent rebuilt from the parsed sign-in result. All
     * other callers receive the given intent unchanged.
     */
    private Intent getResultIntent(final Intent intent) {
        if (!HnIdVersionUtils.isHnidVersionV3(getIntent())) {
            return intent;
        }
        return HonorIdSignInResultUtil.buildV3ResultIntent(HonorIdSignInResultUtil
                .getSignInResultFromIntent(intent));
    }

    /**
     * Used when the caller came from a network-controlled sign-in. A SignInSilentManager runs with
     * HnIDAIDLResponse, which forwards results to the local callback. The outcome either returns
     * data directly, finishes with 2005, or falls back to a foreground web authorization screen
     * started under RC_START_WEB_AUTH.
     */
    private void handleNetworkUnderControled() {
        LogX.i(TAG, "handleNetworkUnderControled", true);
        AIDLResponse cb = new AIDLResponse() {
            @Override
            public void setSessionId(String sessionId) {

            }

            @Override
            public int call(IMessageEntity message) {
                SignInResp signInResp = (SignInResp) message;
                final int resultCode = signInResp.getRetCode();
                Intent intent = signInResp.getData();
                LogX.i(TAG, "retCode:" + resultCode, true);
                // On retCode 0, RespDataHandler assembles the response data asynchronously and
                // hands it to the setter, which finishes through
                // handleNetworkUnderControledSuccess.
                if (resultCode == 0) {
                    ResultSetter setter = new ResultSetter() {
                        @Override
                        public void setResult(Intent intent) {
                            handleNetworkUnderControledSuccess(intent.getExtras());
                        }
                    };
                    new RespDataHandler(mAppId, mCallingPackageName, mPermissionSet, mScopesSet).queryResponseData(signInResp, setter);
                } else if (resultCode == 2005) {
                    setFinishResult(2005, null);
                    finishWebAuthActivity("SIGN_IN_NETWORK_ERROR");
                } else {
                    // A returned intent is unusable when it is null or has neither an action nor a
                    // component. In that case the local foreground web authorization intent is
                    // used instead.
                    if (intent == null || (TextUtils.isEmpty(intent.getAction()) &&
                            intent.getComponent() == null)) {
                        intent = getAuthorizationIntent();
                    }
                    // Marks the launched screen with FOREGROUND_SIGNIN, so onCreateContinue in
                    // that instance takes the security-intent branch.
                    intent.putExtra("EXTRA_INTENT_FOR_NETWORK_CTRL", "FOREGROUND_SIGNIN");
                    startActivityForResult(intent, RC_START_WEB_AUTH);
                }
                return 0;
            }

            @Override
            public int callJson(ResponseEntity responseEntity) {
                return 0;
            }

            @Override
            public void failure(int errCode) {
                LogX.i(TAG, "aidlResponse,failure", true);
                Intent authIntent = getAuthorizationIntent();
                startActivityForResult(authIntent, RC_START_WEB_AUTH);
            }
        };
        HiAnalyticsUtil.getInstance().
                report(2007,
                        -1,
                        "begin sign in by foreground TransID:" + mTransID,
                        "ClientId:" + mAppId + ", PackageName:" + mCallingPackageName,
                        mTransID,
                        mApiName);

        HnIDAIDLResponse hnidCb = new HnIDAIDLResponse(mContext, cb, mAppId, mCallingPackageName,
                mPermissionSet, mScopesSet, null, String.valueOf(mLoginChannel));
        SignInSilentManager signInSilentManager = new SignInSilentManager(mContext,
                mCallingPackageName, mAppId,
                mScopesStr, mPermissionInfoStr, hnidCb, false, true,
                mTransID, mApiName, mSdkVersion, null,
                true, String.valueOf(mLoginChannel));
        signInSilentManager.signIn();
    }

    private void handleNetworkUnderControledSuccess(Bundle bundle) {
        LogX.i(TAG, "handleNetworkUnderControledSuccess." + Thread.currentThread().getName(), true);
        HiAnalyticsUtil.getInstance().
                report(2007,
                        0,
                        "sign in success by only foreground TransID:" + mTransID,
                        "ClientId:" + mAppId + ", PackageName:" + mCallingPackageName,
                        mTransID,
                        mApiName);
        onSuccessAndFinish(bundle);
    }

    /**
     * Replaces the web content with the network-error layout and its settings button. retryLoading
     * reverses each of these visibility changes.
     */
    private void handleNoNet() {
        LogX.i(TAG, "no network", true);
        webAuthorizationPresenter.setWebViewNoNetwork();
        mWebAuthorizationLoadingLayout.setVisibility(View.INVISIBLE);
        if (mLayoutNetworkErr != null) {
            mLayoutNetworkErr.setVisibility(View.VISIBLE);
        }
        mBtnNetworkSetting.setVisibility(View.VISIBLE);
        mLayoutReqFailed.setVisibility(View.INVISIBLE);
    }

    /**
     * Records the start of a QR login and then goes through onSecIntentSucc. For OAUTH_QR requests
     * with an account present, that leads to startWebAuth.
     */
    private void handleOAuthQrLogin() {
        HiAnalyticsUtil.getInstance()
                .report(907114411,
                        0,
                        "OAuth qrlogin Begin.TransID:"
                                + mTransID,
                        "ClientId:"
                                + mAppId
                                + ", PackageName:"
                                + mCallingPackageName,
                        mTransID,
                        mApiName
                );
        onSecIntentSucc();
    }

    private void handleSilentDataSuccess(Bundle bundle) {
        LogX.i(TAG, "handleSilentDataSuccess", true);
        // openSDK callers never receive tokens: both token fields are set to empty strings before
        // the bundle is returned.
        if ("openSDK".equals(mCallType)) {
            bundle.putString("access_token", "");
            bundle.putString("refresh_token", "");
        }
        dismissRequestProgressDialog();
        BroadcastUtil.sendAuthBroadcast(mContext);
        Intent siginIntent = new Intent();
        siginIntent.putExtras(bundle);
        setFinishResult(-1, getResultIntent(siginIntent));
        LogX.i(TAG, "setResult RESULT_OK", true);
        // The finish reason carries a summary of the returned extras built by toDfxStringBuilder,
        // for diagnostics.
        finishWebAuthActivity("SilentGetTokenSuccess" + toDfxStringBuilder(
                siginIntent.getExtras()).toString());
    }

    /**
     * Reads every request parameter inside one try block. If any read throws, the fields read so
     * far are kept, the error is logged, and the presenter and helper are still built. Because
     * package and scope are read again here, the scope set is rebuilt and normalised again after
     * canShowAppAuthWindow.
     */
    private void init(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            mAppId = intent.getStringExtra("client_id");
            mPackageName = intent.getStringExtra("packageName");
            LogX.i(TAG, "mPackageName: " + mPackageName + " ,mAppId:" + mAppId, false);
            mScopesStr = intent.getStringExtra("scope");
            mPermissionInfoStr = intent.getStringExtra("permission_info");
            mScopesSet = HnIDCloudServiceUtils.string2Set(mScopesStr);
            String loginChannel = intent.getStringExtra("loginChannel");
            if (TextUtils.isEmpty(loginChannel)) {
                mLoginChannel = intent.getIntExtra("loginChannel", 0);
            } else {
                try {
                    mLoginChannel = Integer.parseInt(loginChannel);
                } catch (NumberFormatException e) {
                    LogX.e(TAG, "init NumberFormatException", true);
                }
            }
            scopesAddOpenId();
            mPermissionSet = HnIDCloudServiceUtils.string2Set(mPermissionInfoStr);
            mIntentFrom = intent.getStringExtra("EXTRA_KEY");
            mIntentForNetWorkCtrl = intent.getStringExtra("EXTRA_INTENT_FOR_NETWORK_CTRL");
            LogX.i(TAG, "mIntentFrom: " + mIntentFrom, true);
            mTransID = intent.getStringExtra("transID");
            LogX.i(TAG, "mTransID:" + mTransID, true);
            mApiName = intent.getStringExtra("apiName");
            mAppBrand = intent.getStringExtra("appBrand");
            mSdkVersion = intent.getIntExtra("sdkVersion", 0);
            mQrCode = intent.getStringExtra("qrcode_intent_key");
            mHostClientId = intent.getStringExtra("host_client_id");
            // Both flags default to true, which asks for neither code-only nor token-only output.
            mRequireAuthCode = intent.getBooleanExtra("requireAuthCode", true);
            mRequireToken = intent.getBooleanExtra("requireToken", true);
            mAppName = intent.getStringExtra("appName");
            mPrivacyURL = intent.getStringExtra("privacyURL");
            String cid = intent.getStringExtra("cid");
            String wi = intent.getStringExtra("wi");
            String sdkVersion = intent.getStringExtra("sdkVersion");
            // Stores cid, wi and the string sdkVersion as report info for this package.
            HnIDReportContext.getInstance().setReportInfo(mPackageName,
                    new ReportBean(cid, wi, sdkVersion));
            mReqClientType = intent.getStringExtra("reqClientType");
        } catch (Exception parseException) {
            LogX.e(TAG, "init error " + parseException.getMessage(), true);
        }

        LogX.i(TAG, "appid :" + mHostClientId + ",subAppId：" + mAppId, true);
        // The presenter and helper receive the parsed values by argument, so they must be built
        // after the parsing above. initWebViewClient runs last because the web view client is
        // handed to the presenter later in initView.
        webAuthorizationPresenter = new WebAuthorizationPresenter(this, mContext, mPackageName,
                mAppId, mScopesStr,
                mPermissionSet, false, mTransID,
                mSdkVersion, mIntentFrom, mQrCode, mAppBrand, isGetToken(), isGetCode());
        mAuthHelper = new SignInSilentHelper(mContext, mAppId, mPackageName,
                        mScopesStr, mPermissionSet, signInSilentCallback, true, mTransID,
                        mApiName, mSdkVersion, null, true,
                        String.valueOf(mLoginChannel));
        initWebViewClient();
    }

    /**
     * Each page callback posts to the UI thread, applies the matching screen change, and then logs
     * the web operation through the presenter. shouldInterceptRequest only records the URL and
     * does not switch threads.
     */
    private void initWebViewClient() {
        this.hnIDWebViewClient =
                new HnIDWebViewClient(WebAuthorizationActivity.this, new WebViewClientCallback() {
                    @Override
                    public void onWebViewClientNoNet(final int what, final String oriURL) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogX.i(TAG, "onWebViewClientNoNet", true);
                                handleNoNet();
                                dismissRequestProgressDialog();
                                webAuthorizationPresenter.recoreWebOplog(what, oriURL);
                            }
                        });
                    }

                    @Override
                    public void onWebViewClientGetCodeSucc(final int what, final String oriURL,
                                                           final Bundle bundle) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogX.i(TAG, "onWebViewClientGetCodeSucc", true);
                                handleGetCodeSuccess(bundle);
                                webAuthorizationPresenter.recoreWebOplog(what, oriURL);
                            }
                        });
                    }

                    @Override
                    public void onWebViewClientSerFailed(final int what, final String oriURL) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogX.i(TAG, "onWebViewClientSerFailed", true);
                                showServerFaield(what);
                                webAuthorizationPresenter.recoreWebOplog(what, oriURL);
                            }
                        });

                    }

                    @Override
                    public void onWebViewClientTimeOut(final int what, final String oriURL) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogX.i(TAG, "onWebViewClientTimeOut", true);
                                showServerFaield(what);
                                webAuthorizationPresenter.recoreWebOplog(what, oriURL);
                            }
                        });
                    }

                    @Override
                    public void onWebViewClientSTInvalid(final int what, final String oriURL) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogX.i(TAG, "onWebViewClientSTInvalid", true);
                                webAuthorizationPresenter.stauth();
                                webAuthorizationPresenter.recoreWebOplog(what, oriURL);
                            }
                        });
                    }

                    @Override
                    public void onWebViewClientSerSSlTimeout(final int what, final String oriURL) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogX.i(TAG, "onWebViewClientSerSSlTimeout", true);
                                showServerFaield(what);
                                webAuthorizationPresenter.recoreWebOplog(what, oriURL);
                            }
                        });
                    }

                    @Override
                    public void shouldInterceptRequest(WebView view, String url) {
                        webAuthorizationPresenter.setCurrentUrl(url);
                    }

                }, mTransID, mAppId, mCallingPackageName);
    }

    /**
     * Returns true only when an auth code is wanted and a token is not. With the default true/true
     * it returns false.
     */
    private boolean isGetCode() {
        return mRequireAuthCode && !mRequireToken;
    }

    private boolean isGetToken() {
        return !mRequireAuthCode && mRequireToken;
    }

    private boolean isMcpModel() {
        return !TextUtils.isEmpty(mHostClientId) && !TextUtils.isEmpty(mAppId);
    }

    /**
     * Returns false when the account is not low-level logged, or when an openSDK caller's package
     * allows low-level login. When the intent asks for level "0" (the default is "1"), MCP
     * requests defer to isNeedPromoteLoginLevelMcp and others return false if the package allows
     * low level. All remaining cases return true. Example: a low-level account, a non-openSDK call
     * and no level extra give true.
     */
    private boolean isNeedPromoteLoginLevel() {
        if (!LoginLevelUtils.isHonorAccountLowLogged(mContext)) {
            LogX.i(TAG, "isNeedPromoteLoginLevel isHonorAccountLowLogged : false", true);
            return false;
        }
        if ("openSDK".equals(mCallType)) {
            if (LoginLevelUtils.isAllowLowLevelLogin(mContext, mCallingPackageName)) {
                return false;
            }
        }
        if ("0"
                .equals(LoginLevelUtils.getAccountLoginLevel(getIntent(), "1"))) {
            if (isMcpModel()) {
                LogX.i(TAG, "isMcpModel to MCP", true);
                return isNeedPromoteLoginLevelMcp();
            } else {
                if (LoginLevelUtils.isAllowLowLevelLogin(mContext, mCallingPackageName)) {
                    return false;
                }
            }
        }
        LogX.i(TAG, "isNeedPromoteLoginLevel : true", true);
        return true;
    }

    private boolean isNeedPromoteLoginLevelMcp() {
        if (LoginLevelUtils.isAllowMcpLowLevelLogin(this, mAppId)) {
            LogX.i(TAG, "isNeedPromoteLoginLevelMcp isAllowMcpLowLevelLogin : false", true);
            return false;
        }
        LogX.i(TAG, "isNeedPromoteLoginLevelMcp isAllowMcpLowLevelLogin : true", true);
        return true;
    }

    /**
     * Chooses a route by where the request came from. Foreground and network-control requests must
     * carry a valid security intent, and checkAndRemove consumes it so it cannot be reused. QR
     * requests need an https QR URL. All other requests connect through the presenter. An invalid
     * request finishes with result 0.
     */
    private void onCreateContinue() {
        LogX.i(TAG, "onCreateContinue start.", true);

        if ("FOREGROUND_SIGNIN".equalsIgnoreCase(mIntentFrom) ||
                "FOREGROUND_SIGNIN".equals(mIntentForNetWorkCtrl) ||
                "CHOOOSE_SIGNIN".equals(mIntentForNetWorkCtrl)) {
            LogX.i(TAG, "checkSecurityIntent.", true);
            if (!SecurityIntent.checkAndRemove(getIntent())) {
                LogX.w(TAG, "Invalid intent", true);
                HiAnalyticsUtil.getInstance().
                        report(2007,
                                -1,
                                "InvalidSecurityIntent TransID:"
                                        + mTransID
                                        + ", mIntentFrom : " + mIntentFrom,
                                "ClientId:"
                                        + mAppId
                                        + ", PackageName:"
                                        + mCallingPackageName,
                                mTransID,
                                mApiName);
                setFinishResult(0, null);
                finishWebAuthActivity("InvalidSecurityIntent");
            } else {
                LogX.i(TAG, "check intent success.", true);
                // checkLoginStatus may start the login screen. onSecIntentSucc then does nothing,
                // because it requires an existing account, and the flow resumes in
                // onActivityResult.
                checkLoginStatus();
                onSecIntentSucc();
            }
        } else if ("OAUTH_QR".equalsIgnoreCase(mIntentFrom)) {
            if (!BaseUtil.isHttpsUrl(mQrCode)) {
                LogX.i(TAG, "qr code is invalid.", true);
                setFinishResult(0, null);
                finishWebAuthActivity("InvalidOAuthQrCode");
            } else {
                checkLoginStatus();
                handleOAuthQrLogin();
            }
        } else {
            checkLoginStatus();
            webAuthorizationPresenter.innerConnect(getIntent(), new SecurityIntentClientImpl
                    (getApplicationContext()));
        }
    }

    /**
     * Works like handleSilentDataSuccess, including blanking tokens for openSDK callers, but does
     * not dismiss the progress dialog. It is reached from the presenter and from the
     * network-controlled path.
     */
    private void onSuccessAndFinish(Bundle bundle) {
        LogX.i(TAG, "MSG_HANDLE_DATA_SUCCESS", true);
        if ("openSDK".equals(mCallType)) {
            bundle.putString("access_token", "");
            bundle.putString("refresh_token", "");
        }
        BroadcastUtil.sendAuthBroadcast(mContext);
        Intent siginIntent = new Intent();
        siginIntent.putExtras(bundle);
        setFinishResult(-1, getResultIntent(siginIntent));
        finishWebAuthActivity("GetTokenSuccess " + toDfxStringBuilder(siginIntent.getExtras())
                .toString());
    }

    /**
     * Reports that the compact dialog was shown. The report is skipped when the package name is
     * empty.
     */
    private void reportAuthDialogShow() {
        if (!TextUtils.isEmpty(mPackageName)) {
            String appPackageName;
            String curScene = "SHOW_AUTH_LOGIN_DIALOG";
            appPackageName = "mPackageName:" + mPackageName + "scene:" + curScene;
            HiAnalyticsUtil.getInstance().
                    onUserOpEventReport("881802010024",
                            appPackageName, "1", "", "WebAuthorizationActivity", null, true);
        }
    }

    private void retryLoading() {
        LogX.i(TAG, "retryLoading", true);
        if (mLayoutNetworkErr != null) {
            mLayoutNetworkErr.setVisibility(View.INVISIBLE);
        }
        mBtnNetworkSetting.setVisibility(View.INVISIBLE);
        mLayoutReqFailed.setVisibility(View.INVISIBLE);
        webAuthorizationPresenter.setWebViewVisibility(View.VISIBLE);
    }

    /**
     * For openSDK calls on channel 77000000, or on channel 56000100 from any package other than
     * the one named, the scopes are reduced to openid alone. Otherwise openid is appended if it is
     * missing. For example, "profile" becomes "profile openid". A null set is left unchanged.
     */
    private void scopesAddOpenId() {
        if ("openSDK".equals(mCallType)) {
            if (mLoginChannel == 77000000 ||
                (mLoginChannel == 56000100 &&
                !TextUtils.equals("com.hihonor.hiboard", mPackageName))) {
                LogX.i(TAG, "scopes only set OpenId", true);
                mScopesSet.clear();
                mScopesSet.add("openid");
                mScopesStr = "openid";
                return;
            }
        }
        if (mScopesSet != null && !mScopesSet.contains("openid")) {
            LogX.i(TAG, "scopes Add OpenId", true);
            mScopesSet.add("openid");
            mScopesStr += " " + "openid";
        }
    }

    /**
     * set the images of the network error and request error pages
     */
    private void setNetworkImage() {
        if (mNetworkErrorImage != null) {
            mNetworkErrorImage.setBackgroundResource(R.drawable.cloudsetting_network_fail);
        }
        if (mDefaultErrorImage != null) {
            mDefaultErrorImage.setBackgroundResource(R.drawable.cloudsetting_default_error);
        }
    }

    /**
     * show the loading progress while it is below 100, hide the loading layout otherwise
     */
    private void setProgressBarLoading(final int process) {
        // Values below 100 keep the loading layout visible at that progress. For example,
        // onGetATSucc passes 80 and the bar shows 80. A value of 100 or more hides the layout.
        if (process < 100) {
            mWebAuthorizationLoadingLayout.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(process);
        } else {
            mWebAuthorizationLoadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Must run while setTheme is still executing, before any content view is set, because
     * requestWindowFeature is only accepted before setContentView. It makes status and navigation
     * bars translucent and tries two floating-window helpers in turn. A translucent status bar is
     * requested only if one of them succeeded.
     */
    private void setWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams
                .FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams
                .FLAG_TRANSLUCENT_NAVIGATION);
        boolean needStatusbarBg = false;
        if (BaseUtil.setHnFloating(this, true)) {
            needStatusbarBg = true;
        } else if (BaseUtil.setHwFloating(window, true)) {
            needStatusbarBg = true;
        }
        if (needStatusbarBg) {
            BaseUtil.setTranslucentStatus(this, true);
        }
    }

    /**
     * The unfreeze dialog is built with request code 69997. Cancelling it finishes with 2024, and
     * the result of the unfreeze screen is handled under 69997 in onActivityResult.
     */
    private void showAccountUnFrozenDialog() {
        UIUtil.setDialogCutoutMode(alertDialog =
                UIUtil.createUnfreezeAccountDialog(this, 69997
                ).create());
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                LogX.i(TAG, "showAccountUnFrozenDialog ：onCancel", true);
                setFinishResult(2024, new Intent());
                finishWebAuthActivity("AccountFreeze");
            }
        });
        alertDialog.show();
    }

    /**
     * Always replaces mRect. Flags are set only when the package is enabled for the compact
     * dialog, or the call is openSDK, and at most three scopes are requested. Example: {openid,
     * profile} sets right=1 and top=1, count 2 equals the size, so left=2. {openid, email} gives
     * count 1 against size 2, so left stays 0.
     */
    private void showAuthDialog() {
        mRect = new Rect();
        if (SiteCountryDataManager.getInstance().getThirdAuthPackageShow(mPackageName) ||
            "openSDK".equals(mCallType)) {
            if (mScopesSet != null && mScopesSet.size() <= 3) {
                int count = 0;
                if (mScopesSet.contains(SCOPE_PROFILE) || mScopesSet.contains(SCOPE_BASE_PROFILE)) {
                    mRect.top = 1;
                    count ++;
                }
                if (mScopesSet.contains(SCOPE_OPENID)) {
                    mRect.right = 1;
                    count ++;
                }
                if (mScopesSet.contains(SCOPE_MOBILE)) {
                    mRect.bottom = 1;
                    count ++;
                }
                if (mScopesSet.size() == count) {
                    mRect.left = count;
                }
            }
        }
    }

    /**
     * Marks the session as failed, so a later cancel keeps the current result, and stops the web
     * view through the presenter. It then shows the request-failed layout with text chosen by
     * getErrDescription and hides the network-error layout and progress dialog.
     */
    private void showServerFaield(int retCode) {
        mIsShownFailed = true;
        webAuthorizationPresenter.setWebViewTimeout();
        if (mWebAuthorizationLoadingLayout != null) {
            mWebAuthorizationLoadingLayout.setVisibility(View.INVISIBLE);
        }

        if (mLayoutReqFailed != null) {
            mLayoutReqFailed.setVisibility(View.VISIBLE);
        }

        if (mLayoutNetworkErr != null) {
            mLayoutNetworkErr.setVisibility(View.INVISIBLE);
        }

        LogX.e(TAG, "server failed:", true);

        if (mErrDescription != null) {
            String description = getErrDescription(retCode);
            mErrDescription.setText(description);
        }
        dismissRequestProgressDialog();
    }

    /**
     * Started with request code 8225. onActivityResult finishes on RESULT_CANCELED and otherwise
     * continues with checkAuth.
     */
    private void startPromoteLevelActivity() {
        Intent startActivityIntent = new Intent(mContext, ChangeLoginLevelActivity.class);
        startActivityIntent.putExtra(
                "transinfo",
                new TransInfo(mTransID, "loginbysms",
                    BaseUtil.getCallAppPackageName(getIntent(), this)));
        startActivityIntent.putExtra("callingpackage", mCallingPackageName);
        startActivityIntent.putExtra(
                "FLAG_RQUEST_TOKEN_TYPE", HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE);
        startActivityForResult(startActivityIntent, 8225);
    }

    private void startWebAuth() {
        LogX.i(TAG, "startWebAuth at " + Thread.currentThread().getName(), true);
        webAuthorizationPresenter.signIn();
    }

    /**
     * Returns an empty builder for a null bundle. Otherwise it takes the sign-in response summary
     * and appends any fields listed under apiNoScopeFieldList, joined by commas. For example,
     * ["a","b"] appends "no permission filed:a,b".
     */
    private StringBuilder toDfxStringBuilder(final Bundle bundle) {
        if (bundle == null) {
            return new StringBuilder();
        }
        StringBuilder stringBuilder = SignInResp.buildSignInResp(bundle).toDfxStringBuilder();
        ArrayList<String> noSignInfilelist = bundle.getStringArrayList("apiNoScopeFieldList");
        if (!CollectionUtil.isEmpty(noSignInfilelist)) {
            StringBuilder filedLabelBuilder = new StringBuilder();
            for (String item : noSignInfilelist) {
                if (filedLabelBuilder.length() == 0) {
                    filedLabelBuilder.append(item);
                } else {
                    filedLabelBuilder.append(",");
                    filedLabelBuilder.append(item);
                }
            }
            stringBuilder.append("no permission filed:")
                    .append(filedLabelBuilder)
                    .append("");
        }
        return stringBuilder;
    }

    /**
     * Reports a cancel and sets result 2012 only if no failure page was shown. It always finishes,
     * and it sets the cancel flag afterwards so that any later finish call sends no report.
     */
    private void usrCancelCallback() {
        if (!mIsShownFailed) {
            HiAnalyticsUtil.getInstance()
                    .report(2012,
                            0,
                            "user cancel"
                                    + " IntentFrom:"
                                    + mIntentFrom
                                    + " TransID:"
                                    + mTransID,
                            "ClientId:"
                                    + mAppId
                                    + ", PackageName:"
                                    + mCallingPackageName,
                            mTransID,
                            mApiName
                    );
            setFinishResult(2012, null);
        }
        finishWebAuthActivity("UserCancel");
        mIsAlreadyCanceled = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Passes each touch to the instrumentation agent before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getBackgroundDrawableId() {
        return R.color.magic_color_bg_cardview;
    }

    /**
     * Returns the code under the key "code". handleGetCodeSuccess uses "SERVICE_AUTH_CODE" for its
     * code-only case.
     */
    @Override
    public void getCodeSucceed(String authCode) {
        LogX.i(TAG, "getCodeSucceed", true);
        Bundle bundle = new Bundle();
        bundle.putString("code", authCode);
        Intent data = new Intent();
        data.putExtras(bundle);
        setFinishResult(-1, getResultIntent(data));
        finishWebAuthActivity("GetCodeSuccess " + toDfxStringBuilder(data.getExtras()).toString());
    }

    /**
     * Returns null until init has created the presenter, for example when onCreate returned early.
     */
    @Override
    public View getScrollLayout() {
        if (webAuthorizationPresenter == null) {
            return null;
        }
        return webAuthorizationPresenter.getWebView();
    }

    @Override
    public void handleDataSuccess(final Bundle bundle) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onSuccessAndFinish(bundle);
            }
        });
    }

    /**
     * A missing bundle is only logged and does not finish the activity. When only an auth code was
     * requested, the code is returned directly. Otherwise the presenter exchanges the code for an
     * access token.
     */
    public void handleGetCodeSuccess(Bundle bundle) {
        LogX.i(TAG, "handleGetCodeSuccess start.", true);
        if (bundle == null) {
            LogX.e(TAG, "bundle is null.", true);
            return;
        }
        String authCode = bundle.getString("code", "");
        if (PermissionCheckUtil.isOnlyAuthCodeRequested(mScopesSet, mPermissionSet)) {
            LogX.i(TAG, "get code SUCCESS==", true);
            bundle = new Bundle();
            bundle.putString("SERVICE_AUTH_CODE", authCode);
            Intent data = new Intent();
            data.putExtras(bundle);
            setFinishResult(-1, getResultIntent(data));
            finishWebAuthActivity("GetCodeSuccess " + toDfxStringBuilder(data.getExtras())
                    .toString());
        } else {
            webAuthorizationPresenter.getAccessToken(authCode);
        }
    }

    /**
     * Needs init to have run, since it hands hnIDWebViewClient to the presenter and installs
     * listeners that call the presenter. onCreate skips it in compact and openid-only modes, which
     * leaves these view fields null.
     */
    public void initView() {
        LogX.i(TAG, "initView", true);
        mWebAuthLayout = (RelativeLayout) findViewById(R.id.hnid_layout_webauth);
        SelfServiceWebView webView = (SelfServiceWebView) findViewById(R.id.hnid_webauth_webview);
        webAuthorizationPresenter.initView(webView, hnIDWebViewClient);

        mWebAuthorizationLoadingLayout = (RelativeLayout) findViewById(R.id.hnid_relativeLayout_web_auth_loading);
        mProgressBar = mWebAuthorizationLoadingLayout.findViewById(R.id.area_webview_progress_bar);
        HwImageView btnCloseH5Page = (HwImageView) findViewById(R.id.close_imageview);
        mLayoutReqFailed = (RelativeLayout) findViewById(R.id.default_requset_err_layout);
        mLayoutNetworkErr = (RelativeLayout) findViewById(R.id.default_network_failed_layout);
        mErrDescription = (HwTextView) findViewById(R.id.default_err_description);
        mBtnNetworkSetting = (HwButton) findViewById(R.id.default_err_btn_network_setting);
        mNetworkErrorImage = (HwImageView) findViewById(R.id.default_err_network_failed_image);
        mDefaultErrorImage = (HwImageView) findViewById(R.id.default_err_image);
        setNetworkImage();

        if (btnCloseH5Page != null) {
            btnCloseH5Page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webAuthorizationPresenter.stopWebViewLoading();
                    usrCancelCallback();
                }
            });
        }

        if (mBtnNetworkSetting != null) {
            mBtnNetworkSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseUtil.gotoNetSettings(WebAuthorizationActivity.this);
                }
            });
        }

        if (mLayoutNetworkErr != null) {
            // A tap on the network-error layout retries only if the network is back. Otherwise the
            // tap is ignored and the error layout stays up.
            mLayoutNetworkErr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BaseUtil.networkIsAvaiable(getApplicationContext())) {
                        retryLoading();
                        webAuthorizationPresenter.signIn();
                    }
                }
            });
        }
        // Uses a different progress drawable on devices where BaseUtil.isMagic5 returns true.
        if (BaseUtil.isMagic5()) {
            mProgressBar.setProgressDrawable(getDrawable(R.drawable.hnid_cloudsetting_progress_horizontal_magic5));
        }
        webAuthorizationPresenter.setWebChromeClient(new HnIDWebChromeClient());
    }

    @Override
    public boolean isOpenHnBlur() {
        return false;
    }

    @Override
    public boolean isRegisterExitBroadcast() {
        return false;
    }

    /**
     * True only for a scope set of exactly {openid}. For example, {openid, profile} gives false,
     * and so does a null set.
     */
    public boolean isScopeOnlyOpenid() {
        return mScopesSet != null && mScopesSet.size() == 1 && mScopesSet.contains("openid");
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
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Synchronized on the activity, so the handling of one result does not overlap another
        // call that holds the same lock.
        synchronized (this) {
            LogX.i(TAG, "onActivityResult:" + requestCode + "," + resultCode, true);
            mRequestCode = requestCode;
            if (RC_SIGN_IN == requestCode || 69999 == requestCode) {

                // RESULT_OK or 9989 means an account is now available. The cached account is
                // refreshed before the silent sign-in. Any other code is treated as a user cancel
                // and passed back as the result.
                if (resultCode == Activity.RESULT_OK || resultCode == 9989) {
                    mSysHnAccount = HnIDMemCache.getInstance(mContext).getHnAccount();
                    exeAuthSignIn();
                } else {
                    setFinishResult(resultCode, null);
                    HiAnalyticsUtil.getInstance()
                            .report(2012,
                                    0,
                                    "user cancel on onActivityResult "
                                            + " IntentFrom:"
                                            + mIntentFrom + " TransID:" + mTransID,
                                    "ClientId:"
                                            + mAppId
                                            + ", PackageName:"
                                            + mCallingPackageName,
                                    mTransID,
                                    mApiName
                            );
                    finishWebAuthActivity("ActivityResultUserCancel");
                }
                return;
            } else if (RC_START_WEB_AUTH == requestCode) {
                Intent intent = new Intent();
                if (Activity.RESULT_OK == resultCode) {
                    if (data != null) {
                        intent.putExtras(data);
                        HiAnalyticsUtil.getInstance()
                                .report(2007,
                                        0,
                                        "sign in success by foreground TransID:"
                                                + mTransID,
                                        "ClientId:"
                                                + mAppId
                                                + ", PackageName:"
                                                + mCallingPackageName,
                                        mTransID,
                                        mApiName);
                    } else {
                        HiAnalyticsUtil.getInstance()
                                .report(2007,
                                        -1,
                                        "signin still failed by foreground,empty data"
                                                + " TransID:"
                                                + mTransID,
                                        "ClientId:"
                                                + mAppId
                                                + ", PackageName:"
                                                + mCallingPackageName,
                                        mTransID,
                                        mApiName);
                    }
                } else {
                    PingTask.getInstance().addPingReport(2007,
                            -1,
                            "signin still failed by foreground TransID:" + mTransID,
                            "ClientId:"
                                    + mAppId
                                    + ", PackageName:"
                                    + mCallingPackageName);
                }
                setFinishResult(resultCode, getResultIntent(intent));
                finishWebAuthActivity("WebAuthActivityResultFinish");
                return;
            } else if (8225 == requestCode) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    setFinishResult(resultCode, null);
                    finishWebAuthActivity("WebAuthActivityResultFinish");
                    return;
                } else {
                    LogX.i(TAG, "startWebAuth", true);
                    checkAuth();
                }
            } else if (69997 == requestCode) {
                // After a successful unfreeze the cached account is reloaded and silent sign-in
                // restarts. Otherwise the activity finishes with 2024, the same result code as a
                // cancelled unfreeze dialog.
                if (Activity.RESULT_OK == resultCode) {
                    mSysHnAccount = HnIDMemCache.getInstance(mContext).getHnAccount();
                    exeAuthSignIn();
                } else {
                    LogX.i(TAG, "onActivityResult : UNFREEZE CANCELED", true);
                    setFinishResult(2024, new Intent());
                    finishWebAuthActivity("AccountFreeze");

                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Any exception from stopping the page is logged, so the cancel below still runs, for
        // example when no web view was set up.
        try {
            webAuthorizationPresenter.stopWebViewLoading();
        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
        }
        usrCancelCallback();
        super.onBackPressed();
    }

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Relies on setTheme having already run. In the translucent modes the general theme is not
        // applied by the base class.
        if (mShowAppAuthWindow || isScopeOnlyOpenid()) {
            isNeedSetGeneralTheme = false;
        }
        super.onCreate(savedInstanceState);
        LogX.w(TAG, "onCreate", true);
        // A device still in lock mode, or an earlier bomb flag, leaves the activity open without
        // any further setup.
        if (PropertyUtils.isPhoneStillInLockMode(WebAuthorizationActivity.this)) {
            return;
        }
        if (isBomb) {
            LogX.e(TAG, "bomb.", true);
            return;
        }
        mContext = this.getApplicationContext();
        try {
            init(getIntent());
        } catch (Exception e) {
            LogX.e(TAG, "Exception occurs on getIntent() parse", true);
            isBomb = true;
            finishWebAuthActivity("BombFinish");
            return;
        }
        // Gives the launching security intent a validity period of 120 before the MCP checks and
        // the later checkAndRemove.
        SecurityIntent.fromIntent(getIntent()).setValidPeriod(120);
        if (!checkMcpAuthority()) {
            setFinishResult(57, null);
            finishWebAuthActivity("AuthorizationFailed");
            return;
        }
        // The calling package comes from the packageName extra. When that is empty it falls back
        // to the activity referrer.
        mCallingPackageName = mPackageName;
        if (TextUtils.isEmpty(mCallingPackageName)) {
            mCallingPackageName = BaseUtil.reflectGetReferrer(this);
        }
        LogX.i(TAG, "onCreate mCallingPackageName = " + mCallingPackageName, true);
        if (!"FOREGROUND_SIGNIN".equalsIgnoreCase(mIntentFrom)) {
            HiAnalyticsUtil.getInstance().
                    report(907114403,
                            0,
                            "SignIn WebAuth Begin. IntentFrom:"
                                    + mIntentFrom
                                    + " TransID:"
                                    + mTransID,
                            "ClientId:"
                                    + mAppId
                                    + ", PackageName:"
                                    + mCallingPackageName,
                            mTransID,
                            mApiName
                    );
        }
        if (!BaseUtil.networkIsAvaiable(mContext)) {
            LogX.i(TAG, "network is not available", true);
            int pingCode;
            // Network-controlled requests are pinged as 2007 and show no toast. All others show a
            // connection error and ping 2005. Both return result 2005.
            if ("NETWORK_UNDER_CONTROLED".equalsIgnoreCase(mIntentFrom)) {
                pingCode = 2007;
            } else {
                UIUtil.makeToast(this,
                        getString(R.string.CS_network_connect_error),
                        Toast.LENGTH_LONG);
                pingCode = 2005;
            }
            PingTask.getInstance().addPingReport(
                    pingCode, 2005,
                    "check network is unavailable mIntentFrom: " + mIntentFrom + " TransID: " + mTransID,
                    "ClientId:" + mAppId);
            setFinishResult(2005, null);
            finishWebAuthActivity("NetUnavailable");
            return;
        }
        DialogHelper2.markWindowPrivate(this);
        // The layout is inflated only for the full-page flow, matching the checks in
        // exeAuthSignIn.
        if (!mShowAppAuthWindow && !isScopeOnlyOpenid()) {
            setContentViewAndTitle();
            initView();
            setMAGIC10StatusBarColor();
        }
        // The rest of setup waits until abnormal accounts are cleared. The lambda then warms the
        // account cache and continues the flow.
        BaseUtil.clearAbnormalAccount(this, () -> {
            HnIDMemCache.getInstance(mContext);
            onCreateContinue();
            RouterTracker.trackRouter(this, "WebAuthorization");
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared v2 auth URL before the lock-mode check, so this happens on every
        // destroy, even when the remaining cleanup is skipped.
        HnVersionManagerBuilder.getInstance().setOpenGwAuthFullUrlV2(null);
        if (PropertyUtils.isPhoneStillInLockMode(WebAuthorizationActivity.this)) {
            return;
        }

        if (webAuthorizationPresenter != null) {
            webAuthorizationPresenter.clearView();
        }

        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        dismissRequestProgressDialog();
    }

    /**
     * An access token arrived, so the loading bar is moved to 80 while the rest of the page loads.
     */
    @Override
    public void onGetATSucc() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setProgressBarLoading(80);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Uses mSysHnAccount from the base activity to prefill the password login. Its result comes
     * back under 69999 and is handled like a login.
     */
    @Override
    public void onPwdChanged() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = GetCommonIntent
                        .getLoginByPasswordIntent(mSysHnAccount.getAccountName(),
                                mSysHnAccount.getAccountType(), mSysHnAccount.getSiteIdByAccount());
                intent.putExtra("callingpackage", mCallingPackageName);
                startActivityForResult(intent, 69999);
            }
        });
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSTCheckSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The presenter reports success after an invalid-token check. This is shown as a
                // request failure with code 5.
                LogX.e(TAG, "impossible, opengw check st invalid but up success", true);
                showServerFaield(5);
            }
        });

    }

    /**
     * Does nothing when no account exists, because the login screen started by checkLoginStatus
     * continues the flow. Password-change, network-control and QR requests have their own paths.
     * Any other request either raises the login level first or goes to checkAuth.
     */
    @Override
    public void onSecIntentSucc() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogX.i(TAG, "onSecIntentSucc", true);
                if (BaseUtil.checkHasAccount(mContext)) {
                    if ("CHANGE_PWD".equals(mIntentFrom)) {
                        LogX.i(TAG, "CHANGE_PWD", true);
                        onPwdChanged();
                    } else if ("NETWORK_UNDER_CONTROLED".equals(mIntentFrom)) {
                        LogX.i(TAG, "NETWORK_UNDER_CONTROLED", true);
                        handleNetworkUnderControled();
                    } else if ("OAUTH_QR".equalsIgnoreCase(mIntentFrom)) {
                        LogX.i(TAG, "OAUTH_QR", true);
                        startWebAuth();
                    } else {
                        if (isNeedPromoteLoginLevel()) {
                            LogX.i(TAG, "onSecIntentSucc : need promote login level", true);
                            startPromoteLevelActivity();
                        } else {
                            LogX.i(TAG, "onSecIntentSucc : checkAuth", true);
                            checkAuth();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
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

    /**
     * Opens the startup guide of the account app with request code 69999, so a successful return
     * restarts the silent sign-in.
     */
    @Override
    public void reLoginAndBack() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction("com.hihonor.id.STARTUP_GUIDE");
                intent.setPackage(HnAccountConstants.HNID_APPID);
                intent.putExtra("businessPackageName",
                        BaseUtil.getBusinessPackageName(WebAuthorizationActivity.this));
                intent.putExtra("callingpackage", mCallingPackageName);
                startActivityForResult(intent, 69999);
            }
        });
    }

    /**
     * Finishes with result 0, which is RESULT_CANCELED, and uses the given text as the finish
     * reason.
     */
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

    /**
     * With the extended action bar, the in-layout top view is hidden and the start icon acts as a
     * cancel button. Otherwise the title feature is dropped before the layout is set.
     */
    public void setContentViewAndTitle() {
        LogX.i(TAG, "setContentViewAndTitle", true);
        if (MagicUtil.isExistActionBarEx()) {
            setMagicFourContentView(R.layout.hnid_layout_webauthactivity);
            RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.top_view);
            topLayout.setVisibility(View.GONE);
            mActionBar = getActionBar();
            if (mActionBar != null) {
                mActionBar.setDisplayHomeAsUpEnabled(false);
                setTitle(R.string.hnid_CloudSetting_hnid_login);
                MagicUtil.setStartIcon(mActionBar, true, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        webAuthorizationPresenter.stopWebViewLoading();
                        usrCancelCallback();
                    }
                });
            }
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setMagicFourContentView(R.layout.hnid_layout_webauthactivity);
        }
    }

    /**
     * Records the code for the finish report. A null intent sets only the code, with no data.
     */
    public void setFinishResult(int resultCode, Intent intent) {
        mReturnResult = resultCode;
        if (intent == null) {
            setResult(resultCode);
        } else {
            setResult(resultCode, intent);
        }
    }

    /**
     * Runs before onCreate, so it parses the scopes itself through canShowAppAuthWindow. The
     * compact window needs mRect.left>0 and a non-overseas build. Both compact and openid-only
     * requests get the translucent no-title theme.
     */
    @Override
    public void setTheme(int resId) {
        canShowAppAuthWindow();
        mShowAppAuthWindow = mRect != null && mRect.left > 0 && !Features.isOverSeaVersion();
        if (mShowAppAuthWindow || isScopeOnlyOpenid()) {
            setWindow();
            mTranslucentTheme = true;
            super.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        } else {
            super.setTheme(resId);
        }
    }

    /**
     * Reveals the web authorization layout once the presenter asks for it, on the UI thread.
     */
    @Override
    public void showWebView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebAuthLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Tracks the page load progress of the authorization web view
     *
     */
    public class HnIDWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            NBSWebChromeClient.initJSMonitor(webView, newProgress);
            if (null == mProgressBar) {
                return;
            }
            mProgressBar.setProgress(newProgress);
            // At 100 the loading layout is hidden directly. Lower values go through
            // setProgressBarLoading, which sets the same visibility and progress.
            if (newProgress == 100) {
                mWebAuthorizationLoadingLayout.setVisibility(View.GONE);
            } else {
                mWebAuthorizationLoadingLayout.setVisibility(View.VISIBLE);
                setProgressBarLoading(newProgress);
            }
        }
    }
}
