/*
 * Binder interface through which a remote service returns an ApiException and a Bundle to the
 * caller. Stub is the receiving side: asInterface hands back the local object when the binder
 * lives in this process and wraps a remote binder in Proxy otherwise. Proxy writes the interface
 * token, then each argument as a presence flag (1 or 0) followed by its parcel, and onTransact
 * reads them in the same order, so both sides must change together.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;

/**
 * 回调
 */
public interface Callback extends IInterface {

    void onResult(ApiException apiException, Bundle bundle) throws RemoteException;

    /**
     * No-op implementation with no binder, usable as the Proxy fallback.
     */
    class Default implements Callback {
        @Override
        public void onResult(ApiException apiException, Bundle bundle) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    abstract class Stub extends Binder implements Callback {

        private static final String DESCRIPTOR = "com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback";

        /**
         * Transaction code sent by Proxy.onResult and matched as 1 in onTransact.
         */
        static final int TRANSACTION_onResult = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static Callback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface == null || !(iInterface instanceof Callback)) {
                return new Proxy(binder);
            }
            return (Callback) iInterface;
        }

        public static Callback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * May be set only once: a second call throws even when its argument is null, and a null
         * first argument is rejected with false.
         */
        public static boolean setDefaultImpl(Callback callback) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (callback == null) {
                return false;
            }
            Proxy.sDefaultImpl = callback;
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 is the onResult call; the one other accepted code is answered with the
            // descriptor string, and every other code goes to Binder's default handling.
            if (code != 1) {
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            // A 0 presence flag reaches onResult as null for that argument.
            onResult(data.readInt() != 0 ? ApiException.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements Callback {

            public static Callback sDefaultImpl;

            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onResult(ApiException apiException, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (apiException != null) {
                        data.writeInt(1);
                        apiException.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // If the transaction returns false and a default implementation is set, the
                    // call is handed to that implementation locally; otherwise any exception the
                    // remote side wrote is rethrown from the reply.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().onResult(apiException, bundle);
                    }
                } finally {
                    // Both pooled parcels are returned in finally, also when the transaction
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
