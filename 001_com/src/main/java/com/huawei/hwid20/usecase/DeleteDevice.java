/*
 * Deletes a device from the user's account with a queued HTTP request and, once the server accepts
 * the deletion, refreshes the user info before reporting back. executeUseCase stores the device
 * udid in deviceId, builds a DeleteDeviceRequest from the request values and queues it on the
 * RequestAgent with a DeleteDeviceCallback. A failure goes straight to the use case callback's
 * onError. A success instead runs requestUserInfo, which starts a GetUserInfo use case on the
 * thread pool scheduler. Its UserInfoCallback then calls onSuccess whatever the refresh returns,
 * so the final outcome depends only on the delete request.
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
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.log.LogX;

import core.account.app.UseCaseCallbackAdapter;
import core.account.app.usecase.DeleteDeviceRequestValuesCreator;
import core.account.common.data.net.request.account.DeleteDeviceRequest;

public class DeleteDevice extends UseCase<DeleteDevice.RequestValues> {
    /**
     * Set by executeUseCase and read later by requestUserInfo, so the refresh must run on the same
     * instance after executeUseCase; before that it is null.
     */
    public String deviceId;

    /**
     * Parcelable arguments for the delete. The three-argument constructor leaves siteId and
     * deviceToken null, and the five-argument one sets every field.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new DeleteDeviceRequestValuesCreator();
        public DeviceInfo deviceInfo;
        public String deviceToken;
        public String deviceUdid;
        public String siteId;
        public String userId;

        public RequestValues(String userId, String deviceUdid, DeviceInfo deviceInfo) {
            this.userId = userId;
            this.deviceUdid = deviceUdid;
            this.deviceInfo = deviceInfo;
        }

        public RequestValues(String userId, String siteId, String deviceUdid, DeviceInfo deviceInfo, String deviceToken) {
            this.userId = userId;
            this.siteId = siteId;
            this.deviceUdid = deviceUdid;
            this.deviceInfo = deviceInfo;
            this.deviceToken = deviceToken;
        }

        public DeviceInfo getDeviceInfo() {
            return this.deviceInfo;
        }

        public String getDeviceToken() {
            return this.deviceToken;
        }

        public String getUserId() {
            return this.userId;
        }

        public String getDeviceUdid() {
            return this.deviceUdid;
        }

        public String getSiteId() {
            return this.siteId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.userId);
            dest.writeString(this.siteId);
            dest.writeString(this.deviceUdid);
            dest.writeParcelable(this.deviceInfo, flags);
            dest.writeString(this.deviceToken);
        }

        public RequestValues(Parcel in) {
            this.userId = in.readString();
            this.siteId = in.readString();
            this.deviceUdid = in.readString();
            // DeviceInfo's own class loader is passed so the nested Parcelable can be recreated
            // when it is read back.
            this.deviceInfo = (DeviceInfo) in.readParcelable(DeviceInfo.class.getClassLoader());
            this.deviceToken = in.readString();
        }
    }

    /**
     * Routes the delete request's result into the use case. It keeps the caller's callback only
     * for the error path, because the success path goes on to the user info refresh.
     */
    private class DeleteDeviceCallback extends RequestCallback {
        public UseCaseCallback callback;

        public DeleteDeviceCallback(Context context, UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onFail(Bundle res) {
            LogX.i("DeleteDevice", "DeleteDeviceCallback onFail", true);
            this.callback.onError(res);
        }

        @Override
        public void onSuccess(Bundle res) {
            LogX.i("DeleteDevice", "DeleteDeviceCallback onSuccess", true);
            // Success is not reported here; the caller hears about it from UserInfoCallback once
            // the refresh finishes.
            DeleteDevice.this.requestUserInfo();
        }
    }

    // Reports success to the use case caller whether or not the user info refresh succeeds.
    private class UserInfoCallback extends RequestCallback {
        public UserInfoCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle res) {
            DeleteDevice.this.getUseCaseCallback().onSuccess(res);
        }

        @Override
        public void onFail(Bundle res) {
            DeleteDevice.this.getUseCaseCallback().onSuccess(res);
        }
    }

    /**
     * Static entry point that only forwards to the instance method requestUserInfo.
     */
    public static void requestUserInfo(DeleteDevice device) {
        device.requestUserInfo();
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        this.deviceId = requestValues.getDeviceUdid();
        DeleteDeviceRequest task = new DeleteDeviceRequest(this.mContext, requestValues.getUserId(), requestValues.getSiteId(), this.deviceId, requestValues.getDeviceInfo(), requestValues.getDeviceToken());
        // The request runs asynchronously, so executeUseCase returns as soon as it has been
        // queued.
        RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, task, new DeleteDeviceCallback(this.mContext, getUseCaseCallback())).build());
    }

    public final void requestUserInfo() {
        UserInfoCallback requestCallback = new UserInfoCallback(this.mContext);
        // The refresh is keyed by the deviceId stored in executeUseCase, and
        // UseCaseCallbackAdapter routes its result to UserInfoCallback.
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetUserInfo(), new GetUserInfo.RequestValues(this.deviceId, "1111", 3), new UseCaseCallbackAdapter(requestCallback));
    }
}
