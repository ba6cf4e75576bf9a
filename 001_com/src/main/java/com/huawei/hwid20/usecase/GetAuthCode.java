/*
 * Requests a verification code using one of four request types, chosen by the account type in the
 * request values. executeUseCase picks SmsCodeRequest for phone accounts that come from account
 * choice, SmsAuthCodeRequest for other phone accounts, EmailAuthCodeRequest for email accounts and
 * SecDeviceCodeRequest for type "-1". Any other type is only logged, and no callback fires. Each
 * path passes its request through setRequestDomain and queues it on the RequestAgent, tagged with
 * the account and siteId given to the constructor. AuthCodeCallback passes success and failure
 * bundles straight to the use case callback.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;

import core.account.app.usecase.AuthCodeRequestValuesCreator;
import core.account.common.data.net.request.account.EmailAuthCodeRequest;
import core.account.common.data.net.request.account.SecDeviceCodeRequest;
import core.account.common.data.net.request.account.SmsAuthCodeRequest;
import core.account.common.data.net.request.account.SmsCodeRequest;

public class GetAuthCode extends UseCase<GetAuthCode.RequestValues> {
    public final String account;
    public final String clientId;
    public String failMessage = "GetAuthCode fail";
    public final String packageName;
    /**
     * While empty, setRequestDomain sets only the site id; a non-empty value is used only outside
     * the V3 flow.
     */
    public String requestDomain = "";
    public final int siteId;

    class AuthCodeCallback extends RequestCallback {
        /**
         * Captured when the callback object is built, so the use case callback must already be set
         * when executeUseCase creates these objects.
         */
        public UseCaseCallback useCaseCallback = GetAuthCode.this.getUseCaseCallback();

        public AuthCodeCallback(Context context, boolean sendSuccess) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle res) {
            this.useCaseCallback.onSuccess(res);
        }

        @Override
        public void onFail(Bundle res) {
            LogX.i("GetAuthCode", GetAuthCode.this.failMessage, true);
            this.useCaseCallback.onError(res);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new AuthCodeRequestValuesCreator();
        public String account;
        public String accountSiteId;
        public String accountType;
        /**
         * Defaults to "1" and is changed only by the constructors that take a channel.
         */
        public String channel = "1";
        public boolean fromChooseAccount = false;
        public boolean isV3 = false;
        public boolean needsNewFlow = false;
        public String phone;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.channel);
            dest.writeString(this.phone);
            dest.writeString(this.account);
            dest.writeString(this.accountSiteId);
            dest.writeString(this.accountType);
        }

        public String getAccountSiteId() {
            return this.accountSiteId;
        }

        public String getAccount() {
            return this.account;
        }

        public boolean needsNewFlow() {
            return this.needsNewFlow;
        }

        public String getPhone() {
            return this.phone;
        }

        public RequestValues(String account, String accountSiteId, String accountType, boolean needsNewFlow) {
            this.account = account;
            this.accountSiteId = accountSiteId;
            this.accountType = accountType;
            this.needsNewFlow = needsNewFlow;
        }

        public RequestValues(String phone, String account, String accountSiteId, String accountType, boolean needsNewFlow) {
            this.phone = phone;
            this.account = account;
            this.accountSiteId = accountSiteId;
            this.accountType = accountType;
            this.needsNewFlow = needsNewFlow;
        }

        public RequestValues(String account, String accountSiteId, String accountType, boolean fromChooseAccount, String channel) {
            this.account = account;
            this.accountSiteId = accountSiteId;
            this.accountType = accountType;
            this.fromChooseAccount = fromChooseAccount;
            this.channel = channel;
        }

        public RequestValues(String account, String accountSiteId, String accountType, boolean fromChooseAccount, String channel, boolean isV3) {
            this.account = account;
            this.accountSiteId = accountSiteId;
            this.accountType = accountType;
            this.fromChooseAccount = fromChooseAccount;
            this.channel = channel;
            this.isV3 = isV3;
        }

        public RequestValues(Parcel in) {
            this.channel = in.readString();
            this.phone = in.readString();
            this.account = in.readString();
            this.accountSiteId = in.readString();
            this.accountType = in.readString();
        }

        /**
         * accountType must be non-null here because equals is called on it. Types "1" and "5"
         * count as email.
         */
        public final boolean isEmailType() {
            return this.accountType.equals("1") || this.accountType.equals("5");
        }

        /**
         * Types "2" and "6" count as phone; no type matches both this test and the email test.
         */
        public final boolean isPhoneType() {
            return this.accountType.equals("2") || this.accountType.equals("6");
        }

        public final boolean isSecDeviceType() {
            return this.accountType.equals("-1");
        }

        public static boolean isEmailAccount(RequestValues values) {
            return values.isEmailType();
        }

        public static String extractAccountSiteId(RequestValues values) {
            return values.accountSiteId;
        }

        public static boolean isPhoneAccount(RequestValues another) {
            if (another.isPhoneType()) {
                return true;
            }
            return false;
        }

        public static boolean isSecDeviceAccount(RequestValues another) {
            if (another.isSecDeviceType()) {
                return true;
            }
            return false;
        }

        public boolean isV3Flow() {
            return this.isV3;
        }
    }

    /**
     * With this constructor requestDomain stays empty, so setRequestDomain always sets only the
     * site id.
     */
    public GetAuthCode(String account, int siteId, String clientId, String packageName) {
        this.account = account;
        this.siteId = siteId;
        this.clientId = clientId;
        this.packageName = packageName;
    }

    public GetAuthCode(String account, int siteId, String clientId, String packageName, String requestDomain) {
        this.account = account;
        this.siteId = siteId;
        this.clientId = clientId;
        this.packageName = packageName;
        this.requestDomain = requestDomain;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        String account = requestValues.getAccount();
        String accountSiteId = requestValues.getAccountSiteId();
        boolean isV3Flow = requestValues.isV3Flow();
        if (RequestValues.isPhoneAccount(requestValues)) {
            // fromChooseAccount is set only by the five- and six-argument constructors that end
            // with channel. Its path uses channel and ignores needsNewFlow.
            if (requestValues.fromChooseAccount) {
                getAuthCodeByPhoneV3(account, new AuthCodeCallback(this.mContext, true), requestValues.channel, isV3Flow);
            } else {
                getAuthCodeByPhone(account, accountSiteId, requestValues.needsNewFlow(), new AuthCodeCallback(this.mContext, true), isV3Flow);
            }
        } else if (RequestValues.isEmailAccount(requestValues)) {
            // The phone is set only by the constructor that takes phone first; with any other
            // constructor, null is passed here.
            getAuthCodeByEmail(requestValues.getPhone(), account, accountSiteId, requestValues.needsNewFlow(), new AuthCodeCallback(this.mContext, false), isV3Flow);
        } else if (RequestValues.isSecDeviceAccount(requestValues)) {
            getSecDeviceCode(accountSiteId, new AuthCodeCallback(this.mContext, false), isV3Flow);
        } else {
            // No callback fires here, so the caller gets neither success nor error.
            LogX.i("GetAuthCode", "Unsupported account type", true);
        }
    }

    public final void getAuthCodeByPhone(String account, String accountSiteId, boolean needNewFlow, RequestCallback authCodeCallback, boolean isV3) {
        LogX.i("GetAuthCode", "getAuthCodeByPhone mSiteId: " + this.siteId, true);
        // The request carries the account from the request values, while addHwAccount tags the
        // task with the account given to the constructor.
        SmsAuthCodeRequest task = new SmsAuthCodeRequest(this.mContext, this.packageName, account, this.clientId, accountSiteId, this.siteId, needNewFlow);
        setRequestDomain(task, isV3);
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, task, authCodeCallback).addHwAccount(this.account, this.siteId).build());
    }

    public final void getAuthCodeByPhoneV3(String account, RequestCallback authCodeCallback, String channel, boolean isV3) {
        LogX.i("GetAuthCode", "getAuthCodeByPhoneV3 mSiteId: " + this.siteId, true);
        // accountSiteId is read through getRequestValues() instead of being passed in, so this
        // needs the use case's request values to be set.
        SmsCodeRequest task = new SmsCodeRequest(this.mContext, this.packageName, account, this.clientId, this.siteId, channel, RequestValues.extractAccountSiteId(getRequestValues()));
        setRequestDomain(task, isV3);
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, task, authCodeCallback).addHwAccount(this.account, this.siteId).build());
    }

    public final void getAuthCodeByEmail(String phone, String account, String accountSiteId, boolean needNewFlow, RequestCallback authCodeCallback, boolean isV3) {
        LogX.i("GetAuthCode", "getAuthCodeByEmail mSiteId: " + this.siteId, true);
        // The constructor's account is passed before accountSiteId, and the request values'
        // account is passed after it.
        EmailAuthCodeRequest task = new EmailAuthCodeRequest(this.mContext, phone, this.account, accountSiteId, account, this.clientId, needNewFlow);
        setRequestDomain(task, isV3);
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, task, authCodeCallback).addHwAccount(this.account, this.siteId).build());
    }

    /**
     * Example: isV3 false and requestDomain empty calls setGlobalSiteId(siteId). isV3 false with a
     * domain passes both siteId and the domain. isV3 true first calls setFromChooseAccount(true)
     * and then sets only the site id, ignoring any domain.
     */
    public final void setRequestDomain(HttpRequest httpRequest, boolean isV3) {
        LogX.i("GetAuthCode", "setRequestDomain start.", true);
        if (isV3) {
            httpRequest.setFromChooseAccount(true);
        }
        if (TextUtils.isEmpty(this.requestDomain) || isV3) {
            httpRequest.setGlobalSiteId(this.siteId);
        } else {
            httpRequest.setGlobalSiteId(this.siteId, this.requestDomain);
        }
    }

    public final void getSecDeviceCode(String accountSiteId, RequestCallback authCodeCallback, boolean isV3) {
        LogX.i("GetAuthCode", "getSecDeviceCode mSiteId: " + this.siteId, true);
        // Uses the constructor's account, not the account in the request values.
        SecDeviceCodeRequest task = new SecDeviceCodeRequest(this.mContext, this.account, accountSiteId);
        setRequestDomain(task, isV3);
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, task, authCodeCallback).addHwAccount(this.account, this.siteId).build());
    }
}
