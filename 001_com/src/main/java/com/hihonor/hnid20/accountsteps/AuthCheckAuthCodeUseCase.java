/*
 * Verifies an auth code for an account by sending a CheckAuthCodeRequest through the shared
 * RequestAgent queue. executeUseCase passes the request values straight to checkAuthCode. The
 * inner callback forwards the failure or success bundle to the use case callback's onError or
 * onSuccess. The constructor does not set requestToken and needVerify, so callers assign them
 * directly before execution if they need them.
 */
package com.hihonor.hnid20.accountsteps;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdario.fido.asmapi.CheckAuthCodeRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;

public class AuthCheckAuthCodeUseCase extends UseCase<AuthCheckAuthCodeUseCase.RequestValues> {

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        checkAuthCode(requestValues);
    }

    /**
     * Only userAccount, accountType, siteId and sessionToken survive parceling; the other fields
     * come back null or false. A new field must be both written and read, in the same order.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public String userAccount;
        public String accountType;
        public int siteId;
        public String authCode;
        public String sessionToken;
        public String deviceId;
        public String requestToken;
        public boolean isFirstRequest;
        public boolean needVerify;

        public RequestValues(boolean isFirstRequest, String userAccount,
                             String accountType, int siteId, String authCode, String deviceId) {
            this.isFirstRequest = isFirstRequest;
            this.userAccount = userAccount;
            this.accountType = accountType;
            this.siteId = siteId;
            this.authCode = authCode;
            this.deviceId = deviceId;
        }

        /**
         * Reads in the same order that writeToParcel writes: account, type, site id, session
         * token.
         */
        public RequestValues(Parcel in) {
            userAccount = in.readString();
            accountType = in.readString();
            siteId = in.readInt();
            sessionToken = in.readString();
        }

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userAccount);
            dest.writeString(accountType);
            dest.writeInt(siteId);
            dest.writeString(sessionToken);
        }
    }

    public final void checkAuthCode(final RequestValues requestValues) {
        // The argument order differs from the RequestValues constructor: deviceId comes before
        // accountType, and authCode comes last.
        CheckAuthCodeRequest checkAuthCodeRequest = new CheckAuthCodeRequest(mContext,
                requestValues.userAccount, requestValues.deviceId, requestValues.accountType,
                requestValues.siteId, requestValues.requestToken, requestValues.needVerify, requestValues.authCode);
        // Before it is queued, the task is tied to the user account and site id through
        // addHnAccount.
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext,
                checkAuthCodeRequest, new AuthCheckRequestCallback(mContext))
                .addHnAccount(requestValues.userAccount, requestValues.siteId).build());
    }

    public class AuthCheckRequestCallback extends RequestCallback {
        public AuthCheckRequestCallback(Context context) {
            super(context);
        }
        @Override
        public void onFail(Bundle data) {
            // The failure bundle is passed on unchanged, so callers read any error details from
            // it.
            getUseCaseCallback().onError(data);
        }

        @Override
        public void onSuccess(Bundle data) {
            getUseCaseCallback().onSuccess(data);

        }
    }
}
