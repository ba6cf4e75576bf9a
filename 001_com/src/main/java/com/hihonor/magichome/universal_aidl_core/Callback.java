/*
 * One-method binder pair for the answer to an enqueued Call. The client creates a Stub and passes
 * its binder; the server gets a Proxy from asInterface and calls onResponse. The Proxy parcels the
 * bundle behind a 1 or 0 presence flag. The Stub reads it back in that order and runs the client's
 * onResponse.
 */
package com.hihonor.magichome.universal_aidl_core;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder through which a server answers an enqueued {@link Call}: the reply bundle (resultCode,
 * functionName and the values) goes back to the client.
 */
public interface Callback extends IInterface {
    void onResponse(Bundle result) throws RemoteException;

    abstract class Stub extends Binder implements Callback {
        private static final String DESCRIPTOR = "com.hihonor.magichome.universal_aidl_core.Callback";

        /**
         * The only transaction code; the Proxy and Stub must use the same value.
         */
        static final int TRANSACTION_ON_RESPONSE = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null binder gives null; a binder holding a Callback in this process is returned
         * directly, skipping parceling; otherwise a Proxy.
         */
        public static Callback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof Callback) {
                return (Callback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_ON_RESPONSE) {
                data.enforceInterface(DESCRIPTOR);
                // Flag 0 means the sender passed a null bundle, so onResponse can receive null.
                Bundle result = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                // The reply's no-exception header is written only after onResponse returns.
                onResponse(result);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements Callback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResponse(Bundle result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same 1 or 0 flag layout that the Stub reads back.
                    if (result != null) {
                        data.writeInt(1);
                        result.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0: the server's call waits until the client's onResponse has finished.
                    remote.transact(TRANSACTION_ON_RESPONSE, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycled in finally so the parcels go back to the pool even when the
                    // transaction throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
