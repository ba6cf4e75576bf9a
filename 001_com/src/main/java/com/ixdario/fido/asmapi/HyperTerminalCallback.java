package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * Where the account's answers to another app's request go (a login, a logout, an intent, the real-name
 * status, a cross-device or QR code login): each result with its code.
 */
public interface HyperTerminalCallback {
    void loginResult(int errorCode, Bundle bundle) throws RemoteException;

    void logoutResult(int errorCode) throws RemoteException;

    void getIntentResult(int errorCode, Intent intent) throws RemoteException;

    void getRealNameStatusResult(int errorCode, String realNameStatus) throws RemoteException;

    void hyperTerminalResult(int errorCode, Bundle bundle) throws RemoteException;

    void qrCodeLoginResult(int errorCode, String loginResult) throws RemoteException;
}
