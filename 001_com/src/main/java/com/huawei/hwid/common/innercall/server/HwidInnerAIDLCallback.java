/*
 * Binder-side receiver for results: each JSON string delivered through the callback transaction is
 * passed unchanged to the wrapped HwidInnerServiceCallback's onResult.
 */
package com.huawei.hwid.common.innercall.server;

import android.os.RemoteException;

public class HwidInnerAIDLCallback extends IHwidInnerAIDLCallback.Stub {
    public HwidInnerServiceCallback innerCallback;

    public HwidInnerAIDLCallback(HwidInnerServiceCallback callback) {
        this.innerCallback = callback;
    }

    @Override
    public void innerCallback(String jsonString) throws RemoteException {
        this.innerCallback.onResult(jsonString);
    }
}
