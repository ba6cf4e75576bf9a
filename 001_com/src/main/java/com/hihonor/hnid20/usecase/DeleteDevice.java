/*
 * Deletes a device in two steps. First it sends a delete-device request with the password, user
 * id, device info and id token. When that succeeds, it runs GetUserInfo for the same user on the
 * thread-pool scheduler and reports the refresh result as the use case's success. The userId field
 * connects the two steps, so executeUseCase must store it before any reply can start the refresh.
 * A failed delete goes to onError; a failed refresh still reaches onSuccess.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.ixdario.fido.asmapi.DeleteDeviceRequest;
import com.ixdario.fido.asmapi.RequestUseCaseCallback;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Deletes a device, then refreshes the user info.
 */
public class DeleteDevice extends UseCase<DeleteDevice.RequestValues> {
    /**
     * Set in executeUseCase and read later by fetchUserInfo, after the asynchronous delete reply.
     */
    public String userId;

    /**
     * delete device callback
     */
    public class DeleteDeviceCallback extends RequestCallback {

        public UseCaseCallback callback;

        public DeleteDeviceCallback(Context context, UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i("DeleteDevice", "DeleteDeviceCallback onFail", true);
            // Only a failed delete reaches the caller as an error.
            callback.onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("DeleteDevice", "DeleteDeviceCallback onSuccess", true);
            // The delete reply bundle is not forwarded. The caller instead receives the bundle
            // from the user-info refresh that starts here.
            notifyDeleteSuccess(DeleteDevice.this);
        }
    }

    /**
     * request values for deleting device
     */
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

        private DeviceInfo mDeviceInfo;
        private String mUserId;
        private String mPassword;
        private String mRiskfreeKey;
        private String mIdToken;

        public RequestValues(String password, String riskfreeKey, String userId,
                DeviceInfo deviceInfo, String idToken) {
            this.mPassword = password;
            this.mRiskfreeKey = riskfreeKey;
            this.mUserId = userId;
            this.mDeviceInfo = deviceInfo;
            this.mIdToken = idToken;
        }

        /**
         * Reads in the same order that writeToParcel writes: password, riskfree key, user id,
         * device info, id token.
         */
        public RequestValues(Parcel in) {
            this.mPassword = in.readString();
            this.mRiskfreeKey = in.readString();
            this.mUserId = in.readString();
            // The DeviceInfo class loader lets readParcelable rebuild the nested Parcelable.
            this.mDeviceInfo = in.readParcelable(DeviceInfo.class.getClassLoader());
            this.mIdToken = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mPassword);
            dest.writeString(mRiskfreeKey);
            dest.writeString(mUserId);
            dest.writeParcelable(mDeviceInfo, flags);
            dest.writeString(mIdToken);
        }

        public DeviceInfo getDeviceInfo() {
            return mDeviceInfo;
        }

        public String getUserId() {
            return mUserId;
        }

        public String getPassword() {
            return mPassword;
        }

        public String getIdToken() {
            return mIdToken;
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // Stored before the request is queued, so the value is in place when the success callback
        // triggers the refresh.
        this.userId = requestValues.getUserId();
        final DeleteDeviceRequest deleteDeviceReq = new DeleteDeviceRequest(mContext,
                requestValues.getPassword(), this.userId, requestValues.getDeviceInfo(),
                requestValues.getIdToken());
        RequestAgent.get(mContext).addTask(
                new RequestTask.Builder(mContext, deleteDeviceReq,
                        new DeleteDeviceCallback(mContext, getUseCaseCallback())).build());
    }

    /**
     * Maps both outcomes of the user-info refresh to onSuccess, because by this point the device
     * deletion has already succeeded.
     */
    public class GetUserInfoCallback extends RequestCallback {
        public GetUserInfoCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            // A failed refresh passes its failure bundle to onSuccess, so the caller cannot tell
            // it apart from a successful refresh by the callback alone.
            getUseCaseCallback().onSuccess(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            getUseCaseCallback().onSuccess(bundle);
        }
    }

    public final void fetchUserInfo() {
        final GetUserInfoCallback callback = new GetUserInfoCallback(mContext);
        // Runs GetUserInfo on the shared thread-pool scheduler for the stored userId. The
        // RequestUseCaseCallback wrapper routes its result into GetUserInfoCallback.
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(
                new GetUserInfo(), new GetUserInfo.RequestValues(this.userId, "1111", 3),
                new RequestUseCaseCallback(callback));
    }

    /**
     * A static entry point that runs the refresh on the given instance, using that instance's
     * stored userId and use case callback.
     */
    public static void notifyDeleteSuccess(DeleteDevice deleteDevice) {
        deleteDevice.fetchUserInfo();
    }
}
