/*
 * Handles one app's Honor ID sign-in request and answers it through an HnIDAIDLResponse callback
 * wrapper. The constructor normalizes the requested scopes and permissions, fixes the transaction
 * ID and picks the response wrapper from versionCode and the backend flag. signRequest then either
 * answers at once with a login or authorization intent, when there is no usable account, or
 * continues into SignInSilentManager after the saved authorization lookup. initRequestInfo sets
 * the get-token flag and account name that signRequest reads, so it has to run before signRequest
 * for those values to count.
 */
package com.hihonor.cloudservice.hnid.api.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.cloudservice.hnid.api.utils.GetUserInfoUtils;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.core.common.message.AIDLResponse;
import com.hihonor.cloudservice.support.api.clients.Status;
import com.hihonor.cloudservice.support.api.entity.hnid.SignInInfo;
import com.hihonor.cloudservice.support.api.entity.hnid.SignInResp;
import com.hihonor.cloudservice.support.api.entity.hnid.auth.IHonorIdSignInRequestEntity;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.cloudservice.CloudRequestHandler;
import com.hihonor.hnid.common.cloudsettings.SignInOpLogTool;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.opengw.ping.PingTask;
import com.hihonor.hnid.common.module.openapi.CallCoreAPI;
import com.hihonor.hnid.common.network.ErrorReturn;
import com.hihonor.hnid.common.sp.SyscUserInfoPreferences;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

public class SignHonorIDImpl {
    private static final String TAG = "SignHonorIDImpl";

    /**
     * Never null after construction: initSignInScopes always assigns a list, empty when no request
     * entity is given.
     */
    private List<String> mSignInScopes = null;

    /**
     * For versionCode 0 this list can gain the access-token permission in rebuildPermissionInfo,
     * after the two flags below have been computed from it.
     */
    private List<String> mSignInPermissionInfo = null;

    /**
     * Handed on unchanged to SignInSilentManager in signInSilent.
     */
    private String signInParams = "";

    private String mAppId;

    private String mAppPackageName;

    private HnIDAIDLResponse mHnIDResponse;

    private Bundle mAuthBundle;

    private boolean mIsBackend;

    /**
     * Set when the permission list contains the country permission string; needRequestUserInfo
     * reads it.
     */
    private boolean mIsGetCountryCode;

    /**
     * When set, rebuildPermissionInfo does not add the default access-token permission.
     */
    private boolean mIsGetServerAuthCode;

    private Context mContext;

    private HnAccount mHnAccount;

    private int mVersionCode;

    private int mSdkVersion;

    /**
     * Set only through initRequestInfo. It steers checkHasNotAccountName, isSilentGetUserInfo and
     * SignInSilentManager.
     */
    private boolean mIsfromGetToken;

    private String mLoginChannel;

    // framwork传入的事务ID（若传入空，hnid按UUID生成）
    private String mTransID = "";

    private String mApiName = "";

    /**
     * Account name the get-token caller asks for; an empty value changes the matching rules in
     * checkHasNotAccountName.
     */
    private String mAccountName4GetToken;

    /**
     * Prepares a sign-in request.
     *
     * @param appId             Application ID
     * @param appPackageName    APP Package name
     * @param transID           transaction ID, generated when empty
     * @param apiName           API name
     * @param signInSubjectInfo Client Permission Request List
     * @param callback          Call Back function
     * @param isBackend         Indicates whether login is performed in the background.
     * @param versionCode       SDK versionCode
     * @param sdkVersion        SDK version
     * @param loginChannel      login channel
     */
    public SignHonorIDImpl(String appId, String appPackageName, String transID, String apiName,
                           IHonorIdSignInRequestEntity signInSubjectInfo, AIDLResponse callback,
                           boolean isBackend, int versionCode, int sdkVersion, String loginChannel) {
        mAppId = appId;
        mAppPackageName = appPackageName;
        mIsBackend = isBackend;
        mContext = CoreApplication.getCoreBaseContext();
        // Makes the memory-cache singleton exist with this context before signRequest and the
        // user-info checks read accounts from it.
        HnIDMemCache.getInstance(mContext);

        // Order matters here: scopes, permissions and mVersionCode must all be set before
        // rebuildPermissionInfo and getMhnIdResponse, which call isJson and copy both lists.
        initSignInScopes(signInSubjectInfo);
        mSignInPermissionInfo =
                (signInSubjectInfo != null) ? signInSubjectInfo.getPermissionInfos() : new ArrayList<String>(0);
        signInParams = (signInSubjectInfo != null) ? signInSubjectInfo.getSignInParams() : "";
        mIsGetCountryCode =
                mSignInPermissionInfo.contains("com.dorbebex.account.getCountry");
        mIsGetServerAuthCode = mSignInPermissionInfo
                .contains("https://www.hihonor.com/auth/account/base.profile/serviceauthcode");
        mVersionCode = versionCode;
        mSdkVersion = sdkVersion;
        mLoginChannel = loginChannel;
        LogX.i(TAG, "versionCode:" + mVersionCode, true);
        LogX.i(TAG, "sdkVersion:" + mSdkVersion, true);
        // Runs before the wrapper is built, so a default access-token permission added here ends
        // up in the wrapper's permission set.
        rebuildPermissionInfo();
        // A null or empty transID from the caller gets a fresh random UUID, so every request
        // carries a transaction ID.
        if (TextUtils.isEmpty(transID)) {
            mTransID = UUID.randomUUID().toString();
            LogX.i(TAG, "mTransID by hnid:" + mTransID, true);
        } else {
            mTransID = transID;
            LogX.i(TAG, "mTransID from framwork :" + mTransID, true);
        }
        mApiName = apiName;

        // The wrapper gets the final transaction ID and API name straight away, because every
        // answer to the caller goes through it.
        mHnIDResponse = getMhnIdResponse(callback);
        mHnIDResponse.setTransID(mTransID);
        mHnIDResponse.setApiName(mApiName);

        /* 显示签入的scope和permission*/
        displaySignInOptions(mSignInScopes, mSignInPermissionInfo);
    }

    /**
     * The lists are copied into HashSets, so duplicates collapse; scopes ["email","email"] reach
     * the wrapper as one entry.
     */
    private HnIDAIDLResponse getMhnIdResponse(AIDLResponse callback) {
        HashSet<String> permissionInfo = new HashSet<String>(mSignInPermissionInfo);
        HashSet<String> scopeInfo = new HashSet<String>(mSignInScopes);

        // 后台静默签入
        if (isSilentSignin3()) {
            SignInOpLogTool signInLog = new SignInOpLogTool(
                    BaseUtil.getTimeString(), getPackageName(), "hwid.silentSignIn");
            return new HnIDSilentSigninJsonResponse(
                    CoreApplication.getCoreBaseContext(), callback, mAppId, mAppPackageName,
                    permissionInfo, scopeInfo, signInLog, mLoginChannel);

        } else if (isJson()) {
            return new HnIDJsonResponse(CoreApplication.getCoreBaseContext(),
                    callback, mAppId, mAppPackageName, permissionInfo, scopeInfo, mLoginChannel);
        } else {
            SignInOpLogTool signInLog = (mIsBackend) ?
                    new SignInOpLogTool(BaseUtil.getTimeString(), getPackageName(),
                            "hwid.signinbackend") :
                    null;
            return new HnIDAIDLResponse(CoreApplication.getCoreBaseContext(),
                    callback, mAppId, mAppPackageName, permissionInfo, scopeInfo, signInLog, mLoginChannel);
        }
    }

    private boolean isSilentSignin3() {
        // True only for backend requests from callers with a nonzero versionCode.
        return isJson() && mIsBackend;
    }

    /**
     * Builds and logs a display string of the requested scopes and permissions.
     */
    private StringBuilder displaySignInOptions(List<String> scopes,
        List<String> permissionInfo) {
        // Each entry is masked with Proguard.getProguard before joining. Lists [a, b] and [c] log
        // as "scope:{a', b'} permission:{c'}", and empty lists give "scope:{} permission:{}". The
        // builder is returned so signRequest can reuse the text in its analytics report.
        StringBuilder scopeDisplay = new StringBuilder();

        for (String scope : scopes) {
            if (scopeDisplay.length() == 0) {
                scopeDisplay.append(Proguard.getProguard(scope));
            } else {
                scopeDisplay.append(", ");
                scopeDisplay.append(Proguard.getProguard(scope));
            }
        }

        StringBuilder permissionInfoDisplay = new StringBuilder();

        for (String permissionInfo1 : permissionInfo) {
            if (permissionInfoDisplay.length() == 0) {
                permissionInfoDisplay.append(Proguard.getProguard(permissionInfo1));
            } else {
                permissionInfoDisplay.append(", ");
                permissionInfoDisplay.append(Proguard.getProguard(permissionInfo1));
            }
        }

        StringBuilder signInOptions = new StringBuilder();
        signInOptions.append("scope:{").append(scopeDisplay).append("} ");
        signInOptions.append("permission:{").append(permissionInfoDisplay).append("}");

        LogX.i(TAG, signInOptions.toString(), true);

        return signInOptions;
    }

    /**
     * Executes a sign-in request.
     */
    public void signRequest() {
        LogX.i(TAG, "packageName :" + Proguard.getProguard(mAppPackageName), true);

        HiAnalyticsUtil.getInstance().report(907114401, 0,
            "SignIn Silent Begin.option:"
                + displaySignInOptions(mSignInScopes, mSignInPermissionInfo).toString(),
            "ClientId:" + mAppId + ", PackageName:"
                + mAppPackageName + ", loginChannel:" + mLoginChannel, mTransID,
            mApiName);

        // Reported before the account checks, so the get-token invocation is counted even when the
        // request ends in a login intent.
        GetTokenUtils.reportInvoke(mIsfromGetToken, mTransID, mApiName, mAppId, mAppPackageName);

        SignInResp signInResp = new SignInResp();

        // Any one of the four conditions ends the request early. Backend calls get retCode 2001
        // with a login intent, and foreground calls get retCode 2002 with an authorization intent.
        mHnAccount = HnIDMemCache.getInstance(mContext).getHnAccount();
        if (mHnAccount == null || !BaseUtil.checkHasAccount(mContext) || checkHasNotAccountName()
            || isNeedPromoteLoginLevel()) {
            if (mIsBackend) {
                mHnIDResponse.call(getLoginResp(signInResp));
            } else {
                mHnIDResponse.call(getAuthorizationRetrun(signInResp));
            }

            // Stopping here keeps checkSavedAccessToken from starting a silent sign-in without a
            // usable account.
            return;
        }

        /* 已登录逻辑 */
        checkSavedAccessToken(signInResp);
    }

    /**
     * Always false unless the call comes from get-token. Otherwise it walks the cached accounts
     * and skips null and third-party ones. With no requested name, a type "1" account returns true
     * at once, and any other remaining account clears isNeedLogin. With a name, a case-insensitive
     * match returns false, while no match leaves the result true. If the cache holds no accounts,
     * the account manager is asked instead and its answer is negated.
     */
    private boolean checkHasNotAccountName() {
        if (mIsfromGetToken) {
            ArrayList<UserAccountInfo> accountInfos=HnIDMemCache.getInstance(mContext).getUserAccountInfo();
            if(accountInfos!=null && accountInfos.size()>0) {
                boolean isNeedLogin = true;
                for (UserAccountInfo userAccountInfo : accountInfos) {
                    if(userAccountInfo == null || BaseUtil.isThirdAccount(userAccountInfo.getAccountType()))
                    {
                        continue;
                    }
                    if(TextUtils.isEmpty(mAccountName4GetToken)){
                        if("1".equals(userAccountInfo.getAccountType())){
                            LogX.i(TAG, "AccountAlreadyLogin false, AccountName is empty", true);
                            return true;
                        }
                        // For example, with an empty name and cached accounts [third-party,
                        // non-"1" type], the loop ends with isNeedLogin false, so the request does
                        // not force a login.
                        isNeedLogin = false;
                        continue;
                    }
                    if(mAccountName4GetToken.equalsIgnoreCase(userAccountInfo.getUserAccount())){
                        LogX.i(TAG, "AccountAlreadyLogin true", true);
                        return false;
                    }
                }
                LogX.i(TAG, "AccountAlreadyLogin flag is:" + isNeedLogin, true);
                return isNeedLogin;
            }
            LogX.i(TAG, "UserAccountInfo is null", true);
            return !HnAccountManagerBuilder.getInstance(mContext).isAccountAlreadyLogin(mContext, mAccountName4GetToken);
        }
        return false;
    }

    private boolean isNeedPromoteLoginLevel() {
        // A login prompt is forced only when the account is logged in at low level and this
        // package is not allowed low-level login.
        return LoginLevelUtils.isHonorAccountLowLogged(mContext)
                && !LoginLevelUtils.isAllowLowLevelLogin(mContext, mAppPackageName);
    }

    /**
     * Obtains the saved app token.
     */
    private void checkSavedAccessToken(final SignInResp signInResp) {
        LogX.i(TAG, "checkSavedAccessToken", true);
        // Whatever the lookup returns, the callback continues with a silent sign-in that has no
        // preloaded authorization info and isUpdateAT set to true.
        ATTokenDS.getSavedAuthorizationInfoByAppId(
                mAppId, mAppPackageName, new ICallback() {
                    @Override
                    public void onCallback(Bundle data) {
                        LogX.i(TAG, "mIsGetServerAuthCode: " + mIsGetServerAuthCode, true);
                        signInSilent(null, true);
                    }
                });
    }

    /**
     * On successful retrieval of data.
     */
    private void onSavedAccessTokenSuccess(Bundle data, SignInResp signInInfoResp) {
        // When data is null, nothing happens here, and getUserInfo is not reached from this path.
        if (data != null) {
            LogX.i(TAG, "ready to return after get at:" + data.getBoolean("updateResult", false), true);
            getUserInfo(signInInfoResp);
        }
    }

    private void initSignInScopes(IHonorIdSignInRequestEntity signInRequest) {
        // 权限声明
        List<String> modifyPermitRequestList = new ArrayList<String>(0);
        if (signInRequest != null) {
            // Each scope entry may hold several scopes separated by spaces. "openid  profile"
            // splits into "openid", "", "profile", and addValidScope drops the empty piece. Null
            // entries are skipped.
            for (String scopeStr : signInRequest.getScopes()) {
                if (scopeStr != null) {
                    String[] permitRequest = scopeStr.split(" ");
                    addValidScope(modifyPermitRequestList, permitRequest);
                }
            }
        }

        mSignInScopes = modifyPermitRequestList;
    }

    /**
     * Gets user information.
     */
    private void getUserInfo(final SignInResp signInResp) {
        // Either fetch user info and answer after the fetch, or answer with success at once and
        // maybe start a background sync through isSilentGetUserInfo.
        boolean needGetUserInfo = needRequestUserInfo();
        LogX.i(TAG, "getUserInfo(), needRequestUserInfo= " + needGetUserInfo, true);
        if (needGetUserInfo) {
            String userId = mHnAccount.getUserIdByAccount();

            getUserInfoReq(signInResp, userId);

            /* 保存调用userInfo接口日期*/
            SyscUserInfoPreferences syscUserInfoPreferences =
                SyscUserInfoPreferences.getInstance(mContext);
            syscUserInfoPreferences.saveSyscUserInfoDate();
        } else {
            mHnIDResponse.call(buildSuccessResult());
            isSilentGetUserInfo();
        }
    }

    /**
     * getUserInfo
     *
     * @param signInResp signInResp
     * @param userId     userId
     */
    private void getUserInfoReq(final SignInResp signInResp, String userId) {
        // Either callback ends the request. onFinish answers with the result built from
        // mAuthBundle and does not read the response bundle.
        CallCoreAPI.getUserInfoReq(mContext, userId, "11110010001", new CloudRequestHandler() {
            @Override
            public void onError(ErrorStatus errorReturn) {
                LogX.i(TAG, "Get User Info failed", true);
                int errorCode = errorReturn.c();
                // These two error codes turn into the retCode 2002 authorization intent instead of
                // a network error.
                if(errorCode==4099||errorCode==70002016){
                    mHnIDResponse.call(getAuthorizationRetrun(signInResp));
                    return;
                }
                String errorMsg = "getUserInfo failed";
                // Every other error is answered with retCode 2005 after the status text is sent to
                // the ping report.
                String stat = HnIDCloudServiceUtils.genStatusMessage(
                        2501,
                        errorMsg,
                        "getUserInfo",
                        errorCode,
                        "");
                // 上报失败log
                hiAnalyticsReport(null, stat + " TransID: " + mTransID);
                returnNetworkError(stat);
            }

            @Override
            public void onFinish(Bundle response) {
                LogX.i(TAG, "Get User Info finish", true);
                mHnIDResponse.call(buildSuccessResult());
            }
        }, true);
    }

    private void addValidScope(List<String> signInRequestList, String[] permitRequests) {
        if (permitRequests == null) {
            return;
        }

        for (String permitRequest : permitRequests) {
            // Empty pieces come from consecutive spaces in the scope string. Order is kept and
            // duplicates are not removed here.
            if (permitRequest.length() == 0) {
                continue;
            }

            signInRequestList.add(permitRequest);
        }
    }

    private void isSilentGetUserInfo() {
        // Starts a user-info sync when the call comes from get-token, or when either the age-range
        // check or the profile check on the scopes allows a silent request.
        if (mIsfromGetToken
            || GetUserInfoUtils.isAgeRangeCanSilentRequest(mContext, mSignInScopes)
            || GetUserInfoUtils.isProfileCanSilentRequest(mContext, mSignInScopes)) {
            LogX.i(TAG, "startCheck can or not getUserInfo, mIsFromGetToken is : " + mIsfromGetToken,
                true);
            CallCoreAPI.syscUserInfo(mContext);
        }
    }

    private SignInResp buildSuccessResult() {
        // retCode 0 with an Intent carrying the saved authorization bundle as extras, plus the ret
        // info that ATTokenDS derives from the same bundle.
        SignInResp signInResp = SignInResp.buildSignInResp(
                ATTokenDS.getRetInfoFromBundle(mContext, mAuthBundle));
        signInResp.setRetCode(0);
        Intent returnDetail = new Intent().putExtras(mAuthBundle);
        signInResp.setData(returnDetail);
        return signInResp;
    }

    private void returnNetworkError(String stat) {
        SignInResp signInResp = new SignInResp();
        // The same 2005 code goes into both the retCode and the Status, together with the
        // generated status message. The data Intent is empty.
        signInResp.setRetCode(2005);
        signInResp.setCommonStatus(new Status(2005, stat));

        Intent returnDetail = new Intent();
        signInResp.setData(returnDetail);
        mHnIDResponse.call(signInResp);
    }

    private boolean isJson() {
        // A versionCode of 0 selects the AIDL path, and any other value selects the JSON path.
        return mVersionCode == 0 ? false : true;
    }

    private void rebuildPermissionInfo() {
        // JSON callers get exactly the permissions they asked for. For example, versionCode 0 with
        // permissions [] becomes [accesstoken], while a list that asks for serviceauthcode stays
        // as it is.
        if (isJson()) {

            return;
        }
        // 增加默认加accessToken

        if (!mIsGetServerAuthCode) {
            mSignInPermissionInfo.add("https://www.hihonor.com/auth/account/base.profile/accesstoken");
        }
    }

    private boolean hasSignIn(Bundle saveBundle) {
        // True only when client_id, access_token and refresh_token are all non-empty in the
        // bundle; a null bundle gives false.
        boolean hasSignIn = false;
        if (saveBundle != null) {
            String uuid = saveBundle.getString("client_id");
            String accessToken = saveBundle.getString("access_token");
            String refreshToken = saveBundle.getString("refresh_token");
            if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(accessToken) && !TextUtils
                .isEmpty(refreshToken)) {
                hasSignIn = true;
            }
        }

        return hasSignIn;
    }

    private SignInResp getLoginResp(SignInResp signInResp) {
        // Reuses the response object passed in and fills it with retCode 2001 and a login intent
        // that carries the scopes, permissions, transaction ID, API name and SDK version.
        signInResp.setRetCode(2001);
        signInResp.setData(HnIDCloudServiceUtils
            .getLoginIntent(mAppId, mAppPackageName, mSignInScopes, mSignInPermissionInfo,
                mTransID, mApiName, mSdkVersion));
        return signInResp;
    }

    private SignInResp getAuthorizationRetrun(SignInResp signInResp) {
        LogX.i(TAG, "getAuthorizationRetrun", true);
        // Fills the passed response with retCode 2002 and an authorization intent marked
        // "NO_AUTH".
        signInResp.setData(HnIDCloudServiceUtils
            .getAuthrozationIntent(mAppId, mAppPackageName, mSignInScopes, mSignInPermissionInfo,
                "NO_AUTH", 2002,
                mTransID, mApiName, mSdkVersion));
        signInResp.setRetCode(2002);
        LogX.i(TAG, "return getAuthorizationRetrun response", true);
        return signInResp;
    }

    private void signInSilent(Bundle authorizationInfo, boolean isUpdateAT) {
        LogX.i(TAG, "signInSilent", true);

        // Scopes and permissions are passed as strings built by list2String. The manager is given
        // mHnIDResponse, so it is the manager that answers the caller from here on.
        SignInSilentManager process =
            new SignInSilentManager(mContext, mAppPackageName, mAppId,
                HnIDCloudServiceUtils.list2String(mSignInScopes),
                HnIDCloudServiceUtils.list2String(mSignInPermissionInfo), mHnIDResponse,
                mIsBackend, false, mTransID, mApiName, mSdkVersion, authorizationInfo,
                isUpdateAT, mLoginChannel);
        // The get-token flag and sign-in params are set before signIn() runs.
        process.setmIsFromGetToken(mIsfromGetToken);
        process.setSignInParams(signInParams);
        process.signIn();
    }

    private boolean needRequestOpenId() {
        boolean hasIdToken = mSignInPermissionInfo.contains("idtoken");
        boolean needCountryCode = mSignInScopes.contains("https://www.hihonor.com/auth/account/country");
        boolean needHomeZone = mSignInScopes.contains("https://www.hihonor.com/auth/account/homezone");
        boolean needEmail = mSignInScopes.contains("email");
        boolean needProfile =
            mSignInScopes.contains("profile") || mSignInScopes
                .contains("https://www.hihonor.com/auth/account/base.profile");
        LogX.i(TAG, "hasIdToken is " + hasIdToken, true);
        LogX.i(TAG, "needCountryCode is " + needCountryCode, true);
        LogX.i(TAG, "needHomeZone is " + needHomeZone, true);
        LogX.i(TAG, "needEmail is " + needEmail, true);
        LogX.i(TAG, "needProfile is " + needProfile, true);

        // Without an ID token in the bundle the result is always true. If the ID token is more
        // than a day past expiry, any of email, profile, country or homezone scope, or the idtoken
        // permission, gives true. Otherwise, when the access token or ID token has expired, only
        // the idtoken permission gives true; the other cases give false.
        if (ATTokenDS.hasIdToken(mAuthBundle)) {
            /* 一天补刷 */
            if (ATTokenDS.isIdTokenExpireOneDay(mAuthBundle)) {
                if (needEmail || needProfile || needCountryCode || hasIdToken
                    || needHomeZone) {
                    return true;
                }
            } else if (ATTokenDS.isTokenExpire(mAuthBundle) || ATTokenDS
                .isIdTokenExpire(mAuthBundle)) {
                return hasIdToken;
            }

            return false;
            /* 第一次刷新 */
        } else {
            return true;
        }
    }

    /**
     * True when base.profile is requested and either no user info is cached or a requested country
     * code is missing from the account or the cached user info. Apart from that, a requested age range
     * that the cached user info lacks also forces the request.
     */
    private boolean needRequestUserInfo() {
        // Holds 1 when user info is missing, or when a requested country code is empty on the
        // account or in the cached user info. The value counts only together with a base.profile
        // scope.
        int hasRequestBaseProfile = 0;
        if (HnIDMemCache.getInstance(mContext).getUserInfo() == null) {
            hasRequestBaseProfile = 1;
        } else if (mIsGetCountryCode) {
            if (TextUtils.isEmpty(mHnAccount.getIsoCountryCode()) || TextUtils
                .isEmpty(HnIDMemCache.getInstance(mContext).getUserInfo().getServiceCountryCode())) {
                hasRequestBaseProfile = 1;
            }
        }
        // For example, with user info cached, no country code asked for and base.profile
        // requested, the flag stays 0 and the result depends on the age-range check alone.
        if (hasRequestBaseProfile() && hasRequestBaseProfile != 0) {
            return true;
        } else {
            if (GetUserInfoUtils
                    .isAgeRangeCanDirectRequest(mContext, mSignInScopes)) {
                return true;
            }
        }

        return false;
    }

    private boolean hasRequestBaseProfile() {
        boolean hasRequestBaseProfile =
            mSignInScopes.contains("https://www.hihonor.com/auth/account/base.profile");
        LogX.i(TAG, "hasRequestBaseProfile:" + hasRequestBaseProfile, true);
        return hasRequestBaseProfile;
    }

    /**
     * getPackageName
     *
     * @return String
     */
    private String getPackageName() {
        String pakName;
        // A call from another package is logged as "own,caller,appId"; a call from this app's own
        // package gives just its name.
        if (!mContext.getPackageName().equals(mAppPackageName)) {
            pakName = mContext.getPackageName() + "," + mAppPackageName + "," + mAppId;
        } else {
            pakName = mContext.getPackageName();
        }
        return pakName;
    }

    /**
     * 初始化签入请求信息
     *
     * @param info SignInInfo
     */
    public void initRequestInfo(SignInInfo info) {
        // A null info leaves the defaults in place: not get-token and no account name.
        if (info == null){
            return ;
        }
        mAccountName4GetToken = info.getAccountName();
        boolean isFromGetToken = info.isFromGetToken();
        mIsfromGetToken = isFromGetToken;
        if (mHnIDResponse != null) {
            // The wrapper already exists once the constructor has run, so it sees the same
            // get-token flag as this object.
            mHnIDResponse.setGetToken(isFromGetToken);
        }
    }

    private void fastSignInSilent(Bundle authorizationInfo, boolean isUpdateAT) {
        LogX.i(TAG, "fastSignInSilent", true);
    }

    private void saveAccessToken(Bundle authorizationInfo, final SignInResp signInInfoResp,
                                 final boolean needGetUserInfo) {
        LogX.i(TAG, "saveAccessToken", true);
        // When user info is needed, mAuthBundle is saved first and the chain continues with the
        // bundle the save returns. Otherwise it continues at once with the authorization info
        // passed in.
        if (needGetUserInfo) {
            // 授权访问
            ATTokenDS
                    .updateAuthorizationInfo(mAuthBundle, new ICallback() {
                                @Override
                                public void onCallback(Bundle data) {
                                    onSavedAccessTokenSuccess(data, signInInfoResp);
                                }
                            }

                    );
        } else {
            onSavedAccessTokenSuccess(authorizationInfo, signInInfoResp);
        }
    }

    private void hiAnalyticsReport(ErrorReturn errorReturn, String appendMsg) {
        // Starts at 2501 and is replaced by the mapped code only when an ErrorReturn is given.
        // getUserInfoReq passes null, so its reports always carry 2501.
        int ret = 2501;
        if (errorReturn != null) {
            int hnidErrorCode = errorReturn.getErrorCode();
            ret = HnIDCloudServiceUtils.getErrCode(mContext, hnidErrorCode);
        }

        // 上报Ping数据
        PingTask.getInstance().addPingReport(2005, ret, appendMsg, mAppId);
    }

}
