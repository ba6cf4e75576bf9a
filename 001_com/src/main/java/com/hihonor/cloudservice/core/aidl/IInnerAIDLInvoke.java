/*
 * Defines the request side of a Binder channel with five calls. newIntent, fromIntent,
 * getAndRemove and innerInvoke are one-way. Their Proxy writes the interface token, the arguments
 * and an IInnerAIDLCallback binder, and transact returns without a reply, so any result must come
 * back through that callback. checkAndRemove is the only blocking call: the remote Stub writes a
 * no-exception marker and then 1 or 0, and Proxy turns these into a boolean. Stub.onTransact
 * checks the token, reads the arguments in the order Proxy writes them, and turns each callback
 * binder back into an IInnerAIDLCallback through its asInterface before dispatching to the
 * implementer.
 */
package com.hihonor.cloudservice.core.aidl;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IInnerAIDLInvoke extends IInterface {
    String DESCRIPTOR = "com.hihonor.cloudservice.core.aidl.IInnerAIDLInvoke";

    public static abstract class Stub extends Binder implements com.hihonor.cloudservice.core.aidl.IInnerAIDLInvoke {

        /**
         * The codes run from offset 0 to 4 above FIRST_CALL_TRANSACTION, in declaration order.
         * Both Proxy and Stub switch on them, so inserting a method in the middle shifts every
         * later code and must be done on both ends of the connection.
         */
        static final int TRANSACTION_newIntent = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_fromIntent = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_checkAndRemove = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getAndRemove = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_innerInvoke = (IBinder.FIRST_CALL_TRANSACTION + 4);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder in the same process returns the Stub directly, so arguments are not parceled.
         * Any other binder gets a Proxy, and a null binder gives null.
         */
        public static com.hihonor.cloudservice.core.aidl.IInnerAIDLInvoke asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.hihonor.cloudservice.core.aidl.IInnerAIDLInvoke))) {
                return ((com.hihonor.cloudservice.core.aidl.IInnerAIDLInvoke) iin);
            }
            return new com.hihonor.cloudservice.core.aidl.IInnerAIDLInvoke.Stub.Proxy(obj);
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
                // The token must match DESCRIPTOR for every method code. System transactions such
                // as INTERFACE_TRANSACTION skip this check.
                data.enforceInterface(descriptor);
            }
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case TRANSACTION_newIntent: {
                    int _arg0;
                    _arg0 = data.readInt();
                    IInnerAIDLCallback _arg1;
                    // A null callback arrives as a null binder, and asInterface then returns null.
                    // The implementation must therefore accept a null callback.
                    _arg1 = com.hihonor.cloudservice.core.aidl.IInnerAIDLCallback.Stub.asInterface(data.readStrongBinder());
                    this.newIntent(_arg0, _arg1);
                    return true;
                }
                // Reads the intent, then requestCode, then the callback. Proxy.fromIntent writes
                // them in exactly this order.
                case TRANSACTION_fromIntent: {
                    Intent _arg0;
                    _arg0 = _Parcel.readTypedObject(data, Intent.CREATOR);
                    int _arg1;
                    _arg1 = data.readInt();
                    IInnerAIDLCallback _arg2;
                    _arg2 = com.hihonor.cloudservice.core.aidl.IInnerAIDLCallback.Stub.asInterface(data.readStrongBinder());
                    this.fromIntent(_arg0, _arg1, _arg2);
                    return true;
                }
                case TRANSACTION_checkAndRemove: {
                    Intent _arg0;
                    _arg0 = _Parcel.readTypedObject(data, Intent.CREATOR);
                    boolean _result = this.checkAndRemove(_arg0);
                    // This is the only case that fills the reply. It writes the no-exception
                    // marker first and then the result, so true becomes 1 and false becomes 0.
                    // Proxy.checkAndRemove reads them in the same order.
                    reply.writeNoException();
                    reply.writeInt(((_result) ? 1 : 0));
                    return true;
                }
                case TRANSACTION_getAndRemove: {
                    Intent _arg0;
                    _arg0 = _Parcel.readTypedObject(data, Intent.CREATOR);
                    IInnerAIDLCallback _arg1;
                    _arg1 = com.hihonor.cloudservice.core.aidl.IInnerAIDLCallback.Stub.asInterface(data.readStrongBinder());
                    // No reply is written. Whatever the implementation finds for the intent can
                    // only reach the caller through the callback.
                    this.getAndRemove(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_innerInvoke: {
                    String _arg0;
                    _arg0 = data.readString();
                    IInnerAIDLCallback _arg1;
                    _arg1 = com.hihonor.cloudservice.core.aidl.IInnerAIDLCallback.Stub.asInterface(data.readStrongBinder());
                    this.innerInvoke(_arg0, _arg1);
                    return true;
                }
                default: {
                    // Unknown codes go to Binder.onTransact, which returns false for any code it
                    // does not handle.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements com.hihonor.cloudservice.core.aidl.IInnerAIDLInvoke {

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
            public void newIntent(int code, IInnerAIDLCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(code);
                    // Writes the callback's binder so the remote side can call back into this
                    // process. A null callback is written as a null binder.
                    data.writeStrongInterface(callback);
                    mRemote.transact(Stub.TRANSACTION_newIntent, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void fromIntent(Intent intent, int requestCode, IInnerAIDLCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(data, intent, 0);
                    data.writeInt(requestCode);
                    data.writeStrongInterface(callback);
                    // One-way, so transact returns before fromIntent runs remotely, and remote
                    // exceptions are not seen here.
                    mRemote.transact(Stub.TRANSACTION_fromIntent, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public boolean checkAndRemove(Intent intent) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(data, intent, 0);
                    mRemote.transact(Stub.TRANSACTION_checkAndRemove, data, reply, 0);
                    // readException rethrows any exception the remote side reported. Only after
                    // that is the result int read, where 0 gives false and any other value gives
                    // true.
                    reply.readException();
                    boolean _result = (0 != reply.readInt());
                    return _result;
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getAndRemove(Intent intent, IInnerAIDLCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(data, intent, 0);
                    data.writeStrongInterface(callback);
                    mRemote.transact(Stub.TRANSACTION_getAndRemove, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void innerInvoke(String call, IInnerAIDLCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(call);
                    data.writeStrongInterface(callback);
                    mRemote.transact(Stub.TRANSACTION_innerInvoke, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }

    /**
     * Proxy sends this without waiting, and nothing is returned to the caller directly.
     */
    public void newIntent(int code, IInnerAIDLCallback callback) throws RemoteException;

    public void fromIntent(Intent intent, int requestCode, IInnerAIDLCallback callback) throws RemoteException;

    /**
     * The only blocking method here. The implementation's boolean reaches the caller through the
     * reply parcel.
     */
    public boolean checkAndRemove(Intent intent) throws RemoteException;

    public void getAndRemove(Intent intent, IInnerAIDLCallback callback) throws RemoteException;

    public void innerInvoke(String call, IInnerAIDLCallback callback) throws RemoteException;

    /**
     * checkAndRemove returns false, every one-way method does nothing, and asBinder returns null.
     */
    class Default implements IInnerAIDLInvoke {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public boolean checkAndRemove(Intent intent) throws RemoteException {
            return false;
        }

        @Override
        public void fromIntent(Intent intent, int requestCode, IInnerAIDLCallback callback) throws RemoteException {}

        @Override
        public void getAndRemove(Intent intent, IInnerAIDLCallback callback) throws RemoteException {}

        @Override
        public void innerInvoke(String call, IInnerAIDLCallback callback) throws RemoteException {}

        @Override
        public void newIntent(int code, IInnerAIDLCallback callback) throws RemoteException {}
    }

    class _Parcel {

        private static <T> T readTypedObject(Parcel parcel,
                                             Parcelable.Creator<T> c) {
            // A leading 0 means a null Intent. Any other value means the object is built by the
            // given Creator.
            if (0 != parcel.readInt()) {
                return c.createFromParcel(parcel);
            } else {
                return null;
            }
        }

        private static <T extends Parcelable> void writeTypedObject(
                Parcel parcel, T value, int parcelableFlags) {
            // A non-null value is written as 1 followed by its fields, and null as a single 0.
            // readTypedObject reads the same layout.
            if (value != null) {
                parcel.writeInt(1);
                value.writeToParcel(parcel, parcelableFlags);
            } else {
                parcel.writeInt(0);
            }
        }

    }
}
