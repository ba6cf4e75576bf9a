/*
 * Silently obtains an access token for a client app from the signed-in account's service token,
 * then stores the result as that client's authorization info. The constructor snapshots the cached
 * account through refreshHnAccount. signIn needs that account to be non-null; it fills the device,
 * site and encoded service-token fields in initData, sets up the HTTP client and only then calls
 * getSilentAuthToken, which reads those fields to build the gateway request. The response callback
 * merges server fields with the caller's cached id token into a bundle, keeps it in
 * mAuthInfoBundle and persists it through updateAT. Server error 1301 removes this client's
 * authorization, and error 1202 clears all of it.
 */
package com.hihonor.cloudservice.hnid.api.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.cloudservice.hnid.api.utils.SignInReported;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.opengw.HnIDVolley;
import com.hihonor.hnid.common.model.http.opengw.request.GwSilentTokenHttpRequest;
import com.hihonor.hnid.common.network.ErrorReturn;
import com.hihonor.hnid.common.network.HttpCallback;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.Set;

import com.ixdario.fido.asmapi.ServiceTokenEncoder;

public class FastSignInSilentHelper {
    /**
     * Grant type sent with every silent token request built by getSilentAuthToken.
     */
    private static final String DEFAULT_GRANT_TYPE = "service_token";
    private HnAccount mHnAccount;
    private HnIDVolley mHnIDVolley;
    private Context mContext;
    private String mClientId;
    private String mPackageName;
    private String mScopes;
    private int mSdkVersion;
    private String mTransID = "";
    private String mApiName = "";
    /**
     * Optional caller bundle whose id_token and id_token_expired_time are reused when the server
     * returns the same id token or none at all.
     */
    private Bundle mCachedBundle;
    /**
     * Decides whether addOpenIdScope adds openid to the scopes sent in the request.
     */
    private boolean mNeedAddOpenIdScope;

    private Bundle mAuthInfoBundle = null;

    private String mDeviceId = "";
    private String mDeviceType = "";
    private String mSiteId = "";
    /**
     * Stays null until initData runs from signIn.
     */
    private String mServiceToken;

    private static final String TAG = "FastSignInSilentHelper";

    /**
     * 构造参数
     */
    public FastSignInSilentHelper(Context context, String clientId, String packageName, String scopes,
        String transID, String apiName, int sdkVersion, Bundle bundle, boolean needAddOpenIdScope) {
        mContext = context;
        mClientId = clientId;
        mPackageName = packageName;
        mScopes = scopes;
        mTransID = transID;
        mApiName = apiName;
        mSdkVersion = sdkVersion;
        mCachedBundle = bundle;
        mNeedAddOpenIdScope = needAddOpenIdScope;
        // The account is read once here; signIn does nothing if it is still null, so call
        // refreshHnAccount again to pick up a later sign-in.
        refreshHnAccount();
    }

    /**
     * 添加openId的scope
     */
    private String addOpenIdScope(String scopes) {
        LogX.i(TAG, "OpenIdScope : " + (mNeedAddOpenIdScope ? "true" : "false"), true);
        if (mNeedAddOpenIdScope) {
            // Scopes go through a set, so duplicates collapse and the output order follows the
            // set's iteration rather than the input order.
            Set<String> scopeSet = HnIDCloudServiceUtils.string2Set(scopes);
            if (!scopeSet.contains("openid")) {
                scopeSet.add("openid");
            }
            scopes = HnIDCloudServiceUtils.list2String(new ArrayList<>(scopeSet));
        }
        return scopes;
    }

    /**
     * 删除授权信息
     */
    private void deleteAuthInfoInScope() {
        LogX.i(TAG, "deleteAuthInfoInScope", true);
        // Removes stored authorization for this client id only, whereas the 1202 branch clears
        // authorization through the application context.
        ATTokenDS.deleteAuthorizationInfo(mClientId, null);
    }

    /**
     * 生成 packageName
     */
    private String getPackageName(String packageName, String clientId) {
        // Joins the host app package, the calling package and the client id with commas; for
        // example "com.a", "com.b" and "123" give "com.a,com.b,123".
        return mContext.getPackageName() + "," + packageName + "," + clientId;
    }

    private void initData() {
        // Requires a non-null mHnAccount, which signIn checks before calling this.
        mDeviceId = mHnAccount.getDeviceIdByAccount();
        mDeviceType = mHnAccount.getDeviceType();
        mSiteId = String.valueOf(mHnAccount.getSiteIdByAccount());
        // 生成服务令牌
        mServiceToken = ServiceTokenEncoder.encode(mHnAccount.getTokenOrST(), mPackageName);
    }

    private void usrCanncelCallback(ErrorReturn errorReturn) {
        LogX.i(TAG, "usrCanncelCallback", true);
        if (null != errorReturn) {
            int errorCode = errorReturn.getErrorCode();
            LogX.i(TAG, "errorCode: " + errorCode, true);
            // Only 1301 and 1202 change stored data; any other code, including the locally built
            // 2502 and 2507, is only logged.
            if (1301 == errorCode) {
                deleteAuthInfoInScope();
            } else if (1202 == errorCode) {
                //清除授权信息
                HnIDApplicationContext.clearAuthorizationInfo(mContext);
            }
        }
    }

    /**
     * 静默获取授权token
     */
    public void getSilentAuthToken() {
        LogX.i(TAG, "getSilentAuthToken", true);
        // A locally invalid service token clears all authorization and returns before any network
        // request.
        if (!AccountTools.isTokenValidLocal(ApplicationContext.getInstance().getContext())) {
            LogX.i(TAG, "Service Token Invalid", true);
            HnIDApplicationContext.clearAuthorizationInfo(mContext);
            return;
        }

        // 网络连接不可用
        boolean isNetAvailable = BaseUtil.networkIsAvaiable(ApplicationContext.getInstance().getContext());
        if (!isNetAvailable) {
            LogX.i(TAG, "network is unavailable", true);
            ErrorReturn er = new ErrorReturn(2502, "network is unavailable", "network is unavailable", "");
            usrCanncelCallback(er);
            return;
        }
        // The request scope may include an added openid, while the stored "scope" entry below
        // keeps the original mScopes.
        GwSilentTokenHttpRequest request = new GwSilentTokenHttpRequest(mClientId, DEFAULT_GRANT_TYPE, mServiceToken,
            addOpenIdScope(mScopes), mDeviceType, mPackageName, mSiteId, mDeviceId, mSdkVersion,
            BaseUtil.getRealVersionName(mContext, mPackageName), getPackageName(mPackageName, mClientId), "", "");
        // mHnIDVolley is assigned in signIn, so this method relies on signIn having run first.
        mHnIDVolley.doTask(request, new HttpCallback() {
            // 网络请求错误
            @Override
            public void onNetworError(ErrorReturn errorReturn) {
                // Network errors are only logged and leave stored authorization untouched.
                LogX.i(TAG, "getSilentAuthToken response onNetworError", true);
            }

            // 请求错误
            @Override
            public void onFailure(ErrorReturn errorReturn) {
                LogX.i(TAG, "getSilentAuthToken response onFailure", true);
                usrCanncelCallback(errorReturn);
            }

            // 请求成功
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "getSilentAuthToken response onSuccess", true);
                //无应用授权信息
                if (bundle == null) {
                    ErrorReturn er = new ErrorReturn(2507, "OAuth server does not return AT", "",
                        "");
                    usrCanncelCallback(er);
                    return;
                }
                // Without a cached bundle, the fallback id token is "" and the fallback expiry is
                // 0.
                String cachedIdToken = "";
                long cachedTokenExpiredTime = 0;
                if (mCachedBundle != null) {
                    cachedIdToken = mCachedBundle.getString("id_token", "");
                    cachedTokenExpiredTime = mCachedBundle.getLong("id_token_expired_time", 0);
                }

                String accessToken = bundle.getString("access_token", "");
                String refreshToken = bundle.getString("refresh_token", "");
                Bundle authInfoBundle = new Bundle();
                authInfoBundle.putString("app_id", mClientId);
                authInfoBundle.putString("package_name", mPackageName);
                authInfoBundle.putString("client_id", mClientId);
                authInfoBundle.putString("access_token", accessToken);
                authInfoBundle.putString("refresh_token", refreshToken);
                authInfoBundle.putString("open_id", bundle.getString("open_id", ""));
                authInfoBundle.putString("union_id", bundle.getString("union_id", ""));
                authInfoBundle.putString("uid", bundle.getString("uid", ""));
                // The value is read from the response key "expire_in" and stored under
                // "expires_in".
                authInfoBundle.putString("expires_in", bundle.getString("expire_in", ""));
                authInfoBundle.putString("scope", mScopes);
                authInfoBundle.putString("code", bundle.getString("code", ""));
                // Falls back to the cached id token when the response has none.
                String idToken = bundle.getString("id_token", cachedIdToken);
                authInfoBundle.putString("id_token", idToken);
                authInfoBundle.putBoolean("isRealName",
                    HnIDMemCache.getInstance(mContext).getIsRealName());
                // The cached expiry carries over only when the id token is unchanged; for example,
                // cached "x" with response "x" or no response token keeps the cached time, while a
                // new token gets no expiry entry.
                if (TextUtils.equals(idToken, cachedIdToken)) {
                    LogX.i(TAG, "same idtoken ,user default time " + cachedTokenExpiredTime, true);
                    authInfoBundle.putLong("id_token_expired_time", cachedTokenExpiredTime);
                }
                // Passes the response's own id_token, not the cached fallback chosen above.
                HnIDMemCache.getInstance(mContext).updateUserInfoByIdToken(bundle.getString("id_token"));

                //返回值中无AT或RT，不存储
                if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(refreshToken)) {
                    LogX.e(TAG, "none accessToken and none refreshToken", true);
                    return;
                }

                // The success event is reported only once both tokens are present.
                HiAnalyticsUtil.getInstance()
                    .report(907114406,
                        0,
                        "get silent auth token from remote success" + ";" + SignInReported.parseAuthBundle(authInfoBundle),
                        "ClientId:" + mClientId + ", PackageName:" + mPackageName, mTransID, mApiName);
                // Kept in a field so that updateAT can persist it.
                mAuthInfoBundle = authInfoBundle;
                updateAT();
            }
        });
    }

    /**
     * 刷新帐号信息
     */
    public void refreshHnAccount() {
        // Replaces the account with the memory-cache value, which can be null.
        mHnAccount = HnIDMemCache.getInstance(mContext).getHnAccount();
    }

    /**
     * 静默登录
     */
    public void signIn() {
        // With no account, the silent sign-in ends without a request or callback.
        if (mHnAccount == null) {
            return;
        }
        initData();
        mHnIDVolley = HnIDVolley.get();
        getSilentAuthToken();
    }

    /**
     * 更新授权信息
     */
    public void updateAT() {
        LogX.i(TAG, "updateAT = updateAuthorizationInfo", true);
        ATTokenDS.updateAuthorizationInfo(mAuthInfoBundle, null);
    }
}
