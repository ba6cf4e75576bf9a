/*
 * Sends a QR-code login request for the account currently held in the in-memory cache. Callers
 * build RequestValues through UserQrLoginRequestBuilder with the QR data and, optionally, auth
 * data. executeUseCase combines those values with the cached account's token and site ID into a
 * QrLoginRequest2, then queues it with RequestAgent along with a UserQrLoginRequestCallback.
 * RequestValues can also pass through a Parcel, writing and reading its two parts in the same
 * order.
 */
package com.huawei.hwid20.usecase.welmevia;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;

import account.client.common.data.model.http.request.QrLoginRequest2;
import account.client.kit.login.seccode.UserQrLoginRequestCallback;
import account.client.kit.login.seccode.UserQrLoginRequestValuesCreator;

public class UserQrLoginCase extends UseCase<UserQrLoginCase.RequestValues> {
    public void executeUseCase(RequestValues requestValues) {
        // Null request values or missing QR data are logged and dropped without sending anything.
        if (requestValues == null || requestValues.getQrLoginData() == null) {
            LogX.e("QrCodeLoginCase", "UserLoginCase executeUseCase requestValues  null", true);
            return;
        }
        HwAccount hwAccount = HwIDMemCache.getInstance(this.mContext).getHwAccount();
        // With no cached account, nothing is sent and nothing is logged, so no callback is
        // created.
        if (hwAccount != null) {
            String tokenOrST = hwAccount.getTokenOrST();
            UserQrLoginData qrLoginData = requestValues.getQrLoginData();
            AuthData authData = requestValues.getAuthData();
            // Both branches pass "" first, then the account token, the site ID and the five QR
            // fields, and end with null. Only when auth data is present are its app ID, package
            // name and scope added; otherwise those three arguments are null.
            QrLoginRequest2 qrLoginRequest2 = authData != null ? new QrLoginRequest2(this.mContext, "", tokenOrST, hwAccount.getSiteIdByAccount(), qrLoginData.getQrCode(), qrLoginData.getAppId(), qrLoginData.getScene(), qrLoginData.getClientIp(), qrLoginData.getTimestamp(), authData.getAppId(), authData.getPackageName(), authData.getScope(), null) : new QrLoginRequest2(this.mContext, "", tokenOrST, hwAccount.getSiteIdByAccount(), qrLoginData.getQrCode(), qrLoginData.getAppId(), qrLoginData.getScene(), qrLoginData.getClientIp(), qrLoginData.getTimestamp(), null, null, null, null);
            Context context = this.mContext;
            // The callback is built with this use case and the same context that the request uses.
            RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(context, qrLoginRequest2, new UserQrLoginRequestCallback(this, context)).build());
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new UserQrLoginRequestValuesCreator();
        public AuthData authData;
        public UserQrLoginData qrLoginData;

        public static final class UserQrLoginRequestBuilder {
            public AuthData authData;
            public UserQrLoginData qrLoginData;

            /**
             * QR data is required: a null argument throws NullPointerException here, so build()
             * always receives non-null qrLoginData.
             */
            public UserQrLoginRequestBuilder(UserQrLoginData userQrLoginData) {
                if (userQrLoginData != null) {
                    this.qrLoginData = userQrLoginData;
                    return;
                }
                throw new NullPointerException("params is error");
            }

            /**
             * Null is rejected here too. To send without auth data, skip this call and authData
             * stays null.
             */
            public UserQrLoginRequestBuilder setAuthData(AuthData authData) {
                if (authData != null) {
                    this.authData = authData;
                    return this;
                }
                throw new NullPointerException("params is error");
            }

            public RequestValues build() {
                return new RequestValues(this.authData, this.qrLoginData);
            }
        }

        public int describeContents() {
            return 0;
        }

        public AuthData getAuthData() {
            return this.authData;
        }

        public UserQrLoginData getQrLoginData() {
            return this.qrLoginData;
        }

        public void writeToParcel(Parcel parcel, int i) {
            // Auth data is written first and QR data second, and the Parcel constructor reads them
            // back in that order. writeParcelable accepts null, so a missing authData comes back
            // as null.
            parcel.writeParcelable(this.authData, 0);
            parcel.writeParcelable(this.qrLoginData, 0);
        }

        public RequestValues(AuthData authData, UserQrLoginData userQrLoginData) {
            this.authData = authData;
            this.qrLoginData = userQrLoginData;
        }

        public RequestValues(Parcel parcel) {
            this.authData = (AuthData) parcel.readParcelable(AuthData.class.getClassLoader());
            this.qrLoginData = (UserQrLoginData) parcel.readParcelable(UserQrLoginData.class.getClassLoader());
        }
    }
}
