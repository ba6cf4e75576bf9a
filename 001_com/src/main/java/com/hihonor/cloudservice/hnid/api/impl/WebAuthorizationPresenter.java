/*
 * Drives an in-app OAuth authorization page in a WebView, using the authorization-code flow with a
 * PKCE challenge. The constructor reads the caller's app id, scopes and permissions, loads the
 * signed-in account and creates the code verifier and challenge. initView prepares the WebView,
 * and signIn loads either a built authorize URL or a QR-code URL. The page side can reach the host
 * through the "hwop" JavaScript interface. getAccessToken exchanges the returned code, saves the
 * authorization data, optionally fetches user info, and then reports a merged result bundle to the
 * view. stauth checks the account's service token, and failures are mapped to re-login,
 * password-changed or frozen-account views.
 */
package com.hihonor.cloudservice.hnid.api.impl;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.ixdario.fido.asmapi.ThemeUtils2;
import com.ixdario.fido.asmapi.ServiceTokenEncoder;
import com.hihonor.cloudservice.hnid.api.utils.GetUserInfoUtils;
import com.ixdario.fido.asmapi.PermissionCheckUtil;
import com.ixdario.fido.asmapi.ResultSetter;
import com.hihonor.cloudservice.core.common.message.InnerServiceClient;
import com.hihonor.cloudservice.security.SecurityIntentCallback;
import com.hihonor.cloudservice.security.SecurityIntentClientImpl;
import com.hihonor.cloudservice.support.api.entity.hnid.SignInResp;
import com.hihonor.hnid.R;
import com.hihonor.hnid.cloudsettings.services.RespDataHandler;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.cloudservice.CloudRequestHandler;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.dataanalysis.OpLogUtil;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.innercall.innerbroadcast.BroadCastData;
import com.hihonor.hnid.common.innercall.innerbroadcast.SendInnerBrdUtil;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.opengw.HnIDVolley;
import com.hihonor.hnid.common.model.http.opengw.request.GwAuthCodeHttpRequest;
import com.hihonor.hnid.common.model.http.opengw.request.GwHttpRequest;
import com.hihonor.hnid.common.model.http.request.ServiceTokenAuthRequest;
import com.hihonor.hnid.common.module.openapi.CallCoreAPI;
import com.hihonor.hnid.common.network.ErrorReturn;
import com.hihonor.hnid.common.network.HttpCallback;
import com.hihonor.hnid.common.sp.SyscUserInfoPreferences;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.SecureRandomFactory;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.HnVersionManagerBuilder;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.SelfServiceWebView;
import com.hihonor.secure.android.common.util.SafeBase64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAuthorizationPresenter extends WebAuthorizationContract.Presenter {
    /**
     * Flag value passed to SafeBase64 for both the PKCE verifier and the challenge, so both
     * strings are encoded the same way.
     */
    private static final int PKCE_BASE64_ENCODE_SETTINGS = 11;

    private static final String TAG = "WebAuthorizationPresenter";

    /**
     * Regex-escaped question mark, because String.split treats its argument as a regular
     * expression.
     */
    private static final String TAG_QUESTION = "\\?";

    /**
     * Token-exchange response saved by onGetAccessTokenSuccess; updateAT and handlerSuccessResult
     * read it, so both must run after a successful exchange.
     */
    private Bundle mAuthInfoBundle = null;

    private String mAppBrand;

    private String mAppid;

    /**
     * SHA-256 of mCodeVerifier, sent in the authorize URL as code_challenge.
     */
    private String mCodeChallenge;

    /**
     * Random verifier sent with the code in getAccessToken, so the server can match it to the
     * challenge from the authorize URL.
     */
    private String mCodeVerifier;

    private Context mContext;

    /**
     * Time when the web result was recorded; recordRequestTimes subtracts mStartTime from it to
     * get the elapsed time.
     */
    private long mEclipseTime;

    private boolean mIsGetCode;

    private boolean mIsGetToken;

    /**
     * Defaults to true and is cleared by isIncludeGranted when the caller passes the
     * non-include-granted marker permission.
     */
    private boolean mIsIncludeGranted = true;

    /**
     * Assigned only in signIn, so getAccessToken must not be called before signIn.
     */
    private HnIDVolley mHnIDVolley;

    private Set<String> mPermissionSet;

    private String mPackageName;

    private Set<String> mScopeSet;

    /**
     * Running counter across all recorded entries, incremented once per entry in
     * recordRequestTimes.
     */
    private int mRequestTimes = 0;

    /**
     * One inner list per round, indexed by step; each inner list holds formatted entries that
     * requestExceptionsToString joins for the op log.
     */
    private ArrayList<ArrayList<String>> mRequestDetail = new ArrayList<>();

    private String mRspTime;

    private String mReqTime;

    private boolean mSignInBackendFlag;

    private String mScopes;

    private int mSdkVersion;

    /**
     * Starts at 1 and is replaced by the account's site id in refreshHnAccount when an account is
     * cached.
     */
    private int mSiteId = 1;

    private String mTransID;

    private String mIntentFrom;

    private HnAccount mHnAccount;

    private String mQrCode;

    private long mStartTime;

    private WebAuthorizationContract.View mView;

    /**
     * Page URL supplied by setCurrentUrl; isWhiteDomainUrl checks it before the JS bridge hands
     * out account data.
     */
    private String mCurrentUrl;

    private SelfServiceWebView mWebView;

    /**
     * Encoded service token from the last buildAuthInfo call that got that far.
     */
    private String mServiceToken;

    public WebAuthorizationPresenter(WebAuthorizationContract.View view, Context context, String pkName, String appId,
        String scopes, Set<String> permissions, boolean signInBackendFlag, String transID, int sdkVersion,
        String intentFrom, String qrCodeUrl, String intentOfRedirectUrl, boolean isGetToken, boolean isGetCode) {
        // The steps below follow a fixed order: setQrCodeUrl needs mContext to be set, and
        // isIncludeGranted needs mPermissionSet. Because the permissions set is stored by
        // reference, removing the marker from it also changes the caller's set.
        super(null);
        mView = view;
        mContext = context;
        mPackageName = pkName;
        mAppid = appId;
        mTransID = transID;
        mSdkVersion = sdkVersion;
        mIntentFrom = intentFrom;
        mScopes = scopes;
        mSignInBackendFlag = signInBackendFlag;
        setQrCodeUrl(qrCodeUrl);
        mScopeSet = HnIDCloudServiceUtils.string2Set(scopes);
        mPermissionSet = permissions;
        mAppBrand = BaseUtil.getBrand();
        mIsGetToken = isGetToken;
        mIsGetCode = isGetCode;
        isIncludeGranted();
        refreshHnAccount();
        // A new verifier and challenge pair is made for every presenter, so each authorization
        // uses its own PKCE pair.
        createCodeChallenge();
    }

    /**
     * Sends the inner sign-in broadcast with the app id and package name after a token exchange
     * succeeds.
     */
    private void broadCast() {
        BroadCastData broadCastData = buildBroadCastData();
        SendInnerBrdUtil.broadCastWithPermission(mContext, broadCastData);
        LogX.i(TAG, "signIn: broadCast[com.hihonor.id.inner.signin]", true);
    }

    /**
     * Builds the full authorize query from the base gateway URL. It returns null when the base URL
     * or the app id is empty. The result starts with a query such as
     * "?access_type=offline&response_type=code&client_id=..." and then the remaining parameters
     * follow.
     */
    private String buildAuthUrl() {
        String authUrl = HnVersionManagerBuilder.getInstance().getOpenGwAuthFullUrlV2();
        if (TextUtils.isEmpty(authUrl)) {
            LogX.i(TAG, "authUrl is null", true);
            return null;
        } else {
            if (!TextUtils.isEmpty(mAppid)) {
                try {
                    StringBuilder urlBuilder = new StringBuilder();
                    String accessType = "access_type";
                    String responseType = "response_type";
                    String clientId = "client_id";

                    urlBuilder.append("?" + accessType).append('=').append("offline");
                    urlBuilder.append('&').append(responseType).append('=').append("code");
                    urlBuilder.append('&').append(clientId).append('=').append(URLEncoder.encode(mAppid, "UTF-8"));
                    // locales
                    urlBuilder.append('&').append("ui_locales").append('=').append(BaseUtil.getlanguagecodexxYy(mContext));
                    // redirect
                    urlBuilder.append('&').append("redirect_uri").append('=').append(URLEncoder.encode("honorid://redirect_url", "UTF-8"));
                    // state
                    String state = UUID.randomUUID().toString();
                    urlBuilder.append('&').append("state").append('=').append(URLEncoder.encode(state, "UTF-8"));
                    // scope
                    String scopes = mScopes;
                    // openid is always requested from the server. For example, with mScopes
                    // "profile email" and no openid, the scope sent is "openid profile email".
                    // removeOpenIdScope later strips it from the result.
                    if (!mScopeSet.contains("openid")) {
                        scopes = "openid" + " " + scopes;
                    }
                    if (!TextUtils.isEmpty(scopes)) {
                        urlBuilder.append('&').append("scope").append('=').append(URLEncoder.encode(scopes, "UTF-8"));
                    }
                    // display
                    urlBuilder.append('&').append("display").append('=').append("touch");
                    // nonce
                    String nonce = UUID.randomUUID().toString();
                    urlBuilder.append('&').append("nonce").append('=').append(URLEncoder.encode(nonce, "UTF-8"));
                    // is_include_granted
                    String isIncludeGranted = "include_granted_scopes";
                    String isInGranted = "true";
                    // Sends include_granted_scopes=false only when the marker permission was
                    // present in the constructor's permission set.
                    if (!mIsIncludeGranted) {
                        isInGranted = "false";
                    }
                    urlBuilder.append('&').append(isIncludeGranted).append('=').append(isInGranted);
                    // code_challenge_method
                    String codeChallengeMethod = "code_challenge_method";
                    String codeChallengeMethodS256 = "S256";
                    urlBuilder.append('&').append(codeChallengeMethod).append('=').append(codeChallengeMethodS256);
                    // code_challenge
                    String codeChallenge = "code_challenge";
                    // An encoding failure in createCodeChallenge leaves mCodeChallenge unset, and
                    // that value is then passed to URLEncoder here.
                    urlBuilder.append('&').append(codeChallenge).append('=')
                        .append(URLEncoder.encode(mCodeChallenge, "UTF-8"));
                    // codeForCP
                    String codeForCP = "codeForCP";
                    String isSetCodeForCP = "false";
                    // codeForCP is "true" only when PermissionCheckUtil reports that the scopes
                    // and permissions ask for the authorization code alone.
                    if (PermissionCheckUtil.isOnlyAuthCodeRequested(mScopeSet, mPermissionSet)) {
                        isSetCodeForCP = "true";
                    }
                    urlBuilder.append('&').append(codeForCP).append('=').append(isSetCodeForCP);
                    // Version
                    String version = "Version";
                    urlBuilder.append('&').append(version).append('=').append("60101");
                    // cVersion
                    String cVersion = "cVersion";
                    urlBuilder.append('&').append(cVersion).append('=').append(BaseUtil.getClientVersion(mContext));
                    // appBrand
                    String appBrand = "appBrand";
                    urlBuilder.append('&').append(appBrand).append('=').append(mAppBrand);
                    // sdkVersion
                    String sdkVersion = "sdkVersion";
                    urlBuilder.append('&').append(sdkVersion).append('=').append(mSdkVersion);
                    // blackScreen
                    String blackScreen = "blackScreen";
                    urlBuilder.append('&').append(blackScreen).append('=').append(BaseUtil.isBlackScreen(mContext));

                    // themeName
                    if (ThemeUtils2.isNightThemeActive(mContext)) {
                        String themeName = "themeName";
                        urlBuilder.append("&").append(themeName).append("=").append("dark");
                    }

                    String reqUrl = authUrl + urlBuilder.toString();
                    LogX.i(TAG, "ReqUrl: " + reqUrl, false);
                    return reqUrl;
                } catch (UnsupportedEncodingException e) {
                    LogX.e(TAG, "would not run here: unsupported utf-8 encoding", true);
                    return null;
                }
            }
            return null;
        }
    }

    /**
     * The broadcast action and permission strings must match what the receivers of the inner
     * sign-in broadcast expect.
     */
    private BroadCastData buildBroadCastData() {
        return new BroadCastData.Builder()
            .build("com.hihonor.id.inner.signin", "com.hihonor.id.innerbroadcast", true)
            .buildBundle("appId", mAppid)
            .buildBundle("pkg_name", mPackageName).result();
    }

    /**
     * QR-code entries load the prepared QR URL as is; every other entry builds a fresh authorize
     * URL.
     */
    private String buildUrl() {
        if ("OAUTH_QR".equalsIgnoreCase(mIntentFrom)) {
            return mQrCode;
        }
        return buildAuthUrl();
    }

    /**
     * Merges the account's exportable data with the authorization result into the first bundle and
     * returns it. A security_level in the result overrides the account's login level. The output
     * key "expires_in" is read from the result key "expire_in". The code is copied only when a
     * code, not a token, was requested.
     */
    private Bundle buildUserParam2(Bundle mapFromOpMap, Bundle mapFromAuthMap) {
        String loginLevel = "";
        final HnAccount hnAccount = getHnAccount(mPackageName);
        if (hnAccount != null) {
            mapFromOpMap.putAll(hnAccount.getBundleFromAccountCanExport());
            loginLevel = hnAccount.getLoginLevel();
        }
        loginLevel = mapFromAuthMap.getString("security_level", loginLevel);
        mapFromOpMap.putString("package_name", mPackageName);
        mapFromOpMap.putString("access_token", mapFromAuthMap.getString("access_token", ""));
        mapFromOpMap.putString("refresh_token", mapFromAuthMap.getString("refresh_token", ""));
        mapFromOpMap.putString("open_id", mapFromAuthMap.getString("open_id", ""));
        mapFromOpMap.putString("union_id", mapFromAuthMap.getString("union_id", ""));
        mapFromOpMap.putString("uid", mapFromAuthMap.getString("uid", ""));
        mapFromOpMap.putString("expires_in", mapFromAuthMap.getString("expire_in", ""));
        mapFromOpMap.putString("scope", mScopes);

        if (!mIsGetToken) {
            mapFromOpMap.putString("code", mapFromAuthMap.getString("code", ""));
        }
        mapFromOpMap.putString("id_token", mapFromAuthMap.getString("id_token", ""));
        mapFromOpMap.putString("sL", loginLevel);
        return mapFromOpMap;
    }

    /**
     * Removes the current account, and once removal finishes asks the view to send the user to log
     * in again. It needs mHnAccount to be non-null.
     */
    private void clearAccountReLogin() {
        HnAccountManagerBuilder.getInstance(mContext).removeAccount(mContext, mHnAccount.getAccountName(), null,
            new HnIDAccountRemoveCallback(mContext, false, false) {
                @Override
                public void afterRemoved() {
                    mView.reLoginAndBack();
                }
            });
    }

    /**
     * Fills 32 bytes from a secure random source and encodes them as the verifier. The challenge
     * is the SHA-256 of the verifier's ISO-8859-1 bytes, encoded with the same flags.
     */
    private void createCodeChallenge() {
        String codeVerifier = "";
        byte[] randomVerifier = new byte[32];
        SecureRandom secureRandom = SecureRandomFactory.getSecureRandom();
        secureRandom.nextBytes(randomVerifier);
        codeVerifier = SafeBase64.encodeToString(randomVerifier, PKCE_BASE64_ENCODE_SETTINGS);
        mCodeVerifier = codeVerifier;

        String codeChallenge = "";
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            byte[] hash = sha256.digest(codeVerifier.getBytes("ISO_8859_1"));
            // base64 encode
            codeChallenge = SafeBase64.encodeToString(hash, PKCE_BASE64_ENCODE_SETTINGS);
            mCodeChallenge = codeChallenge;
        } catch (NoSuchAlgorithmException e) {
            LogX.e(TAG, TAG + " NoSuchAlgorithmException ", true);
        } catch (UnsupportedEncodingException e) {
            LogX.e(TAG, TAG + " UnsupportedEncodingException ", true);
        }
    }

    /**
     * Re-reads the stored authorization info for this app. It then copies the code from the update
     * result into that bundle, because the saved data is passed on without it.
     */
    private void getAuthInfoAfterSaved(final Bundle bundleParam) {
        ATTokenDS.getSavedAuthorizationInfoByAppId(mAppid, mPackageName, new ICallback() {
            @Override
            public void onCallback(Bundle bundle) {
                if (bundleParam != null) {
                    String code = bundleParam.getString("code", "");
                    bundle.putString("code", code);
                }
                handlerSuccessResult(bundle);
            }
        });
    }

    /**
     * Unlike buildUrl, this returns only the base gateway URL without query parameters;
     * setJavaScript uses it to decide whether to enable JS.
     */
    private String getAuthUrl() {
        if ("OAUTH_QR".equalsIgnoreCase(mIntentFrom)) {
            return mQrCode;
        }
        return HnVersionManagerBuilder.getInstance().getOpenGwAuthFullUrlV2();
    }

    /**
     * Uses the first account of the Honor type on the device and returns null when there is none
     * or the manager has no account for it. The token type is set to the client package before the
     * account is returned.
     */
    private HnAccount getHnAccount(String clientPackageName) {
        String accountName = "";
        AccountManager accountManager = AccountManager.get(mContext);
        Account[] accounts = accountManager.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (accounts != null && accounts.length > 0) {
            accountName = accounts[0].name;
        }
        if (!TextUtils.isEmpty(accountName)) {
            HnAccount hnAccount = HnAccountManagerBuilder.getInstance(mContext).getHnAccount(mContext, accountName,
                clientPackageName);
            if (hnAccount != null) {
                hnAccount.setTokenType(clientPackageName);
                return hnAccount;
            }
        }
        return null;
    }

    /**
     * Joins the host package, caller package and app id with commas, for example
     * "host.pkg,com.example.app,12345".
     */
    private String getPackageName(String pkgName, String appId) {
        return mContext.getPackageName() + "," + pkgName + "," + appId;
    }

    /**
     * Both outcomes end in handlerSuccessResult. On a failed save the update bundle is used as it
     * is; on success the saved info is fetched again first.
     */
    private void handleAfterUpdate(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        boolean result = bundle.getBoolean("updateResult", false);
        if (!result) {
            LogX.e(TAG, "save userInfo failed, but return also", true);
            handlerSuccessResult(bundle);
        } else {
            getAuthInfoAfterSaved(bundle);
        }
    }

    /**
     * oauth成功回调
     *
     * @param bundle authorization info
     */
    private void handlerSuccessResult(Bundle bundle) {
        // RET_CODE 0 marks success. SERVICE_AUTH_CODE comes from the token-exchange bundle, not
        // from the bundle passed in.
        Bundle retInfoBundle = ATTokenDS.getRetInfoFromBundle(mContext, bundle);

        retInfoBundle.putString("SERVICE_AUTH_CODE",
            mAuthInfoBundle.getString("code", ""));
        retInfoBundle.putInt("RET_CODE", 0);
        LogX.i(TAG, "return result:", true);
        SignInResp signInResp = SignInResp.buildSignInResp(retInfoBundle);

        // RespDataHandler calls this setter with its result intent; the intent extras are merged
        // with the authorization bundle before the view receives them.
        ResultSetter setter = new ResultSetter() {
            @Override
            public void setResult(Intent intent) {
                Bundle paramBundle = buildUserParam2(intent.getExtras(), bundle);
                mView.handleDataSuccess(paramBundle);
            };
        };

        RespDataHandler handler = new RespDataHandler(mAppid, mPackageName, mPermissionSet, mScopeSet);
        handler.queryResponseData(signInResp, setter);
    }

    /**
     * Looks for one marker permission. When it is found, include-granted is switched off and the
     * marker is removed so it is not treated as a real permission. The loop breaks right after the
     * removal, so the iterator is not advanced again.
     */
    private void isIncludeGranted() {
        String requestSitekey = "https://www.hihonor.com/auth/account/nonincludegranted";
        if (mPermissionSet != null && mPermissionSet.size() > 0) {
            Iterator<String> localIterator = mPermissionSet.iterator();
            while (localIterator.hasNext()) {
                String localSitekey = localIterator.next();
                if (requestSitekey.equals(localSitekey)) {
                    mIsIncludeGranted = false;
                    mPermissionSet.remove(localSitekey);
                    break;
                }
            }
        }
        LogX.i(TAG, "mIsIncludeGranted:" + mIsIncludeGranted, true);
    }

    /**
     * Starts a background user-info sync when the scopes allow a silent request; the authorization
     * result does not wait for it.
     */
    private void isSilentGetUserInfo() {
        if (GetUserInfoUtils.isAgeRangeCanSilentRequest(mContext, mScopeSet)) {
            LogX.i(TAG, "startCheck can or not getUserInfo", true);
            CallCoreAPI.syscUserInfo(mContext);
        }
    }

    /**
     * 判断当前页面是否是白域
     * 
     * @return true:是白域则返回 false:不是白域
     */
    private boolean isWhiteDomainUrl() {
        if (!TextUtils.isEmpty(mCurrentUrl)) {

            final String[] currentDomainUrl = mCurrentUrl.split(TAG_QUESTION);
            if (currentDomainUrl.length > 0 && !TextUtils.isEmpty(currentDomainUrl[0])) {
                LogX.i(TAG, "domainUrl:" + currentDomainUrl[0], false);
                final List<String> whiteDomainUrls =
                    SiteCountryDataManager.getInstance().getAuthInfoAllowList();
                LogX.i(TAG, "whiteDomainUrls:" + whiteDomainUrls, false);

                if (whiteDomainUrls != null && whiteDomainUrls.size() > 0) {
                    for (final String whiteDomainUrl : whiteDomainUrls) {
                        if (currentDomainUrl[0].equals(whiteDomainUrl)) {
                            return true;
                        }
                    }
                }
            }
        }
        LogX.e(TAG, "isWhiteDomainUrl = false", true);
        return false;
    }

    /**
     * Needs initView to have set mWebView. Only https URLs are loaded, and any other URL is
     * dropped without telling the view.
     */
    private void loadUrl() {
        final String url = buildUrl();
        LogX.i(TAG, "loadUrl", true);
        if (TextUtils.isEmpty(url)) {
            LogX.e(TAG, " loadUrl url is null.", true);
            return;
        }
        try {
            LogX.i(TAG, "url:" + URLDecoder.decode(url, "UTF-8"), false);
        } catch (UnsupportedEncodingException e) {
            LogX.i(TAG, "url UnsupportedEncodingException", true);
        }
        if (mWebView == null || !BaseUtil.isHttpsUrl(url)) {
            LogX.e(TAG, " MSG_PARAMS_ERROR ", true);
            return;
        }
        // The request time and start time are recorded just before loading; recordRequestTimes
        // later measures elapsed time from mStartTime.
        mReqTime = BaseUtil.getTimeString();
        mStartTime = System.currentTimeMillis();
        mWebView.setCookie(mContext, url);
        mWebView.loadUrl(url);
    }

    private boolean needRequestUserInfo() {
        if (GetUserInfoUtils.isAgeRangeCanDirectRequest(mContext, mScopeSet)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Saves the response for the later save and result steps, tells the view the token arrived,
     * then continues with getUserInfo.
     */
    private void onGetAccessTokenSuccess(Bundle bundle) {
        mAuthInfoBundle = bundle;
        mView.onGetATSucc();
        getUserInfo();
    }

    /**
     * Adds one formatted entry to round number step, creating that round when it does not exist
     * yet. The step must not exceed the current number of rounds. For example, with start 1000 and
     * end 1450, the entry shows elapsed 450 and conn 450.
     */
    private void recordRequestTimes(int step, int code, String msg) {
        int maxTimes = step;
        ArrayList<String> roundDetail = null;
        if (maxTimes < mRequestDetail.size()) {
            roundDetail = mRequestDetail.get(maxTimes);
        }
        if (roundDetail == null) {
            roundDetail = new ArrayList<>();
            mRequestDetail.add(step, roundDetail);
        }
        String detail = String.format(Locale.ENGLISH,
            "{times : %d, code : %d, msg : %s, dstip : %s, elapsed : %s, conn : %s}", ++mRequestTimes, code,
            "mSignInBackendFlag=" + mSignInBackendFlag + "," + msg, "", (mEclipseTime - mStartTime),
            (mEclipseTime - mStartTime));
        roundDetail.add(detail);
    }

    /**
     * 调用方未申请openid时，从授权结果中去除openid
     * 
     * @param bundle authorization result
     */
    private void removeOpenIdScope(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String scopes = bundle.getString("scope", "");
        if (!mScopeSet.contains("openid")) {
            Set<String> scopeSet = HnIDCloudServiceUtils.string2Set(scopes);
            LogX.i(TAG, "grantedScopes.size " + scopeSet.size(), true);
            scopeSet.remove("openid");
            scopes = HnIDCloudServiceUtils.list2String(new ArrayList<>(scopeSet));
            bundle.putString("scope", scopes);
            LogX.i(TAG, "grantedScopes.size after refresh = " + scopeSet.size(), true);
        }
    }

    /**
     * Empty URLs leave mQrCode null. Otherwise "&lang=" plus the device language code is appended
     * unless a lang parameter is already present.
     */
    private void setQrCodeUrl(String qrCodeUrl) {
        if (TextUtils.isEmpty(qrCodeUrl))
            return;
        String lang = "lang=";
        if (!qrCodeUrl.contains(lang)) {
            qrCodeUrl += "&" + lang + BaseUtil.getlanguagecodexxYy(mContext);
        }
        mQrCode = qrCodeUrl;
    }

    @SuppressLint("ResourceAsColor")
    private void setUpWebView() {
        LogX.i(TAG, "setUpWebView", true);
        final ArrayList<String> domainList = SiteCountryDataManager.getInstance().getWebViewLoadWhiteDomainArray();
        String[] domainArray = new String[domainList.size()];
        domainList.toArray(domainArray);
        if (mWebView == null) {
            return;
        }
        mWebView.setWhitelist(domainArray);
        // 是否显示滚动条
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        setJavaScript();
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");

        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setSavePassword(false);
        mWebView.getSettings().setAllowContentAccess(false);
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        mWebView.getSettings().setGeolocationEnabled(false);
        // 如果是夜间模式，WebView初始白屏改为黑屏
        if (ThemeUtils2.isNightThemeActive(mContext)) {
            mWebView.setBackgroundColor(mContext.getResources().getColor(R.color.CS_background));
        }
    }

    /**
     * Saves the authorization info from the token exchange; the callback continues through
     * handleAfterUpdate.
     */
    private void updateAT() {
        ATTokenDS.updateAuthorizationInfo(mAuthInfoBundle, new ICallback() {
            @Override
            public void onCallback(Bundle bundle) {
                handleAfterUpdate(bundle);
            }
        });
    }

    /**
     * Failures and cancels all reach the view as onTimeOut(1).
     */
    private void usrCanncelCallback() {
        LogX.i(TAG, "usrCanncelCallback", true);
        mView.onTimeOut(1);
    }

    /**
     * Clear and destroy the web view
     */
    public void clearView() {
        // Listeners are detached and loading is stopped before destroy. The field is set to null
        // so that every later WebView helper in this class does nothing.
        try {
            if (mWebView == null) {
                return;
            }
            mWebView.setDownloadListener(null);
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.stopLoading();
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        } catch (Exception e) {
            LogX.e(TAG, "call clearView err:" + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Exchange the authorization code for tokens
     */
    public void getAccessToken(String codeString) {
        LogX.i(TAG, "getAccessToken", true);

        GwHttpRequest request = new GwAuthCodeHttpRequest(codeString, mAppid,
            getPackageName(mPackageName, mAppid), mCodeVerifier, "honorid://redirect_url",
            BaseUtil.getRealVersionName(mContext, mPackageName), mSdkVersion, mSiteId);
        request.setCallingPackageName(mPackageName);
        request.setCallingClientId(mAppid);
        mHnIDVolley.doTask(request, new HttpCallback() {
            @Override
            public void onFailure(ErrorReturn errorReturn) {
                usrCanncelCallback();
            }

            @Override
            public void onNetworError(ErrorReturn errorReturn) {
                usrCanncelCallback();
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "getAccessToken response onSuccess", true);
                removeOpenIdScope(bundle);
                final String code = bundle.getString("code", "");

                // In code mode only the code is passed to the view. No save, user info or
                // broadcast step runs in that mode.
                if (mIsGetCode) {
                    mView.getCodeSucceed(code);
                } else {
                    final String idToken = bundle.getString("id_token", "");
                    String accessToken = bundle.getString("access_token", "");
                    // The response is treated as an error only when the id token, code and access
                    // token are all empty.
                    if (TextUtils.isEmpty(idToken) && TextUtils.isEmpty(code) && TextUtils.isEmpty(accessToken)) {
                        LogX.i(TAG, "getAccessToken erorr: server:", true);
                        usrCanncelCallback();
                    } else {
                        bundle.putString("app_id", mAppid);
                        bundle.putString("package_name", mPackageName);
                        bundle.putString("client_id", mAppid);
                        // 保存id_token
                        if (!TextUtils.isEmpty(idToken)) {
                            HnIDMemCache.getInstance(mContext).updateUserInfoByIdToken(idToken);
                        }
                        onGetAccessTokenSuccess(bundle);
                        broadCast();
                    }
                }
            }
        });
    }

    /**
     * Returns null when no request detail was recorded. The URL is the base gateway URL with only
     * cVersion and blackScreen added, not the full authorize query.
     */
    public Bundle getOpLogParameters() {
        String opDetail = requestExceptionsToString();
        if (TextUtils.isEmpty(opDetail)) {
            return null;
        }

        Bundle bundle = new Bundle();
        bundle.putString("opID", "0");
        bundle.putString("reqTime", mReqTime);
        bundle.putString("rspTime", mRspTime);

        bundle.putString("opDetail", opDetail);
        String url = HnVersionManagerBuilder.getInstance().getOpenGwAuthFullUrlV2();
        String cVersion = BaseUtil.getClientVersion(mContext);
        String param = "?cVersion=" + cVersion + "&blackScreen=" + BaseUtil.isBlackScreen(mContext);
        url = url + param;
        bundle.putString("url", url);
        bundle.putInt("siteID",
            BaseUtil.getGlobalSiteId(ApplicationContext.getInstance().getContext()));

        return bundle;
    }

    /**
     * When user info must be fetched first, updateAT waits for GetUserInfoRequestHandler.onFinish,
     * and an error cancels the flow. Otherwise the save runs right away and a silent sync may
     * start alongside it. Both paths need a non-null mHnAccount only on the fetch path.
     */
    public void getUserInfo() {
        final boolean needRequestUserInfo = needRequestUserInfo();
        LogX.i(TAG, "getUserInfo(), needRequestUserInfo= " + needRequestUserInfo, true);
        if (needRequestUserInfo) {
            final String siteId = mHnAccount.getUserIdByAccount();
            final CloudRequestHandler cloudRequestHandler = new GetUserInfoRequestHandler();
            CallCoreAPI.getUserInfoReq(mContext, siteId, "11110010001",
                cloudRequestHandler, false);
            SyscUserInfoPreferences.getInstance(mContext).saveSyscUserInfoDate();
        } else {
            LogX.i(TAG, "do not need to wait for getUserInfo result, updateAT directly", true);
            updateAT();
            isSilentGetUserInfo();
        }
    }

    public SelfServiceWebView getWebView() {
        return mWebView;
    }

    @Override
    public void init(Intent intent) {
        LogX.i(TAG, "init", true);
    }

    /**
     * A new WebView is created when none is passed in. The WebView must be set up before the
     * client is attached, because setUpWebView and setHnIDWebViewClient both do nothing while
     * mWebView is null.
     */
    public void initView(SelfServiceWebView webView, HnIDWebViewClient webViewClient) {
        if (webView == null) {
            mWebView = new SelfServiceWebView(mContext);
        } else {
            mWebView = webView;
        }
        setUpWebView();
        setHnIDWebViewClient(webViewClient);
    }

    @Override
    public void innerConnect(final Intent intent, final SecurityIntentClientImpl client) {
        client.innerConnect(new InnerServiceClient.ConnectionCallbacks() {
            // The token is read only for logging; the callbacks handle a missing extra or a read
            // error by using null.
            private String getToken(Intent intent) {
                String token = null;
                if (intent == null) {
                    return null;
                }
                try {
                    token = intent.getStringExtra("intent.extra.cloudservice.security.INTENT_TOKEN");
                } catch (Exception exception) {
                    LogX.w(TAG, "innerConnect intent error", true);
                }
                return token;
            }

            @Override
            public void onConnected() {
                String token = getToken(intent);
                LogX.i(TAG, "token:" + token, false);

                LogX.i(TAG, "onConnected", true);
                // After the secure intent is taken and removed, the client disconnects and the
                // view is told to continue. This happens whatever retCode is returned.
                client.getAndRemove(intent, new SecurityIntentCallback() {
                    @Override
                    public void onResult(int retCode, Intent intent) {
                        LogX.i(TAG, "getAndRemove,retCode:" + retCode + ",at" + Thread.currentThread().getName(), true);
                        client.innerDisConnect();
                        mView.onSecIntentSucc();
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult", true);
    }

    /**
     * Stamps the response time, adds one entry to round 0, and writes the op log with
     * getOpLogParameters.
     */
    public void recoreWebOplog(int tokenResult, String tokenMessage) {
        mRspTime = BaseUtil.getTimeString();
        mEclipseTime = System.currentTimeMillis();
        recordRequestTimes(0, tokenResult, tokenMessage);
        Bundle bundle = getOpLogParameters();
        OpLogUtil.recordOpLog(bundle, ApplicationContext.getInstance().getContext());
    }

    /**
     * 刷新账号信息
     */
    public void refreshHnAccount() {
        // The in-memory cached account is used here, not AccountManager. When no account is
        // cached, mHnAccount becomes null and mSiteId keeps its previous value.
        mHnAccount = HnIDMemCache.getInstance(mContext).getHnAccount();
        if (mHnAccount != null) {
            // refresh siteId
            mSiteId = mHnAccount.getSiteIdByAccount();
        }
    }

    /**
     * Joins rounds into a string of the form "{{round:1, detail:{A,B}},{round:2, detail:{C}}}". It
     * returns "" when nothing was recorded, and a null round adds no text of its own.
     */
    public String requestExceptionsToString() {
        if (mRequestDetail.isEmpty()) {
            return "";
        }
        StringBuilder detail = new StringBuilder();
        detail.append("{");
        int rounds = mRequestDetail.size();
        if (rounds > 0) {
            for (int i = 0; i < rounds; i++) {
                ArrayList<String> roundDetail = mRequestDetail.get(i);
                if (i != 0) {
                    detail.append(",");
                }
                if (roundDetail != null) {
                    detail.append("{round:" + String.valueOf(i + 1) + ", detail:{");
                    for (int j = 0; j < roundDetail.size(); j++) {
                        if (j != 0) {
                            detail.append(",");
                        }
                        detail.append(roundDetail.get(j));
                    }
                    detail.append("}}");
                }
            }
        }
        detail.append("}");
        return detail.toString();
    }

    @Override
    public void resume() {
        LogX.i(TAG, "resume", true);
    }

    public void scrollTo(int x, int y) {
        if (mWebView != null) {
            mWebView.scrollTo(x, y);
        }
    }

    public void setCurrentUrl(String currentUrl) {
        mCurrentUrl = currentUrl;
    }

    public void setHnIDWebViewClient(HnIDWebViewClient client) {
        if (mWebView != null) {
            mWebView.setWebViewClient(client);
        }
    }

    /**
     * 仅对非http的授权地址开启js并注入js接口
     */
    public void setJavaScript() {
        if (mWebView == null) {
            return;
        }
        String url = getAuthUrl();
        if (TextUtils.isEmpty(url) || url.contains("http://")) {
            mWebView.getSettings().setJavaScriptEnabled(false);
            return;
        }
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new HNOPJavascriptInterface(), "hwop");
    }

    public void setWebChromeClient(WebChromeClient webChromeClient) {
        if (mWebView != null) {
            mWebView.setWebChromeClient(webChromeClient);
        }
    }

    public void setWebViewNoNetwork() {
        if (mWebView != null) {
            mWebView.setVisibility(View.INVISIBLE);
            mWebView.loadUrl("about:blank");
        }
    }

    /**
     * Stops loading before blanking, unlike setWebViewNoNetwork, so that a pending load cannot
     * replace the blank page.
     */
    public void setWebViewTimeout() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.setVisibility(View.INVISIBLE);
            mWebView.loadUrl("about:blank");
        }
    }

    public void setWebViewVisibility(int visibility) {
        if (mWebView != null) {
            mWebView.setVisibility(visibility);
        }
    }

    /**
     * sign in
     */
    public void signIn() {
        // The URL is loaded before mHnIDVolley is assigned, so getAccessToken must only be called
        // after signIn has returned.
        if (mHnAccount == null) {
            mView.reLoginAndBack();
        }
        loadUrl();
        mHnIDVolley = HnIDVolley.get();
    }

    /**
     * Check serviceToken
     */
    public void stauth() {
        LogX.i(TAG, "stauth", true);
        // Nothing is sent without an account; the result goes to TgcRequestCallback, which decides
        // which view event follows.
        if (mHnAccount != null) {
            HttpRequest request = new ServiceTokenAuthRequest(mContext, null, mHnAccount.getTokenOrST(),
                mHnAccount.getSiteIdByAccount(), null);
            request.setCallingPackageName(mPackageName);
            request.setCallingClientId(mAppid);
            RequestAgent.get(mContext)
                .addTask(new RequestTask.Builder(mContext, request, new TgcRequestCallback(mContext)).build());
        }
    }

    public void stopWebViewLoading() {
        if (mWebView != null) {
            mWebView.stopLoading();
        }
    }

    @Override
    public void init(String sha256hashPackage, boolean isInnerSignIn, String serviceCountryCode) {
        LogX.i(TAG, "init", true);
    }

    /**
     * JSON keys for the object that buildAuthInfo returns to the page.
     */
    public interface JsTag {
        String deviceId = "deviceId";

        String deviceType = "deviceType";

        String loginChannel = "loginChannel";

        String packageName = "packageName";

        String reqClientType = "reqClientType";

        String serviceToken = "serviceToken";

        String siteId = "siteId";
    }

    /**
     * Continues with the save step once user info arrives; an error ends the flow as a cancel.
     */
    public class GetUserInfoRequestHandler implements CloudRequestHandler {
        @Override
        public void onError(ErrorStatus error) {
            LogX.i(TAG, "GetUserInfo==onError", true);
            usrCanncelCallback();
        }

        @Override
        public void onFinish(Bundle bundle) {
            updateAT();
        }
    }

    /**
     * Methods exposed to the page under the name "hwop"; the page can call authCancel, getAuthInfo
     * and show.
     */
    public class HNOPJavascriptInterface {

        /**
         * build param
         * 
         * @return param string
         */
        private String buildAuthInfo() {
            LogX.i(TAG, "buildAuthInfo", true);
            if (!isWhiteDomainUrl()) {
                return null;
            }
            String accountName;
            if (HnIDMemCache.getInstance(mContext).getHnAccount() != null) {
                accountName = HnIDMemCache.getInstance(mContext).getHnAccount().getTokenOrST();
            } else {
                return null;
            }
            if (!TextUtils.isEmpty(mPackageName)) {
                mServiceToken = ServiceTokenEncoder.encode(accountName, mPackageName);
            } else {
                return null;
            }
            final String loginChannel = TerminalInfo.getGdprUnitedType(mContext,
                TerminalInfo.getGdprUnitedId(mContext));
            String deviceId = TerminalInfo.getGdprUnitedId(mContext); // 设备ID
            String siteId = "" + HnIDMemCache.getInstance(mContext).getHnAccount().getSiteIdByAccount(); // siteId
            JSONObject argsObj = new JSONObject();
            try {
                argsObj.put(JsTag.deviceType, loginChannel);
                argsObj.put(JsTag.packageName, mPackageName);
                argsObj.put(JsTag.reqClientType, "");
                argsObj.put(JsTag.loginChannel, "90000100");
                argsObj.put(JsTag.deviceId, deviceId);
                argsObj.put(JsTag.serviceToken, mServiceToken);
                argsObj.put(JsTag.siteId, siteId);
                String mAuthInfoString = argsObj.toString();
                LogX.i(TAG,"mAuthInfoString", true);
                return mAuthInfoString;
            } catch (JSONException e) {
                LogX.w(TAG, "JSONException", true);
            }
            return null;
        }

        @JavascriptInterface
        public void authCancel(String nothing) {
            LogX.i(TAG, "js call authCancel", true);
            mView.onClosePage();
        }

        @JavascriptInterface
        public String getAuthInfo() {
            return buildAuthInfo();
        }

        /**
         * show the web view
         */
        @JavascriptInterface
        public void show() {
            mView.showWebView();
        }
    }

    public class TgcRequestCallback extends RequestCallback {
        public TgcRequestCallback(Context context) {
            super(context);
        }

        /**
         * serviceToken check failed
         * 
         * @param result error info
         */
        @Override
        public void onFail(Bundle result) {
            if (result == null) {
                return;
            }
            boolean isRequestSuccess = result.getBoolean("isRequestSuccess", false);
            ErrorStatus errorStatus = result.getParcelable("requestError");
            if (!isRequestSuccess || errorStatus == null) {
                mView.onSTCheckSuccess();
                return;
            }
            switch (errorStatus.getErrorCode()) {
                case 70002001:
                    clearAccountReLogin();
                    break;
                case 70002015:
                    ;
                case 70002016: {
                    // bindDeviceFlag defaults to 2 when absent, which leads to clearing the
                    // account. Values 0 and 1 mean the password changed, and 70002076 means the
                    // account is frozen.
                    int bindDeviceFlag = result.getInt("bindDeviceFlag", 2);
                    LogX.i(TAG, "bindDeviceFlag = " + bindDeviceFlag, true);
                    if (bindDeviceFlag == 1 || bindDeviceFlag == 0) {
                        mView.onPwdChanged();
                    } else if (bindDeviceFlag == 70002076) {
                        mView.onAccForzen();
                    } else {
                        clearAccountReLogin();
                    }
                    break;
                }
                default: {
                    mView.onSTCheckSuccess();
                    break;
                }
            }
        }

        @Override
        public void onSuccess(Bundle result) {
            // 网络请求成功，加载对应URL
            mView.onSTCheckSuccess();
        }
    }
}
