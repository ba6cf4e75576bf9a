/*
 * Binder stub that forwards callbacks arriving over AIDL to a local listener: innerCallback goes
 * to an InnerServiceCallback and intentCallback goes to a SecurityIntentCallback. Each constructor
 * fills only one of the two fields, so an instance must only receive the callback that matches the
 * listener it was built with.
 */
package com.hihonor.cloudservice.core.common.message;

import android.content.Intent;
import android.os.RemoteException;

import com.hihonor.cloudservice.core.aidl.IInnerAIDLCallback;
import com.hihonor.cloudservice.security.SecurityIntentCallback;

/**
 * 跨进程AIDL callback
 */
public class InnerAIDLCallback extends IInnerAIDLCallback.Stub {
    private static final String TAG = "InnerAIDLCallback";

    private InnerServiceCallback innerCallback;

    private SecurityIntentCallback intentCallback;

    public InnerAIDLCallback(InnerServiceCallback innerCallback) {
        this.innerCallback = innerCallback;
    }

    public InnerAIDLCallback(SecurityIntentCallback callback) {
        this.intentCallback = callback;
    }

    @Override
    public void innerCallback(String response) throws RemoteException {
        innerCallback.onResult(response);
    }

    @Override
    public void intentCallback(int statusCode, Intent intent) throws RemoteException {
        intentCallback.onResult(statusCode, intent);
    }
}
