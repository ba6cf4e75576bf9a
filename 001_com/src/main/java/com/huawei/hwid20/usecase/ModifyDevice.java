/*
 * Sends a device-modification request for one user and passes the server's answer back to the
 * use-case callback. RequestValues carries the user id and a DeviceInfo, and can travel through a
 * Parcel. executeUseCase wraps them in a ModifyDeviceRequest and queues it on the RequestAgent for
 * mContext. ModifyDeviceCallback turns onFail into onError and onSuccess into onSuccess on the
 * callback it was given when the task was built.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;

import lib.core.account.data.remote.http.request.ModifyDeviceRequest;
import lib.core.ui.usecase.ModifyDeviceValuesCreator;

public class ModifyDevice extends UseCase<ModifyDevice.RequestValues> {

    public static final class RequestValues extends UseCase.RequestValues {

        /**
         * The creator restores RequestValues from a Parcel, so it must read the fields in the
         * order writeToParcel writes them.
         */
        public static final Parcelable.Creator<RequestValues> CREATOR = new ModifyDeviceValuesCreator();

        public String userId;

        public DeviceInfo deviceInfo;


        public RequestValues(String userId, DeviceInfo deviceInfo) {
            this.userId = userId;
            this.deviceInfo = deviceInfo;
        }

        public DeviceInfo getDeviceInfo() {
            return deviceInfo;
        }

        public String getUserId() {
            return userId;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // The order here is user id, then device info; the Parcel constructor below reads in
            // the same order, so change both together.
            parcel.writeString(userId);
            parcel.writeParcelable(deviceInfo, flags);
        }

        public RequestValues(Parcel in) {
            userId = in.readString();
            // DeviceInfo's own class loader is passed so readParcelable can create the DeviceInfo
            // instance.
            deviceInfo = in.readParcelable(DeviceInfo.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // An empty Bundle is passed as the request's extra data, so only the user id and device
        // info describe the change.
        ModifyDeviceRequest request = new ModifyDeviceRequest(requestValues.getUserId(), requestValues.getDeviceInfo(), new Bundle());
        RequestAgent.get(mContext).addTask(
                new RequestTask. Builder(mContext, request, new ModifyDeviceCallback(mContext, getUseCaseCallback()))
                        .build());
    }

    /**
     * A static nested class holds no implicit reference to the use case, so the callback is
     * captured once through the constructor.
     */
    static class ModifyDeviceCallback extends RequestCallback {

        public UseCaseCallback callback;

        public ModifyDeviceCallback(Context context, UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onFail(Bundle result) {
            LogX.i("ModifyDevice","ModifyDeviceCallback onFail" , true);
            this.callback.onError(result);
        }

        @Override
        public void onSuccess(Bundle result) {
            LogX.i("ModifyDevice","ModifyDeviceCallback onSuccess" , true);
            this.callback.onSuccess(result);
        }
    }
}
