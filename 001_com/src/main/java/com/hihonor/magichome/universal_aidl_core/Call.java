/*
 * Binder interface with the usual Stub and Proxy pair. asInterface hands a caller either the
 * server object itself or a Proxy that parcels each call. Proxy writes the interface token, a 1 or
 * 0 presence flag and the bundle (plus the callback binder for enqueue), then transacts. Stub's
 * onTransact reads them back in the same order, calls the implementation, and writes the reply.
 * Both transactions use flags 0, so each waits for the server's method to return. For enqueue that
 * means only until the server has accepted the request; the answer arrives later through Callback.
 */
package com.hihonor.magichome.universal_aidl_core;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder of a universal-AIDL server (ClientProxy's remote side): a request bundle names the
 * function ("functionName") and carries its arguments; the server answers at once ({@link #execute})
 * or later through a {@link Callback} ({@link #enqueue}).
 */
public interface Call extends IInterface {
    Bundle execute(Bundle parameters) throws RemoteException;

    void enqueue(Bundle parameters, Callback callback) throws RemoteException;

    abstract class Stub extends Binder implements Call {
        private static final String DESCRIPTOR = "com.hihonor.magichome.universal_aidl_core.Call";

        /**
         * Proxy and Stub must agree on these codes: execute takes the first user transaction code
         * and enqueue the next.
         */
        static final int TRANSACTION_EXECUTE = IBinder.FIRST_CALL_TRANSACTION;

        static final int TRANSACTION_ENQUEUE = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder in this process that already holds a Call is returned
         * as is, with no parceling. Any other binder is wrapped in a Proxy.
         */
        public static Call asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof Call) {
                return (Call) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_EXECUTE || code == TRANSACTION_ENQUEUE) {
                data.enforceInterface(DESCRIPTOR);
                // Reads the flag writeBundle wrote: 0 means a null bundle, anything else means a
                // bundle follows.
                Bundle parameters = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                if (code == TRANSACTION_EXECUTE) {
                    Bundle result = execute(parameters);
                    // The no-exception header goes before the result, so the Proxy's readException
                    // consumes it before reading the flag.
                    reply.writeNoException();
                    writeBundle(reply, result);
                } else {
                    // The callback binder is read after the bundle, the order Proxy.enqueue writes
                    // them; a null binder becomes a null Callback.
                    enqueue(parameters, Callback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                }
                return true;
            }
            // Other codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Writes 1 followed by the bundle, or just 0 for null.
         */
        static void writeBundle(Parcel parcel, Bundle bundle) {
            if (bundle != null) {
                parcel.writeInt(1);
                bundle.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
        }

        private static final class Proxy implements Call {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public Bundle execute(Bundle parameters) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    writeBundle(data, parameters);
                    // Blocks until the remote execute returns; readException then rethrows an
                    // exception the server wrote.
                    remote.transact(TRANSACTION_EXECUTE, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void enqueue(Bundle parameters, Callback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    writeBundle(data, parameters);
                    // A null callback is sent as a null binder, which the Stub turns back into a
                    // null Callback.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_ENQUEUE, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
