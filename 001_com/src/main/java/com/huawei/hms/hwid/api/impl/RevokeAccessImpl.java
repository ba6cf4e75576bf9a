/*
 * Revokes an app's authorization on the account server and reports the outcome back through an
 * AIDL response, either as a plain response object or as JSON. A token is taken first from the
 * caller, either passed in directly or parsed from sign-in parameters. Failing that, the token
 * saved for the app id is used, and if none is saved or it has expired, a silent sign-in fetches a
 * fresh one, whose callback feeds the single-argument revoke. A successful server revoke is
 * followed by deleting the locally saved authorization info before success is reported. Every path
 * is meant to end in one of the returnResult overloads, which send the result code to the caller.
 */
package com.huawei.hms.hwid.api.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.app.CoreApplication;
import com.huawei.hms.bridge.ResponseEntity;
import com.huawei.hms.bridge.StatusInfo;
import com.huawei.hms.core.common.message.AIDLResponse;
import com.huawei.hms.support.api.clients.Status;
import com.huawei.hms.support.api.entity.hwid.RevokeAccessResp;
import com.huawei.hms.support.api.entity.hwid.SignInReq;
import com.huawei.hms.support.api.entity.hwid.auth.IHuaweiIdSignInRequestEntity;
import com.huawei.hms.support.api.hwid.RevokeAccessResult;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.model.http.opengw.GwRequestUtils;
import com.huawei.hwid.common.model.http.opengw.HwIDVolley;
import com.huawei.hwid.common.model.http.opengw.request.GwRevokeHttpRequest;
import com.huawei.hwid.common.network.ErrorReturn;
import com.huawei.hwid.common.network.HttpCallback;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HwIDJsonUtils;
import com.huawei.hwid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one revoke request: build it with one of the three constructors, then call
 * revokeAccess once, since its fields carry request state across asynchronous callbacks.
 */
public class RevokeAccessImpl {

    private static final String TAG = "RevokeAccessImpl";

    /**
     * Receives the final result, through call when mIsFromJson is false and through callJson when
     * it is true.
     */
    private AIDLResponse mResponse;

    private String mAppId;

    private String mAppPackageName;

    /**
     * This list is changed in place by isTransformGameScope, so a later silent sign-in sees the
     * transformed scopes.
     */
    private List<String> mSignInScopes;

    /**
     * After rebuildPermissionInfo this always holds the access-token permission, so a silent
     * sign-in asks for an access token.
     */
    private List<String> mPermissionInfos;

    private int mSdkVersion;

    /**
     * Kept in a field so onSilentSTInvalid can call stauth on the same helper that started the
     * sign-in.
     */
    private SignInSilentHelper mSignInSilentHelper;

    /**
     * Assigned only in revokeAccess, so both doRevoke overloads depend on revokeAccess having run
     * first.
     */
    private HwIDVolley mHwIDVolley;

    private Context mContext;

    /**
     * Non-empty means the caller supplied the token, which skips the saved-token lookup and makes
     * a rejected token end in 2008 instead of a retry.
     */
    private String mPickerAccessToken;

    private String mSignInParams;

    /**
     * Chooses the reply format in returnResult(int, String).
     */
    private boolean mIsFromJson;

    /**
     * Handles each outcome of the silent sign-in started by tryGetAccessToken; only a successful
     * token leads on to a revoke, and the other outcomes report a result code.
     */
    private ISignInSilentCallback mSignInSilentCallback = new ISignInSilentCallback() {
        @Override
        public void onSilentDataSucc(Bundle data) {
            if (data != null) {
                LogX.i(TAG, "ISignInSilentCallback, onSilentDataSucc", true);
                // The key is read with an empty default, so a missing token gives "" and no revoke
                // request is sent.
                String atStr = data.getString("ACCESSTOKEN", "");
                if (!TextUtils.isEmpty(atStr)) {
                    doRevoke(atStr);
                }
            }
        }

        @Override
        public void onSilentServerFail(Bundle errBundle, int isDenied) {
            if (errBundle != null) {
                LogX.i(TAG, "ISignInSilentCallback, onSilentServerFail", true);
                returnResult(errBundle);
            }
        }

        @Override
        public void onSilentSTInvalid(int errcode) {
            LogX.i(TAG, "onSilentSTInvalid", true);
            if (mSignInSilentHelper != null) {
                mSignInSilentHelper.stauth();
            }
        }

        @Override
        public void onSilentShowWebView() {
            LogX.i(TAG, "onSilentShowWebView", true);
            // Reports 0 with a null message, the same code used for a successful revoke.
            returnResult(0, null);
        }

        @Override
        public void onSilentCheckPwdIntent() {
            LogX.i(TAG, "onSilentCheckPwdIntent", true);
            returnResult(2002, "has not auth");
        }

        @Override
        public void onSilentAccountRemoved() {
            LogX.i(TAG, "onSilentAccountRemoved", true);
            returnResult(2002, "has not auth");
        }

        @Override
        public void onSilentCheckSTSucc() {
            LogX.i(TAG, "onSilentCheckSTSucc", true);
            returnResult(2002, "has not auth");
        }

        @Override
        public void onSilentAuthSerFailed(Bundle errBundle) {
            LogX.i(TAG, "onSilentAuthSerFailed", true);
            if (errBundle != null) {
                returnResult(errBundle);
            }
        }

        @Override
        public void onSilentNetControled(Bundle retBundle) {
            LogX.i(TAG, "onSilentNetControled", true);
            // The bundle from the helper is not used; a fixed code and message are sent instead.
            returnResult(2007, "sign in network under controlled");
        }
    };

    /**
     * Json Data
     *
     * @param appId appId
     * @param packageName packageName
     * @param sdkVersion sdkVersion
     * @param signInParams signInParams
     * @param response response
     * @param isFromJson from json
     */
    public RevokeAccessImpl(String appId, String packageName, int sdkVersion,
        IHuaweiIdSignInRequestEntity signInParams, AIDLResponse response, boolean isFromJson) {
        // Builds the request from a request entity; a null entity gives empty scope and permission
        // lists and empty sign-in parameters.
        mAppId = appId;
        mAppPackageName = packageName;
        mSdkVersion = sdkVersion;
        mResponse = response;
        mSignInScopes = signInParams != null ? signInParams.getScopes() : new ArrayList<String>(0);
        mPermissionInfos =
            signInParams != null ? signInParams.getPermissionInfos() : new ArrayList<String>(0);
        // mSignInParams must be set before getAccessTokenFromParams runs, because that method
        // reads it to find a token supplied by the caller.
        mSignInParams = signInParams != null ? signInParams.getSignInParams() : "";
        getAccessTokenFromParams();
        mIsFromJson = isFromJson;
        rebuildPermissionInfo();
        mContext = CoreApplication.getCoreBaseContext();
    }

    /**
     * single
     *
     * @param appId appId
     * @param packageName packageName
     * @param sdkVersion sdkVersion
     * @param signInParams signInParams
     * @param response response
     * @param isFromJson from json
     */
    public RevokeAccessImpl(String appId, String packageName, int sdkVersion,
        SignInReq signInParams, AIDLResponse response, boolean isFromJson) {
        mAppId = appId;
        mAppPackageName = packageName;
        mSdkVersion = sdkVersion;
        // This constructor never sets mPickerAccessToken, so it stays null and TextUtils.isEmpty
        // treats it as absent in revokeAccess.
        LogX.i(TAG, "sdkVersion:" + mSdkVersion, true);
        mResponse = response;
        mSignInScopes = signInParams != null ? signInParams.getScopes() : new ArrayList<String>(0);
        mPermissionInfos =
            signInParams != null ? signInParams.getPermissionInfos() : new ArrayList<String>(0);

        mIsFromJson = isFromJson;
        rebuildPermissionInfo();
        mContext = CoreApplication.getCoreBaseContext();
    }

    /**
     * picker
     *
     * @param appId appId
     * @param packageName packageName
     * @param sdkVersion sdkVersion
     * @param accessToken accessToken
     * @param response response
     * @param isFromJson from json
     */
    public RevokeAccessImpl(String appId, String packageName, int sdkVersion, String accessToken,
        AIDLResponse response, boolean isFromJson) {
        mAppId = appId;
        mAppPackageName = packageName;
        mSdkVersion = sdkVersion;
        LogX.i(TAG, "sdkVersion:" + mSdkVersion, true);
        // The picker constructor leaves the scope and permission lists null, so this token is
        // expected to drive the revoke.
        mPickerAccessToken = accessToken;
        mResponse = response;
        mIsFromJson = isFromJson;
        mContext = CoreApplication.getCoreBaseContext();
    }

    /**
     * Adds the access-token permission only when it is missing, so repeated calls never duplicate
     * it; the list handed in by the request is changed directly.
     */
    private void rebuildPermissionInfo() {
        if (!mPermissionInfos.contains("https://www.huawei.com/auth/account/base.profile/accesstoken")) {
            mPermissionInfos.add("https://www.huawei.com/auth/account/base.profile/accesstoken");
        }
    }

    /**
     * revokeAccess
     */
    public void revokeAccess() {
        LogX.i(TAG, "revokeAccess", true);
        // Taken before any branch because both doRevoke overloads send their request through this
        // instance.
        mHwIDVolley = HwIDVolley.get();
        // A token from the caller is revoked at once, without checking whether an account is
        // signed in.
        if (!TextUtils.isEmpty(mPickerAccessToken)) {
            doRevoke(mPickerAccessToken, mAppId, mAppPackageName);
            return;
        }
        // Both the cached account and an account on the device are required; if either is missing,
        // 2002 is returned before any token lookup.
        if (HwIDMemCache.getInstance(mContext).getHwAccount() == null
            || !BaseUtil.checkHasAccount(mContext)) {
            returnResult(2002, "has not auth");
        } else {
            checkAccessToken();
        }
    }

    private void getAccessTokenFromParams() {
        // Reset first, so an empty or unparseable parameter string leaves the token empty rather
        // than null.
        mPickerAccessToken = "";
        if (TextUtils.isEmpty(mSignInParams)) {
            return ;
        }
        LogX.i(TAG, "get accessToken from SignInParams.", true);
        try {
            // optString returns "" when the key is absent, which revokeAccess treats the same as
            // no token.
            mPickerAccessToken = new JSONObject(mSignInParams).optString("accessToken");
        } catch (JSONException e) {
            LogX.i(TAG, "get accessToken from SignInParams failed.", true);
        }
    }

    private void checkAccessToken() {
        LogX.i(TAG, "checkAccessToken", true);
        // Looks up the authorization saved for this app id and package name; the lookup answers
        // asynchronously through the callback.
        ATTokenDS.getSavedAuthorizationInfoByAppId(mAppId, mAppPackageName,
            new ICallback() {
                @Override
                public void onCallback(Bundle bundle) {
                    LogX.i(TAG, "checkAccessToken, onCallback", true);
                    // A missing bundle or an empty saved token, like an expired one, falls back to
                    // silent sign-in for a fresh token.
                    if (bundle == null || TextUtils.isEmpty(bundle.getString("access_token"))) {
                        LogX.i(TAG, "AT is null, try get", true);
                        tryGetAccessToken();
                    } else {
                        // judge AT expire time
                        boolean isTokenExpire = ATTokenDS.isTokenExpire(bundle);
                        // Only a saved token that has not expired is sent to the server; this
                        // branch is the one taken when it is still valid.
                        if (!isTokenExpire) {
                            LogX.i(TAG, "isTokenExpire", true);
                            doRevoke(bundle.getString("access_token"), mAppId, mAppPackageName);
                        } else {
                            LogX.i(TAG, "AT is expired.", true);
                            tryGetAccessToken();
                        }
                    }
                }
            });

    }

    /**
     * Revokes a token obtained from silent sign-in; the request carries only the token, version
     * and client id, without the composite package string.
     */
    private void doRevoke(String accessToken) {
        LogX.i(TAG, "doRevoke", true);
        // Connectivity is checked before any request is built, so an offline device gets 2005
        // without touching the server.
        if (!BaseUtil.networkIsAvaiable(mContext)) {
            returnResult(2005, "network is unavailable");
            return;
        }

        GwRevokeHttpRequest gwRevokeHttpRequest = new GwRevokeHttpRequest(accessToken, mSdkVersion);
        gwRevokeHttpRequest.setClientId(mAppId);
        mHwIDVolley.doTask(gwRevokeHttpRequest, new HttpCallback() {
            @Override
            public void onSuccess(Bundle retBundle) {
                LogX.i(TAG, "doRevoke, onSuccess", true);
                deleteAuthInfoInScope();
            }

            @Override
            public void onFailure(ErrorReturn error) {
                if (error != null) {
                    LogX.i(TAG, "doRevoke, onFailure, error code:" + error.getErrorCode(), true);

                    // The server description is parsed for a sub-code; if it cannot be parsed, the
                    // outer error code and reason are returned unchanged.
                    Bundle retPair = GwRequestUtils.parseResponse(error.getServerDesc());
                    if (retPair != null) {
                        int subErrorCme = GwRequestUtils.getSubErrorCode(retPair);
                        // These sub-codes are treated as an expired or listed token. This token
                        // already came from silent sign-in, so the failure is reported as 2008.
                        if (subErrorCme == 11205
                                || subErrorCme == 31204) {
                            LogX.i(TAG, "AT is expire or in list, try get", true);
                            returnResult(2008, "AccessToken is expired.");
                            return;
                        }
                    }
                    returnResult(error.getErrorCode(), error.getErrorReason());
                }
            }

            @Override
            public void onNetworError(ErrorReturn error) {
                if (error != null) {
                    LogX.i(TAG, "doRevoke, onNetworError, error code:" + error.getErrorCode(), true);
                    returnResult(error.getErrorCode(), error.getErrorReason());
                }
            }
        });
    }

    /**
     * Revokes a token from the caller or the saved store; unlike the one-argument overload, a
     * rejected token can trigger one silent sign-in retry.
     */
    private void doRevoke(String accessToken, final String appID, final String packageNameC) {
        LogX.i(TAG, "doRevoke", true);
        if (!BaseUtil.networkIsAvaiable(mContext)) {
            returnResult(2005, "network is unavailable");
            return;
        }

        // The package string from getPackageName goes into the request along with the token and
        // SDK version.
        GwRevokeHttpRequest gwRevokeHttpRequest = new GwRevokeHttpRequest(accessToken,
            getPackageName(packageNameC, appID), mSdkVersion);
        gwRevokeHttpRequest.setClientId(appID);
        mHwIDVolley.doTask(gwRevokeHttpRequest, new HttpCallback() {
            @Override
            public void onSuccess(Bundle retBundle) {
                LogX.i(TAG, "doRevoke, onSuccess", true);
                deleteAuthInfoInScope();
            }

            @Override
            public void onFailure(ErrorReturn error) {
                if (error != null) {
                    LogX.i(TAG, "doRevoke, onFailure, error code:" + error.getErrorCode(), true);
                    // An outer error code of 1203 is reported as 2008 at once, before the server
                    // description is parsed.
                    if (1203 == error.getErrorCode()) {
                        returnResult(2008, "AccessToken is expired.");
                        return;
                    }
                    Bundle retPair = GwRequestUtils.parseResponse(error.getServerDesc());
                    if (retPair != null) {
                        int subErrorCme = GwRequestUtils.getSubErrorCode(retPair);
                        if (subErrorCme == 11205
                            || subErrorCme == 31204) {
                            LogX.i(TAG, "AT is expire or in list, try get", true);
                            // picker maybe revoke
                            if (TextUtils.isEmpty(mPickerAccessToken)) {
                                tryGetAccessToken();
                            } else {
                                returnResult(2008, "AccessToken is expired.");
                            }
                            return;
                        }
                    }
                    returnResult(error.getErrorCode(), error.getErrorReason());
                }
            }

            @Override
            public void onNetworError(ErrorReturn error) {
                if (error != null) {
                    LogX.i(TAG, "doRevoke, onNetworError, error code:" + error.getErrorCode(), true);
                    returnResult(error.getErrorCode(), error.getErrorReason());
                }
            }
        });
    }

    private String getPackageName(String packageNameT, String appId) {
        // Joins host package, caller package and app id with commas; for example, host "a", caller
        // "b" and app id "7" give "a,b,7".
        return mContext.getPackageName() + "," + packageNameT + "," + appId;
    }

    private void deleteAuthInfoInScope() {
        // Deletes the saved authorization for this app id after the server has accepted the
        // revoke.
        ATTokenDS.deleteAuthorizationInfo(mAppId,
            new ICallback() {
                @Override
                public void onCallback(Bundle bundle) {
                    LogX.i(TAG, "delete callback:"
                        + bundle.getBoolean("updateResult", true), true);
                    // Success is reported whatever value updateResult holds; that value is only
                    // logged.
                    returnResult(0, null);
                }
            });
    }

    private void tryGetAccessToken() {
        // If the scope transform cannot run because no cached account exists, the request ends
        // with 2002 and no sign-in is attempted.
        if (!isTransformGameScope()) {
            returnResult(2002, "has not auth");
            return;
        }
        // Scopes are joined into one string, and permissions are joined and then split into a set
        // for the helper.
        mSignInSilentHelper = new SignInSilentHelper(mContext, mAppId, mAppPackageName,
            HwIDHMSUtils.list2String(mSignInScopes),
            HwIDHMSUtils.string2Set(HwIDHMSUtils.list2String(mPermissionInfos)), mSignInSilentCallback,
            false, "", "", mSdkVersion, null, true);
        mSignInSilentHelper.signIn();
    }

    private void returnResult(Bundle errBundle) {
        if (errBundle == null) {
            return;
        }
        // Defaults fill in absent keys, so a bundle without err_code reports 0.
        int errCode = errBundle.getInt("err_code", 0);
        String errMsg = errBundle.getString("err_msg", "");
        String serverErrDesc = errBundle.getString("server_err_desc", "");
        String request = errBundle.getString("request", "");
        // Builds the caller-facing message from the code, the message, the request and the server
        // description.
        String errorMessage = HwIDHMSUtils.transferErrMessage(errCode, errMsg, request, serverErrDesc);
        returnResult(errCode, errorMessage);
    }

    private void returnResult(int resultCode, String message) {
        LogX.i(TAG, "returnResult, retCode:" + resultCode, true);
        // The plain response carries only the code; the message is dropped on this path.
        if (!mIsFromJson) {
            RevokeAccessResp response = new RevokeAccessResp();
            response.setRetCode(resultCode);
            mResponse.call(response);
        } else {
            // The Status passed to the result and the status code set below are both 0, so in the
            // JSON reply the outcome is carried only by the error code and message.
            RevokeAccessResult response = new RevokeAccessResult(new Status(0));
            response.setErrorCode(resultCode);
            response.setErrorMsg(message);
            String jsonResult = HwIDJsonUtils.toJson(response);
            StatusInfo statusInfo = new StatusInfo();
            statusInfo.setErrorCode(resultCode);
            statusInfo.setErrorReason(message);
            statusInfo.setStatusCode(0);
            ResponseEntity responseEntity = new ResponseEntity(jsonResult, statusInfo);
            mResponse.callJson(responseEntity);
        }
    }

    private boolean isTransformGameScope() {
        // No scopes to transform
        if (mSignInScopes == null) {
            return true;
        }
        // Transforms only when the games scope is present; other scope lists are left unchanged
        // and the method returns true.
        if (mSignInScopes.contains("https://www.huawei.com/auth/games")) {
            LogX.i(TAG, "transform the gameScope", true);
            HwAccount account = HwIDMemCache.getInstance(mContext).getHwAccount();
            if (account == null) {
                LogX.i(TAG, "hwAccount is null", true);
                return false;
            }
            // The country match ignores case, so "CN" and "cn" both add the age-range scope.
            boolean isChina = "cn".equalsIgnoreCase(account.getServiceCountryCode());
            int index = mSignInScopes.indexOf("https://www.huawei.com/auth/games");
            // Only the first copy of the games scope is removed. For example, [games, email] with
            // a "cn" account becomes [email, base.profile, age.range], and with any other country
            // code becomes [email, base.profile].
            mSignInScopes.remove(index);
            mSignInScopes.add("https://www.huawei.com/auth/account/base.profile");
            if (isChina) {
                mSignInScopes.add("https://www.huawei.com/auth/account/age.range");
            }
        }
        return true;
    }
}
