/*
 * Sends an input string with a numeric type code to the server for checking and reports the
 * server's answer through the use case callback. executeUseCase wraps the values in a request and
 * queues it on the request agent, and InputCheckCallback forwards failure or success unchanged.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.ixdario.fido.asmapi.CheckInputStringRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;

public class CheckInputUseCase extends UseCase<CheckInputUseCase.RequestValues> {
    @Override
    public void executeUseCase(CheckInputUseCase.RequestValues requestValues) {
        CheckInputStringRequest request = new CheckInputStringRequest(requestValues.mInput,
                requestValues.mType);
        RequestCallback nickNameCallback = new InputCheckCallback(mContext);
        RequestTask.Builder registerHwid = new RequestTask.Builder(mContext, request, nickNameCallback);
        RequestAgent.get(mContext).addTask(registerHwid.build());
    }

    public class InputCheckCallback extends RequestCallback{

        public InputCheckCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle errInfo) {
            // The use case callback is looked up when the result arrives rather than stored
            // earlier, so it is whichever callback is set at that time.
            getUseCaseCallback().onError(errInfo);
        }

        @Override
        public void onSuccess(Bundle result) {
            getUseCaseCallback().onSuccess(result);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {
        private String mInput;

        private int mType;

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

        public RequestValues(String input, int type) {
            this.mInput = input;
            this.mType = type;
        }

        /**
         * Reads the input and then the type, the order writeToParcel writes them in; changing one
         * side alone shifts every later field.
         */
        public RequestValues(Parcel in) {
            mInput = in.readString();
            mType = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mInput);
            dest.writeInt(mType);
        }
    }
}
