/*
 * Binder interface with a single one-way call, send, which delivers a DataBuffer back to whoever
 * passed the callback. Stub is the receiving end: onTransact checks the interface token, reads a
 * presence flag and then the buffer, and hands it to the subclass's send. asInterface gives
 * callers either the local Stub or a Proxy. Proxy writes the same token, flag and buffer, and
 * transacts without waiting.
 */
package com.ixdario.fido.asmapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.hmf.orb.aidl.communicate.DataBuffer;

/**
 * The reply channel of the module broker's AIDL invoke (AidlInvoke.sendWithCallback): one-way
 * binder callback that carries a DataBuffer back to the caller (MessageSender).
 */
public interface ConnectionChannel extends IInterface {
    /**
     * Must be equal on both ends: the proxy writes it as the interface token and the stub checks
     * it with enforceInterface, so a mismatch rejects every send.
     */
    String DESCRIPTOR = "com.hihonor.hmf.orb.aidl.IAIDLCallback";

    void send(DataBuffer dataBuffer) throws RemoteException;

    abstract class Stub extends Binder implements ConnectionChannel {
        static final int TRANSACTION_send = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * In the same process the Stub itself is returned; otherwise a proxy over the binder.
         */
        public static ConnectionChannel asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ConnectionChannel) {
                return (ConnectionChannel) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_send:
                    data.enforceInterface(DESCRIPTOR);
                    // The leading int is a presence flag: 0 hands send a null buffer, and any
                    // other value means a parcelled DataBuffer follows.
                    send(data.readInt() != 0 ? DataBuffer.CREATOR.createFromParcel(data) : null);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements ConnectionChannel {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void send(DataBuffer dataBuffer) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (dataBuffer != null) {
                        data.writeInt(1);
                        dataBuffer.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY returns at once with no reply, so no reply parcel is obtained
                    // and the caller gets no result.
                    remote.transact(TRANSACTION_send, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycled in finally so the pooled parcel goes back even when transact
                    // throws.
                    data.recycle();
                }
            }
        }
    }
}
