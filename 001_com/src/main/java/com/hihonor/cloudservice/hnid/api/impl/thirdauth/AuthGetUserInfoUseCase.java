/*
 * Fetches a user's extra information by user ID. executeUseCase builds a GetUserExtraInfoRequest
 * and queues it with RequestAgent. The inner callback then forwards the response bundle unchanged
 * to the use case callback's onSuccess or onError. RequestValues carries only the user ID and is
 * Parcelable.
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

public class AuthGetUserInfoUseCase extends UseCase<AuthGetUserInfoUseCase.RequestValues> {
    private void getUserInfo(RequestValues requestValues){
        // mContext is inherited from UseCase, so the use case must have its context set before it
        // executes.
        GetUserExtraInfoRequest getUserExtraInfoRequest = new GetUserExtraInfoRequest(mContext, requestValues.userID);
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, getUserExtraInfoRequest, new GetUserExtraCallBack(mContext)).build());
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        getUserInfo(requestValues);
    }

    /**
     * Non-static inner class so that it can reach the enclosing use case's getUseCaseCallback when
     * the request completes.
     */
    public class GetUserExtraCallBack extends RequestCallback{

        public GetUserExtraCallBack(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            getUseCaseCallback().onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            getUseCaseCallback().onSuccess(bundle);
        }
    }
    public static final class RequestValues extends UseCase.RequestValues {
        String userID;
        public RequestValues(String s) {
            this.userID = s;
        }

        /**
         * Parcel order must match writeToParcel: a single string, the user ID, is written and read
         * back.
         */
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel parcel) {
                return new RequestValues(parcel);
            }

            @Override
            public RequestValues[] newArray(int i) {
                return new RequestValues[i];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.userID);
        }

        /**
         * Reads the one field that writeToParcel writes. Adding a field means updating both
         * methods in the same order.
         */
        public RequestValues(Parcel parcel){
            this.userID = parcel.readString();
        }
    }
}
