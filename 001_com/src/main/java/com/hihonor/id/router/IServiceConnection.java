/*
 * Defines a Binder interface that carries the four ServiceConnection callbacks to another process.
 * Stub.asInterface returns the object behind a binder directly when it lives in the same process,
 * and otherwise wraps the binder in a Proxy. Each Proxy method writes the interface token, then an
 * int flag (1 or 0) followed by the ComponentName when it is present, and for onServiceConnected
 * also the service binder. It then sends a synchronous transaction whose code names the callback
 * and rethrows any exception reported in the reply.
 */
package com.hihonor.id.router;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IServiceConnection extends IInterface {
    void onBindingDied(ComponentName name) throws RemoteException;

    void onNullBinding(ComponentName name) throws RemoteException;

    void onServiceConnected(ComponentName name, IBinder service) throws RemoteException;

    void onServiceDisconnected(ComponentName name) throws RemoteException;

    public static abstract class Stub extends Binder implements IServiceConnection {
        /**
         * A null binder yields null. A binder whose local interface matches the descriptor is
         * returned as-is, so no marshalling happens. Any other binder is wrapped in a new Proxy.
         */
        public static IServiceConnection asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface iInterface = binder.queryLocalInterface("com.hihonor.id.router.IServiceConnection");
            if (iInterface != null && iInterface instanceof IServiceConnection)
                return (IServiceConnection)iInterface;
            return new Proxy(binder);
        }

        public static class Proxy implements IServiceConnection {
            /**
             * Every transaction goes through this binder, and asBinder hands it back unchanged.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) throws RemoteException {
                // parcel2 carries the request and parcel1 the reply; both are recycled in the
                // finally block even when transact or readException throws.
                Parcel parcel2 = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel2.writeInterfaceToken("com.hihonor.id.router.IServiceConnection");
                    // The receiver must read the int first: 1 means a ComponentName follows, and 0
                    // stands alone for null.
                    if (name != null) {
                        parcel2.writeInt(1);
                        name.writeToParcel(parcel2, 0);
                    } else {
                        parcel2.writeInt(0);
                    }
                    parcel2.writeStrongBinder(service);
                    // Code 1 marks onServiceConnected; the other methods use 2 for disconnected, 3
                    // for binding died and 4 for null binding. Flags 0 make the call wait for the
                    // reply.
                    this.remote.transact(1, parcel2, parcel1, 0);
                    // Rethrows on this side any exception that the remote side wrote into the
                    // reply.
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel2.recycle();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) throws RemoteException {
                Parcel parcel2 = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel2.writeInterfaceToken("com.hihonor.id.router.IServiceConnection");
                    if (name != null) {
                        parcel2.writeInt(1);
                        name.writeToParcel(parcel2, 0);
                    } else {
                        parcel2.writeInt(0);
                    }
                    // Transaction code 2, the same layout without a binder.
                    this.remote.transact(2, parcel2, parcel1, 0);
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel2.recycle();
                }
            }

            @Override
            public void onBindingDied(ComponentName name) throws RemoteException {
                Parcel parcel2 = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel2.writeInterfaceToken("com.hihonor.id.router.IServiceConnection");
                    if (name != null) {
                        parcel2.writeInt(1);
                        name.writeToParcel(parcel2, 0);
                    } else {
                        parcel2.writeInt(0);
                    }
                    // Transaction code 3.
                    this.remote.transact(3, parcel2, parcel1, 0);
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel2.recycle();
                }
            }

            @Override
            public void onNullBinding(ComponentName name) throws RemoteException {
                Parcel parcel2 = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel2.writeInterfaceToken("com.hihonor.id.router.IServiceConnection");
                    if (name != null) {
                        parcel2.writeInt(1);
                        name.writeToParcel(parcel2, 0);
                    } else {
                        parcel2.writeInt(0);
                    }
                    // Transaction code 4.
                    this.remote.transact(4, parcel2, parcel1, 0);
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel2.recycle();
                }
            }
        }
    }
}
