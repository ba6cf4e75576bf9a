/*
 * Sends one purchase request over Binder together with the callback binder that receives its
 * answer. Proxy.call writes a presence flag and the IapMessage, then the callback's binder.
 * Stub.onTransact reads them back in that order and hands them to call. The callback arrives as a
 * raw binder and is wrapped by IapCallback.Stub.asInterface, so the service answers through a
 * proxy into the caller's process, or directly when both share a process.
 */
package com.hihonor.iap.framework.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The purchase service's binder: a calling app sends a message and the callback that takes the
 * answer.
 */
public interface IapInvoke extends IInterface {
    String DESCRIPTOR = "com.hihonor.iap.framework.aidl.IapInvoke";

    void call(IapMessage message, IapCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IapInvoke {
        static final int TRANSACTION_CALL = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IapInvoke asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A binder from this process is the Stub itself (attached in the constructor), so
            // calls skip marshalling.
            if (local instanceof IapInvoke) {
                return (IapInvoke) local;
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
            if (code == TRANSACTION_CALL) {
                data.enforceInterface(DESCRIPTOR);
                // A flag of 0 gives a null message, which matches the 0 the Proxy writes for a
                // null message.
                IapMessage message = data.readInt() != 0 ? IapMessage.CREATOR.createFromParcel(data) : null;
                // A null binder gives a null callback here, because asInterface returns null for
                // it.
                IapCallback callback = IapCallback.Stub.asInterface(data.readStrongBinder());
                call(message, callback);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        static final class Proxy implements IapInvoke {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void call(IapMessage message, IapCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (message != null) {
                        data.writeInt(1);
                        message.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The callback goes as a binder object rather than as data, so the receiver
                    // can call back into this process. A null callback is written as a null
                    // binder.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_CALL, data, reply, 0);
                    // Rethrows any exception the remote side recorded in the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
