package com.ixdario.fido.asmapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract with a single call, query, sent as transaction code 1 under the descriptor
 * string below. Both sides must use the same descriptor.
 */
public interface ICoreRepository extends IInterface {
    String query(String str) throws RemoteException;

    public abstract class Stub extends Binder implements ICoreRepository {
        /**
         * Returns the local object when the binder lives in this process, otherwise wraps it in a
         * Proxy2. A null binder gives null.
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
             * Write order must match onTransact: token first, then the string. The reply's
             * exception status is read before the result. Both parcels are recycled even on
             * failure.
             */
            public String query(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.hihonor.id.core.data.repository.ICoreRepository");
                    obtain.writeString(str);
                    this.remote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Only user call codes (1 to 0xFFFFFF) check the token. 1598968902 is
            // IBinder.INTERFACE_TRANSACTION, which is answered with the descriptor.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface("com.hihonor.id.core.data.repository.ICoreRepository");
            }
            if (i == 1598968902) {
                parcel2.writeString("com.hihonor.id.core.data.repository.ICoreRepository");
                return true;
            } else if (i != 1) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                String query = query(parcel.readString());
                parcel2.writeNoException();
                parcel2.writeString(query);
                return true;
            }
        }
    }
}
