/*
 * Binder interface for sending commands to the updater. A caller turns the updater's IBinder into
 * this type with Proxy.asInterface and then calls sendCommand, which marshals the command number
 * and its string into a one-way transaction.
 */
package com.ixdario.fido.asmapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The system updater's side of the update channel: the program sends it commands (6101: open the transfer
 * page). It reaches the program as a binder through CommandCallback.registerCallback.
 */
public interface UpdaterServiceCallback extends IInterface {
    String DESCRIPTOR = "com.ixdario.fido.asmapi.UpdaterServiceCallback";

    int TRANSACTION_SEND_COMMAND = IBinder.FIRST_CALL_TRANSACTION;

    void sendCommand(int command, String data) throws RemoteException;

    /**
     * Wraps the updater's binder.
     */
    final class Proxy implements UpdaterServiceCallback {
        private final IBinder remote;

        private Proxy(IBinder remote) {
            this.remote = remote;
        }

        /**
         * A null binder gives null. A binder in this process that already implements the interface
         * is returned as it is, and only a remote one is wrapped in a new Proxy.
         */
        public static UpdaterServiceCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof UpdaterServiceCallback ? (UpdaterServiceCallback) local : new Proxy(binder);
        }

        @Override
        public void sendCommand(int command, String data) throws RemoteException {
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeInterfaceToken(DESCRIPTOR);
                parcel.writeInt(command);
                parcel.writeString(data);
                // The call is one-way, so there is no reply parcel and it does not wait for the
                // updater; the parcel is recycled in the finally block even when transact throws.
                remote.transact(TRANSACTION_SEND_COMMAND, parcel, null, Binder.FLAG_ONEWAY);
            } finally {
                parcel.recycle();
            }
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }
}
