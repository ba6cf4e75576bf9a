/*
 * Requests a temporary service token from the server for a given site. executeUseCase copies the
 * site id and current service token from RequestValues onto a new request. It then wraps the
 * use-case callback in TempSTCallback and queues the task through the RequestAgent for this
 * context. TempSTCallback passes failure and success Bundles straight through to onError and
 * onSuccess.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdario.fido.asmapi.TempSTRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;

/**
 * 获取临时service token
 *
 */
public class GetTempSTCase extends UseCase<GetTempSTCase.RequestValues> {

    @Override
    public void executeUseCase(RequestValues requestValues) {
        TempSTRequest tempSTRequest = new TempSTRequest(mContext);
        tempSTRequest.setGlobalSiteId(requestValues.globalSiteId);
        tempSTRequest.setServiceToken(requestValues.serviceToken);
        TempSTCallback callback = new TempSTCallback(mContext,getUseCaseCallback());
        RequestTask requestTask =
                new RequestTask.Builder(mContext, tempSTRequest, callback).build();
        RequestAgent.get(mContext).addTask(requestTask);
    }

    /**
     * This class round-trips both fields through a Parcel. The Parcel constructor reads
     * globalSiteId and then serviceToken, the same order writeToParcel writes them. The two must
     * stay in step, or an int would be read where a string was written.
     */
    public static final class RequestValues extends UseCase.RequestValues {

        public int globalSiteId;
        public String serviceToken;

        public RequestValues(int siteId, String serviceToken) {
            this.globalSiteId = siteId;
            this.serviceToken = serviceToken;
        }

        public RequestValues(Parcel in) {
            globalSiteId = in.readInt();
            serviceToken = in.readString();
        }

        public static final Parcelable.Creator<GetTempSTCase.RequestValues> CREATOR = new Parcelable.Creator<GetTempSTCase.RequestValues>() {
            @Override
            public GetTempSTCase.RequestValues createFromParcel(Parcel in) {
                return new GetTempSTCase.RequestValues(in);
            }

            @Override
            public GetTempSTCase.RequestValues[] newArray(int size) {
                return new GetTempSTCase.RequestValues[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(globalSiteId);
            dest.writeString(serviceToken);
        }
    }

    /**
     * Static, so it uses the use-case callback passed to its constructor rather than one from an
     * enclosing case. Both methods dereference that callback without a check, so it must be
     * non-null by the time a result arrives.
     */
    public static class TempSTCallback extends RequestCallback {

        public UseCase.UseCaseCallback callback;

        public TempSTCallback(Context context, UseCase.UseCaseCallback callback) {
            super(context);
            this.callback = callback;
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
}
