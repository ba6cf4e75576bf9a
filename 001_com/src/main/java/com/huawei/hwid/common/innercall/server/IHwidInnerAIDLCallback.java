/*
 * One-way Binder interface that carries a JSON string from the service back to a client. Stub
 * answers the interface probe and dispatches the single callback transaction to innerCallback.
 * Proxy, returned by asInterface for a remote binder, writes the string into a parcel and sends
 * it. Both ends must share DESCRIPTOR and the transaction code, or enforceInterface rejects the
 * call. Default is a no-op implementation, and setDefaultImpl installs a fallback that Proxy uses
 * when transact reports the call unhandled.
 */
package com.huawei.hwid.common.innercall.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IHwidInnerAIDLCallback extends IInterface {
    /**
     * Callback method to send data back to client.
     *
     * @param jsonString String
     * @throws RemoteException if exception occurs
     */
    public void innerCallback(String jsonString) throws RemoteException;

    abstract class Stub extends Binder implements IHwidInnerAIDLCallback {
        /**
         * Written as the interface token by Proxy and checked by enforceInterface in onTransact;
         * the text must be identical in client and service.
         */
        public static final java.lang.String DESCRIPTOR = "com.huawei.hwid.common.innercall.server.IHwidInnerAIDLCallback";

        public static final int TRANSACTION_innerCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an HwidInnerAIDLCallback interface, generating a proxy
         * if needed.
         */
        public static IHwidInnerAIDLCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // In the same process the binder is the Stub itself, so it is returned directly and
            // calls skip parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IHwidInnerAIDLCallback))) {
                return ((IHwidInnerAIDLCallback) iin);
            }
            return new IHwidInnerAIDLCallback.Stub.Proxy(obj);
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
                case TRANSACTION_innerCallback: {
                    // Rejects parcels whose token differs from DESCRIPTOR before any data is read;
                    // nothing is written to the reply because the call is one-way.
                    data.enforceInterface(DESCRIPTOR);
                    String jsonStr = data.readString();
                    this.innerCallback(jsonStr);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IHwidInnerAIDLCallback {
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
            public void innerCallback(String jsonStr) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(jsonStr);
                    // FLAG_ONEWAY returns without waiting for the receiver and passes no reply
                    // parcel; when transact returns false, the default implementation handles the
                    // call locally if one is set.
                    boolean get = mRemote.transact(Stub.TRANSACTION_innerCallback, data, null, IBinder.FLAG_ONEWAY);
                    if (!get && getDefaultImpl() != null) {
                        getDefaultImpl().innerCallback(jsonStr);
                    }
                } finally {
                    // Recycled in finally so the pooled parcel goes back even when transact
                    // throws.
                    data.recycle();
                }
            }

            public static IHwidInnerAIDLCallback sDefaultImpl;
        }

        public static boolean setDefaultImpl(IHwidInnerAIDLCallback impl) {
            // Only the first non-null implementation is kept; any later call returns false and
            // leaves it unchanged.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IHwidInnerAIDLCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    class Default implements IHwidInnerAIDLCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void innerCallback(String jsonString) throws RemoteException {
        }
    }
}
