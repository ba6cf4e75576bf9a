/*
 * Sends a login request built from stored login data and authentication data, and relays its
 * result to the use-case callback. normalLoginByNoActiveToken first validates the request values
 * and rejects site ids that a BaseUtil brand check refuses. It then sets the server URL on the
 * login data and queues the request on RequestAgent. RequestValues carries the inputs and can be
 * made through its Builder or from a Parcel; LoginCallback forwards success and failure bundles
 * unchanged.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.model.http.request.HttpRequestExtraParams;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.usecase.welmevia.AuthData;
import com.huawei.hwid20.usecase.welmevia.UserLoginData;

import hwid.core.common.model.http.request.account.LoginHttpRequest;
import hwid.core.usecase.helper.LoginValuesCreator;

public class LoginByNoActiveTokenUseCase extends UseCase<LoginByNoActiveTokenUseCase.RequestValues> {
    private static final String LOG_TAG = "LoginByNoActiveTokenUseCase";

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // This entry point always uses an empty server URL.
        normalLoginByNoActiveToken(requestValues, "");
    }

    public final void normalLoginByNoActiveToken(RequestValues requestValues, String serverUrl) {
        LogX.i(LOG_TAG, "enter normalLoginByNoActiveToken", true);
        // Null request values or null login data end with onError and an empty bundle, so the
        // caller still gets a callback.
        if (requestValues == null || RequestValues.getUserLoginData(requestValues) == null) {
            LogX.e(LOG_TAG, "normalLoginByNoActiveToken requestValues or userLoginData == null", true);
            getUseCaseCallback().onError(new Bundle());
            return;
        }
        UserLoginData userLoginData = RequestValues.getUserLoginData(requestValues);
        // A site id refused by this BaseUtil check ends the use case before any request is built,
        // using the error bundle BaseUtil supplies for unsupported devices.
        if (BaseUtil.isHonorBrandAndNoSiteId1(userLoginData.getSiteId())) {
            LogX.i(LOG_TAG, "checkServerVerifyEmailStatus is x device no support login siteID:" + userLoginData.getSiteId(), true);
            getUseCaseCallback().onError(BaseUtil.getXDeviceNoSupportLoginBundle());
            return;
        }
        // The URL is set on the UserLoginData held by the request values, so it is in place before
        // LoginHttpRequest reads that object.
        userLoginData.setServerUrl(serverUrl);
        HttpRequest loginHttpRequest = new LoginHttpRequest(this.mContext, userLoginData, RequestValues.getAuthData(requestValues), RequestValues.getRequestTag(requestValues));
        // Extra params come from the base request values. The four-argument constructor and the
        // Builder fill them; the other constructors leave the base class default.
        loginHttpRequest.setExtraParams(requestValues.getExtraParams());
        RequestAgent instance = RequestAgent.get(this.mContext);
        Context context = this.mContext;
        instance.addTask(new RequestTask.Builder(context, loginHttpRequest, new LoginCallback(context, getUseCaseCallback())).build());
    }

    /**
     * The public constructors store the given objects as they are, including null; only the
     * Builder checks for null.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new LoginValuesCreator();
        public AuthData authData = new AuthData();
        public String requestTag;
        public UserLoginData userLoginData = new UserLoginData();

        public RequestValues(AuthData authData, UserLoginData userLoginData, String requestTag, HttpRequestExtraParams httpRequestExtraParams) {
            this(authData, userLoginData, requestTag);
            this.mExtraParams = httpRequestExtraParams;
        }

        public RequestValues(AuthData authData, UserLoginData userLoginData, String requestTag) {
            this.authData = authData;
            this.userLoginData = userLoginData;
            this.requestTag = requestTag;
        }

        /**
         * Reads in the order writeToParcel writes: authData, userLoginData, then requestTag.
         */
        public RequestValues(Parcel parcel) {
            this.authData = (AuthData) parcel.readParcelable(AuthData.class.getClassLoader());
            this.userLoginData = (UserLoginData) parcel.readParcelable(UserLoginData.class.getClassLoader());
            this.requestTag = parcel.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeParcelable(this.authData, 0);
            parcel.writeParcelable(this.userLoginData, 0);
            parcel.writeString(this.requestTag);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Throws NullPointerException with "params is error" when the login data is null. authData
         * starts as a new AuthData and setAuthData refuses null, so a built RequestValues never
         * has null login or auth data.
         */
        public static final class Builder {
            public AuthData authData = new AuthData();
            public HttpRequestExtraParams extraParams;
            public String requestTag;
            public UserLoginData userLoginData;

            public Builder(UserLoginData userLoginData, String requestTag) {
                if (userLoginData != null) {
                    this.userLoginData = userLoginData;
                    this.requestTag = requestTag;
                    return;
                }
                throw new NullPointerException("params is error");
            }

            public Builder setAuthData(AuthData authData) {
                if (authData != null) {
                    this.authData = authData;
                    return this;
                }
                throw new NullPointerException("params is error");
            }

            public Builder setExtraParams(HttpRequestExtraParams httpRequestExtraParams) {
                // Null is accepted here and passed straight into the request values.
                this.extraParams = httpRequestExtraParams;
                return this;
            }

            public RequestValues build() {
                return new RequestValues(this.authData, this.userLoginData, this.requestTag, this.extraParams);
            }
        }

        public static UserLoginData getUserLoginData(RequestValues requestValues) {
            return requestValues.userLoginData;
        }

        public static AuthData getAuthData(RequestValues requestValues) {
            return requestValues.authData;
        }

        public static String getRequestTag(RequestValues requestValues) {
            return requestValues.requestTag;
        }
    }

    /**
     * Holds the use-case callback captured when the request was queued, so this static class needs
     * no reference to the use case.
     */
    private static final class LoginCallback extends RequestCallback {
        public UseCase.UseCaseCallback useCaseCallback;

        public LoginCallback(Context context, UseCase.UseCaseCallback callback) {
            super(context);
            this.useCaseCallback = callback;
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i(LoginByNoActiveTokenUseCase.LOG_TAG, "LoginByNoActiveTokenCallback onFail", true);
            this.useCaseCallback.onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(LoginByNoActiveTokenUseCase.LOG_TAG, "LoginByNoActiveTokenCallback onSuccess", true);
            this.useCaseCallback.onSuccess(bundle);
        }
    }
}
