// Stand-in for the data-update service's binder callback that delivers the progress and result of an install to this app (AIDL shape:
// a Stub that this app implements, a Proxy for the other side; calls are numbered in declaration order).
package com.hihonor.dataupdate.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.dataupdate.param.DataUpdateResultInfo;

public interface IDataUpdateInstallCallback extends IInterface {
    String DESCRIPTOR = "com.hihonor.dataupdate.callback.IDataUpdateInstallCallback";

    int getVersion() throws RemoteException;

    DataUpdateResultInfo installResult(boolean success, String detail, int code, String message) throws RemoteException;

    void onSpaceNotEnough(long required, long available) throws RemoteException;

    void onInstallProgress(int progress) throws RemoteException;

    abstract class Stub extends Binder implements IDataUpdateInstallCallback {
        static final int TRANSACTION_getVersion = IBinder.FIRST_CALL_TRANSACTION + 0;

        static final int TRANSACTION_installResult = IBinder.FIRST_CALL_TRANSACTION + 1;

        static final int TRANSACTION_onSpaceNotEnough = IBinder.FIRST_CALL_TRANSACTION + 2;

        static final int TRANSACTION_onInstallProgress = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IDataUpdateInstallCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDataUpdateInstallCallback) {
                return (IDataUpdateInstallCallback) local;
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
                case TRANSACTION_installResult: {
                    data.enforceInterface(DESCRIPTOR);
                    DataUpdateResultInfo result = installResult(data.readInt() != 0, data.readString(), data.readInt(), data.readString());
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_onSpaceNotEnough: {
                    data.enforceInterface(DESCRIPTOR);
                    onSpaceNotEnough(data.readLong(), data.readLong());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onInstallProgress: {
                    data.enforceInterface(DESCRIPTOR);
                    onInstallProgress(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IDataUpdateInstallCallback {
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
            public DataUpdateResultInfo installResult(boolean success, String detail, int code, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(success ? 1 : 0);
                    data.writeString(detail);
                    data.writeInt(code);
                    data.writeString(message);
                    remote.transact(Stub.TRANSACTION_installResult, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? DataUpdateResultInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSpaceNotEnough(long required, long available) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(required);
                    data.writeLong(available);
                    remote.transact(Stub.TRANSACTION_onSpaceNotEnough, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onInstallProgress(int progress) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(progress);
                    remote.transact(Stub.TRANSACTION_onInstallProgress, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
