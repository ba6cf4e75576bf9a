/*
 * Looks up the accounts bound to an ID card from a user id, a card type and a card code by queuing
 * a GetIdCardBindAccountsRequest on RequestAgent. Two server error codes are registered for UI
 * handling on the request before it is queued. IdCardBindCallback forwards success to onSuccess
 * and failure to onError of the use-case callback, passing the bundle unchanged.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdario.fido.asmapi.GetIdCardBindAccountsRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;

public class GetIdCardBindAccountsCase extends UseCase<GetIdCardBindAccountsCase.RequestValues> {

    /**
     * Carries the three lookup values, which executeUseCase passes straight into the request
     * constructor in the order user id, card type, card code.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override // android.os.Parcelable.Creator
            public RequestValues createFromParcel(Parcel parcel) {
                return new RequestValues(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };
        private String idCardCode;
        private String idCardType;
        private String userId;

        public RequestValues(String userId, String idCardType, String idCardCode) {
            this.userId = userId;
            this.idCardType = idCardType;
            this.idCardCode = idCardCode;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
        }

        public RequestValues(Parcel parcel) {
        }
    }

    @Override // com.hihonor.hnid.common.usecase.UseCase
    public void executeUseCase(RequestValues requestValues) {
        HttpRequest getIdCardBindAccountsRequest = new GetIdCardBindAccountsRequest(requestValues.userId, requestValues.idCardType, requestValues.idCardCode);
        // Both codes are added before the task is built and queued, so they are already on the
        // request when it runs.
        getIdCardBindAccountsRequest.addUIHandlerErrorCode(70007010);
        getIdCardBindAccountsRequest.addUIHandlerErrorCode(70002107);
        RequestAgent requestAgent = RequestAgent.get(this.mContext);
        Context context = this.mContext;
        // The task is queued asynchronously, so the result comes back only through
        // IdCardBindCallback.
        requestAgent.addTask(new RequestTask.Builder(context, getIdCardBindAccountsRequest, new IdCardBindCallback(context)).build());
    }

    public class IdCardBindCallback extends RequestCallback {
        /**
         * Captured when the callback is created inside executeUseCase, so replies go to the
         * use-case callback set at that moment, not one looked up when the reply arrives.
         */
        public UseCase.UseCaseCallback callback = GetIdCardBindAccountsCase.this.getUseCaseCallback();

        public IdCardBindCallback(Context context) {
            super(context);
        }

        @Override // com.hihonor.hnid.common.helper.handler.RequestCallback
        public void onSuccess(Bundle bundle) {
            this.callback.onSuccess(bundle);
        }

        @Override // com.hihonor.hnid.common.helper.handler.RequestCallback
        public void onFail(Bundle bundle) {
            // Failure goes to onError with the request's bundle unchanged; no local fallback is
            // produced.
            this.callback.onError(bundle);
        }
    }
}
