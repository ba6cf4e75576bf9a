/*
 * Defines a two-way Binder call that sends a DataBuffer request together with an IServiceCallback
 * through which results can come back. Proxy.call writes the token, a presence flag, the request
 * and the callback's binder, then blocks until the receiver replies. Stub.onTransact reads them in
 * the same order, turns the binder back into a callback and hands both to call. asInterface
 * returns the local Stub in the same process and a Proxy otherwise, and a static default in Proxy
 * handles unhandled transactions.
 */
package com.hihonor.cloudservice.framework.aidl;

/**
 * invoke
 *
 */
public interface IServiceInvoke extends android.os.IInterface {
    java.lang.String DESCRIPTOR = "com.hihonor.cloudservice.framework.aidl.IServiceInvoke";

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.hihonor.cloudservice.framework.aidl.IServiceInvoke {

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.hihonor.cloudservice.framework.aidl.IServiceInvoke interface,
         * generating a proxy if needed.
         */
        public static com.hihonor.cloudservice.framework.aidl.IServiceInvoke asInterface(android.os.IBinder obj) {
            if ((null == obj)) {
                return null;
            }
            // Same-process callers get the Stub itself and skip marshalling; for a remote binder
            // queryLocalInterface gives null and a Proxy wraps it.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((null != iin) && (iin instanceof com.hihonor.cloudservice.framework.aidl.IServiceInvoke))) {
                return ((com.hihonor.cloudservice.framework.aidl.IServiceInvoke) iin);
            }
            return new com.hihonor.cloudservice.framework.aidl.IServiceInvoke.Stub.Proxy(obj);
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
                case TRANSACTION_call: {
                    data.enforceInterface(DESCRIPTOR);
                    com.hihonor.cloudservice.framework.aidl.DataBuffer _arg0;
                    // 0 is the flag Proxy.call writes for a null request; otherwise the DataBuffer
                    // fields follow in the order DataBuffer.writeToParcel wrote them.
                    if ((0 != data.readInt())) {
                        _arg0 = com.hihonor.cloudservice.framework.aidl.DataBuffer.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    com.hihonor.cloudservice.framework.aidl.IServiceCallback _arg1;
                    // A callback sent as null arrives as a null binder, which asInterface turns
                    // into null; a callback from another process becomes an IServiceCallback
                    // Proxy.
                    _arg1 = com.hihonor.cloudservice.framework.aidl.IServiceCallback.Stub
                        .asInterface(data.readStrongBinder());
                    this.call(_arg0, _arg1);
                    // Reached only if call returns normally, so the caller's readException then
                    // finds no error.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements com.hihonor.cloudservice.framework.aidl.IServiceInvoke {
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
            public void call(com.hihonor.cloudservice.framework.aidl.DataBuffer req,
                com.hihonor.cloudservice.framework.aidl.IServiceCallback callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((req != null)) {
                        _data.writeInt(1);
                        req.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Only the callback's binder crosses the boundary, so the receiver calls back
                    // through Binder rather than getting a copy.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    // Flags 0 make this a blocking call that waits for the reply, unlike the
                    // one-way IServiceCallback.onResult.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_call, _data, _reply, 0);
                    // For an unhandled code, the registered default, if any, takes the call, and
                    // the reply is never read.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().call(req, callback);
                        return;
                    }
                    // Rethrows an exception the receiver wrote into the reply; on success it
                    // consumes the header written by writeNoException.
                    _reply.readException();
                } finally {
                    // Both Parcels return to the pool on every path, including the early return
                    // and a thrown RemoteException.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public static com.hihonor.cloudservice.framework.aidl.IServiceInvoke sDefaultImpl;
        }

        /**
         * onTransact switches on this code, so both sides must agree on it.
         */
        public static final int TRANSACTION_call = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Set-once registration: once the fallback is set, any further call throws
         * IllegalStateException, and a null impl returns false without setting anything.
         */
        public static boolean setDefaultImpl(com.hihonor.cloudservice.framework.aidl.IServiceInvoke impl) {
            if (com.hihonor.cloudservice.framework.aidl.IServiceInvoke.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                com.hihonor.cloudservice.framework.aidl.IServiceInvoke.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.hihonor.cloudservice.framework.aidl.IServiceInvoke getDefaultImpl() {
            return com.hihonor.cloudservice.framework.aidl.IServiceInvoke.Stub.Proxy.sDefaultImpl;
        }
    }

    public void call(com.hihonor.cloudservice.framework.aidl.DataBuffer req,
        com.hihonor.cloudservice.framework.aidl.IServiceCallback callback) throws android.os.RemoteException;

    /**
     * No-op call and null binder, suitable as the fallback given to setDefaultImpl.
     */
    class Default implements com.hihonor.cloudservice.framework.aidl.IServiceInvoke {
        @Override
        public void call(com.hihonor.cloudservice.framework.aidl.DataBuffer req,
            com.hihonor.cloudservice.framework.aidl.IServiceCallback callback) throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
