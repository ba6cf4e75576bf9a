/*
 * Binder interface through which a remote side delivers callbacks, each identified by an integer
 * id and carrying a binder payload. asInterface returns the local implementation when one exists
 * in this process and otherwise wraps the binder in Proxy2. Proxy2 marshals notifyCallback into a
 * transaction.
 */
package com.ixdario.fido.asmapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback模块
 */
public interface RemoteServiceCallbacks extends IInterface {
    void notifyCallback(int id, IBinder data) throws RemoteException;

    abstract class Stub extends Binder implements RemoteServiceCallbacks {
        /**
         * Returns null for a null binder.
         */
        public static RemoteServiceCallbacks asInterface(IBinder binder) {
            if (binder != null) {
                // Returns the local object only when one was registered in this process under this
                // descriptor.
                IInterface IInterface = binder.queryLocalInterface("com.hihonor.hmf.orb.aidl.IRemoteServiceCallbacks");
                if (IInterface != null && IInterface instanceof RemoteServiceCallbacks) {
                    return (RemoteServiceCallbacks) IInterface;
                }
                // A remote binder, or a local object of another type, gets a new proxy on every
                // call.
                return new Proxy2(binder);
            }
            return null;
        }

        public static class Proxy2 implements RemoteServiceCallbacks {
            public IBinder remote;

            public Proxy2(IBinder data) {
                this.remote = data;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void notifyCallback(int id, IBinder data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.hihonor.hmf.orb.aidl.IRemoteServiceCallbacks");
                    _data.writeInt(id);
                    _data.writeStrongBinder( data);
                    // Code 1 selects notifyCallback; readException below rethrows any exception
                    // the remote side reported.
                    this.remote.transact(1, _data, reply, 0);
                    reply.readException();
                } finally {
                    // Parcels are recycled even when the transaction throws.
                    reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
