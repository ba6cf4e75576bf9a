/*
 * Defines a Binder IPC interface with a single call, onDismiss, plus the local Stub and the remote
 * Proxy2 that carry it across processes. A caller turns an IBinder into this interface with
 * asInterface. That returns the in-process Stub directly when one is registered, or else a Proxy2.
 * Proxy2 writes the interface token into a parcel and sends the call code. Stub.onTransact checks
 * that token against DESCRIPTOR and invokes onDismiss, so both sides must share the same
 * descriptor and transaction code.
 */
package com.ixdario.fido.asmapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * AIDL interface
 */
public interface DialogStatusListener extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
     abstract class Stub extends Binder implements DialogStatusListener {
        
        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in the same
            // process finds it and asInterface can skip the proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an DialogStatusListener interface,
         * generating a proxy if needed.
         */
        public static DialogStatusListener asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // In the same process the binder is the Stub itself and is returned as is; across
            // processes this lookup yields null and the binder is wrapped in a Proxy2.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof DialogStatusListener))) {
                return ((DialogStatusListener)iin);
            }
            return new Proxy2(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // Only user call codes carry the token written by Proxy2; enforceInterface throws a
            // SecurityException on a mismatch, while system codes such as INTERFACE_TRANSACTION
            // skip the check.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onDismiss: {
                    this.onDismiss();
                    // Writing no exception lets readException on the caller side return normally.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes other than the two handled here go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy2 implements DialogStatusListener {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onDismiss() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Both pooled parcels are recycled in the finally block, even when transact or
                // readException throws.
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onDismiss, _data, _reply, 0);
                    // Rethrows on the caller any exception that the remote side wrote into the
                    // reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        /**
         * Must be the same value on both sides: the first user code plus zero.
         */
        static final int TRANSACTION_onDismiss = (IBinder.FIRST_CALL_TRANSACTION + 0);
    }
    public static final String DESCRIPTOR = "com.hihonor.mms.ui.aidl.IDialogStatusListener";
    public void onDismiss() throws RemoteException;
}
