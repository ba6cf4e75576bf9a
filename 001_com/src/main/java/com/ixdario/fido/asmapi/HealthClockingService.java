package com.ixdario.fido.asmapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for the clocking service. Each proxy method sends a fixed transaction code that
 * the remote side must decode the same way.
 */
public interface HealthClockingService extends IInterface {

    void scheduleClocking(long j, ClockingCallback clockingCallback) throws RemoteException;

    void cancelAllCallbacks(ClockingCallback clockingCallback) throws RemoteException;

    void subscribeClocking(String str, ClockingCallback clockingCallback) throws RemoteException;

    void unsubscribeClocking(String str, ClockingCallback clockingCallback) throws RemoteException;

    public static abstract class Stub extends Binder implements HealthClockingService {

        /**
         * Returns the local object directly for a same-process binder, so no parcel is used.
         * Otherwise calls go through a Proxy. A null binder gives null.
         */
        public static HealthClockingService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // The descriptor must match the one written by every proxy call, or the local lookup
            // fails.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.hihonor.library.clockingsdk.IHealthClockingService");
            if (queryLocalInterface != null && (queryLocalInterface instanceof HealthClockingService)) {
                return (HealthClockingService) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        public static HealthClockingService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static class Proxy implements HealthClockingService {
            /**
             * Fallback used only when transact returns false.
             */
            public static HealthClockingService sDefaultImpl;
            public IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public void scheduleClocking(long j, ClockingCallback clockingCallback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The interface token comes first, then arguments in the order the remote
                    // reads them. Code 2 is scheduleClocking.
                    obtain.writeInterfaceToken("com.hihonor.library.clockingsdk.IHealthClockingService");
                    obtain.writeLong(j);
                    // A null callback is written as a null binder.
                    obtain.writeStrongBinder(clockingCallback != null ? clockingCallback.asBinder() : null);
                    // If transact fails and a default implementation is set, the call goes there.
                    // Otherwise the reply is checked and any remote exception is rethrown.
                    if (this.remote.transact(2, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().scheduleClocking(j, clockingCallback);
                    }
                } finally {
                    // Both parcels are recycled on every path, including a thrown RemoteException.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void cancelAllCallbacks(ClockingCallback clockingCallback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.hihonor.library.clockingsdk.IHealthClockingService");
                    obtain.writeStrongBinder(clockingCallback != null ? clockingCallback.asBinder() : null);
                    // Code 5 is cancelAllCallbacks.
                    if (this.remote.transact(5, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().cancelAllCallbacks(clockingCallback);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void subscribeClocking(String str, ClockingCallback clockingCallback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.hihonor.library.clockingsdk.IHealthClockingService");
                    obtain.writeString(str);
                    obtain.writeStrongBinder(clockingCallback != null ? clockingCallback.asBinder() : null);
                    // Code 3 is subscribeClocking.
                    if (this.remote.transact(3, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().subscribeClocking(str, clockingCallback);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void unsubscribeClocking(String str, ClockingCallback clockingCallback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.hihonor.library.clockingsdk.IHealthClockingService");
                    obtain.writeString(str);
                    obtain.writeStrongBinder(clockingCallback != null ? clockingCallback.asBinder() : null);
                    // Code 1 is unsubscribeClocking.
                    if (this.remote.transact(1, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().unsubscribeClocking(str, clockingCallback);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
