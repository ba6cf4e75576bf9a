// Stand-in for the data-update service's binder callback that delivers a change log to this app (AIDL shape:
// a Stub that this app implements, a Proxy for the other side; calls are numbered in declaration order).
package com.hihonor.dataupdate.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.dataupdate.param.DataUpdateChangeLogResultInfo;

import java.util.List;

public interface IDataUpdateGetChangeLogCallback extends IInterface {
    String DESCRIPTOR = "com.hihonor.dataupdate.callback.IDataUpdateGetChangeLogCallback";

    int getVersion() throws RemoteException;

    void callback(List<DataUpdateChangeLogResultInfo> list) throws RemoteException;

    abstract class Stub extends Binder implements IDataUpdateGetChangeLogCallback {
        static final int TRANSACTION_getVersion = IBinder.FIRST_CALL_TRANSACTION + 0;

        static final int TRANSACTION_callback = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IDataUpdateGetChangeLogCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDataUpdateGetChangeLogCallback) {
                return (IDataUpdateGetChangeLogCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_getVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = getVersion();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_callback: {
                    data.enforceInterface(DESCRIPTOR);
                    callback(data.createTypedArrayList(DataUpdateChangeLogResultInfo.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IDataUpdateGetChangeLogCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int getVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getVersion, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void callback(List<DataUpdateChangeLogResultInfo> list) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeTypedList(list);
                    remote.transact(Stub.TRANSACTION_callback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
