/*
 * Checks that an account name and password are valid by queuing a CheckAccountValidateRequest on
 * RequestAgent. CheckAccountValidateCallback forwards the response Bundle as-is: to onSuccess of
 * the use case callback on success, and to onError on failure.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;

import app.shared.core.model.http.request.account.CheckAccountValidateRequest;
import app.shared.feature.creator.CheckAccountValidateValuesCreator;

/**
 * CheckAccountValidateUseCase
 * Business logic: verify that the account and password are valid.
 */
public class CheckAccountValidateUseCase extends UseCase<CheckAccountValidateUseCase.RequestValues> {

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        // The request takes the two RequestValues fields unchanged; nothing here checks for empty
        // or null values.
        CheckAccountValidateRequest checkAccountValidateRequest = new CheckAccountValidateRequest(mContext,
                requestValues.accountName, requestValues.password);
        RequestAgent.get(mContext).addTask(
                new RequestTask.Builder(mContext, checkAccountValidateRequest,
                        new CheckAccountValidateCallback(mContext)).build());
    }

    /**
     * Verify callback
     */
    class CheckAccountValidateCallback extends RequestCallback {
        public CheckAccountValidateCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            getUseCaseCallback().onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            getUseCaseCallback().onError(bundle);
        }
    }

    /**
     * Holds the account name and password, which executeUseCase reads directly from the private
     * fields.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new CheckAccountValidateValuesCreator();

        private String accountName;

        private String password;

        /**
         * Constructor
         *
         * @param accountName Account name
         * @param password    Account password
         */
        public RequestValues(String accountName, String password) {
            this.accountName = accountName;
            this.password = password;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must match the Parcel constructor: accountName, then password.
            dest.writeString(accountName);
            dest.writeString(password);
        }

        public RequestValues(Parcel in) {
            accountName = in.readString();
            password = in.readString();
        }
    }
}
