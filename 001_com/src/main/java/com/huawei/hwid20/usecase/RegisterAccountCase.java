/*
 * Runs account registration as a chain of asynchronous requests, each queued on RequestAgent and
 * continued from its callback. executeUseCase fetches agreement versions for the requested scopes.
 * GetAgreementCallback then either fetches guard agreement versions first or goes straight to the
 * register request. RegisterCallback follows a successful registration with a login request, and
 * LoginProcessCallback hands that login's result to the use-case callback. All steps share
 * mRequestValues, whose extras bundle carries the register response into the login step, and
 * agreementVersions, which the guard path reads back later.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.dataanalysis.OpLogItem;
import com.huawei.hwid.common.dataanalysis.OpLogUtil;
import com.huawei.hwid.common.datatype.AgreementVersion;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.LoginLevelUtils;
import com.huawei.hwid.common.util.SiteCountryUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.usecase.welmevia.UserLoginData;

import ext.account.core.agreement.AgreementManager;
import ext.account.core.model.http.request.user.AgrsListRequest;
import ext.account.core.model.http.request.user.UserLoginRequest;
import ext.account.core.model.http.request.user.UserRegisterRequest;
import ext.account.ui.login.SmsLoginRequest;
import ext.account.ui.usecase.RegisterRequestValuesCreator;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Each step reads fields written by an earlier step, so a second executeUseCase call on the same
 * instance replaces mRequestValues under any request still in flight.
 */
public class RegisterAccountCase extends UseCase<RegisterAccountCase.RequestValues> {
    /**
     * Allows a single retry of the first agreement request; GetAgreementCallback.onFail clears it
     * and nothing in this class sets it back, so later failures on the same instance proceed at
     * once without versions.
     */
    public boolean canRetry = true;
    /**
     * Versions from an agreement response that listed agreements, kept so
     * userRegisterAfterGuardAgr can send them after the separate guard agreement request; null
     * until such a response arrives.
     */
    public AgreementVersion[] agreementVersions = null;
    /**
     * Request values of the current run; callbacks read it, and userLoginFromEmailRegister and
     * RegisterCallback change its account name and extras in place.
     */
    public RequestValues mRequestValues;
    /**
     * Set just before login to whether a one-key phone, mobile auth code or email auth code was
     * given, then passed on in the login data.
     */
    public boolean hasLoginInfo = false;

    /**
     * Stores the values for the callbacks and queues the agreement list request for the requested
     * scopes, site and country; the rest of the flow runs from GetAgreementCallback. The retry in
     * onFail calls this again with the stored values.
     */
    @Override
    public void executeUseCase(RequestValues requestValues) {
        this.mRequestValues = requestValues;
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, new AgrsListRequest(this.mContext, RequestValues.getScopes(requestValues), RequestValues.getSiteId(requestValues), RequestValues.getCountryCode(requestValues)), new GetAgreementCallback(this.mContext)).build());
    }

    /**
     * Handles the first agreement list response and picks the register path; success and the final
     * failure both end in proceedAfterAgreements, with null versions when none are known.
     */
    class GetAgreementCallback extends RequestCallback {
        public GetAgreementCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            // The flag is cleared before the retry, so a second failure skips this branch and goes
            // on without agreement versions instead of retrying again.
            if (RegisterAccountCase.this.canRetry) {
                LogX.i("RegisterAccountCase", "Retry to getAgres", true);
                RegisterAccountCase.this.canRetry = false;
                RegisterAccountCase.this.executeUseCase(RegisterAccountCase.this.mRequestValues);
                return;
            }
            proceedAfterAgreements(RequestValues.getHwAccountName(RegisterAccountCase.this.mRequestValues), RequestValues.getSiteId(RegisterAccountCase.this.mRequestValues), null);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            if (bundle != null) {
                List needVerAgr = bundle.getParcelableArrayList("new_agrs");
                // An absent or empty "new_agrs" list means no agreement needs a version, so
                // registration goes on with null versions and the agreementVersions field is left
                // as it was.
                if (needVerAgr == null || needVerAgr.isEmpty()) {
                    proceedAfterAgreements(RequestValues.getHwAccountName(RegisterAccountCase.this.mRequestValues), RequestValues.getSiteId(RegisterAccountCase.this.mRequestValues), null);
                    return;
                }
                // Stored on the use case as well as passed on, because the guard path reaches
                // userRegisterAfterGuardAgr through a second callback that does not carry these
                // versions.
                AgreementVersion[] versions = convertAgreements(needVerAgr);
                RegisterAccountCase.this.agreementVersions = versions;
                proceedAfterAgreements(RequestValues.getHwAccountName(RegisterAccountCase.this.mRequestValues), RequestValues.getSiteId(RegisterAccountCase.this.mRequestValues), versions);
            }
        }

        /**
         * With guard agreements set, another agreement list request is queued for them and
         * GetGuardAgrVersCallback continues; otherwise the normal register request is started
         * here. The normalized account name is only used on the normal path.
         */
        public final void proceedAfterAgreements(String hwAccountName, int siteId, AgreementVersion[] versions) {
            String userAccount = normalizePhoneNumber(hwAccountName);
            if (RequestValues.getGuardAgreements(RegisterAccountCase.this.mRequestValues) != null) {
                RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, new AgrsListRequest(this.mContext, RequestValues.getGuardAgreements(RegisterAccountCase.this.mRequestValues), RequestValues.getSiteId(RegisterAccountCase.this.mRequestValues), RequestValues.getCountryCode(RegisterAccountCase.this.mRequestValues)), new GetGuardAgrVersCallback(this.mContext)).build());
                return;
            }
            // Both false flags select normalUserRegister; the new Bundle is only read on the guard
            // path, and the empty string becomes the register request's risk token.
            RegisterAccountCase.this.dealAfterGetRiskToken(userAccount, siteId, versions, false, new Bundle(), false, "");
        }

        /**
         * Fills each agreement's site and, for notice agreements, replaces the response's version
         * with the locally stored one; the list's objects are changed in place and copied into an
         * array in list order.
         */
        public final AgreementVersion[] convertAgreements(List<AgreementVersion> agreements) {
            AgreementVersion[] versions = new AgreementVersion[agreements.size()];
            int i = 0;
            // Built once for all agreements, e.g. siteId 1 and country "CN" give "1-CN"; unlike
            // getSiteCountryKey, the country code is used as given, without lowercasing or an
            // "all" default.
            String site = RequestValues.getSiteId(RegisterAccountCase.this.mRequestValues) + "-" + RequestValues.getCountryCode(RegisterAccountCase.this.mRequestValues);
            for (AgreementVersion agr : agreements) {
                agr.setSite(site);
                String agrId = agr.getId();
                // Only notice ids get a version here; other agreements keep the version from the
                // response.
                if (SiteCountryDataManager.getInstance().isNoticeId(agrId)) {
                    // Agreement "10" is marked "ignore" while notices are disabled; every other
                    // notice id, and "10" with notices on, takes the version stored for this site
                    // and country.
                    if ("10".equals(agrId) && !AgreementManager.getInstance(this.mContext).isNoticeEnabled()) {
                        agr.setVer("ignore");
                    } else {
                        agr.setVer(SiteCountryDataManager.getInstance().getVersion(agrId, RequestValues.getSiteId(RegisterAccountCase.this.mRequestValues), RequestValues.getCountryCode(RegisterAccountCase.this.mRequestValues)));
                    }
                }
                // Plain index step: the array has one slot per list element, filled in iteration
                // order.
                int i2 = i + 1;
                versions[i] = agr;
                i = i2;
            }
            return versions;
        }
    }

    /**
     * Continues after the guard agreement list request; unlike the first agreement request, a
     * failure here is not retried and ends the flow with the error bundle.
     */
    class GetGuardAgrVersCallback extends RequestCallback {
        public GetGuardAgrVersCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i("RegisterAccountCase", "entry GetGuardAgrVersCallback onFail", true);
            RegisterAccountCase.this.getUseCaseCallback().onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("RegisterAccountCase", "entry GetGuardAgrVersCallback onSuccess", true);
            // The whole response goes on as guardResult, and true for isFromGetGuardAgr routes
            // dealAfterGetRiskToken to userRegisterAfterGuardAgr, which reads "new_agrs" from it.
            RegisterAccountCase.this.dealAfterGetRiskToken("", 0, null, true, bundle, false, "");
        }
    }

    /**
     * Handles the register response from both register paths: failures are reported and passed to
     * onError, successes are copied into the request extras and followed by login unless the flow
     * started from children management.
     */
    class RegisterCallback extends RequestCallback {
        /**
         * Read when this callback object is created, so it holds the use-case callback set at that
         * moment.
         */
        public UseCase.UseCaseCallback callback = RegisterAccountCase.this.getUseCaseCallback();

        public RegisterCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            String errorCode;
            LogX.i("RegisterAccountCase", "entry RegisterCallBack onFail", true);
            // Defaults to code 4051; a non-null bundle replaces the default with its
            // "requestError" parcelable, and if that is absent the null check below turns the code
            // back into "4051".
            ErrorStatus errorStatus = new ErrorStatus(4051, "");
            if (bundle != null) {
                errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            }
            if (errorStatus == null) {
                errorCode = Integer.toString(4051);
            } else {
                errorCode = Integer.toString(errorStatus.getErrorCode());
            }
            // The same error code string goes to analytics and to the operation log under code
            // "203" before the caller is told of the error.
            RegisterAccountCase.this.reportHiAnalyticsEvent("HWID_REGISTER_FAIL", bundle, false, errorCode);
            RegisterAccountCase.this.reportOpLog("203", bundle, errorCode);
            this.callback.onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("RegisterAccountCase", "entry RegisterCallBack onSuccess", true);
            // The login step and LoginProcessCallback read the register results from extras, so an
            // empty bundle is created when the caller passed none.
            if (RequestValues.getExtras(RegisterAccountCase.this.mRequestValues) == null) {
                RegisterAccountCase.this.mRequestValues.extras = new Bundle();
            }
            if (RequestValues.getExtras(RegisterAccountCase.this.mRequestValues) != null) {
                // The register response is copied into the request extras before login starts.
                // userLoginFromEmailRegister reads the login id, phone number, domains and
                // homeZone back from these keys, and LoginProcessCallback reads register_userid
                // and migrated.
                RequestValues.getExtras(RegisterAccountCase.this.mRequestValues).putString("register_userid", bundle.getString("userId"));
                RequestValues.getExtras(RegisterAccountCase.this.mRequestValues).putString("register_loginid", bundle.getString("loginID"));
                RequestValues.getExtras(RegisterAccountCase.this.mRequestValues).putString("one_key_reg_phone_number", bundle.getString("userAccount"));
                RequestValues.getExtras(RegisterAccountCase.this.mRequestValues).putString("siteDomain", bundle.getString("siteDomain"));
                RequestValues.getExtras(RegisterAccountCase.this.mRequestValues).putString("oauthDomain", bundle.getString("oauthDomain"));
                RequestValues.getExtras(RegisterAccountCase.this.mRequestValues).putInt("homeZone", bundle.getInt("homeZone"));
                RequestValues.getExtras(RegisterAccountCase.this.mRequestValues).putString("migrated", bundle.getString("migrated"));
            }
            // The success event name depends on the register method; the op log below always uses
            // code "204" with no error code.
            String eventId = RequestValues.isPhoneRegister(RegisterAccountCase.this.mRequestValues) ? "HWID_CLICK_REGISTER_MOBILE_SUCCESS" : "HWID_REGISTER_SUCCESS";
            RegisterAccountCase.this.reportHiAnalyticsEvent(eventId, bundle, true, new String[0]);
            RegisterAccountCase.this.reportOpLog("204", bundle, new String[0]);
            // Registration started from children management ends here with the register response
            // and no login request.
            if (HwAccountConstants.StartActivityWay.FromChildrenMgr.ordinal() == RequestValues.getStartWay(RegisterAccountCase.this.mRequestValues)) {
                LogX.i("RegisterAccountCase", "is child reg phone success", true);
                this.callback.onSuccess(bundle);
                return;
            }
            // isRegisterStatus true makes dealAfterGetRiskToken call userLoginFromEmailRegister,
            // with the empty string as its login session id.
            RegisterAccountCase.this.dealAfterGetRiskToken("", 0, null, true, bundle, true, "");
        }
    }

    // Logs in after a successful registration, otherwise starts the registration request.
    public final void dealAfterGetRiskToken(String userAccount, int siteId, AgreementVersion[] agreementVersions, boolean isFromGetGuardAgr, Bundle guardResult, boolean isRegisterStatus, String riskToken) {
        LogX.i("RegisterAccountCase", "enter dealAfterGetRiskToken", true);
        if (isRegisterStatus) {
            LogX.i("RegisterAccountCase", "is register success, login", true);
            userLoginFromEmailRegister(riskToken);
        } else {
            LogX.i("RegisterAccountCase", "is not register", true);
            if (isFromGetGuardAgr) {
                LogX.i("RegisterAccountCase", "isFromGetGuardAgr, start user register", true);
                userRegisterAfterGuardAgr(guardResult, riskToken);
            } else {
                LogX.i("RegisterAccountCase", "start user register", true);
                normalUserRegister(userAccount, siteId, agreementVersions, riskToken);
            }
        }
    }

    /**
     * Builds the register request for the non-guard path from the normalized account, the given
     * site and versions, and the request values, then queues it with RegisterCallback.
     */
    public final void normalUserRegister(String userAccount, int siteId, AgreementVersion[] agreementVersions, String riskToken) {
        LogX.i("RegisterAccountCase", "enter normalUserRegister", true);
        UserRegisterRequest request = new UserRegisterRequest(this.mContext, userAccount, RequestValues.getLoginAccount(this.mRequestValues), siteId, RequestValues.getScene(this.mRequestValues), RequestValues.getSessionId(this.mRequestValues), RequestValues.getSiteZone(this.mRequestValues), RequestValues.getClientId(this.mRequestValues), RequestValues.getAppId(this.mRequestValues), RequestValues.getCountryCode(this.mRequestValues), RequestValues.getOneKeyPhone(this.mRequestValues), RequestValues.getMobileAuthCode(this.mRequestValues), RequestValues.getEmailAuthCode(this.mRequestValues), RequestValues.getTransType(this.mRequestValues), RequestValues.getDeviceType(this.mRequestValues), RequestValues.getGuardAgreementId(this.mRequestValues), RequestValues.getServiceVersion(this.mRequestValues), RequestValues.getClientVersion(this.mRequestValues), RequestValues.getPackageName(this.mRequestValues), RequestValues.getOriginalUserName(this.mRequestValues), RequestValues.getAgreementKey(this.mRequestValues), RequestValues.getRegisterType(this.mRequestValues), RequestValues.getTimestamp(this.mRequestValues), RequestValues.getRiskToken(this.mRequestValues), RequestValues.getRegisterMode(this.mRequestValues));
        // Null when the agreement request failed twice or listed no agreements.
        request.setAgreementVersions(agreementVersions);
        request.setRiskToken(riskToken);
        // Child-management fields are added only when the cached site data says the site supports
        // it; the secondary id check below also covers other sites.
        if (SiteCountryUtils.getInstance(this.mContext).isCachedSupportChildManager(siteId)) {
            request.setSecondaryId(RequestValues.getSecondaryId(this.mRequestValues));
            request.setServiceVersion(RequestValues.getServiceVersion(this.mRequestValues));
            String sessionToken = RequestValues.getSessionToken(this.mRequestValues);
            String guardLoginId = RequestValues.getGuardLoginId(this.mRequestValues);
            request.setSessionToken(sessionToken);
            request.setGuardLoginId(guardLoginId);
        }
        // A non-empty secondary id is sent on every site, even where the check above was false; on
        // supported sites it sets the same value again.
        if (!TextUtils.isEmpty(RequestValues.getSecondaryId(this.mRequestValues))) {
            request.setSecondaryId(RequestValues.getSecondaryId(this.mRequestValues));
        }
        // The task is tied to the normalized account and the given site through addHwAccount.
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, request, new RegisterCallback(this.mContext)).addHwAccount(userAccount, siteId).build());
    }

    // Replaces the international "+" prefix with "00".
    public final String normalizePhoneNumber(String userAccount) {
        if (TextUtils.isEmpty(userAccount) || !userAccount.contains("+")) {
            return userAccount;
        }
        return userAccount.replace("+", "00");
    }

    /**
     * Builds the register request for the guard path: the account name comes unnormalized from the
     * request values, the agreement versions from the agreementVersions field, and the guard
     * agreement versions from the guard response.
     */
    public final void userRegisterAfterGuardAgr(Bundle guardResult, String riskToken) {
        LogX.i("RegisterAccountCase", "enter userRegisterAfterGuardAgr", true);
        // Converts the guard response's "new_agrs" list using a site-country key such as "5-de"
        // from getSiteCountryKey.
        AgreementVersion[] guardAgreementVersion = AgreementVersion.getfileArgsVersion(guardResult.getParcelableArrayList("new_agrs"), getSiteCountryKey(RequestValues.getSiteId(this.mRequestValues)));
        UserRegisterRequest request = new UserRegisterRequest(this.mContext, RequestValues.getHwAccountName(this.mRequestValues), RequestValues.getLoginAccount(this.mRequestValues), RequestValues.getSiteId(this.mRequestValues), RequestValues.getScene(this.mRequestValues), RequestValues.getSessionId(this.mRequestValues), RequestValues.getSiteZone(this.mRequestValues), RequestValues.getClientId(this.mRequestValues), RequestValues.getAppId(this.mRequestValues), RequestValues.getCountryCode(this.mRequestValues), RequestValues.getOneKeyPhone(this.mRequestValues), RequestValues.getMobileAuthCode(this.mRequestValues), RequestValues.getEmailAuthCode(this.mRequestValues), RequestValues.getTransType(this.mRequestValues), RequestValues.getDeviceType(this.mRequestValues), RequestValues.getGuardAgreementId(this.mRequestValues), RequestValues.getServiceVersion(this.mRequestValues), RequestValues.getClientVersion(this.mRequestValues), RequestValues.getPackageName(this.mRequestValues), RequestValues.getOriginalUserName(this.mRequestValues), RequestValues.getAgreementKey(this.mRequestValues), RequestValues.getRegisterType(this.mRequestValues), RequestValues.getTimestamp(this.mRequestValues), RequestValues.getRiskToken(this.mRequestValues), RequestValues.getRegisterMode(this.mRequestValues));
        // Still null unless an agreement response on this instance listed agreements.
        request.setAgreementVersions(this.agreementVersions);
        request.setGuardAgreementVersions(guardAgreementVersion);
        // Unlike normalUserRegister, the child-management fields are set here whatever the site
        // supports.
        request.setSecondaryId(RequestValues.getSecondaryId(this.mRequestValues));
        request.setServiceVersion(RequestValues.getServiceVersion(this.mRequestValues));
        String sessionToken = RequestValues.getSessionToken(this.mRequestValues);
        String guardLoginId = RequestValues.getGuardLoginId(this.mRequestValues);
        request.setSessionToken(sessionToken);
        request.setGuardLoginId(guardLoginId);
        request.setRiskToken(riskToken);
        if (!TextUtils.isEmpty(RequestValues.getSecondaryId(this.mRequestValues))) {
            request.setSecondaryId(RequestValues.getSecondaryId(this.mRequestValues));
        }
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, request, new RegisterCallback(this.mContext)).addHwAccount(RequestValues.getHwAccountName(this.mRequestValues), RequestValues.getSiteId(this.mRequestValues)).build());
    }

    /**
     * Returns "siteId-country" with the country lowercased; the country comes from the request,
     * then the cached account, then the stored account, and is "all" when none gives one. Example:
     * site 5 with "DE" gives "5-de"; site 5 with no country and no account gives "5-all".
     */
    public final String getSiteCountryKey(int siteID) {
        String countryCode = RequestValues.getCountryCode(this.mRequestValues);
        if (TextUtils.isEmpty(countryCode)) {
            HwAccount hwAccount = HwIDMemCache.getInstance(this.mContext).getCachedHwAccount();
            if (hwAccount == null) {
                hwAccount = HwIDMemCache.getInstance(this.mContext).getHwAccount();
            }
            if (hwAccount == null) {
                countryCode = "all";
            } else {
                countryCode = hwAccount.getIsoCountryCode();
            }
        }
        // Also covers an account that was found but has no ISO country code.
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = "all";
        }
        return siteID + "-" + countryCode.toLowerCase(Locale.ROOT);
    }

    /**
     * Sends the login that follows a successful registration, reading the register results that
     * RegisterCallback put into extras; extras is non-null here because RegisterCallback.onSuccess
     * creates it. Missing login id, domains and home zone become "", null and 0.
     */
    public final void userLoginFromEmailRegister(String loginSessionID) {
        LogX.i("RegisterAccountCase", "enter userLoginFromEmailRegister.", true);
        // Any one of the three being non-empty is enough, e.g. only an email auth code makes this
        // true.
        this.hasLoginInfo = (TextUtils.isEmpty(RequestValues.getOneKeyPhone(this.mRequestValues)) && TextUtils.isEmpty(RequestValues.getMobileAuthCode(this.mRequestValues)) && TextUtils.isEmpty(RequestValues.getEmailAuthCode(this.mRequestValues))) ? false : true;
        // Phone registrations log in with "00" in place of "+", the same form normalUserRegister
        // sent.
        if (RequestValues.isPhoneRegister(this.mRequestValues)) {
            RequestValues.setHwAccountName(this.mRequestValues, normalizePhoneNumber(RequestValues.getHwAccountName(this.mRequestValues)));
        }
        String userIDString = RequestValues.getExtras(this.mRequestValues).getString("register_loginid");
        if (TextUtils.isEmpty(userIDString)) {
            userIDString = "";
        }
        String phone = RequestValues.getExtras(this.mRequestValues).getString("one_key_reg_phone_number");
        // When the original user name value is "1" in any letter case, the login name becomes the
        // phone number from the register response, or the registered login id when no phone came
        // back.
        if ("1".equalsIgnoreCase(RequestValues.getOriginalUserName(this.mRequestValues))) {
            if (TextUtils.isEmpty(phone)) {
                RequestValues.setHwAccountName(this.mRequestValues, userIDString);
            } else {
                RequestValues.setHwAccountName(this.mRequestValues, phone);
            }
        }
        String siteDomain = RequestValues.getExtras(this.mRequestValues).getString("siteDomain");
        String oauthDomain = RequestValues.getExtras(this.mRequestValues).getString("oauthDomain");
        int homeZone = RequestValues.getExtras(this.mRequestValues).getInt("homeZone", 0);
        // Holds the original user name value, not getRegisterMode; it is passed to SmsLoginRequest
        // and becomes "0" when empty.
        String registerMode = RequestValues.getOriginalUserName(this.mRequestValues);
        HttpRequest request;
        // Modes that allow simple registration log in through SmsLoginRequest with the whole
        // extras bundle; other modes use UserLoginRequest with the register results set one by one
        // on the builder.
        if (LoginLevelUtils.canSimpleRegister(RequestValues.getRegisterMode(this.mRequestValues))) {
            String str = registerMode;
            if (TextUtils.isEmpty(str)) {
                str = "0";
            }
            request = new SmsLoginRequest(this.mContext, RequestValues.getHwAccountName(this.mRequestValues), RequestValues.getScene(this.mRequestValues), RequestValues.getSessionId(this.mRequestValues), RequestValues.getHwAccountName(this.mRequestValues), "", "", str, RequestValues.getRegisterMode(this.mRequestValues), RequestValues.getExtras(this.mRequestValues));
        } else {
            // The builder takes the current account name and the login account, then the values
            // read from extras above and loginSessionID, which the register path passes as "".
            UserLoginData.UserLoginDataBuilder builder = new UserLoginData.UserLoginDataBuilder(RequestValues.getHwAccountName(this.mRequestValues), RequestValues.getLoginAccount(this.mRequestValues));
            builder.setLoginId(userIDString);
            builder.setSiteId(RequestValues.getSiteId(this.mRequestValues));
            builder.setScene(RequestValues.getScene(this.mRequestValues));
            builder.setHasLoginInfo(this.hasLoginInfo);
            builder.setSiteDomain(siteDomain);
            builder.setOauthDomain(oauthDomain);
            builder.setHomeZone(homeZone);
            builder.setRegisterMode(RequestValues.getRegisterMode(this.mRequestValues));
            builder.setLoginSessionId(loginSessionID);
            UserLoginData loginData = builder.build();
            request = new UserLoginRequest(this.mContext, loginData, null);
        }
        // Queued with the account name as possibly rewritten above, so the account tied to the
        // task matches the login name.
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, request, new LoginProcessCallback(this.mContext)).addHwAccount(RequestValues.getHwAccountName(this.mRequestValues), RequestValues.getSiteId(this.mRequestValues)).build());
    }

    /**
     * Records one operation log entry for a register outcome; only the first error code is used,
     * and none is set when the array is empty.
     */
    public final void reportOpLog(String opCode, Bundle result, String... errorcodes) {
        String transId;
        OpLogItem oplog = new OpLogItem.Builder(this.mContext, opCode).builder();
        // transID comes from extras when present, otherwise "" is logged.
        if (RequestValues.getExtras(this.mRequestValues) != null) {
            transId = RequestValues.getExtras(this.mRequestValues).getString("transID");
        } else {
            transId = "";
        }
        String methodStr = "email";
        if (RequestValues.isPhoneRegister(this.mRequestValues)) {
            methodStr = "mobile";
        }
        oplog.setOpDetail(String.format(Locale.ENGLISH, "{registerFrom: %s, transID: %s, scene: %s, registermethod: %s}", new Object[]{HiAnalyticsUtil.getInstance().getRegisterFrom(), transId, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), RequestValues.getScene(this.mRequestValues)), methodStr}));
        // With a result, the user id and site id come from it, the site id falling back to the
        // request's when the key is absent; a null result logs only the request's site id.
        if (result != null) {
            oplog.setUserAccount(result.getString("userId"));
            oplog.setSiteID(result.getInt("siteId", RequestValues.getSiteId(this.mRequestValues)));
        } else {
            oplog.setSiteID(RequestValues.getSiteId(this.mRequestValues));
        }
        oplog.setRspTime(BaseUtil.getTimeString());
        if (errorcodes != null && errorcodes.length > 0) {
            oplog.setError(errorcodes[0]);
        }
        OpLogUtil.recordOpLog(oplog, this.mContext);
    }

    /**
     * Reports one analytics event named by value, with the register method, the "Activity" extra
     * and the first error code as parameters; the scene description also depends on
     * DataAnalyseUtil.isFromOOBE().
     */
    public final void reportHiAnalyticsEvent(String value, Bundle result, boolean isSuccess, String... errorcodes) {
        String transId;
        Map<String, String> params = new HashMap<>();
        if (RequestValues.isPhoneRegister(this.mRequestValues)) {
            params.put("registermethod", "mobile");
        } else {
            params.put("registermethod", "email");
        }
        if (RequestValues.getExtras(this.mRequestValues) != null) {
            // Put even when the extra is absent, in which case the map holds a null value.
            params.put("Activity", RequestValues.getExtras(this.mRequestValues).getString("Activity"));
            transId = RequestValues.getExtras(this.mRequestValues).getString("transID");
        } else {
            transId = "";
        }
        // Success reports pass an empty array, so "errcode" is only added for failures.
        if (errorcodes != null && errorcodes.length > 0) {
            params.put("errcode", errorcodes[0]);
        }
        HiAnalyticsUtil.getInstance().onOperEventReport(value, result, transId, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), RequestValues.getScene(this.mRequestValues)), true, isSuccess, params);
    }

    /**
     * Handles the login response and hands it to the use-case callback, adding register data from
     * the request extras and marking that the login came from registration.
     */
    class LoginProcessCallback extends RequestCallback {
        public UseCase.UseCaseCallback callback = RegisterAccountCase.this.getUseCaseCallback();

        public LoginProcessCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i("RegisterAccountCase", "entry LoginProcessCallBack onFail", true);
            // Every extra, including the register results, is merged into the error bundle, and
            // isLoginError tells this apart from a register error sent by RegisterCallback.
            bundle.putBoolean("isLoginError", true);
            bundle.putAll(RequestValues.getExtras(RegisterAccountCase.this.mRequestValues));
            this.callback.onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("RegisterAccountCase", "entry LoginProcessCallBack onSuccess", true);
            // HAS_ACCOUNT is checked when the login response reaches this callback.
            bundle.putBoolean("HAS_ACCOUNT", BaseUtil.checkHasAccount(this.mContext));
            if (RequestValues.getExtras(RegisterAccountCase.this.mRequestValues) != null) {
                bundle.putString("loginID", RequestValues.getExtras(RegisterAccountCase.this.mRequestValues).getString("register_loginid"));
            }
            // userState defaults to -2 when absent, so only an explicit -1 copies the transaction
            // id, register user id, app id and login-origin flag into the result.
            if (bundle.getInt("userState", -2) == -1 && RequestValues.getExtras(RegisterAccountCase.this.mRequestValues) != null) {
                LogX.i("RegisterAccountCase", "inactive", true);
                bundle.putString("transID", RequestValues.getExtras(RegisterAccountCase.this.mRequestValues).getString("transID"));
                bundle.putString("register_userid", RequestValues.getExtras(RegisterAccountCase.this.mRequestValues).getString("register_userid"));
                bundle.putString("KEY_APP_ID", RequestValues.getExtras(RegisterAccountCase.this.mRequestValues).getString("KEY_APP_ID"));
                bundle.putBoolean("loginFromLoginOrRegister", RequestValues.getExtras(RegisterAccountCase.this.mRequestValues).getBoolean("loginFromLoginOrRegister"));
            }
            // migrated is copied on every success; extras is non-null here since
            // RegisterCallback.onSuccess created it before login.
            bundle.putString("migrated", RequestValues.getExtras(RegisterAccountCase.this.mRequestValues).getString("migrated"));
            bundle.putBoolean("isLoginFromRegister", true);
            this.callback.onSuccess(bundle);
        }
    }

    /**
     * Input of one registration: account, site and country, session and auth data, agreement ids,
     * and the extras bundle that later also carries register results to the login step. The parcel
     * layout is fixed by writeToParcel and the Parcel constructor.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        /**
         * Parcel reading for this type is delegated to RegisterRequestValuesCreator.
         */
        public static final Parcelable.Creator<RequestValues> CREATOR = new RegisterRequestValuesCreator();
        public String appId;
        public String clientId;
        public String clientVersion;
        public String countryCode;
        public String deviceType;
        public String emailAuthCode;
        public Bundle extras;
        public String riskToken;
        public String secondaryId;
        public int siteZone;
        public String transType;
        public String guardAgreementId;
        public String serviceVersion;
        public String sessionToken;
        public String guardLoginId;
        public String agreementKey;
        public boolean isPhoneRegister = false;
        public int registerType;
        public long timestamp;
        /**
         * Default only; both constructors overwrite it.
         */
        public String registerMode = "1";
        public String hwAccountName;
        public String loginAccount;
        public String mobileAuthCode;
        public String oneKeyPhone;
        public String originalUserName;
        public String packageName;
        public String[] scopes;
        public String[] guardAgreements;
        public String scene;
        public String sessionId;
        public int siteId;
        public int startWay;

        /**
         * The two arrays are cloned so later changes to the caller's arrays do not reach this
         * object; extras and all other references are kept as given, so a non-null caller bundle
         * receives the register results written later.
         */
        public RequestValues(String[] scopes, int siteId, String countryCode, String loginAccount, String scene, String hwAccountName, int startWay, int siteZone, String clientId, String appId, String secondaryId, String riskToken, String sessionToken, String guardLoginId, String sessionID, String oneKeyPhone, String mobileAuthCode, String emailAuthCode, String transType, Bundle extras, boolean isPhoneRegister, String deviceType, String guardAgreementId, String serviceVersion, String clientVersion, String packageName, String originalUserName, String agreementKey, String[] guardAgreement, int registerType, long timestamp, String registerMode) {
            if (scopes != null) {
                this.scopes = (String[]) scopes.clone();
            }
            if (guardAgreement != null) {
                this.guardAgreements = (String[]) guardAgreement.clone();
            }
            this.siteId = siteId;
            this.countryCode = countryCode;
            this.loginAccount = loginAccount;
            this.scene = scene;
            this.hwAccountName = hwAccountName;
            this.startWay = startWay;
            this.siteZone = siteZone;
            this.clientId = clientId;
            this.appId = appId;
            this.secondaryId = secondaryId;
            this.riskToken = riskToken;
            this.sessionToken = sessionToken;
            this.guardLoginId = guardLoginId;
            this.sessionId = sessionID;
            this.oneKeyPhone = oneKeyPhone;
            this.mobileAuthCode = mobileAuthCode;
            this.emailAuthCode = emailAuthCode;
            this.transType = transType;
            this.extras = extras;
            this.isPhoneRegister = isPhoneRegister;
            this.deviceType = deviceType;
            this.guardAgreementId = guardAgreementId;
            this.serviceVersion = serviceVersion;
            this.clientVersion = clientVersion;
            this.packageName = packageName;
            this.originalUserName = originalUserName;
            this.agreementKey = agreementKey;
            this.registerType = registerType;
            this.timestamp = timestamp;
            this.registerMode = registerMode;
        }

        /**
         * Static accessors take the instance as a parameter; this setter returns the value it
         * stored.
         */
        public static String setHwAccountName(RequestValues value, String hwAccountName) {
            value.hwAccountName = hwAccountName;
            return hwAccountName;
        }

        public static String[] getScopes(RequestValues value) {
            return value.scopes;
        }

        public static int getSiteId(RequestValues value) {
            return value.siteId;
        }

        public static String getCountryCode(RequestValues value) {
            return value.countryCode;
        }

        public static int getStartWay(RequestValues value) {
            return value.startWay;
        }

        public static String getHwAccountName(RequestValues value) {
            return value.hwAccountName;
        }

        public static Bundle getExtras(RequestValues value) {
            return value.extras;
        }

        public static String getSessionId(RequestValues value) {
            return value.sessionId;
        }

        public static int getSiteZone(RequestValues value) {
            return value.siteZone;
        }

        public static String getClientId(RequestValues value) {
            return value.clientId;
        }

        public static String getAppId(RequestValues value) {
            return value.appId;
        }

        public static String getSecondaryId(RequestValues value) {
            return value.secondaryId;
        }

        public static String getScene(RequestValues value) {
            return value.scene;
        }

        public static String getLoginAccount(RequestValues value) {
            return value.loginAccount;
        }

        public static String getOneKeyPhone(RequestValues value) {
            return value.oneKeyPhone;
        }

        public static String getMobileAuthCode(RequestValues value) {
            return value.mobileAuthCode;
        }

        public static String getEmailAuthCode(RequestValues value) {
            return value.emailAuthCode;
        }

        public static String getTransType(RequestValues value) {
            return value.transType;
        }

        public static boolean isPhoneRegister(RequestValues value) {
            return value.isPhoneRegister;
        }

        public static String getDeviceType(RequestValues value) {
            return value.deviceType;
        }

        public static String getGuardAgreementId(RequestValues value) {
            return value.guardAgreementId;
        }

        public static String getServiceVersion(RequestValues value) {
            return value.serviceVersion;
        }

        public static String getSessionToken(RequestValues value) {
            return value.sessionToken;
        }

        public static String getGuardLoginId(RequestValues value) {
            return value.guardLoginId;
        }

        public static String getRiskToken(RequestValues value) {
            return value.riskToken;
        }

        public static String getPackageName(RequestValues value) {
            return value.packageName;
        }

        public static String getOriginalUserName(RequestValues value) {
            return value.originalUserName;
        }

        public static String getAgreementKey(RequestValues value) {
            return value.agreementKey;
        }

        public static String[] getGuardAgreements(RequestValues value) {
            return value.guardAgreements;
        }

        public static int getRegisterType(RequestValues value) {
            return value.registerType;
        }

        public static long getTimestamp(RequestValues value) {
            return value.timestamp;
        }

        public static String getRegisterMode(RequestValues value) {
            return value.registerMode;
        }

        public static String getClientVersion(RequestValues value) {
            return value.clientVersion;
        }

        /**
         * Reports no special contents such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every field in a fixed order that the Parcel constructor reads back in the same
         * order; adding or moving a field needs the same change in both, or later fields are read
         * from the wrong positions.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringArray(this.scopes);
            dest.writeInt(this.siteId);
            dest.writeString(this.countryCode);
            dest.writeString(this.loginAccount);
            dest.writeString(this.scene);
            dest.writeString(this.hwAccountName);
            dest.writeInt(this.startWay);
            dest.writeBundle(this.extras);
            dest.writeString(this.sessionId);
            dest.writeInt(this.siteZone);
            dest.writeString(this.clientId);
            dest.writeString(this.appId);
            dest.writeString(this.secondaryId);
            dest.writeString(this.riskToken);
            dest.writeString(this.sessionToken);
            dest.writeString(this.guardLoginId);
            dest.writeString(this.oneKeyPhone);
            dest.writeString(this.mobileAuthCode);
            dest.writeString(this.emailAuthCode);
            dest.writeString(this.transType);
            dest.writeString(this.deviceType);
            dest.writeString(this.guardAgreementId);
            dest.writeString(this.serviceVersion);
            dest.writeString(this.clientVersion);
            dest.writeString(this.packageName);
            dest.writeString(this.originalUserName);
            dest.writeString(this.agreementKey);
            dest.writeStringArray(this.guardAgreements);
            dest.writeInt(this.registerType);
            dest.writeLong(this.timestamp);
            dest.writeString(this.registerMode);
            // Written as 1 or 0; the constructor reads any non-zero value as true.
            dest.writeInt(this.isPhoneRegister ? 1 : 0);
        }

        /**
         * Reads fields in writeToParcel order; arrays written as null come back as null.
         */
        public RequestValues(Parcel in) {
            this.scopes = in.createStringArray();
            this.siteId = in.readInt();
            this.countryCode = in.readString();
            this.loginAccount = in.readString();
            this.scene = in.readString();
            this.hwAccountName = in.readString();
            this.startWay = in.readInt();
            this.extras = in.readBundle();
            this.sessionId = in.readString();
            this.siteZone = in.readInt();
            this.clientId = in.readString();
            this.appId = in.readString();
            this.secondaryId = in.readString();
            this.riskToken = in.readString();
            this.sessionToken = in.readString();
            this.guardLoginId = in.readString();
            this.oneKeyPhone = in.readString();
            this.mobileAuthCode = in.readString();
            this.emailAuthCode = in.readString();
            this.transType = in.readString();
            this.deviceType = in.readString();
            this.guardAgreementId = in.readString();
            this.serviceVersion = in.readString();
            this.clientVersion = in.readString();
            this.packageName = in.readString();
            this.originalUserName = in.readString();
            this.agreementKey = in.readString();
            this.guardAgreements = in.createStringArray();
            this.registerType = in.readInt();
            this.timestamp = in.readLong();
            this.registerMode = in.readString();
            this.isPhoneRegister = in.readInt() != 0;
        }
    }
}
