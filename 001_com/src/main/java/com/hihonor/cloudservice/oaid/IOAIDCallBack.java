/*
 * This is Binder plumbing for a one-method callback. A receiver subclasses Stub and implements
 * handleResult. asInterface wraps a binder from another process in Proxy, which writes the code
 * and the bundle into a parcel. Stub.onTransact reads them back in the same order and calls
 * handleResult. Inside one process, asInterface returns the Stub itself, so calls skip the parcel.
 */
package com.hihonor.cloudservice.oaid;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * IOAIDCallBack.
 * The caller's callback of IOAIDService: a result code and the result bundle.
 */
public interface IOAIDCallBack extends IInterface {
    void handleResult(int code, Bundle result) throws RemoteException;

    abstract class Stub extends Binder implements IOAIDCallBack {
        private static final String DESCRIPTOR = "com.hihonor.cloudservice.oaid.IOAIDCallBack";

        /**
         * Proxy sends this code and onTransact matches it, so both sides must use the same value.
         */
        static final int TRANSACTION_HANDLE_RESULT = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOAIDCallBack asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface returns the object that the constructor attached only when the
            // binder lives in this process.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IOAIDCallBack) {
                return (IOAIDCallBack) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_HANDLE_RESULT) {
                data.enforceInterface(DESCRIPTOR);
                int resultCode = data.readInt();
                // A flag of 0 means no bundle, matching the Proxy's writeInt(0) for null. Any
                // other value means a Bundle follows.
                Bundle result = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                handleResult(resultCode, result);
                // This tells the Proxy's reply.readException that the call completed without
                // error.
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IOAIDCallBack {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void handleResult(int code, Bundle result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(code);
                    if (result != null) {
                        data.writeInt(1);
                        result.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make this a two-way call: the caller blocks until the remote
                    // handleResult returns.
                    remote.transact(TRANSACTION_HANDLE_RESULT, data, reply, 0);
                    reply.readException();
                } finally {
                    // The parcels are recycled in finally, so they go back to the pool even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
