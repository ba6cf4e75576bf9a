/*
 * Drives sign-in with a phone number and an SMS code, for a view that supplies UI callbacks,
 * domains and reporting hooks. A number is first normalized with the current country's dialing
 * code. Its site id is then looked up and cached per number, and only after that is an SMS code
 * requested or the code login sent; one-key login skips the lookup and takes the site id from
 * carrier data. Each network step runs as a use case on the handler, and its callbacks either
 * chain into the next step or map server error codes to view actions. A successful login may pause
 * for a birthday step or an agreement update before the account is validated, and a
 * two-step-verification error is parsed into a shared helper that chooses between the recheck and
 * password flows.
 */
package com.huawei.hwid20.engine.loginbysms;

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
import com.hihonor.hnid.common.util.FileUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.engine.IEngine;
import com.huawei.hwid20.riskrecheck.TwoFactorCollectionHelper;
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

public class LoginBySMSEngine implements IEngine {
    private static final String TAG = "LoginBySMSEngine";

    private static final String CHINA_TEL_CODE = "86";

    private static final String TAIWAI_ISOCODE = "tw";

    private static final String GERMANY_ISOCODE = "de";

    private static final int SITE_ID_ONLY_ONE = 1;

    private static final int CHINA_PHONE_NUMBER_LENGTH = 11;

    private static final int ERROR_SITEID = -1;

    /**
     * Country whose dialing code prefixes and validates numbers. getCurPhoneNumber,
     * checkPhoneNumber and the SMS-code success path dereference it without a null check, so a
     * setter or initData must set it first.
     */
    private SiteCountryInfo mCurSiteCountryInfo = null;

    /**
     * When true, login skips number normalization and the site lookup, sends login type "1",
     * chooses different report events and never diverts to the set-password step.
     */
    private boolean isOneKeyLogin = false;

    private String mChannelId;

    private String mClientId;

    private LoginBySMSView loginBySMSView;

    /**
     * Bundle handed to loginFinish. loginSuccessCallback replaces it unless called with isCheckVip
     * true; in that case the data merged here by onLoginBySMSSuccess is used.
     */
    private Bundle mLoginBundle = new Bundle();

    private RequestInfo mRequestInfo;

    /**
     * Enables isLoginByFingerError, which stops any site lookup that resolves to a non-Chinese
     * site.
     */
    private boolean mIsFromFinger = false;

    /**
     * Site id per normalized phone number, filled by the site lookup or by one-key carrier data.
     * login reads it to decide whether a lookup is needed, and loginBySms sends -1 when the number
     * has no entry.
     */
    private Map<String, Integer> mSiteIdMap = new HashMap<String, Integer>();

    private String mRequestTokeType;

    /**
     * Login result kept while the birthday step fetches cloud time; the public onLoginBySMSSuccess
     * overload replays it.
     */
    private Bundle mLoginSetBirthdaySaveBundle;

    private UseCaseHandler mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

    public LoginBySMSEngine(String clientId, String channelId, LoginBySMSView view) {
        mClientId = clientId;
        mChannelId = channelId;
        loginBySMSView = view;
    }

    public void setmCurSiteCountryInfo(SiteCountryInfo siteCountryInfo) {
        mCurSiteCountryInfo = siteCountryInfo;
    }

    public void setOneKeyLogin(boolean oneKeyLogin) {
        isOneKeyLogin = oneKeyLogin;
    }

    public void setIsFromFinger(boolean isFromFinger) {
        mIsFromFinger = isFromFinger;
    }

    /**
     * Token type sent with the login and SMS-code requests and cached for a two-factor retry;
     * initData also sets it.
     */
    public void setRequestTokenType(String requestTokenType) {
        mRequestTokeType = requestTokenType;
    }

    /**
     * Entry point for the code login. One-key login caches the carrier site id under the given
     * number and sends type "1" at once. Otherwise the number is normalized first, and then one of
     * three things happens. A non-empty code shorter than six characters is rejected locally. A
     * number with a cached positive site id is sent with type "0". Any other number goes through
     * executeGetSiteID, which sends the login itself once the site is known. An empty code is not
     * rejected here.
     */
    public void login(String mPhoneNumberCode, String mSmsCode,
                      boolean needCheckSiteId, UpRspCarrierData upRspCarrierData) {
        if (isOneKeyLogin) {
            LogX.i(TAG, "isOneKeyLogin situation", true);
            // upRspCarrierData is dereferenced here without a null check, so one-key callers must
            // pass it.
            mSiteIdMap.put(mPhoneNumberCode, upRspCarrierData.getSiteId());
            loginBySms(mPhoneNumberCode, mSmsCode, "1", upRspCarrierData);
        } else {
            mPhoneNumberCode = getCurPhoneNumber(mPhoneNumberCode);
            if (!TextUtils.isEmpty(mSmsCode) && mSmsCode.length() < 6) {
                LogX.i(TAG, "error verify code leng Less than six", true);
                loginBySMSView.onVerifyCodeError(70002039);
            } else if (isGetSiteSuc(mPhoneNumberCode)) {
                LogX.i(TAG, "send logingbysms request", true);
                loginBySms(mPhoneNumberCode, mSmsCode, "0", upRspCarrierData);
            } else {
                executeGetSiteID(mPhoneNumberCode, false, mSmsCode, needCheckSiteId);
            }
        }
    }

    private void loginBySms(final String mPhoneNumberCode, final String mSmsCode,
                            String loginType, final UpRspCarrierData upRspCarrierData) {
        LogX.i(TAG, "Enter loginBySms", true);
        LoginBySMSCase.RequestValues requestValues;
        // Example: a number that was never looked up has no map entry, so siteId becomes -1 and is
        // still sent.
        Integer siteId = mSiteIdMap.get(mPhoneNumberCode);
        LogX.i(TAG, "loginBySms siteId = " + siteId, true);
        if (siteId == null) {
            siteId = ERROR_SITEID;
        }
        final int siteIdNotLoginIn = siteId;
        loginBySMSView.showProgressDialog();
        // The shorter request form is used only when the view has neither a site domain nor an
        // OAuth domain; if either is set, both are passed together with the home zone.
        if (TextUtils.isEmpty(loginBySMSView.getSiteDomain()) && TextUtils.isEmpty(loginBySMSView.getOauthDomain())) {
            requestValues = new LoginBySMSCase.RequestValues(mPhoneNumberCode,
                    siteIdNotLoginIn, mRequestTokeType, mSmsCode, mPhoneNumberCode,
                    mClientId, mChannelId, "", "", loginType);
        } else {
            requestValues = new LoginBySMSCase.RequestValues(mPhoneNumberCode,
                    siteIdNotLoginIn, mRequestTokeType, mSmsCode, mPhoneNumberCode,
                    mClientId, mChannelId, "", "", loginType,
                    loginBySMSView.getSiteDomain(), loginBySMSView.getOauthDomain(),
                    loginBySMSView.getHomeZone());
        }
        loginBySMSView.loginReportSendRequest("core process ", "LoginBySMSRequest");
        HttpRequestExtraParams httpRequestExtraParams = loginBySMSView.getHttpRequestExtraParams();
        // Without extra params the request is still sent, only without them.
        if (null == httpRequestExtraParams) {
            LogX.i(TAG, "HttpRequestExtraParams is null, cannot get callPackageName", true);
        } else {
            requestValues.setExtraParams(httpRequestExtraParams);
        }
        mUseCaseHandler.execute(new LoginBySMSCase(), requestValues,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "loginBySms onSuccess", true);
                        if (isOneKeyLogin) {
                            loginBySMSView.onReport("HWID_QUICK_LOGIN_SUCCESS");
                        } else if (loginBySMSView.isSimpleLogin()) {
                            loginBySMSView.onReport("HWID_SIMPLE_LOGIN_SMS_SUCCESS");
                        } else {
                            loginBySMSView.onReport("HWID_LOGIN_SMS_SUCCESS");
                        }
                        // A flag calling for a birthday step diverts to dealSetBirthday, which
                        // saves this bundle. The normal success path then resumes only when
                        // onLoginBySMSSuccess() is called.
                        String flag = bundle.getString("flag");
                        if (BaseUtil.isNeedSetBirthdayLoginBySMS(flag)) {
                            int siteId = bundle.getInt("siteId");
                            dealSetBirthday(bundle, siteId);
                        } else {
                            onLoginBySMSSuccess(bundle);
                        }
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "loginBySms onError", true);
                        loginBySMSView.dismissProgressDialog();
                        // The original site id and login type are passed on so that a
                        // two-step-verification error can cache and replay the same request.
                        dealRequestError(bundle, mPhoneNumberCode, mSmsCode,
                                siteIdNotLoginIn, loginType, upRspCarrierData);
                    }
                });
    }

    /**
     * Resumes the success path with the bundle saved by dealSetBirthday. If that step never ran,
     * the saved bundle is null and the private overload returns at once.
     */
    public void onLoginBySMSSuccess() {
        onLoginBySMSSuccess(mLoginSetBirthdaySaveBundle);
    }

    private void onLoginBySMSSuccess(Bundle bd) {
        LogX.i(TAG, "onLoginBySMSSuccess", true);
        if (null == bd) {
            return;
        }
        // When the birthday step asks for it, the cached account is saved again before the login
        // data is read.
        boolean isSetBirthdayNeedSaveAccount = bd.getBoolean(
                "setLoginBirthdayNeedSaveAccount", false);
        if (isSetBirthdayNeedSaveAccount) {
            LogX.i(TAG, "isSetBirthdayNeedSaveAccount:" + isSetBirthdayNeedSaveAccount, true);
            Context context = ApplicationContext.getInstance().getContext();
            HnAccount hwAccount = HnIDMemCache.getInstance(context).getCachedHwAccount();
            HnIDMemCache.getInstance(context).saveHwAccount(hwAccount, false);
        }
        String userId = bd.getString("userId");
        String agrFlags = bd.getString("agrFlags");
        String countryIsoCode = bd.getString("countryIsoCode");
        HnAccount account = HnAccount.buildHwAccount(bd);
        // If the common agreement needs updating, the result is merged into mLoginBundle and the
        // view fetches the agreements, leaving the finish to a later loginSuccessCallback call;
        // otherwise the login finishes now. The success report and the request info are recorded
        // in both cases.
        if (BaseUtil.isCommonAgreeNeedUpdate(agrFlags, countryIsoCode, true)) {
            mLoginBundle.putAll(bd);
            loginBySMSView.loginGetUserAgrs(bd, userId,
                    loginBySMSView.getSiteIdNotLoginIn(), loginBySMSView.getSiteDomain(), account);
        } else {
            loginSuccessCallback(bd, false);
        }
        onReport("HWID_CLICK_LOGIN_SMS_LOGIN_RESULT", "0");
        mRequestInfo = BaseUtil.getRequestInfoFromBundle(bd, " login success ");
        loginBySMSView.loginReportRequestSuccess("out process ", mRequestInfo, "login");
    }

    /**
     * Prefixes the current dialing code unless the number already starts with "00" plus that code,
     * then applies usernameCorrect. Example with code "86": "13800000000" becomes
     * "008613800000000" and "008613800000000" is kept. "0044123456" becomes "00860044123456",
     * because a different "00" prefix is not stripped.
     */
    public String getCurPhoneNumber(String mPhoneNumberCode) {
        LogX.i(TAG, "Enter getCurPhoneNumber", true);
        String telCode = "00" + mCurSiteCountryInfo.getmTelCode();
        if (!mPhoneNumberCode.startsWith("00")) {
            mPhoneNumberCode = "00" + mCurSiteCountryInfo.getmTelCode() + mPhoneNumberCode;
            mPhoneNumberCode = BaseUtil.usernameCorrect(mPhoneNumberCode);
        } else if (!mPhoneNumberCode.startsWith(telCode)) {
            mPhoneNumberCode = "00" + mCurSiteCountryInfo.getmTelCode() + mPhoneNumberCode;
            mPhoneNumberCode = BaseUtil.usernameCorrect(mPhoneNumberCode);
        } else {
            mPhoneNumberCode = BaseUtil.usernameCorrect(mPhoneNumberCode);
        }
        return mPhoneNumberCode;
    }

    private boolean isGetSiteSuc(String mPhoneAccountName) {
        LogX.i(TAG, "Enter isGetSiteSuc", true);
        Integer siteId = mSiteIdMap.get(mPhoneAccountName);
        // Zero and negative ids, including the -1 placeholder, count as not found, so login looks
        // the site up again.
        return null != siteId && siteId > 0;
    }

    /**
     * Looks up the site for a normalized number. When isFromGetSmsCode is true it continues into
     * an SMS-code request, otherwise into the code login with smsCode. The site added to the
     * request is chosen by brand first, then by the current country's site when needCheckSiteId is
     * set and the country is known; otherwise no site is added.
     */
    public void executeGetSiteID(final String mPhoneAccountName,
                                 final boolean isFromGetSmsCode, final String smsCode, boolean needCheckSiteId) {
        LogX.i(TAG, "executeGetSiteID start.", true);
        GetUserSiteIdCase getUserSiteIdCase = new GetUserSiteIdCase();
        GetUserSiteIdCase.RequestValues requestValues;
        if (BaseUtil.isHonorBrand()) {
            // Honor brand always requests site 1
            requestValues = new GetUserSiteIdCase.RequestValues.Builder(
                    mPhoneAccountName, "", "2").addSiteID(1).build();
            LogX.i(TAG, "executeGetSiteID force request siteID 1", true);
        } else if (needCheckSiteId && mCurSiteCountryInfo != null) {
            requestValues = new GetUserSiteIdCase.RequestValues.Builder(
                    mPhoneAccountName, "", "2").addSiteID(
                    mCurSiteCountryInfo.getmSiteID()).build();
        } else {
            requestValues = new GetUserSiteIdCase.RequestValues.Builder(
                    mPhoneAccountName, "", "2").build();
        }
        loginBySMSView.loginReportSendRequest("enter process ", "GetUserSiteIdRequest");
        mUseCaseHandler.execute(getUserSiteIdCase, requestValues,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "getUserSiteIdCase onSuccess.", true);
                        mRequestInfo = BaseUtil.getRequestInfoFromBundle(bundle,
                                " request success ");
                        loginBySMSView.loginReportRequestSuccess("out process ", mRequestInfo, "request");
                        ArrayList<SiteInfo> siteInfoList = bundle
                                .getParcelableArrayList("siteInfoList");

                        int siteId = bundle.getInt("siteID");
                        // The site id is cached and pushed to the view before the fingerprint
                        // check, so it stays cached even when that check stops the flow.
                        mSiteIdMap.put(mPhoneAccountName, siteId);
                        loginBySMSView.setSiteIdNotLoginIn(siteId);

                        if (isLoginByFingerError(siteId)) {
                            return;
                        }

                        checkUserSiteStatus(mPhoneAccountName, siteId, siteInfoList,
                                isFromGetSmsCode, smsCode);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "getUserSiteIdCase onError.", true);
                        int errorCode = BaseUtil.getErrorCodeFromBundle(bundle);
                        loginBySMSView.loginReportRequestException(bundle, errorCode, "network error");
                        // No SMS request or login follows a failed lookup.
                        loginBySMSView.showRequestFailedDialog(bundle);
                    }
                });
    }

    /**
     * Returns true, after dismissing the progress dialog and telling the view, only for
     * fingerprint-started flows whose site id is 0 or above and is not a Chinese site. A site id
     * of -1 and every flow not started by fingerprint pass through.
     */
    private boolean isLoginByFingerError(int siteID) {
        LogX.i(TAG, "CheckAccountCallBack siteID" + siteID, true);
        if (mIsFromFinger && siteID > ERROR_SITEID) {
            if (!PropertyUtils.isChineseSite(siteID)) {
                LogX.i(TAG, "FromFingerprint, but not chinese account, can't login", true);
                loginBySMSView.dismissProgressDialog();
                loginBySMSView.loginByFingerFail();
                return true;
            }
        }

        return false;
    }

    /**
     * With more than one site, the first entry replaces the looked-up id in the cache and in the
     * view. With no sites, the account is treated as nonexistent and an error dialog is shown.
     * Otherwise the first entry's domains are applied, and the flow continues with the SMS-code
     * request or with a type "0" login without carrier data.
     */
    private void checkUserSiteStatus(String countryNum, int siteId,
                                     List<SiteInfo> siteInfoList,
                                     boolean isFromGetSmsCode, String smsCode) {
        LogX.i(TAG, "Enter checkUserSiteStatus", true);
        if ((siteInfoList != null) && (siteInfoList.size() > 1)) {
            siteId = siteInfoList.get(0).getSiteID();
            mSiteIdMap.put(countryNum, siteId);
            loginBySMSView.setSiteIdNotLoginIn(siteId);
        }
        if ((siteInfoList == null) || siteInfoList.size() < 1) {
            LogX.e(TAG, " has no sited ,account does not exist", true);
            loginBySMSView.dismissProgressDialog();
            loginBySMSView.showGetSmsErrorDialog(70002030);
        } else {
            LogX.i(TAG, " has only one countryCode", true);
            setMultiActiveDomain(siteInfoList.get(0));
            if (isFromGetSmsCode) {
                executeGetSmsCode(countryNum, siteId);
            } else {
                loginBySms(countryNum, smsCode, "0", null);
            }
        }
    }

    /**
     * Fetches cloud time for the given site and hands it to the view together with the saved login
     * bundle; a failed fetch ends the login as failed.
     */
    private void dealSetBirthday(Bundle data, int siteid) {
        LogX.i(TAG, "dealSetBirthday", true);
        mLoginSetBirthdaySaveBundle = data;
        GetCloudTimeCallBack getCloudTimeCallBack = new GetCloudTimeCallBack();
        mUseCaseHandler.execute(new GetCloudTime(),
                new GetCloudTime.RequestValues(1,
                        siteid, loginBySMSView.getSiteDomain(), false),
                getCloudTimeCallBack);
    }

    /**
     * Callback for the cloud-time request made by dealSetBirthday; both paths dismiss the progress
     * dialog shown by loginBySms.
     */
    class GetCloudTimeCallBack implements UseCase.UseCaseCallback {
        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "GetCloudTimeCallBack onSuccess", true);
            loginBySMSView.dismissProgressDialog();
            // A null bundle only dismisses the progress dialog; the view gets neither a time nor a
            // failure call.
            if (bundle != null) {
                String cloudTime = bundle.getString("KEY_CLOUDTIME");
                loginBySMSView.getCloudTimeSuccess(cloudTime, mLoginSetBirthdaySaveBundle);
            }
        }

        @Override
        public void onError(Bundle bundle) {
            LogX.i(TAG, "GetCloudTimeCallBack onError", true);
            loginBySMSView.dismissProgressDialog();
            loginBySMSView.loginBySmsFail();
        }
    }

    /**
     * Site id and home zone are always copied to the view. An empty site or OAuth domain leaves
     * the view's current value in place.
     */
    private void setMultiActiveDomain(SiteInfo info) {
        LogX.i(TAG, "setMultiActiveDomain start.", true);
        String siteDomain = info.getSiteDomain();
        int siteId = info.getSiteID();
        loginBySMSView.setSiteIdNotLoginIn(siteId);
        if (!TextUtils.isEmpty(siteDomain)) {
            loginBySMSView.setSiteDomain(siteDomain);
        }
        String oauthDomain = info.getOauthDomain();
        if (!TextUtils.isEmpty(oauthDomain)) {
            loginBySMSView.setOauthDomain(oauthDomain);
        }
        loginBySMSView.setHomeZone(info.getHomeZone());
    }

    /**
     * Requests an SMS code for the number at the given site, adding the view's site domain when it
     * has one. On success, processIfChinaPhoneUser formats the shown number with the current "00"
     * dialing code.
     */
    private void executeGetSmsCode(String mPhoneAccountName, final int siteID) {
        LogX.i(TAG, "Enter executeGetSmsCode", true);
        loginBySMSView.requestPhoneAuthCodeStart(mPhoneAccountName);
        GetSMSCodeCase getSMSCodeCase = new GetSMSCodeCase();
        final GetSMSCodeCase.RequestValues requestValues;
        if (!TextUtils.isEmpty(loginBySMSView.getSiteDomain())) {
            requestValues = new GetSMSCodeCase.RequestValues(mPhoneAccountName,
                    siteID, mRequestTokeType, mPhoneAccountName, loginBySMSView.getSiteDomain());
        } else {
            requestValues = new GetSMSCodeCase.RequestValues(mPhoneAccountName,
                    siteID, mRequestTokeType, mPhoneAccountName);
        }
        loginBySMSView.loginReportSendRequest("core process ", "GetSMSCodeV3Request");
        mUseCaseHandler.execute(getSMSCodeCase, requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "getPhoneAuthCode onSuccess", true);
                loginBySMSView.dismissProgressDialog();
                String telCodeUno = "00" + mCurSiteCountryInfo.getmTelCode();
                String phoneNumberTemp = BaseUtil.processIfChinaPhoneUser(telCodeUno, mPhoneAccountName);
                loginBySMSView.showGetSmsSuc(phoneNumberTemp);
                if (loginBySMSView.isSimpleLogin()) {
                    loginBySMSView.onReport("HWID_CLICK_SIMPLE_LOGIN_SMS_OBTAIN_VERIFY_CODE_SUCCESS");
                } else {
                    onReport("HWID_CLICK_LOGIN_SMS_OBTAIN_VERIFY_CODE_RESULT", "0");
                }
                mRequestInfo = BaseUtil.getRequestInfoFromBundle(bundle,
                        " request success ");
                loginBySMSView.loginReportRequestSuccess("core process ", mRequestInfo, "request");
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "getPhoneAuthCode onError", true);
                loginBySMSView.dismissProgressDialog();
                // isRequestSuccess true means the server answered with an error status, which
                // dealSmsCodeFailed maps; false shows the generic request-failed dialog. The
                // countdown is reset in both cases, but a null bundle resets nothing.
                if (bundle != null) {
                    boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
                    loginBySMSView.cancelTimeAndResetView();
                    if (isRequestSuccess) {
                        ErrorStatus errorStatus = bundle.getParcelable("requestError");
                        dealSmsCodeFailed(errorStatus, bundle);
                    } else {
                        loginBySMSView.showRequestFailedDialog(bundle);
                    }
                }
            }
        });
    }

    /**
     * Maps an SMS-code error status to a view action and a reason string. It reports the failure
     * event chosen by simple or normal mode, then the request exception. Unrecognized codes show
     * dialog 0 and are also reported as a request failure; a null status shows dialog 0 without
     * any report.
     */
    private void dealSmsCodeFailed(ErrorStatus errorStatus, Bundle data) {
        if (errorStatus != null) {
            LogX.i(TAG, "dealSmsCodeFailed start.", true);
            int errCode = errorStatus.getErrorCode();
            String errorEventId;
            if (loginBySMSView.isSimpleLogin()) {
                errorEventId = "HWID_CLICK_SIMPLE_LOGIN_SMS_OBTAIN_VERIFY_CODE_FAIL";
            } else {
                errorEventId = "HWID_CLICK_LOGIN_SMS_OBTAIN_VERIFY_CODE_RESULT";
            }
            onReport(errorEventId, String.valueOf(errCode));
            String errorReason;
            if (errCode == 70009032) {
                loginBySMSView.showPhoneNumberInValid(2);
                errorReason = "PHONE_NUMBER_INVALID";
            } else if ((errCode == 70002003)
                    || (errCode == 70002057)
                    || (errCode == 70002001)) {
                loginBySMSView.showGetSmsErrorDialog(errCode);
                errorReason = "ERROR_PASSWORD || PASSWORD_ERROR_WARNING || USERNAME_NOT_EXIST";
            } else if ((errCode == 70001102)
                    || (errCode == 70001104)
                    || (errCode == 70002030)) {
                loginBySMSView.showGetSmsErrorDialog(errCode);
                errorReason = "IP_NOT_MATCH || REQUST_OVER_TIMES || SMS_CODE_ERROR";
            } else if (errCode == 70002111) {
                LogX.i(TAG, "dealExistUneffectAccount", true);
                loginBySMSView.onExistUneffectAccount(errCode);
                errorReason = "EXIST_UNEFFECT_ACCOUNT";
            } else if (errCode == 70002083) {
                loginBySMSView.loginBySmsFail();
                errorReason = "RISK_REFUSE_LOGIN";
            } else if (errCode == 70001206) {
                loginBySMSView.showGetSmsErrorDialog(errCode);
                errorReason = "ERROR_X_DEVICE_NO_SUPPORT_LOGIN";
            } else {
                loginBySMSView.showGetSmsErrorDialog(0);
                errorReason = "The server returned an unrecognized error code";
                loginBySMSView.loginReportRequestFail(data, errCode, errorReason);
            }
            // Every non-null status ends with this exception report, so an unrecognized code is
            // reported both as a failure and as an exception.
            loginBySMSView.loginReportRequestException(data, errCode, errorReason);
        } else {

            loginBySMSView.showGetSmsErrorDialog(0);
        }
    }

    private void onReport(String mEvent, String error) {
        loginBySMSView.onReport(mEvent, error);
    }

    /**
     * Builds the account from mLoginBundle. It finishes only if the account is valid and
     * checkHasAccount finds an account on the device; otherwise the view is told the login failed.
     */
    public void loginSuccessCallback(Bundle extras, boolean isCheckVip) {
        LogX.i(TAG, "Enter loginSuccessCallback", true);
        if (!isCheckVip) {
            mLoginBundle = extras;
        }
        HnAccount account = HnAccount.buildHwAccount(mLoginBundle);
        boolean isValidHnAccount = account.isValidHnAccount()
                && BaseUtil.checkHasAccount(ApplicationContext.getInstance().getContext());
        loginBySMSView.dismissProgressDialog();
        if (isValidHnAccount) {//has valid hwaccount in hwid
            LogX.i(TAG, "needActivateVip is false!", true);
            loginFinish(account, mLoginBundle);
        } else {
            loginBySMSView.loginBySmsFail();
        }
    }

    /**
     * If the logged-in user id matches the stored fingerprint-bound user id and isAPKByPackageName
     * holds, the fingerprint binding is moved to this account name. The view is then sent to set a
     * password when the flag asks for it outside one-key login, or told the login finished; a null
     * bundle reaches neither.
     */
    private void loginFinish(HnAccount account, Bundle data) {
        LogX.i(TAG, "Enter loginFinish", true);
        String userId = account.getUserIdByAccount();
        Context context = ApplicationContext.getInstance().getContext();
        String fingerUserId = FileUtil.getProperties(context, "bindFingetUserId");
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(fingerUserId) && userId.equals(fingerUserId) && BaseUtil.isAPKByPackageName(context)) {
            FileUtil.setBindFinger(ApplicationContext.getInstance().getContext(), account.getAccountName());
        }
        int siteId = account.getSiteIdByAccount();
        if (null != data) {
            String flag = data.getString("flag");
            String riskFreeAccessToken = data.getString("riskfreeKey");
            if (!isOneKeyLogin && BaseUtil.isNeedSetPwd(flag)) {
                loginBySMSView.jumpSetPasswordActivity(data, siteId, riskFreeAccessToken);
            } else {
                loginBySMSView.onLoginFinish(data);
            }
        }
    }

    /**
     * Handles a failed login request. The transfer info is attached to the bundle first, so every
     * view handler below receives it. A one-key login shows the anonymized carrier number instead
     * of the raw one.
     */
    private void dealRequestError(Bundle bundle, String mPhoneNumberCode, String mSmsCode,
                                  int siteID, String loginType, UpRspCarrierData upRspCarrierData) {
        LogX.i(TAG, "Enter dealRequestError", true);
        bundle.putSerializable("transinfo", loginBySMSView.getTransInfo());
        ErrorStatus errorStatus = bundle.getParcelable("requestError");
        String showPhoneNumberCode;
        if (upRspCarrierData != null) {
            showPhoneNumberCode = upRspCarrierData.getAnonymousPhone();
        } else {
            showPhoneNumberCode = mPhoneNumberCode;
        }
        boolean isSucceed = bundle.getBoolean("isRequestSuccess", false);
        if ((errorStatus != null)) {
            loginBySMSView.loginReportRequestException(bundle, errorStatus.getErrorCode(),
                    errorStatus.getErrorReason());
        }

        // With isRequestSuccess false the generic failure dialog is shown; with true but no error
        // status, nothing is shown.
        if (isSucceed) {
            if (errorStatus != null) {
                int errorCode = errorStatus.getErrorCode();
                LogX.i(TAG, "dealRequestError, errorCode is: " + errorCode, true);
                loginBySmsErrorReport(errorCode);
                if (70002039 == errorCode) {
                    LogX.i(TAG, "dealVerifyFailed", true);
                    loginBySMSView.onVerifyCodeError(errorCode);
                } else if (70001206 == errorCode) {
                    LogX.i(TAG, "dealNotSupportArea", true);
                    loginBySMSView.processUserNotSupportArea();
                } else if (70002001 == errorCode) {// failed to login
                    LogX.i(TAG, "dealUsernameNotExist", true);
                    loginBySMSView.processUserNotExist(showPhoneNumberCode);
                } else if ((70002003 == errorCode)
                        || (70002057 == errorCode)
                        || (70002058 == errorCode)) {// failed to login
                    LogX.i(TAG, "dealPasswordError", true);
                    loginBySMSView.onVerifyCodeError(errorCode);
                } else if (70002083 == errorCode) {// failed to login
                    LogX.i(TAG, "dealRefuseLogin", true);
                    loginBySMSView.showTooManyAttempts(bundle);
                } else if (70012072 == errorCode) {
                    LogX.i(TAG, "dealNeedTwoStepVerify", true);
                    dealWithRiskForRequestError(bundle, errorStatus, showPhoneNumberCode, mSmsCode, siteID,
                            loginType, upRspCarrierData);
                } else {
                    loginBySMSView.loginReportRequestFail(bundle, errorCode, "fatal error");
                    // The success flag is cleared so the dialog treats an unrecognized server code
                    // like a failed request.
                    bundle.putBoolean("isRequestSuccess", false);
                    loginBySMSView.showRequestFailedDialog(bundle);
                }
            }
        } else {
            loginBySMSView.showRequestFailedDialog(bundle);
        }
    }

    /**
     * Picks the failure event by mode: one-key first, then simple login, then normal login,
     * matching the success events in loginBySms.
     */
    private void loginBySmsErrorReport(int errorCode) {
        if (isOneKeyLogin) {
            loginBySMSView.onReport("HWID_QUICK_LOGIN_FAIL", String.valueOf(errorCode));
        } else if (loginBySMSView.isSimpleLogin()) {
            loginBySMSView.onReport("HWID_SIMPLE_LOGIN_SMS_LOGIN_FAIL",
                    String.valueOf(errorCode));
        } else {
            loginBySMSView.onReport("HWID_CLICK_LOGIN_SMS_LOGIN_RESULT",
                    String.valueOf(errorCode));
        }
    }

    /**
     * Handles the server's demand for a second factor. The error reason is parsed first because
     * that refreshes the shared helper's factors and the flags read below. The original request is
     * cached with the encrypted carrier number for one-key login, or with the passed number
     * otherwise. A re-register flag of 1 sends the bundle to the recheck flow; a helper that wants
     * the password dialog leads to password login; otherwise recheck runs with a null bundle.
     */
    private void dealWithRiskForRequestError(Bundle bundle, ErrorStatus errorStatus,
                                             String mPhoneNumberCode, String mSmsCode, int siteID, String loginType,
                                             UpRspCarrierData upRspCarrierData) {
        LogX.i(TAG, "Enter dealWithRiskForRequestError", true);
        TwoFactorCollectionHelper factorHelper = analysisErrorDesc(errorStatus.getErrorReason());

        // cache the request values
        String phoneNum = mPhoneNumberCode;
        if (upRspCarrierData != null) {
            LogX.i(TAG, "upRspCarrierData not null, is from onekey.", true);
            phoneNum = upRspCarrierData.getEncyptedPhoneNum();
        }
        TwoFactorCollectionHelper.getInstance().cacheSMSRequestValues(phoneNum, siteID,
                mRequestTokeType, mSmsCode, phoneNum, mClientId, mChannelId,
                "", "", loginType, loginBySMSView.getSiteDomain(),
                loginBySMSView.getOauthDomain(), loginBySMSView.getHomeZone());
        if (TwoFactorCollectionHelper.getInstance().getReRegisterFlag() == 1) {
            LogX.i(TAG, "two release, need verify identity!", true);
            loginBySMSView.loginByRecheck(bundle, mPhoneNumberCode, mSmsCode, siteID, upRspCarrierData, loginType);
        } else if (factorHelper.needShowPasswordDialog()) {
            LogX.i(TAG, "no factor, jump to loginVerifyPasswordActivity!", true);
            loginBySMSView.loginByPassword(mPhoneNumberCode, mSmsCode, siteID, loginType, upRspCarrierData);
        } else {
            LogX.i(TAG, "deal with factors!", true);
            loginBySMSView.loginByRecheck(null, mPhoneNumberCode, mSmsCode, siteID, upRspCarrierData, loginType);
        }
    }

    /**
     * Rebuilds the shared helper's factor list from the JSON in the error reason. A parse error
     * stops adding factors but keeps those already added, and the password factor is appended in
     * every case. The second parse needs a "flag" key: if it is missing, getString throws and
     * neither the re-register flags nor the site info are saved.
     */
    private TwoFactorCollectionHelper analysisErrorDesc(String twoFactorJsonData) {
        LogX.i(TAG, "Enter analysisErrorDesc", true);
        TwoFactorCollectionHelper factorHelper = TwoFactorCollectionHelper.getInstance();

        factorHelper.clearFactorCollection();

        try {
            JSONObject obj = new JSONObject(twoFactorJsonData);
            JSONArray factors = obj.getJSONArray("twoFactorList");
            LogX.i(TAG, "Enter analysisErrorDesc twoFactorList", true);
            for (int i = 0; i < factors.length(); i++) {
                JSONObject factorJsonObj = factors.getJSONObject(i);
                if (factorJsonObj != null) {
                    TwoFactorModel factorModel = new TwoFactorModel();
                    factorModel.setFactorType(factorJsonObj.getString("factorType"));
                    factorModel.setAnonymizName(factorJsonObj.getString("name"));
                    factorModel.setAnonymousValue(factorJsonObj.getString("anonymousValue"));
                    if (factorJsonObj.has("accountType")) {
                        factorModel.setAccountType(factorJsonObj.getString("accountType"));
                    }
                    factorHelper.addTwoFactor(factorModel);
                }
            }
        } catch (JSONException ex) {
            LogX.i(TAG, "no twoFactorList", true);
        }

        //to support account password, we must add account password factor to list
        TwoFactorModel factorModel = new TwoFactorModel();
        factorModel.setFactorType("100");
        factorHelper.addTwoFactor(factorModel);

        try {
            JSONObject obj = new JSONObject(twoFactorJsonData);

            String flag = obj.getString("flag");
            if (null != flag) {
                LogX.i(TAG, "parse is first login: " + BaseUtil.isFirstLoginBySMS(flag), true);
                factorHelper.saveFirstLoginFlag(BaseUtil.isFirstLoginBySMS(flag));
            }

            if (obj.has("reRegisterFlag")) {
                int reRegisterFlag = obj.getInt("reRegisterFlag");
                LogX.i(TAG, "Enter analysisErrorDesc reRegisterFlag:" + reRegisterFlag, true);
                factorHelper.saveReRegisterFlag(reRegisterFlag);
            }

            if (obj.has("reRegisterRiskFlag")) {
                String reRegistetRiskFlag = obj.getString("reRegisterRiskFlag");
                LogX.i(TAG, "Enter analysisErrorDesc reRegisterRiskFlag:" + reRegistetRiskFlag, true);
                factorHelper.saveReRegisterRiskFlag(reRegistetRiskFlag);
            }

            factorHelper.saveSiteInfo(parseSiteInfoFromJson(obj));

        } catch (JSONException ex) {
            LogX.i(TAG, "no two factor flag", true);
        }

        return factorHelper;
    }

    /**
     * Copies only those of avatar, nick name and login id that are present. Without a siteInfo
     * object, or on a parse error, an empty SiteInfo is returned rather than null.
     */
    private SiteInfo parseSiteInfoFromJson(JSONObject obj) {
        SiteInfo resultInfo = new SiteInfo();
        try {
            if (obj.has("siteInfo")) {
                JSONObject siteObj = obj.getJSONObject("siteInfo");
                if (siteObj.has("avatar")) {
                    resultInfo.setAvatarUrl(siteObj.getString("avatar"));
                }
                if (siteObj.has("nickName")) {
                    resultInfo.setNickName(siteObj.getString("nickName"));
                }
                if (siteObj.has("loginID")) {
                    resultInfo.setLoginID(siteObj.getString("loginID"));
                }
            }
        } catch (JSONException ex) {
            LogX.i(TAG, "no site info", true);
        }

        return resultInfo;
    }

    /**
     * Chooses the country by fallback: the SIM operator lookup when an operator is given, then
     * Taiwan when both ROM and SIM are Taiwanese, then the SIM ISO code, then "de" through the
     * general lookup. With an empty operator the first step is skipped and any country already set
     * is kept.
     */
    private void initSiteCountryInfo(String simOperator, String simIsoCode) {
        LogX.i(TAG, "initSiteCountryInfo start.", true);
        if (!TextUtils.isEmpty(simOperator)) {
            mCurSiteCountryInfo = SiteCountryDataManager.getInstance().getSupportRegSiteCountryInfoByMcc(simOperator);
        }
        //taiwan simcard and taiwan rom
        if (mCurSiteCountryInfo == null && PropertyUtils.isTwRomAndSimcard()) {
            mCurSiteCountryInfo = SiteCountryDataManager.getInstance().getSupportRegSiteCountryInfoByISOCode(TAIWAI_ISOCODE);
        }
        if (mCurSiteCountryInfo == null) {
            mCurSiteCountryInfo = SiteCountryDataManager.getInstance().getSupportRegSiteCountryInfoByISOCode(simIsoCode);
        }
        if (mCurSiteCountryInfo == null) {
            mCurSiteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(GERMANY_ISOCODE);
        }
        if (mCurSiteCountryInfo != null) {
            LogX.i(TAG, "mCurSiteCountryInfo country name: " + mCurSiteCountryInfo.getCountryName(), false);
        }
    }

    /**
     * Sets the token type and the initial country and number shown. An empty stored number falls
     * back to SIM data. A number without a "00" prefix is shown as is under TW or CN, chosen by
     * the Taiwan ROM and SIM check. A "00" number finds its country by telCode when one is given,
     * else by the digits after "00". On success the "00" and the code are cut off, e.g.
     * "008613800000000" with code "86" shows "13800000000"; on failure SIM data is used and the
     * full number is shown.
     */
    public void initData(String mEncFullPhoneNumber, String telCode, String simOperator, String simIsoCode, String requestTokeType) {
        LogX.i(TAG, "init data.", true);
        mRequestTokeType = requestTokeType;
        String flatPhoneNumber = BaseUtil.fomatPhoneNumberToStartWith00(mEncFullPhoneNumber);
        if (TextUtils.isEmpty(mEncFullPhoneNumber)) {
            initSiteCountryInfo(simOperator, simIsoCode);
        } else if (!flatPhoneNumber.startsWith("00")) {
            if (PropertyUtils.isTwRomAndSimcard()) {
                mCurSiteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode("TW");
            } else {
                mCurSiteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode("CN");
            }
            loginBySMSView.updatePhoneNumber(flatPhoneNumber);
        } else {
            if (TextUtils.isEmpty(telCode)) {
                mCurSiteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByFullName(
                        flatPhoneNumber.substring(2));
            } else {
                mCurSiteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByTelcode(telCode);
            }
            if (null == mCurSiteCountryInfo) {
                initSiteCountryInfo(simOperator, simIsoCode);
                loginBySMSView.updatePhoneNumber(flatPhoneNumber);
            } else {
                loginBySMSView.updatePhoneNumber(flatPhoneNumber.substring(
                        2 + mCurSiteCountryInfo.getmTelCode().trim().length()));
            }
        }

        // The view always gets the country and the flattened number; the country is null here if
        // every lookup in initSiteCountryInfo failed.
        loginBySMSView.updateCountryCode(mCurSiteCountryInfo, flatPhoneNumber);
    }


    /**
     * Returns 2 when the number is empty or too short, 1 for a "00" number of another country, 3
     * for a Chinese number of the wrong length, and 0 otherwise. Before checking, every "+"
     * becomes "00" and a single leading "0" is dropped, e.g. "+8613800000000" is checked as
     * "008613800000000".
     */
    public int checkPhoneNumberValid(String phoneNumber) {
        LogX.i(TAG, "Enter checkPhoneNumberValid", true);
        if (TextUtils.isEmpty(phoneNumber)) {
            return 2;
        }
        String tempNumber = phoneNumber.replace("+", "00").trim();
        if (tempNumber.startsWith("0") && !tempNumber.startsWith("00")) {
            tempNumber = tempNumber.replaceFirst("0", "");
        }
        return checkPhoneNumber(phoneNumber, tempNumber);
    }

    /**
     * The length and prefix checks use the adjusted number, but the plain-length Chinese check
     * uses the raw input.
     */
    private int checkPhoneNumber(String phoneNumber, String tempNumber) {
        LogX.i(TAG, "Enter checkPhoneNumber", true);
        // too short to be a phone number
        if (tempNumber.length() < 4) {
            return 2;
        }

        //00国家码
        String tempCountryCode = "00" + mCurSiteCountryInfo.getmTelCode();
        if (tempNumber.startsWith("00") && !tempNumber.startsWith(tempCountryCode)) {
            return 1;
        }

        // Example with code "86": "0086123" leaves "123", fewer than four digits, so the result is
        // 2.
        if (tempNumber.startsWith(tempCountryCode)) {
            String temp = tempNumber.replaceFirst(tempCountryCode, "");
            if (TextUtils.isEmpty(temp)) {
                return 2;
            } else if (temp.length() < 4) {
                return 2;
            }
        }
        // For country code 86 the number passes if it is "0086" followed by exactly 11 digits, or
        // if the raw input is exactly 11 characters long; "13800000000" gives 0 and "1380000"
        // gives 3.
        if (CHINA_TEL_CODE.equals(mCurSiteCountryInfo.getmTelCode())) {
            if (!tempNumber.startsWith("0086")
                    || tempNumber.substring("0086".length()).length() != CHINA_PHONE_NUMBER_LENGTH) {
                if (!CHINA_TEL_CODE.equals(mCurSiteCountryInfo.getmTelCode())
                        || phoneNumber.length() != CHINA_PHONE_NUMBER_LENGTH) {
                    return 3;
                }
            }
        }

        return 0;
    }

    // sets the country info from outside, without validation
    public void setCurSiteCountryInfo(SiteCountryInfo siteCountryInfo) {
        mCurSiteCountryInfo = siteCountryInfo;
    }

    /**
     * Nothing is released here; the cached site ids and saved bundles live as long as the engine.
     */
    @Override
    public void destroy() {

    }
}
