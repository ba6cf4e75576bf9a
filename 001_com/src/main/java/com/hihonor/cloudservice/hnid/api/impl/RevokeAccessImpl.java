/*
 * Revokes an app's access token with the account gateway and reports a numeric result code to the
 * caller through an AIDLResponse. revokeAccess picks the token. A token passed in directly, or
 * read from the sign-in params JSON, is revoked at once. Otherwise the saved authorization for the
 * app id is read, and a missing or expired token starts a silent sign-in whose token is then
 * revoked. A successful revoke deletes the stored authorization for the app id before reporting 0,
 * and results go out through returnResult in one of two forms chosen at construction.
 */
package com.hihonor.cloudservice.hnid.api.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.cloudservice.hnid.api.impl.ISignInSilentCallback;
import com.ixdario.fido.asmapi.SignInSilentHelper;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.bridge.ResponseEntity;
import com.hihonor.cloudservice.bridge.StatusInfo;
import com.hihonor.cloudservice.core.common.message.AIDLResponse;
import com.hihonor.cloudservice.support.api.clients.Status;
import com.hihonor.cloudservice.support.api.entity.hnid.IHnIDRespEntity;
import com.hihonor.cloudservice.support.api.entity.hnid.RevokeAccessResp;
import com.hihonor.cloudservice.support.api.entity.hnid.SignInReq;
import com.hihonor.cloudservice.support.api.entity.hnid.auth.IHonorIdSignInRequestEntity;
import com.hihonor.cloudservice.support.api.hnid.RevokeAccessResult;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.opengw.GwRequestUtils;
import com.hihonor.hnid.common.model.http.opengw.HnIDVolley;
import com.hihonor.hnid.common.model.http.opengw.request.GwRevokeHttpRequest;
import com.hihonor.hnid.common.network.ErrorReturn;
import com.hihonor.hnid.common.network.HttpCallback;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HnIDJsonUtils;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HnId撤销实现类
 *
 */
public class RevokeAccessImpl {
    private static final String TAG = "RevokeAccessImpl";

    private String mAppId;

    private String mAppPackageName;

    private Context mContext;

    /**
     * Scopes handed to the silent sign-in helper; isTransformGameScope edits this list in place
     * before it is joined into the helper's arguments.
     */
    private List<String> mSignInScopes;

    /**
     * Permissions for the silent sign-in; rebuildPermissionInfo appends the base-profile
     * access-token permission to this list in place.
     */
    private List<String> mPermissionInfos;

    /**
     * Assigned only in revokeAccess, and both doRevoke overloads use it, so revokeAccess must run
     * before any revoke, including those started from the silent sign-in callback.
     */
    private HnIDVolley mHnIDVolley;

    private AIDLResponse mResponse;

    /**
     * Stays 0 when no account is cached at construction; sent with every revoke request.
     */
    private int mSiteId;

    /**
     * Chooses the reply form in returnResult: false sends a converted response entity, true sends
     * a JSON ResponseEntity.
     */
    private boolean mIsFromJson;

    private HnAccount mHnAccount;

    private int mSdkVersion;

    private String mSignInParams;

    /**
     * When non-empty, revokeAccess skips the saved-token lookup, and an expired-token reply ends
     * in 2008 instead of a silent sign-in. The first constructor sets it from the params ("" if
     * absent), the third from its argument, and the second leaves it null, which TextUtils.isEmpty
     * treats as empty.
     */
    private String mPickerAccessToken;

    /**
     * Kept so onSilentSTInvalid can restart service-token auth on the same helper that reported
     * the failure.
     */
    private SignInSilentHelper mSignInSilentHelper;

    /**
     * 构造函数
     *
     * @param appId HnId客户端申请的AppId
     * @param appPackageName App包名
     * @param sdkVersion SDK版本号
     * @param request 撤销access信息输入类
     * @param callback 异步接口消息传递类
     * @param isSignInParamsJson 是否以JSON形式返回结果
     */
    public RevokeAccessImpl(String appId, String appPackageName, int sdkVersion, IHonorIdSignInRequestEntity request,
                            AIDLResponse callback, boolean isSignInParamsJson) {
        mAppId = appId;
        mAppPackageName = appPackageName;
        mSdkVersion = sdkVersion;
        mResponse = callback;
        // With a null request, scopes and permissions start as empty mutable lists and the params
        // as "", so rebuildPermissionInfo and getAccessTokenFromParams get non-null input.
        mSignInScopes = request != null ? request.getScopes() : new ArrayList<>(0);
        mPermissionInfos = request != null ? request.getPermissionInfos() : new ArrayList<>(0);
        mSignInParams = request != null ? request.getSignInParams() : "";
        // Must follow the assignment of mSignInParams above, since it parses that string into
        // mPickerAccessToken.
        getAccessTokenFromParams();
        mIsFromJson = isSignInParamsJson;
        rebuildPermissionInfo();
        mContext = CoreApplication.getCoreBaseContext();
        // The site id is taken from the account cached at construction time; revokeAccess re-reads
        // the cache for its own login check.
        mHnAccount = HnIDMemCache.getInstance(mContext).getHnAccount();
        if (mHnAccount != null) {
            mSiteId = mHnAccount.getSiteIdByAccount();
        }
    }

    /**
     * 构造函数
     *
     * @param appId HnId客户端申请的AppId
     * @param appPackageName App包名
     * @param sdkVersion SDK版本号
     * @param request 撤销access信息输入类
     * @param callback 异步接口消息传递类
     * @param isSignInParamsJson 是否以JSON形式返回结果
     */
    public RevokeAccessImpl(String appId, String appPackageName, int sdkVersion, SignInReq request,
                            AIDLResponse callback, boolean isSignInParamsJson) {
        mAppId = appId;
        mAppPackageName = appPackageName;
        mSdkVersion = sdkVersion;
        LogX.i(TAG, "sdkVersion:" + mSdkVersion, true);
        mResponse = callback;
        // Unlike the first constructor, no sign-in params are read here, so mPickerAccessToken
        // stays null and revokeAccess always goes through the saved-token lookup.
        mSignInScopes = request != null ? request.getScopes() : new ArrayList<>(0);
        mPermissionInfos = request != null ? request.getPermissionInfos() : new ArrayList<>(0);
        mIsFromJson = isSignInParamsJson;
        rebuildPermissionInfo();
        mContext = CoreApplication.getCoreBaseContext();
        mHnAccount = HnIDMemCache.getInstance(mContext).getHnAccount();
        if (mHnAccount != null) {
            mSiteId = mHnAccount.getSiteIdByAccount();
        }
    }

    /**
     * 构造函数
     *
     * @param appId HnId客户端申请的AppId
     * @param appPackageName App包名
     * @param sdkVersion SDK版本号
     * @param accessToken accessToken
     * @param callback 异步接口消息传递类
     * @param isSignInParamsJson 是否以JSON形式返回结果
     */
    public RevokeAccessImpl(String appId, String appPackageName, int sdkVersion, String accessToken,
                            AIDLResponse callback, boolean isSignInParamsJson) {
        mAppId = appId;
        mAppPackageName = appPackageName;
        mSdkVersion = sdkVersion;
        LogX.i(TAG, "sdkVersion:" + mSdkVersion, true);
        // Scopes and permissions are not set by this constructor, so they stay null and
        // rebuildPermissionInfo is not called; a non-empty token makes revokeAccess revoke it with
        // no lookup or login check.
        mPickerAccessToken = accessToken;
        mResponse = callback;
        mIsFromJson = isSignInParamsJson;
        mContext = CoreApplication.getCoreBaseContext();
        mHnAccount = HnIDMemCache.getInstance(mContext).getHnAccount();
        if (mHnAccount != null) {
            mSiteId = mHnAccount.getSiteIdByAccount();
        }
    }

    /**
     * 预处理，校验用户是否已登录，并且AT是否过期
     */
    public void revokeAccess() {
        LogX.i(TAG, "revokeAccess", true);
        mHnIDVolley = HnIDVolley.get();
        // A directly supplied token bypasses the login check and the saved-token lookup entirely.
        if (!TextUtils.isEmpty(mPickerAccessToken)) {
            doRevoke(mPickerAccessToken, mAppId, mAppPackageName);
            return;
        }
        // Both a cached account and the account check must pass; if either fails, the caller gets
        // 2002 without any network call.
        if (HnIDMemCache.getInstance(mContext).getHnAccount() != null && BaseUtil.checkHasAccount(mContext)) {
            checkAccessToken();
        } else {
            // 未登录，返回2002
            returnResult(2002, "has not auth");
        }
    }

    private void checkAccessToken() {
        LogX.i(TAG, "checkAccessToken", true);
        // The lookup is asynchronous and its result arrives in onCallback. No bundle or an empty
        // token, and an expired token, both lead to a silent sign-in; a valid token is revoked
        // with the three-argument overload, so an expired reply there can still trigger one silent
        // sign-in.
        ATTokenDS.getSavedAuthorizationInfoByAppId(mAppId, mAppPackageName, new ICallback() {
            @Override
            public void onCallback(Bundle bundle) {
                LogX.i(TAG, "checkAccessToken, onCallback", true);
                if (bundle == null || TextUtils.isEmpty(bundle.getString("access_token"))) {
                    // AT为空，尝试静默获取AT
                    LogX.i(TAG, "AT is null, try get", true);
                    tryGetAccessToken();
                } else {
                    if (ATTokenDS.isTokenExpire(bundle)) {
                        // AT已过期， 则尝试静默获取AT
                        LogX.i(TAG, "AT is expired.", true);
                        tryGetAccessToken();
                    } else {
                        // AT已有、未过期，直接发起撤销流程
                        LogX.i(TAG, "isTokenExpire", true);
                        doRevoke(bundle.getString("access_token"), mAppId, mAppPackageName);
                    }
                }
            }
        });
    }

    /**
     * 服务发起的解绑流程
     *
     * @param accessToken 用于撤销的AT
     */
    private void doRevoke(String accessToken) {
        // Called only from onSilentDataSucc with a freshly obtained token, so it never starts
        // another silent sign-in.
        LogX.i(TAG, "doRevoke", true);
        if (!BaseUtil.networkIsAvaiable(mContext)) {
            // 2005表示网络异常
            returnResult(2005, "network is unavailable");
            return;
        }
        // Unlike the three-argument overload, this request is built without the combined package
        // string from getPackageName.
        GwRevokeHttpRequest gwUserLoginHttpRequest = new GwRevokeHttpRequest(accessToken, mSdkVersion, mSiteId);
        gwUserLoginHttpRequest.setClientId(mAppId);
        gwUserLoginHttpRequest.setCallingClientId(mAppId);
        gwUserLoginHttpRequest.setCallingPackageName(mAppPackageName);
        mHnIDVolley.doTask(gwUserLoginHttpRequest, new HttpCallback() {
            @Override
            public void onFailure(ErrorReturn errData) {
                if (errData != null) {
                    LogX.i(TAG, "doRevoke, onFailure, error code:" + errData.getErrorCode(), true);
                    Bundle bundle = GwRequestUtils.parseResponse(errData.getServerDesc());
                    if (bundle != null) {
                        int errCode = GwRequestUtils.getSubErrorCode(bundle);
                        // Sub-codes 11205 and 31204 mean the token is expired or listed. This
                        // overload is reached only after a silent sign-in, and here those
                        // sub-codes return 2008 rather than starting another silent sign-in.
                        if (errCode == 11205 || errCode == 31204) {
                            // 表示AT已经过期了
                            LogX.i(TAG, "AT is expire or in list, try get", true);
                            returnResult(2008, "AccessToken is expired.");
                            return;
                        }
                    }
                    returnResult(errData.getErrorCode(), errData.getErrorReason());
                }
            }

            @Override
            public void onNetworError(ErrorReturn errData) {
                if (errData != null) {
                    LogX.i(TAG, "doRevoke, onNetworError, error code:" + errData.getErrorCode(), true);
                    returnResult(errData.getErrorCode(), errData.getErrorReason());
                }
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "doRevoke, onSuccess", true);
                // The stored authorization is deleted before anything is reported, so the success
                // result (0) is sent from the delete callback.
                deleteAuthInfoInScope();
            }
        });
    }

    /**
     * 服务发起的解绑流程
     *
     * @param accessToken 用于撤销的AT
     * @param appId 应用的AppId
     * @param appPackageName 应用包名
     */
    private void doRevoke(String accessToken, String appId, String appPackageName) {
        LogX.i(TAG, "doRevoke", true);
        if (!BaseUtil.networkIsAvaiable(mContext)) {
            returnResult(2005, "network is unavailable");
            return;
        }
        // getPackageName joins the service's own package, the caller's package and the app id; for
        // example "a.b", "c.d" and "123" give "a.b,c.d,123".
        GwRevokeHttpRequest gwUserLoginHttpRequest = new GwRevokeHttpRequest(accessToken,
            getPackageName(appPackageName, appId), mSdkVersion, mSiteId);
        gwUserLoginHttpRequest.setClientId(appId);
        gwUserLoginHttpRequest.setCallingClientId(appId);
        gwUserLoginHttpRequest.setCallingPackageName(appPackageName);
        mHnIDVolley.doTask(gwUserLoginHttpRequest, new HttpCallback() {
            @Override
            public void onFailure(ErrorReturn errData) {
                if (errData != null) {
                    LogX.i(TAG, "doRevoke, onFailure, error code:" + errData.getErrorCode(), true);
                    // A top-level error code of 1203 maps straight to 2008 before the server
                    // description is parsed for a sub-code.
                    if (1203 == errData.getErrorCode()) {
                        returnResult(2008, "AccessToken is expired.");
                        return;
                    }
                    Bundle bundle = GwRequestUtils.parseResponse(errData.getServerDesc());
                    if (bundle != null) {
                        int errCode = GwRequestUtils.getSubErrorCode(bundle);
                        if (errCode == 11205 || errCode == 31204) {
                            // 表示AT已经过期了,走静默逻辑
                            LogX.i(TAG, "AT is expire or in list, try get", true);
                            // With no caller-supplied token, a silent sign-in fetches a new token
                            // and revokes it through the one-argument overload, which answers the
                            // same sub-codes with 2008, so there is at most one retry; a
                            // caller-supplied token cannot be refreshed here.
                            if (TextUtils.isEmpty(mPickerAccessToken)) {
                                tryGetAccessToken();
                            } else {
                                returnResult(2008, "AccessToken is expired.");
                            }
                            return;
                        }
                    }
                    returnResult(errData.getErrorCode(), errData.getErrorReason());
                }
            }

            @Override
            public void onNetworError(ErrorReturn errData) {
                if (errData != null) {
                    LogX.i(TAG, "doRevoke, onNetworError, error code:" + errData.getErrorCode(), true);
                    returnResult(errData.getErrorCode(), errData.getErrorReason());
                }
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "doRevoke, onSuccess", true);
                deleteAuthInfoInScope();
            }
        });
    }

    private void tryGetAccessToken() {
        // isTransformGameScope returns false only when the games scope is present and no account
        // is cached; it must run before the scopes are joined below because it rewrites them.
        if (isTransformGameScope()) {
            mSignInSilentHelper =
                new SignInSilentHelper(mContext, mAppId, mAppPackageName, HnIDCloudServiceUtils
                    .list2String(mSignInScopes), HnIDCloudServiceUtils.string2Set(
                    HnIDCloudServiceUtils.list2String(mPermissionInfos)), mSignInSilentCallback, false, "", "",
                    mSdkVersion, null, true, "");
            // The outcome arrives asynchronously through mSignInSilentCallback, which either
            // revokes the new token or reports a result code.
            mSignInSilentHelper.startSilentSignIn();
        } else {
            returnResult(2002, "has not auth");
        }
    }

    private void returnResult(int errorCode, String errMsg) {
        LogX.i(TAG, "returnResult, retCode:" + errorCode, true);
        // In the non-JSON form only the code travels back; errMsg is dropped.
        if (!mIsFromJson) {
            IHnIDRespEntity hnIDRespEntity = new RevokeAccessResp();
            hnIDRespEntity.setRetCode(errorCode);
            mResponse.call(HonorIdSignInResultUtil.convertHnIDRespEntity(hnIDRespEntity));
        } else {
            // The status code is 0 in both Status and StatusInfo; the real outcome is carried in
            // errorCode, and errMsg is null for success.
            RevokeAccessResult revokeAccessResult = new RevokeAccessResult(new Status(0));
            revokeAccessResult.setErrorCode(errorCode);
            revokeAccessResult.setErrorMsg(errMsg);
            String resultJson = HnIDJsonUtils.toJson(revokeAccessResult);
            StatusInfo statusInfo = new StatusInfo();
            statusInfo.setErrorCode(errorCode);
            statusInfo.setErrorReason(errMsg);
            statusInfo.setStatusCode(0);
            ResponseEntity responseEntity = new ResponseEntity(resultJson, statusInfo);
            mResponse.callJson(responseEntity);
        }
    }

    private void deleteAuthInfoInScope() {
        // Deletes by app id only. The result is reported as 0 whatever updateResult says; that
        // flag is only logged, defaulting to true when absent.
        ATTokenDS.deleteAuthorizationInfo(mAppId, new ICallback() {
            @Override
            public void onCallback(Bundle bundle) {
                LogX.i(TAG, "delete callback:" + bundle.getBoolean("updateResult", true), true);
                returnResult(0, null);
            }
        });
    }

    /**
     * Turns each silent sign-in outcome into either a revoke of the new token or a result code for
     * the caller.
     */
    private ISignInSilentCallback mSignInSilentCallback = new ISignInSilentCallback() {
        @Override
        public void onSilentDataSucc(Bundle bundle) {
            if (bundle != null) {
                LogX.i(TAG, "ISignInSilentCallback, onSilentDataSucc", true);
                String accessToken = bundle.getString("ACCESSTOKEN", "");
                if (!TextUtils.isEmpty(accessToken)) {
                    // Uses the one-argument overload so that an expired-token reply ends in 2008
                    // rather than another silent sign-in.
                    doRevoke(accessToken);
                }
            }
        }

        @Override
        public void onSilentServerFail(Bundle bundle, int errCode) {
            if (bundle != null) {
                LogX.i(TAG, "ISignInSilentCallback, onSilentServerFail", true);
                // The code and message come from the bundle via returnResult(Bundle).
                returnResult(bundle);
            }
        }

        @Override
        public void onSilentAuthSerFailed(Bundle bundle) {
            LogX.i(TAG, "onSilentAuthSerFailed", true);
            if (bundle != null) {
                returnResult(bundle);
            }
        }

        @Override
        public void onSilentAccountRemoved() {
            LogX.i(TAG, "onSilentAccountRemoved", true);
            // Account removal, the service-token check and the password check all report 2002, the
            // same code as when no account is logged in.
            returnResult(2002, "has not auth");
        }

        @Override
        public void onSilentCheckSTSucc() {
            LogX.i(TAG, "onSilentCheckSTSucc", true);
            returnResult(2002, "has not auth");
        }

        @Override
        public void onSilentNetControled(Bundle bundle) {
            LogX.i(TAG, "onSilentNetControled", true);
            // Network control during sign-in is reported as 2007.
            returnResult(2007, "sign in network under controlled");
        }

        @Override
        public void onSilentCheckPwdIntent() {
            LogX.i(TAG, "onSilentCheckPwdIntent", true);
            returnResult(2002, "has not auth");
        }

        @Override
        public void onSilentSTInvalid(int errCode) {
            LogX.i(TAG, "onSilentSTInvalid", true);
            if (mSignInSilentHelper != null) {
                // Restarts service-token auth on the same helper; its outcome comes back through
                // this same callback object.
                mSignInSilentHelper.startServiceTokenAuth();
            }
        }

        @Override
        public void onSilentShowWebView() {
            LogX.i(TAG, "onSilentShowWebView", true);
            // Reports 0 and sends no revoke request when the sign-in would need a web view.
            returnResult(0, null);
        }
    };

    private String getPackageName(String packageName, String appId) {
        // Comma-joins the host package, the caller package and the app id in that order, as the
        // combined package string for the revoke request.
        return mContext.getPackageName() + "," + packageName + "," + appId;
    }

    // 存在游戏scope时，需要转化为基础资料scope，国内用户再加上年龄段scope
    private boolean isTransformGameScope() {
        // Null scopes count as usable, so the silent sign-in still starts.
        if (mSignInScopes == null) {
            return true;
        }
        if (mSignInScopes.contains("https://www.hihonor.com/auth/games")) {
            LogX.i(TAG, "transform the gameScope", true);
            // Re-reads the cached account rather than using the field; this local shadows
            // mHnAccount.
            HnAccount mHnAccount = HnIDMemCache.getInstance(mContext).getHnAccount();
            if (mHnAccount == null) {
                LogX.i(TAG, "hnAccount is null", true);
                return false;
            }
            // Country code is compared case-insensitively, so "CN" and "cn" both add the age-range
            // scope.
            boolean isChinaUser = "cn".equalsIgnoreCase(mHnAccount.getServiceCountryCode());
            int index = mSignInScopes.indexOf("https://www.hihonor.com/auth/games");
            // Only the first games entry is removed, and the replacements are appended at the end;
            // for example [S, games] for a "cn" account becomes [S, base.profile, age.range], and
            // for other countries [S, base.profile].
            mSignInScopes.remove(index);
            mSignInScopes.add("https://www.hihonor.com/auth/account/base.profile");
            if (isChinaUser) {
                mSignInScopes.add("https://www.hihonor.com/auth/account/age.range");
            }
        }
        return true;
    }

    private void rebuildPermissionInfo() {
        // The contains check keeps the permission from being added twice when the request already
        // carries it.
        if (!mPermissionInfos.contains("https://www.hihonor.com/auth/account/base.profile/accesstoken")) {
            mPermissionInfos.add("https://www.hihonor.com/auth/account/base.profile/accesstoken");
        }
    }

    private void getAccessTokenFromParams() {
        // Reset to "" first so that missing or unparsable params leave an empty token rather than
        // a stale or null one.
        mPickerAccessToken = "";
        if (TextUtils.isEmpty(mSignInParams)) {
            return;
        }
        LogX.i(TAG, "get accessToken from SignInParams.", true);
        try {
            JSONObject jObj = new JSONObject(mSignInParams);
            // optString returns "" when the key is absent; for example {"accessToken":"x"} gives
            // "x", while a non-JSON string ends in the catch and leaves "".
            mPickerAccessToken = jObj.optString("accessToken");
        } catch (JSONException e) {
            LogX.i(TAG, "get accessToken from SignInParams failed.", true);
        }
    }

    private void returnResult(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Missing keys default to 0 and empty strings; transferErrMessage builds the message from
        // the code, message, request and server description.
        int errCode = bundle.getInt("err_code", 0);
        String errMsg = bundle.getString("err_msg", "");
        String serverDec = bundle.getString("server_err_desc", "");
        String request = bundle.getString("request", "");
        returnResult(errCode, HnIDCloudServiceUtils.transferErrMessage(errCode, errMsg, request, serverDec));
    }
}
