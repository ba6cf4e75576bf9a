/*
 * Adapts HyperTerminalCallback results onto an HwIdCallback. It forwards login, logout and intent
 * results after remapping throttle code 429, and drops the other three result types.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

public class ResultCallbackProxy implements HyperTerminalCallback {

    public final HwIdCallback callback;

    public ResultCallbackProxy(HwIdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void loginResult(int errorCode, Bundle bundle) throws RemoteException {
        // On 429 the callback gets code 16 and a bundle carrying errMsg, with the bundle created
        // if it was null.
        callback.loginResult(mapErrorCode(errorCode), addThrottleMessage(errorCode, bundle));
    }

    @Override
    public void logoutResult(int errorCode) throws RemoteException {
        callback.logoutResult(mapErrorCode(errorCode));
    }

    @Override
    public void getIntentResult(int errorCode, Intent intent) throws RemoteException {
        callback.getIntentResult(mapErrorCode(errorCode), addThrottleExtra(errorCode, intent));
    }

    /**
     * This result, and the two below it, is not forwarded to the wrapped callback.
     */
    @Override
    public void getRealNameStatusResult(int errorCode, String realNameStatus) throws RemoteException {

    }

    @Override
    public void hyperTerminalResult(int errorCode, Bundle bundle) throws RemoteException {

    }

    @Override
    public void qrCodeLoginResult(int errorCode, String loginResult) throws RemoteException {

    }

    /**
     * Other codes return the intent unchanged, which may be null; on 429 an existing intent is
     * changed in place.
     */
    public final Intent addThrottleExtra(int errorCode, Intent intent) {
        if (errorCode == 429) {
            intent = intent == null ? new Intent() : intent;
            intent.putExtra("errMsg", "Throttling causes the access server return error");
        }
        return intent;
    }

    /**
     * Follows the same rule as addThrottleExtra, but writes errMsg as a Bundle string entry.
     */
    public final Bundle addThrottleMessage(int errorCode, Bundle bundle) {
        if (errorCode == 429) {
            bundle = bundle == null ? new Bundle() : bundle;
            bundle.putString("errMsg", "Throttling causes the access server return error");
        }
        return bundle;
    }

    // A throttled request (429) is reported to the callback as code 16.
    public final int mapErrorCode(int errorCode) {
        if (errorCode == 429) {
            return 16;
        }
        return errorCode;
    }
}
