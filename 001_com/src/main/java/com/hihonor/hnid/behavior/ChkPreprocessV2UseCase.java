/*
 * Sends the captcha preprocess request for BehaviorVerifyManager. executeUseCase wraps the
 * incoming bundle in a ChkPreprocessRequest and queues it on RequestAgent. PreprocessCallback
 * forwards the reply to the use case callback: onFail becomes onError, and onSuccess goes on after
 * the request's global site id is added as siteID. RequestValues carries the bundle and can be
 * parcelled.
 */
package com.hihonor.hnid.behavior;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.ChkPreprocessRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;

public class ChkPreprocessV2UseCase extends UseCase<ChkPreprocessV2UseCase.RequestValues> {

    /**
     * Inner rather than static, so it can reach the enclosing use case's getUseCaseCallback.
     */
    public class PreprocessCallback extends RequestCallback {
        public ChkPreprocessRequest request;

        public PreprocessCallback(Context context, ChkPreprocessRequest chkPreprocessRequest) {
            super(context);
            this.request = chkPreprocessRequest;
        }

        @Override // com.hihonor.hnid.common.helper.handler.RequestCallback
        public void onFail(Bundle bundle) {
            ChkPreprocessV2UseCase.this.getUseCaseCallback().onError(bundle);
        }

        @Override // com.hihonor.hnid.common.helper.handler.RequestCallback
        public void onSuccess(Bundle bundle) {
            ChkPreprocessRequest chkPreprocessRequest = this.request;
            // The site id is read from the same request that was sent; with no request, the bundle
            // goes on without siteID.
            if (chkPreprocessRequest != null) {
                bundle.putInt("siteID", chkPreprocessRequest.getGlobalSiteId());
            }
            ChkPreprocessV2UseCase.this.getUseCaseCallback().onSuccess(bundle);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {
        /**
         * Rebuilds values through the Parcel constructor, which reads back the single Bundle
         * written by writeToParcel.
         */
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override // android.os.Parcelable.Creator
            public RequestValues createFromParcel(Parcel parcel) {
                return new RequestValues(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public RequestValues[] newArray(int i) {
                return new RequestValues[i];
            }
        };
        private Bundle bundle;

        public RequestValues(Bundle bundle) {
            this.bundle = bundle;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // com.hihonor.hnid.common.usecase.UseCase.RequestValues, android.os.Parcelable
        public void writeToParcel(@NonNull Parcel parcel, int i) {
            parcel.writeParcelable(this.bundle, 0);
        }

        public RequestValues(Parcel parcel) {
            // Uses Bundle's class loader; the read order must match writeToParcel, which writes
            // only the bundle.
            this.bundle = (Bundle) parcel.readParcelable(Bundle.class.getClassLoader());
        }
    }

    @Override // com.hihonor.hnid.common.usecase.UseCase
    public void executeUseCase(RequestValues requestValues) {
        Bundle bundle = requestValues.bundle;
        ChkPreprocessRequest chkPreprocessRequest = new ChkPreprocessRequest(bundle);
        // The same request object is given to the task and to the callback, so onSuccess can read
        // its site id.
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, chkPreprocessRequest, new PreprocessCallback(this.mContext, chkPreprocessRequest)).build());
    }
}
