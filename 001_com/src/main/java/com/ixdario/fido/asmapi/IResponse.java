/*
 * Binder interface with one call, onResponse(int, String), laid out the way AIDL stubs are. Stub
 * is the receiving base class that unpacks incoming transactions and calls onResponse; Proxy2 is
 * the calling side that packs the arguments and sends them through the remote binder. asInterface
 * returns the local object when the binder belongs to this process and a Proxy2 otherwise. Both
 * sides must use the same descriptor and transaction code, and write and read the int before the
 * string.
 */
package com.ixdario.fido.asmapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResponse extends IInterface {
    void onResponse(int code, String path) throws RemoteException;

    abstract class Stub extends Binder implements IResponse {

        public static class Proxy2 implements IResponse {

            public IBinder remote;

            /**
             * Fallback used when transact returns false; it stays null unless assigned.
             */
            public static IResponse sDefaultImpl;


            public Proxy2(IBinder android) {
                remote = android;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResponse(int result, String content) throws RemoteException {
                Parcel android = Parcel.obtain();
                Parcel parcel = Parcel.obtain();
                try {
                    android.writeInterfaceToken(DESCRIPTOR);
                    android.writeInt(result);
                    android.writeString(content);
                    // If the remote does not handle the code and a default implementation is set,
                    // the call is served by that default and no reply is read.
                    if (!remote.transact(Stub.TRANSACTION_onResponse, android, parcel, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onResponse(result, content);
                        return;
                    }
                    // Rethrows here an exception the remote side wrote into the reply.
                    parcel.readException();
                } finally {
                    // Both parcels are recycled whether the call returns or throws.
                    parcel.recycle();
                    android.recycle();
                }
            }
        }

        private static final String DESCRIPTOR = "com.hihonor.updater.iface.IResponse";

        /**
         * FIRST_CALL_TRANSACTION is the lowest code Binder leaves for user methods.
         */
        static final int TRANSACTION_onResponse = FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IResponse getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }

        public static IResponse asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A non-null local interface means caller and stub share a process, so calls go
            // straight to the object without parceling.
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IResponse) {
                return (IResponse) iInterface;
            } else {
                return new Proxy2(binder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is answered with the descriptor; any code other than the two
            // known ones goes to Binder.
            if (code != INTERFACE_TRANSACTION) {
                if (code != TRANSACTION_onResponse) {
                    return super.onTransact(code, data, reply, flags);
                }
                // Rejects parcels whose interface token differs from DESCRIPTOR, then reads
                // arguments in the order the proxy wrote them.
                data.enforceInterface(DESCRIPTOR);
                onResponse(data.readInt(), data.readString());
                reply.writeNoException();
                return true;
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }
    }
}
