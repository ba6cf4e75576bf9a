/*
 * Sends a device security value to the server for the account currently held in HnIDMemCache.
 * executeUseCase exits early when no account is cached. Otherwise it reads the user id and token
 * from that account and queues a SetDevSecureRequest together with the device UUID and device
 * info. SetDevSecureCallback relays the server result to the use-case callback.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.ixdario.fido.asmapi.HnIdEncrypter;
import com.ixdario.fido.asmapi.SetDevSecureRequest;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * SetDevSecureCase
 */

public class SetDevSecureCase extends UseCase<SetDevSecureCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValues) {
        // Without a cached account there is no user id or token, so the use case returns without
        // queuing anything. The use-case callback is not called in this case.
        if (HnIDMemCache.getInstance(mContext).getHnAccount() == null) {
            LogX.i("SetDevSecureCase", "not login cannot setDev", true);
            return;
        }
        String userId = HnIDMemCache.getInstance(mContext).getHnAccount().getUserIdByAccount();
        // getTokenOrST supplies the token, which is wrapped with HnIdEncrypter.keepRaw before it
        // goes into the request.
        String ServiceToken = HnIDMemCache.getInstance(mContext).getHnAccount().getTokenOrST();

        // The request combines terminal identity (getUUIDEn4Srv and DeviceInfo), the caller's
        // devSecureValue, the user id and the token. It runs asynchronously through RequestAgent.
        RequestTask requestTask = new RequestTask.Builder(mContext,
                new SetDevSecureRequest(mContext, TerminalInfo.getUUIDEn4Srv(mContext),
                        DeviceInfo.getDeviceInfo(mContext), requestValues.devSecureValue,
                        userId, HnIdEncrypter.keepRaw(ServiceToken)),
                new SetDevSecureCallback(mContext, getUseCaseCallback())).build();
        RequestAgent.get(mContext).addTask(requestTask);
    }

    /**
     * Static callback that holds the use-case callback passed in at construction. It logs each
     * outcome and forwards the bundle unchanged to onError or onSuccess.
     */
    public static class SetDevSecureCallback extends RequestCallback {
        public UseCaseCallback callback;

        public SetDevSecureCallback(Context context, UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onFail(Bundle result) {
            LogX.i("SetDevSecureCase", "SetDevSecureCaseCallBack onFail", true);
            callback.onError(result);
        }

        @Override
        public void onSuccess(Bundle successBundle) {
            LogX.i("SetDevSecureCase", "SetDevSecureCaseCallBack onSuccess", true);
            callback.onSuccess(successBundle);
        }
    }

    /**
     * RequestValues.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        /**
         * The only request input, used as-is in SetDevSecureRequest and written as the single
         * string in the parcel.
         */
        public String devSecureValue;

        public RequestValues(String value) {
            devSecureValue = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(devSecureValue);
        }
    }
}
