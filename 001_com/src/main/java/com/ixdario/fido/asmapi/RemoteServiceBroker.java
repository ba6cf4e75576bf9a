/*
 * Binder interface for a remote service broker. Stub attaches itself under the
 * IRemoteServiceBroker descriptor. On transaction code 1 it unmarshals an optional
 * GetServiceRequest and a callbacks binder and passes them to getService.
 */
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
            // Returning this means in-process callers get the stub itself as its binder.
            return this;
        }

        public Stub() {
            this.attachInterface(this, "com.hihonor.hmf.orb.aidl.IRemoteServiceBroker");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 is getService. INTERFACE_TRANSACTION is answered with the descriptor.
            if (code != 1) {
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    // Codes other than 1 and the interface query fall through to Binder's default
                    // handling.
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("com.hihonor.hmf.orb.aidl.IRemoteServiceBroker");
                return true;
            }
            data.enforceInterface("com.hihonor.hmf.orb.aidl.IRemoteServiceBroker");
            // A leading int of 0 marks a null request; otherwise the request's fields follow and
            // are read through its CREATOR, and then the callbacks binder is read, so the sender
            // must write them in this order.
            getService(data.readInt() != 0 ? GetServiceRequest.CREATOR.createFromParcel(data) : null, RemoteServiceCallbacks.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            return true;
        }
    }
}
