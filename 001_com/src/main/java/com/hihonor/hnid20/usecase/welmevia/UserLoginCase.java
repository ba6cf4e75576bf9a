/*
 * Runs an account login. performLogin checks the request values and fills the password from the
 * application context when the login data has none. It then stamps the case's riskToken onto the
 * data and queues a LoginV3Request with the request agent. The queued task's callback adds the
 * request's account type to the result bundle, forwards it to the use-case callback, and then
 * reports the outcome to analytics. RequestValues carries the auth and login data, is built
 * through LoginRequestBuilder, and can travel through a Parcel.
 */
package com.hihonor.hnid20.usecase.welmevia;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.LoginV3Request;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * 登录
 */

public class UserLoginCase extends UseCase<UserLoginCase.RequestValues> {

    private static final String TAG = "UserLoginCase";

    /**
     * Copied into the login data on every performLogin call, replacing whatever value the data
     * already held. Set it before executing, or the request carries the empty string.
     */
    public String riskToken = "";

    /**
     * 构造函数
     */
    public UserLoginCase() {
    }

    @Override
    public void executeUseCase(UserLoginCase.RequestValues requestValues) {
        performLogin(requestValues);

    }


    public final void performLogin( final UserLoginCase.RequestValues requestValues) {
        LogX.i(TAG, "enter loginRequest", true);
        // A missing request or missing login data ends the call with an empty error bundle rather
        // than a null one, so the callback gets a bundle on this path.
        if (requestValues == null || requestValues.getUserLoginData() == null) {
            LogX.e(TAG, "UserLoginCase executeUseCase requestValues or extrabundle == null", true);
            this.getUseCaseCallback().onError(new Bundle());
            return;
        }
        String password = ApplicationContext.getInstance().getPassword();
        AuthData authData = requestValues.getAuthData();
        UserLoginData userLoginData =  requestValues.getUserLoginData();
        // Sites on the unsupported list stop here with the bundle from BaseUtil, before any
        // password or token is written into the data.
        if (BaseUtil.isNotSupportArea(userLoginData.getSiteID())) {
            this.getUseCaseCallback().onError(BaseUtil.getNotSupportAreaLoginBundle());
            return;
        }
        // A password already in the login data wins. The one held by the application context is
        // used only when the stored value is empty or null.
        if (TextUtils.isEmpty(userLoginData.getAnonymousPassW())) {
            userLoginData.setAnonymousPassW(password);
        }
        userLoginData.setRiskToken(riskToken);
        final HttpRequest request = new LoginV3Request(mContext, userLoginData, authData);
        HttpRequestExtraParams extraParams = requestValues.getExtraParams();
        // Extra params may be null. The calling package name is copied from them only when they
        // exist, and both analytics reports read it back from the request.
        request.setExtraParams(extraParams);
        if (extraParams != null) {
            request.setCallingPackageName(extraParams.getSrcAppName());
        }
        // The task is tagged with the user name and site ID from the login data. getUserName
        // yields the empty string when no name was set.
        RequestAgent.get(mContext).addTask(new RequestTask
                .Builder(mContext, request, new RequestCallback(mContext) {

            // Captured when the task is built, so the callback in place at that moment receives
            // this request's result even if the use case's callback is replaced later.
            public UseCase.UseCaseCallback callback = getUseCaseCallback();

            @Override
            public void onFail(Bundle extrabundle) {
                LogX.i(TAG, "UserLoginCase onFail", true);
                // The account type is added only to a non-null bundle. A null bundle is still
                // passed on to the callback and to the analytics helpers.
                if (extrabundle != null){
                    extrabundle.putString("accountType", request.getAccountType());
                }
                callback.onError(extrabundle);
                // Reported after the callback returns, with "0" as the result flag; the success
                // path reports "1".
                HiAnalyticsUtil.getInstance().OMReport("881802010033", request.getCallingPackageName(),
                        "0", BaseUtil.getErrorCode(extrabundle), BaseUtil.getErrorReason(extrabundle),
                        String.valueOf(BaseUtil.getHttpResponseCode(extrabundle)), "LoginV3", "IDM/LoginV3", "", extrabundle);

            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "UserLoginCase onSuccess", true);

                if (bundle != null){
                    bundle.putString("accountType", request.getAccountType());
                }
                callback.onSuccess(bundle);
                HiAnalyticsUtil.getInstance().OMReport("881802010033", request.getCallingPackageName(),
                        "1", BaseUtil.getErrorCode(bundle), BaseUtil.getErrorReason(bundle),
                        String.valueOf(BaseUtil.getHttpResponseCode(bundle)), "loginV3", "IDM/loginV3", "", bundle);
            }
        })
                .addHnAccount(requestValues.getUserLoginData().getUserName(), requestValues.getUserLoginData().getSiteID()).build());
    }


    public static final class RequestValues extends UseCase.RequestValues {

        private  AuthData mAuthData;
        private UserLoginData mUserLoginData;

        public RequestValues(AuthData mAuthData, UserLoginData mUserLoginData) {
            this.mAuthData = mAuthData;
            this.mUserLoginData = mUserLoginData;
        }

        public AuthData getAuthData() {
            return mAuthData;
        }


        public UserLoginData getUserLoginData() {
            return mUserLoginData;
        }

        /**
         * Starts with a fresh AuthData, so build never hands out null auth data. Both the
         * constructor and setAuthData reject null with a NullPointerException.
         */
        public static final class LoginRequestBuilder {

            public AuthData authData;
            public UserLoginData userLoginData;

            public LoginRequestBuilder(UserLoginData uLoginData) {
                this.authData = new AuthData();
                if (uLoginData == null){
                    throw  new NullPointerException("params is error");
                }
                this.userLoginData = uLoginData;
            }

            public LoginRequestBuilder setAuthData(AuthData aData){
                if (aData == null){
                    throw  new NullPointerException("params is error");
                }
                this.authData = aData;
                return this;
            }


            public RequestValues build() {
                return new RequestValues(authData,
                        userLoginData);
            }
        }

        public static final Parcelable.Creator<RequestValues> CREATOR =
                new Parcelable.Creator<RequestValues>() {
                    @Override
                    public RequestValues createFromParcel(Parcel in) {
                        return new RequestValues(in);
                    }

                    @Override
                    public RequestValues[] newArray(int size) {
                        return new RequestValues[size];
                    }
                };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here must match the Parcel constructor below: auth data, then login
            // data, then the extra params held by the base class.
            dest.writeParcelable(this.mAuthData, 0);
            dest.writeParcelable(this.mUserLoginData, 0);
            dest.writeParcelable(this.mExtraParams, 0);

        }

        public RequestValues(Parcel in) {
            this.mAuthData  = (AuthData) in.readParcelable(AuthData.class.getClassLoader());
            this.mUserLoginData = in.readParcelable(UserLoginData.class.getClassLoader());
            this.mExtraParams = in.readParcelable(HttpRequestExtraParams.class.getClassLoader());
        }
    }
}
