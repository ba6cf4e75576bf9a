/*
 * Defines a one-way Binder callback that hands a single DataBuffer to the other side of a
 * connection. Proxy.call writes the interface token and the buffer into a Parcel and transacts
 * with FLAG_ONEWAY, so the caller never waits for or reads a reply. On the receiving side,
 * Stub.onTransact checks the token, rebuilds the DataBuffer through its CREATOR and invokes the
 * implementer's call. The _Parcel helpers put a 1 or 0 presence flag before the object, so a null
 * buffer arrives as null. Proxy.call and Default.call are bracketed by NBSRunnableInstrumentation
 * pre and suf calls.
 */
package com.hihonor.cloudservice.core.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public interface IAIDLCallback extends IInterface {
    String DESCRIPTOR = "com.hihonor.cloudservice.core.aidl.IAIDLCallback";

    public static abstract class Stub extends Binder implements com.hihonor.cloudservice.core.aidl.IAIDLCallback {

        /**
         * Proxy and Stub both use this code. If only one side changes it, incoming calls fall into
         * the default branch and are not dispatched.
         */
        static final int TRANSACTION_call = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder that lives in this process returns its own Stub, so nothing is parceled. Any
         * other binder is wrapped in a Proxy, and a null binder gives null.
         */
        public static com.hihonor.cloudservice.core.aidl.IAIDLCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.hihonor.cloudservice.core.aidl.IAIDLCallback))) {
                return ((com.hihonor.cloudservice.core.aidl.IAIDLCallback) iin);
            }
            return new com.hihonor.cloudservice.core.aidl.IAIDLCallback.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            String descriptor = DESCRIPTOR;
            // Only the method codes in the user range must carry the interface token. System codes
            // such as INTERFACE_TRANSACTION are answered without checking it.
            if ((code >= IBinder.FIRST_CALL_TRANSACTION) && (code <= IBinder.LAST_CALL_TRANSACTION)) {
                data.enforceInterface(descriptor);
            }
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case TRANSACTION_call: {
                    DataBuffer _arg0;
                    // A presence flag of 0 yields a null buffer, so call may receive null.
                    _arg0 = _Parcel.readTypedObject(data, DataBuffer.CREATOR);
                    // No reply is written because Proxy sends this transaction one-way with a null
                    // reply parcel.
                    this.call(_arg0);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @NBSInstrumented
        public static class Proxy implements com.hihonor.cloudservice.core.aidl.IAIDLCallback {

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
            public void call(DataBuffer buffer) throws RemoteException {
                NBSRunnableInstrumentation.preRunMethod(this);
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    _Parcel.writeTypedObject(data, buffer, 0);
                    // With FLAG_ONEWAY, transact returns without waiting for the remote call to
                    // run. Exceptions thrown by the remote implementation are therefore not
                    // reported back to this caller.
                    mRemote.transact(Stub.TRANSACTION_call, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Runs even when transact throws, so the Parcel is always recycled and the
                    // instrumentation bracket is always closed.
                    data.recycle();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }
        }
    }

    public void call(DataBuffer buffer) throws RemoteException;

    @NBSInstrumented
    class Default implements IAIDLCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void call(DataBuffer buffer) throws RemoteException {
            NBSRunnableInstrumentation.preRunMethod(this);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    class _Parcel {

        private static <T> T readTypedObject(Parcel parcel,
                                             Parcelable.Creator<T> c) {
            // A leading int of 0 marks a null object. Any other value means the object's fields
            // follow.
            if (0 != parcel.readInt()) {
                return c.createFromParcel(parcel);
            } else {
                return null;
            }
        }

        private static <T extends Parcelable> void writeTypedObject(
                Parcel parcel, T value, int parcelableFlags) {
            // Writes 1 followed by the object's fields, or a lone 0 for null. readTypedObject
            // reverses this.
            if (value != null) {
                parcel.writeInt(1);
                value.writeToParcel(parcel, parcelableFlags);
            } else {
                parcel.writeInt(0);
            }
        }

    }
}
