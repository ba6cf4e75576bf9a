/*
 * Runs an account login. loginRequest checks the input, fills gaps in UserLoginData, wraps it with
 * AuthData in a UserLoginRequest, and queues it on RequestAgent with a UserLoginCallback bound to
 * this use case. The serverUrl field is state shared across calls and is copied into the login
 * data each time, so it must be set before the use case runs. RequestValues is built through its
 * Builder, which rejects null inputs, or rebuilt from a Parcel.
 */
package com.huawei.hwid20.usecase.welmevia;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.model.http.request.HttpRequestExtraParams;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;

import d.c.j.d.d.a.a.UserLoginRequest;
import d.c.k.L.h.UserLoginCallback;
import d.c.k.L.h.UserLoginValuesCreator;

public class UserLoginCase extends UseCase<UserLoginCase.RequestValues> {
    /**
     * Starts empty; whatever value it holds when loginRequest runs is written into the
     * UserLoginData.
     */
    public String serverUrl = "";

    @Override
    public void executeUseCase(RequestValues requestValues) {
        loginRequest(requestValues);
    }

    public final void loginRequest(RequestValues requestValues) {
        LogX.i("UserLoginCase", "enter loginRequest", true);
        // Both the request values and the login data are required; authData is not checked and is
        // passed on as it is, even if null.
        if (requestValues == null || requestValues.getUserLoginData() == null) {
            LogX.e("UserLoginCase", "UserLoginCase executeUseCase requestValues or extrabundle == null", true);
            getUseCaseCallback().onError(new Bundle());
            return;
        }
        // The application-wide password value is read here but used only as a fallback user id
        // below.
        String password = ApplicationContext.getInstance().getPassword();
        AuthData authData = requestValues.getAuthData();
        UserLoginData userLoginData = requestValues.getUserLoginData();
        // Same site check as the SMS login: when BaseUtil.isHonorBrandAndNoSiteId1 reports true,
        // the request is refused with BaseUtil.getXDeviceNoSupportLoginBundle and nothing is
        // queued.
        if (BaseUtil.isHonorBrandAndNoSiteId1(userLoginData.getSiteId())) {
            LogX.i("UserLoginCase", "normalLoginBySms is x device no support login siteID:" + userLoginData.getSiteId(), true);
            getUseCaseCallback().onError(BaseUtil.getXDeviceNoSupportLoginBundle());
            return;
        }
        // A null or empty user id is replaced by the value read above. This changes the caller's
        // UserLoginData object in place, so the change is still visible after the call.
        if (TextUtils.isEmpty(userLoginData.getUserId())) {
            userLoginData.setUserId(password);
        }
        // Overwrites any server URL already in the login data, with an empty string if serverUrl
        // was never set.
        userLoginData.setServerUrl(this.serverUrl);
        HttpRequest userLoginRequest = new UserLoginRequest(this.mContext, userLoginData, authData);
        // Extra params are set even when null, whereas the SMS login skips a null value.
        userLoginRequest.setExtraParams(requestValues.getExtraParams());
        // The task is tagged with the account name and site id from the login data, so the account
        // is linked to its site.
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, userLoginRequest, new UserLoginCallback(this, this.mContext)).addHwAccount(requestValues.getUserLoginData().getAccountName(), requestValues.getUserLoginData().getSiteId()).build());
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new UserLoginValuesCreator();
        public AuthData authData;
        public UserLoginData userLoginData;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Guarantees non-null fields: the constructor and setAuthData throw NullPointerException
         * on null, and authData falls back to an empty AuthData when never set.
         */
        public static final class Builder {
            public AuthData authData = new AuthData();
            public UserLoginData userLoginData;

            public Builder(UserLoginData userLoginData2) {
                if (userLoginData2 != null) {
                    this.userLoginData = userLoginData2;
                    return;
                }
                throw new NullPointerException("params is error");
            }

            public Builder setAuthData(AuthData authData2) {
                if (authData2 != null) {
                    this.authData = authData2;
                    return this;
                }
                throw new NullPointerException("params is error");
            }

            public RequestValues build() {
                return new RequestValues(this.authData, this.userLoginData);
            }
        }

        /**
         * Direct construction skips the Builder's null checks.
         */
        public RequestValues(AuthData authData2, UserLoginData userLoginData2) {
            this.authData = authData2;
            this.userLoginData = userLoginData2;
        }

        public RequestValues(Parcel parcel) {
            // Reads the three parcelables in the order writeToParcel writes them. A null that was
            // written reads back as null, so authData and mExtraParams may be null after
            // unparceling.
            this.authData = (AuthData) parcel.readParcelable(AuthData.class.getClassLoader());
            this.userLoginData = (UserLoginData) parcel.readParcelable(UserLoginData.class.getClassLoader());
            this.mExtraParams = (HttpRequestExtraParams) parcel.readParcelable(HttpRequestExtraParams.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Flags are passed as 0 rather than the incoming i.
            parcel.writeParcelable(this.authData, 0);
            parcel.writeParcelable(this.userLoginData, 0);
            parcel.writeParcelable(this.mExtraParams, 0);
        }

        public AuthData getAuthData() {
            return this.authData;
        }

        public UserLoginData getUserLoginData() {
            return this.userLoginData;
        }
    }
}
