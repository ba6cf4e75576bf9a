/*
 * Queues a request that adds a password to an account. executeUseCase unpacks RequestValues into
 * an AddPasswordRequest and submits it to RequestAgent with an AddPasswordCallback bound to this
 * use case, so the results flow through that callback and not through this class.
 */
package com.huawei.hwid20.usecase.welmevia;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;

import d.c.j.d.d.a.a.AddPasswordRequest;
import d.c.k.L.h.AddPasswordCallback;
import d.c.k.L.h.AddPasswordValuesCreator;

public class AddPasswordCase extends UseCase<AddPasswordCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValues) {
        // requestValues must be non-null, since the static getters read its fields directly.
        // Argument order is account name, password, phone number, email, security code, risk
        // token, device id, auth type.
        AddPasswordRequest addPasswordRequest = new AddPasswordRequest(this.mContext, RequestValues.getAccountName(requestValues), RequestValues.getPassword(requestValues), RequestValues.getPhoneNumber(requestValues), RequestValues.getEmailAddress(requestValues), RequestValues.getSecurityCode(requestValues), RequestValues.getRiskToken(requestValues), RequestValues.getDeviceId(requestValues), RequestValues.getAuthType(requestValues));
        // Unlike the two login cases, no account is attached to the task and no extra params are
        // set on the request.
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, addPasswordRequest, new AddPasswordCallback(this, this.mContext)).build());
    }

    /**
     * Parcelable input whose CREATOR is AddPasswordValuesCreator; all fields are public and any
     * String may be null.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new AddPasswordValuesCreator();
        public String accountName;
        public int authType;
        public String deviceId;
        public String emailAddress;
        public String password;
        public String phoneNumber;
        public String riskToken;
        public String securityCode;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parameter order matches the order that the Parcel constructor reads and writeToParcel
         * writes: seven Strings, then the int auth type.
         */
        public RequestValues(String str, String str2, String str3, String str4, String str5, String str6, String str7, int i) {
            this.accountName = str;
            this.password = str2;
            this.phoneNumber = str3;
            this.emailAddress = str4;
            this.securityCode = str5;
            this.riskToken = str6;
            this.deviceId = str7;
            this.authType = i;
        }

        public static String getAccountName(RequestValues values) {
            return values.accountName;
        }

        public static String getPassword(RequestValues values) {
            return values.password;
        }

        public static String getPhoneNumber(RequestValues values) {
            return values.phoneNumber;
        }

        public static String getEmailAddress(RequestValues values) {
            return values.emailAddress;
        }

        public static String getSecurityCode(RequestValues values) {
            return values.securityCode;
        }

        public static String getRiskToken(RequestValues values) {
            return values.riskToken;
        }

        public static String getDeviceId(RequestValues values) {
            return values.deviceId;
        }

        public static int getAuthType(RequestValues values) {
            return values.authType;
        }

        /**
         * Must read in the same order writeToParcel writes; unlike the other RequestValues types
         * here, no extra params travel through the Parcel.
         */
        public RequestValues(Parcel parcel) {
            this.accountName = parcel.readString();
            this.password = parcel.readString();
            this.phoneNumber = parcel.readString();
            this.emailAddress = parcel.readString();
            this.securityCode = parcel.readString();
            this.riskToken = parcel.readString();
            this.deviceId = parcel.readString();
            this.authType = parcel.readInt();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.accountName);
            parcel.writeString(this.password);
            parcel.writeString(this.phoneNumber);
            parcel.writeString(this.emailAddress);
            parcel.writeString(this.securityCode);
            parcel.writeString(this.riskToken);
            parcel.writeString(this.deviceId);
            parcel.writeInt(this.authType);
        }
    }
}
