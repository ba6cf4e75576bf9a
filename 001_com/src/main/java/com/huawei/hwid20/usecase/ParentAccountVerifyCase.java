/*
 * Queues a parent-account verification request built from UserLoginData and AuthData.
 * RequestValues carries both objects, which can be parceled. Its Builder requires login data and
 * can take auth data, or else uses a new AuthData. executeUseCase logs and returns when the values
 * or login data are missing. Otherwise it fills an empty user id, builds a
 * ParentAccountVerifyRequest, and queues a RequestTask tied to the account name and site id, with
 * ParentAccountVerifyCallback given this use case and the login data.
 */
package com.huawei.hwid20.usecase;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.usecase.welmevia.AuthData;
import com.huawei.hwid20.usecase.welmevia.UserLoginData;

import lib.core.account.data.remote.http.request.ParentAccountVerifyRequest;
import lib.core.ui.usecase.ParentAccountVerifyCallback;
import lib.core.ui.usecase.ParentAccountVerifyValuesCreator;

public class ParentAccountVerifyCase extends UseCase<ParentAccountVerifyCase.RequestValues> {

    public static final class RequestValues extends UseCase.RequestValues {

        public static final Parcelable.Creator<RequestValues> CREATOR = new ParentAccountVerifyValuesCreator();

        /**
         * Both default instances are replaced by every constructor; the two-argument constructor
         * stores whatever it gets, null included.
         */
        public AuthData authData = new AuthData();

        public UserLoginData userLoginData = new UserLoginData();


        public RequestValues(AuthData authData, UserLoginData mUserLoginData) {
            this.authData = authData;
            this.userLoginData = mUserLoginData;
        }

        public AuthData getAuthData() {
            return authData;
        }

        public UserLoginData getUserLoginData() {
            return userLoginData;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Written as auth data, then login data; the Parcel constructor reads them back in
            // that order.
            parcel.writeParcelable(authData, 0);
            parcel.writeParcelable(userLoginData, 0);
        }

        public RequestValues(Parcel in) {
            authData = in.readParcelable(AuthData.class.getClassLoader());
            userLoginData = in.readParcelable(UserLoginData.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final class Builder {
            public UserLoginData userLoginData;

            public AuthData authData = new AuthData();


            /**
             * A null login data is rejected at once with a NullPointerException instead of failing
             * later in executeUseCase.
             */
            public Builder(UserLoginData loginData) {
                if (loginData == null) {
                    throw new NullPointerException("params is error");
                } else {
                    userLoginData = loginData;
                }
            }

            public Builder setAuthData(AuthData authData) {
                if (authData == null) {
                    throw new NullPointerException("params is error");
                } else {
                    this.authData = authData;
                    return this;
                }
            }

            /**
             * If setAuthData was never called, the request carries the fresh AuthData created with
             * the builder.
             */
            public RequestValues build() {
                return new RequestValues(authData, userLoginData);
            }
        }
    }


    @Override
    public void executeUseCase(RequestValues requestValues) {
        // Missing values end the call here with only a log, so no callback method is invoked.
        if (requestValues == null || requestValues.getUserLoginData() == null) {
            LogX.e("ParentAccountVerifyCase", "ParentAccountVerifyCase executeUseCase requestValues or extrabundle == null", true);
        } else {
            String application = ApplicationContext.getInstance().getPassword();
            AuthData authData = requestValues.getAuthData();
            UserLoginData userLoginData = requestValues.getUserLoginData();
            // setUserId changes the same UserLoginData object the request values hold; an empty id
            // is filled with the value from ApplicationContext's getPassword.
            if (TextUtils.isEmpty(userLoginData.getUserId())) {
                userLoginData.setUserId(application);
            }

            ParentAccountVerifyRequest request = new ParentAccountVerifyRequest(mContext, userLoginData, authData);
            // The task is bound to the account through its name and site id, both read from the
            // login data.
            RequestAgent.get(mContext).addTask(
                    new RequestTask.Builder(mContext, request, new ParentAccountVerifyCallback(this, mContext, userLoginData))
                            .addHwAccount(requestValues.getUserLoginData().getAccountName(), requestValues.getUserLoginData().getSiteId())
                            .build());
        }
    }
}
