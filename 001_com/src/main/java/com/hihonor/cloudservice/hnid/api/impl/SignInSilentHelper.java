/*
 * Obtains OAuth tokens for a client app without user interaction, using the service token of the
 * signed-in HnAccount, and reports the outcome through ISignInSilentCallback. signIn loads device
 * data, starts a 15000 ms (foreground) or 10000 ms (background) timer and sends
 * GwSilentTokenHttpRequest; whichever finishes first, the timer or the response, decides what the
 * caller hears. A successful response is stored through ATTokenDS, in some cases only after a
 * user-info request, and is then filtered by RespDataHandler and returned via onSilentDataSucc.
 * Failures are routed through usrCanncelCallback, which maps each error code to a specific
 * callback. stauth is a separate service-token check whose result TgcRequestCallback reports.
 */
package com.hihonor.cloudservice.hnid.api.impl;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.cloudservice.hnid.api.utils.GetUserInfoUtils;
import com.hihonor.cloudservice.hnid.api.utils.SignInReported;
import com.hihonor.cloudservice.support.api.entity.hnid.SignInResp;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.cloudservice.CloudRequestHandler;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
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
import com.hihonor.hnid.core.helper.handler.ErrorStatus;

import java.util.ArrayList;
import java.util.Set;

import com.ixdario.fido.asmapi.ServiceTokenEncoder;
import com.hihonor.hnid20.util.ServiceStartTimer;

public class SignInSilentHelper {
    /**
     * Status passed to onSilentSTInvalid when the local token check fails or the server answers
     * with error 1202.
     */
    public static final int MSG_ST_INVALID = 105;

    private static final String DEFAULT_GRANT_TYPE = "service_token";

    private static final String TAG = "SignInSilentHelper";

    private static final int TIMEOUT_MILLISECONDS = 20000;

    /**
     * Chosen in sendSilentRequest when mIsFromForeground is true; if the timer fires first,
     * onSignInSilentTimeout reports error 2510.
     */
    private static final int FOREGROUND_TIMEOUT_MILLISECONDS = 15000;

    /**
     * Timer length for background calls; their timeout 2510 ends at onSilentNetControled rather
     * than at the generic server failure.
     */
    private static final int BACKGROUND_TIMEOUT_MILLISECONDS = 10000;

    /**
     * Same value as the status literal 103 that dealCommonError passes to onSilentServerFail.
     */
    private static final int MSG_SERVER_FAILED = 103;

    /**
     * Codes that usrCanncelCallback reports through onSilentNetControled, but only for background
     * calls; in the foreground they fall through to dealCommonError.
     */
    private static final int[] NETWORK_UNDER_CONTROLED_LIST = {2510, 1008, 3503};

    /**
     * Codes reported through onSilentAuthSerFailed in both foreground and background; none of them
     * is in the network list, so a code triggers at most one of the two callbacks. 2507 is also
     * what the success handler raises when tokens are missing.
     */
    private static final int[] AUTH_SERVER_FAILED_LIST = {2508, 2507, 3011, 1101};

    private Context mContext;

    private String mClientId;

    private String mPackageName;

    private String mScopes;

    private ISignInSilentCallback mSignInSilentCallback;

    private HnAccount mHnAccount;

    private HnIDVolley mHnIDVolley;

    /**
     * Set by the success handler only when both tokens are present; updateAT stores it and
     * handlerSuccessResult reads its code, so both must run after that assignment.
     */
    private Bundle mAuthInfoBundle = null;

    /**
     * True while the caller still expects a result. getSilentAuthToken sets it before each
     * request, and the success handler clears it for a response that arrives after the timer but
     * within the late window, so updateAT then stores the tokens without calling back.
     */
    private boolean mFlag = true;

    /**
     * Started by sendSilentRequest; the response handlers check isFinished to drop answers that
     * come after the timeout was already reported.
     */
    private ServiceStartTimer mHnidTimer;

    private boolean mIsFromForeground;

    /**
     * Passed, together with mApiName, only into the analytics reports alongside the client id and
     * package.
     */
    private String mTransID = "";

    private String mApiName = "";

    private String mServiceToken;

    private String mDeviceId = "";

    private String mDeviceType = "";

    private String mSiteId = "";

    /**
     * Captured when the helper is constructed, not when the request is sent, so the 20000 ms late
     * window in the success handler counts from construction.
     */
    private long mTimeStart = System.currentTimeMillis();

    /**
     * Handed to RespDataHandler with the scope set to decide which fields reach the caller.
     */
    private Set<String> mPermissionSet;

    private Set<String> mScopeSet;

    private int mSdkVersion;

    /**
     * Earlier auth data: its id_token stands in when the response has no id_token key, and its
     * expiry time is kept when the id_token is unchanged.
     */
    private Bundle mCachedBundle;

    private boolean mNeedAddOpenIdScope;

    private String mExtMobileId;

    /**
     * Logged and sent as-is in the silent-token request; it stays null unless setSignInParams is
     * called before signIn.
     */
    private String signInParams;

    private String mIsPermissionGranted;

    /**
     * Set through setmIsFromGetToken; when true, isSilentGetUserInfo always starts a background
     * user-info sync.
     */
    private boolean mIsFromGetToken;

    /**
     * Stores the request parameters and reads the current account from HnIDMemCache; nothing is
     * sent until signIn. The scope string is kept twice: raw, for the request and the stored auth
     * data, and as a set, for RespDataHandler and the user-info checks.
     */
    public SignInSilentHelper(Context context, String clientId, String packageName, String scopes, Set<String> permissionSet, ISignInSilentCallback signInSilentCallback, boolean isFromForeground, String transID, String apiName, int sdkVersion, Bundle cachedBundle, boolean needAddOpenIdScope) {
        this.mContext = context;
        this.mClientId = clientId;
        this.mPackageName = packageName;
        this.mScopes = scopes;
        this.mSignInSilentCallback = signInSilentCallback;
        this.mScopeSet = HnIDCloudServiceUtils.string2Set(scopes);
        this.mPermissionSet = permissionSet;
        this.mIsFromForeground = isFromForeground;
        this.mTransID = transID;
        this.mApiName = apiName;
        this.mSdkVersion = sdkVersion;
        this.mCachedBundle = cachedBundle;
        this.mNeedAddOpenIdScope = needAddOpenIdScope;
        refreshHnAccount();
    }

    /**
     * Returns the scopes unchanged unless mNeedAddOpenIdScope is set; then it makes sure openid is
     * present, so a set holding only profile becomes one holding profile and openid, rebuilt into
     * a string in the set's iteration order. Only the request gets this string; stored auth data
     * and results keep mScopes.
     */
    private String addOpenIdScope(String scopes) {
        LogX.i(TAG, "OpenIdScope : " + (this.mNeedAddOpenIdScope ? "true" : "false"), true);
        if (this.mNeedAddOpenIdScope) {
            Set<String> stringToSet = HnIDCloudServiceUtils.string2Set(scopes);
            if (!stringToSet.contains("openid")) {
                stringToSet.add("openid");
            }
            scopes = HnIDCloudServiceUtils.list2String(new ArrayList<>(stringToSet));
        }
        return scopes;
    }

    /**
     * Builds the final result for onSilentDataSucc: exportable account fields first, then token
     * fields from the saved auth bundle, which overwrite account keys of the same name. Missing
     * strings become empty, the security level defaults to 1 and is stored as sL, and expires_in
     * is read from the key expire_in. DISPLAY_NAME copies loginUserName from whatever the account
     * or the filtered intent put in the bundle.
     */
    private Bundle buildUserParam2(Bundle bundle, Bundle authBundle) {
        HnAccount hnAccount = getHnAccount(this.mPackageName);
        if (hnAccount != null) {
            bundle.putAll(hnAccount.getBundleFromAccountCanExport());
        }
        String string = authBundle.getString("security_level", "1");
        bundle.putString("package_name", this.mPackageName);
        bundle.putString("access_token", authBundle.getString("access_token", ""));
        bundle.putString("refresh_token", authBundle.getString("refresh_token", ""));
        bundle.putString("open_id", authBundle.getString("open_id", ""));
        bundle.putString("union_id", authBundle.getString("union_id", ""));
        bundle.putString("uid", authBundle.getString("uid", ""));
        bundle.putString("expires_in", authBundle.getString("expire_in", ""));
        bundle.putString("scope", this.mScopes);
        bundle.putString("code", authBundle.getString("code", ""));
        bundle.putString("id_token", authBundle.getString("id_token", ""));
        bundle.putString("sL", string);
        bundle.putString("DISPLAY_NAME", bundle.getString("loginUserName", ""));
        bundle.putString("COUNTRY_CODE", authBundle.getString("countryIsoCode", ""));
        return bundle;
    }

    /**
     * Fallback report for errors that matched no specific callback in usrCanncelCallback; a null
     * ErrorReturn becomes code 2509 with an empty message. The request name tells the caller which
     * step failed, silent_token or getUserInfo, and the server description is added only when it
     * is non-empty.
     */
    private void dealCommonError(ErrorReturn errorReturn, String request) {
        int errorCode;
        Bundle bundle = new Bundle();
        String errorReason = "";
        String serverDesc = errorReason;
        if (errorReturn != null) {
            errorCode = errorReturn.getErrorCode();
            errorReason = errorReturn.getErrorReason();
            serverDesc = errorReturn.getServerDesc();
        } else {
            errorCode = 2509;
        }
        bundle.putInt("err_code", errorCode);
        bundle.putString("err_msg", errorReason);
        if (!TextUtils.isEmpty(serverDesc)) {
            bundle.putString("server_err_desc", serverDesc);
        }
        bundle.putString("request", request);
        this.mSignInSilentCallback.onSilentServerFail(bundle, 103);
    }

    /**
     * Reads back the authorization saved for this app id and package and hands it to
     * handlerSuccessResult, so the result is built from the stored record.
     */
    private void getAuthInfoAfterSaved() {
        ATTokenDS.getSavedAuthorizationInfoByAppId(this.mClientId, this.mPackageName, new ICallback() {
            public void onCallback(Bundle bundle) {
                SignInSilentHelper.this.handlerSuccessResult(bundle);
            }
        });
    }

    /**
     * Takes the first account of the type in HnAccountConstants and loads its HnAccount with the
     * given token type, which the only caller passes as the package name. Returns null when no
     * such account exists or the manager returns none.
     */
    private HnAccount getHnAccount(String tokenType) {
        Account[] accountsByType = AccountManager.get(this.mContext).getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        String accountName = "";
        if (accountsByType != null && accountsByType.length > 0) {
            accountName = accountsByType[0].name;
        }
        if (!TextUtils.isEmpty(accountName)) {
            HnAccount hnAccount = HnAccountManagerBuilder.getInstance(this.mContext).getHnAccount(this.mContext, accountName, tokenType);
            if (hnAccount != null) {
                hnAccount.setTokenType(tokenType);
                return hnAccount;
            }
        }
        return null;
    }

    /**
     * Joins this app's package, the calling package and the client id with commas, e.g.
     * host.pkg,com.example.app,12345; stauth builds the same string inline.
     */
    private String getPackageName(String packageName, String clientId) {
        return this.mContext.getPackageName() + "," + packageName + "," + clientId;
    }

    /**
     * Callback from updateAuthorizationInfo. A failed save still returns success to the caller,
     * built from the callback bundle itself; only a successful save rereads the stored record. A
     * null bundle ends the flow with no callback.
     */
    private void handleAfterUpdate(Bundle bundle) {
        if (bundle != null) {
            LogX.i(TAG, "handleAfterUpdate", true);
            if (!bundle.getBoolean("updateResult", false)) {
                LogX.e(TAG, "save userInfo failed, but return also", true);
                handlerSuccessResult(bundle);
            } else {
                getAuthInfoAfterSaved();
            }
        }
    }

    /**
     * Turns stored auth data into a SignInResp with RET_CODE 0 and the auth code from
     * mAuthInfoBundle, then lets RespDataHandler filter it against the permission and scope sets.
     * Its setResult reports the filtered fields and passes them, merged through buildUserParam2
     * with the same stored bundle, to onSilentDataSucc.
     */
    private void handlerSuccessResult(final Bundle bundle) {
        LogX.i(TAG, "handlerSuccessResult return result:", true);
        Bundle retInfoFromBundle = ATTokenDS.getRetInfoFromBundle(this.mContext, bundle);
        retInfoFromBundle.putString("SERVICE_AUTH_CODE", this.mAuthInfoBundle.getString("code", ""));
        retInfoFromBundle.putInt("RET_CODE", 0);
        SignInResp buildSignInResp = SignInResp.buildSignInResp(retInfoFromBundle);
        RespDataCallback respDataCallback = new RespDataCallback() {

            public void setResult(Intent intent) {
                LogX.i(SignInSilentHelper.TAG, "handlerSuccessResult setResult MSG_HANDLE_DATA_SUCCESS", true);
                HiAnalyticsUtil.getInstance().report(907114406, 0, "resp data field filter;" + SignInReported.parseSignInRespIntent(intent), "ClientId:" + SignInSilentHelper.this.mClientId + ", PackageName:" + SignInSilentHelper.this.mPackageName, SignInSilentHelper.this.mTransID, SignInSilentHelper.this.mApiName);
                SignInSilentHelper.this.mSignInSilentCallback.onSilentDataSucc(SignInSilentHelper.this.buildUserParam2(intent.getExtras(), bundle));
            }
        };
        new RespDataHandler(this.mClientId, this.mPackageName, this.mPermissionSet, this.mScopeSet).getResponseData(buildSignInResp, 0, respDataCallback);
    }

    /**
     * Requires a non-null mHnAccount, which signIn checks first. The service token is encoded
     * together with the package name; if that yields an empty string, getSilentAuthToken stops
     * with error 1202.
     */
    private void initData() {
        this.mDeviceId = this.mHnAccount.getDeviceIdByAccount();
        this.mDeviceType = this.mHnAccount.getDeviceType();
        this.mSiteId = String.valueOf(this.mHnAccount.getSiteIdByAccount());
        this.mServiceToken = ServiceTokenEncoder.encode(this.mHnAccount.getTokenOrST(), this.mPackageName);
    }

    /**
     * Runs after updateAT when no direct user-info request was made: for a token request, or when
     * the age-range or profile scopes allow a silent request, it starts a user-info sync without
     * waiting for it.
     */
    private void isSilentGetUserInfo() {
        if (this.mIsFromGetToken || GetUserInfoUtils.isAgeRangeCanSilentRequest(this.mContext, this.mScopeSet) || GetUserInfoUtils.isProfileCanSilentRequest(this.mContext, this.mScopeSet)) {
            LogX.i(TAG, "startCheck can or not getUserInfo, mIsFromGetToken is : " + this.mIsFromGetToken, true);
            CallCoreAPI.syscUserInfo(this.mContext);
        }
    }

    /**
     * True when the age-range scope allows a direct request; getUserInfo then waits for that
     * request before storing tokens.
     */
    private boolean needRequestUserInfo() {
        return GetUserInfoUtils.isAgeRangeCanDirectRequest(this.mContext, this.mScopeSet);
    }

    /**
     * Called by the timer. It reports 2510, which usrCanncelCallback sends to onSilentNetControled
     * for background calls and to dealCommonError, status 103, for foreground ones.
     */
    private void onSignInSilentTimeout() {
        LogX.i(TAG, "onSignInSilentTimeout", true);
        usrCanncelCallback(new ErrorReturn(2510, "local timeout exception", "time out when foreground is " + this.mIsFromForeground, ""), "silent_token");
    }

    /**
     * The timer has to exist before the request because getSilentAuthToken cancels it on its early
     * exits and the response handlers query it.
     */
    private void sendSilentRequest() {
        LogX.i(TAG, "sendSilentRequest mIsFromForeground:" + this.mIsFromForeground, true);
        (this.mHnidTimer = new ServiceStartTimer(this.mIsFromForeground ? FOREGROUND_TIMEOUT_MILLISECONDS : BACKGROUND_TIMEOUT_MILLISECONDS, new Bundle(), new ServiceStartTimer.ServiceStartCallback() {
            public void onResult(Bundle bundle) {
                SignInSilentHelper.this.onSignInSilentTimeout();
            }
        })).start();
        getSilentAuthToken();
    }

    /**
     * Maps an error to one caller callback, after saving any authorize URL it carries. 1301 asks
     * for a web view and 1202 reports an invalid service token. Otherwise background calls with a
     * network-control code go to onSilentNetControled, codes in the auth list go to
     * onSilentAuthSerFailed, and 2030 goes to onSilentServerFail with the code itself as status.
     * If none matched, dealCommonError reports with status 103. Example: a background timeout,
     * 2510, ends at onSilentNetControled.
     */
    private void usrCanncelCallback(ErrorReturn errorReturn, String request) {
        LogX.i(TAG, "usrCanncelCallback", true);
        if (errorReturn != null) {
            int errorCode = errorReturn.getErrorCode();
            LogX.i(TAG, "errorCode: " + errorCode, true);
            String authorizeUrl = errorReturn.getAuthorizeUrl();
            if (!TextUtils.isEmpty(authorizeUrl)) {
                HnVersionManagerBuilder.getInstance().setOpenGwAuthFullUrlV2(authorizeUrl);
            }
            if (1301 == errorCode) {
                this.mSignInSilentCallback.onSilentShowWebView();
                return;
            } else if (1202 == errorCode) {
                this.mSignInSilentCallback.onSilentSTInvalid(MSG_ST_INVALID);
                return;
            } else {
                // stays null unless one of the callbacks below has already been notified
                Bundle bundle = null;
                if (!this.mIsFromForeground) {
                    int[] netControlledCodes = NETWORK_UNDER_CONTROLED_LIST;
                    int length = netControlledCodes.length;
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            break;
                        } else if (netControlledCodes[index] == errorCode) {
                            bundle = new Bundle();
                            bundle.putInt("err_code", errorReturn.getErrorCode());
                            bundle.putString("server_err_desc", errorReturn.getServerDesc());
                            this.mSignInSilentCallback.onSilentNetControled(bundle);
                            break;
                        } else {
                            index++;
                        }
                    }
                }
                int[] authFailedCodes = AUTH_SERVER_FAILED_LIST;
                int authLength = authFailedCodes.length;
                int authIndex = 0;
                while (true) {
                    if (authIndex >= authLength) {
                        break;
                    } else if (authFailedCodes[authIndex] == errorCode) {
                        bundle = new Bundle();
                        bundle.putInt("err_code", errorReturn.getErrorCode());
                        bundle.putString("server_err_desc", errorReturn.getServerDesc());
                        this.mSignInSilentCallback.onSilentAuthSerFailed(bundle);
                        break;
                    } else {
                        authIndex++;
                    }
                }
                if (2030 == errorCode) {
                    bundle = new Bundle();
                    bundle.putInt("err_code", errorReturn.getErrorCode());
                    bundle.putString("err_msg", "silent_token failed");
                    bundle.putString("server_err_desc", "silent_token");
                    bundle.putString("request", "silent_token");
                    this.mSignInSilentCallback.onSilentServerFail(bundle, errorCode);
                    return;
                } else if (bundle != null) {
                    return;
                }
            }
        }
        dealCommonError(errorReturn, request);
    }

    /**
     * Reports an abort as err_code 70 through onSilentAuthSerFailed; does nothing when no callback
     * was given.
     */
    public void cancel() {
        if (this.mSignInSilentCallback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("err_code", 70);
            this.mSignInSilentCallback.onSilentAuthSerFailed(bundle);
        }
    }

    /**
     * Checks the local token and the network before sending. Each early exit cancels the timer and
     * reports through usrCanncelCallback: 1202 for a bad token, and 2502 for no network, which is
     * in neither list and so ends at dealCommonError. mFlag is reset here, so every request starts
     * out reporting to the caller.
     */
    public void getSilentAuthToken() {
        LogX.i(TAG, "getSilentAuthToken", true);
        if (!AccountTools.isTokenValidLocal(ApplicationContext.getInstance().getContext()) || TextUtils.isEmpty(this.mServiceToken)) {
            LogX.i(TAG, "Token Invalid", true);
            usrCanncelCallback(new ErrorReturn(1202, "", "", ""), "silent_token");
            this.mHnidTimer.cancel();
            return;
        } else if (!BaseUtil.networkIsAvaiable(ApplicationContext.getInstance().getContext())) {
            LogX.i(TAG, "network is unavailable", true);
            this.mHnidTimer.cancel();
            usrCanncelCallback(new ErrorReturn(2502, "network is unavailable", "network is unavailable when foreground is " + this.mIsFromForeground, ""), "silent_token");
            return;
        } else {
            this.mFlag = true;
            String packageName = this.mPackageName;
            // Carries the scopes, possibly with openid added, the encoded service token, the
            // account's device and site data, and the optional sign-in parameters, mobile id and
            // permission flag, which take effect only if their setters run before signIn.
            GwSilentTokenHttpRequest gwSilentTokenHttpRequest = new GwSilentTokenHttpRequest(this.mClientId, DEFAULT_GRANT_TYPE, this.mServiceToken, addOpenIdScope(this.mScopes), this.mDeviceType, packageName, this.mSiteId, this.mDeviceId, this.mSdkVersion, BaseUtil.getRealVersionName(this.mContext, packageName), getPackageName(this.mPackageName, this.mClientId), this.signInParams, this.mExtMobileId, this.mIsPermissionGranted);
            LogX.i(TAG, "getSilentAuthToken signInParams = " + this.signInParams, false);
            this.mHnIDVolley.doTask(gwSilentTokenHttpRequest, new HttpCallback() {
                // A failure after the timer has finished is dropped, since the timeout was already
                // reported.
                public void onFailure(ErrorReturn errorReturn) {
                    LogX.i(SignInSilentHelper.TAG, "getSilentAuthToken response onFailure : " + errorReturn.getErrorReason(), true);
                    if (SignInSilentHelper.this.mHnidTimer.isFinished()) {
                        LogX.i(SignInSilentHelper.TAG, "already time out", true);
                        return;
                    }
                    SignInSilentHelper.this.mHnidTimer.cancel();
                    SignInSilentHelper.this.usrCanncelCallback(errorReturn, "silent_token");
                }

                public void onNetworError(ErrorReturn errorReturn) {
                    LogX.i(SignInSilentHelper.TAG, "getSilentAuthToken response onNetworError", true);
                    if (SignInSilentHelper.this.mHnidTimer.isFinished()) {
                        LogX.i(SignInSilentHelper.TAG, "already time out", true);
                        return;
                    }
                    SignInSilentHelper.this.mHnidTimer.cancel();
                    SignInSilentHelper.this.usrCanncelCallback(errorReturn, "silent_token");
                }

                // A response after the timer fired is still used when it arrives within 20000 ms
                // of construction; later ones are dropped. Example: the background timer fires at
                // 10000 ms and the response comes at 14000 ms, so this branch applies.
                public void onSuccess(Bundle bundle) {
                    LogX.i(SignInSilentHelper.TAG, "getSilentAuthToken response onSuccess", true);
                    if (SignInSilentHelper.this.mHnidTimer.isFinished()) {
                        if (System.currentTimeMillis() - SignInSilentHelper.this.mTimeStart > 20000) {
                            LogX.i(SignInSilentHelper.TAG, "already time out", true);
                            return;
                        } else {
                            // late answer: tokens are still stored, but the caller is no longer notified
                            LogX.i(SignInSilentHelper.TAG, "Time is between 10 and 20 seconds", true);
                            SignInSilentHelper.this.mFlag = false;
                        }
                    }
                    // Stops the timer if it is still running, so it cannot report a timeout after
                    // this response.
                    SignInSilentHelper.this.mHnidTimer.cancel();
                    long cachedExpiredTime = 0;
                    String cachedIdToken = "";
                    // A null body counts as a missing token, 2507, unless the caller was already
                    // told of the timeout.
                    if (null == bundle) {
                        if (!SignInSilentHelper.this.mFlag) {
                            LogX.i(SignInSilentHelper.TAG, "null == bundle mFlag false", true);
                            return;
                        }
                        ErrorReturn errorReturn = new ErrorReturn(2507, "OAuth server does not return AT", "", "");
                        SignInSilentHelper.this.usrCanncelCallback(errorReturn, "silent_token");
                        return;
                    }
                    if (SignInSilentHelper.this.mCachedBundle != null) {
                        cachedIdToken = SignInSilentHelper.this.mCachedBundle.getString("id_token", "");
                        cachedExpiredTime = SignInSilentHelper.this.mCachedBundle.getLong("id_token_expired_time", 0);
                    }
                    String accessToken = bundle.getString("access_token", "");
                    String refreshToken = bundle.getString("refresh_token", "");
                    Bundle authBundle = new Bundle();
                    authBundle.putString("app_id", SignInSilentHelper.this.mClientId);
                    authBundle.putString("package_name", SignInSilentHelper.this.mPackageName);
                    authBundle.putString("client_id", SignInSilentHelper.this.mClientId);
                    authBundle.putString("access_token", accessToken);
                    authBundle.putString("refresh_token", refreshToken);
                    authBundle.putString("open_id", bundle.getString("open_id", ""));
                    authBundle.putString("union_id", bundle.getString("union_id", ""));
                    authBundle.putString("uid", bundle.getString("uid", ""));
                    authBundle.putString("expires_in", bundle.getString("expire_in", ""));
                    authBundle.putString("scope", SignInSilentHelper.this.mScopes);
                    authBundle.putString("code", bundle.getString("code", ""));
                    // Falls back to the cached id token only when the key is absent; an empty
                    // value from the server is kept as it is.
                    String idToken = bundle.getString("id_token", cachedIdToken);
                    authBundle.putString("id_token", idToken);
                    if (!TextUtils.isEmpty(SignInSilentHelper.this.mExtMobileId)) {
                        authBundle.putString("extMobileId", SignInSilentHelper.this.mExtMobileId);
                    }
                    if (!TextUtils.isEmpty(SignInSilentHelper.this.mIsPermissionGranted)) {
                        authBundle.putString("isPermissionGranted", SignInSilentHelper.this.mIsPermissionGranted);
                    }
                    // An unchanged id token keeps the cached expiry; a new one is stored without
                    // an expiry here.
                    if (TextUtils.equals(idToken, cachedIdToken)) {
                        LogX.i(SignInSilentHelper.TAG, "same idtoken ,user default time " + cachedExpiredTime, true);
                        authBundle.putLong("id_token_expired_time", cachedExpiredTime);
                    }
                    // Uses the id_token from the server's response, not the cached fallback.
                    HnIDMemCache.getInstance(SignInSilentHelper.this.mContext).updateUserInfoByIdToken(bundle.getString("id_token"));
                    // Both tokens are required to go on; the auth bundle is kept for updateAT and
                    // handlerSuccessResult before getUserInfo runs.
                    if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken)) {
                        SignInSilentHelper.this.mAuthInfoBundle = authBundle;
                        HiAnalyticsUtil.getInstance().report(907114406, 0, "get silent auth token from remote success;" + SignInReported.parseAuthBundle(authBundle), "ClientId:" + SignInSilentHelper.this.mClientId + ", PackageName:" + SignInSilentHelper.this.mPackageName, SignInSilentHelper.this.mTransID, SignInSilentHelper.this.mApiName);
                        SignInSilentHelper.this.getUserInfo();
                    } else if (!SignInSilentHelper.this.mFlag) {
                        LogX.i(SignInSilentHelper.TAG, "accessToken or refreshToken isEmpty mFlag false", true);
                    } else {
                        ErrorReturn noTokenError = new ErrorReturn(2507, "OAuth server does not return AT", "", "");
                        SignInSilentHelper.this.usrCanncelCallback(noTokenError, "silent_token");
                    }
                }
            });
            return;
        }
    }

    /**
     * Either waits on a direct user-info request, whose handler calls updateAT when it finishes or
     * reports its error with request getUserInfo, or stores the tokens at once and then starts a
     * silent sync. The sync date is saved as soon as the direct request is issued.
     */
    public void getUserInfo() {
        boolean needRequestUserInfo = needRequestUserInfo();
        LogX.i(TAG, "getUserInfo(), needRequestUserInfo= " + needRequestUserInfo, true);
        if (needRequestUserInfo) {
            String userIdByAccount = this.mHnAccount.getUserIdByAccount();
            GetUserInfoRequestHandler getUserInfoRequestHandler = new GetUserInfoRequestHandler();
            CallCoreAPI.getUserInfoReq(this.mContext, userIdByAccount, String.valueOf(1111001000), getUserInfoRequestHandler, false);
            SyscUserInfoPreferences.getInstance(this.mContext).saveSyscUserInfoDate();
            return;
        }
        LogX.i(TAG, "do not need to wait for getUserInfo result, updateAT directly", true);
        updateAT();
        isSilentGetUserInfo();
    }

    /**
     * Rereads the account from HnIDMemCache; signIn reports onSilentAccountRemoved when this
     * leaves it null.
     */
    public void refreshHnAccount() {
        this.mHnAccount = HnIDMemCache.getInstance(this.mContext).getHnAccount();
    }

    public void setExtMobileId(String extMobileId) {
        this.mExtMobileId = extMobileId;
    }

    public void setIsPermissionGranted(String isPermissionGranted) {
        this.mIsPermissionGranted = isPermissionGranted;
    }

    public void setSignInParams(String signInParams) {
        this.signInParams = signInParams;
    }

    public void setmIsFromGetToken(boolean isFromGetToken) {
        this.mIsFromGetToken = isFromGetToken;
    }

    /**
     * initData and the volley instance must be ready before sendSilentRequest, which starts the
     * timer and the request.
     */
    public void signIn() {
        if (this.mHnAccount == null) {
            this.mSignInSilentCallback.onSilentAccountRemoved();
            return;
        }
        initData();
        this.mHnIDVolley = HnIDVolley.get();
        sendSilentRequest();
    }

    /**
     * Independent of signIn: asks the server to check the account's service token and site, tags
     * the request with a scene message and the package triple, and queues it on RequestAgent with
     * TgcRequestCallback for the result. Requires a non-null mHnAccount.
     */
    public void stauth() {
        LogX.i(TAG, "start stauth", true);
        ServiceTokenAuthRequest serviceTokenAuthRequest = new ServiceTokenAuthRequest(this.mContext, null, this.mHnAccount.getTokenOrST(), this.mHnAccount.getSiteIdByAccount(), null);
        StringBuilder sb = new StringBuilder();
        sb.append("Silent SignIn called stauth.ClientId: ");
        sb.append(this.mClientId);
        sb.append(" , PackageName: ");
        sb.append(this.mPackageName);
        serviceTokenAuthRequest.setReqSceneMsg(sb.toString());
        serviceTokenAuthRequest.setPackageName(this.mContext.getPackageName() + "," + this.mPackageName + "," + this.mClientId);
        RequestAgent instance = RequestAgent.get(this.mContext);
        RequestTask.Builder builder = new RequestTask.Builder(this.mContext, serviceTokenAuthRequest, new TgcRequestCallback(this.mContext));
        instance.addTask(builder.build());
    }

    /**
     * Stores mAuthInfoBundle through ATTokenDS. With mFlag set, the save result goes on to
     * handleAfterUpdate and so to the caller; with it cleared after a late response, the save
     * happens with no callback.
     */
    public void updateAT() {
        LogX.i(TAG, "updateAT = updateAuthorizationInfo", true);
        if (this.mFlag) {
            ATTokenDS.updateAuthorizationInfo(this.mAuthInfoBundle, new ICallback() {
                public void onCallback(Bundle bundle) {
                    SignInSilentHelper.this.handleAfterUpdate(bundle);
                }
            });
            return;
        }
        LogX.i(TAG, "just update", true);
        ATTokenDS.updateAuthorizationInfo(this.mAuthInfoBundle, null);
    }

    /**
     * Receives the outcome of the direct user-info request sent in getUserInfo.
     */
    public class GetUserInfoRequestHandler implements CloudRequestHandler {
        public GetUserInfoRequestHandler() {
        }

        /**
         * A null status passes a null ErrorReturn, which dealCommonError turns into 2509.
         */
        public void onError(ErrorStatus errorStatus) {
            ErrorReturn errorReturn;
            LogX.i(SignInSilentHelper.TAG, "GetUserInfo==onError", true);
            if (errorStatus != null) {
                errorReturn = new ErrorReturn(errorStatus.getErrorCode(), "getUserInfo failed", "", "");
            } else {
                errorReturn = null;
            }
            SignInSilentHelper.this.usrCanncelCallback(errorReturn, "getUserInfo");
        }

        /**
         * Tokens are stored only once the user info has arrived; the bundle content itself is not
         * used.
         */
        public void onFinish(Bundle bundle) {
            SignInSilentHelper.this.updateAT();
        }
    }

    public interface SigninSilentFlag {
        public static final int AUTH_CODE = 1;
        public static final int AUTH_TOKEN = 0;
        public static final int AUTH_TOKEN_CODE = 2;
    }

    public class TgcRequestCallback extends RequestCallback {
        public TgcRequestCallback(Context context) {
            super(context);
        }

        /**
         * A null bundle leads to no callback. Unless the request succeeded and its error is one of
         * the two listed codes, the result is reported as onSilentCheckSTSucc. For those codes
         * bindDeviceFlag, defaulting to 2, decides: 0, 1 or 70002076 ask for a password check, and
         * any other value removes the account and then reports onSilentAccountRemoved.
         */
        public void onFail(Bundle bundle) {
            if (bundle != null) {
                boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
                ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
                if (!isRequestSuccess || errorStatus == null || (70002015 != errorStatus.getErrorCode() && 70002016 != errorStatus.getErrorCode())) {
                    LogX.i(SignInSilentHelper.TAG, "do not need to getUserInfo and updateAT on get tgc failed", true);
                    SignInSilentHelper.this.mSignInSilentCallback.onSilentCheckSTSucc();
                    return;
                }
                int bindFlag = bundle.getInt("bindDeviceFlag", 2);
                LogX.i(SignInSilentHelper.TAG, "onFail bindFlag = " + bindFlag, true);
                if (bindFlag == 1 || bindFlag == 0) {
                    SignInSilentHelper.this.mSignInSilentCallback.onSilentCheckPwdIntent();
                } else if (bindFlag == 70002076) {
                    SignInSilentHelper.this.mSignInSilentCallback.onSilentCheckPwdIntent();
                } else {
                    HnIDAccountRemoveCallback removeCallback = new HnIDAccountRemoveCallback(this.mContext, false, false) {
                        public void afterRemoved() {
                            SignInSilentHelper.this.mSignInSilentCallback.onSilentAccountRemoved();
                        }
                    };
                    // Removes the account held since construction or the last refreshHnAccount.
                    HnAccountManagerBuilder.getInstance(this.mContext).removeAccount(this.mContext, SignInSilentHelper.this.mHnAccount.getAccountName(), null, removeCallback);
                }
            }
        }

        /**
         * A successful check is reported the same way as a failure that needs no further action.
         */
        public void onSuccess(Bundle bundle) {
            SignInSilentHelper.this.mSignInSilentCallback.onSilentCheckSTSucc();
        }
    }
}
