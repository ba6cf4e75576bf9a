/*
 * Sends one check request built from the account name and the account it replaces. The reply goes
 * to the use case callback that is set when the reply comes. No reply field is examined here, so
 * interpreting the answer is the caller's job.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.ixdario.fido.asmapi.AccountCheckRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;

/**
 * Checks whether an account name is already taken before a code is sent to it. The reply's
 * "isAccountExist" ("0" when free) and a failure go to the callback unchanged.
 */
public class CheckAccountValidateUseCase extends UseCase<CheckAccountValidateUseCase.RequestValues> {

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // Both names are passed exactly as given, so an empty original name reaches the request as
        // "".
        AccountCheckRequest request = new AccountCheckRequest(mContext, requestValues.accountName,
            requestValues.oriAccountName);
        // Queued on the shared request agent, so the method returns before any answer arrives.
        RequestAgent.get(mContext).addTask(
            new RequestTask.Builder(mContext, request, new CheckAccountValidateCallback(mContext)).build());
    }

    class CheckAccountValidateCallback extends RequestCallback {
        CheckAccountValidateCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            // Success and failure are relayed one to one, with no logging or code mapping.
            getUseCaseCallback().onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            getUseCaseCallback().onError(bundle);
        }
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

        private String accountName;

        private String oriAccountName;

        /**
         * @param accountName the account to check
         * @param oriAccountName the account it replaces, or ""
         */
        public RequestValues(String accountName, String oriAccountName) {
            this.accountName = accountName;
            this.oriAccountName = oriAccountName;
        }

        /**
         * The order must match writeToParcel: accountName first, then oriAccountName.
         */
        public RequestValues(Parcel in) {
            accountName = in.readString();
            oriAccountName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(accountName);
            dest.writeString(oriAccountName);
        }
    }
}
