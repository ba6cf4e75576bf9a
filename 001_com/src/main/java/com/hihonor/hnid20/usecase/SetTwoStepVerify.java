/*
 * Sends a two-step verification request. A caller builds RequestValues, and executeUseCase copies
 * eight of its fields into a TwoStepVerifyRequest and queues it through RequestAgent.
 * RequestResultCallback relays the outcome: success goes to the use case callback's onSuccess and
 * failure to onError. RequestValues is Parcelable, so it can travel in a Parcel as long as the
 * write and read orders match.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

import com.ixdario.fido.asmapi.TwoStepVerifyRequest;

public class SetTwoStepVerify extends UseCase<SetTwoStepVerify.RequestValues> {

    /**
     * Declared as an inner class so it can reach the enclosing use case's callback; both outcomes
     * pass the bundle on unchanged.
     */
    public class RequestResultCallback extends RequestCallback {
        public RequestResultCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            SetTwoStepVerify.this.getUseCaseCallback().onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            SetTwoStepVerify.this.getUseCaseCallback().onError(bundle);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {
        /**
         * Android uses this creator to rebuild RequestValues from a Parcel through the Parcel
         * constructor.
         */
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel parcel) {
                return new RequestValues(parcel);
            }

            @Override
            public RequestValues[] newArray(int i) {
                return new RequestValues[i];
            }
        };
        public String mAuthCodeFreeKey;
        public String mClientIP;
        /**
         * Preset to "1" for objects built with the eight-argument constructor. The Parcel
         * constructor overwrites it with whatever was written, so a round trip keeps "1" unless it
         * was changed.
         */
        public String mClientType = "1";
        public String mClientVersion;
        public DeviceInfo mDeviceInfo;
        public String mFlowID;
        public String mForceTwoStepVerify;
        public String mIdToken;
        public String mLanguageCode;
        public String mPassword;
        public String mRiskFreeKey;
        public String mTransactionID;
        public String mTransferKeyID;
        public String mUserID;
        public String mUuid;
        public String mVersion;

        /**
         * The order here is forceVerify, riskFreeKey, idToken, authCodeFreeKey.
         * TwoStepVerifyRequest takes authCodeFreeKey, idToken, riskFreeKey instead, so callers
         * must not mix up the two orders.
         */
        public RequestValues(String userID, String uuid, DeviceInfo deviceInfo, String languageCode, String forceVerify, String riskFreeKey, String idToken, String authCodeFreeKey) {
            this.mUserID = userID;
            this.mUuid = uuid;
            this.mLanguageCode = languageCode;
            this.mDeviceInfo = deviceInfo;
            this.mForceTwoStepVerify = forceVerify;
            this.mRiskFreeKey = riskFreeKey;
            this.mIdToken = idToken;
            this.mAuthCodeFreeKey = authCodeFreeKey;
        }

        /**
         * These static getters take the instance as an argument, and a null argument throws a
         * NullPointerException.
         */
        public static String getUserID(RequestValues requestValues) {
            return requestValues.mUserID;
        }

        public static String getUuid(RequestValues requestValues) {
            return requestValues.mUuid;
        }

        public static DeviceInfo getDeviceInfo(RequestValues requestValues) {
            return requestValues.mDeviceInfo;
        }

        public static String getLanguageCode(RequestValues requestValues) {
            return requestValues.mLanguageCode;
        }

        public static String getForceTwoStepVerify(RequestValues requestValues) {
            return requestValues.mForceTwoStepVerify;
        }

        public static String getAuthCodeFreeKey(RequestValues requestValues) {
            return requestValues.mAuthCodeFreeKey;
        }

        public static String getIdToken(RequestValues requestValues) {
            return requestValues.mIdToken;
        }

        public static String getRiskFreeKey(RequestValues requestValues) {
            return requestValues.mRiskFreeKey;
        }

        /**
         * Writes sixteen values in a fixed order, and the Parcel constructor must read them back
         * in exactly this order. A new field has to go in at the same position in both, or every
         * later value is read into the wrong field.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.mVersion);
            parcel.writeString(this.mTransactionID);
            parcel.writeString(this.mTransferKeyID);
            parcel.writeString(this.mUserID);
            parcel.writeString(this.mForceTwoStepVerify);
            parcel.writeString(this.mPassword);
            parcel.writeString(this.mAuthCodeFreeKey);
            parcel.writeString(this.mRiskFreeKey);
            parcel.writeParcelable(this.mDeviceInfo, i);
            parcel.writeString(this.mUuid);
            parcel.writeString(this.mIdToken);
            parcel.writeString(this.mLanguageCode);
            parcel.writeString(this.mClientVersion);
            parcel.writeString(this.mClientType);
            parcel.writeString(this.mClientIP);
            parcel.writeString(this.mFlowID);
        }

        public RequestValues(Parcel parcel) {
            this.mVersion = parcel.readString();
            this.mTransactionID = parcel.readString();
            this.mTransferKeyID = parcel.readString();
            this.mUserID = parcel.readString();
            this.mForceTwoStepVerify = parcel.readString();
            this.mPassword = parcel.readString();
            this.mAuthCodeFreeKey = parcel.readString();
            this.mRiskFreeKey = parcel.readString();
            // The DeviceInfo class loader lets readParcelable find the class; a null written by
            // writeParcelable reads back as null.
            this.mDeviceInfo = (DeviceInfo) parcel.readParcelable(DeviceInfo.class.getClassLoader());
            this.mUuid = parcel.readString();
            this.mIdToken = parcel.readString();
            this.mLanguageCode = parcel.readString();
            this.mClientVersion = parcel.readString();
            this.mClientType = parcel.readString();
            this.mClientIP = parcel.readString();
            this.mFlowID = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        LogX.i("SetTwoStepVerify", "SetTwoStepVerify executeUseCase", true);
        // Arguments follow the request's order, with authCodeFreeKey before idToken and
        // riskFreeKey, not the RequestValues constructor order.
        TwoStepVerifyRequest twoStepVerifyRequest = new TwoStepVerifyRequest(RequestValues.getUserID(requestValues), RequestValues.getUuid(requestValues), RequestValues.getDeviceInfo(requestValues), RequestValues.getLanguageCode(requestValues), RequestValues.getForceTwoStepVerify(requestValues), RequestValues.getAuthCodeFreeKey(requestValues), RequestValues.getIdToken(requestValues), RequestValues.getRiskFreeKey(requestValues));
        // The result is not returned here; it arrives through RequestResultCallback, which is
        // built with the same context as the task.
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, twoStepVerifyRequest, new RequestResultCallback(this.mContext)).build());
    }
}
