/*
 * Binder callback stub whose onResponse passes the result and message to the subclass's
 * onCallbackResult. Any Throwable from the subclass is caught and passed to UpdaterLog.logError,
 * so it never propagates back out of onResponse.
 */
package com.ixdario.fido.asmapi;

import android.os.RemoteException;

public abstract class RemoteCallbackHandler extends IResponse.Stub {
    public abstract void onCallbackResult(int result, String calbackMsg);

    @Override
    public void onResponse(int result, String calbackMsg) throws RemoteException {
        try {
            this.onCallbackResult(result, calbackMsg);
        } catch (Throwable e) {
            UpdaterLog.logError("RemoteCallback", "onResponse error " + e);
        }
    }
}
