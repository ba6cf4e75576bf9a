/*
 * Registers a new account, then signs the user in with it. executeUseCase stores the
 * RequestValues, which every later step reads, and fetches the latest versions of the requested
 * agreements. If guardian agreement ids are present, their versions are fetched next. The flow
 * then branches on whether a guardian step ran: dealAfterGetRiskToken sends a CloudRegisterRequest
 * through either normalUserRegister or userRegisterAfterGuardAgr. On success, RegisterCallback
 * copies the server's identifiers into the caller's Bundle, and userLoginFromEmailRegister logs in
 * with a request chosen by login level. Each stage is a RequestTask on the shared RequestAgent, so
 * the steps run strictly through callbacks, one after another.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.LoginV3Request;
import com.ixdario.fido.asmapi.CloudRegisterRequest;
import com.ixdario.fido.asmapi.SimpleRegisterRequest;
import com.ixdario.fido.asmapi.LoginBySMSRequest;
import com.ixdario.fido.asmapi.AgreementRequest;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.dataanalysis.OpLogItem;
import com.hihonor.hnid.common.dataanalysis.OpLogUtil;
import com.hihonor.hnid.common.datatype.AgreementVersion;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Use case that chains the agreement, guardian agreement, register and login requests, carrying
 * state between callbacks in its fields.
 */
public class RegisterAccountCase extends UseCase<RegisterAccountCase.RequestValues> {
    private static final String TAG = "RegisterAccountCase";

    /**
     * Set by userLoginFromEmailRegister when any third account field is non-empty, then handed to
     * the login builder.
     */
    public boolean hasThirdAccount = false;

    /**
     * Kept from executeUseCase so that every callback and helper reads the same input. Helpers
     * called before executeUseCase would find it null.
     */
    public RequestValues requestValues;

    /**
     * Cleared on the first agreement fetch failure, and nothing in this class sets it back, so one
     * instance retries that fetch at most once.
     */
    public boolean isRetryAllowed = true;

    /**
     * Agreement versions built from the first fetch. userRegisterAfterGuardAgr reads this field,
     * because that path receives only the guardian bundle.
     */
    public AgreementVersion[] agreementVersions = null;

    /**
     * Replaces every "+" with "00" and returns empty or null input unchanged. For example,
     * "+44123" becomes "0044123", and "12+3" becomes "12003".
     */
    public final String normalizeCountryCode(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return userName;
        }

        return userName.contains("+") ? userName.replace("+", "00") : userName;
    }

    /**
     * First step of the flow. Because onFail calls this method again, a retry re-sends exactly the
     * same agreement ids, site and country.
     */
    @Override
    public void executeUseCase(RequestValues values) {
        this.requestValues = values;
        AgreementRequest request = new AgreementRequest(mContext, values.mAgrIds,
                values.mSiteID, values.mIsoCountry);
        // The callback runs when the agreement request finishes, and it drives the rest of
        // registration.
        RequestTask task = new RequestTask.Builder(mContext, request, new AgreementVersionsCallback(mContext)).build();
        RequestAgent.get(mContext).addTask(task);
    }

    /**
     * The country is chosen from the request first, then the cached account, then the stored
     * account, and finally "all". For example, site 1 with country "CN" gives "1-cn", and site 1
     * with no country gives "1-all". Lowercasing uses the root locale, whatever the device language.
     */
    public final String getSiteCountryKey(int siteId) {
        String tempCountry = requestValues.mIsoCountry;
        if (TextUtils.isEmpty(tempCountry)) {
            HnAccount account = HnIDMemCache.getInstance(mContext).getCachedHnAccount();
            if (account == null) {
                account = HnIDMemCache.getInstance(mContext).getHnAccount();
            }
            tempCountry = account == null ? "all" : account.getIsoCountryCode();
        }
        // Also covers an account whose stored ISO code is empty, so the key never ends in an empty
        // country.
        tempCountry = !TextUtils.isEmpty(tempCountry) ? tempCountry : "all";
        return siteId + "-" + tempCountry.toLowerCase(Locale.ROOT);
    }

    /**
     * Reached through dealAfterGetRiskToken when no guardian step ran. The first argument is what
     * continueRegister passes, which is the normalized user name.
     */
    public final void normalUserRegister(String fileVerifyToken, int siteId, AgreementVersion[] agreementVersions,
                                    String retryToken) {
        LogX.i(TAG, "enter normalUserRegister", true);
        final CloudRegisterRequest registerRequest =
                new CloudRegisterRequest(mContext, fileVerifyToken, requestValues.mPwd,
                        siteId, requestValues.mRequestTokenType, requestValues.mPhoneAuthCode,
                        requestValues.mSecAccountType, requestValues.mSecAccount, requestValues.mSecVerifyCode,
                        requestValues.mIsoCountry, requestValues.mThirdAccType, requestValues.mThirdOpenId,
                        requestValues.mThirdAccountToken, requestValues.mAccessTokenSecret,
                        requestValues.mClientId, requestValues.mChannelId,
                        requestValues.mFirstName, requestValues.mLastName, requestValues.mFlag,
                        requestValues.mSMSCodeType, requestValues.mRegisterSourceApp,
                        requestValues.mGuardianTokenType, requestValues.mGuardianUserid,
                        requestValues.mNickname, requestValues.mLoginLevel,
                        requestValues.mIsThirdQuickRegister);
        // The versions may be null when the agreement fetch failed or returned nothing. They are
        // sent as given.
        registerRequest.setAgreementVersions(agreementVersions);
        registerRequest.setRiskToken(retryToken);
        // Birthday, first name and guardian credentials are attached only when the cached site
        // data says the site supports child management.
        if (SiteCountryUtils.getInstance(mContext).isCachedSupportChildManager(siteId)) {
            registerRequest.setBirthday(requestValues.mBirthday);
            registerRequest.setFirstName(requestValues.mFirstName);
            String userName = requestValues.mGuardianAccount;
            String userPwd = requestValues.mGuardianPwd;
            registerRequest.setGuardianAccount(userName);
            registerRequest.setGuardianPwd(userPwd);
        }
        // Sets the birthday again for any non-empty value, so sites without child management still
        // send it.
        if (!TextUtils.isEmpty(requestValues.mBirthday)) {
            registerRequest.setBirthday(requestValues.mBirthday);
        }
        // addHnAccount gets the same token and site as the request, and RegisterCallback keeps the
        // request so that it can fill in a missing accountType later.
        RequestTask task = new RequestTask.Builder(mContext, registerRequest,
                new RegisterCallback(mContext, registerRequest))
                .addHnAccount(fileVerifyToken, siteId)
                .build();
        RequestAgent.get(mContext).addTask(task);
    }

    /**
     * Parcelable input for the whole flow. LoginCallback and recordOpLog read the Bundle field,
     * and RegisterCallback writes server results into it. The Bundle is stored by reference, so
     * the caller sees those writes.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        private String[] mAgrIds;
        private int mSiteID;
        private String mIsoCountry;
        private String mPwd;
        private String mRequestTokenType;
        private String mUserName;
        private int mStartWay;
        private Bundle mBundle;
        /**
         * Chooses "mobile" over "email" in analytics, and switches on "+" normalization before
         * login.
         */
        private boolean mIsPhoneRegister = false;
        private String mPhoneAuthCode;
        private int mSecAccountType;
        private String mSecAccount;
        private String mSecVerifyCode;
        private String mBirthday;
        private String mNickname;
        private String mGuardianAccount;
        private String mGuardianPwd;
        /**
         * Third account type
         */
        private String mThirdAccType;
        /**
         * Third account openID
         */
        private String mThirdOpenId;
        /**
         * Third account Token
         */
        private String mThirdAccountToken;
        /**
         * Third account AccessTokenSecret
         */
        private String mAccessTokenSecret;
        private String mClientId;
        private String mChannelId;
        private String mFirstName;
        private String mLastName;
        private String mFlag;
        private String mSMSCodeType;
        private String mRegisterSourceApp;
        /**
         * Starts at "1", but the constructor always overwrites it, even with null.
         */
        private String mLoginLevel = "1";
        /**
         * When non-null, continueRegister adds the guardian agreement fetch and the guardian
         * registration path.
         */
        private String[] mGuardianAgrVers;
        private int mGuardianTokenType;
        private long mGuardianUserid;

        /**
         * Set only through setThirdQuickRegister, not the constructor. When the login level allows
         * simple registration, it selects SimpleRegisterRequest for login.
         */
        private boolean mIsThirdQuickRegister = false;

        public RequestValues(String[] agrIds, int siteID, String isoCountry, String pwd,
                              String reqTokenType, String userName, int startWay, int secAccountType,
                              String secAccount, String secVerifyCode, String birthday, String nickname,
                              String guardianAccount, String guardianPwd, String phoneAuthCode,
                              String thirdAccType, String thirdOpenId, String thirdAccToken,
                              String accessTokenSecret, Bundle bundle, boolean isPhoneRegister,
                              String clientId, String channelId, String firstName,
                              String lastName, String flag, String codeType, String registerSourceApp,
                              String[] guardianAgrVers, int guardianTokenType, long guardianUserid,
                              String loginLevel) {
            // Both arrays are cloned, so later changes to the caller's arrays do not reach the
            // request. A null array stays null.
            if (agrIds != null) {
                this.mAgrIds = agrIds.clone();
            }
            if (guardianAgrVers != null) {
                this.mGuardianAgrVers = guardianAgrVers.clone();
            }
            mSiteID = siteID;
            mIsoCountry = isoCountry;
            mPwd = pwd;
            mRequestTokenType = reqTokenType;
            mUserName = userName;
            mStartWay = startWay;
            mSecAccountType = secAccountType;
            mSecAccount = secAccount;
            mSecVerifyCode = secVerifyCode;
            mBirthday = birthday;
            mNickname = nickname;
            mGuardianAccount = guardianAccount;
            mGuardianPwd = guardianPwd;
            mPhoneAuthCode = phoneAuthCode;
            mThirdAccType = thirdAccType;
            mThirdOpenId = thirdOpenId;
            mThirdAccountToken = thirdAccToken;
            mAccessTokenSecret = accessTokenSecret;
            mBundle = bundle;
            mIsPhoneRegister = isPhoneRegister;
            mClientId = clientId;
            mChannelId = channelId;
            mFirstName = firstName;
            mLastName = lastName;
            mFlag = flag;
            mSMSCodeType = codeType;
            mRegisterSourceApp = registerSourceApp;
            mGuardianTokenType = guardianTokenType;
            mGuardianUserid = guardianUserid;
            mLoginLevel = loginLevel;
        }

        /**
         * Must be called before executeUseCase for the flag to affect the register and login
         * requests.
         */
        public void setThirdQuickRegister(boolean isThirdQuickRegister) {
            this.mIsThirdQuickRegister = isThirdQuickRegister;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field order here must match the Parcel constructor exactly. Adding a field means
         * appending it at the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringArray(mAgrIds);
            dest.writeInt(mSiteID);
            dest.writeString(mIsoCountry);
            dest.writeString(mPwd);
            dest.writeString(mRequestTokenType);
            dest.writeString(mUserName);
            dest.writeInt(mStartWay);
            dest.writeBundle(mBundle);
            dest.writeString(mPhoneAuthCode);
            dest.writeInt(mSecAccountType);
            dest.writeString(mSecAccount);
            dest.writeString(mSecVerifyCode);
            dest.writeString(mBirthday);
            dest.writeString(mNickname);
            dest.writeString(mGuardianAccount);
            dest.writeString(mGuardianPwd);
            dest.writeString(mThirdAccType);
            dest.writeString(mThirdOpenId);
            dest.writeString(mThirdAccountToken);
            dest.writeString(mAccessTokenSecret);
            dest.writeString(mClientId);
            dest.writeString(mChannelId);
            dest.writeString(mFirstName);
            dest.writeString(mLastName);
            dest.writeString(mFlag);
            dest.writeString(mSMSCodeType);
            dest.writeString(mRegisterSourceApp);
            dest.writeStringArray(mGuardianAgrVers);
            dest.writeInt(mGuardianTokenType);
            dest.writeLong(mGuardianUserid);
            dest.writeString(mLoginLevel);
            // Booleans travel as 1 or 0 and are read back by comparing with 1.
            dest.writeInt(mIsThirdQuickRegister ? 1 : 0);
            dest.writeInt(mIsPhoneRegister ? 1 : 0);
        }

        /**
         * Reads in the same order as writeToParcel, so each field gets its own value back.
         */
        public RequestValues(Parcel dest) {
            this.mAgrIds = dest.createStringArray();
            this.mSiteID = dest.readInt();
            this.mIsoCountry = dest.readString();
            this.mPwd = dest.readString();
            this.mRequestTokenType = dest.readString();
            this.mUserName = dest.readString();
            this.mStartWay = dest.readInt();
            this.mBundle = dest.readBundle();
            this.mPhoneAuthCode = dest.readString();
            this.mSecAccountType = dest.readInt();
            this.mSecAccount = dest.readString();
            this.mSecVerifyCode = dest.readString();
            this.mBirthday = dest.readString();
            this.mNickname = dest.readString();
            this.mGuardianAccount = dest.readString();
            this.mGuardianPwd = dest.readString();
            this.mThirdAccType = dest.readString();
            this.mThirdOpenId = dest.readString();
            this.mThirdAccountToken = dest.readString();
            this.mAccessTokenSecret = dest.readString();
            this.mClientId = dest.readString();
            this.mChannelId = dest.readString();
            this.mFirstName = dest.readString();
            this.mLastName = dest.readString();
            this.mFlag = dest.readString();
            this.mSMSCodeType = dest.readString();
            this.mRegisterSourceApp = dest.readString();
            this.mGuardianAgrVers = dest.createStringArray();
            this.mGuardianTokenType = dest.readInt();
            this.mGuardianUserid = dest.readLong();
            this.mLoginLevel = dest.readString();
            this.mIsThirdQuickRegister = dest.readInt() == 1;
            this.mIsPhoneRegister = dest.readInt() == 1;
        }

        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel source) {
                return new RequestValues(source);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };
    }

    /**
     * Handles the first agreement fetch: it retries once on failure and otherwise continues
     * registration, with or without versions.
     */
    public class AgreementVersionsCallback extends RequestCallback {

        public AgreementVersionsCallback(Context context) {
            super(context);
        }

        /**
         * The first failure re-runs executeUseCase. A second failure continues registration with
         * null agreement versions instead of reporting an error.
         */
        @Override
        public void onFail(Bundle bundle) {
            if (isRetryAllowed) {
                LogX.i(TAG, "Retry to getAgres", true);
                isRetryAllowed = false;
                executeUseCase(requestValues);
            } else {
                continueRegister(requestValues.mUserName,
                        requestValues.mSiteID, null);
            }
        }

        /**
         * A null bundle ends the flow here without calling the use case callback. An empty or
         * missing "new_agrs" list continues with null versions.
         */
        @Override
        public void onSuccess(Bundle bundle) {
            if (bundle == null) {
                return;
            }
            ArrayList<AgreementVersion> agps = bundle.getParcelableArrayList("new_agrs");
            if (agps == null || agps.isEmpty()) {
                continueRegister(requestValues.mUserName,
                        requestValues.mSiteID, null);
                return;
            }
            final AgreementVersion[] params = buildAgreementVersions(agps);
            // Stored on the outer case so that the guardian path, which gets only the guardian
            // bundle, can still send these versions.
            agreementVersions = params;
            continueRegister(requestValues.mUserName, requestValues.mSiteID, params);
        }

        /**
         * Tags each version with a site key and marks some as "ignore". The list items themselves
         * are changed, not copies.
         */
        public final AgreementVersion[] buildAgreementVersions(List<AgreementVersion> versionList) {
            AgreementVersion[] result = new AgreementVersion[versionList.size()];
            int i = 0;
            // This key is the site id and the raw request country, not lowercased and with no
            // fallback. Site 1 with "CN" gives "1-CN", while getSiteCountryKey would give "1-cn".
            String site = requestValues.mSiteID + "-" +
                    requestValues.mIsoCountry;
            for (AgreementVersion agpVersion : versionList) {
                agpVersion.setSite(site);
                String agpId = agpVersion.getId();
                // A version becomes "ignore" only when all three tests hold: the id is a notice
                // id, the id equals "10", and the agreement cache reports not agreed.
                if (SiteCountryDataManager.getInstance().isNoticeId(agpId)
                        && "10".equals(agpId)
                        && !AgreementMemCache.getInstance(mContext).isAgreed()) {
                    agpVersion.setVer("ignore");
                }
                result[i++] = agpVersion;
            }
            return result;
        }

        /**
         * The normalized user name is used only on the non-guardian branch, where it becomes the
         * first argument of normalUserRegister.
         */
        public final void continueRegister(String userName, int siteId, AgreementVersion[] agreementVersions) {
            if (TextUtils.isEmpty(userName) == false
                    && userName.contains("+")) {
                userName = userName.replace("+", "00");
            }
            // Guardian agreement ids postpone registration until their versions arrive in
            // GuardAgrVersCallback.
            if (requestValues.mGuardianAgrVers != null) {
                AgreementRequest request = new AgreementRequest(
                        mContext, requestValues.mGuardianAgrVers,
                        requestValues.mSiteID, requestValues.mIsoCountry);
                RequestTask task = new RequestTask.Builder(mContext, request,
                        new GuardAgrVersCallback(mContext)).build();
                RequestAgent.get(mContext).addTask(task);
            } else {
                // isFromGuard and isRegisterSuccess are both false, so this goes straight to
                // normalUserRegister with an empty risk token.
                dealAfterGetRiskToken(userName, siteId, agreementVersions, false, new Bundle(), false, "");
            }
        }
    }

    /**
     * Receives guardian agreement versions. Success moves on to guardian registration, and failure
     * ends the flow.
     */
    public class GuardAgrVersCallback extends RequestCallback {

        public GuardAgrVersCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i(TAG, "entry GetGuardAgrVersCallback onFail", true);
            // Unlike the first agreement fetch, a failure here is not retried. It goes straight to
            // the use case error callback.
            getUseCaseCallback().onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "entry GetGuardAgrVersCallback onSuccess", true);
            // isFromGuard true with isRegisterSuccess false selects userRegisterAfterGuardAgr,
            // which reads this bundle's "new_agrs".
            dealAfterGetRiskToken("", 0, null, true,
                    bundle, false, "");
        }
    }

    /**
     * Dispatches by flags. isRegisterSuccess wins and starts login with retryToken. Otherwise
     * isFromGuard chooses between guardian registration and normal registration.
     */
    public final void dealAfterGetRiskToken(final String fileVerifyToken, final int siteId,
                                       final AgreementVersion[] agreementVersions,
                                       final boolean isFromGuard, final Bundle bundle,
                                       final boolean isRegisterSuccess, final String retryToken) {
        LogX.i(TAG, "enter dealAfterGetRiskToken", true);
        if (isRegisterSuccess) {
            LogX.i(TAG, "is register success, login", true);
            userLoginFromEmailRegister(retryToken);
        } else {
            LogX.i(TAG, "is not register", true);
            if (isFromGuard) {
                LogX.i(TAG, "isFromGetGuardAgr, start user register", true);
                userRegisterAfterGuardAgr(bundle, retryToken);
            } else {
                LogX.i(TAG, "start user register", true);
                normalUserRegister(fileVerifyToken, siteId, agreementVersions, retryToken);
            }
        }
    }

    /**
     * The bundle must carry "new_agrs" from the guardian agreement fetch. The guardian versions
     * are keyed with the site key built from site and country.
     */
    public final void userRegisterAfterGuardAgr(Bundle bundle, String retryToken) {
        LogX.i(TAG, "enter userRegisterAfterGuardAgr", true);
        final ArrayList<AgreementVersion> newAgrs = bundle
                .getParcelableArrayList("new_agrs");
        // Uses the lowercased site-country key with fallbacks, not the raw key that
        // buildAgreementVersions uses.
        String site = getSiteCountryKey(requestValues.mSiteID);
        AgreementVersion[] guardAgreementVersions = AgreementVersion.getfileArgsVersion(newAgrs, site);

        final CloudRegisterRequest registerRequest = new
                CloudRegisterRequest(mContext, requestValues.mUserName,
                requestValues.mPwd, requestValues.mSiteID, requestValues.mRequestTokenType,
                requestValues.mPhoneAuthCode, requestValues.mSecAccountType,
                requestValues.mSecAccount, requestValues.mSecVerifyCode,
                requestValues.mIsoCountry, requestValues.mThirdAccType,
                requestValues.mThirdOpenId, requestValues.mThirdAccountToken,
                requestValues.mAccessTokenSecret, requestValues.mClientId, requestValues.mChannelId,
                requestValues.mFirstName, requestValues.mLastName, requestValues.mFlag,
                requestValues.mSMSCodeType, requestValues.mRegisterSourceApp,
                requestValues.mGuardianTokenType, requestValues.mGuardianUserid,
                requestValues.mNickname, requestValues.mLoginLevel,
                requestValues.mIsThirdQuickRegister);

        // Sends the versions from the first fetch held in the field, which may be null if that
        // fetch failed or returned nothing.
        registerRequest.setAgreementVersions(agreementVersions);
        registerRequest.setGuardianAgreementVersions(guardAgreementVersions);
        // On this path the birthday, first name and guardian credentials are always set, with no
        // site check.
        registerRequest.setBirthday(requestValues.mBirthday);
        registerRequest.setFirstName(requestValues.mFirstName);
        String userName = requestValues.mGuardianAccount;
        String userPwd = requestValues.mGuardianPwd;
        registerRequest.setGuardianAccount(userName);
        registerRequest.setGuardianPwd(userPwd);
        registerRequest.setRiskToken(retryToken);
        if (!TextUtils.isEmpty(requestValues.mBirthday)) {
            registerRequest.setBirthday(requestValues.mBirthday);
        }
        // Unlike normalUserRegister, the account is keyed by the request's own user name and site
        // id.
        RequestTask task = new RequestTask.Builder(mContext, registerRequest,
                new RegisterCallback(mContext, registerRequest))
                .addHnAccount(requestValues.mUserName, requestValues.mSiteID)
                .build();
        RequestAgent.get(mContext).addTask(task);
    }

    /**
     * Handles the register response: it reports analytics and either ends the flow or starts
     * login.
     */
    public class RegisterCallback extends RequestCallback {

        /**
         * Captured once, when the callback is built, and used for both error and success.
         */
        public UseCase.UseCaseCallback callback = getUseCaseCallback();

        public HttpRequest request;

        public RegisterCallback(Context context, HttpRequest request) {
            super(context);
            this.request = request;
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i(TAG, "entry RegisterCallBack onFail", true);
            // Fills in accountType from the request only when the server left it empty.
            if (bundle != null && TextUtils.isEmpty(bundle.getString("accountType"))) {
                bundle.putString("accountType", request.getAccountType());
            }

            // When the bundle has no "requestError", errorStatus is null and errCode becomes
            // "4051". With a null bundle, the default status built with 4051 is used.
            ErrorStatus errorStatus = new ErrorStatus(4051, "");
            if (bundle != null) {
                errorStatus = bundle.getParcelable("requestError");
            }
            String errCode = errorStatus == null ?
                    Integer.toString(4051) :
                    Integer.toString(errorStatus.getErrorCode());
            HiAnalyticsUtil.getInstance().OMReport("881802010032"
                    , requestValues.mRegisterSourceApp, "0", BaseUtil.getErrorCode(bundle),
                    BaseUtil.getErrorReason(bundle), String.valueOf(BaseUtil.getHttpResponseCode(bundle)),
                    "registerCloudAccount",
                    "IUserInfoMng/registerCloudAccount", "", bundle);
            // The same errCode goes both to the operation event and to the op log, which is
            // recorded with id "203".
            reportOpEvent("HNID_REGISTER_FAIL", bundle, false, errCode);
            recordOpLog("203", bundle, errCode);
            // Error is reported last, after every analytics record.
            callback.onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "entry RegisterCallBack onSuccess", true);
            if (bundle != null && TextUtils.isEmpty(bundle.getString("accountType"))) {
                bundle.putString("accountType", request.getAccountType());
            }
            // Copies the server's identifiers into the caller's Bundle. userLoginFromEmailRegister
            // and LoginCallback later read these keys back.
            if (requestValues.mBundle != null) {
                requestValues.mBundle.putString("register_userid",
                        bundle.getString("userId"));
                requestValues.mBundle.putString("register_loginid",
                        bundle.getString("loginID"));
                requestValues.mBundle.putString("one_key_reg_phone_number",
                        bundle.getString("userAccount"));
                requestValues.mBundle.putString("siteDomain",
                        bundle.getString("siteDomain"));
                requestValues.mBundle.putString("oauthDomain",
                        bundle.getString("oauthDomain"));
                requestValues.mBundle.putInt("homeZone",
                        bundle.getInt("homeZone"));
                requestValues.mBundle.putString("migrated",
                        bundle.getString("migrated"));
            }
            // The event name depends only on whether this was a phone registration.
            String opName = requestValues.mIsPhoneRegister ? "HNID_CLICK_REGISTER_MOBILE_SUCCESS"
                    : "HNID_REGISTER_SUCCESS";
            reportOpEvent(opName, bundle, true);
            recordOpLog("204", bundle);
            HiAnalyticsUtil.getInstance().OMReport("881802010032",
                    requestValues.mRegisterSourceApp, "1",
                    BaseUtil.getErrorCode(bundle), BaseUtil.getErrorReason(bundle),
                    String.valueOf(BaseUtil.getHttpResponseCode(bundle)),
                    "registerCloudAccount",
                    "IUserInfoMng/registerCloudAccount", "", bundle);

            // Registration started from the children manager ends here with success and no login.
            if (HnAccountConstants.StartActivityWay.FromChildrenMgr.ordinal() == requestValues.mStartWay) {
                LogX.i(TAG, "is child reg phone success", true);
                callback.onSuccess(bundle);
            } else {
                // isRegisterSuccess true leads to userLoginFromEmailRegister with an empty risk
                // token.
                dealAfterGetRiskToken("", 0, null, true,
                        bundle, true, "");
            }
        }
    }

    /**
     * Logs in with the account just created. requestValues.mBundle is read here without a check,
     * so this path needs a non-null bundle that holds the keys RegisterCallback wrote.
     */
    public final void userLoginFromEmailRegister(final String fileVerifyToken) {
        LogX.i(TAG, "enter userLoginFromEmailRegister.", true);
        hasThirdAccount = !TextUtils.isEmpty(requestValues.mThirdAccType)
                || !TextUtils.isEmpty(requestValues.mThirdOpenId)
                || !TextUtils.isEmpty(requestValues.mThirdAccountToken);
        if (requestValues.mIsPhoneRegister) {
            // Phone user names are normalized from "+" to "00" before any other replacement below.
            requestValues.mUserName = normalizeCountryCode(requestValues.mUserName);
        }

        //Maybe login by loginID
        String loginID = requestValues.mBundle.getString("register_loginid");
        if (TextUtils.isEmpty(loginID)) {
            loginID = "";
        }

        String phoneNum = requestValues.mBundle
                .getString("one_key_reg_phone_number");
        // With SMS code type "1", the user name becomes the returned phone number, or the login id
        // if none was returned. For example, phone "" and login id "abc" give user name "abc".
        if ("1".equalsIgnoreCase(requestValues.mSMSCodeType)) {
            if (TextUtils.isEmpty(phoneNum)) {
                requestValues.mUserName = loginID;
            } else {
                requestValues.mUserName = phoneNum;
            }
        }


        String siteDomain = requestValues.mBundle.getString("siteDomain");
        String oauthDomain = requestValues.mBundle.getString("oauthDomain");
        // homeZone defaults to 0 when the key is missing.
        int homeZone = requestValues.mBundle.getInt("homeZone", 0);
        // Despite the name, this holds the SMS code type and is passed to LoginBySMSRequest. An
        // empty type becomes "0".
        String phoneAuthCode = requestValues.mSMSCodeType;
        HttpRequest request;
        // The login level decides the request type: simple registration levels use a third quick
        // request or SMS login, and other levels use a password login built from UserLoginData.
        if (LoginLevelUtils.canSimpleRegister(requestValues.mLoginLevel)) {
            if (requestValues.mIsThirdQuickRegister) {
                request = new SimpleRegisterRequest(mContext, requestValues.mThirdAccType,
                        requestValues.mThirdOpenId, requestValues.mThirdAccountToken,
                        requestValues.mRequestTokenType, "", "", "",
                        requestValues.mSiteID, requestValues.mAccessTokenSecret,
                        requestValues.mClientId, requestValues.mChannelId,
                        "", requestValues.mLoginLevel, "0", requestValues.mRegisterSourceApp);
            } else {
                if (TextUtils.isEmpty(phoneAuthCode)) {
                    phoneAuthCode = "0";
                }
                request = new LoginBySMSRequest(mContext, requestValues.mUserName,
                        requestValues.mRequestTokenType, requestValues.mPhoneAuthCode,
                        requestValues.mUserName, "", "", phoneAuthCode,
                        requestValues.mLoginLevel, requestValues.mBundle);
            }
        } else {
            UserLoginData.UserLoginDataBuilder builder = new UserLoginData.UserLoginDataBuilder
                    (requestValues.mUserName, requestValues.mPwd)
                    .setLoginID(loginID)
                    .setSiteID(requestValues.mSiteID)
                    .setReqTokenType(requestValues.mRequestTokenType)
                    .setFromThirdAccAccount(hasThirdAccount)
                    .setSiteDomain(siteDomain)
                    .setOauthDomain(oauthDomain)
                    .setHomeZone(homeZone)
                    .setLoginLevel(requestValues.mLoginLevel)
                    .setRiskToken(fileVerifyToken);
            request = new LoginV3Request(mContext, builder.build(), null);
        }

        if (requestValues != null) {
            // The registering app becomes the calling package, and LoginCallback reports it in
            // analytics.
            request.setCallingPackageName(requestValues.mRegisterSourceApp);
        }

        final RequestTask task = new RequestTask.Builder(mContext, request,
                new LoginCallback(mContext, request))
                .addHnAccount(requestValues.mUserName, requestValues.mSiteID)
                .build();

        RequestAgent.get(mContext).addTask(task);
    }

    /**
     * Handles the login response: it merges registration data into the result and reports the
     * outcome.
     */
    public class LoginCallback extends RequestCallback {

        public UseCaseCallback callback = getUseCaseCallback();

        public HttpRequest request;

        public LoginCallback(Context context, HttpRequest request) {
            super(context);
            this.request = request;
        }

        @Override
        public void onFail(Bundle bundle) {
            // bundle.putBoolean below is called without a null check, so this relies on the
            // request layer always passing a bundle.
            LogX.i(TAG, "entry LoginProcessCallBack onFail", true);
            if (bundle != null && TextUtils.isEmpty(bundle.getString("accountType"))) {
                bundle.putString("accountType", request.getAccountType());
            }
            bundle.putBoolean("isLoginError", true);
            // Merges the caller's Bundle into the error result so that registration identifiers
            // reach the error handler even though login failed.
            bundle.putAll(requestValues.mBundle);
            callback.onError(bundle);
            // Chooses the analytics interface name with the same login level test that chose the
            // request type, so the report matches the request actually sent.
            if (LoginLevelUtils.canSimpleRegister(requestValues.mLoginLevel)) {
                HiAnalyticsUtil.getInstance().OMReport("881802010033",
                        request.getCallingPackageName(), "0", BaseUtil.getErrorCode(bundle),
                        BaseUtil.getErrorReason(bundle), String.valueOf(BaseUtil.getHttpResponseCode(bundle)),
                        "loginBySMS",
                        "IDM/loginBySMS", "", bundle);
            } else {
                HiAnalyticsUtil.getInstance().OMReport("881802010033",
                        request.getCallingPackageName(), "0", BaseUtil.getErrorCode(bundle),
                        BaseUtil.getErrorReason(bundle), String.valueOf(BaseUtil.getHttpResponseCode(bundle)),
                        "loginV3",
                        "IDM/loginV3", "", bundle);
            }
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "entry LoginProcessCallBack onSuccess", true);
            if (bundle != null && TextUtils.isEmpty(bundle.getString("accountType"))) {
                bundle.putString("accountType", request.getAccountType());
            }
            // Records whether an account already exists on the device at the moment login
            // succeeds.
            bundle.putBoolean("HAS_ACCOUNT", BaseUtil.checkHasAccount(mContext));
            if (requestValues.mBundle != null) {
                bundle.putString("loginID", requestValues.mBundle
                        .getString("register_loginid"));
            }

            // Inactive account: carry the registration info over to the result
            if (bundle.getInt("userState", -2) == -1
                    && requestValues.mBundle != null) {
                LogX.i(TAG, "inactive", true);
                bundle.putString("transID", requestValues
                        .mBundle.getString("transID"));
                bundle.putString("register_userid", requestValues.mBundle
                        .getString("register_userid"));
                bundle.putString("KEY_APP_ID", requestValues
                        .mBundle.getString("KEY_APP_ID"));
                bundle.putBoolean("loginFromLoginOrRegister",
                        requestValues.mBundle.getBoolean("loginFromLoginOrRegister"));
            }
            // mBundle is read here without the null check used above, so success also relies on a
            // non-null caller bundle.
            bundle.putString("migrated", requestValues.mBundle
                    .getString("migrated"));
            // Marks the result as a login that followed registration, for the use case caller.
            bundle.putBoolean("isLoginFromRegister", true);
            // Success is reported before the analytics call, as in onFail.
            callback.onSuccess(bundle);
            if (LoginLevelUtils.canSimpleRegister(requestValues.mLoginLevel)) {
                HiAnalyticsUtil.getInstance().OMReport("881802010033",
                        request.getCallingPackageName(), "1", BaseUtil.getErrorCode(bundle),
                        BaseUtil.getErrorReason(bundle), String.valueOf(BaseUtil.getHttpResponseCode(bundle)),
                        "loginBySMS",
                        "IDM/loginBySMS", "", bundle);
            } else {
                HiAnalyticsUtil.getInstance().OMReport("881802010033",
                        request.getCallingPackageName(), "1", BaseUtil.getErrorCode(bundle),
                        BaseUtil.getErrorReason(bundle), String.valueOf(BaseUtil.getHttpResponseCode(bundle)),
                        "loginV3",
                        "IDM/loginV3", "", bundle);
            }
        }
    }

    /**
     * Builds one op log entry. The optional err argument supplies at most one error code, and only
     * its first element is used.
     */
    public final void recordOpLog(String opID, Bundle bundle, String... err) {
        OpLogItem opLogItem =
                new OpLogItem.Builder(mContext, opID).builder();
        // With no caller bundle, the transaction id in the detail is an empty string.
        String anTransID = requestValues.mBundle != null ?
                requestValues.mBundle.getString("transID") :
                "";
        String registerMethod = requestValues.mIsPhoneRegister ? "mobile" :
                "email";
        // Locale.ENGLISH keeps the detail string's formatting the same on every device language.
        opLogItem.setOpDetail(String.format(Locale.ENGLISH, "{registerFrom: %s, " +
                        "transID: %s, " +
                        "scene: %s, " +
                        "registermethod: %s}",
                HiAnalyticsUtil.getInstance().getRegisterFrom(),
                anTransID,
                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), requestValues.mRequestTokenType),
                registerMethod));

        // The bundle's site id wins, and the request's site id is the fallback. Site 0 in the
        // bundle is used as given, not replaced.
        if (bundle != null) {
            opLogItem.setUserAccount(bundle.getString("userId"));
            opLogItem.setSiteID(bundle.getInt("siteId", requestValues.mSiteID));
        } else {
            opLogItem.setSiteID(requestValues.mSiteID);
        }
        opLogItem.setRspTime(BaseUtil.getTimeString());

        if (err != null && err.length > 0) {
            opLogItem.setError(err[0]);
        }

        OpLogUtil.recordOpLog(opLogItem, mContext);
    }

    /**
     * Sends a single operation event with the registration method, activity name and optional
     * error code as parameters.
     */
    public final void reportOpEvent(String opEvent, Bundle bundle, boolean isSuccess, String... err) {
        // Stays empty when there is no caller bundle. Otherwise it takes that bundle's "transID",
        // which may be null.
        String currentID = "";
        Map<String, String> params = new HashMap<>();
        if (requestValues.mIsPhoneRegister) {
            params.put("registermethod", "mobile");
        } else {
            params.put("registermethod", "email");
        }
        if (requestValues.mBundle != null) {
            params.put("Activity", requestValues.mBundle.getString("Activity"));
            currentID = requestValues.mBundle.getString("transID");
        }
        // Only failures pass an error code, so the "errcode" parameter appears only on failure
        // events.
        if (err != null && err.length > 0) {
            params.put("errcode", err[0]);
        }
        HiAnalyticsUtil.getInstance().onOperEventReport(opEvent, bundle, currentID,
                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), requestValues.mRequestTokenType),
                true, isSuccess, params);
    }
}
