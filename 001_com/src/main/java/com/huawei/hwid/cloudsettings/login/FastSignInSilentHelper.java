/*
 * Silently requests an OAuth access token for a client app using the cached signed-in account,
 * then hands the result to an IHwIDCallback and stores it. The constructor keeps the caller's
 * parameters and reads the account from the memory cache. signIn copies the device id, device
 * type, site id and a per-package service token from that account. getSilentAuthToken then checks
 * the local token and the network before posting a GwSilentTokenHttpRequest through HwIDVolley. On
 * success the response is merged into an exportable account bundle, reported, delivered with code
 * -1 and saved by updateAT; the error paths end in usrCanncelCallback.
 */
package com.huawei.hwid.cloudsettings.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.cloudservice.IHwIDCallback;
import com.huawei.hms.hwid.api.impl.ATTokenDS;
import com.huawei.hms.hwid.api.impl.HwIDHMSUtils;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.context.HwIDApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.model.http.opengw.HwIDVolley;
import com.huawei.hwid.common.model.http.opengw.request.GwSilentTokenHttpRequest;
import com.huawei.hwid.common.network.ErrorReturn;
import com.huawei.hwid.common.network.HttpCallback;
import com.huawei.hwid.common.util.AccountTools;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.encrypt.UPUtils;

import java.util.ArrayList;
import java.util.Set;

/**
 * State is held per instance in mutable fields: each signIn call overwrites mCallBack and the
 * device data, and each successful response overwrites mAuthInfoBundle.
 */
public class FastSignInSilentHelper {
    private static final String DEFAULT_GRANT_TYPE = "service_token";
    private static final String TAG = "FastSignInSilentHelper";

    private IHwIDCallback mCallBack;

    private String mClientId;

    private Context mContext;

    /**
     * Earlier auth result from the caller, possibly null; only its id_token and
     * id_token_expired_time are read, to keep the old expiry when the id token does not change.
     */
    private Bundle mCachedBundle;

    /**
     * This and the other empty-string defaults below stay empty until initData fills them from the
     * account.
     */
    private String mDeviceId = "";

    private String mDeviceType = "";

    private HwAccount mHwAccount;

    private HwIDVolley mHwIDVolley;

    private String mPackageName;

    private String mScopes;

    private String mServiceToken;

    private String mSiteId = "";

    private String mTransID = "";

    private String mApiName = "";

    private int mSdkVersion;

    /**
     * Set only by a successful response, just before updateAT reads it; it stays null otherwise.
     */
    private Bundle mAuthInfoBundle = null;

    /**
     * When true, addOpenIdScope makes sure openid is among the scopes sent in the request.
     */
    private boolean mNeedAddOpenIdScope;

    public FastSignInSilentHelper(Context context, String clientId, String packageName, String scopes, String transID,
        String apiName, int sdkVersion, Bundle bundle, boolean needAddOpenIdScope) {
        this.mContext = context;
        this.mClientId = clientId;
        this.mPackageName = packageName;
        this.mScopes = scopes;
        this.mTransID = transID;
        this.mApiName = apiName;
        this.mSdkVersion = sdkVersion;
        this.mCachedBundle = bundle;
        this.mNeedAddOpenIdScope = needAddOpenIdScope;
        // The account is read once here; call refreshHwAccount again if the cached account may
        // have changed before signIn.
        refreshHwAccount();
    }

    /**
     * Replaces the account snapshot from the in-memory cache; a null result makes later signIn
     * calls return without any callback.
     */
    public void refreshHwAccount() {
        this.mHwAccount = HwIDMemCache.getInstance(this.mContext).getHwAccount();
    }

    public void signIn(IHwIDCallback callBack) {
        // With no cached account the call returns silently: the callback is not stored and never
        // invoked.
        if (this.mHwAccount == null) {
            return;
        }
        this.mCallBack = callBack;
        // initData must run before the request is built, because it fills the device and token
        // fields that the request reads.
        initData();
        this.mHwIDVolley = HwIDVolley.get();
        getSilentAuthToken();
    }

    private void initData() {
        this.mDeviceId = this.mHwAccount.getDeviceIdByAccount();
        this.mDeviceType = this.mHwAccount.getDeviceType();
        this.mSiteId = String.valueOf(this.mHwAccount.getSiteIdByAccount());
        // The service token is derived from the account's token or ST together with this caller's
        // package name.
        this.mServiceToken = UPUtils.getCloudServiceToken(this.mHwAccount.getTokenOrST(), this.mPackageName);
    }

    /**
     * Expects signIn to have run first, since mHwIDVolley and the device fields are only set
     * there.
     */
    public void getSilentAuthToken() {
        LogX.i(TAG, "getSilentAuthToken", true);
        // An invalid local token clears all stored authorization and returns without calling
        // mCallBack.
        if (!AccountTools.isTokenValidLocal(ApplicationContext.getInstance().getContext())) {
            LogX.i(TAG, "Service Token Invalid", true);
            HwIDApplicationContext.clearAuthorizationInfo(this.mContext);
        } else if (BaseUtil.networkIsAvaiable(ApplicationContext.getInstance().getContext())) {
            // The grant type is passed as the literal service_token, and the scopes get openid
            // added when requested. The last argument packs the host package, the caller package
            // and the client id into one string.
            this.mHwIDVolley.doTask(new GwSilentTokenHttpRequest(this.mClientId, "service_token", this.mServiceToken,
                addOpenIdScope(this.mScopes), this.mDeviceType, this.mPackageName, this.mSiteId, this.mDeviceId,
                this.mSdkVersion, BaseUtil.getRealVersionName(this.mContext, this.mPackageName),
                getPackageName(this.mPackageName, this.mClientId)), new HttpCallback() {
                public void onSuccess(Bundle retBundle) {
                    LogX.i(FastSignInSilentHelper.TAG, "getSilentAuthToken response onSuccess", true);
                    // A null response body is reported the same way as a missing token, with 2507.
                    if (retBundle == null) {
                        FastSignInSilentHelper.this.usrCanncelCallback(
                            new ErrorReturn(2507, "OAuth server does not return AT", "", ""));
                        return;
                    }
                    // Fallbacks when no cached bundle was given: an empty id token and an expiry
                    // of 0.
                    String idTokenCache = "";
                    long idTokenExpiredTime = 0;
                    if (FastSignInSilentHelper.this.mCachedBundle != null) {
                        idTokenCache = FastSignInSilentHelper.this.mCachedBundle.getString("id_token", "");
                        idTokenExpiredTime = FastSignInSilentHelper.this.mCachedBundle.getLong("id_token_expired_time", 0);
                    }
                    String accessToken = retBundle.getString("access_token", "");
                    String refreshToken = retBundle.getString("refresh_token", "");
                    // The base bundle is the first system account's exportable data, or an empty
                    // bundle when there is none; the token fields are laid over it.
                    HwAccount account = FastSignInSilentHelper.this.getHwAccount(FastSignInSilentHelper.this.mPackageName);
                    Bundle bundle = account != null ? account.getBundleFromAccountCanExport() : new Bundle();
                    bundle.putString("app_id", FastSignInSilentHelper.this.mClientId);
                    bundle.putString("package_name", FastSignInSilentHelper.this.mPackageName);
                    bundle.putString("client_id", FastSignInSilentHelper.this.mClientId);
                    bundle.putString("access_token", accessToken);
                    bundle.putString("refresh_token", refreshToken);
                    bundle.putString("open_id", retBundle.getString("open_id", ""));
                    bundle.putString("union_id", retBundle.getString("union_id", ""));
                    bundle.putString("uid", retBundle.getString("uid", ""));
                    // The response key is expire_in, while the output key is expires_in.
                    bundle.putString("expires_in", retBundle.getString("expire_in", ""));
                    // The scope reported is the original mScopes, without any openid added for the
                    // request.
                    bundle.putString("scope", FastSignInSilentHelper.this.mScopes);
                    bundle.putString("code", retBundle.getString("code", ""));
                    // With no id_token in the response the cached one is reused, so the equality
                    // test below holds and the cached expiry is kept. Example: cached id token X
                    // with expiry 5000 and none in the response gives id_token X and
                    // id_token_expired_time 5000.
                    String idToken = retBundle.getString("id_token", idTokenCache);
                    bundle.putString("id_token", idToken);
                    if (TextUtils.equals(idToken, idTokenCache)) {
                        LogX.i(FastSignInSilentHelper.TAG, "same idtoken ,user default time " + idTokenExpiredTime, true);
                        bundle.putLong("id_token_expired_time", idTokenExpiredTime);
                    }
                    // Reads the raw response id_token, which is null when absent, rather than the
                    // cached fallback.
                    HwIDMemCache.getInstance(FastSignInSilentHelper.this.mContext).updateUserInfoByIdToken(retBundle.getString("id_token"));
                    // Returns with an error callback and no stored token, although the user info
                    // above was already updated.
                    if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(refreshToken)) {
                        LogX.e(FastSignInSilentHelper.TAG, "none accessToken and none refreshToken", true);
                        FastSignInSilentHelper.this.usrCanncelCallback(
                            new ErrorReturn(2507, "OAuth server does not return AT", "", ""));
                        return;
                    }
                    // The event carries only key names and string lengths from parseAuthBundle,
                    // not the token values.
                    HiAnalyticsUtil.getInstance().report(907114406,
                            0,
                            "get silent auth token from remote success;"+ SignInReported.parseAuthBundle(bundle),
                            "ClientId:" + FastSignInSilentHelper.this.mClientId + ", PackageName:" + FastSignInSilentHelper.this.mPackageName,
                            FastSignInSilentHelper.this.mTransID, FastSignInSilentHelper.this.mApiName);
                    // Saved before the callback so that updateAT below stores the same bundle.
                    FastSignInSilentHelper.this.mAuthInfoBundle = bundle;
                    if (FastSignInSilentHelper.this.mCallBack != null) {
                        try {
                            LogX.e(FastSignInSilentHelper.TAG, "loginResult retBundle:" + SignInReported.parseAuthBundle(bundle) + " mTransID:" + FastSignInSilentHelper.this.mTransID, true);
                            // -1 tells the caller the request succeeded; the error paths pass the
                            // server or local error code instead.
                            FastSignInSilentHelper.this.mCallBack.loginResult(-1, bundle);
                        } catch (RemoteException ex) {
                            LogX.e(FastSignInSilentHelper.TAG, "callback RemoteException mTransID:" + FastSignInSilentHelper.this.mTransID, true);
                        }
                    }
                    // Storage still runs if the callback threw RemoteException, or if no callback
                    // was set.
                    FastSignInSilentHelper.this.updateAT();
                }

                public void onFailure(ErrorReturn errorReturn) {
                    LogX.i(FastSignInSilentHelper.TAG, "getSilentAuthToken response onFailure", true);
                    FastSignInSilentHelper.this.usrCanncelCallback(errorReturn);
                }

                // Network errors are passed on through usrCanncelCallback.
                public void onNetworError(ErrorReturn errorReturn) {
                    LogX.i(FastSignInSilentHelper.TAG, "getSilentAuthToken response onNetworError", true);
                    FastSignInSilentHelper.this.usrCanncelCallback(errorReturn);
                }
            });
        } else {
            LogX.i(TAG, "network is unavailable", true);
            // usrCanncelCallback passes this error to mCallBack.
            usrCanncelCallback(new ErrorReturn(2502, "network is unavailable", "network is unavailable", ""));
        }
    }

    /**
     * Example: host package a, caller package b and client id 1 give "a,b,1".
     */
    private String getPackageName(String pkg, String oauthClient) {
        return this.mContext.getPackageName() + "," + pkg + "," + oauthClient;
    }

    /**
     * Stores mAuthInfoBundle through ATTokenDS; with no prior successful response it passes null.
     */
    public void updateAT() {
        LogX.i(TAG, "updateAT = updateAuthorizationInfo", true);
        ATTokenDS.updateAuthorizationInfo(this.mAuthInfoBundle, null);
    }

    /**
     * Only 1301 deletes this client's authorization, and only 1202 clears all of it. Every non-null
     * error is passed to mCallBack; null is only logged.
     */
    private void usrCanncelCallback(ErrorReturn errorReturn) {
        LogX.i(TAG, "usrCanncelCallback", true);
        if (errorReturn != null) {
            int err = errorReturn.getErrorCode();
            LogX.i(TAG, "errorCode: " + err, true);
            if (1301 == err) {
                deleteAuthInfoInScope();
            } else if (1202 == err) {
                HwIDApplicationContext.clearAuthorizationInfo(this.mContext);
            }
            if (this.mCallBack != null) {
                try {
                    // In every error case the callback receives an empty bundle alongside the
                    // error code.
                    this.mCallBack.loginResult(err, new Bundle());
                } catch (RemoteException ex) {
                    LogX.e(TAG, "callback RemoteException mTransID:" + this.mTransID, true);
                }
            }
        }
    }

    private void deleteAuthInfoInScope() {
        LogX.i(TAG, "deleteAuthInfoInScope", true);
        ATTokenDS.deleteAuthorizationInfo(this.mClientId, null);
    }

    /**
     * Splits the scope string into a set, adds openid if it is missing and joins the set back.
     * Going through a Set drops duplicate scopes, and the joined order follows the set's iteration
     * order.
     */
    private String addOpenIdScope(String scopesInput) {
        LogX.i(TAG, "OpenIdScope : " + (this.mNeedAddOpenIdScope ? "true" : "false"), true);
        if (!this.mNeedAddOpenIdScope) {
            return scopesInput;
        }
        Set<String> scopeSet = HwIDHMSUtils.string2Set(scopesInput);
        if (!scopeSet.contains("openid")) {
            scopeSet.add("openid");
        }
        return HwIDHMSUtils.list2String(new ArrayList(scopeSet));
    }

    /**
     * Only the first account of the configured type from AccountManager is used. No accounts, or
     * an empty name, returns null, which the caller replaces with an empty bundle.
     */
    private HwAccount getHwAccount(String caller) {
        Account[] accounts = AccountManager.get(this.mContext).getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        String accountName = "";
        if (accounts != null && accounts.length > 0) {
            accountName = accounts[0].name;
        }
        if (TextUtils.isEmpty(accountName)) {
            return null;
        }
        return HwAccountManagerBuilder.getInstance(this.mContext).getHwAccount(this.mContext, accountName, caller);
    }
}
