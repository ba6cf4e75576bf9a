/*
 * Fetches an online TOTP key through GetTotpKRequest2, along the same path as GetTotpKByQrUseCase.
 * Session id, user id and device info from RequestValues go into the request, TotpKCallback wraps
 * the use-case callback, and the task is queued with addBackendTask. The callback logs "error" or
 * "success" and forwards the received Bundle unchanged.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdario.fido.asmapi.GetTotpKRequest2;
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
public class GetTotpKUseCase extends UseCase<GetTotpKUseCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValues) {
        // The request constructor takes userId, sessionId, deviceInfo, while the RequestValues
        // constructor takes sessionId, userId, deviceInfo. Keep the two orders distinct when
        // editing either call.
        GetTotpKRequest2 request = new GetTotpKRequest2(requestValues.userId,requestValues.sessionId,requestValues.deviceInfo);
        TotpKCallback totpKCallback = new TotpKCallback(mContext, getUseCaseCallback());
        RequestTask task = new RequestTask.Builder(mContext, request, totpKCallback).build();
        RequestAgent.get(mContext).addBackendTask(task);
    }

    /**
     * The fields are public and set only by the constructor. writeToParcel writes nothing, so
     * these values are not carried through a Parcel.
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
     * Holds the use-case callback captured in executeUseCase and dereferences it without a null
     * check on either outcome.
     */
    public static class TotpKCallback extends RequestCallback {
        public UseCase.UseCaseCallback callback;

        public TotpKCallback(Context context, UseCase.UseCaseCallback callback) {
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
