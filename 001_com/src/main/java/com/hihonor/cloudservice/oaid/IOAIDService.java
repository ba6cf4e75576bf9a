/*
 * onTransact maps each transaction code to one of the five methods that a service implements on
 * Stub. It reads arguments from data in the order the caller wrote them and writes results to
 * reply. getOAID and isOAIDTrackingLimited return their answers through an IOAIDCallBack.
 * isOAIDTrackingLimitedSync and getSyncOAID put theirs directly in the reply.
 */
package com.hihonor.cloudservice.oaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * IOAIDService.
 * The interface that HnOaIdService hands to the apps that bind it: the OAID and whether the
 * caller's tracking is limited, by callback or at once.
 */
public interface IOAIDService extends IInterface {
    void getOAID(IOAIDCallBack callBack) throws RemoteException;

    boolean isOAIDTrackingLimitedSync() throws RemoteException;

    void isOAIDTrackingLimited(IOAIDCallBack callBack) throws RemoteException;

    String getSyncOAID() throws RemoteException;

    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString)
            throws RemoteException;

    abstract class Stub extends Binder implements IOAIDService {
        private static final String DESCRIPTOR = "com.hihonor.cloudservice.oaid.IOAIDService";

        /**
         * The codes run from FIRST_CALL_TRANSACTION in declaration order. A caller that numbers
         * them differently reaches the wrong method.
         */
        static final int TRANSACTION_GET_OAID = IBinder.FIRST_CALL_TRANSACTION;

        static final int TRANSACTION_IS_LIMITED_SYNC = IBinder.FIRST_CALL_TRANSACTION + 1;

        static final int TRANSACTION_IS_LIMITED = IBinder.FIRST_CALL_TRANSACTION + 2;

        static final int TRANSACTION_GET_SYNC_OAID = IBinder.FIRST_CALL_TRANSACTION + 3;

        static final int TRANSACTION_BASIC_TYPES = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // This answers a descriptor query without enforceInterface.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_GET_OAID:
                    // enforceInterface checks the token the caller wrote first. A parcel meant for
                    // another interface is rejected before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // When the caller sent a null binder, asInterface returns null, so the
                    // implementation receives a null callback.
                    getOAID(IOAIDCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_IS_LIMITED_SYNC:
                    data.enforceInterface(DESCRIPTOR);
                    boolean limited = isOAIDTrackingLimitedSync();
                    // The exception header comes before the value, because the caller reads it
                    // first. The boolean then goes as 1 or 0.
                    reply.writeNoException();
                    reply.writeInt(limited ? 1 : 0);
                    return true;
                case TRANSACTION_IS_LIMITED:
                    data.enforceInterface(DESCRIPTOR);
                    isOAIDTrackingLimited(IOAIDCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_GET_SYNC_OAID:
                    data.enforceInterface(DESCRIPTOR);
                    String oaId = getSyncOAID();
                    reply.writeNoException();
                    reply.writeString(oaId);
                    return true;
                case TRANSACTION_BASIC_TYPES:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the reads follow the parcel
                    // order: int, long, an int read as a boolean, float, double, string.
                    basicTypes(data.readInt(), data.readLong(), data.readInt() != 0, data.readFloat(),
                            data.readDouble(), data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
