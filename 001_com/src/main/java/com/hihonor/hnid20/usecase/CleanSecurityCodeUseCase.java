/*
 * Sends a security code, together with device information, in a clean-security-code request queued
 * through addBackendTask. The callback is a static nested class that receives the use case
 * callback explicitly and forwards the reply bundle unchanged on success or failure. RequestValues
 * exposes its two inputs as public fields, which executeUseCase reads directly.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.ixdario.fido.asmapi.CleanSecurityCodeRequest;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * usecase to finish an operation of clean security code
 */
public class CleanSecurityCodeUseCase extends UseCase<CleanSecurityCodeUseCase.RequestValues> {
    private static final String LOG_TAG = "CleanSecurityCodeUseCase";

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        // The request is built straight from the public fields, so whatever the caller left in
        // them, null included, is what gets sent.
        final CleanSecurityCodeRequest cleanSecurityCodeRequest = new CleanSecurityCodeRequest(
                requestValues.securityCode, requestValues.deviceInfo);

        // Queued with addBackendTask, whereas the other use cases alongside it use addTask.
        RequestAgent.get(mContext)
                .addBackendTask(new RequestTask.Builder(mContext, cleanSecurityCodeRequest,
                        new CleanSecurityCodeCallback(mContext, getUseCaseCallback())).build());
    }

    /**
     * request callback for clean security code
     */
    public static class CleanSecurityCodeCallback extends RequestCallback {
        public UseCase.UseCaseCallback callback;

        /**
         * clean security code callback
         *
         * @param context  context
         * @param callback UseCaseCallback
         */
        public CleanSecurityCodeCallback(final Context context,
                final UseCase.UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onFail(final Bundle bundle) {
            LogX.i(LOG_TAG, "CleanSecurityCodeUseCase error", true);
            // The failure bundle is passed on unchanged as the error result.
            callback.onError(bundle);
        }

        @Override
        public void onSuccess(final Bundle bundle) {
            LogX.i(LOG_TAG, "CleanSecurityCodeUseCase success", true);
            // The success bundle is passed on unchanged as the result.
            callback.onSuccess(bundle);
        }
    }

    /**
     * request values for clean security code
     */
    public static final class RequestValues
            extends UseCase.RequestValues {
        /**
         * creator of RequestValues
         */
        public static final Creator<CleanSecurityCodeUseCase.RequestValues> CREATOR =
                new Creator<CleanSecurityCodeUseCase.RequestValues>() {
                    @Override
                    public CleanSecurityCodeUseCase.RequestValues createFromParcel(
                            Parcel source) {
                        return new CleanSecurityCodeUseCase.RequestValues(source);
                    }

                    @Override
                    public CleanSecurityCodeUseCase.RequestValues[] newArray(int size) {
                        return new CleanSecurityCodeUseCase.RequestValues[size];
                    }
                };

        /**
         * SecurityCode
         */
        public String securityCode;

        /**
         * Device Information
         */
        public DeviceInfo deviceInfo;

        public RequestValues(String securityCode, DeviceInfo deviceInfo) {
            this.securityCode = securityCode;
            this.deviceInfo = deviceInfo;
        }

        public RequestValues(Parcel in) {
        }

        /**
         * Leaves both fields null; the caller must assign them before the values reach
         * executeUseCase.
         */
        public RequestValues() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }
}
