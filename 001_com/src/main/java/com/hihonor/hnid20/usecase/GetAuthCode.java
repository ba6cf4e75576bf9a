/*
 * Sends a one-time verification code for an account, choosing the delivery channel from the auth
 * account type in the request values. executeUseCase picks one of four send methods: SMS, SMS v3,
 * email or security-device code. Each builds its HTTP request, routes it through setRequestDomain
 * and queues it on RequestAgent. The result comes back through AuthCodeCallback, which forwards it
 * to the use-case callback. The constructor fields (account, site, account type, country code,
 * site domain, choose-account flag) are shared by every send method and are fixed for the life of
 * the instance.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.GetEmailAuthCodeRequest;
import com.ixdario.fido.asmapi.GetSmsCodeV3Request;
import com.ixdario.fido.asmapi.SecurityCodeRequest;
import com.ixdario.fido.asmapi.SmsAuthCodeRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

public class GetAuthCode extends UseCase<GetAuthCode.RequestValues> {
    public final String countryCode;

    public final String accountType;

    public final String hnAccount;

    /**
     * Numeric site used by every send method, both for global site routing and for addHnAccount on
     * the queued task.
     */
    public final int siteId;

    /**
     * Empty by default, and setRequestDomain then routes by site id alone. A non-empty domain is
     * used only when the call is not from the choose-account flow.
     */
    public String siteDomain = "";

    /**
     * Set only by the six-argument constructor. In the email path it swaps the use case's account
     * and account type for an empty account and a fixed type, and forces isLessResult to true.
     */
    public boolean fromChooseAccount = false;

    /**
     * Public and mutable, so a caller can change the text AuthCodeCallback logs on failure before
     * the request completes.
     */
    public String failMessage = "GetAuthCode fail";

    /**
     * Leaves siteDomain empty and fromChooseAccount false, so requests from this instance route by
     * siteId only.
     */
    public GetAuthCode(String hnAccount, int siteId, String accountType, String countryCode) {
        this.hnAccount = hnAccount;
        this.siteId = siteId;
        this.accountType = accountType;
        this.countryCode = countryCode;
    }

    public GetAuthCode(String hnAccount, int siteId, String accountType, String countryCode, String siteDomain) {
        this.hnAccount = hnAccount;
        this.siteId = siteId;
        this.accountType = accountType;
        this.countryCode = countryCode;
        this.siteDomain = siteDomain;
    }

    public GetAuthCode(String hnAccount, int siteId, String accountType, String countryCode, String siteDomain, boolean fromChooseAccount) {
        this.hnAccount = hnAccount;
        this.siteId = siteId;
        this.accountType = accountType;
        this.countryCode = countryCode;
        this.siteDomain = siteDomain;
        this.fromChooseAccount = fromChooseAccount;
    }

    /**
     * Tests phone, then email, then security device. The three type sets in RequestValues share no
     * value, so at most one branch runs. Phone requests use the v3 SMS call when isV3 is set, and
     * otherwise the older call, which also takes requestType and the noAfterAuth flag. The
     * choose-account flag passed on to setRequestDomain comes from the request values, not from
     * this use case's own field.
     */
    @Override
    public void executeUseCase(RequestValues requestValues) {
        String authAccountName = requestValues.getAuthAccountName();
        String requestAccountType = requestValues.getAccountType();
        boolean fromChooseAccount = requestValues.isFromChooseAccount();
        if (RequestValues.isPhoneAccount(requestValues)) {
            if (requestValues.isV3) {
                sendAuthCodeByPhoneV3(authAccountName, new AuthCodeCallback(mContext, true), requestValues.siteId, fromChooseAccount);
            } else {
                sendAuthCodeByPhone(authAccountName, requestAccountType, requestValues.isNoAfterAuth(), new AuthCodeCallback(mContext, true), fromChooseAccount);
            }
        } else if (RequestValues.isEmailAccount(requestValues)) {
            // This checks the use case's field, not the value in the request values. Example: an
            // instance built with fromChooseAccount true sends with isLessResult true even if the
            // request values carry noAfterAuth false.
            if (this.fromChooseAccount) {
                sendAuthCodeByEmail(requestValues.getUserId(), authAccountName, requestAccountType, true, new AuthCodeCallback(mContext, false), fromChooseAccount);
            } else {
                sendAuthCodeByEmail(requestValues.getUserId(), authAccountName, requestAccountType, requestValues.isNoAfterAuth(), new AuthCodeCallback(mContext, false), fromChooseAccount);
            }
        } else if (RequestValues.isSecDeviceAccount(requestValues)) {
            sendSecDeviceCode(requestAccountType, new AuthCodeCallback(mContext, false), fromChooseAccount);
        } else {
            // No request is queued and no callback is invoked for an unmatched type, for example
            // "3".
            LogX.i("GetAuthCode", "Unsupported account type", true);
        }
    }


    /**
     * Carries the account, request type and auth account type for one send. mAuthAccountType
     * selects the channel and mAccountType is passed as requestType.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel in) {
                return new RequestValues(in);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };

        /**
         * Selects sendAuthCodeByPhoneV3 over sendAuthCodeByPhone. It only matters for phone auth
         * types.
         */
        public boolean isV3 = false;

        /**
         * siteId
         */
        public String siteId = "1";

        private String mUserId;

        /**
         * USER ACCOUNT NAME
         */
        private String mAuthAccountName;

        /**
         * ACCOUNT TYPE
         */
        private String mAccountType;

        /**
         * ACCOUNT TYPE for get AuthCode
         */
        private String mAuthAccountType;

        /**
         * Passed as isLessResult to the non-v3 SMS and email requests.
         */
        private boolean mNoAfterAuth = false;

        /**
         * Passed to setRequestDomain as fromCenter by every branch of executeUseCase.
         */
        private boolean mFromChooseAccount = false;

        /**
         * @param userAccount  userAccount
         * @param requestType  requestType
         * @param accountType  account type
         * @param noAfterAuth  noAfterAuth
         */
        public RequestValues(String userAccount, String requestType, String accountType, boolean noAfterAuth) {
            this.mAuthAccountName = userAccount;
            this.mAccountType = requestType;
            this.mAuthAccountType = accountType;
            this.mNoAfterAuth = noAfterAuth;
        }

        /**
         * @param userId       userId
         * @param userAccount  userAccount
         * @param requestType  requestType
         * @param accountType  accountType
         * @param noAfterAuth  noAfterAuth
         */
        public RequestValues(String userId, String userAccount, String requestType, String accountType, boolean noAfterAuth) {
            this.mUserId = userId;
            this.mAuthAccountName = userAccount;
            this.mAccountType = requestType;
            this.mAuthAccountType = accountType;
            this.mNoAfterAuth = noAfterAuth;
        }

        /**
         * @param userId       userId
         * @param userAccount  userAccount
         * @param requestType  requestType
         * @param accountType  accountType
         * @param noAfterAuth  noAfterAuth
         * @param siteId       siteId
         */
        public RequestValues(String userId, String userAccount, String requestType, String accountType, boolean noAfterAuth, String siteId) {
            this.mUserId = userId;
            this.siteId = siteId;
            this.mAuthAccountName = userAccount;
            this.mAccountType = requestType;
            this.mAuthAccountType = accountType;
            this.mNoAfterAuth = noAfterAuth;
        }

        /**
         * This and the next constructor leave mUserId null and mNoAfterAuth false, so they fit the
         * phone v3 path, which uses neither.
         */
        public RequestValues(String authAccountName, String accountType, String authAccountType, boolean isV3, String siteId) {
            this.mAuthAccountName = authAccountName;
            this.mAccountType = accountType;
            this.mAuthAccountType = authAccountType;
            this.isV3 = isV3;
            this.siteId = siteId;
        }

        public RequestValues(String authAccountName, String accountType, String authAccountType, boolean isV3, String siteId, boolean fromChooseAccount) {
            this.mAuthAccountName = authAccountName;
            this.mAccountType = accountType;
            this.mAuthAccountType = authAccountType;
            this.isV3 = isV3;
            this.siteId = siteId;
            this.mFromChooseAccount = fromChooseAccount;
        }

        /**
         * Reads strings in exactly the order writeToParcel writes them: siteId, userId, account
         * name, account type, auth account type. Reordering either side breaks restoration.
         */
        public RequestValues(Parcel in) {
            siteId = in.readString();
            mUserId = in.readString();
            mAuthAccountName = in.readString();
            mAccountType = in.readString();
            mAuthAccountType = in.readString();
        }

        /**
         * The three static checks delegate to the instance type tests, and each calls equals on
         * mAuthAccountType. Every constructor must receive a non-null auth account type, or the
         * check throws NullPointerException.
         */
        public static boolean isPhoneAccount(RequestValues requestValues) {
            return requestValues.isPhoneAuthType();
        }

        public static boolean isEmailAccount(RequestValues requestValues) {
            return requestValues.isEmailAuthType();
        }

        public static boolean isSecDeviceAccount(RequestValues requestValues) {
            return requestValues.isSecDeviceAuthType();
        }

        public static String getAccountTypeOf(RequestValues requestValues) {
            return requestValues.mAccountType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(siteId);
            dest.writeString(mUserId);
            dest.writeString(mAuthAccountName);
            dest.writeString(mAccountType);
            dest.writeString(mAuthAccountType);
        }

        public String getAccountType() {
            return mAccountType;
        }

        public String getAuthAccountName() {
            return mAuthAccountName;
        }

        public boolean isNoAfterAuth() {
            return this.mNoAfterAuth;
        }

        public void setNoAfterAuth(boolean noAfterAuth) {
            mNoAfterAuth = noAfterAuth;
        }

        public String getUserId() {
            return mUserId;
        }

        /**
         * True for auth type "1" or "5". The comparison is exact, so " 1" or null do not match,
         * and null throws.
         */
        public final boolean isEmailAuthType() {
            return mAuthAccountType.equals("1")
                    || mAuthAccountType.equals("5");
        }

        public boolean isFromChooseAccount() {
            return mFromChooseAccount;
        }

        /**
         * True for auth type "2" or "6".
         */
        public final boolean isPhoneAuthType() {
            return mAuthAccountType.equals("2")
                    || mAuthAccountType.equals("6");
        }

        /**
         * True only for the exact string "-1".
         */
        public final boolean isSecDeviceAuthType() {
            return mAuthAccountType.equals("-1");
        }
    }


    /**
     * Inner class, so onFail can read the enclosing use case's failMessage at the moment of
     * failure.
     */
    public class AuthCodeCallback extends RequestCallback {
        public UseCaseCallback callback;

        /**
         * for getAuthcode
         *
         * @param context context
         * @param isPhone isPhone (not used)
         */
        public AuthCodeCallback(Context context, boolean isPhone) {
            // The isPhone flag is ignored, so phone and non-phone callbacks behave the same.
            super(context);
            // The use-case callback is read once, here. It must already be set on the use case
            // when executeUseCase builds this object.
            callback = getUseCaseCallback();
        }

        @Override
        public void onSuccess(Bundle bundle) {
            callback.onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle error) {
            LogX.i("GetAuthCode", failMessage, true);
            callback.onError(error);
        }
    }

    /**
     * sendAuthCodeByEmail
     *
     * @param userId       userId
     * @param account      account
     * @param requestType  request type
     * @param isLessResult isLessResult
     * @param callback     callback
     * @param fromCenter   fromCenter
     */
    public final void sendAuthCodeByEmail(String userId, String account, String requestType,
                                     boolean isLessResult, RequestCallback callback, boolean fromCenter) {
        // In choose-account mode the request gets an empty account and a fixed account type
        // instead of hnAccount and accountType. Otherwise it gets the use case's own values.
        LogX.i("GetAuthCode", "getAuthCodeByEmail mSiteId: " + siteId, true);
        GetEmailAuthCodeRequest emailAuthCodeRequest = null;
        if (fromChooseAccount) {
            emailAuthCodeRequest =
                    new GetEmailAuthCodeRequest(mContext, userId, "", requestType,
                            account, "3", isLessResult);
        } else {
            emailAuthCodeRequest =
                    new GetEmailAuthCodeRequest(mContext, userId, hnAccount, requestType,
                            account, accountType, isLessResult);
        }

        // The domain must be set before the task is built and queued, so the request goes to the
        // right site.
        setRequestDomain(emailAuthCodeRequest, fromCenter);

        // Every send method tags its task with hnAccount and siteId, whatever account value went
        // into the request body.
        RequestTask task = new RequestTask.Builder(mContext, emailAuthCodeRequest, callback)
                .addHnAccount(hnAccount, siteId)
                .build();
        RequestAgent.get(mContext).addTask(task);
    }

    /**
     * sendAuthCodeByPhone
     *
     * @param account     account
     * @param requestType requestType
     * @param isLessResult    isLessResult
     * @param callback    callback
     * @param fromCenter  fromCenter
     */
    public final void sendAuthCodeByPhone(String account, String requestType,
                                     boolean isLessResult, RequestCallback callback, boolean fromCenter) {
        LogX.i("GetAuthCode", "getAuthCodeByPhone mSiteId: " + siteId, true);
        // Uses the use case's accountType and int siteId. The caller's requestType and
        // isLessResult are passed through unchanged.
        SmsAuthCodeRequest smsAuthCodeRequest =
                new SmsAuthCodeRequest(mContext, countryCode, account, this.accountType, requestType,
                        this.siteId, isLessResult);

        setRequestDomain(smsAuthCodeRequest, fromCenter);

        RequestTask task = new RequestTask.Builder(mContext, smsAuthCodeRequest, callback)
                .addHnAccount(hnAccount, siteId)
                .build();
        RequestAgent.get(mContext).addTask(task);
    }

    /**
     * sendAuthCodeByPhoneV3
     *
     * @param account   account
     * @param callback  callback
     * @param sceneId   sceneId
     * @param fromCenter fromCenter
     */
    public final void sendAuthCodeByPhoneV3(String account, RequestCallback callback, String sceneId, boolean fromCenter) {
        LogX.i("GetAuthCode", "getAuthCodeByPhoneV3 mSiteId: " + siteId, true);
        // getRequestValues() supplies the mAccountType that is passed as the final argument. The
        // sceneId argument comes from the caller, which here is the request values' String siteId.
        GetSmsCodeV3Request getSmsCodeV3Request =
                new GetSmsCodeV3Request(mContext, countryCode, account, accountType, siteId, sceneId, RequestValues.getAccountTypeOf(getRequestValues()));

        setRequestDomain(getSmsCodeV3Request, fromCenter);

        RequestTask requestTask = new RequestTask.Builder(mContext, getSmsCodeV3Request, callback).addHnAccount(hnAccount, siteId).build();
        RequestAgent.get(mContext).addTask(requestTask);
    }

    /**
     * sendSecDeviceCode
     *
     * @param requestType requestType
     * @param callback    callback
     * @param fromCenter  fromCenter
     */
    public final void sendSecDeviceCode(String requestType, RequestCallback callback, boolean fromCenter) {
        LogX.i("GetAuthCode", "getSecDeviceCode mSiteId: " + siteId, true);
        // Takes only hnAccount and requestType. Unlike the other send methods, it uses no country
        // code or site.
        SecurityCodeRequest securityCodeRequest = new SecurityCodeRequest(mContext, hnAccount, requestType);

        setRequestDomain(securityCodeRequest, fromCenter);

        RequestTask task = new RequestTask.Builder(mContext, securityCodeRequest, callback)
                .addHnAccount(hnAccount, siteId)
                .build();
        RequestAgent.get(mContext).addTask(task);
    }

    /**
     * Shared by all four send methods. Example: siteDomain "x" with fromCenter false uses
     * setGlobalSiteId(siteId, "x"). With fromCenter true the request is marked as choose-account
     * and the domain is ignored.
     */
    public final void setRequestDomain(HttpRequest httpRequest, boolean fromCenter) {
        LogX.i("GetAuthCode", "setRequestDomain start.", true);
        if (fromCenter) {
            httpRequest.setFromChooseAccount(true);
        }
        if (!TextUtils.isEmpty(siteDomain) && !fromCenter) {
            httpRequest.setGlobalSiteId(siteId, siteDomain);
        } else {
            httpRequest.setGlobalSiteId(siteId);
        }
    }
}
