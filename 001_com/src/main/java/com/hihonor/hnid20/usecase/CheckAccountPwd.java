/*
 * Sends one password check for the user id in the values, routed to the values' site and tied to
 * their account name, and relays the reply as is. The password travels inside RequestValues,
 * including when the values are written to a Parcel.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;
import com.ixdario.fido.asmapi.UidVerifyPasswordV2Request;

/**
 * Checks the account's password with the server (the account steps' password page). The request is the password
 * check that the other pages send (scene "1", client type 7), bound to the account of the values.
 */
public class CheckAccountPwd extends UseCase<CheckAccountPwd.RequestValues> {
    private static final String TAG = "CheckAccountPwd";

    @Override
    public void executeUseCase(RequestValues requestValues) {
        UidVerifyPasswordV2Request request = new UidVerifyPasswordV2Request(mContext, requestValues.getUserId(),
                HnAccountConstants.HNID_APPID, requestValues.getPassword(), 7, HnAccountConstants.HNID_APPID, "1",
                null);
        // Routes the request to the site the account belongs to. The same site id goes with the
        // account name on the task.
        request.setGlobalSiteId(requestValues.getSiteId());
        // addHnAccount ties the task to the named account at that site. The request is queued here
        // and answered later through CheckAccountPwdCallback.
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, request,
                new CheckAccountPwdCallback(mContext)).addHnAccount(requestValues.getAccountName(),
                requestValues.getSiteId()).build());
    }

    public static final class RequestValues extends UseCase.RequestValues {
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

        /**
         * All four fields are final and set once, either from the constructor or from a Parcel.
         */
        private final String userId;

        private final int siteId;

        private final String password;

        private final String accountName;

        public RequestValues(String userId, int siteId, String password, String accountName) {
            this.userId = userId;
            this.siteId = siteId;
            this.password = password;
            this.accountName = accountName;
        }

        /**
         * Reads in the order writeToParcel writes: userId, siteId, password, accountName. The int
         * sits second, so moving a field on one side only shifts every value after it.
         */
        public RequestValues(Parcel in) {
            userId = in.readString();
            siteId = in.readInt();
            password = in.readString();
            accountName = in.readString();
        }

        public String getUserId() {
            return userId;
        }

        public int getSiteId() {
            return siteId;
        }

        public String getPassword() {
            return password;
        }

        public String getAccountName() {
            return accountName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(userId);
            out.writeInt(siteId);
            out.writeString(password);
            out.writeString(accountName);
        }
    }

    class CheckAccountPwdCallback extends RequestCallback {
        CheckAccountPwdCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            // The success bundle is passed through, and reading its keys is left to the caller.
            getUseCaseCallback().onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            // Only the failure is logged, and the error bundle goes to the caller unchanged.
            LogX.e(TAG, "CheckAccountPwd fail", true);
            getUseCaseCallback().onError(bundle);
        }
    }
}
