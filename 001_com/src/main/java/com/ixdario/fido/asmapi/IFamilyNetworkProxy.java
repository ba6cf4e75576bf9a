/*
 * A binder for the family group requests, in the usual AIDL Stub/Proxy shape. Stub is the service
 * side: it unpacks one Bundle argument, dispatches on the transaction code to the abstract method
 * and writes back the result Bundle. Proxy is the client side: it packs the Bundle under the
 * interface token and sends it with the same code. asInterface chooses between a local Stub and a
 * Proxy. Both sides must agree on the descriptor and the code-to-method table, so a new method
 * needs the same number in the switch and in Proxy.
 */
package com.ixdario.fido.asmapi;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the core process's family network proxy (DataSourceProvider hands it out
 * under the "network" method): each group request takes its arguments in a Bundle and answers
 * with the request's result Bundle. Transaction codes: 1 acceptUserToGroup, 2 deleteUserFromGroup, 3 inviteUserToGroup, 4 refuseInvitation, 5 getGroupMemberList, 6 dismissGroup, 7 createGroup, 8 applyUserToGroup, 9 getInviteInfo, 10 approveUserToGroup, 11 quitGroup, 12 getGroupInfo.
 */
public interface IFamilyNetworkProxy extends IInterface {
    Bundle acceptUserToGroup(Bundle bundle) throws RemoteException;

    Bundle deleteUserFromGroup(Bundle bundle) throws RemoteException;

    Bundle inviteUserToGroup(Bundle bundle) throws RemoteException;

    Bundle refuseInvitation(Bundle bundle) throws RemoteException;

    Bundle getGroupMemberList(Bundle bundle) throws RemoteException;

    Bundle dismissGroup(Bundle bundle) throws RemoteException;

    Bundle createGroup(Bundle bundle) throws RemoteException;

    Bundle applyUserToGroup(Bundle bundle) throws RemoteException;

    Bundle getInviteInfo(Bundle bundle) throws RemoteException;

    Bundle approveUserToGroup(Bundle bundle) throws RemoteException;

    Bundle quitGroup(Bundle bundle) throws RemoteException;

    Bundle getGroupInfo(Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IFamilyNetworkProxy {
        /**
         * Proxy writes this as the interface token, and enforceInterface checks it on the service
         * side. A caller sending another descriptor fails with a SecurityException.
         */
        private static final String DESCRIPTOR = "com.hihonor.id.family.data.source.network.IFamilyNetworkProxy";

        public Stub() {
            // Registers this object under the descriptor. queryLocalInterface in asInterface then
            // returns it to callers in the same process, with no parceling.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder of this process gives the local object; another process's binder a Proxy.
         */
        public static IFamilyNetworkProxy asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface local = iBinder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IFamilyNetworkProxy) {
                return (IFamilyNetworkProxy) local;
            }
            // Any binder whose local interface is absent or not of this type is wrapped in a new
            // Proxy.
            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // The framework's interface query is answered with the descriptor before the range
            // check, since its code lies outside 1 to 12.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // FIRST_CALL_TRANSACTION is 1, so only codes 1 to 12 reach the switch. Any other code
            // gets Binder's own handling.
            if (code < FIRST_CALL_TRANSACTION || code > 12) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            // Stub's class loader is passed so that Parcelable values inside the bundle can be
            // rebuilt. A null bundle written by Proxy reads back as null.
            Bundle arg = data.readBundle(Stub.class.getClassLoader());
            Bundle result;
            switch (code) {
                case 1:
                    result = acceptUserToGroup(arg);
                    break;
                case 2:
                    result = deleteUserFromGroup(arg);
                    break;
                case 3:
                    result = inviteUserToGroup(arg);
                    break;
                case 4:
                    result = refuseInvitation(arg);
                    break;
                case 5:
                    result = getGroupMemberList(arg);
                    break;
                case 6:
                    result = dismissGroup(arg);
                    break;
                case 7:
                    result = createGroup(arg);
                    break;
                case 8:
                    result = applyUserToGroup(arg);
                    break;
                case 9:
                    result = getInviteInfo(arg);
                    break;
                case 10:
                    result = approveUserToGroup(arg);
                    break;
                case 11:
                    result = quitGroup(arg);
                    break;
                // The range check above leaves 12 as the only code that reaches default.
                default:
                    // 12
                    result = getGroupInfo(arg);
                    break;
            }
            // The no-exception marker must precede the bundle, because Proxy reads them in this
            // order: readException, then readBundle.
            reply.writeNoException();
            reply.writeBundle(result);
            return true;
        }

        public static class Proxy implements IFamilyNetworkProxy {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Shared by every Proxy method. Flags 0 makes transact synchronous, so the reply is
             * filled when it returns.
             */
            private Bundle call(int code, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeBundle(bundle);
                    remote.transact(code, data, reply, 0);
                    // Rethrows any exception the service side wrote into the reply, before the
                    // result is read.
                    reply.readException();
                    return reply.readBundle(Stub.class.getClassLoader());
                } finally {
                    // Both parcels are recycled in finally, so they return to the pool even when
                    // transact or readException throws. The returned Bundle has already been read
                    // out by then.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Bundle acceptUserToGroup(Bundle bundle) throws RemoteException {
                return call(1, bundle);
            }

            @Override
            public Bundle deleteUserFromGroup(Bundle bundle) throws RemoteException {
                return call(2, bundle);
            }

            @Override
            public Bundle inviteUserToGroup(Bundle bundle) throws RemoteException {
                return call(3, bundle);
            }

            @Override
            public Bundle refuseInvitation(Bundle bundle) throws RemoteException {
                return call(4, bundle);
            }

            @Override
            public Bundle getGroupMemberList(Bundle bundle) throws RemoteException {
                return call(5, bundle);
            }

            @Override
            public Bundle dismissGroup(Bundle bundle) throws RemoteException {
                return call(6, bundle);
            }

            @Override
            public Bundle createGroup(Bundle bundle) throws RemoteException {
                return call(7, bundle);
            }

            @Override
            public Bundle applyUserToGroup(Bundle bundle) throws RemoteException {
                return call(8, bundle);
            }

            @Override
            public Bundle getInviteInfo(Bundle bundle) throws RemoteException {
                return call(9, bundle);
            }

            @Override
            public Bundle approveUserToGroup(Bundle bundle) throws RemoteException {
                return call(10, bundle);
            }

            @Override
            public Bundle quitGroup(Bundle bundle) throws RemoteException {
                return call(11, bundle);
            }

            @Override
            public Bundle getGroupInfo(Bundle bundle) throws RemoteException {
                return call(12, bundle);
            }
        }
    }
}
