/*
 * Sends a device-info update for a user to the server and passes the reply to the use case
 * callback. executeUseCase builds an UpdateDeviceInfoRequest from the user id, the DeviceInfo and
 * an empty Bundle, then queues it on RequestAgent. ModifyDeviceCallback forwards the success or
 * failure Bundle unchanged. RequestValues is Parcelable, with the user id written before the
 * device info.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.ixdario.fido.asmapi.UpdateDeviceInfoRequest;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

public class ModifyDevice extends UseCase<ModifyDevice.RequestValues> {

    private static final String TAG = "ModifyDevice";

    public ModifyDevice() {

    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // requestValues must be non-null, because getUserId is called on it before anything is
        // queued.
        HttpRequest httpRequest = new UpdateDeviceInfoRequest(requestValues.getUserId(),
                requestValues.getDeviceInfo(), new Bundle());
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, httpRequest,
                        new ModifyDeviceCallback(mContext, getUseCaseCallback()))
                        .build());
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
        private String mUserId;
        private DeviceInfo mDeviceInfo;

        public RequestValues(String userId, DeviceInfo info) {
            mUserId = userId;
            mDeviceInfo = info;
        }

        /**
         * Fields are read in the order writeToParcel writes them: user id first, then device info.
         */
        public RequestValues(Parcel in) {
            mUserId = in.readString();
            mDeviceInfo = in.readParcelable(DeviceInfo.class.getClassLoader());
        }

        public DeviceInfo getDeviceInfo() {
            return mDeviceInfo;
        }

        public String getUserId() {
            return mUserId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mUserId);
            // The received flags are passed on to the nested DeviceInfo parcelable.
            dest.writeParcelable(mDeviceInfo, flags);
        }
    }

    /**
     * The class is static, so it holds no reference to the use case. The use case callback is
     * captured when the task is built, and both outcomes are logged and forwarded unchanged.
     */
    public static class ModifyDeviceCallback extends RequestCallback {
        public UseCaseCallback useCaseCallback;

        public ModifyDeviceCallback(Context context,
                                    UseCaseCallback useCaseCallback) {
            super(context);
            this.useCaseCallback = useCaseCallback;
        }

        @Override
        public void onFail(Bundle serviceResponse) {
            LogX.i(TAG, "ModifyDeviceCallback onFail", true);
            useCaseCallback.onError(serviceResponse);
        }

        @Override
        public void onSuccess(Bundle serviceResponse) {
            LogX.i(TAG, "ModifyDeviceCallback onSuccess", true);
            useCaseCallback.onSuccess(serviceResponse);
        }

    }
}
