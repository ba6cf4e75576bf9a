/*
 * Declares a binder interface for a clocking service that schedules, subscribes, unsubscribes and
 * cancels callbacks. Stub.asInterface returns the local implementation when the binder lives in
 * the same process and otherwise wraps it in a Proxy. Each Proxy method writes the interface
 * token, its arguments and the callback's binder into a Parcel and sends a fixed transaction code:
 * 1 unsubscribe, 2 schedule, 3 subscribe, 5 cancel. If the remote side does not handle the code
 * and a default implementation is set, the call goes to that implementation instead.
 */
package com.ixdario.fido.asmapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface HealthClockingService extends IInterface {

    void scheduleClocking(long clockingTime, ClockingCallback clockingCallback) throws RemoteException;

    void cancelAllCallbacks(ClockingCallback clockingCallback) throws RemoteException;

    void subscribeClocking(String type, ClockingCallback clockingCallback) throws RemoteException;

    void unsubscribeClocking(String date, ClockingCallback clockingCallback) throws RemoteException;

    public static abstract class Stub extends Binder implements HealthClockingService {

        /**
         * A null binder gives null, so callers must check the result before use.
         */
        public static HealthClockingService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // The descriptor must equal the token each Proxy method writes first, or the service
            // side will reject the call.
            IInterface localInterface = iBinder.queryLocalInterface("com.hihonor.library.clockingsdk.IHealthClockingService");
            if (localInterface != null && (localInterface instanceof HealthClockingService)) {
                return (HealthClockingService) localInterface;
            }
            // A new Proxy is created on every call for a remote binder; nothing is cached.
            return new Proxy(iBinder);
        }

        public static HealthClockingService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static class Proxy implements HealthClockingService {
            /**
             * Used by every Proxy method as a fallback only when transact returns false; stays
             * null unless assigned elsewhere.
             */
            public static HealthClockingService sDefaultImpl;
            public IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public void scheduleClocking(long clockingTime, ClockingCallback clockingCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must come first, since the receiving side checks it before reading
                    // the arguments in this same order.
                    data.writeInterfaceToken("com.hihonor.library.clockingsdk.IHealthClockingService");
                    data.writeLong(clockingTime);
                    // A null callback is sent as a null binder rather than failing here.
                    data.writeStrongBinder(clockingCallback != null ? clockingCallback.asBinder() : null);
                    // transact returns false when the remote side did not handle the code; only
                    // then, and only if a default implementation exists, the call is redirected to
                    // it instead of reading the reply.
                    if (this.remote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        // readException throws the exception the service wrote into the reply, if
                        // any, so remote failures surface to the caller here.
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().scheduleClocking(clockingTime, clockingCallback);
                    }
                } finally {
                    // Both parcels go back to the pool in finally, including when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void cancelAllCallbacks(ClockingCallback clockingCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.hihonor.library.clockingsdk.IHealthClockingService");
                    data.writeStrongBinder(clockingCallback != null ? clockingCallback.asBinder() : null);
                    if (this.remote.transact(5, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().cancelAllCallbacks(clockingCallback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void subscribeClocking(String type, ClockingCallback clockingCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.hihonor.library.clockingsdk.IHealthClockingService");
                    data.writeString(type);
                    data.writeStrongBinder(clockingCallback != null ? clockingCallback.asBinder() : null);
                    if (this.remote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().subscribeClocking(type, clockingCallback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unsubscribeClocking(String date, ClockingCallback clockingCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.hihonor.library.clockingsdk.IHealthClockingService");
                    data.writeString(date);
                    data.writeStrongBinder(clockingCallback != null ? clockingCallback.asBinder() : null);
                    // Transaction codes do not follow declaration order, so any change must keep
                    // them in step with the service side.
                    if (this.remote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().unsubscribeClocking(date, clockingCallback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
