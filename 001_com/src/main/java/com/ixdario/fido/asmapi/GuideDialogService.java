/*
 * Defines the guide dialog service's single binder call, registering a DialogStatusListener, for
 * both sides of the connection. Stub serves incoming calls in the service process, and Proxy
 * writes them into parcels in the caller's process. Both sides must agree on DESCRIPTOR and on the
 * transaction code, so a change to either has to reach both.
 */
package com.ixdario.fido.asmapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * AIDL interface of the app-start guide's dialog service (AppStartGuideService): the caller that bound it
 * registers the listener that hears when the dialog is dismissed.
 */
public interface GuideDialogService extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements GuideDialogService {
        /**
         * This is the only call code; onTransact and Proxy both use it.
         */
        static final int TRANSACTION_registerListener = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            // Attaching this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // return the object itself when caller and service share a process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into a GuideDialogService interface, generating a proxy if needed.
         */
        public static GuideDialogService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local stub is called directly. Any other binder is wrapped in a Proxy that goes
            // through transact.
            if (iin instanceof GuideDialogService) {
                return (GuideDialogService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                // Call codes must arrive with the token that Proxy writes through
                // writeInterfaceToken. If the token does not match, enforceInterface throws.
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_registerListener:
                    this.registerListener(DialogStatusListener.Stub.asInterface(data.readStrongBinder()));
                    // writeNoException pairs with readException in Proxy, which rethrows on the
                    // caller's side any exception the reply carries.
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements GuideDialogService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerListener(DialogStatusListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // Flags 0 makes the call wait for the reply.
                    remote.transact(TRANSACTION_registerListener, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool whether the call succeeds or throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    String DESCRIPTOR = "com.hihonor.mms.ui.aidl.IGuideDialogService";

    void registerListener(DialogStatusListener listener) throws RemoteException;
}
