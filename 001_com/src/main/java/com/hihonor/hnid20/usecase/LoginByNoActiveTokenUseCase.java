/*
 * Sends a login request that carries a no-active token and passes the server's reply to the use
 * case callback. executeUseCase calls normalLoginByNoActiveToken with an empty risk token. That
 * method checks its input, writes the risk token into the login data, builds a
 * LoginByNoActiveTokenRequest and queues it on RequestAgent. LoginByNoActiveTokenCallback then
 * forwards the reply Bundle unchanged. RequestValues carries the auth data, login data and token,
 * and is normally made through RequestValuesBuilder, which rejects null login data.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.ixdario.fido.asmapi.LoginByNoActiveTokenRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.welmevia.AuthData;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;

public class LoginByNoActiveTokenUseCase extends
    UseCase<LoginByNoActiveTokenUseCase.RequestValues> {
    private static final String TAG = "LoginByNoActiveTokenUseCase";

    public LoginByNoActiveTokenUseCase() {
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        // The risk token passed here is an empty string. Because normalLoginByNoActiveToken is
        // public, a caller can call it directly to supply a real risk value.
        normalLoginByNoActiveToken(requestValues, "");
    }

    public final void normalLoginByNoActiveToken(final RequestValues requestValues, String risk) {
        LogX.i(TAG, "enter normalLoginByNoActiveToken", true);
        // Both checks are needed. The static getters dereference requestValues, and a null login
        // data would fail at setRiskToken. On either failure the callback gets an empty Bundle as
        // the error and no request is queued.
        if (requestValues == null || RequestValues.getUserLoginData(requestValues) == null) {
            LogX.e(TAG, "normalLoginByNoActiveToken requestValues or userLoginData == null", true);
            getUseCaseCallback().onError(new Bundle());
        } else {
            UserLoginData loginData = RequestValues.getUserLoginData(requestValues);
            // This mutates the UserLoginData object that requestValues holds, so the risk token
            // stays set on it. The write happens before the request is built from that object.
            loginData.setRiskToken(risk);
            HttpRequest httpRequest = new LoginByNoActiveTokenRequest(mContext, loginData, RequestValues
                    .getAuthData(requestValues), RequestValues.getNoActiveToken(requestValues));
            // mExtraParams is set only by the four-argument constructor, which the builder uses.
            // The three-argument constructor assigns nothing to it.
            httpRequest.setExtraParams(requestValues.getExtraParams());
            // The callback is fetched now and stored in LoginByNoActiveTokenCallback. It is not
            // looked up again when the reply arrives.
            RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, httpRequest,
                    new LoginByNoActiveTokenCallback(mContext, getUseCaseCallback())).build());
        }
    }

    /**
     * The class is static, so it keeps no reference to the use case. Both branches log, then pass
     * the server Bundle through untouched.
     */
    public static final class LoginByNoActiveTokenCallback extends RequestCallback {
        public UseCaseCallback mUseCaseCallback;

        public LoginByNoActiveTokenCallback(Context context,
                                     UseCaseCallback useCaseCallback) {
            super(context);
            mUseCaseCallback = useCaseCallback;
        }

        @Override
        public void onFail(Bundle serviceResponse) {
            LogX.i(TAG, "LoginByNoActiveTokenCallback onFail", true);
            mUseCaseCallback.onError(serviceResponse);
        }

        @Override
        public void onSuccess(Bundle serviceResponse) {
            LogX.i(TAG, "LoginByNoActiveTokenCallback onSuccess", true);
            mUseCaseCallback.onSuccess(serviceResponse);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Creator<RequestValues> CREATOR = new Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel in) {
                return new RequestValues(in);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };
        private AuthData mAuthData = new AuthData();
        private UserLoginData mUserLoginData = new UserLoginData();
        private String mNoActiveToken;

        public RequestValues(AuthData authData, UserLoginData userLoginData, String noActiveToken) {
            mAuthData = authData;
            mUserLoginData = userLoginData;
            mNoActiveToken = noActiveToken;
        }

        /**
         * Fields are read in the same order writeToParcel writes them: auth data, login data, then
         * token. Changing one order without the other mixes up the values.
         */
        public RequestValues(Parcel in) {
            mAuthData = in.readParcelable(AuthData.class.getClassLoader());
            mUserLoginData = in.readParcelable(UserLoginData.class.getClassLoader());
            mNoActiveToken = in.readString();
        }

        public static final class RequestValuesBuilder {
            public AuthData authData;
            public UserLoginData userLoginData;
            public String noActiveToken;
            public HttpRequestExtraParams extraParams;

            /**
             * The builder starts with a fresh AuthData, so build works without calling
             * setAuthData. Only userLoginData is null-checked; noActiveToken may be null.
             */
            public RequestValuesBuilder(UserLoginData userLoginData,
                                        String noActiveToken) {
                authData = new AuthData();
                if (userLoginData == null) {
                    throw new NullPointerException("params is error");
                }
                this.userLoginData = userLoginData;
                this.noActiveToken = noActiveToken;
            }

            public RequestValuesBuilder setAuthData(AuthData authData) {
                if (authData == null) {
                    throw new NullPointerException("params is error");
                }
                this.authData = authData;
                return this;
            }

            public RequestValuesBuilder setExtraParams(HttpRequestExtraParams params) {
                this.extraParams = params;
                return this;
            }

            public RequestValues build() {
                return new RequestValues(authData, userLoginData, noActiveToken, extraParams);
            }
        }


        /**
         * This chains to the three-field constructor, then stores the extra params that
         * normalLoginByNoActiveToken passes to the request.
         */
        public RequestValues(AuthData authData, UserLoginData userLoginData,
                String noActiveToken, HttpRequestExtraParams extraParams) {
            this(authData, userLoginData, noActiveToken);
            this.mExtraParams = extraParams;
        }

        /**
         * The accessors are static and take the instance, so a null argument throws
         * NullPointerException. This is why requestValues is checked before they are called.
         */
        public static UserLoginData getUserLoginData(RequestValues requestValues) {
            return requestValues.mUserLoginData;
        }

        public static AuthData getAuthData(RequestValues requestValues) {
            return requestValues.mAuthData;
        }

        public static String getNoActiveToken(RequestValues requestValues) {
            return requestValues.mNoActiveToken;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(mAuthData, 0);
            dest.writeParcelable(mUserLoginData, 0);
            dest.writeString(mNoActiveToken);
        }
    }
}
