/*
 * Defines a one-method Binder interface that receives an error string from another process. Its
 * stub unmarshals incoming transactions and calls onError on the local implementation.
 */
package com.ixdario.fido.asmapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenAbilityResponse extends IInterface {

    void onError(String result) throws RemoteException;

    abstract class OpenAbilityResponseStub extends Binder implements OpenAbilityResponse {
        private static final String DESCRIPTOR = "com.hihonor.hncloud.aidl.IOpenAbilityResponse";
        private static final int TRANSACTION_onError = 1;


        public OpenAbilityResponseStub() {
            // Registers this object under the descriptor, so queryLocalInterface can return it
            // directly within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data,
                                  Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers interface queries with the descriptor.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onError: {
                    // Rejects a parcel written for a different interface before the string
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    onError(data.readString());
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
