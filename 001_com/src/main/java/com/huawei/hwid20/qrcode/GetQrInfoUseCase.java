/*
 * Fetches information for a scanned QR code. executeUseCase queues a QrInfoRequest for the code
 * held in the request values, and QrInfoCallback relays the reply unchanged: onSuccess goes to the
 * use-case callback's onSuccess, and onFail goes to its onError.
 */
package com.huawei.hwid20.qrcode;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;

import app.account.common.model.http.request.qrcode.QrInfoRequest;
import app.account.feature.qrcode.QrInfoRequestValuesCreator;

public class GetQrInfoUseCase extends UseCase<GetQrInfoUseCase.RequestValues> {

    public static final class RequestValues extends UseCase.RequestValues {

        public static final Parcelable.Creator<RequestValues> CREATOR = new QrInfoRequestValuesCreator();

        public String qrCode;

        public RequestValues(String str) {
            this.qrCode = str;
        }

        public static String getQrCode(RequestValues requestValues) {
            return requestValues.qrCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
        }

        public RequestValues(Parcel parcel) {
        }
    }

    /**
     * A static nested class, so it keeps no reference to the use case; the only target it relays
     * to is the callback captured when executeUseCase runs.
     */
    static class QrInfoCallback extends RequestCallback {

        public UseCase.UseCaseCallback callback;

        public QrInfoCallback(Context context, UseCase.UseCaseCallback useCaseCallback) {
            super(context);
            this.callback = useCaseCallback;
        }

        @Override
        public void onFail(Bundle bundle) {
            this.callback.onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            this.callback.onSuccess(bundle);
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        RequestAgent requestAgent = RequestAgent.get(this.mContext);
        Context context = this.mContext;
        QrInfoRequest qrInfoRequest = new QrInfoRequest(context, RequestValues.getQrCode(requestValues));
        Context context2 = this.mContext;
        // The callback reference is taken from getUseCaseCallback at queue time. Replacing the use
        // case's callback afterwards therefore does not redirect this request's reply.
        requestAgent.addTask(new RequestTask.Builder(context, qrInfoRequest, new QrInfoCallback(context2, getUseCaseCallback())).build());
    }
}
