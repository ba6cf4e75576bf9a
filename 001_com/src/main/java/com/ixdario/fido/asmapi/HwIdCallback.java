/*
 * Defines a Binder callback that carries status codes for intent, login and logout results, and a
 * client-side proxy that sends those calls to another process. Stub.asInterface returns the local
 * object when the binder lives in this process and implements this interface, and otherwise wraps
 * the binder in Proxy2. Each Proxy2 method writes the descriptor token and the status code, and
 * for login and intent results also an optional Parcelable. It then makes a blocking transact and
 * rethrows any exception sent back. ParcelUtils encodes the optional Parcelable behind a presence
 * marker.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface HwIdCallback extends IInterface {
    void getIntentResult(int statusCode, Intent intent) throws RemoteException;

    void loginResult(int statusCode, Bundle bundle) throws RemoteException;

    void logoutResult(int statusCode) throws RemoteException;

    public static class ParcelUtils {
        public static void writeParcelable(Parcel dest, Parcelable p, int parcelableFlag) {
            writeNullableParcelable(dest, p, parcelableFlag);
        }

        /**
         * Writes 1 followed by the object, or only 0 for null; the reading side must read that int
         * first to learn whether an object follows.
         */
        public static <T extends Parcelable> void writeNullableParcelable(Parcel dest, T p, int parcelableFlag) {
            if (p != null) {
                dest.writeInt(1);
                p.writeToParcel(dest, parcelableFlag);
                return;
            }
            dest.writeInt(0);
        }
    }

    public static abstract class Stub extends Binder implements HwIdCallback {
        public static HwIdCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface finds an object only when the binder is in this process; the
            // instanceof check also rejects a local object of another type.
            IInterface iin = obj.queryLocalInterface("com.huawei.cloudservice.IHwIDCallback");
            if (iin == null || !(iin instanceof HwIdCallback)) {
                return new Proxy2(obj);
            }
            return (HwIdCallback) iin;
        }

        public static class Proxy2 implements HwIdCallback {
            public IBinder remote;

            public Proxy2(IBinder obj) {
                this.remote = obj;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void loginResult(int statusCode, Bundle param) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.huawei.cloudservice.IHwIDCallback");
                    _data.writeInt(statusCode);
                    ParcelUtils.writeParcelable(_data, param, 0);
                    // In this proxy, code 1 stands for loginResult, 2 for getIntentResult and 3
                    // for logoutResult, and the receiver must use the same numbering; flag 0 is
                    // not one-way, so the thread waits for the reply.
                    this.remote.transact(1, _data, _reply, 0);
                    // Rethrows an exception that the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both parcels are returned to the pool even when transact throws, and they
                    // must not be used after recycle.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void logoutResult(int statusCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.huawei.cloudservice.IHwIDCallback");
                    _data.writeInt(statusCode);
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getIntentResult(int statusCode, Intent intentObj) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.huawei.cloudservice.IHwIDCallback");
                    _data.writeInt(statusCode);
                    ParcelUtils.writeParcelable(_data, intentObj, 0);
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
