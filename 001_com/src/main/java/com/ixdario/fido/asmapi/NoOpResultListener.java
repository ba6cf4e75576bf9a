/*
 * Gives each callback method an empty body, so login, logout, QR-code login, real-name status and
 * intent results are all ignored. Because the class is not final, a subclass can override only the
 * results it needs.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

public class NoOpResultListener implements HyperTerminalCallback {

    @Override
    public void loginResult(int errorCode, Bundle bundle) throws RemoteException {
    }

    @Override
    public void hyperTerminalResult(int errorCode, Bundle resultBundle) throws RemoteException {
    }

    @Override
    public void qrCodeLoginResult(int errorCode, String startResult) throws RemoteException {
    }

    @Override
    public void logoutResult(int httpCode) throws RemoteException {
    }

    @Override
    public void getRealNameStatusResult(int resultCode, String resultMessage) throws RemoteException {
    }

    @Override
    public void getIntentResult(int type, Intent data) throws RemoteException {
    }
}
