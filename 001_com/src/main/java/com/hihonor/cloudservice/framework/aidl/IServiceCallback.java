/*
 * Defines a one-way Binder callback whose single method, onResult, delivers a DataBuffer result.
 * Stub is the receiving side: onTransact checks the token, rebuilds the DataBuffer and calls
 * onResult on the local implementation. Proxy is the sending side: it writes the token, a presence
 * flag and the buffer, then sends without waiting. asInterface chooses between them, and a static
 * default held in Proxy is the fallback when a transaction is not handled.
 */
package com.hihonor.cloudservice.framework.aidl;

/**
 * callback invoke
 *
 */
public interface IServiceCallback extends android.os.IInterface {
    java.lang.String DESCRIPTOR = "com.hihonor.cloudservice.framework.aidl.IServiceCallback";

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends android.os.Binder implements com.hihonor.cloudservice.framework.aidl.IServiceCallback {

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an
         * com.hihonor.cloudservice.framework.aidl.IServiceCallback interface,
         * generating a proxy if needed.
         */
        public static com.hihonor.cloudservice.framework.aidl.IServiceCallback asInterface(android.os.IBinder obj) {
            // A null binder maps to a null callback, which is how IServiceInvoke's receiving side
            // gets null when the caller sent no callback.
            if ((obj == null)) {
                return null;
            }
            // In the same process queryLocalInterface returns the Stub itself, so calls reach it
            // directly without marshalling; for a remote binder it returns null and a Proxy wraps
            // the binder.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.hihonor.cloudservice.framework.aidl.IServiceCallback))) {
                return ((com.hihonor.cloudservice.framework.aidl.IServiceCallback) iin);
            }
            return new com.hihonor.cloudservice.framework.aidl.IServiceCallback.Stub.Proxy(obj);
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
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onResult: {
                    data.enforceInterface(DESCRIPTOR);
                    com.hihonor.cloudservice.framework.aidl.DataBuffer _arg0;
                    // The leading int is the presence flag written by Proxy.onResult: 0 means the
                    // sender passed null, anything else means DataBuffer fields follow.
                    if ((0 != data.readInt())) {
                        _arg0 = com.hihonor.cloudservice.framework.aidl.DataBuffer.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    // Nothing is written to reply, because the sender passes no reply Parcel and
                    // does not wait.
                    this.onResult(_arg0);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements com.hihonor.cloudservice.framework.aidl.IServiceCallback {
            private android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onResult(com.hihonor.cloudservice.framework.aidl.DataBuffer resp)
                throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((resp != null)) {
                        _data.writeInt(1);
                        resp.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // FLAG_ONEWAY with a null reply returns without waiting for the receiver to
                    // run onResult, so exceptions thrown there do not reach this caller.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onResult, _data, null, FLAG_ONEWAY);
                    // false means the receiver did not handle the code; the registered default, if
                    // any, then gets the same response.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onResult(resp);
                    }
                } finally {
                    // The obtained Parcel goes back to the pool on every path, including when
                    // transact throws RemoteException.
                    _data.recycle();
                }
            }

            public static com.hihonor.cloudservice.framework.aidl.IServiceCallback sDefaultImpl;
        }

        /**
         * Proxy and Stub must use the same code for onResult to be dispatched.
         */
        public static final int TRANSACTION_onResult = (FIRST_CALL_TRANSACTION + 0);

        /**
         * Registers the fallback at most once per process: once it is set, any further call throws
         * IllegalStateException, even with null; a null impl on the first call returns false and
         * sets nothing.
         */
        public static boolean setDefaultImpl(com.hihonor.cloudservice.framework.aidl.IServiceCallback impl) {
            // Only one user of this interface can use this function
            // at a time. This is a heuristic to detect if two different
            // users in the same process use this function.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.hihonor.cloudservice.framework.aidl.IServiceCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    void onResult(com.hihonor.cloudservice.framework.aidl.DataBuffer resp) throws android.os.RemoteException;

    /**
     * No-op implementation with no binder, usable as the fallback passed to setDefaultImpl.
     */
    class Default implements com.hihonor.cloudservice.framework.aidl.IServiceCallback {
        @Override
        public void onResult(com.hihonor.cloudservice.framework.aidl.DataBuffer resp)
            throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
