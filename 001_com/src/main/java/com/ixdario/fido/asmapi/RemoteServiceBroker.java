package com.ixdario.fido.asmapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.hmf.orb.aidl.impl.GetServiceRequest;

public interface RemoteServiceBroker extends IInterface {

    void getService(GetServiceRequest request, RemoteServiceCallbacks callbacks) throws RemoteException;

    abstract class Stub extends Binder implements RemoteServiceBroker {
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * attachInterface lets queryLocalInterface in the same process return this object
         * directly.
         */
        public Stub() {
            this.attachInterface(this, "com.hihonor.hmf.orb.aidl.IRemoteServiceBroker");
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Code 1 is getService. 1598968902 is Binder.INTERFACE_TRANSACTION, answered with the
            // descriptor.
            if (i != 1) {
                if (i != 1598968902) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                parcel2.writeString("com.hihonor.hmf.orb.aidl.IRemoteServiceBroker");
                return true;
            }
            // enforceInterface rejects parcels written for a different descriptor.
            parcel.enforceInterface("com.hihonor.hmf.orb.aidl.IRemoteServiceBroker");
            // The read order must match the caller's write order: an int flag, then the request
            // only if the flag is non-zero, then the callback binder.
            getService(parcel.readInt() != 0 ? GetServiceRequest.CREATOR.createFromParcel(parcel) : null, RemoteServiceCallbacks.Stub.asInterface(parcel.readStrongBinder()));
            parcel2.writeNoException();
            return true;
        }
    }
}
