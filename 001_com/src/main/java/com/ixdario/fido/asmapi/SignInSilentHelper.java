/*
 * Runs a silent sign-in for a calling app. It checks the stored account token, sends a
 * silent-token request for an access and refresh token, saves the result and reports the outcome
 * through the ISignInSilentCallback. Callers construct the helper, may call the three setters,
 * then call startSilentSignIn; that method reads device data from the cached account, starts a
 * timeout timer and sends the request. After a success, getUserInfo, updateAuthorizationInfo,
 * handleAfterUpdate and handlerSuccessResult run in turn until onSilentDataSucc delivers a login
 * bundle. Token and user-info failures go through handleErrorResult, and the timer together with
 * the updateAuthInfo flag decides whether a late response still reaches the caller.
 */
package com.ixdario.fido.asmapi;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.cloudservice.hnid.api.impl.ATTokenDS;
import com.hihonor.cloudservice.hnid.api.impl.HnIDCloudServiceUtils;
import com.hihonor.cloudservice.hnid.api.impl.ICallback;
import com.hihonor.cloudservice.hnid.api.utils.GetUserInfoUtils;
import com.hihonor.cloudservice.hnid.api.impl.ISignInSilentCallback;
import com.hihonor.cloudservice.support.api.entity.hnid.SignInResp;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.cloudservice.CloudRequestHandler;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.HnIDThrottlingManager;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.opengw.HnIDVolley;
import com.hihonor.hnid.common.model.http.opengw.request.GwSilentTokenHttpRequest;
import com.hihonor.hnid.common.model.http.request.ServiceTokenAuthRequest;
import com.hihonor.hnid.common.module.openapi.CallCoreAPI;
import com.hihonor.hnid.common.network.ErrorReturn;
import com.hihonor.hnid.common.network.HttpCallback;
import com.hihonor.hnid.common.sp.SyscUserInfoPreferences;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.HnVersionManagerBuilder;
import com.hihonor.hnid.common.vermanager.IHnVersionManager;
import com.hihonor.hnid.cloudsettings.services.RespDataHandler;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.util.ServiceStartTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SignInSilentHelper {
    /**
     * Error codes reported through onSilentNetControled for a background call only. 2510 is also
     * the code that onSignInSilentTimeout raises, so a background timeout lands here, while a
     * foreground one falls through to notifyServerFail.
     */
    private static final int[] netControlErrorCodes = {2510, 1008, 3503};

    /**
     * Error codes reported through onSilentAuthSerFailed whether or not the call is in the
     * foreground; 2507 is also the code raised locally when the response lacks tokens.
     */
    private static final int[] authServerErrorCodes = {2508, 2507, 3011, 1101};

    /**
     * Keys that withoutCredentials removes before a bundle or intent is described in an analytics
     * report, so token values stay out of the report text.
     */
    private static final String[] CREDENTIAL_KEYS = {"access_token", "refresh_token", "id_token", "code",
            "SERVICE_AUTH_CODE"};
    private String clientId;

    private String packageName;

    private String scope;

    private HnAccount account;

    private HnIDVolley volley;

    private Context context;

    /**
     * Service token read from the account and passed through ServiceTokenEncoder in
     * initDeviceInfo; getSilentAuthToken fails with 1202 while it is empty.
     */
    private String stToken;

    /**
     * Created in sendSilentRequest before the request is sent. Every response handler checks
     * isFinished first, so a reply after the timeout does not add a second result after
     * onSignInSilentTimeout has already reported 2510.
     */
    private ServiceStartTimer timeoutTimer;

    private boolean isFromGetToken;

    /**
     * Set only after a response that carries both tokens; updateAuthorizationInfo and
     * handlerSuccessResult read it, so they must not run before that success path.
     */
    private Bundle tokenBundle = null;

    private ISignInSilentCallback callback;

    private Set<String> scopeSet;

    private Set<String> signInScopeSet;

    private boolean isFromForeground;

    /**
     * Cleared when a successful response arrives after the timer fired but within 20 seconds of
     * startTime. The token is then still saved, but no success callback is sent, because the
     * caller already received the timeout error.
     */
    private boolean updateAuthInfo = true;

    private String transId = "";

    private String subId = "";

    public String deviceId = "";

    private String deviceType = "";

    private String siteId = "";

    private String permissionGranted;

    /**
     * Set when the helper is constructed, not when the request is sent, so the 20-second window
     * for late responses counts from construction.
     */
    private long startTime = System.currentTimeMillis();

    private int loginScene;

    private Bundle extraBundle;

    private String extMobileId;

    private String signInParams;

    private boolean isOpenIdScope;

    private String loginChannel;

    /**
     * Splits the scope string into scopeSet and loads the cached account; if no account is cached,
     * account stays null and startSilentSignIn reports it as removed.
     */
    public SignInSilentHelper(Context context, String clientId, String packageName,
            String scope, Set<String> signInScopeSet,
            ISignInSilentCallback callback, boolean isFromForeground, String transId, String subId,
            int loginScene, Bundle extraBundle, boolean isOpenIdScope, String loginChannel) {
        this.context = context;
        this.clientId = clientId;
        this.packageName = packageName;
        this.scope = scope;
        this.callback = callback;
        this.scopeSet = HnIDCloudServiceUtils.string2Set(this.scope);
        this.signInScopeSet = signInScopeSet;
        this.isFromForeground = isFromForeground;
        this.transId = transId;
        this.subId = subId;
        this.loginScene = loginScene;
        this.extraBundle = extraBundle;
        this.isOpenIdScope = isOpenIdScope;
        this.loginChannel = loginChannel;
        initHnAccount();
    }

    /**
     * Loads the saved authorization for this app id and package and passes it to
     * handlerSuccessResult, so the answer reflects what was stored.
     */
    private void querySavedAuthorization() {
        ATTokenDS.getSavedAuthorizationInfoByAppId(this.clientId, this.packageName,
                new ICallback() {
                    public void onCallback(Bundle bundle) {
                        SignInSilentHelper.this.handlerSuccessResult(bundle);
                    }
                });
    }

    /**
     * Uses only the first account of this type in the system AccountManager. Returns null when
     * there is none, when its name is empty, or when the builder finds no match; buildLoginBundle
     * passes the package name as tokenType.
     */
    private HnAccount getHnAccount(String tokenType) {
        String accountName = "";
        Account[] accounts = AccountManager.get(this.context)
                .getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (accounts != null && accounts.length > 0) {
            accountName = accounts[0].name;
        }
        HnAccount account = null;
        if (!TextUtils.isEmpty(accountName)) {
            account = HnAccountManagerBuilder.getInstance(this.context)
                    .getHnAccount(this.context, accountName, tokenType);
            if (account != null) {
                account.setTokenType(tokenType);
            }
        }
        return account;
    }

    /**
     * Joins the host package, the caller's package and the client id with commas; for example host
     * "p.host", caller "p.app" and client "123" give "p.host,p.app,123". startServiceTokenAuth
     * builds the same format inline.
     */
    private String buildRequestKey(String suppliedPackageName, String suppliedClientId) {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append(this.context.getPackageName()).append(',').append(suppliedPackageName)
                .append(',').append(suppliedClientId);
        return strBuilder.toString();
    }

    /**
     * Local checks run in this order: a valid stored token and a non-empty service token, then
     * network availability (2502), then throttling of the silent_token path (429). Each failure
     * cancels the timer and goes to handleErrorResult before any request is sent.
     */
    public void getSilentAuthToken() {
        LogX.i("SignInSilentHelper", "getSilentAuthToken", true);
        boolean tokenValid = AccountTools
                .isTokenValidLocal(ApplicationContext.getInstance().getContext());
        if (tokenValid && !TextUtils.isEmpty(this.stToken)) {
            if (!BaseUtil.networkIsAvaiable(ApplicationContext.getInstance().getContext())) {
                LogX.i("SignInSilentHelper", "network is unavailable", true);
                this.timeoutTimer.cancel();
                ErrorReturn errorReturn = new ErrorReturn(2502, "network is unavailable",
                        "network is unavailable when foreground is " + this.isFromForeground, "");
                handleErrorResult(errorReturn, "silent_token");
                return;
            }
            if (HnIDThrottlingManager.getInstance()
                    .needThrottled(this.clientId, this.packageName, "/oauth2/v3/silent_token")) {
                LogX.i("SignInSilentHelper", "current app need to be throttled!", true);
                this.timeoutTimer.cancel();
                ErrorReturn errorReturn = new ErrorReturn(429,
                        "Throttling causes the access server return error",
                        "Throttling causes the access server return error", "");
                handleErrorResult(errorReturn, "silent_token");
                return;
            }
            // Reset for each request, so a flag cleared by an earlier late response does not
            // suppress this one.
            this.updateAuthInfo = true;
            String realVersionName = BaseUtil.getRealVersionName(this.context, this.packageName);
            GwSilentTokenHttpRequest httpRequest = new GwSilentTokenHttpRequest(this.clientId,
                    "service_token", this.stToken, appendOpenIdScope(this.scope), this.deviceType,
                    this.packageName, this.siteId, this.deviceId, this.loginScene, realVersionName,
                    buildRequestKey(this.packageName, this.clientId), this.signInParams,
                    this.extMobileId, this.permissionGranted);
            LogX.i("SignInSilentHelper", "getSilentAuthToken signInParams = " + this.signInParams, false);
            this.volley.doTask(httpRequest, new HttpCallback() {
                public void onFailure(ErrorReturn errorReturn) {
                    LogX.i("SignInSilentHelper", "getSilentAuthToken response onFailure : " + errorReturn.getErrorReason(), true);
                    if (SignInSilentHelper.this.timeoutTimer.isFinished()) {
                        LogX.i("SignInSilentHelper", "already time out", true);
                        return;
                    }
                    SignInSilentHelper.this.timeoutTimer.cancel();
                    SignInSilentHelper.this.handleErrorResult(errorReturn, "silent_token");
                }

                public void onNetworError(ErrorReturn errorReturn) {
                    LogX.i("SignInSilentHelper", "getSilentAuthToken response onNetworError", true);
                    if (SignInSilentHelper.this.timeoutTimer.isFinished()) {
                        LogX.i("SignInSilentHelper", "already time out", true);
                        return;
                    }
                    SignInSilentHelper.this.timeoutTimer.cancel();
                    SignInSilentHelper.this.handleErrorResult(errorReturn, "silent_token");
                }

                // Example: with the 10-second background timer, a reply about 12 seconds after
                // construction finds the timer finished but is within 20 seconds, so it is
                // processed with updateAuthInfo false; a reply at 21 seconds is dropped.
                public void onSuccess(Bundle bundle) {
                    LogX.i("SignInSilentHelper", "getSilentAuthToken response onSuccess", true);
                    if (SignInSilentHelper.this.timeoutTimer.isFinished()) {
                        if (System.currentTimeMillis() - SignInSilentHelper.this.startTime > 20000L) {
                            LogX.i("SignInSilentHelper", "already time out", true);
                            return;
                        }
                        LogX.i("SignInSilentHelper", "Time is between 10 and 20 seconds", true);
                        SignInSilentHelper.this.updateAuthInfo = false;
                    }
                    SignInSilentHelper.this.timeoutTimer.cancel();
                    // With updateAuthInfo false the caller already holds the timeout error, so
                    // nothing more is reported.
                    if (null == bundle) {
                        if (!SignInSilentHelper.this.updateAuthInfo) {
                            LogX.i("SignInSilentHelper", "null == bundle mFlag false", true);
                            return;
                        }
                        ErrorReturn errorReturn = new ErrorReturn(2507,
                                "OAuth server does not return AT", "", "");
                        SignInSilentHelper.this.handleErrorResult(errorReturn, "silent_token");
                        return;
                    }
                    // The id token and expiry from extraBundle serve as the fallback when the
                    // response has no id_token.
                    String idToken = "";
                    long expiresTime = 0L;
                    if (SignInSilentHelper.this.extraBundle != null) {
                        idToken = SignInSilentHelper.this.extraBundle.getString("id_token", "");
                        expiresTime = SignInSilentHelper.this.extraBundle.getLong("id_token_expired_time", 0L);
                    }
                    String accessToken = bundle.getString("access_token", "");
                    String refreshToken = bundle.getString("refresh_token", "");
                    Bundle readAuthInfoFromBundle = new Bundle();
                    readAuthInfoFromBundle.putString("app_id", SignInSilentHelper.this.clientId);
                    readAuthInfoFromBundle.putString("package_name", SignInSilentHelper.this.packageName);
                    readAuthInfoFromBundle.putString("client_id", SignInSilentHelper.this.clientId);
                    readAuthInfoFromBundle.putString("access_token", accessToken);
                    readAuthInfoFromBundle.putString("refresh_token", refreshToken);
                    readAuthInfoFromBundle.putString("open_id", bundle.getString("open_id", ""));
                    readAuthInfoFromBundle.putString("union_id", bundle.getString("union_id", ""));
                    readAuthInfoFromBundle.putString("uid", bundle.getString("uid", ""));
                    // The server field is read as expire_in but stored under expires_in.
                    readAuthInfoFromBundle.putString("expires_in", bundle.getString("expire_in", ""));
                    readAuthInfoFromBundle.putString("scope", SignInSilentHelper.this.scope);
                    readAuthInfoFromBundle.putString("code", bundle.getString("code", ""));
                    readAuthInfoFromBundle.putString("id_token", bundle.getString("id_token", idToken));
                    if (!TextUtils.isEmpty(SignInSilentHelper.this.extMobileId)) {
                        readAuthInfoFromBundle.putString("extMobileId", SignInSilentHelper.this.extMobileId);
                    }
                    if (!TextUtils.isEmpty(SignInSilentHelper.this.permissionGranted)) {
                        readAuthInfoFromBundle.putString("isPermissionGranted", SignInSilentHelper.this.permissionGranted);
                    }
                    // When the resulting id token equals the one passed in extraBundle, that
                    // bundle's expiry is kept; a new id token from the server leaves the expiry
                    // unset here.
                    if (TextUtils.equals(readAuthInfoFromBundle.getString("id_token"), idToken)) {
                        LogX.i("SignInSilentHelper", "same idtoken ,user default time " + expiresTime, true);
                        readAuthInfoFromBundle.putLong("id_token_expired_time", expiresTime);
                    }
                    HnIDMemCache.getInstance(SignInSilentHelper.this.context).
                            updateUserInfoByIdToken(bundle.getString("id_token"));
                    // Both tokens are required; a response with only one is treated as the server
                    // not returning an access token (2507).
                    if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(refreshToken)) {
                        if (!SignInSilentHelper.this.updateAuthInfo) {
                            LogX.i("SignInSilentHelper", "accessToken or refreshToken isEmpty mFlag false", true);
                            return;
                        }
                        ErrorReturn errorReturn = new ErrorReturn(2507,
                                "OAuth server does not return AT", "", "");
                        SignInSilentHelper.this.handleErrorResult(errorReturn, "silent_token");
                    } else {
                        // tokenBundle must be set before getUserInfo, because the update and
                        // success steps that follow read it.
                        SignInSilentHelper.this.tokenBundle = readAuthInfoFromBundle;
                        HiAnalyticsUtil.getInstance().report(907114406, 0,
                                "get silent auth token from remote success;"
                                        + IntentDumpUtils.describeBundle(withoutCredentials(readAuthInfoFromBundle)),
                                "ClientId:" + SignInSilentHelper.this.clientId + ", PackageName:" + SignInSilentHelper.this.packageName +
                                        ", loginChannel:" + SignInSilentHelper.this.loginChannel, SignInSilentHelper.this.transId, SignInSilentHelper.this.subId);
                        SignInSilentHelper.this.getUserInfo();
                    }
                }
            });
            return;
        }
        // Reached when the local token is invalid or the service token is empty; code 1202 makes
        // handleErrorResult mark the token status and call onSilentSTInvalid.
        LogX.i("SignInSilentHelper", "Token Invalid", true);
        ErrorReturn errorReturn = new ErrorReturn(1202, "", "", "");
        handleErrorResult(errorReturn, "silent_token");
        this.timeoutTimer.cancel();
    }

    /**
     * When the age-range check needs user data directly, the user-info request runs first and its
     * callback updates the authorization. Otherwise the authorization is updated at once, and a
     * background user-info sync may start afterwards.
     */
    public void getUserInfo() {
        boolean flag = needRequestUserInfo();
        LogX.i("SignInSilentHelper", "getUserInfo(), needRequestUserInfo= " + flag, true);
        if (flag) {
            String userId = this.account.getUserIdByAccount();
            GetUserInfoCallback mCallback = new GetUserInfoCallback();
            CallCoreAPI.getUserInfoReq(this.context, userId,
                    "11110010001", mCallback, false);
            SyscUserInfoPreferences.getInstance(this.context).saveSyscUserInfoDate();
        } else {
            LogX.i("SignInSilentHelper", "do not need to wait for getUserInfo result, updateAT directly", true);
            updateAuthorizationInfo();
            startCheckUserInfo();
        }
    }

    /**
     * A null bundle ends the flow with no callback. A failed save still returns success built from
     * the given bundle, while a successful save re-reads the stored record before answering.
     */
    private void handleAfterUpdate(Bundle bundle) {
        if (bundle != null) {
            LogX.i("SignInSilentHelper", "handleAfterUpdate", true);
            boolean result = bundle.getBoolean("updateResult", false);
            if (!result) {
                LogX.e("SignInSilentHelper", "save userInfo failed, but return also", true);
                handlerSuccessResult(bundle);
            } else {
                querySavedAuthorization();
            }
        }
    }

    /**
     * Requires tokenBundle to be set, since its code becomes SERVICE_AUTH_CODE. RespDataHandler
     * filters the response by the sign-in and requested scopes, and the setter merges the filtered
     * extras with account data before onSilentDataSucc.
     */
    private void handlerSuccessResult(Bundle bundle) {
        LogX.i("SignInSilentHelper", "handlerSuccessResult return result:", true);
        Bundle ret = ATTokenDS.getRetInfoFromBundle(this.context, bundle);
        String serviceCode = this.tokenBundle.getString("code", "");
        ret.putString("SERVICE_AUTH_CODE", serviceCode);
        ret.putInt("RET_CODE", 0);
        SignInResp signInResp = SignInResp.buildSignInResp(ret);
        ResultSetter setter = new ResultSetter() {
            public void setResult(Intent intent) {
                LogX.i("SignInSilentHelper", "handlerSuccessResult setResult MSG_HANDLE_DATA_SUCCESS", true);
                HiAnalyticsUtil.getInstance().report(907114406, 0,
                        "resp data field filter;" + IntentDumpUtils.describeIntent(withoutCredentials(intent)),
                        "ClientId:" + SignInSilentHelper.this.clientId + ", PackageName:" + SignInSilentHelper.this.packageName,
                        SignInSilentHelper.this.transId, SignInSilentHelper.this.subId);
                Bundle loginBundle = SignInSilentHelper.this.buildLoginBundle(intent
                        .getExtras(), bundle);
                SignInSilentHelper.this.callback.onSilentDataSucc(loginBundle);
            }
        };
        new RespDataHandler(this.clientId, this.packageName, this.signInScopeSet, this.scopeSet)
                .getResponseData(signInResp, 0, setter);
    }

    /**
     * Works on a copy, so the source bundle keeps its credential entries for the caller.
     */
    private static Bundle withoutCredentials(Bundle source) {
        Bundle copy = new Bundle(source);
        for (String key : CREDENTIAL_KEYS) {
            copy.remove(key);
        }
        return copy;
    }

    /**
     * Returns null for null input. Otherwise it copies the intent and swaps the copy's extras for
     * a stripped copy, leaving the source intent unchanged.
     */
    private static Intent withoutCredentials(Intent source) {
        if (source == null) {
            return null;
        }
        Intent copy = new Intent(source);
        Bundle extras = source.getExtras();
        if (extras != null) {
            copy.replaceExtras(withoutCredentials(extras));
        }
        return copy;
    }

    /**
     * Needs a non-null account, which startSilentSignIn checks before calling this.
     */
    private void initDeviceInfo() {
        this.deviceId = this.account.getDeviceIdByAccount();
        this.deviceType = this.account.getDeviceType();
        this.siteId = String.valueOf(this.account.getSiteIdByAccount());
        this.stToken = ServiceTokenEncoder.encode(this.account.getTokenOrST(), this.packageName);
    }

    /**
     * Starts a user-info sync when called from a get-token flow or when either scope check allows
     * a silent request; nothing waits for the sync's result.
     */
    private void startCheckUserInfo() {
        if ((this.isFromGetToken) || (GetUserInfoUtils.isAgeRangeCanSilentRequest(this.context, this.scopeSet)) ||
                (GetUserInfoUtils.isProfileCanSilentRequest(this.context, this.scopeSet))) {
            LogX.i("SignInSilentHelper", "startCheck can or not getUserInfo, mIsFromGetToken is : " + this.isFromGetToken, true);
            CallCoreAPI.syscUserInfo(this.context);
        }
    }

    private boolean needRequestUserInfo() {
        Context context = this.context;
        Set<String> scope = this.scopeSet;
        if (GetUserInfoUtils.isAgeRangeCanDirectRequest(context, scope)) {
            return true;
        }
        return false;
    }

    /**
     * Called when the timer expires. With code 2510, a background call is reported as
     * network-controlled and a foreground call as a generic server failure.
     */
    private void onSignInSilentTimeout() {
        LogX.i("SignInSilentHelper", "onSignInSilentTimeout", true);
        handleErrorResult(new ErrorReturn(2510, "local timeout exception", "time out when foreground is " + this.isFromForeground, ""), "silent_token");
    }

    public void initHnAccount() {
        HnIDMemCache hnIDMemCache = HnIDMemCache.getInstance(this.context);
        this.account = hnIDMemCache.getHnAccount();
    }

    /**
     * Reports "1" for accept and "0" for refusal; nothing is reported when the package name is
     * empty.
     */
    public void reportAcceptOrNot(boolean isAccept) {
        if (!TextUtils.isEmpty(this.packageName)) {
            String mPackageName = this.packageName;
            String  mPkgAndScene = "mPackageName:" + mPackageName + "," + "scene:AUTH_LOGIN_DIALOG_ACCEPT_OR_NOT";
            String mReportCode = "881802010024";
            HiAnalyticsUtil.getInstance().onUserOpEventReport(mReportCode, mPkgAndScene, isAccept ? "1" : "0", "", "SignInSilentHelper", null, true);
        }
    }

    /**
     * Background calls get 10 seconds and foreground calls 15 seconds. The timer must start before
     * getSilentAuthToken, because every path there cancels or checks it.
     */
    private void sendSilentRequest() {
        int timeOut = 10000;
        LogX.i("SignInSilentHelper", "sendSilentRequest mIsFromForeground:" + this.isFromForeground, true);
        if (this.isFromForeground) {
            timeOut = 15000;
        }
        Bundle bundle = new Bundle();
        this.timeoutTimer = new ServiceStartTimer(timeOut, bundle, new ServiceStartTimer.ServiceStartCallback() {
            public void onResult(Bundle bundle) {
                SignInSilentHelper.this.onSignInSilentTimeout();
            }
        });
        this.timeoutTimer.start();
        getSilentAuthToken();
    }

    public void setExtMobileId(String extMobileId) {
        this.extMobileId = extMobileId;
    }

    public void setPermissionGranted(String permission) {
        this.permissionGranted = permission;
    }

    public void setSignInParams(String signInParams) {
        this.signInParams = signInParams;
    }

    /**
     * Call this after construction and any setters, because the request built later reads
     * signInParams, extMobileId and permissionGranted.
     */
    public void startSilentSignIn() {
        if (this.account == null) {
            this.callback.onSilentAccountRemoved();
            return;
        }
        initDeviceInfo();
        this.volley = HnIDVolley.get();
        sendSilentRequest();
    }

    /**
     * Separate from the silent-token flow. It checks the account's service token, sending the host
     * package, caller package and client id joined by commas, and TgcCheckCallback turns the
     * result into a callback.
     */
    public void startServiceTokenAuth() {
        LogX.i("SignInSilentHelper", "start stauth", true);
        ServiceTokenAuthRequest request = new ServiceTokenAuthRequest(this.context, null,
                this.account.getTokenOrST(), this.account.getSiteIdByAccount(), null);
        request.setReqSceneMsg("Silent SignIn called stauth.ClientId: " + this.clientId + " , PackageName: " + this.packageName);
        request.setPackageName(this.context.getPackageName() + "," + this.packageName + "," + this.clientId);
        request.setCallingClientId(this.clientId);
        request.setCallingPackageName(this.packageName);
        TgcCheckCallback callback = new TgcCheckCallback(this.context);
        RequestTask requestTask = new RequestTask.Builder(this.context, request, callback).build();
        RequestAgent.get(this.context).addTask(requestTask);
    }

    /**
     * With updateAuthInfo false the info is still saved but with no callback, so no success result
     * reaches the caller after a timeout.
     */
    public void updateAuthorizationInfo() {
        LogX.i("SignInSilentHelper", "updateAT = updateAuthorizationInfo", true);
        if (this.updateAuthInfo) {
            ICallback mICallback = new ICallback() {
                public void onCallback(Bundle bundle) {
                    SignInSilentHelper.this.handleAfterUpdate(bundle);
                }
            };
            ATTokenDS.updateAuthorizationInfo(this.tokenBundle, mICallback);
        } else {
            LogX.i("SignInSilentHelper", "just update", true);
            ATTokenDS.updateAuthorizationInfo(this.tokenBundle, null);
        }
    }

    /**
     * Checks run in a fixed order and the first match wins: 1301, 1202, 429, then the
     * network-control codes for background calls only, then the auth-server codes, then 2030. Any
     * other code, and a null errorReturn, goes to notifyServerFail. An authorize URL carried by
     * the error is stored first, whatever the code.
     */
    void handleErrorResult(ErrorReturn errorReturn, String requestString) {
        LogX.i("SignInSilentHelper", "usrCanncelCallback", true);
        if (errorReturn != null) {
            int errorReturnCode = errorReturn.getErrorCode();
            LogX.i("SignInSilentHelper", "errorCode: " + errorReturnCode, true);
            String  authorityUrl = errorReturn.getAuthorizeUrl();
            if (!TextUtils.isEmpty(authorityUrl)) {
                IHnVersionManager mHnVersionManagerBuilder = HnVersionManagerBuilder.getInstance();
                mHnVersionManagerBuilder.setOpenGwAuthFullUrlV2(authorityUrl);
            }
            if (1301 == errorReturnCode) {
                this.callback.onSilentShowWebView();
                return;
            }

            if (1202 == errorReturnCode) {
                AccountTools.saveTokenStatus(this.context, "1");
                this.callback.onSilentSTInvalid(105);
                return;
            }
            if (429 == errorReturnCode) {
                Bundle mBundle = new Bundle();
                String mServerErrorDesc = "server_err_desc";
                String serverDesc = errorReturn.getServerDesc();
                mBundle.putString(mServerErrorDesc, serverDesc);
                this.callback.onSilentAuthSerFailed(mBundle);
                return;
            }
            // Example: code 1008 in a background call gives onSilentNetControled, while the same
            // code in a foreground call matches neither list nor 2030 and ends in
            // notifyServerFail.
            if (!this.isFromForeground) {
                int[] codes = netControlErrorCodes;
                int length = codes.length;
                for (int index = 0; index < length; index++) {
                    int code = codes[index];
                    if (code == errorReturnCode) {
                        Bundle netBundle = new Bundle();
                        String errorCode = "err_code";
                        netBundle.putInt(errorCode, errorReturn.getErrorCode());
                        String serverDesc = "server_err_desc";
                        String mErrorDesc = errorReturn.getServerDesc();
                        netBundle.putString(serverDesc, mErrorDesc);
                        this.callback.onSilentNetControled(netBundle);
                        return;
                    }
                }
            }
            int[] codes = authServerErrorCodes;
            int length = codes.length;
            for (int index = 0; index < length; index++) {
                int code = codes[index];
                if (code == errorReturnCode) {
                    Bundle netBundle = new Bundle();
                    String errorCode = "err_code";
                    netBundle.putInt(errorCode, errorReturn.getErrorCode());
                    String serverDesc = "server_err_desc";
                    String mErrorDesc = errorReturn.getServerDesc();
                    netBundle.putString(serverDesc, mErrorDesc);
                    this.callback.onSilentAuthSerFailed(netBundle);

                    return;
                }
            }
            // Unlike notifyServerFail, this passes the error code itself as the second callback
            // argument instead of 103, and always names silent_token as the request.
            if (errorReturnCode == 2030) {
                Bundle netBundle = new Bundle();
                String errorCode = "err_code";
                netBundle.putInt(errorCode, errorReturn.getErrorCode());
                String errorMsg = "err_msg";
                String SILENT_TOKEN = "silent_token";
                netBundle.putString(errorMsg, SILENT_TOKEN+" failed");
                String errorDesc = "server_err_desc";
                netBundle.putString(errorDesc, SILENT_TOKEN);
                String request = "request";
                netBundle.putString(request, SILENT_TOKEN);

                this.callback.onSilentServerFail(netBundle, errorReturnCode);
                return;
            }
        }
        notifyServerFail(errorReturn, requestString);
    }

    /**
     * Returns the scope unchanged when openid is not requested. Otherwise it adds openid if absent
     * and rebuilds the string from the set, so duplicate scopes collapse and the order follows the
     * set's iteration order.
     */
    private String appendOpenIdScope(String scopeStr) {
        StringBuilder strBulder = new StringBuilder();
        strBulder.append("OpenIdScope : ").append(this.isOpenIdScope ? "true" : "false");
        LogX.i("SignInSilentHelper", strBulder.toString(), true);
        String openIdScope = scopeStr;
        if (this.isOpenIdScope) {
            Set<String> scopeSet = HnIDCloudServiceUtils.string2Set(openIdScope);
            if (!scopeSet.contains("openid")) {
                scopeSet.add("openid");
            }
            List<String> scopeList = new ArrayList<>(scopeSet);
            openIdScope = HnIDCloudServiceUtils.list2String(scopeList);
        }

        return openIdScope;
    }

    /**
     * Exportable account fields are added first, then token fields from atInfo overwrite any keys
     * with the same name. The security level falls back to the account's login level, and
     * DISPLAY_NAME copies loginUserName from the merged bundle.
     */
    private Bundle buildLoginBundle(Bundle loginBundle, Bundle atInfo) {
        HnAccount account = getHnAccount(this.packageName);
        String loginLv = "";
        if (account != null) {
            Bundle accountBundle = account.getBundleFromAccountCanExport();
            loginBundle.putAll(accountBundle);
            loginLv = account.getLoginLevel();
        }

        String securityLv = atInfo.getString("security_level", loginLv);
        String key = "";
        loginBundle.putString("package_name", this.packageName);
        loginBundle.putString("access_token", atInfo.getString("access_token", key));
        String rTokenKey = "refresh_token";
        loginBundle.putString(rTokenKey, atInfo.getString(rTokenKey, key));
        loginBundle.putString("open_id", atInfo.getString("open_id", key));
        loginBundle.putString("union_id", atInfo.getString("union_id", key));
        loginBundle.putString("uid", atInfo.getString("uid", key));
        String  expValue = "expires_in";
        loginBundle.putString(expValue, atInfo.getString("expire_in", key));
        loginBundle.putString("scope", this.scope);
        loginBundle.putString("code", atInfo.getString("code", key));
        loginBundle.putString("id_token", atInfo.getString("id_token", key));
        loginBundle.putString("sL", securityLv);
        String display_name = "DISPLAY_NAME";
        loginBundle.putString(display_name, loginBundle.getString("loginUserName", key));
        loginBundle.putString("COUNTRY_CODE", atInfo.getString("countryIsoCode", key));
        return loginBundle;
    }

    public void notifyAuthServerFailed() {
        if (this.callback != null) {
            Bundle param = new Bundle();
            param.putInt("err_code", 2012);
            this.callback.onSilentAuthSerFailed(param);
        }
    }

    /**
     * A null errorReturn gives err_code 2509 with an empty message, and server_err_desc is added
     * only when non-empty. The second callback argument is always 103.
     */
    private void notifyServerFail(ErrorReturn errorReturn, final String request) {
        Bundle param = new Bundle();
        String errMsg = "";
        String errServerDesc = "";
        int errCode = 2509;
        if (errorReturn != null) {
            errCode = errorReturn.getErrorCode();
            errMsg = errorReturn.getErrorReason();
            errServerDesc = errorReturn.getServerDesc();
        }
        param.putInt("err_code", errCode);
        param.putString("err_msg", errMsg);
        if (!TextUtils.isEmpty(errServerDesc)) {
            param.putString("server_err_desc", errServerDesc);
        }

        param.putString("request", request);
        this.callback.onSilentServerFail(param, 103);
    }

    /**
     * Continues the success flow once user info has been fetched. A missing error status becomes a
     * null ErrorReturn, which reaches notifyServerFail as 2509 with request "getUserInfo".
     */
    private class GetUserInfoCallback implements CloudRequestHandler {
        public void onError(ErrorStatus error) {
            LogX.i(SignInSilentHelper.class.getSimpleName(), "GetUserInfo==onError", true);
            ErrorReturn errorReturn = null;
            if (error != null) {
                int code = error.getErrorCode();
                String msg = "getUserInfo failed";
                String noDesc = "";
                errorReturn = new ErrorReturn(code, msg, noDesc, noDesc);
            }
            String methodName = "getUserInfo";
            SignInSilentHelper.this.handleErrorResult(errorReturn, methodName);
        }

        public void onFinish(Bundle bundle) {
            SignInSilentHelper.this.updateAuthorizationInfo();
        }
    }

    /**
     * Interprets the result of the service-token check. Only a failure with isRequestSuccess true
     * and error 70002015 or 70002016 is treated as a real failure; any other failure is reported
     * as success.
     */
    class TgcCheckCallback extends RequestCallback {
        public TgcCheckCallback(Context context) {
            super(context);
        }

        public void onSuccess(Bundle bundle) {
            SignInSilentHelper.this.callback.onSilentCheckSTSucc();
        }

        public void onFail(Bundle fails) {
            // A null result ends here without any callback.
            if (null == fails) {
                return;
            }
            boolean flag = fails.getBoolean("isRequestSuccess", false);
            ErrorStatus errorStatus = (ErrorStatus) fails.getParcelable("requestError");
            if ((!flag) || (errorStatus == null)
                    || ((70002015 != errorStatus.getErrorCode())
                    && (70002016 != errorStatus.getErrorCode()))) {
                LogX.i("SignInSilentHelper", "do not need to getUserInfo and updateAT on get tgc failed", true);
                SignInSilentHelper.this.callback.onSilentCheckSTSucc();
                return;
            }
            // A missing bindDeviceFlag defaults to 2, which falls to the last branch and removes
            // the account; flags 0, 1 and 70002076 ask for a password check instead.
            int bindFlag = fails.getInt("bindDeviceFlag", 2);
            LogX.i("SignInSilentHelper", "onFail bindFlag = " + bindFlag, true);
            if ((bindFlag == 1) || (bindFlag == 0)) {
                SignInSilentHelper.this.callback.onSilentCheckPwdIntent();
            } else if (bindFlag == 70002076) {
                SignInSilentHelper.this.callback.onSilentCheckPwdIntent();
            } else {
                // The caller learns that the account was removed only after removal completes, in
                // afterRemoved.
                HnAccountManagerBuilder.getInstance(this.mContext)
                        .removeAccount(this.mContext, SignInSilentHelper.this.account.getAccountName(), null, new HnIDAccountRemoveCallback(this.mContext, false, false) {
                            public void afterRemoved() {
                                SignInSilentHelper.this.callback.onSilentAccountRemoved();
                            }
                        });
            }
        }
    }
}
