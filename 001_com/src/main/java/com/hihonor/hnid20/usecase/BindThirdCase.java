/*
 * One run sends a single bind request built from the parcelable account info. It forwards the
 * server reply to the use case callback that is set when the reply arrives. RequestValues carries
 * that info through a Parcel, so the info object passed in must itself be parcelable.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.ixdario.fido.asmapi.BindThirdAcctRequest;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.core.datatype.BindThirdAccInfo;

/**
 * Sends the third-party binding info in one request and relays the result unchanged.
 */
public class BindThirdCase extends UseCase<BindThirdCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValues) {
        BindThirdAcctRequest request = new BindThirdAcctRequest(mContext, requestValues.getThirdAccInfo());
        // The request runs through the shared request agent, so executeUseCase returns at once.
        // The outcome comes later through BindThirdCallback.
        RequestAgent.get(mContext).addTask(
            new RequestTask.Builder(mContext, request, new BindThirdCallback(mContext)).build());
    }

    public static final class RequestValues extends UseCase.RequestValues {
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

        private BindThirdAccInfo thirdAccInfo;

        public RequestValues(BindThirdAccInfo thirdAccInfo) {
            this.thirdAccInfo = thirdAccInfo;
        }

        public RequestValues(Parcel in) {
            // Reads the info with its own class loader, matching the single writeParcelable in
            // writeToParcel. A null info written there reads back as null.
            thirdAccInfo = in.readParcelable(BindThirdAccInfo.class.getClassLoader());
        }

        public BindThirdAccInfo getThirdAccInfo() {
            return thirdAccInfo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeParcelable(thirdAccInfo, flags);
        }
    }

    class BindThirdCallback extends RequestCallback {
        BindThirdCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle errorInfo) {
            // The error bundle is relayed as received, with no mapping of codes here. Success is
            // likewise passed on untouched.
            getUseCaseCallback().onError(errorInfo);
        }

        @Override
        public void onSuccess(Bundle successInfo) {
            getUseCaseCallback().onSuccess(successInfo);
        }
    }
}
