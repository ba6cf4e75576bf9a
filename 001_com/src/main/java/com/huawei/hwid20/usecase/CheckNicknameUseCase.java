/*
 * Sends a nickname to the server for checking and relays the reply. executeUseCase reads the
 * nickname from RequestValues, builds a NicknameCheckRequest and queues it on the context's
 * RequestAgent. NicknameCallback then passes the server's bundle on unchanged: success goes to the
 * use-case callback's onSuccess and failure goes to onError. RequestValues carries only the
 * nickname string and is Parcelable, with its CREATOR supplied by CheckNicknameValuesCreator.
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

import lib.hwid.common.model.http.request.account.NicknameCheckRequest;
import lib.hwid.app.creator.CheckNicknameValuesCreator;

public class CheckNicknameUseCase extends UseCase<CheckNicknameUseCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues values) {
        NicknameCheckRequest request = new NicknameCheckRequest(RequestValues.getNickname(values));
        // The use-case callback is fetched here and stored in NicknameCallback, so the reply
        // reaches whichever callback was set when the task was queued.
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, request,
                new NicknameCallback(mContext, getUseCaseCallback())).build());
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new CheckNicknameValuesCreator();

        public String nickname;

        public RequestValues(String nickname) {
            this.nickname = nickname;
        }

        public RequestValues(Parcel in) {
            // Reads exactly one string, matching the single writeString in writeToParcel; both
            // methods must change together if a field is added.
            nickname = in.readString();
        }

        public static String getNickname(RequestValues requestValues) {
            return requestValues.nickname;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(nickname);
        }
    }

    static class NicknameCallback extends RequestCallback {
        public UseCaseCallback callback;

        public NicknameCallback(Context context, UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            callback.onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            callback.onError(bundle);
        }
    }
}
