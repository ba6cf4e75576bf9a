package com.huawei.hms.core.common.message;

import android.content.Intent;
import android.os.RemoteException;

import com.huawei.hms.core.aidl.IInnerAIDLCallback;
import com.huawei.hms.security.SecurityIntentCallback;

/**
 * Inner intent AIDL callback
 * @hide
 */
public class InnerAIDLCallback extends IInnerAIDLCallback.Stub {
    public static final String TAG = "InnerAIDLCallback";

    public SecurityIntentCallback intentCallback;

    public InnerServiceCallback innerCallback;

    /**
     * Each constructor sets only one of the two callbacks and leaves the other null. An instance
     * must therefore receive only the call that matches the callback it was built with.
     */
    public InnerAIDLCallback(SecurityIntentCallback initCallback) {
        this.intentCallback = initCallback;
    }

    public InnerAIDLCallback(InnerServiceCallback initCallback) {
        this.innerCallback = initCallback;
    }

    /**
     * service return the inner data back
     * @param jsonResponse json response
     * @throws RemoteException
     */
    @Override
    public void innerCallback(String jsonResponse) throws RemoteException {
        // innerCallback is null when the instance was built from a SecurityIntentCallback.
        innerCallback.onResult(jsonResponse);
    }

    /**
     * service return the activityCallback back
     * @param resultCode retCode
     * @param data intent data
     * @throws RemoteException
     */
    @Override
    public void intentCallback(int resultCode, Intent data) throws RemoteException {
        intentCallback.onResult(resultCode, data);
    }
}
