/*
 * Queues an IpCountryRequest on the RequestAgent and relays the server's reply bundle to the
 * use-case callback. Success goes to onSuccess and failure to onError, with no change to the
 * bundle in either case.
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

import hwid.core.common.model.http.request.impl.IpCountryRequest;
import hwid.core.usecase.parcel.IpCountryCreator;

public class GetIpCountryCase extends UseCase<GetIpCountryCase.RequestValues> {

    /**
     * The parcel layout is clientIp, then appId, and the Parcel constructor reads them back in
     * that same order.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new IpCountryCreator();
        public String appId;
        public String clientIp;

        public RequestValues(String clientIp2, String appId2) {
            this.clientIp = clientIp2;
            this.appId = appId2;
        }

        public RequestValues(Parcel in) {
            this.clientIp = in.readString();
            this.appId = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.clientIp);
            parcel.writeString(this.appId);
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // The request is built with no Context; the Context goes to the task builder and the
        // callback instead.
        IpCountryRequest ipCountryRequest = new IpCountryRequest();
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, ipCountryRequest, new IpCountryCallback(this.mContext)).build());
    }

    /**
     * Inner class that calls getUseCaseCallback on the enclosing instance when the reply arrives.
     */
    class IpCountryCallback extends RequestCallback {
        public IpCountryCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            GetIpCountryCase.this.getUseCaseCallback().onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            GetIpCountryCase.this.getUseCaseCallback().onError(bundle);
        }
    }
}
