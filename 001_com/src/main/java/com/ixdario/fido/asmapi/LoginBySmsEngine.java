/*
 * Runs an SMS-code login. initData resolves the user and phone countries. submitLogin normalizes
 * the number and checks the code, and executeGetSiteID looks up the account's site.
 * checkUserSiteStatus then either requests an SMS code or calls loginBySms, and the login result
 * goes to handleLoginBySmsSuccess (sometimes through dealSetBirthday and CloudTimeCallBack) or to
 * dealRequestError. Every use case runs asynchronously on useCaseHandler and reports back through
 * LoginView, which also stores the site ID and domains that later requests read. siteIdMap caches
 * site IDs per normalized number, loginBundle and pendingBundle carry response data between steps,
 * and oneKeyLogin, overseaLogin and fromFingerprint change the routing; userCountry must be set by
 * initData or setUserCountry before the login and phone-check paths run.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.RequestInfo;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.FileUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.riskrecheck.TwoFactorModel;
import com.hihonor.hnid20.usecase.GetCloudTime;
import com.hihonor.hnid20.usecase.login.GetSMSCodeCase;
import com.hihonor.hnid20.usecase.login.GetUserSiteIdCase;
import com.hihonor.hnid20.usecase.login.LoginBySMSCase;
import com.hihonor.hnid20.usecase.welmevia.UpRspCarrierData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginBySmsEngine {
    /**
     * Log tag shared by every LogX call in this class and its callbacks.
     */
    private static final String TAG = "LoginBySMSEngine";

    /**
     * Client identifier copied into each LoginBySMSCase request and into the two-factor request
     * values, together with scope.
     */
    public String clientId;

    public String scope;

    /**
     * Set by initData or setChannelId and sent with login, SMS-code and two-factor requests; it
     * stays null until one of those runs.
     */
    public String channelId;

    /**
     * Target of all UI, dialog and reporting calls; it also holds the site ID, site domain, OAuth
     * domain and home zone that setMultiActiveDomain writes and that loginBySms, executeGetSmsCode
     * and dealWithRiskForRequestError read back.
     */
    public LoginView view;

    /**
     * When true, checkAccountCallback ends the flow for any non-negative site ID that
     * PropertyUtils.isChineseSite rejects.
     */
    public boolean fromFingerprint = false;

    /**
     * Login result data; putLoginData and the agreement path of handleLoginBySmsSuccess merge into
     * it, while loginSuccessCallback replaces it only when needLogFile is false, then builds the
     * account from it.
     */
    public Bundle loginBundle = new Bundle();

    /**
     * Login response parked by dealSetBirthday while the cloud time is fetched; CloudTimeCallBack
     * hands it to the view and handlePendingLoginSuccess replays it.
     */
    public Bundle pendingBundle;

    /**
     * Request info from the latest successful site lookup, SMS-code request or login; each success
     * overwrites it.
     */
    public RequestInfo requestInfo;

    /**
     * One-key mode: submitLogin seeds the site ID from carrier data, checkUserSiteStatus logs in
     * with auth code type "1", success is reported under one-key labels, and loginFinish skips the
     * set-password page.
     */
    public boolean oneKeyLogin = false;

    /**
     * Only matters on the oversea version: there, submitLogin leaves the number unprefixed and
     * loginBySms takes the site ID from the view or userCountry instead of siteIdMap.
     */
    public boolean overseaLogin;

    /**
     * Site ID per phone number as submitLogin uses it; only positive values count as resolved in
     * isGetSiteSuccess, so 0 or -1 triggers another lookup.
     */
    public Map<String, Integer> siteIdMap = new HashMap<String, Integer>();

    /**
     * Country picked by initData or setUserCountry; it supplies the tel code when phoneCountry is
     * null, the forced site ID for lookups and the oversea login site ID. Several paths
     * dereference it without a null check, so it must be set before submitLogin or the phone
     * checks run.
     */
    public SiteCountryInfo userCountry = null;

    /**
     * Country matched to the phone number's tel code; when set, it takes priority over userCountry
     * for every "00"+tel-code prefix built here.
     */
    public SiteCountryInfo phoneCountry = null;

    /**
     * Runs every use case here (site lookup, SMS code, login, cloud time) through the shared
     * thread-pool scheduler and delivers results to the anonymous callbacks or to
     * CloudTimeCallBack.
     */
    public UseCaseHandler useCaseHandler = new UseCaseHandler(
            UseCaseThreadPoolScheduler.getInstance());

    /**
     * Copied into every LoginBySMSCase request; stays "0" unless setUpDateLevel changes it.
     */
    public String upDateLevel = "0";

    public LoginBySmsEngine(String clientId, String scope, LoginView view) {
        super();
        this.clientId = clientId;
        this.scope = scope;
        this.view = view;
    }

    /**
     * Decides whether submitLogin can skip the site lookup for this number.
     */
    public final boolean isGetSiteSuccess(String username) {
        LogX.i(TAG, "Enter isGetSiteSuc", true);
        // 已为该账号取到有效的siteID时不再重新获取
        Integer userSiteID = siteIdMap.get(username);
        // A missing entry and any value of 0 or below, such as -1, return false, so a stored -1 is
        // looked up again while a stored 7 goes straight to login.
        if (userSiteID != null && userSiteID > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true only when it has already shown the fingerprint failure, and the caller must
     * then stop; a siteID of -1 or a non-fingerprint login always returns false.
     */
    public final boolean checkAccountCallback(int siteID) {
        LogX.i(TAG, "CheckAccountCallBack siteID" + siteID, true);
        if (fromFingerprint && siteID > -1) {
            if (!PropertyUtils.isChineseSite(siteID)) {
                LogX.i(TAG, "FromFingerprint, but not chinese account, can't login", true);
                view.dismissProgressDialog();
                view.loginByFingerFail();
                return true;
            }
        }
        return false;
    }

    /**
     * One-key mode always re-runs the site lookup; otherwise the number is normalized, the code
     * length is checked, and either the lookup or loginBySms follows.
     */
    public void submitLogin(String username, String smsCode, boolean getUserSiteInfo,
            UpRspCarrierData seccodeInfo) {
        if (oneKeyLogin) {
            LogX.i(TAG, "isOneKeyLogin situation", true);
            // The carrier data's site ID is cached first, but the lookup still runs with getCode
            // false. Its callback overwrites the entry with the server's site ID and, through
            // checkUserSiteStatus, logs in with auth code type "1" and this carrier data, which
            // must not be null here.
            siteIdMap.put(username, seccodeInfo.getSiteId());
            executeGetSiteID(username, false, smsCode, getUserSiteInfo, seccodeInfo, "");
        } else {
            // Normalization is skipped only for an oversea login on the oversea version; otherwise
            // a number without a tel code gets the "00" country prefix, so the siteIdMap key
            // matches the one the lookup stores.
            if (!Features.isOverSeaVersion() || !overseaLogin) {
                if (!BaseUtil.isContainTelCode(username)) {
                    username = getCurPhoneNumber(username);
                }
            }
            // 验证码长度不足六位时直接报错
            if (!TextUtils.isEmpty(smsCode) && smsCode.length() < 6) {
                // An empty code passes this check; a non-empty one such as "12345" is rejected
                // with 70002039 and reported under the simple or normal SMS label, and no request
                // is sent.
                LogX.i(TAG, "error verify code leng Less than six", true);
                view.onVerifyCodeError(70002039);
                if (view.isSimpleLogin()) {
                    view.onReport("simpleLoginOrRegisterBySMS", "",
                            String.valueOf(70002039),
                            "error verify code leng Less than six");
                } else {
                    view.onReport("smsLoginOrRegister", "",
                            String.valueOf(70002039),
                            "error verify code leng Less than six");
                }
            } else if (!isGetSiteSuccess(username)) {// 如没有获取siteid成功
                // getCode is false, so once the site ID arrives checkUserSiteStatus goes on to
                // loginBySms with this smsCode instead of requesting a new code.
                executeGetSiteID(username, false, smsCode, getUserSiteInfo, null, "");
            } else {
                LogX.i(TAG, "send logingbysms request", true);
                // Auth code type "0" is used for the ordinary SMS path; one-key login passes "1".
                loginBySms(username, smsCode, "0", seccodeInfo);
            }
        }
    }

    /**
     * Picks the site ID and login level, builds the LoginBySMSCase request from them and the
     * view's site data, and runs it; success goes to the birthday or success path, errors to
     * dealRequestError.
     */
    public void loginBySms(final String username, final String smsCode, String authCodeType,
            UpRspCarrierData seccodeInfo) {
        LogX.i(TAG, "Enter loginBySms", true);
        int siteId;
        // On an oversea login the view's saved site ID wins when it is non-zero and differs from
        // userCountry's; for example, view 5 and country 1 give 5, while view 0 gives the
        // country's ID.
        if (Features.isOverSeaVersion() && overseaLogin) {
            if (view.getSiteIdNotLoginIn() != 0
                    && userCountry.getmSiteID() != view.getSiteIdNotLoginIn()) {
                siteId = view.getSiteIdNotLoginIn();
            } else {
                siteId = userCountry.getmSiteID();
            }
        } else {
            Integer userSiteID = siteIdMap.get(username);
            if (userSiteID == null) {
                // With no cached site ID, -1 is sent to the server.
                siteId = -1;
            } else {
                siteId = userSiteID.intValue();
            }
        }
        LogX.i(TAG, "loginBySms siteId = " + siteId, true);
        view.showProgressDialog();

        String loginLevel;
        // Under global login, any site ID other than 1 keeps the view's level and flags an
        // oversea-site login; otherwise a new scene forces level "0".
        if (BaseUtil.isChinaSupportGlobalLogin() && 1 != siteId) {
            loginLevel = view.getLoginLevel();
            view.setIsOverseaSiteLogin(true);
        } else if (view.isNewScene()) {
            view.setIsOverseaSiteLogin(false);
            loginLevel = "0";
        } else {
            loginLevel = view.getLoginLevel();
            view.setIsOverseaSiteLogin(false);
        }

        LoginBySMSCase.RequestValues baseRequestValues;
        // The shorter constructor is used only when both view domains are empty; if either is set,
        // the site domain, OAuth domain and home zone are all sent.
        if (TextUtils.isEmpty(view.getSiteDomain()) && TextUtils.isEmpty(view.getOauthDomain())) {
            baseRequestValues = new LoginBySMSCase.RequestValues(username,
                    siteId,
                    channelId,
                    smsCode,
                    username,
                    clientId,
                    scope,
                    "",
                    "",
                    authCodeType,
                    loginLevel);
        } else {
            baseRequestValues = new LoginBySMSCase.RequestValues(username,
                    siteId,
                    channelId,
                    smsCode,
                    username,
                    clientId,
                    scope,
                    "",
                    "",
                    authCodeType,
                    view.getSiteDomain(),
                    view.getOauthDomain(),
                    view.getHomeZone(),
                    loginLevel);
        }

        baseRequestValues.setUpDateLevel(upDateLevel);
        view.loginReportSendRequest("core process ", "LoginBySMSRequest");
        HttpRequestExtraParams requestExtraParams = view.getHttpRequestExtraParams();
        // Extra params are optional; when they are null the request is still sent without them.
        if (requestExtraParams == null) {
            LogX.i(TAG, "HttpRequestExtraParams is null, cannot get callPackageName", true);
        } else {
            baseRequestValues.setExtraParams(requestExtraParams);
        }

        // The request runs asynchronously, so this method returns before any callback fires.
        useCaseHandler.execute(new LoginBySMSCase(),
                baseRequestValues,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle response) {
                        LogX.i(TAG, "loginBySms onSuccess", true);
                        // One-key mode takes precedence over simple login when choosing the
                        // success labels.
                        if (oneKeyLogin) {
                            view.onReport("HNID_QUICK_LOGIN_SUCCESS");
                            view.onReport("oneKeyLoginOrRegister",
                                    "LOGIN:oneKeyLogin",
                                    "0000",
                                    "NO_ERROR");
                        } else if (view.isSimpleLogin()) {
                            view.onReport("HNID_SIMPLE_LOGIN_SMS_SUCCESS");
                            view.onReport("simpleLoginOrRegisterBySMS",
                                    "LOGIN:simpleLogin",
                                    "0000",
                                    "NO_ERROR");
                        } else {
                            view.onReport("HNID_LOGIN_SMS_SUCCESS");
                            view.onReport("smsLoginOrRegister",
                                    "LOGIN:smsLogin",
                                    "0000",
                                    "NO_ERROR");
                        }
                        // When the flag asks for a birthday, success handling is deferred:
                        // dealSetBirthday parks the response and fetches the cloud time for the
                        // response's own siteId.
                        if (BaseUtil.isNeedSetBirthdayLoginBySMS(response.getString("flag"))) {
                            dealSetBirthday(response, response.getInt("siteId"));
                        } else {
                            handleLoginBySmsSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Bundle response) {
                        LogX.i(TAG, "loginBySms onError", true);
                        // The captured siteId, code and carrier data are forwarded so two-factor
                        // or password follow-ups can rebuild the same request.
                        view.dismissProgressDialog();
                        dealRequestError(response,
                                username,
                                smsCode,
                                siteId,
                                authCodeType,
                                seccodeInfo);
                    }

                    @Override
                    public void onProcess(Bundle response) {
                        // Progress updates are delegated to CallbackDefaults with this callback.
                        CallbackDefaults.dispatchResult(this, response);
                    }
                });
    }

    /**
     * One-key mode reports the quick-login failure event; every other mode, including normal SMS
     * login, uses the simple-login SMS failure event, each with the error code as text.
     */
    public final void reportLoginFailed(int errorCode) {
        if (oneKeyLogin) {
            view.onReport("HNID_QUICK_LOGIN_FAILED",
                    String.valueOf(errorCode));
        } else {
            view.onReport("HNID_SIMPLE_LOGIN_SMS_LOGIN_FAIL",
                    String.valueOf(errorCode));
        }
    }

    /**
     * Final step for a valid account: sets the OTA flags, refreshes the fingerprint binding, then
     * either finishes or opens the set-password page.
     */
    public void loginFinish(HnAccount account, Bundle data) {
        LogX.i(TAG, "Enter loginFinish", true);
        // OTA场景下帐号已中途登录时设置标记
        if (DataAnalyseUtil.isFromOTA() && LoginLevelUtils.isHonorAccountMidLogged(
                ApplicationContext.getInstance().getContext())) {
            // Both FindDeviceUtil flags are raised only for an OTA start with an account already
            // mid-login.
            FindDeviceUtil.openedByInvalidPwd = true;
            FindDeviceUtil.reopenOnInvalidPwd = true;
        }
        String userId = account.getUserIdByAccount();
        String bingedUserid = FileUtil.getProperties(
                ApplicationContext.getInstance().getContext(), "bindFingetUserId");

        // 当前帐号与指纹绑定的帐号一致时更新绑定记录
        if ((!TextUtils.isEmpty(userId)) && (!TextUtils.isEmpty(bingedUserid)) && userId.equals(
                bingedUserid) && BaseUtil.isAPKByPackageName(
                ApplicationContext.getInstance().getContext())) {
            // The stored binding is refreshed with the current account name only when the
            // logged-in user ID equals the bound one, neither is empty and the package check
            // passes.
            FileUtil.setBindFinger(ApplicationContext.getInstance().getContext(),
                    account.getAccountName());
        }

        int siteId = account.getSiteIdByAccount();
        String flag;
        String riskfreeKey;
        // A null data bundle returns here after the binding work, so the view gets neither
        // onLoginFinish nor the set-password jump.
        if (data != null) {
            flag = data.getString("flag");
            riskfreeKey = data.getString("riskfreeKey");
        } else {
            return;
        }
        // One-key login always finishes; otherwise the flag decides, and the set-password page
        // receives the data, the account's site ID and riskfreeKey.
        if (oneKeyLogin || !BaseUtil.isNeedSetPwd(flag)) {
            view.onLoginFinish(data);
        } else {
            view.jumpSetPasswordActivity(data, siteId, riskfreeKey);
        }
    }

    /**
     * needLogFile false replaces loginBundle with the argument; true ignores the argument and uses
     * the bundle built up through putLoginData or the agreement path.
     */
    public void loginSuccessCallback(Bundle bundle, boolean needLogFile) {
        LogX.i(TAG, "Enter loginSuccessCallback", true);
        if (!needLogFile) {
            loginBundle = bundle;
        }

        HnAccount account = HnAccount.buildHnAccount(loginBundle);
        // This needs both a valid account in the bundle and an existing account on the device; if
        // either fails, the dialog is dismissed and loginBySmsFail follows.
        boolean hasValidAccount = account.isValidHnAccount()
                && BaseUtil.checkHasAccount(ApplicationContext.getInstance().getContext());
        view.dismissProgressDialog();
        if (hasValidAccount) {
            LogX.i(TAG, "needActivateVip is false!", true);
            loginFinish(account, loginBundle);
        } else {
            view.loginBySmsFail();
        }
    }

    /**
     * Replays the response parked by dealSetBirthday; if none was parked, handleLoginBySmsSuccess
     * returns at its null check.
     */
    public void handlePendingLoginSuccess() {
        handleLoginBySmsSuccess(pendingBundle);
    }

    /**
     * Routes a successful login either to the agreement update screen or straight to
     * loginSuccessCallback, then reports the result.
     */
    public final void handleLoginBySmsSuccess(final Bundle response) {
        LogX.i(TAG, "onLoginBySMSSuccess", true);
        if (response == null) {
            return;
        }
        // When the response carries this flag, the cached account is saved again before
        // continuing.
        if (response.getBoolean("setLoginBirthdayNeedSaveAccount", false)) {
            LogX.i(TAG, "isSetBirthdayNeedSaveAccount:true", true);
            Context context = ApplicationContext.getInstance().getContext();
            HnAccount account = HnIDMemCache.getInstance(context).getCachedHnAccount();
            HnIDMemCache.getInstance(context).saveHnAccount(account, false);
        }

        // 获取userId
        String userId = response.getString("userId");
        // agrFlags and countryIsoCode decide, through BaseUtil, whether the common agreements must
        // be updated first.
        String agrFlags = response.getString("agrFlags");
        String countryISOCode = response.getString("countryIsoCode");

        final HnAccount hnAccount = HnAccount.buildHnAccount(response);

        if (BaseUtil.isCommonAgreeNeedUpdate(agrFlags, countryISOCode, true)) {
            // On this path the response is merged into loginBundle and the view takes over;
            // loginSuccessCallback is not called here.
            loginBundle.putAll(response);
            // 取先前已经保存了的siteID，没有时使用帐号的siteID
            int siteId = view.getSiteIdNotLoginIn();
            // A saved site ID of 0 means none was stored, so the account's own ID is used.
            if (siteId == 0 && hnAccount != null) {
                siteId = hnAccount.getSiteIdByAccount();
            }

            String siteDomain = view.getSiteDomain();
            if (TextUtils.isEmpty(siteDomain) && hnAccount != null) {
                siteDomain = hnAccount.getSiteDomain();
            }

            view.loginGetUserAgrs(response, userId, siteId, siteDomain, hnAccount);
        } else {
            loginSuccessCallback(response, false);
        }
        /* 上报登录成功BI点 */
        report("HNID_CLICK_LOGIN_SMS_LOGIN_RESULT", "0");
        // Reporting runs in both branches, after the view has been handed the result.
        requestInfo = BaseUtil.getRequestInfoFromBundle(response, " login success ");
        view.loginReportRequestSuccess("out process ", requestInfo, "login");
    }

    /**
     * Forwards a BI event type and result string unchanged to the view.
     */
    public final void report(String BIType, String eventResult) {
        view.onReport(BIType, eventResult);
    }

    /**
     * Always returns a SiteInfo. Without "siteInfo" it is empty, and avatar, nickName and loginID
     * are each copied only if present. A JSONException, such as "siteInfo" not being an object, is
     * logged and the method returns whatever was filled before it.
     */
    public final SiteInfo parseSiteInfo(JSONObject json) {
        SiteInfo info = new SiteInfo();
        JSONObject siteInfo;
        try {
            if (json.has("siteInfo")) {
                siteInfo = json.getJSONObject("siteInfo");
                if (siteInfo.has("avatar")) {
                    info.setAvatarUrl(siteInfo.getString("avatar"));
                }
                if (siteInfo.has("nickName")) {
                    info.setNickName(siteInfo.getString("nickName"));
                }
                if (siteInfo.has("loginID")) {
                    info.setLoginID(siteInfo.getString("loginID"));
                }
            }
        } catch (JSONException e) {
            LogX.i(TAG, "no site info", true);
        }
        return info;
    }

    public void setUserCountry(SiteCountryInfo siteCountryInfo) {
        userCountry = siteCountryInfo;
    }

    public void setPhoneCountry(SiteCountryInfo siteCountryInfo) {
        this.phoneCountry = siteCountryInfo;
    }

    public void setFromFingerprint(boolean fromFingerprint) {
        this.fromFingerprint = fromFingerprint;
    }

    /**
     * Copies a lookup result into the view so later requests use it.
     */
    public final void setMultiActiveDomain(SiteInfo siteInfo) {
        LogX.i(TAG, "setMultiActiveDomain start.", true);
        // 更新Domain
        String domain = siteInfo.getSiteDomain();
        // The site ID is written unconditionally, so it replaces any earlier value, even with 0.
        int obtainedSiteId = siteInfo.getSiteID();
        view.setSiteIdNotLoginIn(obtainedSiteId);
        // Empty domains keep the previous view value rather than clearing it.
        if (!TextUtils.isEmpty(domain)) {
            view.setSiteDomain(domain);
        }

        // 更新OauthDomain
        String oauthDomain = siteInfo.getOauthDomain();
        if (!TextUtils.isEmpty(oauthDomain)) {
            view.setOauthDomain(oauthDomain);
        }

        // The home zone is always overwritten, even when the new value is empty.
        view.setHomeZone(siteInfo.getHomeZone());
    }

    public void setOneKeyLogin(boolean oneKeyLogin) {
        this.oneKeyLogin = oneKeyLogin;
    }

    public void setOverseaLogin(boolean overseaLogin) {
        this.overseaLogin = overseaLogin;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setUpDateLevel(String upDateLevel) {
        this.upDateLevel = upDateLevel;
    }

    /**
     * Adds entries to loginBundle without removing existing ones; entries with the same key are
     * overwritten.
     */
    public void putLoginData(Bundle bundle) {
        this.loginBundle.putAll(bundle);
    }

    /**
     * Fills the shared TwoFactorCollectionHelper from an error description JSON and returns it.
     */
    public final TwoFactorCollectionHelper analysisErrorDesc(String errDesc) {
        LogX.i(TAG, "Enter analysisErrorDesc", true);
        TwoFactorCollectionHelper manager = TwoFactorCollectionHelper.getInstance();
        // 清空之前保存的内容
        manager.clear();
        // Factors come from "twoFactorList". factorType, name and anonymousValue are required for
        // each entry, so a missing one throws and stops the loop, keeping the factors added so
        // far; a missing list or invalid JSON skips them all.
        JSONArray twoFactors;
        try {
            JSONObject jsonObj = new JSONObject(errDesc);
            twoFactors = jsonObj.getJSONArray("twoFactorList");
            LogX.i(TAG, "Enter analysisErrorDesc twoFactorList", true);
            for (int i = 0; i < twoFactors.length(); i++) {
                JSONObject factorObj = twoFactors.getJSONObject(i);
                if (factorObj != null) {
                    TwoFactorModel factor = new TwoFactorModel();
                    factor.setFactorType(factorObj.getString("factorType"));
                    factor.setAnonymizName(factorObj.getString("name"));
                    factor.setAnonymousValue(factorObj.getString("anonymousValue"));
                    // accountType 为可选字段
                    if (factorObj.has("accountType")) {
                        factor.setAccountType(factorObj.getString("accountType"));
                    }

                    manager.addTwoFactor(factor);
                }
            }
        } catch (JSONException e) {
            LogX.i(TAG, "no twoFactorList", true);
        }

        /* 始终追加类型为100的校验因子 */
        TwoFactorModel certFactor = new TwoFactorModel();
        // After clear(), an errDesc without factors leaves this as the only factor added.
        certFactor.setFactorType("100");
        manager.addTwoFactor(certFactor);

        try {
            // The description is parsed again in a separate try, so a missing factor list does not
            // prevent reading the flags.
            JSONObject jsonObj = new JSONObject(errDesc);
            // getString throws when "flag" is absent, which also skips reRegisterFlag,
            // reRegisterRiskFlag and the site info below.
            String flag = jsonObj.getString("flag");
            if (null != flag) {
                LogX.i(TAG, "parse is first login: " + BaseUtil.isFirstLoginBySMS(flag), true);
                manager.setEnabled(BaseUtil.isFirstLoginBySMS(flag));
            }

            if (jsonObj.has("reRegisterFlag")) {
                int code = jsonObj.getInt("reRegisterFlag");
                LogX.i(TAG, "Enter analysisErrorDesc reRegisterFlag:" + code, true);
                // The channel stored here is the value dealWithRiskForRequestError compares with
                // 1.
                manager.setChannel(code);
            }

            if (jsonObj.has("reRegisterRiskFlag")) {
                String code = jsonObj.getString("reRegisterRiskFlag");
                LogX.i(TAG, "Enter analysisErrorDesc reRegisterRiskFlag:" + code, true);
                manager.setRiskFlag(code);
            }
            /* 解析接口返回的昵称、账号和avatar数据信息 */
            SiteInfo siteInfo = parseSiteInfo(jsonObj);
            manager.setSiteInfo(siteInfo);

        } catch (JSONException e) {
            LogX.i(TAG, "no two factor flag", true);
        }

        return manager;
    }

    /**
     * Returns 0 when the number is accepted. It returns 2 for fewer than four digits, or fewer
     * than four left after removing the own "00"+tel-code prefix. It returns 1 for a "00" number
     * with another country's prefix, and 3 under tel code 86 when neither the prefixed form nor
     * the raw input has 11 digits.
     */
    public final int checkPhoneNumber(String mPhoneNumber, String phoneNumber) {
        LogX.i(TAG, "Enter checkPhoneNumber", true);
        int mPhoneNumberLength = phoneNumber.length();
        // Example: "123" returns 2 before any country data is read.
        if (mPhoneNumberLength < 4) {
            return 2;
        }
        String zero = "00";
        String mtelCode = zero + (phoneCountry == null ? userCountry.getmTelCode() : phoneCountry.getmTelCode());
        // Example: with tel code 86, "0044201234" starts with "00" but not "0086", so it returns
        // 1.
        if (phoneNumber.startsWith(zero) && !phoneNumber.startsWith(mtelCode)) {
            return 1;
        }
        if (phoneNumber.startsWith(mtelCode)) {
            String noMTelNumber = phoneNumber.replaceFirst(mtelCode, "");
            if (TextUtils.isEmpty(noMTelNumber) || noMTelNumber.length() < 4) {
                return 2;
            }
        }
        // Examples with tel code 86: "008613800000000" has 11 digits after "0086" and returns 0; a
        // raw "13800000000" is 11 digits long and returns 0; a raw "1380000" returns 3.
        if ("86".equals(
                phoneCountry == null ? userCountry.getmTelCode() : phoneCountry.getmTelCode())
                && (!phoneNumber.startsWith("0086") || phoneNumber.substring(4).length() != 11)
                && (!"86".equals(phoneCountry == null ? userCountry.getmTelCode() : phoneCountry.getmTelCode())
                || mPhoneNumber.length() != 11)) {
            return 3;
        }
        return 0;
    }

    /**
     * Normalizes the input, then checks it with checkPhoneNumber, which also receives the raw
     * input for its 11-digit rule.
     */
    public int checkPhoneNumberValid(String mPhoneNumber) {
        LogX.i(TAG, "Enter checkPhoneNumberValid", true);
        // Null or empty input returns 2 without touching country data.
        if (TextUtils.isEmpty(mPhoneNumber)) {
            return 2;
        }
        // Example: "+8613800000000" becomes "008613800000000", and "013800000000" loses its single
        // leading zero to become "13800000000"; numbers starting with "00" keep both zeros.
        String telephoneNo = mPhoneNumber.replace("+", "00").trim();
        if (telephoneNo.startsWith("0") && !telephoneNo.startsWith("00")) {
            telephoneNo = telephoneNo.replaceFirst("0", "");
        }
        return checkPhoneNumber(mPhoneNumber, telephoneNo);
    }

    /**
     * Handles a site lookup result: stores the chosen site data, then either logs in or requests
     * an SMS code; if there is no site info, it shows error 70002030.
     */
    public final void checkUserSiteStatus(final String mPhoneNumber, int mSiteID, List<SiteInfo> siteInfos,
            boolean mGetPhoneCode, String mVerifyCode, UpRspCarrierData seccodeInfo, String sceneId) {
        LogX.i(TAG, "Enter checkUserSiteStatus", true);
        // 多siteID的处理逻辑
        if (null != siteInfos && siteInfos.size() > 1) {
            // With several sites, the first entry's ID replaces the one from the response in both
            // the map and the view; with exactly one, the passed mSiteID stays.
            mSiteID = siteInfos.get(0).getSiteID();
            siteIdMap.put(mPhoneNumber, mSiteID);
            view.setSiteIdNotLoginIn(mSiteID);
        }
        if (null != siteInfos && siteInfos.size() >= 1) {
            LogX.i(TAG, " has only one countryCode", true);
            // The first entry always supplies the domains, OAuth domain and home zone used by the
            // request that follows.
            setMultiActiveDomain(siteInfos.get(0));
            if (oneKeyLogin) {
                // One-key login takes precedence over getCode and passes the carrier data with
                // auth code type "1"; the plain login path passes none.
                loginBySms(mPhoneNumber, mVerifyCode, "1", seccodeInfo);
            } else if (mGetPhoneCode) {
                executeGetSmsCode(mPhoneNumber, mSiteID, sceneId);
            } else {
                loginBySms(mPhoneNumber, mVerifyCode, "0", null);
            }
        } else {
            LogX.e(TAG, " has no sited ,account does not exist", true);
            view.loginReportRequestException(new Bundle(),
                    70002030,
                    "checkUserSiteStatus onError");
            view.dismissProgressDialog();
            view.showGetSmsErrorDialog(70002030);
        }
    }

    /**
     * Routes a failed login: transport failures get the generic dialog, while server error codes
     * get specific handling.
     */
    public final void dealRequestError(Bundle response, String username, String smsCode, int siteId,
            String authCodeType, UpRspCarrierData seccodeInfoHelper) {
        LogX.i(TAG, "Enter dealRequestError", true);
        // The view's transinfo is attached before any branch, so every dialog or report below sees
        // it.
        response.putSerializable("transinfo", view.getTransInfo());
        ErrorStatus error = response.getParcelable("requestError");
        boolean isRequestSuccess = response.getBoolean("isRequestSuccess", false);
        if (null != error) {
            view.loginReportRequestException(response, error.getErrorCode(), error.getErrorReason());
        }

        // isRequestSuccess true means the server answered with an error; a true flag without
        // requestError reports nothing and shows nothing.
        if (isRequestSuccess) {
            if (null != error) {
                int errorCode = error.getErrorCode();
                LogX.i(TAG, "dealRequestError, errorCode is: " + errorCode, true);
                reportLoginFailed(errorCode);

                if (70002039 == errorCode) {
                /* 验证码错误 */
                    LogX.i(TAG, "dealVerifyFailed", true);
                    view.onVerifyCodeError(errorCode);
                } else if (70001206 == errorCode) {
                /* 用户不被支持国家 */
                    LogX.i(TAG, "dealNotSupportArea", true);
                    view.processUserNotSupportArea();
                } else if (70002001 == errorCode) {
                /* 账号不存在 */
                    LogX.i(TAG, "dealUsernameNotExist", true);
                    view.processUserNotExist(username);
                } else if (70002407 == errorCode && Features.isOverSeaVersion()) {
                    LogX.i(TAG, "dealUsernameNotExist2", true);
                    view.processUserNotExist(username);
                } else if (70002003 == errorCode
                        || 70002057 == errorCode
                        || 70002058 == errorCode) {
                /* 密码错误 */
                    LogX.i(TAG, "dealPasswordError", true);
                    view.onVerifyCodeError(errorCode);
                } else if (70002083 == errorCode) {
                /* 拒绝登录 */
                    LogX.i(TAG, "dealRefuseLogin", true);
                    view.showTooManyAttempts(response);
                } else if (70012072 == errorCode) {
                /* 服务器返回需要因子校验 */
                    LogX.i(TAG, "dealNeedTwoStepVerify", true);
                    // The error reason carries the factor JSON that analysisErrorDesc parses.
                    dealWithRiskForRequestError(response,
                            error,
                            username,
                            smsCode,
                            siteId,
                            authCodeType,
                            seccodeInfoHelper);
                } else if (70002402 == errorCode) {
                    // The view receives the number, the SMS code and the site ID so it can
                    // continue with a password.
                    view.addPassword(username, smsCode, siteId);
                } else if (70002106 == errorCode) {
                    view.dealAreaNotSupportLogin(response);
                } else {
                    view.loginReportRequestFail(response, errorCode, "fatal error");
                    // The flag is cleared before the response is passed to
                    // showRequestFailedDialog.
                    response.putBoolean("isRequestSuccess", false);
                    view.showRequestFailedDialog(response);
                }
            }
        } else {
            view.showRequestFailedDialog(response);
        }
    }

    /**
     * The response stays in pendingBundle until the cloud time arrives. A failure of GetCloudTime
     * dismisses the progress dialog and reports the login as failed.
     */
    public final void dealSetBirthday(Bundle response, int siteId) {
        LogX.i(TAG, "dealSetBirthday", true);
        // A second call before the callback replaces the parked response.
        pendingBundle = response;
        CloudTimeCallBack callBack = new CloudTimeCallBack();
        // The request uses the login's siteId and the view's site domain; CloudTimeCallBack reads
        // pendingBundle when it completes.
        useCaseHandler.execute(new GetCloudTime(),
                new GetCloudTime.RequestValues(1, siteId, view.getSiteDomain(), false),
                callBack);
    }

    /**
     * 处理获取短信验证码失败的情况
     *
     * @param error    error
     * @param response response
     */
    public final void dealSmsCodeFailed(ErrorStatus error, Bundle response) {
        // A null error shows the generic dialog with code 0 and sends no report.
        if (null != error) {
            LogX.i(TAG, "dealSmsCodeFailed start.", true);
            int errorCode = error.getErrorCode();
            // For every non-null error the BI failure event goes out first, and
            // loginReportRequestException follows whichever branch ran.
            report("HNID_CLICK_SIMPLE_LOGIN_SMS_OBTAIN_VERIFY_CODE_FAIL",
                    String.valueOf(errorCode));
            String reportResult;
            if (70009032 == errorCode) {
                view.showPhoneNumberInValid(2);
                reportResult = "PHONE_NUMBER_INVALID";
            } else if (70002003 == errorCode
                    || 70002057 == errorCode
                    || 70002001 == errorCode) {
                view.showGetSmsErrorDialog(errorCode);
                reportResult = "ERROR_PASSWORD || PASSWORD_ERROR_WARNING || USERNAME_NOT_EXIST";
            } else if (70001102 == errorCode
                    || 70001104 == errorCode
                    || 70002030 == errorCode) {
                view.showGetSmsErrorDialog(errorCode);
                reportResult = "IP_NOT_MATCH || REQUST_OVER_TIMES || SMS_CODE_ERROR";
            } else if (70002111 == errorCode) {
                LogX.i(TAG, "dealExistUneffectAccount", true);
                view.onExistUneffectAccount(errorCode);
                reportResult = "EXIST_UNEFFECT_ACCOUNT";
            } else if (70001206 == errorCode) {
                view.showGetSmsErrorDialog(errorCode);
                reportResult = "ERROR_X_DEVICE_NO_SUPPORT_LOGIN";
            } else if (ErrorStatusCodes.isAnyCode70008800Set(errorCode)
                    || ErrorStatusCodes.isCode70002080(errorCode)) {
                view.showAuthCodeRefuseDialog(response, errorCode);
                reportResult = "RISK_REFUSE_LOGIN";
            } else if (ErrorStatusCodes.isCode70002082(errorCode)) {
                view.showAuthCodeRefuseChangeDlg(response, errorCode);
                reportResult = "RISK_REFUSE_LOGIN_FOR_PIC";
            } else if (70008806 == errorCode) {
                view.showBehaviorVarifyFail();
                reportResult = "BEHAVIOR_VERIFY_FAIL_LOGIN";
            } else if (70002002 == errorCode) {
                view.showGetSmsErrorDialog(errorCode);
                reportResult = "USERNAME_EXIST";
            } else {
                // Unknown codes show dialog 0 and are also reported as failures with the code.
                view.showGetSmsErrorDialog(0);
                reportResult = "The server returned an unrecognized error code";
                view.loginReportRequestFail(response,
                        errorCode,
                        "The server returned an unrecognized error code");
            }
            view.loginReportRequestException(response, errorCode, reportResult);
        } else {
            view.showGetSmsErrorDialog(0);
        }
    }

    /**
     * Handles a server demand for extra verification: parses the factors, stores the original
     * request, then chooses recheck or password verification.
     */
    public final void dealWithRiskForRequestError(Bundle response, ErrorStatus error, String username,
            String password, int siteId, String authCodeType, UpRspCarrierData seccodeHelper) {
        LogX.i(TAG, "Enter dealWithRiskForRequestError", true);
        // analysisErrorDesc returns the object from getInstance(), and its clear() call discards
        // any factors from an earlier error.
        TwoFactorCollectionHelper twoFactorMgr = analysisErrorDesc(error.getErrorReason());
        TwoFactorCollectionHelper twoFactorHelper = TwoFactorCollectionHelper.getInstance();
        // The original request is stored so the follow-up screen can resend it; password here
        // carries the SMS code from dealRequestError.
        twoFactorHelper.initRequestValues(username,
                siteId,
                channelId,
                password,
                username,
                clientId,
                scope,
                "",
                "",
                authCodeType,
                view.getSiteDomain(),
                view.getOauthDomain(),
                view.getHomeZone(),
                view.getLoginLevel());
        // A reRegisterFlag of 1 goes straight to identity recheck with the response, before the
        // factor check.
        if (TwoFactorCollectionHelper.getInstance().getChannel() == 1) {
            LogX.i(TAG, "two release, need verify identity!", true);
            view.loginByRecheck(response, username, password, siteId, seccodeHelper, authCodeType);
            return;
        }
        // 没有因子，跳转密码验证页面
        if (twoFactorMgr.hasSingleModel()) {
            LogX.i(TAG, "no factor, jump to loginVerifyPasswordActivity!", true);
            view.loginByPassword(username, password, siteId, authCodeType, seccodeHelper);
        } else {
            LogX.i(TAG, "deal with factors!", true);
            // This recheck gets a null response, unlike the channel-1 case above.
            view.loginByRecheck(null, username, password, siteId, seccodeHelper, authCodeType);
        }
    }

    /**
     * 功能：GetSiteID
     */
    public void executeGetSiteID(final String phoneNo, final boolean getCode,
            final String StringCode, boolean getUserSiteInfo, UpRspCarrierData seccodeInfo, String sceneId) {
        // Chooses the site ID to force in the lookup, runs the lookup, caches the returned ID and
        // continues in checkUserSiteStatus.
        LogX.i(TAG, "executeGetSiteID start.", true);
        GetUserSiteIdCase getUserSiteIdCase = new GetUserSiteIdCase();
        GetUserSiteIdCase.RequestValues mRequestValues;
        if (BaseUtil.isHonorBrand()) {
            // When BaseUtil's brand check passes, a global-login or oversea build with a non-zero
            // userCountry site ID forces that ID; any other case forces 1.
            if ((BaseUtil.isChinaSupportGlobalLogin() || Features.isOverSeaVersion())
                && userCountry != null
                && userCountry.getmSiteID() != 0) {
                mRequestValues = new GetUserSiteIdCase.RequestValues.Builder(phoneNo,
                        "",
                        "2").setSiteId(userCountry.getmSiteID())
                        .build4();
                LogX.i(TAG, "executeGetSiteID force request siteID " + userCountry.getmSiteID(),
                        true);
            } else {
                mRequestValues = new GetUserSiteIdCase.RequestValues.Builder(phoneNo,
                        "",
                        "2").setSiteId(1)
                        .build4();
                LogX.i(TAG, "executeGetSiteID force request siteID 1", true);
            }
        } else if (getUserSiteInfo && userCountry != null) {
            // Otherwise the user's country site ID is forced only when getUserSiteInfo is true and
            // userCountry exists; if not, no ID is forced.
            mRequestValues = new GetUserSiteIdCase.RequestValues.Builder(phoneNo,
                    "",
                    "2").setSiteId(userCountry.getmSiteID())
                    .build4();
        } else {
            mRequestValues = new GetUserSiteIdCase.RequestValues.Builder(phoneNo,
                    "",
                    "2").build4();
        }
        view.loginReportSendRequest("enter process ", "GetUserSiteIdRequest");
        useCaseHandler.execute(getUserSiteIdCase, mRequestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle response) {
                LogX.i(TAG, "getUserSiteIdCase onSuccess.", true);
                requestInfo = BaseUtil.getRequestInfoFromBundle(response, " request success ");
                view.loginReportRequestSuccess("out process ", requestInfo, "request");
                ArrayList<SiteInfo> siteInfos = response.getParcelableArrayList("siteInfoList");
                int mSiteID = response.getInt("siteID");
                // The ID is cached and given to the view before the fingerprint check, so even an
                // aborted flow keeps it, and a positive value skips the next lookup.
                siteIdMap.put(phoneNo, mSiteID);
                view.setSiteIdNotLoginIn(mSiteID);
                if (checkAccountCallback(mSiteID)) {
                    return;
                }
                // The response's siteID is passed along, but checkUserSiteStatus may replace it
                // with the first siteInfoList entry.
                checkUserSiteStatus(phoneNo,
                        mSiteID,
                        siteInfos,
                        getCode,
                        StringCode,
                        seccodeInfo,
                        sceneId);
            }

            @Override
            public void onError(Bundle response) {
                LogX.i(TAG, "getUserSiteIdCase onError.", true);
                int errCode = BaseUtil.getErrorCodeFromBundle(response);
                // A lookup failure reports the error code taken by BaseUtil from the bundle and
                // shows the generic failure dialog.
                view.loginReportRequestException(response, errCode, "getUserSiteIdCase onError");
                view.showRequestFailedDialog(response);
            }

            @Override
            public void onProcess(Bundle response) {
                CallbackDefaults.dispatchResult(this, response);
            }
        });
    }

    /**
     * Requests an SMS code for the number and site, then shows the number the code went to, or
     * routes the failure to dealSmsCodeFailed.
     */
    public void executeGetSmsCode(final String phoneNumber, int siteID, String sceneId) {
        LogX.i(TAG, "Enter executeGetSmsCode", true);
        view.requestPhoneAuthCodeStart(phoneNumber);
        GetSMSCodeCase mGetSMSCode = new GetSMSCodeCase();
        GetSMSCodeCase.RequestValues requestValues;
        final String mSiteDomain = view.getSiteDomain();
        // The site domain is sent only when the view has one; sceneId is likewise optional.
        if (!TextUtils.isEmpty(mSiteDomain)) {
            requestValues = new GetSMSCodeCase.RequestValues(phoneNumber,
                    siteID,
                    channelId,
                    phoneNumber,
                    view.getSiteDomain());
        } else {
            requestValues =
                    new GetSMSCodeCase.RequestValues(phoneNumber, siteID, channelId, phoneNumber);
        }
        if (!TextUtils.isEmpty(sceneId)) {
            requestValues.setSceneId(sceneId);
        }
        view.loginReportSendRequest("core process ", "GetSMSCodeV3Request");
        useCaseHandler.execute(mGetSMSCode, requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(final Bundle response) {
                LogX.i(TAG, "getPhoneAuthCode onSuccess", true);
                view.dismissProgressDialog();
                // 显示已发送验证码的手机号
                SiteCountryInfo countryInfo = phoneCountry != null ? phoneCountry : userCountry;
                // phoneCountry is preferred; its "00"+tel code, such as "0086", is handed with the
                // number to processIfChinaPhoneUser to form the text the view displays.
                String countryCode = "00" + countryInfo.getmTelCode();
                String siteCellPhone = BaseUtil.processIfChinaPhoneUser(countryCode, phoneNumber);
                view.showGetSmsSuc(siteCellPhone);
                requestInfo = BaseUtil.getRequestInfoFromBundle(response, " request success ");
                view.loginReportRequestSuccess("core process ", requestInfo, "request");
            }

            @Override
            public void onError(Bundle response) {
                LogX.i(TAG, "getPhoneAuthCode onError", true);
                view.dismissProgressDialog();
                // A null response only dismisses the dialog; otherwise the timer and view are
                // reset first, and the server-error flag selects dealSmsCodeFailed or the generic
                // dialog.
                if (response != null) {
                    boolean isRequestSuccess = response.getBoolean("isRequestSuccess", false);
                    view.cancelTimeAndResetView();
                    if (isRequestSuccess) {
                        ErrorStatus errorStatus = response.getParcelable("requestError");
                        dealSmsCodeFailed(errorStatus, response);
                    } else {
                        view.showRequestFailedDialog(response);
                    }
                }

            }

            @Override
            public void onProcess(Bundle response) {
                CallbackDefaults.dispatchResult(this, response);
            }
        });
    }

    public String getCurPhoneNumber(String account) {
        LogX.i(TAG, "Enter getCurPhoneNumber", true);
        // 已带当前国家码时直接校正，否则补全国家码后校正
        String mCountryCode = "00";
        // Example with tel code 86: "13800000000" becomes "008613800000000", while
        // "008613800000000" goes to usernameCorrect unchanged; "0044..." does not match and is
        // prefixed as well.
        String mTelCode = mCountryCode + (phoneCountry == null? userCountry.getmTelCode() : phoneCountry.getmTelCode());
        if (account.startsWith(mCountryCode) && account.startsWith(mTelCode)) {
            return BaseUtil.usernameCorrect(account);
        }
        return BaseUtil.usernameCorrect(mCountryCode
                + (phoneCountry == null? userCountry.getmTelCode() : phoneCountry.getmTelCode()) + account);
    }

    /**
     * Seeds channelId and both countries from the given number and codes, then fills the view's
     * number field and country selectors.
     */
    public void initData(String strPhoneNumber, String tellCode, String countryCode,
            String enCountryCode, String cnCountryCode, String channelID) {
        LogX.i(TAG, "init data.", true);
        channelId = channelID;
        String phoneNumber = BaseUtil.fomatPhoneNumberToStartWith00(strPhoneNumber);
    /* 获取userCountry区域的Code */
        if (!Features.isOverSeaVersion() && !BaseUtil.isGlobalLoginSwitchOpen()) {
            // Domestic builds without the global-login switch always start from the "CN" entry,
            // overriding any earlier userCountry.
            userCountry = SiteCountryDataManager.getInstance()
                    .getSiteCountryInfoByISOCode("CN");
        }
        // Fallback order for userCountry: the ISO countryCode, then the tel code's country, then
        // the number's country, then the en/cn code pair below.
        if (userCountry == null && !TextUtils.isEmpty(countryCode)) {
            userCountry = SiteCountryDataManager.getInstance()
                    .getSiteCountryInfoByISOCode(countryCode);
        }
        if (!TextUtils.isEmpty(tellCode)) {
            phoneCountry = SiteCountryDataManager.getInstance()
                    .getSiteCountryInfoByTelcode(tellCode);
            if (userCountry == null) {
                userCountry = phoneCountry;
            }
        }

        // Reached only when no tel code matched. A number without "00" maps to "TW" when
        // PropertyUtils.isTwRomAndSimcard holds, otherwise to the cn code or the en/cn pair
        // depending on the global-login switch.
        if (phoneCountry == null && !TextUtils.isEmpty(strPhoneNumber)) {
            if (!phoneNumber.startsWith("00")) {
                if (PropertyUtils.isTwRomAndSimcard()) {
                    phoneCountry = SiteCountryDataManager.getInstance()
                            .getSiteCountryInfoByISOCode("TW");
                    if (userCountry == null) {
                        userCountry = phoneCountry;
                    }
                } else {
                    if (BaseUtil.isGlobalLoginSwitchOpen()) {
                        phoneCountry = SiteCountryDataManager.getInstance()
                                .getSiteCountryInfoByISOCode(cnCountryCode);
                    } else {
                        phoneCountry =
                                BaseUtil.getSiteCountryInfo(enCountryCode, cnCountryCode);
                    }
                    if (userCountry == null) {
                        userCountry = phoneCountry;
                    }
                }
            } else {
                // substring(2) drops the "00", and the remaining digits are matched by
                // getSiteCountryInfoByFullName.
                String mNoCodePhone = phoneNumber.substring(2);
                phoneCountry = SiteCountryDataManager.getInstance()
                        .getSiteCountryInfoByFullName(mNoCodePhone);

                if (userCountry == null) {
                    userCountry = phoneCountry;
                }
            }
        }

        // A country without an ISO code is treated as unresolved and replaced.
        if (userCountry == null || TextUtils.isEmpty(userCountry.getISOCode())) {
            if (BaseUtil.isGlobalLoginSwitchOpen()) {
                userCountry = SiteCountryDataManager.getInstance()
                        .getSiteCountryInfoByISOCode(cnCountryCode);
            } else {
                userCountry = BaseUtil.getSiteCountryInfo(enCountryCode, cnCountryCode);
            }
        }

        // phoneCountry falls back to userCountry, so both are set from here on unless the lookups
        // returned null.
        if (phoneCountry == null) {
            phoneCountry = userCountry;
        }

        if (!TextUtils.isEmpty(phoneNumber)) {
            if (!phoneNumber.startsWith("00")) {
                view.updatePhoneNumber(phoneNumber);
            } else {
                if (phoneCountry != null) {
                    String mNoCodePhone = "00" + phoneCountry.getmTelCode();
                    // Example: with phoneCountry tel code 86, "008613800000000" is shown as
                    // "13800000000".
                    String phoneNumberAddCode = phoneNumber.replaceFirst(mNoCodePhone, "");
                    view.updatePhoneNumber(phoneNumberAddCode);
                } else {
                    view.updatePhoneNumber(phoneNumber);
                }
            }
        }

    /* 设置选框的默认值 */
        view.updateCountry(userCountry, phoneNumber);
        // Both selectors also receive the formatted number.
        view.updateCountryCode(phoneCountry, phoneNumber, true);
    }

    /**
     * Receives the cloud-time result for dealSetBirthday and passes it, together with the parked
     * response, to the view.
     */
    public class CloudTimeCallBack implements UseCase.UseCaseCallback {
        @Override
        public void onSuccess(final Bundle response) {
            LogX.i(TAG, "GetCloudTimeCallBack onSuccess", true);
            view.dismissProgressDialog();
            // A null response dismisses the dialog without notifying the view of success or
            // failure.
            if (response != null) {
                String KEY_CLOUDTIME = response.getString("KEY_CLOUDTIME");
                view.getCloudTimeSuccess(KEY_CLOUDTIME, pendingBundle);
            }
        }

        @Override
        public void onError(final Bundle response) {
            LogX.i(TAG, "GetCloudTimeCallBack onError", true);
            view.dismissProgressDialog();
            // Any failure ends the login as failed; pendingBundle is left in place.
            view.loginBySmsFail();
        }

        @Override
        public void onProcess(Bundle response) {
            // Progress updates are delegated to CallbackDefaults with this callback.
            CallbackDefaults.dispatchResult(this, response);
        }
    }
}
