/*
 * Sends a login request made with a third-party account. executeUseCase forwards to
 * doNormalUserThirdLogin with "" as the extra string. That method turns the third-party data and
 * optional auth data into a ThirdAuthRequest and sets the site and OAuth domains when they are
 * present. It then queues the request with RequestAgent, tagged with the open ID, and a
 * UserThirdLoginRequestCallback. RequestValues is built through UserThirdLoginRequestBuilder and
 * can be parceled, writing and reading the auth data before the third-party data.
 */
package com.huawei.hwid20.usecase.welmevia;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;

import account.client.common.data.model.http.request.ThirdAuthRequest;
import account.client.kit.login.seccode.UserThirdLoginRequestCallback;
import account.client.kit.login.seccode.UserThirdLoginRequestValuesCreator;

public class UserThirdLoginCase extends UseCase<UserThirdLoginCase.RequestValues> {
    public void executeUseCase(RequestValues requestValues) {
        doNormalUserThirdLogin(requestValues, "");
    }

    /**
     * The string argument is passed unchanged as the last argument of ThirdAuthRequest, and
     * executeUseCase supplies "". Null values or missing third-party data are logged and nothing
     * is sent.
     */
    public final void doNormalUserThirdLogin(RequestValues requestValues, String str) {
        LogX.i("UserThirdLoginCase", "enter normalUserThirdLogin", true);
        if (requestValues == null || requestValues.getThirdLoginData() == null) {
            LogX.e("UserThirdLoginCase", "UserLoginCase executeUseCase requestValues or extrabundle == null", true);
            return;
        }
        UserThirdLoginData thirdLoginData = requestValues.getThirdLoginData();
        AuthData authData = requestValues.getAuthData();
        String siteDomain = thirdLoginData.getSiteDomain();
        String oauthDomain = thirdLoginData.getOauthDomain();
        HttpRequest httpRequest;
        // With auth data, the longer constructor adds its app ID, package name and scope, followed
        // by two "" values. Without auth data, the shorter constructor takes a single "". Both
        // pass the same token, open ID, union ID, nickname, account type and headPic, and end with
        // the string argument.
        if (authData != null) {
            httpRequest = new ThirdAuthRequest(this.mContext, thirdLoginData.getAccessToken(), thirdLoginData.getOpenId(), thirdLoginData.getUnionId(), thirdLoginData.getNickName(), authData.getAppId(), authData.getPackageName(), authData.getScope(), thirdLoginData.getAccountType(), thirdLoginData.getHeadPic(), "", "", str);
        } else {
            httpRequest = new ThirdAuthRequest(this.mContext, thirdLoginData.getAccessToken(), thirdLoginData.getOpenId(), thirdLoginData.getUnionId(), thirdLoginData.getNickName(), thirdLoginData.getAccountType(), thirdLoginData.getHeadPic(), "", str);
        }
        // siteDomain defaults to "", so setSiteDomain and setGlobalSiteId (which receives
        // accountType and siteDomain) run only when the data carries a non-empty domain.
        if (!TextUtils.isEmpty(siteDomain)) {
            httpRequest.setSiteDomain(siteDomain);
            httpRequest.setGlobalSiteId(thirdLoginData.getAccountType(), siteDomain);
        }
        // The same rule applies to the OAuth domain: a null or empty value skips the call.
        if (!TextUtils.isEmpty(oauthDomain)) {
            httpRequest.setOauthDomain(oauthDomain);
        }
        Context context = this.mContext;
        // addHwAccount receives the open ID and 0. The open ID is read again through
        // requestValues, which returns the same thirdLoginData object used above.
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(context, httpRequest, new UserThirdLoginRequestCallback(this, context)).addHwAccount(requestValues.getThirdLoginData().getOpenId(), 0).build());
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new UserThirdLoginRequestValuesCreator();
        public AuthData authData;
        public UserThirdLoginData thirdLoginData;

        public static final class UserThirdLoginRequestBuilder {
            public AuthData authData = null;
            public UserThirdLoginData thirdLoginData = null;

            /**
             * Null third-party data throws NullPointerException here, so build() always has it.
             */
            public UserThirdLoginRequestBuilder(UserThirdLoginData userThirdLoginData) {
                if (userThirdLoginData != null) {
                    this.thirdLoginData = userThirdLoginData;
                    return;
                }
                throw new NullPointerException("params is error");
            }

            /**
             * Null auth data is rejected as well. Leave this call out to build without auth data.
             */
            public UserThirdLoginRequestBuilder setAuthData(AuthData authData) {
                if (authData != null) {
                    this.authData = authData;
                    return this;
                }
                throw new NullPointerException("params is error");
            }

            public RequestValues build() {
                return new RequestValues(this.authData, this.thirdLoginData);
            }
        }

        public int describeContents() {
            return 0;
        }

        public AuthData getAuthData() {
            return this.authData;
        }

        public UserThirdLoginData getThirdLoginData() {
            return this.thirdLoginData;
        }

        public void writeToParcel(Parcel parcel, int i) {
            // Written in the order the Parcel constructor reads them. writeParcelable accepts a
            // null authData, which reads back as null.
            parcel.writeParcelable(this.authData, 0);
            parcel.writeParcelable(this.thirdLoginData, 0);
        }

        public RequestValues(AuthData authData, UserThirdLoginData userThirdLoginData) {
            this.authData = authData;
            this.thirdLoginData = userThirdLoginData;
        }

        public RequestValues(Parcel parcel) {
            this.authData = (AuthData) parcel.readParcelable(AuthData.class.getClassLoader());
            this.thirdLoginData = (UserThirdLoginData) parcel.readParcelable(UserThirdLoginData.class.getClassLoader());
        }
    }
}
