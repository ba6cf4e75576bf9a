/*
 * Sends a parent-account verification request through the shared request agent and passes its
 * outcome to the use case callback. executeUseCase checks the request values, fills in an empty
 * anonymous password on the login data from the application context, builds the request from the
 * login and auth data, and queues it tagged with the login user name and site ID. RequestValues
 * carries the two data objects as a Parcelable, writing and reading them in the same order. Its
 * nested builder requires login data and defaults the auth data to a new empty instance.
 */
package com.hihonor.hnid20.usecase;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.welmevia.AuthData;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;

import java.util.Objects;

import com.ixdario.fido.asmapi.ParentAccountVerifyRequest;

/**
 * Parent account verify use case
 */
public class ParentAccountVerifyCase extends UseCase<ParentAccountVerifyCase.RequestValues> {
    private static final String TAG = "ParentAccountVerifyCase";

    @Override
    public void executeUseCase(ParentAccountVerifyCase.RequestValues requestValues) {
        // A null request or null login data ends the call after an error log, and neither
        // onSuccess nor onError is called, so the caller gets no callback at all.
        if (requestValues == null || requestValues.getUserLoginData() == null) {
            LogX.e(TAG, "ParentAccountVerifyCase executeUseCase requestValues or extrabundle == null", true);
            return;
        }
        String password = ApplicationContext.getInstance().getPassword();
        AuthData authData = requestValues.getAuthData();
        UserLoginData userLoginData = requestValues.getUserLoginData();
        // Only an empty or null anonymous password is replaced; one that is already set is kept.
        // The login data is changed in place, so the caller's object also holds the application
        // password afterwards.
        if (TextUtils.isEmpty(userLoginData.getAnonymousPassW())) {
            userLoginData.setAnonymousPassW(password);
        }

        ParentAccountVerifyRequest baseRequest = new ParentAccountVerifyRequest(mContext, userLoginData, authData);

        // The task is tagged through addHnAccount with the user name and site ID read from the
        // same login data object that the request was built from.
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, baseRequest,
                new RequestCallback(mContext) {
                    // The use case callback is read once, when this request callback is created at
                    // queue time, and both outcomes below report to it.
                    public UseCaseCallback callback = getUseCaseCallback();

                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "UserLoginCase onSuccess", true);
                        // This check only decides whether to log; success is forwarded on the next
                        // line even when the bundle is null or notification is skipped.
                        if (bundle != null && !userLoginData.isSkipNotify()) {
                            LogX.i(TAG, "ParentAccountVerifyCase notifyAccountLoginAfterLoginFinish", true);
                        }
                        callback.onSuccess(bundle);
                    }

                    @Override
                    public void onFail(Bundle bundle) {
                        LogX.i(TAG, "ParentAccountVerifyCase onFail", true);
                        // The failure bundle is passed unchanged as the error result.
                        callback.onError(bundle);
                    }
                }).addHnAccount(requestValues.getUserLoginData().getUserName(),
                requestValues.getUserLoginData().getSiteID()).build());
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<ParentAccountVerifyCase.RequestValues> CREATOR =
                new Parcelable.Creator<ParentAccountVerifyCase.RequestValues>() {
                    @Override
                    public ParentAccountVerifyCase.RequestValues createFromParcel(Parcel in) {
                        return new ParentAccountVerifyCase.RequestValues(in);
                    }

                    @Override
                    public ParentAccountVerifyCase.RequestValues[] newArray(int size) {
                        return new ParentAccountVerifyCase.RequestValues[size];
                    }
                };

        private AuthData mAuthData;

        private UserLoginData mUserLoginData;

        /**
         * The fields keep the passed references as they are, so null auth or login data is stored
         * and later caught by the login-data check in executeUseCase.
         */
        public RequestValues(AuthData authData, UserLoginData loginData) {
            mAuthData = new AuthData();
            mUserLoginData = new UserLoginData();
            mAuthData = authData;
            mUserLoginData = loginData;
        }

        public AuthData getAuthData() {
            return mAuthData;
        }

        public UserLoginData getUserLoginData() {
            return mUserLoginData;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order, auth data then login data, must match the reads in the Parcel
            // constructor, or the two objects come back swapped or fail to read.
            dest.writeParcelable(mAuthData, 0);
            dest.writeParcelable(mUserLoginData, 0);
        }

        public RequestValues(Parcel in) {
            // Each object is read with its own class loader so that the Parcelable classes can be
            // found when the values are rebuilt.
            this.mAuthData = in.readParcelable(AuthData.class.getClassLoader());
            this.mUserLoginData = in.readParcelable(UserLoginData.class.getClassLoader());
        }

        public static final class ParentAccountVerifyRequestBuilder {

            public AuthData authData;

            public UserLoginData userLoginData;

            /**
             * Instantiates a new builder.
             *
             * @param userLoginData the login data, must not be null
             */
            public ParentAccountVerifyRequestBuilder(UserLoginData userLoginData) {
                // The default empty auth data means build() never passes null auth data unless the
                // public field is set directly.
                authData = new AuthData();
                // Null login data throws NullPointerException here, at builder creation, rather
                // than later in executeUseCase.
                this.userLoginData = Objects.requireNonNull(userLoginData, "params is error");
            }

            /**
             * Sets auth data.
             *
             * @param authData the auth data, must not be null
             * @return this builder
             */
            public ParentAccountVerifyRequestBuilder setAuthData(AuthData authData) {
                // Null replaces nothing; it throws NullPointerException, and the previously set
                // auth data stays in the builder.
                this.authData = Objects.requireNonNull(authData, "params is error");
                return this;
            }

            /**
             * Builds the request values.
             *
             * @return the request values
             */
            public ParentAccountVerifyCase.RequestValues build() {
                return new ParentAccountVerifyCase.RequestValues(this.authData, this.userLoginData);
            }
        }

    }
}
