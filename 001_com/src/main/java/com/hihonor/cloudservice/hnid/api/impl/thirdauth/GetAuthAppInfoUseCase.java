/*
 * Runs the app-info lookup asynchronously. executeUseCase builds a GetAuthAppInfoRequest from the
 * app id in RequestValues and queues it on the RequestAgent for the context.
 * GetAuthAppInfoCallback relays the outcome: a success bundle, which carries the parsed app list,
 * goes to the use case's onSuccess, and a failure bundle goes to onError. RequestValues is
 * Parcelable so the app id can travel through a Parcel.
 */
package com.hihonor.cloudservice.hnid.api.impl.thirdauth;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;

public class GetAuthAppInfoUseCase extends UseCase<GetAuthAppInfoUseCase.RequestValues> {
    @Override
    public void executeUseCase(GetAuthAppInfoUseCase.RequestValues requestValues) {
        // mContext comes from the UseCase base class, and the callback to relay to is taken from
        // getUseCaseCallback at execution time.
        GetAuthAppInfoRequest getAuthAppInfoRequest = new GetAuthAppInfoRequest(mContext,requestValues.mAppId);
        RequestAgent.get(mContext).addTask(
                new RequestTask.Builder(mContext, getAuthAppInfoRequest,
                        new GetAuthAppInfoCallback(mContext, getUseCaseCallback())).build());

    }

    public static final class RequestValues extends UseCase.RequestValues {
        private String mAppId;

        public RequestValues(String appId) {
            mAppId = appId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Only the app id is written, and the Parcel constructor reads it back; any new field
            // must be written and read in the same order in both places.
            parcel.writeString(mAppId);
        }

        public static final Parcelable.Creator<GetAuthAppInfoUseCase.RequestValues> CREATOR =
                new Parcelable.Creator<GetAuthAppInfoUseCase.RequestValues>() {
                    @Override
                    public GetAuthAppInfoUseCase.RequestValues createFromParcel(Parcel source) {
                        return new GetAuthAppInfoUseCase.RequestValues(source);
                    }

                    @Override
                    public GetAuthAppInfoUseCase.RequestValues[] newArray(int size) {
                        return new GetAuthAppInfoUseCase.RequestValues[size];
                    }
                };

        public RequestValues(Parcel in) {
            mAppId = in.readString();
        }
    }

    /**
     * Adapts request results to the use case callback, passing each bundle on unchanged: onSuccess
     * goes to onSuccess and onFail goes to onError.
     */
    public static class GetAuthAppInfoCallback extends RequestCallback {
        private UseCaseCallback mCallback;

        public GetAuthAppInfoCallback(Context context, UseCaseCallback mCallback){
            super(context);
            this.mCallback = mCallback;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            mCallback.onSuccess(bundle);

        }

        @Override
        public void onFail(Bundle bundle) {
            mCallback.onError(bundle);
        }
    }
}
