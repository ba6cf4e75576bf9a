/*
 * Declares a four-method Binder interface whose calls each carry a callback, plus a Stub that
 * unpacks incoming transactions into those calls. onTransact checks the interface token, reads the
 * arguments in a fixed order for each transaction code, invokes the matching abstract method and
 * writes an empty no-exception reply. Results reach the caller only through the callback binder.
 * ParcelHelper decodes an optional Parcelable that is prefixed by a presence int.
 */
package com.ixdario.fido.asmapi;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface ICloudAccount2 extends IInterface
{
    void requestService(String accountName, String serviceName, Bundle extras, HwIdCallback cb)
            throws RemoteException;

    void invokeService(String serviceName, Bundle extras, HwIdCallback cb)
            throws RemoteException;

    void queryAccount(String accountName, String listType, String siteCountry, HwIdCallback cb)
            throws RemoteException;

    void verifyAccount(String serviceName, boolean needService, HwIdCallback cb)
            throws RemoteException;

    abstract class Stub extends Binder implements ICloudAccount2 {
        private static final String DESCRIPTOR = "com.huawei.cloudservice.ICloudAccount";

        /**
         * These codes differ from the declaration order and must match the caller's codes exactly;
         * renumbering breaks existing clients.
         */
        private static final int TRANSACTION_verifyAccount = 4;
        private static final int TRANSACTION_queryAccount = 2;
        private static final int TRANSACTION_invokeService = 1;
        private static final int TRANSACTION_requestService = 3;

        /**
         * Registers this object under DESCRIPTOR so that queryLocalInterface lookups in the same
         * process can return it directly.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Codes 1 through 16777215 (0xFFFFFF) are user calls and must start with the interface
            // token; other codes skip this check.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch(code){
                default:
                    // For this reserved code the Stub replies with the descriptor string instead
                    // of dispatching.
                    if(1598968902 == code){
                        reply.writeString(DESCRIPTOR);
                        return true;
                    }
                    // Unknown codes fall back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                case TRANSACTION_invokeService:
                    // Reads must follow the sender's write order: the name, then the Bundle with
                    // its presence int, then the callback binder.
                    String serviceName = data.readString();
                    Bundle param = (Bundle) ICloudAccount2.ParcelHelper.readParcelable(data, Bundle.CREATOR);
                    HwIdCallback cb = HwIdCallback.Stub.asInterface(data.readStrongBinder());
                    this.invokeService(serviceName, param, cb);
                    reply.writeNoException();
                    return true;
                case  TRANSACTION_queryAccount:
                    String listName = data.readString();
                    String listType = data.readString();
                    String siteCountry = data.readString();
                    HwIdCallback qcb = HwIdCallback.Stub.asInterface(data.readStrongBinder());
                    this.queryAccount(listName, listType, siteCountry, qcb);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_requestService:
                    String accountNameArg = data.readString();
                    String serviceNameArg = data.readString();
                    Bundle args = (Bundle) ICloudAccount2.ParcelHelper.readParcelable(data, Bundle.CREATOR);
                    HwIdCallback callback = HwIdCallback.Stub.asInterface(data.readStrongBinder());
                    this.requestService(accountNameArg, serviceNameArg, args, callback);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_verifyAccount:
                    String siteId = data.readString();
                    // The boolean travels as an int; any nonzero value reads as true.
                    boolean requireLogin = data.readInt() != 0;
                    HwIdCallback verifyCb = HwIdCallback.Stub.asInterface(data.readStrongBinder());
                    this.verifyAccount(siteId, requireLogin, verifyCb);
                    reply.writeNoException();
                    return true;
            }
        }
    }
    class ParcelHelper {
        /**
         * Reads an int first; zero yields null without consuming more, and otherwise the creator
         * reads the object.
         */
        public static <T> T readNullableParcelable(Parcel source, Parcelable.Creator<T> creator) {
            return source.readInt() != 0 ? creator.createFromParcel(source) : null;
        }

        public static Object readParcelable(Parcel source, Parcelable.Creator creator) {
            return readNullableParcelable(source, creator);
        }

    }
}
