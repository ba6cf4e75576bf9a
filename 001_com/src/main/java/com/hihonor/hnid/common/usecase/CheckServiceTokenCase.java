/*
 * Sends a service token authentication request through RequestAgent and relays its outcome to the
 * use case callback. The token and site ID are fixed when the case is built, while the
 * agreement-version flag comes from RequestValues on each run. CheckServiceTokenCallBack maps the
 * request's failure to onError and its success to onSuccess, passing the response Bundle on
 * unchanged.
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
 *  ServiceToken鉴权接口调用UseCase
 */

public class CheckServiceTokenCase extends UseCase<CheckServiceTokenCase.RequestValues> {
    private static final String TAG = "CheckServiceTokenCase";
    private final int mSiteId;
    private final String mToken;

    public CheckServiceTokenCase(final String token, final int siteId) {
        this.mToken = token;
        this.mSiteId = siteId;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        LogX.i(TAG, "CheckServiceTokenCase", true);
        String mIsGetAgrVers = requestValues.getmIsGetAgrVers();
        ServiceTokenAuthRequest request = new ServiceTokenAuthRequest(mContext, null, mToken, mSiteId, mIsGetAgrVers);
        // The use case callback is read now and held by the request callback, so replacing it
        // later with setUseCaseCallback does not redirect a request already queued; a null
        // callback fails only when the response arrives.
        RequestAgent.get(mContext).addTask(
                new RequestTask.Builder(mContext, request, new CheckServiceTokenCallBack(mContext, getUseCaseCallback()))
                        .build());
    }

    public static class CheckServiceTokenCallBack extends RequestCallback {
        private UseCaseCallback mCallback;

        public CheckServiceTokenCallBack(final Context context, final UseCaseCallback callback) {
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

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Creator<RequestValues> CREATOR = new Creator<RequestValues>() {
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
         * Reads the single string in the same order writeToParcel writes it, so a parcelled
         * request round-trips, including a null flag.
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

}
