/*
 * Sends one QR-info request built from a login channel, an integer QR code site id and the calling
 * package. The reply bundle goes to the use-case callback unchanged, success to onSuccess and
 * failure to onError. Unlike the login poll, no state is kept on the use case between executions.
 */
package com.hihonor.hnid20.qrcode;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdario.fido.asmapi.QrInfoRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;

public class GetQrInfoUseCase extends UseCase<GetQrInfoUseCase.RequestValues> {
    @Override
    public void executeUseCase(final RequestValues requestValues) {
        QrInfoRequest request = new QrInfoRequest(mContext, RequestValues.getLoginChannel(requestValues),
                RequestValues.getQrCodeSiteId(requestValues), RequestValues.getCallingPackage(requestValues));
        // Each execution queues a new callback bound to the use-case callback returned by
        // getUseCaseCallback at that moment, so replies go to whoever was registered when the
        // request was sent.
        RequestAgent.get(mContext)
                .addTask(new RequestTask.Builder(mContext, request, new QrInfoCallback(mContext, getUseCaseCallback()))
                        .build());
    }

    /**
     * Static because it needs nothing from the use case. It forwards both outcomes as-is,
     * including a null bundle.
     */
    public static class QrInfoCallback extends RequestCallback {
        public UseCaseCallback callback;

        public QrInfoCallback(Context context, UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onSuccess(Bundle result) {
            callback.onSuccess(result);
        }

        @Override
        public void onFail(Bundle errorInfo) {
            callback.onError(errorInfo);
        }
    }

    /**
     * Inputs for the QR-info request. The site id is held as an int here, whereas the login poll
     * takes its QR site id as a string.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        private String mLoginChannel;

        private int mQrCodeSiteId;

        private String mCallingPackage;

        public RequestValues(String loginChannel, int qrCodeSiteId, String packageName) {
            mLoginChannel = loginChannel;
            mQrCodeSiteId = qrCodeSiteId;
            mCallingPackage = packageName;
        }

        public static String getLoginChannel(RequestValues value) {
            return value.mLoginChannel;
        }

        public static int getQrCodeSiteId(RequestValues value) {
            return value.mQrCodeSiteId;
        }

        public static String getCallingPackage(RequestValues value) {
            return value.mCallingPackage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        /**
         * Class which restore params from parcel.
         */
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel source) {
                return new RequestValues(source);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };

        /**
         * Construction method which inited by parcel
         */
        public RequestValues(Parcel source) {
        }
    }
}
