/*
 * Requests a text resource by id from the server and reports the result through the use case
 * callback. executeUseCase looks up the site id for the product country, builds a resource request
 * aimed at resourcePath and queues it on the request agent. The inner ResourceCallback later
 * forwards the reply Bundle to the callback set by the use case handler. RequestValues carries the
 * single resource id and can be parceled.
 */
package com.hihonor.hnid20.login.setting.text;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.cloudservice.tracker.TrackerStarter;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.GetResourceRequest;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

public class GetSettingIDTextInfoCase extends UseCase<GetSettingIDTextInfoCase.RequestValues> {
    /**
     * Public and non-final, so a caller can point the request at another path before execute runs.
     */
    public String resourcePath = "/IUserInfoMng/getResource";
    @Override
    public void executeUseCase(RequestValues requestValues) {
        // Looked up on every call, so a change of product country takes effect on the next
        // request.
        int siteIDByCountry = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(TrackerStarter.getProductCountry());
        GetResourceRequest getResourceRequest = new GetResourceRequest(this.mContext, requestValues.getResourceId(), null);
        getResourceRequest.setHostUrl(this.resourcePath);
        getResourceRequest.setGlobalSiteId(siteIDByCountry, "");
        Context context = this.mContext;
        RequestAgent.get(context).addTask(new RequestTask.Builder(context, getResourceRequest, new ResourceCallback(context)).build());
    }
    public class ResourceCallback extends RequestCallback {
        public ResourceCallback(Context context) {
            super(context);
        }

        public void onSuccess(Bundle bundle) {
            LogX.i("GetSettingIDTextInfoCase", "onSuccess.", true);
            // A null success bundle is dropped without notifying anyone, so the caller then gets
            // neither onSuccess nor onError.
            if (bundle != null) {
                GetSettingIDTextInfoCase.this.getUseCaseCallback().onSuccess(bundle);
            }
        }

        public void onFail(Bundle bundle) {
            LogX.i("GetSettingIDTextInfoCase", "onFail.", true);
            // Failure is forwarded even when the bundle is null.
            GetSettingIDTextInfoCase.this.getUseCaseCallback().onError(bundle);
        }
    }
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            public RequestValues createFromParcel(Parcel parcel) {
                return new RequestValues(parcel);
            }

            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };
        private String mResourceId;

        public int describeContents() {
            return 0;
        }

        public RequestValues(String resourceId) {
            this.mResourceId = resourceId;
        }

        /**
         * Reads fields in the same order that writeToParcel writes them, so adding a field means
         * changing both together.
         */
        public RequestValues(Parcel parcel) {
            this.mResourceId = parcel.readString();
        }

        public String getResourceId() {
            return this.mResourceId;
        }

        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.mResourceId);
        }
    }
}
