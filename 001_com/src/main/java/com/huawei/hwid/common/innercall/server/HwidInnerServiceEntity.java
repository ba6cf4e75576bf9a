/*
 * Base for request handlers: the invoke side sets callback, then calls parseEntity, and the
 * subclass does its work and replies through call. Reply failures are caught here, so subclasses
 * never see a RemoteException.
 */
package com.huawei.hwid.common.innercall.server;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.huawei.hwid.common.innercall.common.ParseJson;
import com.huawei.hwid.common.util.log.LogX;

public abstract class HwidInnerServiceEntity {
    public static final String TAG = "HwidInnerServiceEntity";

    public IHwidInnerAIDLCallback callback;

    /**
     * Parse the request entity by the jsonString and do the corresponding action.
     *
     * @param jsonString String
     */
    public abstract void parseEntity(String jsonString);

    public void call(String jsonString) {
        // A request that arrived without a callback gets no reply, and nothing is thrown.
        if (null == callback) {
            return;
        }

        try {
            callback.innerCallback(jsonString);
        } catch (DeadObjectException e) {
            LogX.e(TAG, "DeadObjectException when calling AIDL callBack.", true);
        } catch (RemoteException e) {
            LogX.e(TAG, "RemoteException when calling AIDL callBack.", true);
            // For other remote failures, a single follow-up reply with code 5002 is sent; a
            // failure of that reply is only logged.
            callWhenException();
        }
    }

    private void callWhenException() {
        if (null == callback) {
            return;
        }

        try {
            callback.innerCallback(ParseJson.buildRespJsonStr(String.valueOf(5002)));
        } catch (RemoteException e) {
            LogX.e(TAG, "Exception when calling AIDL callBack.", true);
        }
    }
}
