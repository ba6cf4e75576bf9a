package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.cloudservice.IHnIDCallback;

/**
 * The calling app's IHnIDCallback as the HyperTerminalCallback that the ICloudAccount managers answer: each
 * result goes to the caller as it is, but a throttled request (429) reaches the login, logout and intent
 * results as code 16 with an "errMsg", as the older version's ResultCallbackProxy sent them.
 */
public class HnIDCallbackWrapper implements HyperTerminalCallback {
    private static final int THROTTLED = 429;

    private static final String THROTTLED_MESSAGE = "Throttling causes the access server return error";

    private final IHnIDCallback callback;

    public HnIDCallbackWrapper(IHnIDCallback callback) {
        this.callback = callback;
    }

    @Override
    public void loginResult(int errorCode, Bundle bundle) throws RemoteException {
        if (errorCode == THROTTLED) {
            bundle = bundle == null ? new Bundle() : bundle;
            bundle.putString("errMsg", THROTTLED_MESSAGE);
        }
        callback.loginResult(mapErrorCode(errorCode), bundle);
    }

    @Override
    public void logoutResult(int errorCode) throws RemoteException {
        callback.logoutResult(mapErrorCode(errorCode));
    }

    @Override
    public void getIntentResult(int errorCode, Intent intent) throws RemoteException {
        if (errorCode == THROTTLED) {
            intent = intent == null ? new Intent() : intent;
            intent.putExtra("errMsg", THROTTLED_MESSAGE);
        }
        callback.getIntentResult(mapErrorCode(errorCode), intent);
    }

    @Override
    public void getRealNameStatusResult(int errorCode, String realNameStatus) throws RemoteException {
        callback.getRealNameStatusResult(errorCode, realNameStatus);
    }

    @Override
    public void hyperTerminalResult(int errorCode, Bundle bundle) throws RemoteException {
        callback.hyperTerminalResult(errorCode, bundle);
    }

    @Override
    public void qrCodeLoginResult(int errorCode, String loginResult) throws RemoteException {
        callback.qrCodeLoginResult(errorCode, loginResult);
    }

    private static int mapErrorCode(int errorCode) {
        return errorCode == THROTTLED ? 16 : errorCode;
    }
}
