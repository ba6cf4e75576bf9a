/*
 * Asks the server to clear the security code of a user account on a given device and relays the
 * result. executeUseCase builds a CleanSecurityCodeRequest straight from the userAccount and
 * deviceInfo fields. It queues the request with addBackendTask rather than the addTask used by the
 * other cases here. CleanSecurityCodeCallback logs the outcome and forwards the bundle to
 * onSuccess or onError. RequestValues has its CREATOR from CleanSecurityCodeValuesCreator.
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

import lib.hwid.common.model.http.request.account.CleanSecurityCodeRequest;
import lib.hwid.app.creator.CleanSecurityCodeValuesCreator;

public class CleanSecurityCodeUseCase extends UseCase<CleanSecurityCodeUseCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues values) {
        // values must not be null, since its fields are read directly here rather than through
        // getters.
        CleanSecurityCodeRequest request = new CleanSecurityCodeRequest(values.userAccount, values.deviceInfo);
        RequestAgent.get(mContext).addBackendTask(new RequestTask
                .Builder(mContext, request, new CleanSecurityCodeCallback(mContext, getUseCaseCallback()))
                .build());
    }


    public static final class RequestValues extends UseCase.RequestValues {

        public static final Parcelable.Creator<RequestValues> CREATOR = new CleanSecurityCodeValuesCreator();
        public String userAccount;
        public DeviceInfo deviceInfo;

        public RequestValues(String userAccount, DeviceInfo deviceInfo) {
            this.userAccount = userAccount;
            this.deviceInfo = deviceInfo;
        }

        public RequestValues(Parcel in) {
        }

        /**
         * This constructor leaves userAccount and deviceInfo null, so the fields must be filled in
         * before executeUseCase runs.
         */
        public RequestValues() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }

    private static class CleanSecurityCodeCallback extends RequestCallback {

        public UseCaseCallback callback;

        /**
         * The use-case callback is stored at construction; as a static nested class, the callback
         * keeps no link to the use case itself.
         */
        public CleanSecurityCodeCallback(Context context, UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("CleanSecurityCodeUseCase", "CleanSecurityCodeUseCase success", true);
            callback.onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i("CleanSecurityCodeUseCase", "CleanSecurityCodeUseCase error", true);
            callback.onError(bundle);
        }
    }
}
