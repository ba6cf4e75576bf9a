package com.ixdario.fido.asmapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The program's side of the update channel, handed to the system updater as a binder: the updater registers
 * its own side (registerCallback) and sends commands with their data (onCommand).
 */
public abstract class CommandCallback extends Binder {
    public static final String DESCRIPTOR = "com.ixdario.fido.asmapi.CommandCallback";

    public static final int TRANSACTION_REGISTER_CALLBACK = IBinder.FIRST_CALL_TRANSACTION;

    public static final int TRANSACTION_ON_COMMAND = IBinder.FIRST_CALL_TRANSACTION + 1;

    public abstract void onCommand(int command, String data);

    /**
     * The updater's side of the channel; ignored unless overridden.
     */
    public void registerCallback(UpdaterServiceCallback callback) {
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case TRANSACTION_REGISTER_CALLBACK:
                data.enforceInterface(DESCRIPTOR);
                registerCallback(UpdaterServiceCallback.Proxy.asInterface(data.readStrongBinder()));
                return true;
            case TRANSACTION_ON_COMMAND:
                data.enforceInterface(DESCRIPTOR);
                onCommand(data.readInt(), data.readString());
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
