/*
 * Wraps a local HnidInnerServiceCallback in the callback binder stub, so each innerCallback
 * received over binder is passed unchanged to onResult.
 */
package com.hihonor.hnid.common.innercall.server;

import android.os.RemoteException;

/**
 * 回调适配器，适配不同的回调接口到统一的AIDL接口
*/
public class HnidInnerAIDLCallback extends IHnidInnerAIDLCallback.Stub {
    private HnidInnerServiceCallback innerCallback;

    /**
     * 构造函数
     *
     * @param innerCallback typical inner call
     */
    public HnidInnerAIDLCallback(HnidInnerServiceCallback innerCallback) {
        this.innerCallback = innerCallback;
    }

    @Override
    public void innerCallback(String resultJsonString) throws RemoteException {
        innerCallback.onResult(resultJsonString);
    }
}
