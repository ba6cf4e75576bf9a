/*
 * Use case that sends the same service token check as CheckServiceTokenCase, but sets the login
 * channel "7000001" on the request before queueing it on the shared RequestAgent. The token and
 * site id come from the constructor and the mIsGetAgrVers string comes from the request values.
 * HeartbeatCallback forwards the server's success or failure bundle to the use case callback
 * unchanged.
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

public class HeartbeatSTAuthCase extends UseCase<com.huawei.hwid.common.usecase.HeartbeatSTAuthCase.RequestValues> {
    public static final String TAG = "HeartbeatSTAuthCase";
    /**
     * Unlike in CheckServiceTokenCase these fields are not final, but nothing in this class
     * changes them after construction.
     */
    public String mToken;
    public int mSiteId;

    /**
     * Private and static, so it keeps no reference to the use case. It holds only the outer
     * callback captured when executeUseCase runs.
     */
    private static class HeartbeatCallback extends RequestCallback {
        public UseCase.UseCaseCallback mCallback;

        public HeartbeatCallback(Context context, UseCase.UseCaseCallback out) {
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
         * The only parcelled field. writeToParcel and the Parcel constructor each handle exactly
         * this one string, so their order cannot drift.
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

    public HeartbeatSTAuthCase(String token, int siteID) {
        this.mToken = token;
        this.mSiteId = siteID;
    }

    public void executeUseCase(RequestValues requestValues) {
        LogX.i(TAG, "HeartbeatSTAuthCase start execute.", true);
        ServiceTokenAuthRequest serviceTokenAuthRequest = new ServiceTokenAuthRequest(this.mContext, null, this.mToken, this.mSiteId, requestValues.getmIsGetAgrVers());
        // Set after the request is built and before the task is created, so the channel is already
        // on the request when it is queued.
        serviceTokenAuthRequest.setLoginChannel("7000001");
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, serviceTokenAuthRequest, new HeartbeatCallback(this.mContext, getUseCaseCallback())).build());
    }
}
