/*
 * Requests an SMS verification code for a phone number through the shared HTTP request queue and
 * reports the outcome to the use-case callback. Callers build RequestValues and may call
 * setSending before running the case. executeUseCase turns those values into an SmsCodeRequest
 * whose arguments depend on the sendingSms flag and on whether an SMS type was given.
 * GetSMSCodeCallback forwards the success or failure Bundle unchanged.
 */
package com.huawei.hwid20.usecase.login;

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

import shared.internal.core.model.http.request.login.SmsCodeRequest;
import shared.internal.app.usecase.login.GetSMSCodeRequestValuesCreator;

public class GetSMSCodeCase extends UseCase<GetSMSCodeCase.RequestValues> {
    /**
     * executeUseCase reads this flag on each run, so set it before executing; it picks the fixed
     * code string passed to SmsCodeRequest.
     */
    public boolean sendingSms = false;

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new GetSMSCodeRequestValuesCreator();
        public String countryCode = "";
        public String phoneNumber;
        public String smsType = "";
        public int siteId;
        public String userId;

        /**
         * Leaves smsType as an empty string, which makes executeUseCase call the one-argument
         * setGlobalSiteId.
         */
        public RequestValues(String userId, int siteId, String countryCode, String phoneNumber) {
            this.userId = userId;
            this.siteId = siteId;
            this.countryCode = countryCode;
            this.phoneNumber = phoneNumber;
        }

        public RequestValues(String userId, int siteId, String countryCode, String phoneNumber, String smsType) {
            this.userId = userId;
            this.siteId = siteId;
            this.countryCode = countryCode;
            this.phoneNumber = phoneNumber;
            this.smsType = smsType;
        }

        /**
         * Reads in the order writeToParcel writes. A null smsType from the parcel takes the same
         * one-argument path as an empty one, because TextUtils.isEmpty treats both alike.
         */
        public RequestValues(Parcel in) {
            this.userId = in.readString();
            this.siteId = in.readInt();
            this.countryCode = in.readString();
            this.phoneNumber = in.readString();
            this.smsType = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.userId);
            dest.writeInt(this.siteId);
            dest.writeString(this.countryCode);
            dest.writeString(this.phoneNumber);
            dest.writeString(this.smsType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public final String getPhoneNumber() {
            return this.phoneNumber;
        }

        public final String getCountryCode() {
            return this.countryCode;
        }

        public final String getSmsType() {
            return this.smsType;
        }

        public final int getSiteId() {
            return this.siteId;
        }

        public final String getUserId() {
            return this.userId;
        }
    }

    /**
     * Bridges the HTTP layer's RequestCallback to the use-case callback without touching the
     * Bundle, so the callback must be non-null when a result arrives.
     */
    static class GetSMSCodeCallback extends RequestCallback {
        public UseCase.UseCaseCallback callback;

        public GetSMSCodeCallback(Context context, UseCase.UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i("GetSMSCodeCase", "GetSMSCodeCallBack onFail", true);
            this.callback.onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("GetSMSCodeCase", "GetSMSCodeCallBack onSuccess", true);
            this.callback.onSuccess(bundle);
        }
    }

    public void setSending(boolean isSending) {
        this.sendingSms = isSending;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // A null input is answered with an empty error Bundle, and nothing is sent.
        if (requestValues == null) {
            LogX.e("GetSMSCodeCase", "requestValues is null.", true);
            getUseCaseCallback().onError(new Bundle());
            return;
        }
        String countryCode = requestValues.getCountryCode();
        int siteId = requestValues.getSiteId();
        String smsType = requestValues.getSmsType();
        String userId = requestValues.getUserId();
        HttpRequest request;
        // The two requests differ only in the first of the two trailing code strings; the phone
        // number is read straight from the values in both cases.
        if (this.sendingSms) {
            request = new SmsCodeRequest(this.mContext, userId, requestValues.getPhoneNumber(), countryCode, siteId, "6", "2");
        } else {
            request = new SmsCodeRequest(this.mContext, userId, requestValues.getPhoneNumber(), countryCode, siteId, "2", "2");
        }
        // Example: values built with the four-argument constructor have an empty smsType and take
        // the first branch. A non-empty type is passed on together with siteId.
        if (TextUtils.isEmpty(smsType)) {
            request.setGlobalSiteId(siteId);
        } else {
            request.setGlobalSiteId(siteId, smsType);
        }
        // addHwAccount attaches the user id and site id to the queued task, and the result reaches
        // the use-case callback through GetSMSCodeCallback.
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, request, new GetSMSCodeCallback(this.mContext, getUseCaseCallback())).addHwAccount(userId, siteId).build());
    }
}
