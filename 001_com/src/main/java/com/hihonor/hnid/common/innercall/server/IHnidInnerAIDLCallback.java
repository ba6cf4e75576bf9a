/*
 * Binder interface through which the service sends a result JSON back to its caller. Stub is the
 * receiving side: asInterface returns the local object when the binder is in the same process and
 * a Proxy otherwise, and onTransact unpacks incoming calls. Proxy is the sending side; it writes
 * the interface token and the string into a one-way transaction. Proxy falls back to a
 * process-wide default implementation, which can be set once, when a transaction is not handled.
 * Default is an empty implementation.
 */
package com.hihonor.hnid.common.innercall.server;

/**
 * AIDL接口，用于回调
*/

public interface IHnidInnerAIDLCallback extends android.os.IInterface {

    public static final String DESCRIPTOR = "com.hihonor.hnid.common.innercall.server.IHnidInnerAIDLCallback";

    public static abstract class Stub extends android.os.Binder implements IHnidInnerAIDLCallback {

        /**
         * FIRST_CALL_TRANSACTION is 1, so the interface's single method uses code 1.
         */
        public static final int TRANSACTION_innerCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
            // finds it and calls skip parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static com.hihonor.hnid.common.innercall.server.IHnidInnerAIDLCallback asInterface(
                android.os.IBinder binder) {
            if ((binder == null)) {
                return null;
            }
            android.os.IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            // In the same process the object is returned directly, so innerCallback runs as a
            // plain method call on the caller's thread.
            if (((iin != null) && (iin instanceof com.hihonor.hnid.common.innercall.server.IHnidInnerAIDLCallback))) {
                return ((com.hihonor.hnid.common.innercall.server.IHnidInnerAIDLCallback)iin);
            }
            return new Stub.Proxy(binder);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the platform's query for the interface descriptor.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_innerCallback: {
                    // Rejects parcels whose interface token is not DESCRIPTOR. No reply is
                    // written, since the call is one-way.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String inputJsonString;
                    inputJsonString = data.readString();
                    this.innerCallback(inputJsonString);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements com.hihonor.hnid.common.innercall.server.IHnidInnerAIDLCallback {
            private android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void innerCallback(java.lang.String inputJsonString) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(inputJsonString);
                    // FLAG_ONEWAY with a null reply returns without waiting for the receiver, so
                    // exceptions thrown by its innerCallback do not reach this caller. The default
                    // implementation is used only when transact returns false, meaning the code
                    // was not handled.
                    boolean status = mRemote.transact(Stub.TRANSACTION_innerCallback, data, null,
                            android.os.IBinder.FLAG_ONEWAY);
                    if ((!status && (IHnidInnerAIDLCallback.Stub.getDefaultImpl() != null))) {
                        IHnidInnerAIDLCallback.Stub.getDefaultImpl().innerCallback(inputJsonString);
                        return;
                    }
                } finally {
                    // Recycled in every case, including when transact throws.
                    data.recycle();
                }
            }

            public static com.hihonor.hnid.common.innercall.server.IHnidInnerAIDLCallback sDefaultImpl;
        }

        public static boolean setDefaultImpl(com.hihonor.hnid.common.innercall.server.IHnidInnerAIDLCallback impl) {
            // Once a default is set, any further call throws IllegalStateException. Passing null
            // sets nothing and returns false.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.hihonor.hnid.common.innercall.server.IHnidInnerAIDLCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * Empty implementation with no binder that ignores every result.
     */
    public class Default implements com.hihonor.hnid.common.innercall.server.IHnidInnerAIDLCallback {
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }

        @Override
        public void innerCallback(java.lang.String outputJsonString) throws android.os.RemoteException {
        }
    }

    public void innerCallback(java.lang.String inputJsonString) throws android.os.RemoteException;
}
