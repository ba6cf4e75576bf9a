/*
 * Defines a Binder interface with one one-way call that passes a component name and a binder
 * across processes. Stub is the receiving side: it unpacks each transaction and calls
 * onServiceConnected on the subclass. Proxy2 is the sending side and packs the same arguments into
 * a parcel. Both sides must agree on the descriptor, the transaction code and the field order:
 * interface token, null flag, component name, then binder.
 */
package com.ixdario.fido.asmapi;

public interface IServiceConnection extends android.os.IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements IServiceConnection {

        /**
         * The proxy writes this as the interface token and the stub checks it with
         * enforceInterface; a mismatch rejects the call.
         */
        private static final String DESCRIPTOR = "com.qihoo360.loader2.mgr.IServiceConnection";

        static final int TRANSACTION_onServiceConnected = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IServiceConnection interface, generating
         * a proxy if needed.
         */
        public static IServiceConnection asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // In the same process this returns the Stub itself, so calls skip parceling; otherwise
            // a Proxy2 wraps the remote binder.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IServiceConnection))) {
                return ((IServiceConnection) iin);
            }
            return new Proxy2(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onServiceConnected: {
                    data.enforceInterface(DESCRIPTOR);
                    android.content.ComponentName _arg0;
                    // Mirrors the proxy: an int 0 stands for a null name, and any other value
                    // means a ComponentName follows.
                    if ((0 != data.readInt())) {
                        _arg0 = android.content.ComponentName.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    android.os.IBinder _arg1;
                    _arg1 = data.readStrongBinder();
                    this.onServiceConnected(_arg0, _arg1);
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy2 implements IServiceConnection {
            public android.os.IBinder remote;

            public Proxy2(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public void onServiceConnected(android.content.ComponentName name, android.os.IBinder binder) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((name != null)) {
                        _data.writeInt(1);
                        name.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(binder);
                    // FLAG_ONEWAY makes transact return without waiting, so no reply parcel is
                    // passed and the receiver's outcome is not reported back.
                    remote.transact(TRANSACTION_onServiceConnected, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycled in finally so the parcel goes back to the pool even when writing or
                    // transacting throws.
                    _data.recycle();
                }
            }

        }

    }

    void onServiceConnected(android.content.ComponentName name, android.os.IBinder binder) throws android.os.RemoteException;
}
