/*
 * Fetches a named server resource for one global site and hands the reply to the use-case
 * callback. executeUseCase builds a GetResourceRequest from the RequestValues, queues it on the
 * RequestAgent and returns; the inner ResourceCallback later sends the response bundle to
 * onSuccess, or the failure bundle to onError. RequestValues holds the resource name and site id
 * and writes them to a Parcel in a fixed order.
 */
package com.huawei.hwid20.usecase.RealNameVerify;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.model.http.request.GetResourceRequest;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;

import hwid.app.account.usecase.realnameverify.GetResourceRequestValuesCreator;

public class GetResourceCase extends UseCase<GetResourceCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValues) {
        // The request takes the use case's context and the resource name, and its third argument
        // is null; the site id is set separately before the request is queued.
        HttpRequest request = new GetResourceRequest(mContext, requestValues.getResourceName(), null);
        request.setGlobalSiteId(requestValues.globalSiteId);
        // The method returns at once with no result; the outcome arrives asynchronously through
        // ResourceCallback.
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, request, new ResourceCallback(mContext)).build());
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new GetResourceRequestValuesCreator();
        public String resourceName;
        public int globalSiteId;

        public RequestValues(String name, int siteId) {
            this.resourceName = name;
            this.globalSiteId = siteId;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order (string, then int) must match the read order in the Parcel
            // constructor; if the two differ, the fields are read back wrongly.
            dest.writeString(resourceName);
            dest.writeInt(globalSiteId);
        }


        public String getResourceName() {
            return resourceName;
        }

        public RequestValues(Parcel in) {
            resourceName = in.readString();
            globalSiteId = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    class ResourceCallback extends RequestCallback {
        public ResourceCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("GetResourceCase", "onSuccess.", true);
            // The response bundle is passed through unchanged.
            getUseCaseCallback().onSuccess(bundle);
        }


        @Override
        public void onFail(Bundle bundle) {
            LogX.i("GetResourceCase", "onFail.", true);
            // Failure is reported as onError, with the failure bundle as received.
            getUseCaseCallback().onError(bundle);
        }

    }
}
