/*
 * One-way Binder interface through which a client sends a JSON request together with a callback
 * binder for the reply. Proxy writes the token, the string and the callback's binder into a
 * parcel. Stub checks the token, reads the string, rebuilds the callback with
 * IHwidInnerAIDLCallback.Stub.asInterface, and calls innerInvoke, which HwidInnerAIDLInvoke
 * implements. The call returns to the client without waiting, so results arrive only through the
 * callback. Default is a no-op, and setDefaultImpl adds a local fallback used when transact is not
 * handled.
 */
package com.huawei.hwid.common.innercall.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IHwidInnerAIDLInvoke extends IInterface {
    /**
     * Invoke method to request data from service.
     *
     * @param jsonString   String
     * @param aidlCallback AIDLCallback
     * @throws RemoteException if exception occurs
     */
    public void innerInvoke(String jsonString, final IHwidInnerAIDLCallback aidlCallback) throws RemoteException;

    abstract class Stub extends Binder implements IHwidInnerAIDLInvoke {
        /**
         * Written as the interface token by Proxy and checked in onTransact; client and service
         * must use the same text.
         */
        public static final java.lang.String DESCRIPTOR = "com.huawei.hwid.common.innercall.server.IHwidInnerAIDLInvoke";

        public static final int TRANSACTION_innerInvoke = (IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an HwidInnerAIDLInvoke interface, generating a proxy if needed.
         */
        public static IHwidInnerAIDLInvoke asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A binder from the same process is the Stub itself and is used directly; any other
            // binder gets a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IHwidInnerAIDLInvoke))) {
                return ((IHwidInnerAIDLInvoke) iin);
            }
            return new IHwidInnerAIDLInvoke.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_innerInvoke: {
                    // Reading happens in the order Proxy wrote the data: token, then string, then
                    // binder; changing one side without the other corrupts the request.
                    data.enforceInterface(DESCRIPTOR);
                    String jsonStr = data.readString();
                    IHwidInnerAIDLCallback callBack;
                    // A null binder becomes a null callback, which HwidInnerServiceEntity.call
                    // then quietly skips.
                    callBack = IHwidInnerAIDLCallback.Stub.asInterface(data.readStrongBinder());
                    this.innerInvoke(jsonStr, callBack);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IHwidInnerAIDLInvoke {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void innerInvoke(String jsonString, IHwidInnerAIDLCallback aidlCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(jsonString);
                    // The callback travels as its binder, so the service can call back into the
                    // client process; a null callback is sent as a null binder.
                    data.writeStrongBinder((aidlCallback != null ? aidlCallback.asBinder() : null));
                    // FLAG_ONEWAY means no reply parcel and no waiting; if transact returns false
                    // and a default implementation exists, the request is handled locally instead.
                    boolean get = mRemote.transact(Stub.TRANSACTION_innerInvoke, data, null, IBinder.FLAG_ONEWAY);
                    if (!get && getDefaultImpl() != null) {
                        getDefaultImpl().innerInvoke(jsonString, aidlCallback);
                    }
                } finally {
                    // Recycled in finally so the pooled parcel is returned even if transact
                    // throws.
                    data.recycle();
                }
            }

            public static IHwidInnerAIDLInvoke sDefaultImpl;
        }

        public static boolean setDefaultImpl(IHwidInnerAIDLInvoke impl) {
            // Only the first non-null implementation is stored; later calls return false.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IHwidInnerAIDLInvoke getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    class Default implements IHwidInnerAIDLInvoke {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void innerInvoke(String jsonString, IHwidInnerAIDLCallback aidlCallback) throws RemoteException {
        }
    }
}
