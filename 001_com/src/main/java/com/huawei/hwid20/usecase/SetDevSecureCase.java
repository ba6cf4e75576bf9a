/*
 * Sends the device-secure setting to the server for the account currently cached in memory.
 * executeUseCase stops when no account is cached. Otherwise it gathers the user id, token, device
 * UUID and device info, builds the request and queues it. SetDevSecureCallback passes the server
 * result to the use-case callback, mapping onFail to onError.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.log.LogX;

import hwid.core.common.network.request.account.impl.SetDevSecuretRequest;
import hwid.core.common.network.util.TokenUtil;

public class SetDevSecureCase extends UseCase<SetDevSecureCase.RequestValues> {
    private static final String TAG = "SetDevSecureCase";

    public static final class RequestValues extends UseCase.RequestValues {

        /**
         * The only constructor overwrites this default with its argument, whatever that argument
         * is.
         */
        public String devSecure = "0";

        public RequestValues(String devSecure) {
            this.devSecure = devSecure;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.devSecure);
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // Without a cached account, the method returns before reaching the use-case callback, so
        // the caller receives neither success nor error.
        if (HwIDMemCache.getInstance(mContext).getHwAccount() == null) {
            LogX.i(TAG, "not login cannot setDev", true);
            return;
        }
        HwAccount hwAccount = HwIDMemCache.getInstance(mContext).getHwAccount();
        String uid = hwAccount.getUserIdByAccount();
        String stInfo = hwAccount.getTokenOrST();
        String uuid = TerminalInfo.getUUIDEn4Srv(mContext);
        DeviceInfo deviceInfo = DeviceInfo.getDeviceInfo(mContext);
        TokenUtil.checkToken(stInfo);
        SetDevSecuretRequest request = new SetDevSecuretRequest(mContext, uuid, deviceInfo, requestValues.devSecure, uid, stInfo);
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, request, new SetDevSecureCallback(mContext, getUseCaseCallback())).build());
    }

    /**
     * Declared static, so it holds no reference to the use case. It keeps only the use-case
     * callback captured when executeUseCase ran.
     */
    static class SetDevSecureCallback extends RequestCallback {
        public UseCase.UseCaseCallback callback;

        public SetDevSecureCallback(Context context, UseCase.UseCaseCallback callback) {
            super(context);
            this.callback = callback;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "SetDevSecureCaseCallBack onSuccess", true);
            callback.onSuccess(bundle);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i(TAG, "SetDevSecureCaseCallBack onFail", true);
            callback.onError(bundle);
        }
    }
}
