/*
 * Defines a Binder interface with one call that sends a string and gets a string back. Stub is the
 * service-side base: it registers the descriptor and dispatches incoming transaction code 1 to
 * query. Proxy2 is the client side and writes the same parcel layout. Both ends must use the same
 * descriptor string and call code.
 */
package com.ixdario.fido.asmapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICoreRepository extends IInterface {
    String query(String str) throws RemoteException;

    public abstract class Stub extends Binder implements ICoreRepository {
        /**
         * Returns null for a null binder, and the local Stub when the binder belongs to this
         * process. Otherwise it returns a Proxy2 wrapping the binder.
         */
        public static ICoreRepository asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface =
                    iBinder.queryLocalInterface("com.hihonor.id.core.data.repository.ICoreRepository");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof ICoreRepository))
                    ? new Proxy2(iBinder) : (ICoreRepository) queryLocalInterface;
        }

        public Stub() {
            attachInterface(this, "com.hihonor.id.core.data.repository.ICoreRepository");
        }

        public IBinder asBinder() {
            return this;
        }

        public static class Proxy2 implements ICoreRepository {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * reply.readException rethrows a failure reported by the remote side before the result
             * is read. Both parcels are recycled in finally, even if transact throws.
             */
            public String query(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.hihonor.id.core.data.repository.ICoreRepository");
                    data.writeString(str);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user call codes check the token. INTERFACE_TRANSACTION is answered with the
            // descriptor.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.hihonor.id.core.data.repository.ICoreRepository");
            }
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString("com.hihonor.id.core.data.repository.ICoreRepository");
                return true;
            } else if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // Reads the argument in the order Proxy2.query wrote it. It answers with the
                // no-exception marker and then the result, which is the layout Proxy2 reads back.
                String result = query(data.readString());
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
        }
    }
}
