/*
 * Gets an access token silently for a calling app by sending the signed-in account's encoded
 * service token and device data to the silent-token endpoint, then reports a numeric result code
 * and bundle to a HyperTerminalCallback. The constructor loads the cached account and the pool
 * executor. start must be called next; it does nothing when no account was found, and otherwise
 * reads device data, encodes the token and runs getSilentAuthToken. That method gates the request
 * on local token validity, network and throttling, and its request callbacks build the result
 * bundle. Every outcome reaches the callback through postResult, which queues delivery on the pool
 * executor.
 */
package com.ixdario.fido.asmapi;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.cloudservice.hnid.api.impl.ATTokenDS;
import com.hihonor.cloudservice.hnid.api.impl.HnIDCloudServiceUtils;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDApplicationContext;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.ErrorBean;
import com.hihonor.hnid.common.model.http.HnIDThrottlingManager;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.opengw.HnIDVolley;
import com.hihonor.hnid.common.model.http.opengw.request.UpSilentTokenHttpRequest;
import com.hihonor.hnid.common.network.ErrorReturn;
import com.hihonor.hnid.common.threadpool.CustomThreadPoolExecutor;
import com.hihonor.hnid.common.threadpool.network.RequestAgentThreadPool;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PhoneUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.Set;

public class FastSignInSilentHelper {
    /**
     * Application context used for account lookups, building the request and the host package name
     * in buildCacheKey.
     */
    public Context context;

    /**
     * Pool that runs every callback delivery; it is set in the constructor so postResult works
     * from the first check onward.
     */
    public CustomThreadPoolExecutor executor;

    public HnIDVolley volleyClient;

    /**
     * Client id of the calling app: sent as the request's app id, written as both app_id and
     * client_id on success, and used for throttling and deleteAuthInfo.
     */
    public String appId;

    public String packageName;

    /**
     * Receiver of results; it stays null until start runs, and while it is null sendLoginResult
     * drops results with a warning.
     */
    public HyperTerminalCallback callback;

    /**
     * Token bundle of the last success, including the real access and refresh tokens;
     * updateAuthInfo persists it. It starts null and is not the constructor's authInfo argument.
     */
    public Bundle authInfo = null;

    /**
     * Holds the constructor's authInfo argument, which may be null; onSuccess reads its id_token
     * and id_token_expired_time as the local fallback.
     */
    public Bundle cachedTokenBundle;

    /**
     * Signed-in account from the memory cache; when it is null, start returns without requesting
     * or posting anything.
     */
    public HnAccount account;

    /**
     * Requested scope as given; the request sends it through appendOpenIdScope, while the success
     * bundle stores this unmodified value.
     */
    public String scope;

    /**
     * deviceId, deviceType and siteId start empty and are filled from the account by
     * refreshAccountInfo before the request is built.
     */
    public String deviceId = "";

    public String deviceType = "";

    public String siteId = "";

    /**
     * Service token encoded for the caller package by refreshAccountInfo and sent as the request's
     * token.
     */
    public String encryptedToken;

    /**
     * Only the value "openSDK" changes behaviour: the posted success bundle then has its tokens
     * blanked.
     */
    public String callerSource;

    /**
     * transId and reportTag go into the success analytics report; transId also tags the
     * callback-delivery log lines.
     */
    public String transId;

    public String reportTag;

    /**
     * Passed unchanged into the silent-token request.
     */
    public int authFlag;

    /**
     * When true, appendOpenIdScope adds openid to the requested scope.
     */
    public boolean openIdScope;

    public final String loginLevel; // getSilentAuthToken请求的安全级别

    /**
     * constructor funcation.
     *
     * @param context
     *            appContext
     * @param clientId
     *            Application clientId
     * @param packageName
     *            Caller packageName
     * @param scope
     *            HnIDService scope info
     * @param authInfo
     *            current request auth cache info
     * @param callerSource
     *            callerSource
     * @param transId
     *            Transaction IId
     * @param reporttag
     *            reporttag
     * @param loginLevel
     *            login Level
     * @param openIdScope
     *            Set to true to openIdScope
     */
    public FastSignInSilentHelper(Context context, String clientId, String packageName,
                                  String scope, String callerSource, String transId, String reporttag,
                                  int authFlag, String loginLevel, Bundle authInfo, boolean openIdScope) {
        this.context = context;
        this.appId = clientId;
        this.packageName = packageName;
        this.scope = scope;
        this.callerSource = callerSource;
        this.transId = transId;
        this.reportTag = reporttag;
        this.authFlag = authFlag;
        // The authInfo argument goes to cachedTokenBundle, not to the authInfo field, which stays
        // null until a successful response.
        this.cachedTokenBundle = authInfo;
        this.openIdScope = openIdScope;
        this.loginLevel = loginLevel;
        // The account is read once here and start does not reload it, so a later change in the
        // cache is not seen by this instance.
        this.loadAccount();
        this.executor = RequestAgentThreadPool.getInstance();
    }

    /**
     * DID+ST获取AT.
     *
     * @param callback
     *            callback callback
     */
    public void start(HyperTerminalCallback callback) {
        // Without a cached account nothing is requested and no result is posted for this call.
        if (account == null) {
            return;
        }

        // The callback is stored before any step that can post a result; refreshAccountInfo relies
        // on the non-null account checked above.
        this.callback = callback;
        this.refreshAccountInfo();
        this.volleyClient = HnIDVolley.get();
        getSilentAuthToken();
    }

    /**
     * 获取Token
     */
    public void getSilentAuthToken() {
        LogX.i("FastSignInSilentHelper", "getSilentAuthToken", true);

        // local service token is Invalid
        if (!AccountTools
                .isTokenValidLocal(ApplicationContext.getInstance().getContext())) {
            LogX.i("FastSignInSilentHelper", "Service Token Invalid", true);
            HnIDApplicationContext.clearAuthorizationInfo(context);
            this.postResult(2, new Bundle());
            return;
        }

        // network is unavailable
        if (!BaseUtil.networkIsAvaiable(ApplicationContext.getInstance().getContext())) {
            LogX.i("FastSignInSilentHelper", "network is unavailable", true);
            // Code 2502 matches neither branch of handleLoginError, so this call only logs it.
            ErrorReturn error = new ErrorReturn(2502,
                    "network is unavailable", "network is unavailable", "");
            handleLoginError(error);
            this.postResult(18, new Bundle());
            return;
        }

        // add throttling for requesting oauth server api
        if (HnIDThrottlingManager.getInstance().needThrottled(appId, packageName,
                "/oauth2/v3/silent_token")) {
            LogX.i("FastSignInSilentHelper", "current app need to be throttled!", true);

            // Code 1202 makes handleLoginError clear the stored authorization info before the
            // throttled result is posted.
            ErrorReturn error = new ErrorReturn(1202, "login faild",
                    "login fail", "https://");
            handleLoginError(error);

            Bundle errorBundle = new Bundle();
            errorBundle.putString("errMsg", "Throttling causes the access server return error");
            this.postResult(16, errorBundle);
            return;
        }

        // netWork is fine, must sent request
        RequestTask task = new RequestTask.Builder(
                context,
                new UpSilentTokenHttpRequest(context, appId, "service_token",
                        encryptedToken, appendOpenIdScope(scope), deviceType,
                        packageName, siteId, deviceId, authFlag,
                        BaseUtil.getRealVersionName(context, packageName),
                        buildCacheKey(packageName, appId), loginLevel),
                new RequestCallback(context) {
                    @Override
                    public void onFail(Bundle value) {
                        LogX.e("FastSignInSilentHelper", "getSilentAuthToken fail", true);
                        // Every failure clears stored authorization info through the 1202 branch
                        // of handleLoginError, whatever code the server returned.
                        ErrorReturn error = new ErrorReturn(
                                1202, "login faild", "login fail",
                                "https://");
                        FastSignInSilentHelper.this.handleLoginError(error);
                        Parcelable errorBean = value.getParcelable("errorBean");
                        // Defaults used when the failure carries no ErrorBean: errCode 16 and a
                        // fixed message.
                        Bundle bundle = new Bundle();
                        bundle.putInt("errCode", 16);
                        bundle.putString("errMsg", "login faild");
                        if (errorBean instanceof ErrorBean) {
                            ErrorBean errorBean_d = (ErrorBean) errorBean;
                            int errorCode = errorBean_d.getErrorCode();

                            // Server code 4098 is reported as 18 with an empty bundle, the same
                            // code as the no-network case.
                            if (4098 == errorCode) {
                                FastSignInSilentHelper.this.postResult(
                                        18, new Bundle());
                                return;
                            }

                            if (1202 == errorCode) {
                                // Code 1202 also records token status "1" through AccountTools
                                // before the code is copied into the bundle.
                                AccountTools.saveTokenStatus(mContext, "1");
                            }

                            bundle.putInt("errCode", errorBean_d.getErrorCode());
                            bundle.putString("errMsg", errorBean_d.getErrorDes());

                            // 429 access oauth server error caused by throttling
                            if (429 == errorCode) {
                                // errCode is removed so the caller sees only the throttling
                                // message; for example, server code 429 yields result 16 whose
                                // bundle holds just errMsg.
                                bundle.remove("errCode");
                                bundle.putString("errMsg",
                                        "Throttling causes the access server return error");
                            }
                        }
                        FastSignInSilentHelper.this.postResult(16, bundle);
                    }

                    @Override
                    public void onSuccess(Bundle message) {
                        LogX.i("FastSignInSilentHelper", "getSilentAuthToken response onSuccess",
                                true);

                        // check auth result
                        if (message == null) {
                            // Code 2507 matches no handleLoginError branch, so nothing is cleared;
                            // the caller gets 16 with errCode 56.
                            ErrorReturn error = new ErrorReturn(2507,
                                    "OAuth server does not return AT", "", "");
                            FastSignInSilentHelper.this.handleLoginError(error);
                            Bundle errorbundle = new Bundle();
                            errorbundle.putInt("errCode", 56);
                            errorbundle.putString("errMsg",
                                    "getSilentAuthToken onSuccess bundle is null");
                            FastSignInSilentHelper.this.postResult(16,
                                    errorbundle);
                            return;
                        }

                        // check 1301 with authorizeurl
                        String errorCode = message.getString("error");
                        String authorizeUrl = message.getString("authorize_url");
                        // A 1301 error together with a non-empty authorize_url posts 15 with a
                        // null bundle; 1301 without a URL falls through to normal token handling.
                        if (!TextUtils.isEmpty(errorCode)
                                && 1301 == (Integer
                                .parseInt(errorCode)) && !TextUtils.isEmpty(authorizeUrl)) {
                            FastSignInSilentHelper.this.postResult(15, null);
                            return;
                        }

                        // local idtoken
                        String idtoken = "";
                        // The local id token and its expiry come from the constructor's bundle and
                        // default to "" and 0 when that bundle is null or lacks them.
                        long localIdtokenExpireTime = 0;
                        if (cachedTokenBundle != null) {
                            idtoken = cachedTokenBundle.getString("id_token", "");// 本地IDToken
                            localIdtokenExpireTime = cachedTokenBundle.getLong("id_token_expired_time", 0);// 本地IDToken超时时间
                        }

                        String accessToken = message.getString("access_token", "");
                        String refreshToken = message.getString("refresh_token", "");
                        String sl = message.getString("security_level",
                                "1");// 账号安全等级

                        // The caller package is used as the token type for the lookup; the
                        // account's exportable bundle is the base the response fields are layered
                        // onto, or an empty bundle when no account is found.
                        HnAccount currentAccount = FastSignInSilentHelper.this
                                .findHnAccount(packageName);
                        Bundle authInfo;
                        if (currentAccount != null) {
                            authInfo = currentAccount.getBundleFromAccountCanExport();
                        } else {
                            authInfo = new Bundle();
                        }

                        LogX.i("FastSignInSilentHelper", "getSilentAuthToken -- AccountManager "
                                + "currentDeviceId = "
                                + Proguard.getProguard(authInfo.getString("deviceId")), true);

                        authInfo.putString("app_id", appId);
                        authInfo.putString("package_name",
                                packageName);
                        authInfo.putString("client_id", appId);

                        authInfo.putString("access_token", accessToken);
                        authInfo.putString("refresh_token", refreshToken);
                        authInfo.putString("open_id", message.getString("open_id", ""));
                        authInfo.putString("union_id", message.getString("union_id", ""));
                        authInfo.putString("uid", message.getString("uid", ""));
                        // The response key is expire_in, while the bundle key is expires_in.
                        authInfo.putString("expires_in", message.getString("expire_in", ""));
                        authInfo.putString("scope", scope);
                        authInfo.putString("code", message.getString("code", ""));
                        // When the response has no id_token the local one is reused; for example,
                        // local "x" and no server value gives "x", which equals idtoken, so the
                        // local expiry time is kept.
                        String idTokenCloud = message.getString("id_token", idtoken);
                        authInfo.putString("id_token", idTokenCloud);
                        authInfo.putString("sL", sl);
                        authInfo.putBoolean("isRealName",
                                HnIDMemCache.getInstance(mContext).getIsRealName());
                        // 如果云侧传回来的IDToken与本地一致，则使用本地IDToken过期时间颁发时间
                        if (TextUtils.equals(idTokenCloud, idtoken)) {
                            LogX.i("FastSignInSilentHelper",
                                    "same idtoken ,user default time " + localIdtokenExpireTime,
                                    true);
                            authInfo.putLong("id_token_expired_time", localIdtokenExpireTime);
                        }
                        // Passed the raw server id_token, which can be null, not the fallback
                        // value.
                        HnIDMemCache.getInstance(mContext).updateUserInfoByIdToken(
                                message.getString("id_token"));

                        // success with accessToken and refreshToken
                        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken)) {
                            HiAnalyticsUtil.getInstance().report(907114406,
                                    0,
                                    "get silent auth token from remote success;"
                                            + BundleFormatter.toDebugString(authInfo),
                                    "loginLevel:" + loginLevel
                                            + ", oaid:" + OaIdStateUtil.getOaId(mContext)
                                            + ", buildTime:" + Build.TIME + ", memSize:"
                                            + PhoneUtil.getPhoneMemorySize(mContext) + "GB"
                                            + ", ClientId:" + appId
                                            + ", PackageName:"
                                            + packageName,
                                    transId,
                                    reportTag);
                            // The field keeps the real tokens, so updateAuthInfo stores them even
                            // when the caller's copy is blanked.
                            FastSignInSilentHelper.this.authInfo = authInfo;
                            if ("openSDK".equals(callerSource)) {
                                // Only the copy is blanked, so the openSDK caller receives the
                                // other fields but no tokens while the field above stays intact.
                                authInfo = new Bundle(authInfo);
                                authInfo.putString("access_token", "");
                                authInfo.putString("refresh_token", "");
                            }
                            // postResult only queues delivery, so the callback may run before or
                            // after updateAuthInfo persists the bundle.
                            FastSignInSilentHelper.this.postResult(-1, authInfo);
                            FastSignInSilentHelper.this.updateAuthInfo();
                            return;
                        } else {
                            LogX.e("FastSignInSilentHelper", "none accessToken and none refreshToken",
                                    true);
                            Bundle errorbundle = new Bundle();
                            errorbundle.putString("errMsg",
                                    "none accessToken and none refreshToken");
                            FastSignInSilentHelper.this.postResult(16, errorbundle);
                            return;
                        }
                    }
                }).build();
        RequestAgent.get(context).addTask(task);
    }

    /**
     * Returns the scope unchanged when openIdScope is false; otherwise it converts the scope to a
     * set with the service utils, adds openid if absent and joins it back, so duplicate entries
     * collapse and the order follows that set rather than the input.
     */
    public final String appendOpenIdScope(String orginScope) {
        LogX.i("FastSignInSilentHelper",
                "OpenIdScope : " + (openIdScope ? "true" : "false"), true);
        if (openIdScope) {
            Set<String> orginalScopeSet = HnIDCloudServiceUtils.string2Set(orginScope);
            if (!orginalScopeSet.contains("openid")) {
                orginalScopeSet.add("openid");
            }

            ArrayList<String> mScopeArray = new ArrayList<String>(orginalScopeSet);
            return HnIDCloudServiceUtils.list2String(mScopeArray);
        }
        return orginScope;
    }

    /**
     * Runs on the executor thread; when the callback is missing or throws RemoteException, the
     * result is dropped and only a log line with transId remains.
     */
    private void sendLoginResult(int resultcode, Bundle authInfo) {
        try {
            if (callback == null) {
                LogX.w("FastSignInSilentHelper", "callback is null mTransID: " + transId, true);
                return;
            }
            callback.loginResult(resultcode, authInfo);
        } catch (RemoteException e) {
            LogX.e("FastSignInSilentHelper", "callback RemoteException mTransID: " + transId, true);
        }
    }

    /**
     * 获取登陆的账号.
     */
    public void loadAccount() {
        // Takes whatever account the memory cache holds; null here is what makes start return
        // early.
        account = HnIDMemCache.getInstance(context).getHnAccount();
    }

    public void updateAuthInfo() {
        LogX.i("FastSignInSilentHelper", "updateAT = updateAuthorizationInfo", true);
        // Persists the authInfo field, which is set only on a successful response just before this
        // call.
        ATTokenDS.updateAuthorizationInfo(authInfo, null);
    }

    public final void deleteAuthInfo() {
        LogX.i("FastSignInSilentHelper", "deleteAuthInfoInScope", true);
        // Removes stored authorization for appId; it is reached only from handleLoginError on code
        // 1301.
        ATTokenDS.deleteAuthorizationInfo(appId, null);
    }

    public final HnAccount findHnAccount(String callerClientId) {
        // Only the first account of the configured type is used. The argument serves as both the
        // lookup key and the token type, and null is returned when there is no account, its name
        // is empty or the lookup finds nothing.
        Account[] accounts = AccountManager.get(context).getAccountsByType(
                HnAccountConstants.HONOR_ACCOUNT_TYPE);

        String honorId = "";
        if (accounts != null && accounts.length > 0) {
            honorId = accounts[0].name;
        }
        if (!TextUtils.isEmpty(honorId)) {
            HnAccount account = HnAccountManagerBuilder.getInstance(context).getHnAccount(context,
                    honorId, callerClientId);// callerClientId是token_type

            if (account != null) {
                account.setTokenType(callerClientId);
                return account;
            }
        }
        return null;
    }

    public final String buildCacheKey(String packageName, String appId) {
        // Joins the host package, caller package and client id with commas; for example, host
        // "a.host", caller "b.app" and id "42" give "a.host,b.app,42".
        return context.getPackageName() + "," + packageName + "," + appId;
    }

    public final void handleLoginError(ErrorReturn error) {
        LogX.i("FastSignInSilentHelper", "usrCanncelCallback", true);
        // A null error is ignored; 1301 deletes this app's authorization, 1202 calls
        // clearAuthorizationInfo, and any other code is only logged.
        if (error != null) {
            int code = error.getErrorCode();

            LogX.i("FastSignInSilentHelper", "errorCode: " + code, true);
            if (1301 == code) {
                deleteAuthInfo();
            } else if (1202 == code) {
                HnIDApplicationContext.clearAuthorizationInfo(context);
            }
        }
    }

    public final void refreshAccountInfo() {
        // Requires a non-null account, which start checks first; the site id is turned into a
        // string, and the service token is encoded against the caller package before the request
        // uses it.
        deviceId = account.getDeviceIdByAccount();
        deviceType = account.getDeviceType();
        siteId = String.valueOf((account.getSiteIdByAccount()));

        encryptedToken = ServiceTokenEncoder.encode(account.getTokenOrST(), packageName);
    }

    public final void postResult(int resultCode, Bundle bundle) {
        // Queues delivery on the pool executor instead of calling back inline; the bundle may be
        // null, as in the 1301 authorize-URL case.
        executor.submit(() -> {
            sendLoginResult(resultCode, bundle);
        });
    }
}
