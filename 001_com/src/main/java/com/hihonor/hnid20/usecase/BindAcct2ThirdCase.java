/*
 * Sends one bind request built from the bind user name, password, auth code and user id held in
 * RequestValues. executeUseCase tags the task with the account name and site id and queues it.
 * BindCallback hands the success or failure Bundle unchanged to the use-case callback.
 * RequestValues carries the six inputs and can be rebuilt from a Parcel in the same field order it
 * writes them.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdario.fido.asmapi.BindAcct2ThirdRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;

/**
 * BindAcct2ThirdCase
 */
public class BindAcct2ThirdCase extends UseCase<BindAcct2ThirdCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValues) {
        // The site id is not passed to the request itself; it reaches the task only through
        // addHnAccount, together with the account name.
        BindAcct2ThirdRequest bindRequest = new BindAcct2ThirdRequest(mContext,
                RequestValues.bindUserNameOf(requestValues),
                RequestValues.pwdOf(requestValues),
                RequestValues.authCodeOf(requestValues),
                RequestValues.userIdOf(requestValues));

        RequestTask task = new RequestTask.Builder(mContext,
                bindRequest,
                new BindCallback(mContext, getUseCaseCallback()))
                .addHnAccount(RequestValues.accountNameOf(requestValues), RequestValues.siteIdOf(requestValues))
                .build();
        RequestAgent.get(mContext).addTask(task);
    }

    /**
     * Static, so it keeps no link to the use case; the callback to notify is given at
     * construction.
     */
    public static class BindCallback extends RequestCallback {
        public UseCaseCallback callback;

        public BindCallback(Context context, UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onSuccess(Bundle data) {
            // Forwards the Bundle as received, with no logging or field changes.
            callback.onSuccess(data);
        }

        @Override
        public void onFail(Bundle errInfo) {
            callback.onError(errInfo);
        }
    }

    /**
     * Class RequestValues.
     *
     *
     */

    public final static class  RequestValues extends UseCase.RequestValues{

        private String mBindUserName;

        private String mPwd;

        /**
         * The only primitive field, so it is written and read with writeInt in third place,
         * between the password and the auth code.
         */
        private int mSiteID;

        private String mAuthCode;

        private String mUserID;

        /**
         * Not part of the bind request payload; it only labels the queued task.
         */
        private String mAccountName;

        /**
         *
         * constructor.
         *
         * @param bindUserName
         *            bindUserName.
         * @param pwd
         *            pwd.
         * @param siteID
         *            siteID.
         * @param authCode
         *            authCode.
         * @param userID
         *            userID.
         */
        public RequestValues(String bindUserName, String pwd, int siteID, String authCode, String userID, String accountName) {
            // Values are stored as given; nulls pass through unchanged to the request and to the
            // Parcel.
            this.mBindUserName = bindUserName;
            this.mPwd = pwd;
            this.mSiteID = siteID;
            this.mAuthCode = authCode;
            this.mUserID = userID;
            this.mAccountName = accountName;
        }
        /**
         *
         * mBindUserName value
         *
         * @param requestValues
         *            requestValues value.
         *
         * @return mBindUserName of RequestValue
         *
         */
        public static String bindUserNameOf(RequestValues requestValues) {
            // These static accessors take the instance as an argument; a null argument throws
            // NullPointerException.
            return requestValues.mBindUserName;
        }

        /**
         *
         * mPwd value
         *
         * @param requestValues
         *            requestValues value.
         *
         * @return mPwd of RequestValue
         *
         */
        public static String pwdOf(RequestValues requestValues) {
            return requestValues.mPwd;
        }

        /**
         *
         * mAuthCode value
         *
         * @param requestValues
         *            requestValues value.
         *
         * @return mAuthCode of RequestValue
         *
         */
        public static String authCodeOf(RequestValues requestValues) {
            return requestValues.mAuthCode;
        }

        /**
         *
         * mUserID value
         *
         * @param requestValues
         *            requestValues value.
         *
         * @return mUserID of RequestValue
         *
         */
        public static String userIdOf(RequestValues requestValues) {
            return requestValues.mUserID;
        }


        /**
         *
         * mAccountName value
         *
         * @param requestValues
         *            requestValues value.
         *
         * @return mAccountName of RequestValue
         *
         */
        public static String accountNameOf(RequestValues requestValues) {
            return requestValues.mAccountName;
        }

        /**
         * siteId
         *
         * @param requestValues
         *            requestValues value.
         *
         * @return mSiteID of RequestValue
         *
         */
        public static int siteIdOf(RequestValues requestValues) {
            return requestValues.mSiteID;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here (name, password, site id, auth code, user id, account name)
            // must match the Parcel constructor; a mismatch shifts every later field.
            dest.writeString(mBindUserName);
            dest.writeString(mPwd);
            dest.writeInt(mSiteID);
            dest.writeString(mAuthCode);
            dest.writeString(mUserID);
            dest.writeString(mAccountName);

        }
        /**
         * CREATOR
         */
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel in) {
                return new RequestValues(in);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };
        /**
         * Rebuilds an instance in the order writeToParcel used, so CREATOR can restore a parcelled
         * instance.
         */
        public RequestValues(Parcel in) {
            this.mBindUserName = in.readString();
            this.mPwd = in.readString();
            this.mSiteID = in.readInt();
            this.mAuthCode = in.readString();
            this.mUserID = in.readString();
            this.mAccountName = in.readString();
        }

    }
}
