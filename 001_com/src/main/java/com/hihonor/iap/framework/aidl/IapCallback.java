/*
 * Carries one result call over Binder between processes. Proxy packs the exception as a
 * Serializable, then an int flag and the Bundle, and sends them under a single transaction code.
 * Stub.onTransact unpacks them in the same order and calls onResult on the local implementation.
 * asInterface chooses between the two: the local Stub when the binder lives in this process,
 * otherwise a Proxy.
 */
package com.hihonor.iap.framework.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.iap.framework.data.ApiException;

/**
 * The binder through which the purchase service answers a call: the outcome (code 0 is success)
 * and the result data. The exception travels as a Serializable.
 */
public interface IapCallback extends IInterface {
    String DESCRIPTOR = "com.hihonor.iap.framework.aidl.IapCallback";

    void onResult(ApiException apiException, Bundle data) throws RemoteException;

    abstract class Stub extends Binder implements IapCallback {
        static final int TRANSACTION_ON_RESULT = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface hands
            // back this Stub directly when caller and callee share a process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IapCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IapCallback) {
                return (IapCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the standard descriptor query with DESCRIPTOR so the other side can check
            // which interface it reached.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_ON_RESULT) {
                data.enforceInterface(DESCRIPTOR);
                // Reads must follow the write order in Proxy.onResult exactly: the Serializable,
                // then the flag, then the Bundle. Changing one side alone misreads the parcel.
                ApiException apiException = (ApiException) data.readSerializable();
                Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                onResult(apiException, bundle);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        static final class Proxy implements IapCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResult(ApiException apiException, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeSerializable(apiException);
                    if (bundle != null) {
                        // Flag 1 means a Bundle follows and 0 stands for null, so the receiver can
                        // tell the two apart.
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 makes the call synchronous: it returns once the remote onTransact
                    // has finished.
                    remote.transact(TRANSACTION_ON_RESULT, data, reply, 0);
                    reply.readException();
                } finally {
                    // Parcels come from a pool, and recycling them in finally returns them even
                    // when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
