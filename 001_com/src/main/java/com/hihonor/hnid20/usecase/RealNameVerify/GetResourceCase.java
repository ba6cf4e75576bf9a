/*
 * Fetches a server resource by id for a given site and passes the outcome to the use case
 * callback. executeUseCase builds a resource request from the request values, tags it with their
 * site id and queues it on the request agent. The asynchronous reply reaches ResourceCallback,
 * which forwards a failure as onError and a success as onSuccess, passing the reply bundle
 * unchanged.
 */
package com.hihonor.hnid20.usecase.RealNameVerify;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.GetResourceRequest;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * 获取实名认证资源
 */
public class GetResourceCase extends UseCase<GetResourceCase.RequestValues> {
    /**
     * Parcelable carrier for the resource id and the site id. writeToParcel and the Parcel
     * constructor must keep the same field order, string then int.
     */
    public static final class RequestValues extends UseCase.RequestValues {

        private String mResourceId;
        private int mSiteID;

        public RequestValues(String resourceId, int siteID) {
            mResourceId = resourceId;
            mSiteID = siteID;
        }

        public String getResourceId() {
            return mResourceId;
        }
        public static int getSiteId(RequestValues object) {

            return object.mSiteID;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mResourceId);
            dest.writeInt(mSiteID);
        }

        public RequestValues(Parcel in) {
            this.mResourceId = in.readString();
            this.mSiteID = in.readInt();
        }

        public static final Creator<RequestValues> CREATOR = new Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel source) {
                return new RequestValues(source);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };
    }

    @Override
    public void executeUseCase(final GetResourceCase.RequestValues requestValues) {
        HttpRequest httpRequest = new GetResourceRequest(mContext,
                requestValues.getResourceId(), null);
        httpRequest.setGlobalSiteId(GetResourceCase.RequestValues.getSiteId(requestValues));
        // Returns as soon as the task is queued; the result arrives later through
        // ResourceCallback.
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(
                mContext, httpRequest,
                new ResourceCallback(mContext)).build());
    }

    /**
     * Because this is an inner class, it reads the case's callback when the reply arrives rather
     * than when the request is sent, so whichever callback is set at that moment gets the result.
     */
    public class ResourceCallback extends RequestCallback {
        public ResourceCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i("GetResourceCase", "onFail.", true);
            getUseCaseCallback().onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("GetResourceCase", "onSuccess.", true);
            getUseCaseCallback().onSuccess(bundle);
        }
    }
}
