/*
 * Sends a GetTotpKRequest built from the account ID, service token and device info, and relays the
 * outcome. executeUseCase queues the request as a backend task on RequestAgent. TotpKCallback logs
 * the result and passes the response bundle unchanged to onError or onSuccess of the callback
 * captured when the task was queued.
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

import app.core.data.model.http.request.account.GetTotpKRequest;
import app.core.logic.usecase.TotpKValuesCreator;

public class GetTotpKUseCase extends UseCase<GetTotpKUseCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValues) {
        GetTotpKRequest j = new GetTotpKRequest(requestValues.accountId, requestValues.serviceToken, requestValues.deviceInfo);
        // The task is queued with addBackendTask, not addTask, and the callback is captured at
        // this point.
        RequestAgent.get(this.mContext).addBackendTask(new RequestTask.Builder(this.mContext, j, new TotpKCallback(this.mContext, getUseCaseCallback())).build());
    }

    public static final class RequestValues extends com.huawei.hwid.common.usecase.UseCase.RequestValues {
        public static final Parcelable.Creator<GetUserAgrsCase.RequestValues> CREATOR = new TotpKValuesCreator();
        public String accountId;
        public DeviceInfo deviceInfo;
        public String serviceToken;

        /**
         * The argument order is service token first and account ID second, the reverse of the
         * field declarations. Because both are Strings, swapping them compiles silently.
         */
        public RequestValues(String str, String str2, DeviceInfo deviceInfo2) {
            this.serviceToken = str;
            this.accountId = str2;
            this.deviceInfo = deviceInfo2;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Nothing is written, and there is no Parcel constructor, so the token, account ID and
         * device info exist only on the in-memory instance.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
        }
    }

    /**
     * A static class holding the captured callback. It logs and forwards each outcome without
     * changing the bundle.
     */
    private static class TotpKCallback extends RequestCallback {
        public UseCaseCallback callback;

        public TotpKCallback(Context context, UseCaseCallback useCaseCallback) {
            super(context);
            this.callback = useCaseCallback;
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i("GetTotpKUseCase", "error", true);
            this.callback.onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i("GetTotpKUseCase", "success", true);
            this.callback.onSuccess(bundle);
        }
    }
}
