/*
 * Runs an OAuth-style authorization in a WebView and turns the outcome into a sign-in result. The
 * constructor parses scopes, reads the cached account and creates the PKCE verifier and challenge,
 * so buildAuthUrl has everything it needs before initLoading loads the page. setWebViewAndClient
 * must run before initLoading, because loadUrl only loads into an existing webView; initLoading
 * also fetches volley, which requestAccessToken later uses to exchange the code. The page reaches
 * Java through the "hwop" JavaScript bridge. The presenter passes itself to helper callbacks
 * (TokenCallback, SignInCallback, ResultCallback, UserInfoCallback, ConnectCallback), which share
 * its fields such as accountStepsData, scopes and the timing and round-log state that recordResult
 * reports as an op log.
 */
package com.hihonor.hms.hwid.api.impl;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.hihonor.hms.support.api.entity.hwid.SignInResp;
import com.huawei.hms.security.SecurityIntentClientImpl;
import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.cloudservice.CloudRequestHandler;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.constant.HwIDConstant;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.dataanalysis.OpLogUtil;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.innercall.innerbroadcast.BroadCastData;
import com.huawei.hwid.common.innercall.innerbroadcast.SendInnerBrdUtil;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.model.http.opengw.HwIDVolley;
import com.huawei.hwid.common.model.http.opengw.request.GwAuthCodeHttpRequest;
import com.huawei.hwid.common.model.http.request.ServiceTokenAuthRequest;
import com.huawei.hwid.common.module.openapi.CallCoreAPI;
import com.huawei.hwid.common.sp.SyscUserInfoPreferences;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.SecureRandomFactory;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.common.vermanager.HwVersionManagerBuilder;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.SelfServiceWebView;

import app.account.sdk.gateway.auth.presenter.BasePresenter;
import app.account.sdk.gateway.auth.presenter.TokenCallback;
import app.account.sdk.gateway.auth.presenter.SignInCallback;
import app.account.sdk.gateway.auth.presenter.UserInfoCallback;
import app.account.sdk.gateway.auth.presenter.ResultCallback;
import app.account.sdk.gateway.auth.presenter.ConnectCallback;
import app.account.sdk.gateway.auth.presenter.RemoveAccountCallback;
import app.account.sdk.gateway.auth.presenter.BundleHelper;
import app.account.sdk.gateway.auth.presenter.ScopeParser;
import app.account.sdk.gateway.auth.presenter.AuthWebViewClient;
import app.account.sdk.gateway.auth.presenter.ScopeChecker;
import app.account.sdk.gateway.auth.presenter.AuthResultSaver;
import app.account.sdk.gateway.auth.presenter.AuthCallback;
import app.account.sdk.gateway.auth.userinfo.SyscUserInfoChecker;
import app.common.security.token.helper.TokenUtil;
import app.common.ui.theme.ThemeUtil;
import app.common.util.base.codec.encode.Base64Util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAuthorizationPresenter extends BasePresenter {
    private static final String TAG = "WebAuthorizationPresenter";

    /**
     * Receives every flow event raised here, such as missing account, service-token check, device
     * binding, cancel and show.
     */
    public AuthCallback callback;

    public Context context;

    public String clientId;

    /**
     * Sent in the authorization URL as code_challenge; it is derived from codeVerifier by
     * initCodeChallenge.
     */
    public String codeChallenge;

    /**
     * Kept on the device and sent only with the code exchange in requestAccessToken, so the server
     * can match it against codeChallenge.
     */
    public String codeVerifier;

    public final boolean keepTokenFlag;

    /**
     * When true, fillAccountBundle leaves the "code" entry out of the account bundle.
     */
    public final boolean noCodeResult;

    public String packageName;

    /**
     * Taken from the in-memory cache at construction; it may be null, which initLoading reports,
     * but authenticate and requestUserInfo dereference it.
     */
    public HwAccount account;

    /**
     * Scopes parsed from the scope string; openid handling in buildAuthUrl and updateScope checks
     * this set, not originalScopes.
     */
    public Set<String> scopes;

    public SelfServiceWebView webView;

    /**
     * Last service token computed by the JavaScript bridge in buildAuthInfo.
     */
    public String serviceToken;

    public String brand;

    /**
     * Steps bundle stored by saveStepsAndGetInfo; invokeSignIn passes it on and returnResult reads
     * "code" from it, so it must be set before either runs.
     */
    public Bundle accountStepsData = null;

    /**
     * Sent as include_granted_scopes; parseIncludeGranted clears it when the marker scope is
     * present.
     */
    public boolean includeGranted = true;

    /**
     * "OAUTH_QR" (any case) makes the page come from authUrl instead of a URL built by
     * buildAuthUrl.
     */
    public String loginMode;

    public boolean signInBackendFlag;

    /**
     * Built only by initAuthUrl from the caller's token; stays null when that token is empty.
     */
    public String authUrl;

    public String extraValue;

    public String scope;

    /**
     * Set from outside through setCurrentUrl and checked by isWhiteDomainUrl before the bridge
     * hands out auth info.
     */
    public String currentUrl;

    public int sdkVersion;

    public Set<String> originalScopes;

    /**
     * Per-round log lines, indexed by round number; roundCount numbers the entries across all
     * rounds.
     */
    public ArrayList<ArrayList<String>> rounds = new ArrayList<ArrayList<String>>();

    public int roundCount = 0;

    public String reqTime;

    public String rspTime;

    /**
     * startTime is stamped in loadUrl and endTime in recordResult; their difference becomes the
     * elapsed value in addLog.
     */
    public long startTime;

    public long endTime;

    /**
     * Stays null until initLoading runs, so requestAccessToken must come after it.
     */
    public HwIDVolley volley;

    public WebAuthorizationPresenter(AuthCallback callback, Context context, String pkgName, String appId, String scope,
        Set<String> scopes, boolean signInBackendFlag, String codeDeviceId, int sdkVersion, String loginMode,
        String authToken, String authPackageName, boolean noCodeResult, boolean keepTokenFlag) {
        // The base presenter receives null here, and every dependency is set on this instance
        // instead.
        super(null);
        this.callback = callback;
        this.context = context;
        packageName = pkgName;
        clientId = appId;
        extraValue = codeDeviceId;
        this.sdkVersion = sdkVersion;
        this.loginMode = loginMode;
        this.scope = scope;
        this.signInBackendFlag = signInBackendFlag;
        // context is assigned above, which matters because initAuthUrl may read the language code
        // from it.
        initAuthUrl(authToken);
        this.scopes = ScopeParser.parse(scope);
        // Keeps a reference to the caller's set, not a copy, so parseIncludeGranted removes the
        // marker scope from the caller's own set.
        this.originalScopes = scopes;
        brand = BaseUtil.getBrand();
        this.noCodeResult = noCodeResult;
        this.keepTokenFlag = keepTokenFlag;
        // Must follow the originalScopes assignment above, since it reads and edits that set.
        parseIncludeGranted();
        loadHwAccount();
        // Runs last so that both PKCE values exist before any URL is built.
        initCodeChallenge();
    }

    /**
     * An empty token leaves authUrl null. Otherwise "&lang=" plus the device language code is
     * appended, unless the token already contains "lang=". For example, "...?t=1" becomes
     * "...?t=1&lang=" followed by that code.
     */
    public final void initAuthUrl(String authToken) {
        if (TextUtils.isEmpty(authToken)) {
            return;
        }
        if (authToken.contains("lang=")) {
            authUrl = authToken;
        } else {
            authUrl = authToken + "&lang=" + BaseUtil.getlanguagecodexxYy(context);
        }
    }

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

    /**
     * A missing account is reported to the callback, but the page is still loaded. volley is
     * fetched only after loadUrl.
     */
    public void initLoading() {
        if (account == null) {
            callback.onAccountMissing();
        }
        loadUrl();
        volley = HwIDVolley.get();
    }

    /**
     * Checks the cached account's token against its site; AuthRequestCallback decides the next
     * step. account must be non-null here.
     */
    public void authenticate() {
        LogX.i(TAG, "stauth", true);
        ServiceTokenAuthRequest serviceReq =
            new ServiceTokenAuthRequest(context, null, account.getTokenOrST(), account.getSiteIdByAccount(), null);
        RequestAgent.get(context).addTask(
            new RequestTask.Builder(context, serviceReq, new AuthRequestCallback(context)).build());
    }

    public void connectSecurity(Intent intent, SecurityIntentClientImpl securityClient) {
        securityClient.innerConnect(new ConnectCallback(this, intent, securityClient));
    }

    public void stopLoading() {
        if (webView != null) {
            webView.stopLoading();
        }
    }

    /**
     * Applies the site's domain whitelist, hides scroll bars, decides on JavaScript and then locks
     * down file, content, password and geolocation access.
     */
    @SuppressLint("ResourceAsColor")
    public final void setUpWebView() {
        LogX.i(TAG, "setUpWebView", true);
        ArrayList whiteDomains = SiteCountryDataManager.getInstance().getWebViewLoadWhiteDomainArray();
        String[] whiteList = (String[]) whiteDomains.toArray(new String[whiteDomains.size()]);
        if (webView == null) {
            return;
        }
        webView.setWhitelist(whiteList);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        configureWebView();
        // Removes these named bridge objects, so page script can only reach the "hwop" bridge
        // added in configureWebView.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAllowContentAccess(false);
        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(1);
        }
        webView.getSettings().setGeolocationEnabled(false);
        // Gives the view the theme background in dark mode so it matches the surrounding screen.
        if (ThemeUtil.isDarkMode(context)) {
            webView.setBackgroundColor(context.getResources().getColor(R.color.CS_background));
        }
    }

    public void configureWebView() {
        if (webView == null) {
            return;
        }
        String url = getAuthBaseUrl();
        if (TextUtils.isEmpty(url) || url.contains("http://")) {
            webView.getSettings().setJavaScriptEnabled(false);
        } else {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(new HWOPJavascriptInterface(), "hwop");
        }
    }

    /**
     * Uses the same mode switch as getAuthUrl but returns the base address without query
     * parameters, which configureWebView uses to decide on JavaScript.
     */
    public final String getAuthBaseUrl() {
        if ("OAUTH_QR".equalsIgnoreCase(loginMode)) {
            return authUrl;
        }
        return HwVersionManagerBuilder.getInstance().getOpenGwAuthFullUrlV2();
    }

    /**
     * Unlike clearWebView, this also stops any load in progress before blanking the page.
     */
    public void stopAndClear() {
        if (webView != null) {
            webView.stopLoading();
            webView.setVisibility(View.INVISIBLE);
            webView.loadUrl("about:blank");
        }
    }

    public void clearWebView() {
        if (webView != null) {
            webView.setVisibility(View.INVISIBLE);
            webView.loadUrl("about:blank");
        }
    }

    /**
     * Detaches the listeners and clients before destroy and then nulls the field, so the null
     * checks in the other methods turn later calls into no-ops. Any failure is logged by exception
     * class name only.
     */
    public void releaseWebView() {
        try {
            if (webView == null) {
                return;
            }
            webView.setDownloadListener(null);
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.stopLoading();
            webView.clearHistory();
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        } catch (Exception e) {
            LogX.e(TAG, "call clearView err:" + e.getClass().getSimpleName(), true);
        }
    }

    public SelfServiceWebView getWebView() {
        return webView;
    }

    /**
     * A null view makes a new SelfServiceWebView from context. The field must be assigned before
     * setUpWebView, which returns early when it is null, and the client is installed after setup.
     */
    public void setWebViewAndClient(SelfServiceWebView view, AuthWebViewClient authWebViewClient) {
        if (view == null) {
            webView = new SelfServiceWebView(context);
        } else {
            webView = view;
        }
        setUpWebView();
        setWebViewClient(authWebViewClient);
    }

    public void setChromeClient(WebChromeClient webChromeClient) {
        if (webView != null) {
            webView.setWebChromeClient(webChromeClient);
        }
    }

    public void setWebViewClient(AuthWebViewClient webViewClient) {
        if (webView != null) {
            webView.setWebViewClient(webViewClient);
        }
    }

    public void setVisibility(int value) {
        if (webView != null) {
            webView.setVisibility(value);
        }
    }

    /**
     * Hands the saved steps bundle to BundleHelper, with this presenter wrapped in a
     * SignInCallback to receive the outcome.
     */
    public final void invokeSignIn() {
        BundleHelper.updateAccessToken(accountStepsData, new SignInCallback(this));
    }

    /**
     * The broadcast carries the client id as "appId" and the caller package as "pkg_name".
     */
    public final BroadCastData buildSignInBroadcast() {
        return new BroadCastData.Builder()
            .build("com.hihonor.id.inner.signin", "com.hihonor.id.innerbroadcast", true)
            .buildBundle("appId", clientId)
            .buildBundle("pkg_name", packageName)
            .result();
    }

    /**
     * Sent through SendInnerBrdUtil's permission-guarded broadcast.
     */
    public final void sendSignInBroadcast() {
        SendInnerBrdUtil.broadCastWithPermission(context, buildSignInBroadcast());
        LogX.i(TAG, "signIn: broadCast[com.hihonor.id.inner.signin]", true);
    }

    public void loadHwAccount() {
        account = HwIDMemCache.getInstance(context).getHwAccount();
    }

    public void setCurrentUrl(String url) {
        currentUrl = url;
    }

    public final boolean isWhiteDomainUrl() {
        String domainUrl;
        if (!TextUtils.isEmpty(currentUrl)) {
            String[] strs = currentUrl.split("\\?");
            if (strs.length > 0 && !TextUtils.isEmpty(strs[0])) {
                domainUrl = strs[0];
                LogX.i(TAG, "domainUrl:" + domainUrl, false);
                List<String> whiteDomainUrls = SiteCountryDataManager.getInstance().getAuthInfoAllowList();
                LogX.i(TAG, "whiteDomainUrls:" + whiteDomainUrls, false);
                if (whiteDomainUrls != null && whiteDomainUrls.size() > 0) {
                    for (String whiteDomainUrl : whiteDomainUrls) {
                        if (domainUrl.equals(whiteDomainUrl)) {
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
     * Result handler for the service-token request issued by authenticate.
     */
    public class AuthRequestCallback extends RequestCallback {
        public AuthRequestCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle bundleData) {
            callback.onServiceTokenChecked();
        }

        @Override
        public void onFail(Bundle bundle) {
            // A null bundle ends here without any callback, so the flow gets no signal.
            if (bundle == null) {
                return;
            }
            boolean issuc = bundle.getBoolean("isRequestSuccess", false);
            ErrorStatus requestError = (ErrorStatus) bundle.getParcelable("requestError");
            // Unless the request itself went through and failed with one of these two error codes,
            // the failure is treated like success and the flow continues.
            if (!issuc || requestError == null
                || (70002015 != requestError.getErrorCode() && 70002016 != requestError.getErrorCode())) {
                callback.onServiceTokenChecked();
                return;
            }
            // A missing flag reads as 2, which falls to the last branch and removes the account.
            int state = bundle.getInt("bindDeviceFlag", 2);
            LogX.i(TAG, "bindDeviceFlag = " + state, true);
            if (state == 1 || state == 0) {
                callback.onDeviceBound();
            } else if (state == 70002076) {
                callback.onBindPhoneRequired();
            } else {
                // mContext comes from RequestCallback. This branch reads the outer account, so it
                // must still be non-null.
                HwAccountManagerBuilder.getInstance(mContext).removeAccount(mContext, account.getAccountName(), null,
                    new RemoveAccountCallback(this, mContext, false, false));
            }
        }
    }

    /**
     * Completion handler for the user-info request started in requestUserInfo. An error cancels
     * the flow; a finish continues to sign-in.
     */
    class CloudUserInfoCallback implements CloudRequestHandler {
        @Override
        public void onError(ErrorStatus errorStatus) {
            LogX.i(TAG, "GetUserInfo==onError", true);
            cancelCallback();
        }

        @Override
        public void onFinish(Bundle returnBundle) {
            invokeSignIn();
        }
    }

    public final void cancelCallback() {
        LogX.i(TAG, "usrCanncelCallback", true);
        // Every cancel raised here reports the value 1.
        callback.onCancel(1);
    }

    /**
     * When fresh user info is needed, sign-in continues only from CloudUserInfoCallback, and the
     * sync date is saved as soon as the request is issued, not when it completes. Otherwise
     * sign-in starts at once and startCheck may start a background sync.
     */
    public void requestUserInfo() {
        boolean needRequestUserInfo = needUserInfo();
        LogX.i(TAG, "getUserInfo(), needRequestUserInfo= " + needRequestUserInfo, true);
        if (needRequestUserInfo) {
            String userId = account.getUserIdByAccount();
            CloudRequestHandler cloudRequestHandler = new CloudUserInfoCallback();
            int callerId = 1111001000;
            CallCoreAPI.getUserInfoReq(context, userId, String.valueOf(callerId), cloudRequestHandler, false);
            SyscUserInfoPreferences.getInstance(context).saveSyscUserInfoDate();
            return;
        }
        LogX.i(TAG, "do not need to wait for getUserInfo result, updateAT directly", true);
        invokeSignIn();
        startCheck();
    }

    public final boolean needUserInfo() {
        if (SyscUserInfoChecker.needRequestUserInfo(context, scopes)) {
            return true;
        }
        return false;
    }

    /**
     * Starts a user-info sync through CallCoreAPI only when SyscUserInfoChecker reports one is due
     * for the current scopes.
     */
    public final void startCheck() {
        if (SyscUserInfoChecker.needSyscUserInfo(context, scopes)) {
            LogX.i(TAG, "startCheck can or not getUserInfo", true);
            CallCoreAPI.syscUserInfo(context);
        }
    }

    /**
     * Closes the timing window opened in loadUrl, logs the outcome into round 0 and hands the
     * op-log bundle to OpLogUtil.
     */
    public void recordResult(int returnCode, String errorReason) {
        rspTime = BaseUtil.getTimeString();
        endTime = System.currentTimeMillis();
        addLog(0, returnCode, errorReason);
        OpLogUtil.recordOpLog(buildOpLogBundle(), ApplicationContext.getInstance().getContext());
    }

    /**
     * The bundle must be stored before requestUserInfo, because each of its paths reaches
     * invokeSignIn, which reads accountStepsData.
     */
    public final void saveStepsAndGetInfo(Bundle stepsData) {
        accountStepsData = stepsData;
        callback.onSignInStarted();
        requestUserInfo();
    }

    /**
     * returnCode is the authorization code from the page. It is sent with codeVerifier, the fixed
     * redirect URI and the target app's version name; TokenCallback receives the response.
     */
    public void requestAccessToken(String returnCode) {
        LogX.i(TAG, "getAccessToken", true);
        GwAuthCodeHttpRequest httpReq = new GwAuthCodeHttpRequest(returnCode, clientId,
            buildPackageKey(packageName, clientId), codeVerifier, HwIDConstant.ReqAccessTokenParm.HN_REDIRECT_URI,
            BaseUtil.getRealVersionName(context, packageName), sdkVersion);
        volley.doTask(httpReq, new TokenCallback(this));
    }

    /**
     * Joins the host app package, the target package and the app id with commas. For example,
     * "com.a", "com.b" and "123" give "com.a,com.b,123".
     */
    public final String buildPackageKey(String packageName, String appId) {
        return context.getPackageName() + "," + packageName + "," + appId;
    }

    // PKCE: random code verifier and its SHA-256 based code challenge
    public final void initCodeChallenge() {
        byte[] bytes = new byte[32];
        SecureRandomFactory.getSecureRandom().nextBytes(bytes);
        // The verifier is a random UUID string, 36 ASCII characters.
        codeVerifier = UUID.randomUUID().toString();
        try {
            // For this ASCII string the ISO-8859-1 bytes equal its UTF-8 bytes, so the server's
            // S256 hash of the verifier gives the same digest.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(codeVerifier.getBytes("ISO_8859_1"));
            // If either exception below is thrown, codeChallenge keeps its previous value, which
            // is null right after construction.
            codeChallenge = Base64Util.encode(digest, 11);
        } catch (NoSuchAlgorithmException e) {
            LogX.e(TAG, "WebAuthorizationPresenter NoSuchAlgorithmException ", true);
        } catch (UnsupportedEncodingException e2) {
            LogX.e(TAG, "WebAuthorizationPresenter UnsupportedEncodingException ", true);
        }
    }

    /**
     * Exportable account data goes in first, and the explicit keys below then overwrite any
     * entries with the same name. The local account found by package name shadows the field.
     */
    public final Bundle fillAccountBundle(Bundle accountBundle, Bundle payloadBundle) {
        HwAccount account = findHwAccount(packageName);
        if (account != null) {
            accountBundle.putAll(account.getBundleFromAccountCanExport());
        }
        // A missing security level defaults to "1" and is stored under "sL".
        String securityLevel = payloadBundle.getString("security_level", "1");
        accountBundle.putString("package_name", packageName);
        accountBundle.putString("access_token", payloadBundle.getString("access_token", ""));
        accountBundle.putString("refresh_token", payloadBundle.getString("refresh_token", ""));
        accountBundle.putString("open_id", payloadBundle.getString("open_id", ""));
        accountBundle.putString("union_id", payloadBundle.getString("union_id", ""));
        accountBundle.putString("uid", payloadBundle.getString("uid", ""));
        // The payload key "expire_in" is renamed to "expires_in" in the result.
        accountBundle.putString("expires_in", payloadBundle.getString("expire_in", ""));
        accountBundle.putString("scope", scope);
        if (!noCodeResult) {
            accountBundle.putString("code", payloadBundle.getString("code", ""));
        }
        // The service auth code from the payload is returned as "id_token".
        accountBundle.putString("id_token", payloadBundle.getString("SERVICE_AUTH_CODE", ""));
        accountBundle.putString("sL", securityLevel);
        return accountBundle;
    }

    /**
     * Only the first system account of this type is used; with none, or no matching HwAccount, the
     * result is null. The token type is set to the package before returning.
     */
    public final HwAccount findHwAccount(String pkgName) {
        String accountName = "";
        Account[] accountByType = AccountManager.get(context).getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        if (accountByType != null && accountByType.length > 0) {
            accountName = accountByType[0].name;
        }
        if (!TextUtils.isEmpty(accountName)) {
            HwAccount account = HwAccountManagerBuilder.getInstance(context).getHwAccount(context, accountName, pkgName);
            if (account != null) {
                account.setTokenType(pkgName);
                return account;
            }
        }
        return null;
    }

    /**
     * buildAuthUrl adds openid when the caller did not ask for it, so here openid is removed again
     * from the granted scopes. For example, a request for "profile" that the server grants as
     * openid plus profile leaves only profile in userInfo.
     */
    public final void updateScope(Bundle userInfo) {
        if (userInfo == null) {
            return;
        }
        String serverScope = userInfo.getString("scope", "");
        if (!scopes.contains("openid")) {
            Set<String> serverSet = ScopeParser.parse(serverScope);
            LogX.i(TAG, "grantedScopes.size " + serverSet.size(), true);
            serverSet.remove("openid");
            userInfo.putString("scope", ScopeParser.join(new ArrayList<String>(serverSet)));
            LogX.i(TAG, "grantedScopes.size after refresh = " + serverSet.size(), true);
        }
    }

    /**
     * The auth code comes from accountStepsData, which therefore must be non-null, and RET_CODE 0
     * marks success. AuthResultSaver stores the response with both the original and the parsed
     * scopes before ResultCallback gets userInfo.
     */
    public final void returnResult(Bundle userInfo) {
        Bundle authResult = BundleHelper.buildResultBundle(context, userInfo);
        authResult.putString("SERVICE_AUTH_CODE", accountStepsData.getString("code", ""));
        authResult.putInt("RET_CODE", 0);
        LogX.i(TAG, "return result:", true);
        SignInResp resp = SignInResp.buildSignInResp(authResult);
        ResultCallback callback = new ResultCallback(this, userInfo);
        AuthResultSaver saver = new AuthResultSaver(clientId, packageName, originalScopes, scopes);
        saver.save(resp, callback);
    }

    public final void handleUserInfoResult(Bundle authResult) {
        BundleHelper.queryAppInfo(clientId, packageName, new UserInfoCallback(this, authResult));
    }

    /**
     * A null bundle is ignored. If the update succeeded, app info is queried first; if it failed,
     * the result is still returned directly.
     */
    public final void handleSignInResult(Bundle userInfo) {
        if (userInfo == null) {
            return;
        }
        if (userInfo.getBoolean("updateResult", false)) {
            handleUserInfoResult(userInfo);
        } else {
            LogX.e(TAG, "save userInfo failed, but return also", true);
            returnResult(userInfo);
        }
    }

    /**
     * num must not exceed rounds.size(), because a missing round is inserted at that index. Each
     * entry gets the next roundCount value, so numbering runs across rounds.
     */
    public final void addLog(int num, int returnCode, String errorReason) {
        ArrayList<String> circleLog;
        if (num < rounds.size()) {
            circleLog = rounds.get(num);
        } else {
            circleLog = null;
        }
        if (circleLog == null) {
            circleLog = new ArrayList<String>();
            rounds.add(num, circleLog);
        }
        // For example, the first call with code 0 after 350 ms gives "{times : 1, code : 0, msg :
        // mSignInBackendFlag=false,<reason>, dstip : , elapsed : 350, conn : 350}".
        circleLog.add(String.format(Locale.ENGLISH, "{times : %d, code : %d, msg : %s, dstip : %s, elapsed : %s, conn : %s}", 
            ++roundCount, returnCode, "mSignInBackendFlag=" + signInBackendFlag + "," + errorReason, "",
            endTime - startTime, endTime - startTime));
    }

    // A special scope value disables include_granted_scopes and is not sent on
    public final void parseIncludeGranted() {
        if (originalScopes != null && originalScopes.size() > 0) {
            for (String value : originalScopes) {
                if ("https://www.huawei.com/auth/account/nonincludegranted".equals(value)) {
                    includeGranted = false;
                    // The break right after the removal stops the for-each loop before its
                    // iterator can run over the changed set, which would throw
                    // ConcurrentModificationException.
                    originalScopes.remove(value);
                    break;
                }
            }
        }
        LogX.i(TAG, "mIsIncludeGranted:" + includeGranted, true);
    }

    /**
     * Returns null when no rounds were logged; otherwise it packs the request and response times,
     * the round details, the auth base URL with client version and screen state, and the site id.
     */
    public Bundle buildOpLogBundle() {
        String detail = buildRoundsJson();
        if (TextUtils.isEmpty(detail)) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("opID", "0");
        bundle.putString("reqTime", reqTime);
        bundle.putString("rspTime", rspTime);
        bundle.putString("opDetail", detail);
        bundle.putString("url", HwVersionManagerBuilder.getInstance().getOpenGwAuthFullUrlV2() + "?cVersion="
            + BaseUtil.getClientVersion(context) + "&blackScreen=" + BaseUtil.isBlackScreen(context));
        bundle.putInt("siteID", BaseUtil.getGlobalSiteId(ApplicationContext.getInstance().getContext()));
        return bundle;
    }

    /**
     * Builds a JSON-like text with unquoted keys. For example, two rounds holding [a, b] and [c]
     * give "{{round:1, detail:{a,b}},{round:2, detail:{c}}}".
     */
    public String buildRoundsJson() {
        if (rounds.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        int roundSize = rounds.size();
        if (roundSize > 0) {
            for (int i = 0; i < roundSize; i++) {
                ArrayList<String> log = rounds.get(i);
                if (i != 0) {
                    sb.append(",");
                }
                if (log != null) {
                    sb.append("{round:" + String.valueOf(i + 1) + ", detail:{");
                    for (int j = 0; j < log.size(); j++) {
                        if (j != 0) {
                            sb.append(",");
                        }
                        sb.append(log.get(j));
                    }
                    sb.append("}}");
                }
            }
        }
        return sb.append("}").toString();
    }

    /**
     * The URL is decoded only for logging. It is loaded only when a webView exists and the URL is
     * HTTPS, and startTime is stamped just before the load so recordResult measures from here.
     */
    public final void loadUrl() {
        String url = getAuthUrl();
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
        if (webView != null && (BaseUtil.isHttpsUrl(url))) {
            reqTime = BaseUtil.getTimeString();
            startTime = System.currentTimeMillis();
            webView.loadUrl(url);
        } else {
            LogX.e(TAG, " MSG_PARAMS_ERROR ", true);
        }
    }

    /**
     * Returns null when the base URL or the client id is empty. Each call uses fresh random state
     * and nonce values, so two calls never build the same URL.
     */
    public final String buildAuthUrl() {
        String newBaseUrl = HwVersionManagerBuilder.getInstance().getOpenGwAuthFullUrlV2();
        if (TextUtils.isEmpty(newBaseUrl)) {
            LogX.i(TAG, "authUrl is null", true);
            return null;
        } else if (TextUtils.isEmpty(clientId)) {
            return null;
        } else {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("?access_type=offline");
                sb.append('&');
                sb.append("response_type");
                sb.append('=');
                sb.append("code");
                sb.append('&');
                sb.append("client_id");
                sb.append('=');
                sb.append(URLEncoder.encode(clientId, StandardCharsets.UTF_8.name()));
                sb.append('&');
                sb.append("ui_locales");
                sb.append('=');
                sb.append(BaseUtil.getlanguagecodexxYy(context));
                sb.append('&');
                sb.append("redirect_uri");
                sb.append('=');
                sb.append(URLEncoder.encode(HwIDConstant.ReqAccessTokenParm.HN_REDIRECT_URI, StandardCharsets.UTF_8.name()));
                sb.append('&');
                sb.append("state");
                sb.append('=');
                sb.append(URLEncoder.encode(UUID.randomUUID().toString(), StandardCharsets.UTF_8.name()));
                // openid is always requested. For example, scope "email" becomes "openid email",
                // which URLEncoder sends as "openid+email".
                String scopeString = scope;
                if (!scopes.contains("openid")) {
                    scopeString = "openid " + scopeString;
                }
                if (!TextUtils.isEmpty(scopeString)) {
                    sb.append('&');
                    sb.append("scope");
                    sb.append('=');
                    sb.append(URLEncoder.encode(scopeString, StandardCharsets.UTF_8.name()));
                }
                sb.append('&');
                sb.append("display");
                sb.append('=');
                sb.append("touch");
                sb.append('&');
                sb.append("nonce");
                sb.append('=');
                sb.append(URLEncoder.encode(UUID.randomUUID().toString(), StandardCharsets.UTF_8.name()));
                String includeGrantedStr = "true";
                if (!includeGranted) {
                    includeGrantedStr = "false";
                }
                sb.append('&');
                sb.append("include_granted_scopes");
                sb.append('=');
                sb.append(includeGrantedStr);
                sb.append('&');
                sb.append("code_challenge_method");
                sb.append('=');
                sb.append("S256");
                sb.append('&');
                sb.append("code_challenge");
                sb.append('=');
                sb.append(URLEncoder.encode(codeChallenge, StandardCharsets.UTF_8.name()));
                // codeForCP is decided by ScopeChecker from the parsed and original scope sets.
                boolean isNeedCheck = ScopeChecker.needCodeForCp(scopes, originalScopes);
                String needCheckValue = "true";
                if (!isNeedCheck) {
                    needCheckValue = "false";
                }
                sb.append('&');
                sb.append("codeForCP");
                sb.append('=');
                sb.append(needCheckValue);
                sb.append('&');
                sb.append("Version");
                sb.append('=');
                sb.append("60101");
                sb.append('&');
                sb.append("cVersion");
                sb.append('=');
                sb.append(BaseUtil.getClientVersion(context));
                sb.append('&');
                sb.append("appBrand");
                sb.append('=');
                sb.append(brand);
                sb.append('&');
                sb.append("sdkVersion");
                sb.append('=');
                sb.append(sdkVersion);
                sb.append('&');
                sb.append("blackScreen");
                sb.append('=');
                sb.append(BaseUtil.isBlackScreen(context));
                // themeName=dark is appended only in dark mode, so the page can match the app
                // theme.
                if (ThemeUtil.isDarkMode(context)) {
                    sb.append("&");
                    sb.append("themeName");
                    sb.append("=");
                    sb.append("dark");
                }
                String req = newBaseUrl + sb.toString();
                LogX.i(TAG, "ReqUrl: " + req, false);
                return req;
            } catch (UnsupportedEncodingException ex) {
                LogX.e(TAG, "would not run here: unsupported utf-8 encoding", true);
                return null;
            }
        }
    }

    /**
     * QR mode uses the URL prebuilt from the caller's token; every other mode builds a fresh one.
     */
    public final String getAuthUrl() {
        if ("OAUTH_QR".equalsIgnoreCase(loginMode)) {
            return authUrl;
        }
        return buildAuthUrl();
    }

    /**
     * Registered as "hwop" only when configureWebView enables JavaScript. Its annotated methods
     * are callable from page script and run on a WebView background thread, not the UI thread.
     */
    class HWOPJavascriptInterface {
        @JavascriptInterface
        public void authCancel(String data) {
            LogX.i(TAG, "js call authCancel", true);
            callback.onAuthCancel();
        }

        @JavascriptInterface
        public String getAuthInfo() {
            return buildAuthInfo();
        }

        @JavascriptInterface
        public void show() {
            callback.onShow();
        }

        /**
         * Returns null unless the current page URL is allow-listed, an account is cached and a
         * package name is known. The service token it derives from the account token and package
         * is also kept in the serviceToken field.
         */
        private String buildAuthInfo() {
            LogX.i(TAG, "buildAuthInfo", true);
            if (!isWhiteDomainUrl()) {
                return null;
            }
            if (HwIDMemCache.getInstance(context).getHwAccount() != null) {
                String accessToken = HwIDMemCache.getInstance(context).getHwAccount().getTokenOrST();
                if (!TextUtils.isEmpty(packageName)) {
                    serviceToken = TokenUtil.getServiceToken(accessToken, packageName);
                    String deviceType = TerminalInfo.getGdprUnitedType(context, TerminalInfo.getGdprUnitedId(context));
                    String deviceId = TerminalInfo.getGdprUnitedId(context);
                    String siteId =
                        String.valueOf(HwIDMemCache.getInstance(context).getHwAccount().getSiteIdByAccount());
                    JSONObject authObject = new JSONObject();
                    try {
                        authObject.put("deviceType", deviceType);
                        authObject.put("packageName", packageName);
                        authObject.put("reqClientType", "");
                        authObject.put("loginChannel", "90000100");
                        authObject.put("deviceId", deviceId);
                        authObject.put("serviceToken", serviceToken);
                        authObject.put("siteId", siteId);
                        LogX.i(TAG, "mAuthInfoString", true);
                        return authObject.toString();
                    } catch (JSONException e) {
                        LogX.w(TAG, "JSONException", true);
                        return null;
                    }
                }
            }
            return null;
        }
    }
}
