/*
 * Defines a one-way binder callback that carries a request id and a list of scope strings. Stub is
 * the receiving side: asInterface returns the local object when the binder is in this process and
 * otherwise wraps it in a Proxy. Proxy writes the interface token, the id and the list into a
 * parcel in that order and sends it one-way. Stub.onTransact checks the token and reads the fields
 * back in the same order before calling onCheckPermissionsResult.
 */
package com.hihonor.kitassistant.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Callback of IKitAssistant.checkPermissionsAsync, in the form aidl generates.
 */
public interface ICheckPermissionsCallback extends IInterface {
    void onCheckPermissionsResult(int requestId, List<String> scopes) throws RemoteException;

    /**
     * ICheckPermissionsCallback $Stub
     */
    abstract class Stub extends Binder implements ICheckPermissionsCallback {
        /**
         * Interface token written by the proxy and checked in onTransact; if the two sides differ,
         * enforceInterface throws.
         */
        private static final String DESCRIPTOR = "com.hihonor.kitassistant.service.ICheckPermissionsCallback";

        /**
         * Transaction code used by both proxy and stub; 1 equals IBinder.FIRST_CALL_TRANSACTION,
         * the first code open to user calls.
         */
        static final int TRANSACTION_onCheckPermissionsResult = 1;

        public Stub() {
            // Registering under DESCRIPTOR makes queryLocalInterface on this binder return the
            // Stub itself, so in-process callers skip parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static ICheckPermissionsCallback asInterface(IBinder iBinder) {
            // A null binder yields null, not a proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // In process, the binder is the Stub itself, so calls go straight to it.
            if (queryLocalInterface instanceof ICheckPermissionsCallback) {
                return (ICheckPermissionsCallback) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Reads the id and then the list in the order the proxy wrote them; changing the order on
         * one side alone would misread the parcel.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onCheckPermissionsResult:
                    data.enforceInterface(DESCRIPTOR);
                    int requestId = data.readInt();
                    // createStringArrayList builds a new list, or returns null when null was
                    // written.
                    onCheckPermissionsResult(requestId, data.createStringArrayList());
                    return true;
                // Answers the framework's descriptor query with this interface's token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Any other code goes to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * ICheckPermissionsCallback $Proxy
         */
        private static class Proxy implements ICheckPermissionsCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onCheckPermissionsResult(int requestId, List<String> scopes) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(requestId);
                    data.writeStringList(scopes);
                    // FLAG_ONEWAY returns without waiting for the receiver, so no reply parcel is
                    // passed and nothing comes back.
                    mRemote.transact(TRANSACTION_onCheckPermissionsResult, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the pooled parcel even when transact throws.
                    data.recycle();
                }
            }
        }
    }
}
