/*
 * asInterface returns the local object or wraps a remote binder in a Proxy. Proxy.send writes each
 * call into a Parcel and transacts it, and the Stub's onTransact reads the Parcel back and calls
 * the matching method. Both sides must agree on the transaction code and the field order:
 * interface token, result code, then one value whose form depends on the method.
 */
package com.hihonor.cloudservice;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder interface through which the ICloudAccount calls answer the calling app: a result code with a login's
 * bundle, an intent, a logout, the real-name status, a cross-device (pre-login code, temporary token) result or
 * a QR code login's result. The caller implements the Stub; the service holds a Proxy. The first three keep the
 * transaction codes of the older version's callback (login 1, intent 2, logout 3); the others follow in the
 * order of the program's HyperTerminalCallback.
 */
public interface IHnIDCallback extends IInterface {
    /**
     * Written as the token of every call and checked by enforceInterface, so both ends must use
     * this exact string. It is also the reply to INTERFACE_TRANSACTION.
     */
    String DESCRIPTOR = "com.hihonor.cloudservice.IHnIDCallback";

    void loginResult(int resultCode, Bundle bundle) throws RemoteException;

    void getIntentResult(int resultCode, Intent intent) throws RemoteException;

    void logoutResult(int resultCode) throws RemoteException;

    void getRealNameStatusResult(int resultCode, String realNameStatus) throws RemoteException;

    void hyperTerminalResult(int resultCode, Bundle bundle) throws RemoteException;

    void qrCodeLoginResult(int resultCode, String loginResult) throws RemoteException;

    /**
     * Receiving side, in the calling app.
     */
    abstract class Stub extends Binder implements IHnIDCallback {
        /**
         * The codes are consecutive. onTransact treats everything from this one up to
         * TRANSACTION_qrCodeLoginResult as its own, so a new method needs the next code and the
         * upper bound in that check.
         */
        static final int TRANSACTION_loginResult = IBinder.FIRST_CALL_TRANSACTION;

        static final int TRANSACTION_getIntentResult = IBinder.FIRST_CALL_TRANSACTION + 1;

        static final int TRANSACTION_logoutResult = IBinder.FIRST_CALL_TRANSACTION + 2;

        static final int TRANSACTION_getRealNameStatusResult = IBinder.FIRST_CALL_TRANSACTION + 3;

        static final int TRANSACTION_hyperTerminalResult = IBinder.FIRST_CALL_TRANSACTION + 4;

        static final int TRANSACTION_qrCodeLoginResult = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the object itself when it lives in this process, else a Proxy.
         */
        public static IHnIDCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // In the same process, this returns the Stub itself, and calls run directly without
            // parcels.
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface instanceof IHnIDCallback) {
                return (IHnIDCallback) iInterface;
            }
            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside this interface's range go to Binder's own handling, which returns
            // false for codes it does not know.
            if (code < TRANSACTION_loginResult || code > TRANSACTION_qrCodeLoginResult) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the token is not DESCRIPTOR, so a parcel for another
            // interface is rejected before any field is read.
            data.enforceInterface(DESCRIPTOR);
            // Every call starts with the result code, so it is read once before the switch. The
            // reads after it must follow the order Proxy.send writes.
            int resultCode = data.readInt();
            switch (code) {
                case TRANSACTION_loginResult:
                    // The int before a bundle or intent is a presence flag: 0 gives null, and any
                    // other value means a parcelled object follows.
                    loginResult(resultCode, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    break;
                case TRANSACTION_getIntentResult:
                    getIntentResult(resultCode, data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null);
                    break;
                case TRANSACTION_logoutResult:
                    logoutResult(resultCode);
                    break;
                case TRANSACTION_getRealNameStatusResult:
                    getRealNameStatusResult(resultCode, data.readString());
                    break;
                case TRANSACTION_hyperTerminalResult:
                    hyperTerminalResult(resultCode, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    break;
                // Only TRANSACTION_qrCodeLoginResult reaches this default, because the range check
                // excluded every other code.
                default:
                    qrCodeLoginResult(resultCode, data.readString());
                    break;
            }
            reply.writeNoException();
            return true;
        }

        /**
         * Sending side, in the service: writes the token, the result code, then the value (a 0 marks a null
         * bundle or intent).
         */
        static class Proxy implements IHnIDCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void loginResult(int resultCode, Bundle bundle) throws RemoteException {
                send(TRANSACTION_loginResult, resultCode, bundle, null);
            }

            @Override
            public void getIntentResult(int resultCode, Intent intent) throws RemoteException {
                send(TRANSACTION_getIntentResult, resultCode, intent, null);
            }

            @Override
            public void logoutResult(int resultCode) throws RemoteException {
                send(TRANSACTION_logoutResult, resultCode, null, null);
            }

            @Override
            public void getRealNameStatusResult(int resultCode, String realNameStatus) throws RemoteException {
                send(TRANSACTION_getRealNameStatusResult, resultCode, null, realNameStatus);
            }

            @Override
            public void hyperTerminalResult(int resultCode, Bundle bundle) throws RemoteException {
                send(TRANSACTION_hyperTerminalResult, resultCode, bundle, null);
            }

            @Override
            public void qrCodeLoginResult(int resultCode, String loginResult) throws RemoteException {
                send(TRANSACTION_qrCodeLoginResult, resultCode, null, loginResult);
            }

            /**
             * Shared writer for all six calls. The transaction code alone decides the layout: a
             * string for the real-name and QR code results, nothing more for logout, and a flagged
             * Parcelable otherwise.
             */
            private void send(int transaction, int resultCode, Parcelable value, String text) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(resultCode);
                    if (transaction == TRANSACTION_getRealNameStatusResult
                            || transaction == TRANSACTION_qrCodeLoginResult) {
                        data.writeString(text);
                    } else if (transaction != TRANSACTION_logoutResult) {
                        if (value != null) {
                            data.writeInt(1);
                            value.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                    }
                    // Flags 0 make the call synchronous: transact blocks until the receiver's
                    // onTransact returns. A dead receiver surfaces as a RemoteException.
                    mRemote.transact(transaction, data, reply, 0);
                    // Rethrows here any exception the receiver wrote into the reply. It returns
                    // normally after writeNoException.
                    reply.readException();
                } finally {
                    // Both parcels come from a pool and go back in the finally block, even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
