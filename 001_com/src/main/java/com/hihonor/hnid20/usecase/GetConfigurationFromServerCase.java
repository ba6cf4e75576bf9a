/*
 * Sends a client configuration request, built from a country code, a config item name and a data
 * version, to a chosen site and hands the reply bundle back unchanged. executeUseCase builds the
 * request and queues it on RequestAgent. ConfigCallback then maps a failed request to onError and
 * a successful one to onSuccess of the use-case callback. The inputs travel as a Parcelable
 * RequestValues so they can cross component boundaries.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdario.fido.asmapi.ClientConfigRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

public class GetConfigurationFromServerCase extends UseCase<GetConfigurationFromServerCase.RequestValues> {

    /**
     * Parcel order is country code, config item, data version, then site id. The writer and the
     * Parcel constructor must match, since fields are read back by position only.
     */
    public static final class RequestValues extends UseCase.RequestValues {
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
        private int mSiteID;
        private String strConfigItem;
        private String strCountryCode;
        private String strDataVer;

        /**
         * siteId is not part of the request body; executeUseCase applies it separately through
         * setGlobalSiteId.
         */
        public RequestValues(String countryCode, String configItem, String dataVer, int siteId) {
            this.strCountryCode = countryCode;
            this.strConfigItem = configItem;
            this.strDataVer = dataVer;
            this.mSiteID = siteId;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.strCountryCode);
            parcel.writeString(this.strConfigItem);
            parcel.writeString(this.strDataVer);
            parcel.writeInt(this.mSiteID);
        }

        public RequestValues(Parcel parcel) {
            this.strCountryCode = parcel.readString();
            this.strConfigItem = parcel.readString();
            this.strDataVer = parcel.readString();
            this.mSiteID = parcel.readInt();
        }
    }

    @Override // com.hihonor.hnid.common.usecase.UseCase
    public void executeUseCase(RequestValues requestValues) {
        LogX.i("GetConfigurationFromServerCase", "GetConfigurationFromServerCase", true);
        HttpRequest clientConfigRequest = new ClientConfigRequest(requestValues.strCountryCode, requestValues.strConfigItem, requestValues.strDataVer);
        // The request is routed by site id alone; no site domain or account-choosing flag is
        // applied here.
        clientConfigRequest.setGlobalSiteId(requestValues.mSiteID);
        RequestAgent requestAgent = RequestAgent.get(this.mContext);
        Context context = this.mContext;
        // The task is queued asynchronously, so this method returns before any reply and the
        // result arrives only through ConfigCallback.
        requestAgent.addTask(new RequestTask.Builder(context, clientConfigRequest, new ConfigCallback(context)).build());
    }

    /**
     * Pure pass-through: bundles reach the caller exactly as the request layer delivered them,
     * with no parsing or fallback here.
     */
    public class ConfigCallback extends RequestCallback {
        public ConfigCallback(Context context) {
            super(context);
        }

        @Override // com.hihonor.hnid.common.helper.handler.RequestCallback
        public void onFail(Bundle bundle) {
            // A failure surfaces as onError, unlike GetCloudTime, which turns failures into a
            // local-time success.
            GetConfigurationFromServerCase.this.getUseCaseCallback().onError(bundle);
        }

        @Override // com.hihonor.hnid.common.helper.handler.RequestCallback
        public void onSuccess(Bundle bundle) {
            GetConfigurationFromServerCase.this.getUseCaseCallback().onSuccess(bundle);
        }
    }
}
