/*
 * Requests a registration verification code by turning a bundle of request values into one of four
 * network requests and queuing it on the shared RequestAgent. executeUseCase sends the SMS V3
 * request when either phoneRegister or emailRegister is set, and the account-based request
 * otherwise. The email-V3 and mail requests are not started from executeUseCase; the static call*
 * helpers expose them so callback classes can start a follow-up request on the same use case. Each
 * request gets its own callback object holding this use case and the context, so results come back
 * through those callbacks rather than as a return value.
 */
package com.huawei.hwid20.usecase;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;

import hwid.core.app.usecase.GetAuthCodeByAccountCallback;
import hwid.core.app.usecase.GetAuthCodeByEmailV3Callback;
import hwid.core.app.usecase.GetAuthCodeByMailCallback;
import hwid.core.app.usecase.GetAuthCodeByPhoneV3Callback;
import hwid.core.app.usecase.RegisterGetAuthCodeValuesCreator;
import hwid.core.common.network.request.account.impl.AccountAuthCodeRequest;
import hwid.core.common.network.request.account.impl.EmailAuthCodeRequest;
import hwid.core.common.network.request.account.impl.SmsAuthCodeRequest;
import hwid.core.common.network.request.account.impl.SmsCodeRequest;

public class RegisterGetAuthCodeUseCase extends UseCase<RegisterGetAuthCodeUseCase.RequestValues> {

    // Entry points for the request callbacks to start a follow-up request
    public static void callGetAuthCodeByMail(RegisterGetAuthCodeUseCase useCase, RequestValues requestValues) {
        useCase.getAuthCodeByMail(requestValues);
    }

    public static void callGetAuthCodeByEmailV3(RegisterGetAuthCodeUseCase useCase, RequestValues requestValues) {
        useCase.getAuthCodeByEmailV3(requestValues);
    }

    /**
     * Holds every input the four request builders need. Which fields are filled depends on the
     * constructor used, and fields a constructor does not touch keep their declared defaults or
     * null.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        /**
         * Android looks up this static CREATOR field by name when rebuilding instances from a
         * Parcel.
         */
        public static final Parcelable.Creator<RequestValues> CREATOR = new RegisterGetAuthCodeValuesCreator();
        public String userAccount;
        public String countryCode;
        public int siteId;
        public boolean skipPhoneCheck = false;
        public String mobileNumber;
        public boolean simpleRegister = false;
        public boolean phoneRegister = false;
        public boolean emailRegister = false;
        public String deviceToken = "";
        public String email;
        public String verifyType;
        public String authEmail = "";

        /**
         * Reads fields in exactly the order writeToParcel writes them. Changing one side without
         * the other shifts every later value.
         */
        public RequestValues(Parcel parcel) {
            userAccount = parcel.readString();
            countryCode = parcel.readString();
            siteId = parcel.readInt();
            skipPhoneCheck = (parcel.readByte() != 0);
            mobileNumber = parcel.readString();
            email = parcel.readString();
            phoneRegister = (parcel.readByte() != 0);
            emailRegister = (parcel.readByte() != 0);
            deviceToken = parcel.readString();
            verifyType = parcel.readString();
            authEmail = parcel.readString();
        }

        /**
         * Email-register constructor. verifyType is fixed to "5", and a null or empty device token
         * is replaced with the HUAWEI_CLOUND_AUTHTOKEN_TYPE constant. phoneRegister stays false,
         * so executeUseCase picks the SMS V3 path only when isEmailRequest is true.
         */
        public RequestValues(String userAccount, String countryCode, int siteId, boolean isEmailRequest,
            String deviceToken, String mobileNumber, String email, String authEmail) {
            this.skipPhoneCheck = false;
            this.simpleRegister = false;
            this.userAccount = userAccount;
            this.countryCode = countryCode;
            this.emailRegister = isEmailRequest;
            this.siteId = siteId;
            this.mobileNumber = mobileNumber;
            this.email = email;
            this.deviceToken = TextUtils.isEmpty(deviceToken)
                ? HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE : deviceToken;
            this.verifyType = "5";
            this.authEmail = authEmail;
        }

        /**
         * Phone constructor that reuses userAccount as mobileNumber. A null or empty email becomes
         * "2" and a null or empty device token becomes "", so neither field is null afterwards.
         */
        public RequestValues(String userAccount, String countryCode, int siteId, String deviceToken,
            boolean phoneRequest, String email, String verifyType) {
            this.skipPhoneCheck = false;
            this.simpleRegister = false;
            this.userAccount = userAccount;
            this.countryCode = countryCode;
            this.phoneRegister = phoneRequest;
            this.siteId = siteId;
            this.mobileNumber = userAccount;
            this.email = TextUtils.isEmpty(email) ? "2" : email;
            this.deviceToken = TextUtils.isEmpty(deviceToken) ? "" : deviceToken;
            this.verifyType = verifyType;
        }

        /**
         * Same as the previous constructor except that mobileNumber is passed in separately
         * instead of copied from userAccount.
         */
        public RequestValues(String userAccount, String countryCode, int siteId, String deviceToken,
            boolean phoneRequest, String email, String verifyType, String mobileNumber) {
            this.skipPhoneCheck = false;
            this.simpleRegister = false;
            this.userAccount = userAccount;
            this.countryCode = countryCode;
            this.phoneRegister = phoneRequest;
            this.siteId = siteId;
            this.mobileNumber = mobileNumber;
            this.email = TextUtils.isEmpty(email) ? "2" : email;
            this.deviceToken = TextUtils.isEmpty(deviceToken) ? "" : deviceToken;
            this.verifyType = verifyType;
        }

        /**
         * Simple-register constructor. It ends with skipPhoneCheck and simpleRegister both true
         * and countryCode empty, while siteId stays 0 and verifyType stays null. Both register
         * flags are false, so executeUseCase takes the account path.
         */
        public RequestValues(String userAccount, String mobileNumber, String email) {
            this.skipPhoneCheck = false;
            this.simpleRegister = false;
            this.skipPhoneCheck = true;
            this.simpleRegister = true;
            this.userAccount = userAccount;
            this.countryCode = "";
            this.mobileNumber = mobileNumber;
            this.email = email;
        }

        /**
         * skipPhoneCheck ends up true, so getAuthCodeByEmailV3 would pass true ^ true = false as
         * its last request argument. verifyType is fixed to "5".
         */
        public RequestValues(String userAccount, String countryCode, int siteId, String mobileNumber,
            String email, boolean isEmailRequest) {
            this.skipPhoneCheck = false;
            this.simpleRegister = false;
            this.skipPhoneCheck = true;
            this.simpleRegister = false;
            this.userAccount = userAccount;
            this.countryCode = countryCode;
            this.siteId = siteId;
            this.mobileNumber = mobileNumber;
            this.email = email;
            this.emailRegister = isEmailRequest;
            this.verifyType = "5";
        }

        /**
         * The static accessors read fields on behalf of the request builders, and requestValues
         * must be non-null.
         */
        public static boolean isPhoneRegister(RequestValues requestValues) {
            return requestValues.phoneRegister;
        }

        public static boolean isEmailRegister(RequestValues requestValues) {
            return requestValues.emailRegister;
        }

        public static String getVerifyType(RequestValues requestValues) {
            return requestValues.verifyType;
        }

        public static String getEmail(RequestValues requestValues) {
            return requestValues.email;
        }

        public static String getAuthEmail(RequestValues requestValues) {
            return requestValues.authEmail;
        }

        public static boolean isSkipPhoneCheck(RequestValues requestValues) {
            return requestValues.skipPhoneCheck;
        }

        public static String getUserAccount(RequestValues requestValues) {
            return requestValues.userAccount;
        }

        public static String getCountryCode(RequestValues requestValues) {
            return requestValues.countryCode;
        }

        public static boolean isSimpleRegister(RequestValues requestValues) {
            return requestValues.simpleRegister;
        }

        public static int getSiteId(RequestValues requestValues) {
            return requestValues.siteId;
        }

        public static String getMobileNumber(RequestValues requestValues) {
            return requestValues.mobileNumber;
        }

        public static String getDeviceToken(RequestValues requestValues) {
            return requestValues.deviceToken;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Booleans travel as one byte each, 1 for true and 0 for false. The write order must match
         * the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(userAccount);
            parcel.writeString(countryCode);
            parcel.writeInt(siteId);
            parcel.writeByte((byte) (skipPhoneCheck ? 1 : 0));
            parcel.writeString(mobileNumber);
            parcel.writeString(this.email);
            parcel.writeByte((byte) (phoneRegister ? 1 : 0));
            parcel.writeByte((byte) (emailRegister ? 1 : 0));
            parcel.writeString(deviceToken);
            parcel.writeString(verifyType);
            parcel.writeString(authEmail);
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // For example, values from the phone constructor with phoneRequest true go to the SMS V3
        // request. Values with both flags false, such as those from the simple-register
        // constructor, go to the account request.
        if (RequestValues.isPhoneRegister(requestValues) || RequestValues.isEmailRegister(requestValues)) {
            LogX.i("RegisterGetAuthCodeUseCase", "isPhoneRegister", true);
            getAuthCodeByPhoneV3(requestValues);
        } else {
            getAuthCodeByAccount(requestValues);
        }
    }

    /**
     * Builds the SMS code request from the mobile number, account, device token, site id,
     * verifyType and email, then queues it with a V3 phone callback.
     */
    public final void getAuthCodeByPhoneV3(RequestValues requestValues) {
        LogX.i("RegisterGetAuthCodeUseCase",
            "getAuthCodeByPhoneV3 mSiteId: " + RequestValues.getSiteId(requestValues), true);
        SmsCodeRequest codeRequest = new SmsCodeRequest(mContext, RequestValues.getMobileNumber(requestValues),
            RequestValues.getUserAccount(requestValues), RequestValues.getDeviceToken(requestValues),
            RequestValues.getSiteId(requestValues), RequestValues.getVerifyType(requestValues),
            RequestValues.getEmail(requestValues));
        // TextUtils.isEmpty treats null and "" alike. authEmail defaults to "", so constructors
        // that never set it take the site-id-only branch.
        if (!TextUtils.isEmpty(RequestValues.getAuthEmail(requestValues))) {
            codeRequest.setGlobalSiteId(RequestValues.getSiteId(requestValues), RequestValues.getAuthEmail(requestValues));
        } else {
            codeRequest.setGlobalSiteId(RequestValues.getSiteId(requestValues));
        }
        // The task is tagged with the mobile number and site id as its account. The callback
        // receives this use case, which lets it reach the call* helpers.
        RequestTask requestTask = new RequestTask.Builder(mContext, codeRequest,
            new GetAuthCodeByPhoneV3Callback(this, mContext))
            .addHwAccount(RequestValues.getMobileNumber(requestValues), RequestValues.getSiteId(requestValues)).build();
        RequestAgent.get(mContext).addTask(requestTask);
    }

    /**
     * The literal "3" is passed as a request argument. The last argument is true XOR
     * skipPhoneCheck, so skipPhoneCheck true gives false and false gives true.
     */
    public final void getAuthCodeByEmailV3(RequestValues requestValues) {
        SmsAuthCodeRequest request = new SmsAuthCodeRequest(mContext, RequestValues.getMobileNumber(requestValues),
            RequestValues.getUserAccount(requestValues), "3",
            RequestValues.getEmail(requestValues), RequestValues.getSiteId(requestValues),
            true ^ RequestValues.isSkipPhoneCheck(requestValues));
        // Unlike the phone path, this task is tagged with userAccount instead of the mobile
        // number.
        RequestTask requestTask = new RequestTask.Builder(mContext, request,
            new GetAuthCodeByEmailV3Callback(this, mContext))
            .addHwAccount(RequestValues.getUserAccount(requestValues), RequestValues.getSiteId(requestValues)).build();
        RequestAgent.get(mContext).addTask(requestTask);
    }

    /**
     * Sends only userAccount and countryCode. Unlike the other callbacks, this one is also handed
     * the full requestValues.
     */
    public final void getAuthCodeByAccount(RequestValues requestValues) {
        AccountAuthCodeRequest request = new AccountAuthCodeRequest(mContext, RequestValues.getUserAccount(requestValues),
            RequestValues.getCountryCode(requestValues));
        RequestTask requestTask = new RequestTask.Builder(mContext, request,
            new GetAuthCodeByAccountCallback(this, mContext, requestValues))
            .build();
        RequestAgent.get(mContext).addTask(requestTask);
    }

    /**
     * Passes null as the second argument, plus the literal "3" and false. Unlike the other
     * senders, this task is built without an addHwAccount tag.
     */
    public final void getAuthCodeByMail(RequestValues requestValues) {
        EmailAuthCodeRequest request = new EmailAuthCodeRequest(mContext, null,
            RequestValues.getMobileNumber(requestValues), RequestValues.getEmail(requestValues),
            RequestValues.getUserAccount(requestValues), "3", false);
        RequestTask requestTask = new RequestTask.Builder(mContext, request,
            new GetAuthCodeByMailCallback(this, mContext)).build();
        RequestAgent.get(mContext).addTask(requestTask);
    }
}
