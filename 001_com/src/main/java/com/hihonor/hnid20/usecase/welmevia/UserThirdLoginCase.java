/*
 * Turns third-party login data, plus optional auth data, into a SimpleRegisterRequest, queues it
 * on the RequestAgent, and relays the server result to the use-case callback. executeUseCase calls
 * normalUserThirdLogin with an empty extra bundle. Which request constructor is used depends on
 * whether AuthData is present, and site and OAuth domains are applied only when they are
 * non-empty. RequestValues carries the two inputs and can be parcelled.
 */
package com.hihonor.hnid20.usecase.welmevia;

import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.SimpleRegisterRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

public class UserThirdLoginCase extends UseCase<UserThirdLoginCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValues) {
        // The default path always sends an empty extra bundle; a caller that needs a real one
        // calls normalUserThirdLogin directly, since it is public.
        String extrabundle = "";
        normalUserThirdLogin(requestValues, extrabundle);
    }

    public final void normalUserThirdLogin(UserThirdLoginCase.RequestValues requestValues, String extraBundle) {
        LogX.i("UserThirdLoginCase", "enter normalUserThirdLogin", true);
        // Returns without calling the use-case callback, so a caller passing null values or null
        // login data gets neither onSuccess nor onError.
        if (null == requestValues || null == requestValues.getUserThirdLoginData()) {
            LogX.e("UserThirdLoginCase", "UserLoginCase executeUseCase requestValues or extrabundle == null", true);
            return;
        }
        UserThirdLoginData userThirdLoginData = requestValues.getUserThirdLoginData();
        AuthData authData = requestValues.getAuthData();
        String siteDomain = userThirdLoginData.getSiteDomain();
        String oauthDomain = userThirdLoginData.getOauthDomain();
        String strAccountType = userThirdLoginData.getAccountType();
        String openId = userThirdLoginData.getThirdOpenId();
        String atValue = userThirdLoginData.getThirdOpenAT();
        String tokenType = userThirdLoginData.getThirdTokenType();
        String secrAkValue = userThirdLoginData.getThirdOpenATSecret();
        int siteId = userThirdLoginData.getSiteID();
        // oid and upDeviceInfo are always empty on this path.
        String oid = "";
        String upDeviceInfo = "";
        HttpRequest httpRequest = null;
        // With AuthData the longer constructor also carries the auth code, type, account and
        // upDeviceInfo; without it the shorter constructor is used and only the login fields,
        // siteId, secret, oid and extra bundle are passed.
        if (null != authData) {
            httpRequest = new SimpleRegisterRequest(mContext, strAccountType, openId, atValue, tokenType, authData.getAuthCode(), authData.getAuthType(),
                authData.getAuthAccount(), siteId, secrAkValue, oid, upDeviceInfo, extraBundle);
        } else {
            httpRequest = new SimpleRegisterRequest(mContext, strAccountType, openId, atValue, tokenType, siteId, secrAkValue, oid, extraBundle);
        }
        // The site domain is applied together with siteId through setGlobalSiteId;
        // TextUtils.isEmpty treats null and "" alike, so both skip these setters.
        if (!TextUtils.isEmpty(siteDomain)) {
            httpRequest.setSiteDomain(siteDomain);
            httpRequest.setGlobalSiteId(siteId, siteDomain);
        }
        // The OAuth domain is set on its own and is skipped for null or "".
        if (!TextUtils.isEmpty(oauthDomain)) {
            httpRequest.setOauthDomain(oauthDomain);
        }
        // The task is tagged via addHnAccount with the third-party open id and 0 before it is
        // built.
        RequestTask task = new RequestTask.Builder(mContext, httpRequest,
            new RequestCallback(mContext) {
                private UseCaseCallback useCaseCallback;

                {
                    // The callback is captured in an instance initializer when this
                    // RequestCallback is created, so the one taken is whatever the use case holds
                    // before the task is built.
                    useCaseCallback = getUseCaseCallback();
                }

                @Override
                public void onSuccess(Bundle bundle) {
                    LogX.i("UserThirdLoginCase", "UserThirdLoginCase onSuccess", true);
                    // Passes the success bundle on unchanged.
                    useCaseCallback.onSuccess(bundle);
                }

                @Override
                public void onFail(Bundle bundle) {
                    LogX.i("UserThirdLoginCase", "UserThirdLoginCase onFail", true);
                    // A failure reaches the use-case callback as onError with the same bundle.
                    useCaseCallback.onError(bundle);
                }
            })
            .addHnAccount(requestValues.getUserThirdLoginData().getThirdOpenId(), 0).build();
        // Only queues the task; the method returns at once, and the result arrives later through
        // the callback above.
        RequestAgent.get(mContext).addTask(task);
    }

    /**
     * Input for this use case: the required third-party login data and optional AuthData.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        private AuthData mAuthData;

        private UserThirdLoginData mUserThirdLoginData;

        public static final class RequestValuesBuilder {
            public AuthData authData = null;

            public UserThirdLoginData userThirdLoginData = null;

            /**
             * Rejects null login data with a NullPointerException.
             */
            public RequestValuesBuilder(UserThirdLoginData userThirdLoginData) {
                if (userThirdLoginData == null) {
                    throw new NullPointerException("params is error");
                }
                this.userThirdLoginData = userThirdLoginData;
            }

            /**
             * Also rejects null, so to send no auth data, skip this call; authData then stays null
             * and normalUserThirdLogin picks the shorter request constructor.
             */
            public RequestValuesBuilder setAuthData(AuthData authData) {
                if (authData == null) {
                    throw new NullPointerException("params is error");
                }
                this.authData = authData;
                return this;
            }

            public RequestValues build() {
                return new RequestValues(authData, userThirdLoginData);
            }
        }

        /**
         * Unlike the builder, this constructor accepts nulls for either argument.
         */
        public RequestValues(AuthData authData, UserThirdLoginData userThirdLoginData) {
            mAuthData = authData;
            mUserThirdLoginData = userThirdLoginData;
        }

        public AuthData getAuthData() {
            return mAuthData;
        }

        public UserThirdLoginData getUserThirdLoginData() {
            return mUserThirdLoginData;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes AuthData first and then the login data; the Parcel constructor below reads
            // them in the same order.
            dest.writeParcelable(mAuthData, 0);
            dest.writeParcelable(mUserThirdLoginData, 0);
        }

        public RequestValues(Parcel in) {
            // Each field is read with its own class's loader so the Parcelable can be found when
            // it is unparcelled.
            mAuthData = (AuthData)in.readParcelable(AuthData.class.getClassLoader());
            mUserThirdLoginData = (UserThirdLoginData)in.readParcelable(UserThirdLoginData.class
                .getClassLoader());
        }

        public static final Creator<RequestValues> CREATOR = new Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel source) {
                return new RequestValues(source);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };
    }
}
