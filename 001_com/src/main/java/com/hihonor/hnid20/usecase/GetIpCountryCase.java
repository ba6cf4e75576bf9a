/*
 * Queues an IpCountryRequest on RequestAgent and relays the reply to the use-case callback.
 * RequestValues carries an ip string and a plmn string through parcels, while executeUseCase
 * builds the request without arguments taken from them. IpCountryCallback maps failure to onError
 * and success to onSuccess, passing bundles unchanged.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdario.fido.asmapi.IpCountryRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;

public class GetIpCountryCase extends UseCase<GetIpCountryCase.RequestValues> {

    /**
     * Parcel order is ip, then plmn; the writer and the Parcel constructor must keep that order.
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
        private String mIp;
        private String mPlmn;

        public RequestValues(String ip, String plmn) {
            this.mIp = ip;
            this.mPlmn = plmn;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.mIp);
            parcel.writeString(this.mPlmn);
        }

        public RequestValues(Parcel parcel) {
            this.mIp = parcel.readString();
            this.mPlmn = parcel.readString();
        }
    }

    @Override // com.hihonor.hnid.common.usecase.UseCase
    public void executeUseCase(RequestValues requestValues) {
        IpCountryRequest ipCountryRequest = new IpCountryRequest();
        RequestAgent requestAgent = RequestAgent.get(this.mContext);
        Context context = this.mContext;
        // The task is queued asynchronously, so this method returns at once and the answer arrives
        // through IpCountryCallback.
        requestAgent.addTask(new RequestTask.Builder(context, ipCountryRequest, new IpCountryCallback(context)).build());
    }

    /**
     * Pure pass-through: the bundle is neither read nor changed before it reaches the caller.
     */
    public class IpCountryCallback extends RequestCallback {
        public IpCountryCallback(Context context) {
            super(context);
        }

        @Override // com.hihonor.hnid.common.helper.handler.RequestCallback
        public void onFail(Bundle bundle) {
            GetIpCountryCase.this.getUseCaseCallback().onError(bundle);
        }

        @Override // com.hihonor.hnid.common.helper.handler.RequestCallback
        public void onSuccess(Bundle bundle) {
            GetIpCountryCase.this.getUseCaseCallback().onSuccess(bundle);
        }
    }
}
