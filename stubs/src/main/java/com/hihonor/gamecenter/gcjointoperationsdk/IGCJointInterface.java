// Stand-in for the game center app's binder interface that the game SDK asks (AIDL shape: a Stub for the serving
// side, a Proxy for the caller). Only the call the SDK makes is declared.
package com.hihonor.gamecenter.gcjointoperationsdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Unlike the Proxy class that the AIDL tool generates, this Proxy has no getInterfaceDescriptor
 * method, so code holding a Proxy has only the DESCRIPTOR constant for the descriptor;
 * asInterface, onTransact and the one call otherwise follow the generated pattern.
 */
public interface IGCJointInterface extends IInterface {
    String DESCRIPTOR = "com.hihonor.gamecenter.gcjointoperationsdk.IGCJointInterface";

    String isAllowJointObjectShow(String type) throws RemoteException;

    abstract class Stub extends Binder implements IGCJointInterface {
        static final int TRANSACTION_isAllowJointObjectShow = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IGCJointInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IGCJointInterface) {
                return (IGCJointInterface) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_isAllowJointObjectShow) {
                data.enforceInterface(DESCRIPTOR);
                String result = isAllowJointObjectShow(data.readString());
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IGCJointInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String isAllowJointObjectShow(String type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(type);
                    remote.transact(TRANSACTION_isAllowJointObjectShow, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
