/*
 * Service-side handler for the invoke transaction. It asks HwidInnerMessageCenter for a handler
 * matching the JSON request, attaches the caller's callback, then lets the handler process the
 * request. An empty string or an unrecognised request is only logged, and the caller gets no
 * reply.
 */
package com.huawei.hwid.common.innercall.server;

import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.hwid.common.util.log.LogX;

public class HwidInnerAIDLInvoke extends IHwidInnerAIDLInvoke.Stub {
    public static final String TAG = "HwidInnerAIDLInvoke";

    public final HwidInnerMessageCenter center = HwidInnerMessageCenter.getInstance();

    @Override
    public void innerInvoke(String jsonString, IHwidInnerAIDLCallback callback) throws RemoteException {
        LogX.i(TAG, "Enter innerInvoke", true);
        if (TextUtils.isEmpty(jsonString)) {
            LogX.e(TAG, "innerInvoke interface, input jsonString invalid", true);
        } else {
            HwidInnerServiceEntity requestEntity = center.getRequestEntity(jsonString);
            if (requestEntity == null) {
                LogX.e(TAG, "RequestEntity is null, requestName is invalid", true);
            } else {
                // The callback must be set before parseEntity, because the handler replies through
                // it via call().
                requestEntity.callback = callback;
                requestEntity.parseEntity(jsonString);
            }
        }
    }
}
