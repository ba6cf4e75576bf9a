/*
 * Queues a DeleteThirdRequest built from the request values and reports its result to the use case
 * callback. DeleteThirdCaseCallback carries the device udid. On success it removes the cached data
 * stored under the UrlHashUtil hash of that udid, then passes onSuccess on. On failure the bundle
 * goes to onError unchanged. When the argument object is null, executeUseCase queues nothing and
 * neither callback fires.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;

import core.account.app.usecase.DeleteThirdRequestValuesCreator;
import core.account.common.base.file.AccountDialogs;
import core.account.common.data.net.request.account.DeleteThirdRequest;
import core.account.common.data.util.UrlHashUtil;

public class DeleteThirdCase extends UseCase<DeleteThirdCase.RequestValues> {

    /**
     * Keeps the udid taken from the request values because the cache entry is found through that
     * udid, not through the response bundle.
     */
    class DeleteThirdCaseCallback extends RequestCallback {
        public String deviceUdid;

        public DeleteThirdCaseCallback(String deviceUdid, Context context) {
            super(context);
            this.deviceUdid = deviceUdid;
        }

        @Override
        public void onSuccess(Bundle res) {
            // The cache entry is removed before success is reported, so the caller never sees
            // success while the stale entry remains.
            AccountDialogs.removeCachedData(this.mContext, UrlHashUtil.hash(this.deviceUdid));
            DeleteThirdCase.this.getUseCaseCallback().onSuccess(res);
        }

        @Override
        public void onFail(Bundle res) {
            DeleteThirdCase.this.getUseCaseCallback().onError(res);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new DeleteThirdRequestValuesCreator();
        public String accountName;
        public String deviceToken;
        public String deviceUdid;
        public String userId;

        public RequestValues(String userId, String deviceUdid, String accountName, String deviceToken) {
            this.userId = userId;
            this.deviceUdid = deviceUdid;
            this.accountName = accountName;
            this.deviceToken = deviceToken;
        }

        public String getAccountName() {
            return this.accountName;
        }

        public String getUserId() {
            return this.userId;
        }

        public String getDeviceUdid() {
            return this.deviceUdid;
        }

        public String getDeviceToken() {
            return this.deviceToken;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.userId);
            dest.writeString(this.deviceUdid);
            dest.writeString(this.accountName);
            dest.writeString(this.deviceToken);
        }

        public RequestValues(Parcel in) {
            this.userId = in.readString();
            this.deviceUdid = in.readString();
            this.accountName = in.readString();
            this.deviceToken = in.readString();
        }
    }

    @Override
    public void executeUseCase(RequestValues args) {
        // With null args no request is made, and the use case callback is never called.
        if (args != null) {
            DeleteThirdRequest task = new DeleteThirdRequest(this.mContext, args.getUserId(), args.getDeviceUdid(), args.getAccountName(), args.getDeviceToken());
            RequestAgent.get(this.mContext).addTask(new RequestTask.Builder(this.mContext, task, new DeleteThirdCaseCallback(args.getDeviceUdid(), this.mContext)).build());
        }
    }
}
