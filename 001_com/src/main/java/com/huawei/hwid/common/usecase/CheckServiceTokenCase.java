/*
 * Use case that checks a service token with the server. It builds a ServiceTokenAuthRequest from
 * the token and site id fixed at construction, plus the mIsGetAgrVers string from the request
 * values, and queues it as a task on the shared RequestAgent. The server reply reaches the use
 * case callback through CheckServiceTokenCallBack, which maps success to onSuccess and failure to
 * onError with the same bundle. The result is delivered by the request layer, not returned by
 * executeUseCase.
 */
package com.huawei.hwid.common.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.model.http.request.ServiceTokenAuthRequest;
import com.huawei.hwid.common.util.log.LogX;

public class CheckServiceTokenCase extends UseCase<com.huawei.hwid.common.usecase.CheckServiceTokenCase.RequestValues> {
    public static final String TAG = "CheckServiceTokenCase";
    public final String mToken;
    public final int mSiteId;

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            public RequestValues createFromParcel(Parcel in) {
                return new RequestValues(in);
            }

            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };
        /**
         * Written with writeString and read with readString, so a null value survives the parcel
         * round trip.
         */
        public String mIsGetAgrVers;

        public RequestValues(String isGetAgrVers) {
            this.mIsGetAgrVers = isGetAgrVers;
        }

        public String getmIsGetAgrVers() {
            return this.mIsGetAgrVers;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mIsGetAgrVers);
        }

        public RequestValues(Parcel in) {
            this.mIsGetAgrVers = in.readString();
        }

        public int describeContents() {
            return 0;
        }
    }

    /**
     * Adapts the request layer's onSuccess/onFail to the use case callback's onSuccess/onError and
     * passes the response bundle through unchanged.
     */
    static class CheckServiceTokenCallBack extends RequestCallback {
        public UseCase.UseCaseCallback mCallback;

        public CheckServiceTokenCallBack(Context context, UseCase.UseCaseCallback out) {
            super(context);
            this.mCallback = out;
        }

        public void onSuccess(Bundle response) {
            this.mCallback.onSuccess(response);
        }

        public void onFail(Bundle response) {
            this.mCallback.onError(response);
        }
    }

    /**
     * Token and site id are final, so one instance always checks the same token. A different token
     * needs a new use case.
     */
    public CheckServiceTokenCase(String token, int siteID) {
        this.mToken = token;
        this.mSiteId = siteID;
    }

    public void executeUseCase(RequestValues requestValues) {
        LogX.i(TAG, "CheckServiceTokenCase", true);
        String isGetAgrVers = requestValues.getmIsGetAgrVers();
        ServiceTokenAuthRequest serviceTokenAuthRequest = new ServiceTokenAuthRequest(this.mContext, null, this.mToken, this.mSiteId, isGetAgrVers);
        // The use case callback is read at execution time and captured in the task, so the task
        // reports to whichever callback was set when it was queued.
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, serviceTokenAuthRequest, new CheckServiceTokenCallBack(this.mContext, getUseCaseCallback())).build());
    }
}
