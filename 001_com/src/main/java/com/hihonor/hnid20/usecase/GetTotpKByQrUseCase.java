/*
 * Asks the server for an online TOTP key through GetTotpKRequest. executeUseCase builds the
 * request from the session id, user id and device info in RequestValues and wraps the use-case
 * callback in TotpKByQrCallback. It then queues the task with addBackendTask, not with the addTask
 * used by the real-name, temp-token and agreement cases. The callback logs the outcome and
 * forwards the Bundle unchanged to onError or onSuccess.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdario.fido.asmapi.GetTotpKRequest;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * 在线OTP KEY生成接口用例
 *
 */
public class GetTotpKByQrUseCase extends UseCase<GetTotpKByQrUseCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValues) {
        // The request constructor takes userId, sessionId, deviceInfo, while the RequestValues
        // constructor takes sessionId, userId, deviceInfo. Keep the two orders distinct when
        // editing either call.
        GetTotpKRequest request = new GetTotpKRequest(requestValues.userId,requestValues.sessionId,requestValues.deviceInfo);
        TotpKByQrCallback totpKCallback = new TotpKByQrCallback(mContext, getUseCaseCallback());
        RequestTask task = new RequestTask.Builder(mContext, request, totpKCallback).build();
        RequestAgent.get(mContext).addBackendTask(task);
    }

    /**
     * The three fields are public and set only by the constructor. writeToParcel writes none of
     * them, so they are not carried through a Parcel.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public String sessionId;
        public String userId;
        public DeviceInfo deviceInfo;

        public RequestValues(String sessionId, String userId, DeviceInfo deviceInfo) {
            this.sessionId = sessionId;
            this.userId = userId;
            this.deviceInfo = deviceInfo;
        }

        public static final Parcelable.Creator<GetUserAgrsCase.RequestValues> CREATOR = new Parcelable.Creator<GetUserAgrsCase.RequestValues>() {
            @Override
            public GetUserAgrsCase.RequestValues createFromParcel(Parcel in) {
                return new GetUserAgrsCase.RequestValues(in);
            }

            @Override
            public GetUserAgrsCase.RequestValues[] newArray(int size) {
                return new GetUserAgrsCase.RequestValues[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /**
     * Logs under the tag "GetTotpKUseCase" with the same messages as TotpKCallback, so log lines
     * from the two cases look identical.
     */
    public static class TotpKByQrCallback extends RequestCallback {
        public UseCase.UseCaseCallback callback;

        public TotpKByQrCallback(Context context, UseCase.UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i("GetTotpKUseCase", "error", true);
            this.callback.onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("GetTotpKUseCase", "success", true);
            this.callback.onSuccess(bundle);
        }
    }
}
