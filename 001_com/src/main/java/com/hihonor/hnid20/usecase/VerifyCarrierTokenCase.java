/*
 * Verifies a carrier token with the server for login. The use case holds the carrier data and a
 * fixed login type. executeUseCase combines them with the channel id, token type and login level
 * from the request values into one request and adds device info and optional extra parameters. It
 * queues the request with a static callback that forwards the result to the use case callback.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdario.fido.asmapi.VerifyCarrierTokenRequest;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.welmevia.CarrierData;

public class VerifyCarrierTokenCase extends UseCase<VerifyCarrierTokenCase.RequestValues> {
    public CarrierData carrierData;

    /**
     * Set to 10 in the constructor and passed unchanged to each request this instance builds.
     */
    public int loginType;

    public VerifyCarrierTokenCase(CarrierData carrierData) {
        loginType = 10;
        this.carrierData = carrierData;
    }

    @Override
    public void executeUseCase(VerifyCarrierTokenCase.RequestValues requestValues) {
        VerifyCarrierTokenRequest request =
                new VerifyCarrierTokenRequest(
                        mContext, carrierData,
                        VerifyCarrierTokenCase.RequestValues.getChannelId(requestValues),
                        VerifyCarrierTokenCase.RequestValues.getTokenType(requestValues),
                        loginType);
        // The global site id is fixed at 1 for this request instead of coming from the request
        // values.
        request.setGlobalSiteId(1);

        // The login level string from the request values becomes the request's security level.
        request.setSecurityLevel(
                VerifyCarrierTokenCase.RequestValues.getLoginLevel(requestValues));
        // Device info is added only when a context is available; otherwise the request is sent
        // without it.
        if (mContext != null) {
            request.setDeviceInfo(DeviceInfo.getRegisterDeviceInfo(mContext, 1));
        }
        HttpRequestExtraParams extraParams = requestValues.getExtraParams();

        // Extra parameters are optional; when present they also supply the calling package name,
        // taken from their source app name.
        if (extraParams != null) {
            request.setExtraParams(extraParams);
            request.setCallingPackageName(extraParams.getSrcAppName());
        }
        RequestTask task = new RequestTask.Builder(mContext, request,
                new VerifyCarrierCallback(mContext, getUseCaseCallback())).build();
        RequestAgent.get(mContext).addTask(task);
    }

    /**
     * Static, so the use case callback is captured at construction.
     */
    public static class VerifyCarrierCallback extends RequestCallback {
        public UseCaseCallback callback;

        public VerifyCarrierCallback(Context context, UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onSuccess(Bundle data) {
            LogX.i("VerifyCarrierTokenCase", "entry Verify operator CallBack onSuccess", true);
            callback.onSuccess(data);
        }

        @Override
        public void onFail(Bundle data) {
            LogX.i("VerifyCarrierTokenCase", "entry Verify operator CallBack onFail", true);
            callback.onError(data);
        }
    }

    /**
     * Accessors are static and take the instance; these values carry no site data, so routing
     * comes only from the fixed site id.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        private String channelID;

        private String tokenType;

        private String loginLevel;

        public RequestValues(String channelID, String tokenType, String loginLevel) {
            this.channelID = channelID;
            this.tokenType = tokenType;
            this.loginLevel = loginLevel;
        }

        public static String getChannelId(RequestValues requestValues) {
            return requestValues.channelID;
        }

        public static String getTokenType(RequestValues requestValues) {
            return requestValues.tokenType;
        }

        public static String getLoginLevel(RequestValues requestValues) {
            return requestValues.loginLevel;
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

        /**
         * Writes the three strings in the same order the Parcel constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.channelID);
            dest.writeString(this.tokenType);
            dest.writeString(this.loginLevel);
        }

        public RequestValues(Parcel in) {
            this.channelID = in.readString();
            this.tokenType = in.readString();
            this.loginLevel = in.readString();
        }
    }
}
