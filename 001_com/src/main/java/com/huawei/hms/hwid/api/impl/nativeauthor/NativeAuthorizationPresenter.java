/*
 * Runs the in-app account authorization flow and reports each outcome to the view. First it loads
 * the consent-screen details: app name, logo, scope description and privacy text. Next it requests
 * an authorization code with a PKCE challenge, then exchanges that code plus the matching verifier
 * for tokens. After an optional cloud user-info fetch, it saves the authorization and delivers the
 * filtered result to the view. The verifier/challenge pair is created once in the constructor, so
 * the same instance must run author() and getAccessToken(). mAuthInfoBundle carries the token
 * response through the asynchronous steps. Failures reach the view as onTimeOut(22) while loading
 * the screen details and onTimeOut(21) elsewhere.
 */
package com.huawei.hms.hwid.api.impl.nativeauthor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.hwid.api.impl.ATTokenDS;
import com.huawei.hms.hwid.api.impl.HwIDHMSUtils;
import com.huawei.hms.hwid.api.impl.ICallback;
import com.huawei.hms.hwid.api.impl.RespDataCallback;
import com.huawei.hms.hwid.api.impl.RespDataHandler;
import com.huawei.hms.hwid.api.utils.GetUserInfoUtils;
import com.huawei.hms.security.SecurityIntentClientImpl;
import com.huawei.hms.support.api.entity.hwid.SignInResp;
import com.huawei.hwid.cloudsettings.tools.Util;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.HwIDAccountRemoveCallback;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.cloudservice.CloudRequestHandler;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.innercall.innerbroadcast.BroadCastData;
import com.huawei.hwid.common.innercall.innerbroadcast.SendInnerBrdUtil;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.model.http.opengw.HwIDVolley;
import com.huawei.hwid.common.model.http.opengw.request.GwAuthCodeHttpRequest;
import com.huawei.hwid.common.model.http.opengw.request.GwAuthorizeNativeInfoHttpRequest;
import com.huawei.hwid.common.model.http.opengw.request.GwSilentCodeHttpRequest;
import com.huawei.hwid.common.model.http.request.ServiceTokenAuthRequest;
import com.huawei.hwid.common.module.openapi.CallCoreAPI;
import com.huawei.hwid.common.network.ErrorReturn;
import com.huawei.hwid.common.network.HttpCallback;
import com.huawei.hwid.common.sp.SyscUserInfoPreferences;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.HwIDNetWorkDownload;
import com.huawei.hwid.common.util.SecureRandomFactory;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.encrypt.UPUtils;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.usecase.DownloadPhotoCase;
import com.huawei.secure.android.common.util.SafeBase64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * presenter implements for authorization to get code,accessToken,IDToken
 */
public class NativeAuthorizationPresenter extends NativeAuthorizationContract.Presenter {

    private static final String TAG = "NativeAuthorizationPresenter";

    /**
     * Sent as the access type of the silent-code request built in author().
     */
    private static final String ACCESSTYPE = "offline";
    /**
     * Flag value handed to SafeBase64 when the SHA-256 digest is encoded into mCodeChallenge.
     */
    private static final int PKCE_BASE64_ENCODE_SETTINGS = 11;
    /**
     * Used twice: as the tag sent in the native-info request, and as the key read back from the
     * response's ext_info JSON.
     */
    private static final String TIPS_STR_REQ_TAG = "privacyStatementWithRevokeText";

    private Context mContext;
    private String mAppid;
    private String mPackageName;
    private int mSdkVersion;
    private String mScopes;
    /**
     * Parsed once from mScopes in the constructor; read by removeOpenIdScope, the user-info checks
     * and RespDataHandler.
     */
    private Set<String> mScopeSet;
    /**
     * Holds the caller's own set object, so removing the marker entry in isIncludeGranted changes
     * the caller's set too.
     */
    private Set<String> mPermissionSet;
    /**
     * Sent in getAccessToken and must match the challenge sent in author(); both are set only by
     * createCodeChallenge.
     */
    private String mCodeVerifier;
    /**
     * Stays null if hashing or encoding throws in createCodeChallenge, and author() then sends
     * null.
     */
    private String mCodeChallenge;

    /**
     * Starts true and is cleared only when the permission set contains the non-include-granted
     * marker.
     */
    private boolean mIsIncludeGranted = true;
    private NativeAuthorizationContract.View mView;
    /**
     * Null until a token exchange succeeds; handlerSuccessResult reads its "code" entry, so that
     * step must come after onGetAccessTokenSuccess.
     */
    private Bundle mAuthInfoBundle = null;
    /**
     * Snapshot of the cached account, replaced only by refreshHwAccount; stauth and the request
     * fields in author() read it.
     */
    private HwAccount mHwAccount;

    /**
     * Order matters: the marker is stripped from the permission set and the account is loaded
     * before the PKCE pair is made, so the pair exists before any author() call.
     */
    public NativeAuthorizationPresenter(NativeAuthorizationContract.View view, Context context, String pkgName,
        String appId, String scopes, Set<String> permissioinSet, boolean isResetUid, String extraService,
        int sdkVersion, String callerPackageName) {
        super(null);
        mView = view;
        mContext = context;
        mPackageName = pkgName;
        mAppid = appId;
        mSdkVersion = sdkVersion;
        mScopes = scopes;
        mScopeSet = HwIDHMSUtils.string2Set(mScopes);
        mPermissionSet = permissioinSet;
        isIncludeGranted();
        refreshHwAccount();

        createCodeChallenge();

        // When a nickname scope is involved, a user-info sync starts right away, ahead of the
        // consent screen.
        if (isNickNameScope()) {
            CallCoreAPI.syscUserInfo(mContext);
        }
    }

    /**
     * get latest account info from mem cache
     */
    public void refreshHwAccount() {
        mHwAccount = HwIDMemCache.getInstance(mContext).getHwAccount();
    }

    /**
     * request authorize information(appName,appLogo,scope desc,privacyName)
     */
    public void getAuthorizeNativeInfo() {
        // An empty scope string falls back to "openid", so the server still returns a description
        // for one scope.
        String scopes = TextUtils.isEmpty(mScopes) ? "openid" : mScopes;
        GwAuthorizeNativeInfoHttpRequest getAuthorizeNativeInfoHttpRequest =
            new GwAuthorizeNativeInfoHttpRequest(mAppid, BaseUtil.getClientVersion(mContext),
                BaseUtil.getLanguageCode(mContext), scopes, TIPS_STR_REQ_TAG, "", mSdkVersion, mPackageName);

        final long startTime = BaseUtil.getCurrentTime();
        // Final copy so the anonymous callback can pick the requested scope string as the
        // description key.
        final String scopStr = scopes;
        HwIDVolley.get().doTask(getAuthorizeNativeInfoHttpRequest, new HttpCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                long endTime = BaseUtil.getCurrentTime();
                LogX.i(TAG, "GwAuthorizeNativeInfoHttpRequest response onSuccess", true);
                String appName = bundle.getString("appName", "");
                String appLogo = bundle.getString("appLogo", "");

                String scopeKey;
                boolean isForceCheckScope;
                String scopeDesc;
                String privacyName;
                try {
                    // A missing ext_info yields "{}", but getString then throws because the
                    // privacy key is absent, which ends in onTimeOut(22).
                    JSONObject extDesc = new JSONObject(bundle.getString("ext_info", "{}"));
                    privacyName = extDesc.getString(TIPS_STR_REQ_TAG);
                    // The privacy text may be a template; for example "%s statement" with appName
                    // "Demo" becomes "Demo statement".
                    if (!TextUtils.isEmpty(privacyName) && privacyName.contains("%s")) {
                        privacyName = String.format(Locale.ROOT, privacyName, appName);
                    }
                    // The first matching check wins and picks which scope's description is shown.
                    // A request holding both email and phone scopes shows the email description.
                    if (isEmailScope()) {
                        scopeKey = "email";
                    } else if (isPhoneScope()) {
                        scopeKey = "https://www.huawei.com/auth/account/mobile.number";
                    } else if (NativeAuthorCommonHelper.getInstance().isNickNameAuthro1(false)) {
                        scopeKey = scopStr;
                    } else if (NativeAuthorCommonHelper.getInstance().isNickNameAuthro2Pro(false)
                        || NativeAuthorCommonHelper.getInstance().isNickNameAuthro2NoOpenId(false)
                        || NativeAuthorCommonHelper.getInstance().isNickNameAuthro3(false)) {
                        scopeKey = "profile";
                    } else if (NativeAuthorCommonHelper.getInstance().isNickNameAuthro2BasePro(false)) {
                        scopeKey = "https://www.huawei.com/auth/account/base.profile";
                    } else if (NativeAuthorCommonHelper.getInstance().isOpenId2Other()) {
                        scopeKey = NativeAuthorCommonHelper.getInstance().getOtherScope();
                    } else {
                        scopeKey = scopStr;
                    }
                    // The scope object maps each scope key to a JSON value that is parsed again. A
                    // missing key or field throws JSONException and ends in onTimeOut(22).
                    JSONObject scopeDesObj = new JSONObject(bundle.getString("scope", "{}"));
                    JSONObject scopeDescItem = new JSONObject(scopeDesObj.getString(scopeKey));
                    // The consent checkbox is forced when either defaultSelected or mustSelected
                    // is true; both fields must exist or parsing fails.
                    isForceCheckScope = scopeDescItem.getBoolean("defaultSelected") || scopeDescItem.getBoolean(
                        "mustSelected");
                    scopeDesc = scopeDescItem.getString("description");
                } catch (JSONException e) {
                    LogX.i(TAG, "JSONException", true);
                    mView.onTimeOut(22);
                    return;
                }
                // The view is refreshed only after every field parsed, so a partial response never
                // reaches the screen.
                mView.reFreshData(appName, appLogo, scopeDesc, privacyName, isForceCheckScope);
                // Reports the elapsed time between sending the request and receiving the success
                // callback.
                HiAnalyticsUtil.getInstance()
                    .report(907114406,
                        0, "AuthorizeNativeInfo Success. interval"
                    + (endTime - startTime) + "ms",
                        "ClientId:" + mAppid + ", PackageName:" + mPackageName);
            }

            @Override
            public void onFailure(ErrorReturn errorReturn) {
                LogX.i(TAG, "GwAuthorizeNativeInfoHttpRequest response onFailure error.getErrorCode()="
                    + errorReturn.getErrorCode(), true);
                // Server failures end the same way as a parse failure, with code 22.
                mView.onTimeOut(22);
            }

            @Override
            public void onNetworError(ErrorReturn errorReturn) {
                LogX.i(TAG, "GwAuthorizeNativeInfoHttpRequest response onNetworError error.getErrorCode()="
                    + errorReturn.getErrorCode(), true);
                mView.onTimeOut(22);
            }
        });
    }

    /**
     * request authorization to get code
     */
    public void author() {
        // The code request always carries openid even if the caller did not ask for it;
        // removeOpenIdScope strips it from the granted scopes later.
        String authorScopes = mScopes;
        Set<String> scopeSet = HwIDHMSUtils.string2Set(authorScopes);
        if (!scopeSet.contains("openid")) {
            scopeSet.add("openid");
            authorScopes = HwIDHMSUtils.list2String(new ArrayList<>(scopeSet));
        }
        // The token comes from a fresh cache read. When a package name is given it is turned into
        // a cloud service token for that package.
        final HwAccount hwAccount = HwIDMemCache.getInstance(mContext).getHwAccount();
        String serviceToken = hwAccount.getTokenOrST();
        String cloudServiceToken = serviceToken;
        if (!TextUtils.isEmpty(mPackageName)) {
            cloudServiceToken = UPUtils.getCloudServiceToken(serviceToken, mPackageName);
        }

        // The challenge travels here while the verifier stays in memory for getAccessToken; the
        // last argument has the three-part form built by getPackageName.
        GwSilentCodeHttpRequest gwSilentCodeHttpRequest =
            new GwSilentCodeHttpRequest(mAppid, BaseUtil.getClientVersion(mContext), cloudServiceToken,
                authorScopes, mHwAccount.getDeviceType(), mPackageName,
                mHwAccount.getSiteIdByAccount() + "", mHwAccount.getDeviceIdByAccount(),
                ACCESSTYPE, mCodeChallenge, "",
                mSdkVersion, getPackageName(mPackageName, mAppid));
        final long startTime = BaseUtil.getCurrentTime();
        HwIDVolley.get().doTask(gwSilentCodeHttpRequest, new HttpCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                long endTime = BaseUtil.getCurrentTime();
                LogX.i(TAG, "GwSilentCodeHttpRequest response onSuccess", true);
                // The bundle with the code goes to the view, which is expected to pass the code to
                // getAccessToken.
                mView.handleGetCodeSuccess(bundle);
                HiAnalyticsUtil.getInstance()
                    .report(907114406,
                        0, "SilentCode Success. interval"
                    + (endTime - startTime) + "ms",
                        "ClientId:" + mAppid + ", PackageName:" + mPackageName);
            }

            @Override
            public void onFailure(ErrorReturn errorReturn) {
                // The view gets the failure code first. Code 1202 starts service-token
                // re-authentication through stauth; any other code, or a null error, ends with 21.
                if (errorReturn != null) {
                    mView.handleGetCodeFailure(String.valueOf(errorReturn.getErrorCode()));
                    LogX.i(TAG,
                        "GwSilentCodeHttpRequest response onFailure error.getErrorCode()=" + errorReturn.getErrorCode(),
                        true);
                    if (errorReturn.getErrorCode() == 1202) {
                        stauth();
                    } else {
                        usrCanncelCallback();
                    }
                } else {
                    usrCanncelCallback();
                }
            }

            @Override
            public void onNetworError(ErrorReturn errorReturn) {
                LogX.i(TAG,
                    "GwSilentCodeHttpRequest response onNetworError error.getErrorCode()=" + errorReturn.getErrorCode(),
                    true);
                // Network errors end the flow with 21 without a retry.
                usrCanncelCallback();
            }
        });
    }

    /**
     * if ST is invalid,get ST again by ServiceTokenAuthRequest
     */
    private void stauth() {
        // The request is queued through RequestAgent and its outcome goes to TgcRequestCallback;
        // the shown callback never calls author() again.
        LogX.i(TAG, "stauth", true);
        ServiceTokenAuthRequest serviceTokenAuthRequest =
            new ServiceTokenAuthRequest(mContext, null, mHwAccount.getTokenOrST(), mHwAccount.getSiteIdByAccount(),
                null);
        RequestAgent.get(mContext).addTask(
            new RequestTask.Builder(mContext, serviceTokenAuthRequest, new TgcRequestCallback(mContext)).build());
    }

    /**
     * get UserInfo HeadPic
     *
     * @param userInfoPicUrl headpic url to get from cloud
     */
    public void downLoadPic(final String userInfoPicUrl) {
        // Runs on the shared thread pool; on success the view receives the URL, not the image
        // data, and a failure is only logged.
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
            .execute(new DownloadPhotoCase(), new DownloadPhotoCase.RequestValues(userInfoPicUrl, 0),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        mView.showHeadPic(userInfoPicUrl);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "downloadHeadPic failed", true);
                    }
                });
    }

    /**
     * get Author Logo
     *
     * @param url logo pic url to get from cloud
     */
    public void downLoadAuthorPic(final String url) {
        LogX.i(TAG, "downloadurl:" + url, false);
        // Skips the download when the URL is empty or a file named after the URL already exists;
        // in that case showAuthorPic is not called from here.
        if (!TextUtils.isEmpty(url) && !Util.isAuthorPicExit(mContext, Util.getHeadPicNameByUrl(url, ""))) {
            String path = Util.getAuthorDownPicFilePath(mContext, Util.getHeadPicNameByUrl(url, ""));
            LogX.i(TAG, "path:" + path, false);
            // Uses the application context rather than mContext for the download.
            HwIDNetWorkDownload.download(ApplicationContext.getInstance().getContext(), url, path, "",
                new HwIDNetWorkDownload.NetWorkDownloadCallback() {
                    @Override
                    public void onSuccess(String lastModified) {
                        LogX.i(TAG, "onSuccess lastModified " + lastModified, true);
                        mView.showAuthorPic(url);
                    }

                    @Override
                    public void onFail() {
                        LogX.i(TAG, "onFail", true);
                    }
                });
        }
    }

    /**
     * get UserInfo from local cache
     */
    public UserAccountInfo getUserInfoByType(String scopes) {
        // Scope checks and cached user info come from the shared helper singleton, not from this
        // presenter's fields.
        return NativeAuthorCommonHelper.getInstance().getUserInfoByType(scopes);
    }

    public boolean isNickNameScope() {
        return NativeAuthorCommonHelper.getInstance().isNickNameScope();
    }

    public boolean isPhoneScope() {
        return NativeAuthorCommonHelper.getInstance().isPhoneScope();
    }

    public boolean isEmailScope() {
        return NativeAuthorCommonHelper.getInstance().isEmailScope();
    }

    public boolean isOpenidScope() {
        return NativeAuthorCommonHelper.getInstance().isOpenidScope();
    }

    /**
     * These contract hooks only log, so init, resume, results and innerConnect have no effect on
     * the flow.
     */
    @Override
    public void init(Intent intent) {
        LogX.i(TAG, "init", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult", true);
    }

    @Override
    public void resume() {
        LogX.i(TAG, "resume", true);
    }

    @Override
    public void init(String key, boolean value, String scopes) {
        LogX.i(TAG, "init", true);
    }

    @Override
    public void innerConnect(Intent intent, SecurityIntentClientImpl token) {
        LogX.i(TAG, "innerConnect", true);
    }

    /**
     * analyze mPermissionSet to get includegranted
     */
    private void isIncludeGranted() {
        // Removes the marker and breaks at once. Continuing a for-each after removing from the set
        // would make the iterator throw ConcurrentModificationException.
        if (mPermissionSet != null && mPermissionSet.size() > 0) {
            for (String isIncludeGrantedScope : mPermissionSet) {
                if ("https://www.huawei.com/auth/account/nonincludegranted".equals(isIncludeGrantedScope)) {
                    mIsIncludeGranted = false;
                    mPermissionSet.remove(isIncludeGrantedScope);
                    break;
                }
            }
        }
        LogX.i(TAG, "mIsIncludeGranted:" + mIsIncludeGranted, true);
    }

    /**
     * return own package name + "," + packageName + "," + appId
     */
    private String getPackageName(String packageName, String appId) {
        // For example, host "a.b", caller "c.d" and appId "123" give "a.b,c.d,123"; both the code
        // request and the token exchange send this string.
        return mContext.getPackageName() + ',' + packageName + ',' + appId;
    }

    /**
     * request accessToken and IdToken by code
     */
    public void getAccessToken(String authorCode) {
        LogX.i(TAG, "getAccessToken", true);
        // The exchange pairs the stored verifier with a fixed redirect URI; BaseUtil supplies the
        // caller's real version name.
        GwAuthCodeHttpRequest codeHttpRequest =
            new GwAuthCodeHttpRequest(authorCode, mAppid, getPackageName(mPackageName, mAppid), mCodeVerifier,
                "hms://redirect_url", BaseUtil.getRealVersionName(mContext, mPackageName), mSdkVersion);
        HwIDVolley.get().doTask(codeHttpRequest, new HttpCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "getAccessToken response onSuccess", true);
                // Openid is stripped before the bundle is read or stored, so callers that did not
                // request it never see it as granted.
                removeOpenIdScope(bundle);
                String idToken = bundle.getString("id_token", "");
                // Success requires a non-empty id_token. The app id is stored under both app_id
                // and client_id, and the cached user info is updated from the token before the
                // flow continues.
                if (!TextUtils.isEmpty(idToken)) {
                    bundle.putString("app_id", mAppid);
                    bundle.putString("package_name", mPackageName);
                    bundle.putString("client_id", mAppid);
                    HwIDMemCache.getInstance(mContext).updateUserInfoByIdToken(idToken);
                    onGetAccessTokenSuccess(bundle);
                    // Sent right after the asynchronous save starts, so the broadcast can come
                    // before the view receives the final result.
                    broadCast();
                } else {
                    // error
                    LogX.i(TAG, "getAccessToken erorr: server:", true);
                    usrCanncelCallback();
                }
            }

            @Override
            public void onFailure(ErrorReturn errorReturn) {
                LogX.i(TAG, "getAccessToken response onFailure==" + errorReturn.getErrorCode(), true);
                usrCanncelCallback();
            }

            @Override
            public void onNetworError(ErrorReturn errorReturn) {
                LogX.i(TAG, "getAccessToken response onNetworError==" + errorReturn.getErrorCode(), true);
                usrCanncelCallback();
            }
        });
    }

    /**
     * deal with response when getAccessToken success
     */
    private void onGetAccessTokenSuccess(Bundle authResult) {
        // Must be stored before getUserInfo because every later branch reads the code from this
        // bundle.
        mAuthInfoBundle = authResult;
        getUserInfo();
    }

    /**
     * request getUserInfo by cloud
     */
    private void getUserInfo() {
        // Decides whether saving waits for a cloud user-info response or happens at once.
        boolean needRequestUserInfo = needRequestUserInfo();
        LogX.i(TAG, "getUserInfo(), needRequestUserInfo= " + needRequestUserInfo, true);

        if (needRequestUserInfo) {
            String userId = mHwAccount.getUserIdByAccount();
            GetUserInfoRequestHandler getUserResponseHandler = new GetUserInfoRequestHandler();
            // GetUserInfoRequestHandler continues with updateAT on finish and ends with 21 on
            // error. The sync date is saved as soon as the request is issued.
            CallCoreAPI.getUserInfoReq(mContext, userId, String.valueOf(1111001000),
                getUserResponseHandler, false);
            SyscUserInfoPreferences.getInstance(mContext).saveSyscUserInfoDate();
        } else {
            LogX.i(TAG, "do not need to wait for getUserInfo result, updateAT directly", true);
            // Saving goes ahead immediately; a possible silent sync then runs without the result
            // waiting for it.
            updateAT();
            isSilentGetUserInfo();
        }
    }

    /**
     * request getUserInfo by cloud silently
     */
    private void isSilentGetUserInfo() {
        // Fire-and-forget sync, started only when the age-range rules allow a silent request for
        // these scopes.
        if (GetUserInfoUtils.isAgeRangeCanSilentRequest(mContext, mScopeSet)) {
            LogX.i(TAG, "startCheck can or not getUserInfo", true);
            CallCoreAPI.syscUserInfo(mContext);
        }
    }

    /**
     * update accessToken and IdToken to hwid
     */
    private void updateAT() {
        // Persists the token response and continues in handleAfterUpdate with whatever bundle the
        // save reports.
        ATTokenDS.updateAuthorizationInfo(mAuthInfoBundle, new ICallback() {
            @Override
            public void onCallback(Bundle bundle) {
                handleAfterUpdate(bundle);
            }
        });
    }

    /**
     * deal with response when updateAT
     */
    private void handleAfterUpdate(Bundle data) {
        // A null reply ends with 21. A failed save still returns success built from the reply
        // bundle; a successful save reloads the stored info first.
        if (data == null) {
            usrCanncelCallback();
        } else {
            boolean result = data.getBoolean("updateResult", false);
            if (!result) {
                LogX.e(TAG, "save userInfo failed, but return also", true);
                handlerSuccessResult(data);
            } else {
                getAuthInfoAfterSaved();
            }
        }
    }

    /**
     * get all AuthInfo from HwAccount
     */
    private void getAuthInfoAfterSaved() {
        // Reads back everything stored for this app id and package so the result reflects the
        // saved state.
        ATTokenDS.getSavedAuthorizationInfoByAppId(mAppid, mPackageName, new ICallback() {
            @Override
            public void onCallback(Bundle bundle) {
                handlerSuccessResult(bundle);
            }
        });
    }

    /**
     * deal with the response when all rely data(nickName,phone,email),operation is complete,this method can let
     * business to deal with response data
     */
    private void handlerSuccessResult(Bundle bundle) {
        // Builds the reply from the saved or returned info, adds the code from the token response
        // (empty if absent) and RET_CODE 0. RespDataHandler then shapes it using the permission
        // and scope sets before the view gets the intent extras.
        Bundle retBundle = ATTokenDS.getRetInfoFromBundle(mContext, bundle);
        retBundle.putString("SERVICE_AUTH_CODE", mAuthInfoBundle.getString("code", ""));
        retBundle.putInt("RET_CODE", 0);
        LogX.i(TAG, "return result:", true);
        SignInResp signInResp = SignInResp.buildSignInResp(retBundle);
        RespDataHandler respDataHandler = new RespDataHandler(mAppid, mPackageName, mPermissionSet, mScopeSet);
        RespDataCallback respDataCallback = new RespDataCallback() {
            @Override
            public void setResult(Intent intent) {
                mView.handleDataSuccess(intent.getExtras());
            }
        };
        respDataHandler.getResponseData(signInResp, respDataCallback);
    }

    /**
     * judge that if getUserInfo by cloud is needed
     */
    private boolean needRequestUserInfo() {
        return GetUserInfoUtils.isAgeRangeCanDirectRequest(mContext, mScopeSet);
    }

    /**
     * back to business
     */
    private void usrCanncelCallback() {
        LogX.i(TAG, "usrCanncelCallback", true);
        // Code 21 ends every failure in the code, token and save steps; 22 is used only while
        // loading consent details.
        mView.onTimeOut(21);
    }

    /**
     * User refused to get 'openid', the 'openid' needs to be removed
     */
    private void removeOpenIdScope(Bundle result) {
        // A null bundle is left alone. Scopes are rewritten only when the caller's own scopes lack
        // openid; for example, requested "email" and granted "openid email" become "email".
        if (result == null) {
            return;
        }
        String grantedScopes = result.getString("scope", "");
        // User declined to get "openid", openid needs to be removed.
        if (!mScopeSet.contains("openid")) {
            Set<String> grantedScopesSet = HwIDHMSUtils.string2Set(grantedScopes);
            LogX.i(TAG, "grantedScopes.size " + grantedScopesSet.size(), true);
            grantedScopesSet.remove("openid");
            // refresh grantedScope
            grantedScopes = HwIDHMSUtils.list2String(new ArrayList<>(grantedScopesSet));
            result.putString("scope", grantedScopes);
            LogX.i(TAG, "grantedScopes.size after refresh = " + grantedScopesSet.size(), true);
        }
    }

    /**
     * create mCodeVerifier and mCodeChallenge for PKCE
     */
    private void createCodeChallenge() {
        SecureRandom secureRandom = SecureRandomFactory.getSecureRandom();
        byte[] bytes = new byte[32];
        secureRandom.nextBytes(bytes);
        // The verifier is a random UUID string. The challenge is the SHA-256 digest of its bytes,
        // encoded with SafeBase64; if an exception is caught it is only logged and the challenge
        // stays unset.
        mCodeVerifier = UUID.randomUUID().toString();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] codeByet = mCodeVerifier.getBytes("ISO_8859_1");
            byte[] codeVerifierBytes = messageDigest.digest(codeByet);
            mCodeChallenge = SafeBase64.encodeToString(codeVerifierBytes, PKCE_BASE64_ENCODE_SETTINGS);
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            LogX.e(TAG, "WebAuthorizationPresenter NoSuchAlgorithmException ", true);
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            LogX.e(TAG, "WebAuthorizationPresenter UnsupportedEncodingException ", true);
        }
    }

    /**
     * send inner sign-in broadcast
     */
    private void broadCast() {
        // Tells other components of the sign-in; the action, required permission and extras come
        // from buildBroadCastData.
        SendInnerBrdUtil.broadCastWithPermission(mContext, buildBroadCastData());
        LogX.i(TAG, "signIn: broadCast[com.hihonor.id.inner.signin]", true);
    }

    private BroadCastData buildBroadCastData() {
        // Extras carry the app id and the caller package under appId and pkg_name.
        return new BroadCastData.Builder().build("com.hihonor.id.inner.signin", "com.hihonor.id.innerbroadcast", true)
            .buildBundle("appId", mAppid).buildBundle("pkg_name", mPackageName).result();
    }

    /**
     * response class when geting silent code fail
     */
    class TgcRequestCallback extends RequestCallback {
        /**
         * Handles the result of stauth after the code request failed with 1202.
         */
        TgcRequestCallback(Context ctx) {
            super(ctx);
        }

        @Override
        public void onSuccess(Bundle data) {
            // Even a successful re-authentication ends the flow with 21.
            LogX.i(TAG, "TgcRequestCallback response onSuccess", true);
            usrCanncelCallback();
        }

        @Override
        public void onFail(Bundle data) {
            // Special handling applies only when the request ran and returned one of the two
            // listed error codes. bindDeviceFlag 0 or 1 reports a password change, and 70002076
            // reports a frozen account. Any other value, including the default 2, removes the
            // account and asks the view to re-login. Every other case ends with 21.
            if (data == null) {
                LogX.i(TAG, "TgcRequestCallback response onFail bundle == null", true);
                usrCanncelCallback();
            } else {
                boolean isRequestSuccess = data.getBoolean("isRequestSuccess", false);
                ErrorStatus mErrorStatus = data.getParcelable("requestError");
                if (isRequestSuccess && mErrorStatus != null && (70002015 == mErrorStatus.getErrorCode() || 70002016 == mErrorStatus.getErrorCode())) {
                    int bindDeviceFlag = data.getInt("bindDeviceFlag", 2);

                    LogX.i(TAG,
                        "TgcRequestCallback onFail error.getErrorCode() = " + mErrorStatus.getErrorCode(), true);
                    LogX.i(TAG, "TgcRequestCallback onFail bindDeviceFlag = " + bindDeviceFlag, true);
                    if (bindDeviceFlag == 1 ||
                        bindDeviceFlag == 0) {
                        mView.onPwdChanged();
                    } else if (bindDeviceFlag == 70002076) {
                        mView.onAccForzen();
                    } else {
                        // The account is removed from the device, and the view is called only
                        // after removal completes.
                        HwAccountManagerBuilder.getInstance(mContext)
                            .removeAccount(mContext, mHwAccount.getAccountName(), null,
                                new HwIDAccountRemoveCallback(mContext, false, false) {
                                    @Override
                                    public void afterRemoved() {
                                        mView.reLoginAndBack();
                                    }
                                });
                    }
                } else {
                    LogX.i(TAG, "TgcRequestCallback response else", true);
                    usrCanncelCallback();
                }
            }
        }
    }

    /**
     * response class when geting userinfo
     */
    class GetUserInfoRequestHandler implements CloudRequestHandler {
        /**
         * Drives the waiting branch of getUserInfo: an error ends with 21, and finishing continues
         * to save regardless of what the data holds.
         */
        @Override
        public void onError(ErrorStatus status) {
            LogX.i(TAG, "GetUserInfo==onError", true);
            usrCanncelCallback();
        }

        @Override
        public void onFinish(Bundle data) {
            updateAT();
        }
    }
}
