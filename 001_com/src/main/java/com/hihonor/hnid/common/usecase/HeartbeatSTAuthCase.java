/*
 * Runs a heartbeat as a service token authentication request. The token and site ID given at
 * construction and the agreement-version flag from RequestValues build the request, which
 * RequestAgent queues. HeartbeatCallback forwards the request's failure to onError and its success
 * to onSuccess with the same Bundle. It differs from CheckServiceTokenCase only in setting a fixed
 * login channel on the request.
 */
package com.hihonor.hnid.common.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.ServiceTokenAuthRequest;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * 心跳接口
 *
 */
public class HeartbeatSTAuthCase extends UseCase<HeartbeatSTAuthCase.RequestValues> {
    private static final String TAG = "HeartbeatSTAuthCase";
    private String mToken;
    private int mSiteId;

    public HeartbeatSTAuthCase(final String token, final int siteId) {
        this.mToken = token;
        this.mSiteId = siteId;
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Creator<RequestValues> CREATOR
                = new Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel in) {
                return new RequestValues(in);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };
        private String mIsGetAgrVers;

        public RequestValues(String mIsGetAgrVers) {
            this.mIsGetAgrVers = mIsGetAgrVers;
        }

        /**
         * Reads the single string flag in the same order writeToParcel writes it.
         */
        public RequestValues(Parcel in) {
            mIsGetAgrVers = in.readString();
        }

        public String getmIsGetAgrVers() {
            return mIsGetAgrVers;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mIsGetAgrVers);
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        LogX.i(TAG, "HeartbeatSTAuthCase start execute.", true);
        String mIsGetAgrVers = requestValues.getmIsGetAgrVers();
        ServiceTokenAuthRequest request = new ServiceTokenAuthRequest(mContext, null, mToken, mSiteId, mIsGetAgrVers);
        // The fixed channel value is set before the task is built, so the queued request carries
        // it.
        request.setLoginChannel("7000001");
        // The current use case callback is captured now; a callback set after this call is not
        // used for this request.
        RequestAgent.get(mContext).addTask(
                new RequestTask.Builder(mContext, request, new HeartbeatCallback(mContext, getUseCaseCallback()))
                        .build());
    }

    public static class HeartbeatCallback extends RequestCallback {
        /**
         * Holds the use case callback; it is not checked for null, so passing null fails when a
         * result arrives.
         */
        private UseCaseCallback mCallback;

        public HeartbeatCallback(final Context context, final UseCaseCallback callback) {
            super(context);
            this.mCallback = callback;
        }

        @Override
        public void onFail(final Bundle bundle) {
            mCallback.onError(bundle);
        }

        @Override
        public void onSuccess(final Bundle bundle) {
            mCallback.onSuccess(bundle);
        }

    }


}
