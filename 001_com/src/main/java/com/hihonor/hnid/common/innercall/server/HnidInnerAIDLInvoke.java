/*
 * Binder object behind the inner service. innerInvoke picks a request handler from the JSON
 * header, attaches the caller's callback and lets the handler parse the request.
 */
package com.hihonor.hnid.common.innercall.server;

import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;

/**
 * AIDL方法入口
 */
public class HnidInnerAIDLInvoke extends IHnidInnerAIDLInvoke.Stub {
    private static final String TAG = "HnidInnerAIDLInvoke";

    private final HnidInnerMessageCenter center = HnidInnerMessageCenter.getInstance();

    @Override
    public void innerInvoke(String jsonString, IHnidInnerAIDLCallback callback) throws RemoteException {
        LogX.i(TAG, "Enter innerInvoke", true);
        if (TextUtils.isEmpty(jsonString)) {
            LogX.e(TAG, "innerInvoke interface, input jsonString invalid", true);
            return;
        }

        HnidInnerServiceEntity requestEntity = center.getRequestEntity(jsonString);
        if (requestEntity == null) {
            LogX.e(TAG, "RequestEntity is null, requestName is invalid", true);
            return;
        }
        // Set before parseEntity so the handler can answer through call(). When the input is empty
        // or no handler is found, the method returns without any callback.
        requestEntity.callback = callback;
        requestEntity.parseEntity(jsonString);
    }
}
