/*
 * Defines a Binder interface with one call, innerInvoke, which carries a request string and an
 * optional callback binder. Stub is the receiving side: asInterface hands back the local object
 * when the binder lives in the same process and otherwise wraps it in Proxy, and onTransact
 * unpacks transaction 1 into innerInvoke. Proxy is the sending side: it writes the interface
 * token, the string and the callback binder, then sends them one-way. If transact returns false,
 * Proxy falls back to a process-wide default implementation when one has been set. Default is a
 * no-op implementation.
 */
package com.hihonor.hnid.common.innercall.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IHnidInnerAIDLInvoke extends IInterface {
    String DESCRIPTOR = "com.hihonor.hnid.common.innercall.server.IHnidInnerAIDLInvoke";

    void innerInvoke(String request, IHnidInnerAIDLCallback callback) throws RemoteException;

    public static class Default implements IHnidInnerAIDLInvoke {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void innerInvoke(String request, IHnidInnerAIDLCallback callback) throws RemoteException {
        }
    }

    public static abstract class Stub extends Binder implements IHnidInnerAIDLInvoke {
        public static final int TRANSACTION_innerInvoke = 1;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it in the
            // same process, so asInterface returns it directly instead of a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static IHnidInnerAIDLInvoke asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A local object registered under this descriptor but not implementing this interface
            // is still reached through a Proxy.
            if (localInterface == null || !(localInterface instanceof IHnidInnerAIDLInvoke)) {
                return new Proxy(binder);
            }
            return (IHnidInnerAIDLInvoke) localInterface;
        }

        public static IHnidInnerAIDLInvoke getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * The default can be set only once: a second call throws even when impl is null, and a
         * null impl returns false without being stored.
         */
        public static boolean setDefaultImpl(IHnidInnerAIDLInvoke impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is the INTERFACE_TRANSACTION code
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // enforceInterface rejects a parcel whose token does not match DESCRIPTOR. The
                // reads then follow the Proxy's write order: the string first, then the binder.
                data.enforceInterface(DESCRIPTOR);
                // When the sender wrote a null binder, asInterface returns null, so
                // implementations receive a null callback.
                innerInvoke(data.readString(), IHnidInnerAIDLCallback.Stub.asInterface(data.readStrongBinder()));
                return true;
            }
        }

        public static class Proxy implements IHnidInnerAIDLInvoke {
            /**
             * Static, so every Proxy in the process shares one fallback.
             */
            public static IHnidInnerAIDLInvoke sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override // com.hihonor.hnid.common.innercall.server.IHnidInnerAIDLInvoke
            public void innerInvoke(String request, IHnidInnerAIDLCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(request);
                    IBinder callbackBinder = null;
                    if (callback != null) {
                        callbackBinder = callback.asBinder();
                    }
                    // A null callback is sent as a null binder, which the Stub turns back into a
                    // null callback.
                    data.writeStrongBinder(callbackBinder);
                    // Flag 1 is IBinder.FLAG_ONEWAY, so the caller does not wait and no reply
                    // parcel is used. The default implementation receives the same arguments only
                    // when transact reports the call as unhandled.
                    if (!this.mRemote.transact(1, data, null, 1) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().innerInvoke(request, callback);
                    }
                } finally {
                    // Recycling in finally returns the parcel to the pool even if transact throws.
                    data.recycle();
                }
            }
        }
    }
}
