/*
 * Asks the server whether a nickname is acceptable by queuing a single request on the request
 * agent and passing the reply to the use case callback. NicknameCallback is static, so it holds no
 * link to the use case and instead receives the callback it forwards to when it is created.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.ixdario.fido.asmapi.CheckNicknameRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;

public class CheckNicknameUseCase extends UseCase<CheckNicknameUseCase.RequestValues> {

    @Override
    public void executeUseCase(CheckNicknameUseCase.RequestValues values) {
        CheckNicknameRequest request = new CheckNicknameRequest(values.nickname);
        // The use case callback is fixed here at execution time; replacing it on the use case
        // afterwards does not redirect this request's result.
        RequestCallback nickNameCallback = new NicknameCallback(mContext, getUseCaseCallback());
        RequestTask.Builder registerHwid = new RequestTask.Builder(mContext, request, nickNameCallback);
        RequestAgent.get(mContext).addTask(registerHwid.build());
    }

    public static class NicknameCallback extends RequestCallback {
        public UseCaseCallback callback;

        public NicknameCallback(Context context, UseCaseCallback usecaseCallback) {
            super(context);
            callback = usecaseCallback;
        }

        @Override
        public void onFail(Bundle errInfo) {
            callback.onError(errInfo);
        }

        @Override
        public void onSuccess(Bundle result) {
            callback.onSuccess(result);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {
        private String nickname;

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

        public RequestValues(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Reads the one string that writeToParcel writes; a null nickname round-trips as null.
         */
        public RequestValues(Parcel in) {
            nickname = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(nickname);
        }
    }
}
