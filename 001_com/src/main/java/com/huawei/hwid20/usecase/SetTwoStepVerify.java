/*
 * Sends a two-step verification setting request. executeUseCase unpacks eight fields from
 * RequestValues into a TwoStepVerifyRequest and queues it on the RequestAgent for mContext.
 * SetTwoStepVerifyCallback receives the result and forwards success and failure bundles unchanged
 * to the use case callback. RequestValues also travels as a Parcelable, so its write order and
 * read order must stay in step.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;

import hwid.core.network.model.http.request.user.TwoStepVerifyRequest;
import hwid.core.app.usecase.TwoStepValuesCreator;

public class SetTwoStepVerify extends UseCase<SetTwoStepVerify.RequestValues> {

    @Override
    public void executeUseCase(SetTwoStepVerify.RequestValues values) {
        LogX.i("SetTwoStepVerify", "SetTwoStepVerify executeUseCase", true);
        // The request takes code, token, nonce, flag, but the RequestValues constructor takes
        // code, flag, nonce, token, so each value is fetched by its getter rather than passed on
        // by position.
        TwoStepVerifyRequest twoStepVerifyRequest =
                new TwoStepVerifyRequest(RequestValues.getAccountName(values), RequestValues.getSiteCountry(values),
                        RequestValues.getDeviceInfo(values), RequestValues.getClientType(values),
                        RequestValues.getCode(values), RequestValues.getToken(values),
                        RequestValues.getNonce(values), RequestValues.getFlag(values));

        // The task is only queued here, and executeUseCase returns before any network result. The
        // outcome arrives later through the callback built on this line.
        RequestAgent.get(mContext).addTask(
                new RequestTask.Builder(mContext, twoStepVerifyRequest, new SetTwoStepVerifyCallback(mContext))
                        .build());
    }

    /**
     * Holds the input for one request. executeUseCase reads only the eight constructor arguments;
     * in this file userId, sessionId, deviceId, extraInfo, cacheKey, verifyType and the two
     * extraData fields are only written to and read from the parcel.
     */
    public static final class RequestValues extends UseCase.RequestValues {

        /**
         * Creator used by the Parcelable machinery to rebuild instances from a Parcel.
         */
        public static final Parcelable.Creator<SetTwoStepVerify.RequestValues> CREATOR =
                new TwoStepValuesCreator();
        public String userId;

        public String sessionId;

        public String deviceId;

        public String accountName;

        public String code;

        public String extraInfo;

        public String token;

        public String flag;

        public String nonce;

        public DeviceInfo deviceInfo;

        public String siteCountry;

        public String clientType;

        public String cacheKey;

        /**
         * Starts as "1" for objects built with the eight-argument constructor; the Parcel
         * constructor replaces it with whatever was written, which may be null.
         */
        public String verifyType = "1";

        public String extraData1;

        public String extraData2;

        public RequestValues(String accountName, String siteCountry, DeviceInfo deviceInfo, String clientType,
                String code, String flag, String nonce, String token) {
            this.accountName = accountName;
            this.siteCountry = siteCountry;
            this.clientType = clientType;
            this.deviceInfo = deviceInfo;
            this.code = code;
            this.flag = flag;
            this.nonce = nonce;
            this.token = token;
        }

        /**
         * Each static accessor takes the instance as a parameter and returns its field, so a null
         * argument throws NullPointerException.
         */
        public static String getAccountName(RequestValues values) {
            return values.accountName;
        }

        public static String getSiteCountry(RequestValues values) {
            return values.siteCountry;
        }

        public static DeviceInfo getDeviceInfo(RequestValues values) {
            return values.deviceInfo;
        }

        public static String getClientType(RequestValues values) {
            return values.clientType;
        }

        public static String getCode(RequestValues values) {
            return values.code;
        }

        public static String getToken(RequestValues values) {
            return values.token;
        }

        public static String getNonce(RequestValues values) {
            return values.nonce;
        }

        public static String getFlag(RequestValues values) {
            return values.flag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flag) {
            dest.writeString(this.userId);
            dest.writeString(this.sessionId);
            dest.writeString(this.deviceId);
            dest.writeString(this.accountName);
            dest.writeString(this.code);
            dest.writeString(this.extraInfo);
            dest.writeString(this.token);
            dest.writeString(this.flag);
            dest.writeParcelable(this.deviceInfo, flag);
            dest.writeString(this.siteCountry);
            dest.writeString(this.nonce);
            dest.writeString(this.clientType);
            dest.writeString(this.cacheKey);
            dest.writeString(this.verifyType);
            dest.writeString(this.extraData1);
            dest.writeString(this.extraData2);
        }

        public RequestValues(Parcel in) {
            this.userId = in.readString();
            this.sessionId = in.readString();
            this.deviceId = in.readString();
            this.accountName = in.readString();
            this.code = in.readString();
            this.extraInfo = in.readString();
            this.token = in.readString();
            this.flag = in.readString();
            // DeviceInfo's class loader is passed so the nested Parcelable can be instantiated
            // during reading.
            this.deviceInfo = in.readParcelable(DeviceInfo.class.getClassLoader());
            this.siteCountry = in.readString();
            this.nonce = in.readString();
            this.clientType = in.readString();
            this.cacheKey = in.readString();
            this.verifyType = in.readString();
            this.extraData1 = in.readString();
            this.extraData2 = in.readString();
        }
    }


    /**
     * Non-static so it can reach the enclosing use case's getUseCaseCallback(). A failure is
     * reported as onError.
     */
    private class SetTwoStepVerifyCallback extends RequestCallback {
        public SetTwoStepVerifyCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            getUseCaseCallback().onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            getUseCaseCallback().onError(bundle);
        }
    }
}
