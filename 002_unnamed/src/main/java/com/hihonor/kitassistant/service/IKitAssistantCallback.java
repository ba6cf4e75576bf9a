/*
 * Defines a one-way binder callback that carries a request id, a scope string and an optional
 * ResultCode. Stub.asInterface returns the local object in the same process and a Proxy otherwise.
 * The proxy writes the id, the scope and then a presence flag, followed by the parcelled
 * ResultCode when the flag is 1. onTransact reads these in the same order, rebuilds the ResultCode
 * through its CREATOR only when the flag is nonzero, and then calls onPermissionResult.
 */
package com.hihonor.kitassistant.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.kitassistant.service.result.ResultCode;

/**
 * Callback of IKitAssistant.checkPermissionAsync, in the form aidl generates.
 */
public interface IKitAssistantCallback extends IInterface {
    void onPermissionResult(int requestId, String scope, ResultCode resultCode) throws RemoteException;

    /**
     * IKitAssistantCallback $Stub
     */
    abstract class Stub extends Binder implements IKitAssistantCallback {
        /**
         * Token shared by proxy and stub; enforceInterface throws when a parcel carries a
         * different one.
         */
        private static final String DESCRIPTOR = "com.hihonor.kitassistant.service.IKitAssistantCallback";

        /**
         * Code 1, IBinder.FIRST_CALL_TRANSACTION, used by both the writing and the reading side.
         */
        static final int TRANSACTION_onPermissionResult = 1;

        public Stub() {
            // Registering under DESCRIPTOR makes queryLocalInterface return this object to callers
            // in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the Stub itself in process, and otherwise a Proxy over
         * the remote binder.
         */
        public static IKitAssistantCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface instanceof IKitAssistantCallback) {
                return (IKitAssistantCallback) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onPermissionResult:
                    data.enforceInterface(DESCRIPTOR);
                    int requestId = data.readInt();
                    String scope = data.readString();
                    // The int before the ResultCode is a presence flag: 0 means null was sent, and
                    // any other value means the ResultCode's fields follow. For example, the proxy
                    // writes flag 1 and then the fields.
                    ResultCode resultCode = data.readInt() != 0 ? ResultCode.CREATOR.createFromParcel(data) : null;
                    onPermissionResult(requestId, scope, resultCode);
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * IKitAssistantCallback $Proxy
         */
        private static class Proxy implements IKitAssistantCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onPermissionResult(int requestId, String scope, ResultCode resultCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(requestId);
                    data.writeString(scope);
                    // Writes 1 followed by the ResultCode, or 0 alone for null, so the reader
                    // knows whether fields follow; the flag check in onTransact depends on this
                    // layout.
                    if (resultCode != null) {
                        data.writeInt(1);
                        resultCode.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // One-way call: it returns without waiting and gets no reply, so no reply
                    // parcel is created.
                    mRemote.transact(TRANSACTION_onPermissionResult, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    data.recycle();
                }
            }
        }
    }
}
