package com.hihonor.hncloud.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ixdario.fido.asmapi.OpenAbilityResponse;

/**
 * Client side of the cloud app's OPEN service ("com.hihonor.hncloud.OPEN"), as the binder
 * interface generated for the caller: the request text goes over, and the service answers through
 * the response binder handed with it (OpenAbilityResponse, whose onError is its first call).
 */
public interface IOpenAbility extends IInterface {
    String DESCRIPTOR = "com.hihonor.hncloud.aidl.IOpenAbility";

    void openWithResponse(String data, OpenAbilityResponse response) throws RemoteException;

    abstract class Stub extends Binder implements IOpenAbility {
        static final int TRANSACTION_openWithResponse = IBinder.FIRST_CALL_TRANSACTION;

        /**
         * Carries the calls to a service in another process over its binder.
         */
        public static class Proxy implements IOpenAbility {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void openWithResponse(String data, OpenAbilityResponse response) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    request.writeString(data);
                    request.writeStrongBinder(response != null ? response.asBinder() : null);
                    remote.transact(TRANSACTION_openWithResponse, request, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }
        }
    }
}
