package com.hihonor.cloudservice;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface through which the ICloudAccount calls answer the calling app: a result code
 * and an intent. The caller implements the Stub; the service holds a Proxy.
 */
public interface IHnIDCallback extends IInterface {
    String DESCRIPTOR = "com.hihonor.cloudservice.IHnIDCallback";

    void getIntentResult(int resultCode, Intent intent) throws RemoteException;

    /**
     * Receiving side, in the calling app.
     */
    abstract class Stub extends Binder implements IHnIDCallback {
        static final int TRANSACTION_getIntentResult = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the object itself when it lives in this process, else a Proxy.
         */
        public static IHnIDCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface instanceof IHnIDCallback) {
                return (IHnIDCallback) iInterface;
            }
            return new Proxy(iBinder);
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
            if (code != TRANSACTION_getIntentResult) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            int resultCode = data.readInt();
            Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
            getIntentResult(resultCode, intent);
            reply.writeNoException();
            return true;
        }

        /**
         * Sending side, in the service: writes the token, the result code, then the intent (a 0
         * marks a null one).
         */
        static class Proxy implements IHnIDCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void getIntentResult(int resultCode, Intent intent) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(resultCode);
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_getIntentResult, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
