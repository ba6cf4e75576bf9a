/*
 * Defines a one-way Binder callback with two methods. intentCallback delivers an int result code
 * and an optional Intent, and innerCallback delivers a single String. Each Proxy method writes the
 * interface token and its arguments, then transacts with FLAG_ONEWAY and no reply parcel. On the
 * receiving side, Stub.onTransact checks the token, reads the arguments back in the same order and
 * dispatches to the implementer. IInnerAIDLInvoke takes an object of this type as the callback
 * argument of its one-way requests, so results return to the requester through these two methods.
 */
package com.hihonor.cloudservice.core.aidl;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IInnerAIDLCallback extends IInterface {
    String DESCRIPTOR = "com.hihonor.cloudservice.core.aidl.IInnerAIDLCallback";

    public static abstract class Stub extends Binder implements com.hihonor.cloudservice.core.aidl.IInnerAIDLCallback {

        /**
         * The codes are offsets 0 and 1 from FIRST_CALL_TRANSACTION, in declaration order. Proxy
         * and Stub must agree on them, or an intentCallback could be decoded as an innerCallback.
         */
        static final int TRANSACTION_intentCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_innerCallback = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local Stub when the binder is in this process, and otherwise a Proxy over
         * it. A null binder returns null, not a Proxy.
         */
        public static com.hihonor.cloudservice.core.aidl.IInnerAIDLCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.hihonor.cloudservice.core.aidl.IInnerAIDLCallback))) {
                return ((com.hihonor.cloudservice.core.aidl.IInnerAIDLCallback) iin);
            }
            return new com.hihonor.cloudservice.core.aidl.IInnerAIDLCallback.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            String descriptor = DESCRIPTOR;
            if ((code >= IBinder.FIRST_CALL_TRANSACTION) && (code <= IBinder.LAST_CALL_TRANSACTION)) {
                // Method transactions must begin with the token written by writeInterfaceToken.
                // INTERFACE_TRANSACTION lies outside that range and is answered directly.
                data.enforceInterface(descriptor);
            }
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case TRANSACTION_intentCallback: {
                    int _arg0;
                    // Reads resultCode before the Intent, matching the order Proxy.intentCallback
                    // writes them.
                    _arg0 = data.readInt();
                    Intent _arg1;
                    // When the sender passed a null Intent, the presence flag is 0 and resultData
                    // arrives as null.
                    _arg1 = _Parcel.readTypedObject(data, Intent.CREATOR);
                    this.intentCallback(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_innerCallback: {
                    String _arg0;
                    // A null String written by Proxy reads back as null, so innerCallback may
                    // receive null.
                    _arg0 = data.readString();
                    this.innerCallback(_arg0);
                    return true;
                }
                default: {
                    // Codes not listed here go to Binder, which handles system transactions and
                    // returns false for any others.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements com.hihonor.cloudservice.core.aidl.IInnerAIDLCallback {

            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void intentCallback(int resultCode, Intent resultData) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(resultCode);
                    _Parcel.writeTypedObject(data, resultData, 0);
                    // Returns as soon as the transaction is sent. The reply parcel is null because
                    // no result is read.
                    mRemote.transact(Stub.TRANSACTION_intentCallback, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void innerCallback(String callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(callback);
                    // Also one-way, so the sender cannot tell whether innerCallback ran on the
                    // other side.
                    mRemote.transact(Stub.TRANSACTION_innerCallback, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }

    public void intentCallback(int resultCode, Intent resultData) throws RemoteException;

    public void innerCallback(String callback) throws RemoteException;

    /**
     * Both callbacks do nothing, and asBinder returns null.
     */
    class Default implements IInnerAIDLCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void innerCallback(String callback) throws RemoteException {}

        @Override
        public void intentCallback(int resultCode, Intent resultData) throws RemoteException {}
    }

    class _Parcel {

        private static <T> T readTypedObject(Parcel parcel,
                                             Parcelable.Creator<T> c) {
            // 0 means null. Any other int means an object follows and is built by the given
            // Creator.
            if (0 != parcel.readInt()) {
                return c.createFromParcel(parcel);
            } else {
                return null;
            }
        }

        private static <T extends Parcelable> void writeTypedObject(
                Parcel parcel, T value, int parcelableFlags) {
            // The flag written here is what lets a null Intent pass through intentCallback.
            if (value != null) {
                parcel.writeInt(1);
                value.writeToParcel(parcel, parcelableFlags);
            } else {
                parcel.writeInt(0);
            }
        }

    }
}
