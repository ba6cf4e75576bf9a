/*
 * Sends an input value and its type to the server for checking by queuing a CheckInputRequest on
 * RequestAgent. CheckInputCallback hands the response Bundle unchanged to the use case callback:
 * onSuccess when the request succeeds, onError when it fails.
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

import app.shared.core.model.http.request.account.CheckInputRequest;
import app.shared.feature.creator.CheckInputValuesCreator;

/**
 * UseCase to check input value with specific rule
 */
public class CheckInputUseCase extends UseCase<CheckInputUseCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValues) {
        CheckInputRequest request = new CheckInputRequest(RequestValues.getInput(requestValues),
                RequestValues.getInputType(requestValues));
        // The builder adds no account details, only the context, the request and the callback.
        RequestTask.Builder builder = new RequestTask.Builder(mContext, request, new CheckInputCallback(mContext));
        RequestAgent.get(mContext).addTask(builder.build());
    }

    private class CheckInputCallback extends RequestCallback {
        /**
         * Reads getUseCaseCallback() when each result arrives rather than storing it.
         */
        public CheckInputCallback(Context context) {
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
     * Holds the input string and an integer type code, both passed straight into the request.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new CheckInputValuesCreator();

        private int inputType;

        private String input;

        /**
         * Argument order is input first, then its type, which reverses the order in which the
         * fields are declared.
         */
        public RequestValues(String input, int inputType) {
            this.input = input;
            this.inputType = inputType;
        }

        public static String getInput(RequestValues requestValues) {
            return requestValues.input;
        }

        public static int getInputType(RequestValues requestValues) {
            return requestValues.inputType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must match the Parcel constructor: input, then inputType.
            dest.writeString(input);
            dest.writeInt(inputType);
        }

        public RequestValues(Parcel in) {
            input = in.readString();
            inputType = in.readInt();
        }
    }
}
