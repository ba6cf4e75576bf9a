/*
 * Defines a binder IPC contract whose calls read and write UserPO, GroupPO, MembershipPO and
 * InnerBizPO records, each answering with a Bundle. Stub runs in the serving process: onTransact
 * checks the interface token, decodes the arguments for each transaction code, calls the
 * implementation and writes its Bundle back. Proxy2 runs in the caller: each method writes the
 * token and its arguments, transacts with the matching code and decodes the reply. ParcelHelper
 * supplies the presence-flag encoding both sides use for single objects and results, so write
 * order and read order must stay identical on the two sides.
 */
package com.ixdario.fido.asmapi;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.hihonor.id.family.data.entity.GroupPO;
import com.hihonor.id.family.data.entity.InnerBizPO;
import com.hihonor.id.family.data.entity.MembershipPO;
import com.hihonor.id.family.data.entity.UserPO;

import java.util.List;

public interface FamilyDatabaseProxy extends IInterface {
    Bundle queryByKey(String key) throws RemoteException;

    Bundle saveInnerBizList(List<InnerBizPO> innerBizList) throws RemoteException;

    Bundle saveUserAndGroup(UserPO userPO, GroupPO groupPO) throws RemoteException;

    Bundle queryUser(String openId) throws RemoteException;

    Bundle saveAll(List<UserPO> users, List<MembershipPO> memberships, List<GroupPO> groups)
            throws RemoteException;

    Bundle queryMembership(MembershipPO membershipPO) throws RemoteException;

    Bundle queryAll() throws RemoteException;

    Bundle deleteMembership(MembershipPO membershipPO) throws RemoteException;

    Bundle deleteUser(String openId) throws RemoteException;

    Bundle insertMembership(MembershipPO membershipPO) throws RemoteException;

    Bundle queryGroup(String openId) throws RemoteException;

    Bundle updateMembership(MembershipPO membershipPO) throws RemoteException;

    /**
     * Server side: a subclass implements the twelve methods, and onTransact unpacks each incoming
     * call into one of them.
     */
    abstract class Stub extends Binder implements FamilyDatabaseProxy {
        public Stub() {
            // Registering the descriptor lets queryLocalInterface on this binder return the object
            // itself, which asInterface relies on for same-process calls.
            attachInterface(this, "com.hihonor.id.family.data.source.database.IFamilyDatabaseProxy");
        }

        /**
         * Chooses between direct calls and IPC: a null binder gives null, a local object
         * registered under this descriptor is returned as it is so calls skip parceling, and any
         * other binder is wrapped in a Proxy2 that marshals each call.
         */
        public static FamilyDatabaseProxy asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.hihonor.id.family.data.source.database.IFamilyDatabaseProxy");
            if (localInterface != null && (localInterface instanceof FamilyDatabaseProxy)) {
                return (FamilyDatabaseProxy) localInterface;
            }

            return new Proxy2(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            Bundle bundle;
            // Only codes from FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION have their interface
            // token checked before arguments are read.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.hihonor.id.family.data.source.database.IFamilyDatabaseProxy");
            }
            // INTERFACE_TRANSACTION carries no arguments and no token.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                // Each case reads its arguments in exactly the order Proxy2 writes them, then
                // writes the exception header and the nullable Bundle; codes must stay paired on
                // both sides, for example 4 is queryUser in both places.
                switch (code) {
                    case 1:
                        // The three typed lists arrive in the order users, memberships, groups,
                        // matching the writes in Proxy2.saveAll.
                        bundle = saveAll(
                                data.createTypedArrayList(UserPO.CREATOR),
                                data.createTypedArrayList(MembershipPO.CREATOR),
                                data.createTypedArrayList(GroupPO.CREATOR));
                        // The no-exception header must come before the result so the proxy's
                        // readException passes.
                        reply.writeNoException();
                        ParcelHelper.writeParcelable(reply, bundle, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    case 2:
                        bundle = queryAll();
                        reply.writeNoException();
                        ParcelHelper.writeParcelable(reply, bundle, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    case 3:
                        // Each object is read as a presence flag followed by its fields, so a null
                        // UserPO or GroupPO from the client reaches the implementation as null.
                        bundle = saveUserAndGroup((UserPO) ParcelHelper.readParcelableObject(data, UserPO.CREATOR), (GroupPO) ParcelHelper.readParcelableObject(data, GroupPO.CREATOR));
                        reply.writeNoException();
                        ParcelHelper.writeParcelable(reply, bundle, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    case 4:
                        bundle = queryUser(data.readString());
                        reply.writeNoException();
                        ParcelHelper.writeParcelable(reply, bundle, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    case 5:
                        bundle = deleteUser(data.readString());
                        reply.writeNoException();
                        ParcelHelper.writeParcelable(reply, bundle, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    case 6:
                        bundle = queryGroup(data.readString());
                        reply.writeNoException();
                        ParcelHelper.writeParcelable(reply, bundle, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    case 7:
                        bundle = deleteMembership((MembershipPO) ParcelHelper.readParcelableObject(data, MembershipPO.CREATOR));
                        reply.writeNoException();
                        ParcelHelper.writeParcelable(reply, bundle, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    case 8:
                        bundle = updateMembership((MembershipPO) ParcelHelper.readParcelableObject(data, MembershipPO.CREATOR));
                        reply.writeNoException();
                        ParcelHelper.writeParcelable(reply, bundle, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    case 9:
                        bundle = insertMembership((MembershipPO) ParcelHelper.readParcelableObject(data, MembershipPO.CREATOR));
                        reply.writeNoException();
                        ParcelHelper.writeParcelable(reply, bundle, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    case 10:
                        bundle = queryMembership((MembershipPO) ParcelHelper.readParcelableObject(data, MembershipPO.CREATOR));
                        reply.writeNoException();
                        ParcelHelper.writeParcelable(reply, bundle, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    case 11:
                        bundle = saveInnerBizList(data.createTypedArrayList(InnerBizPO.CREATOR));
                        reply.writeNoException();
                        ParcelHelper.writeParcelable(reply, bundle, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    case 12:
                        bundle = queryByKey(data.readString());
                        reply.writeNoException();
                        ParcelHelper.writeParcelable(reply, bundle, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    // Any other code, including one inside the call range whose token has already
                    // been checked, falls back to Binder's default handling.
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // interface transaction: answer with the descriptor
                reply.writeString("com.hihonor.id.family.data.source.database.IFamilyDatabaseProxy");
                return true;
            }
        }

        // Client side that forwards each call to the remote binder
        public static class Proxy2 implements FamilyDatabaseProxy {

            /**
             * Binder of the remote Stub; every call on this proxy transacts through it.
             */
            public IBinder remote;

            public Proxy2(IBinder binder) {
                this.remote = binder;
            }


            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Every request parcel starts with the descriptor token so the Stub's enforceInterface
             * check passes; arguments are written after it.
             */
            private static Parcel obtainData() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken("com.hihonor.id.family.data.source.database.IFamilyDatabaseProxy");
                return data;
            }

            /**
             * Shared send path: transacts synchronously (flags 0), rethrows through readException
             * any exception the Stub reported, then reads the flag-prefixed Bundle, which is null
             * when the flag is 0. Both parcels are recycled in finally, even if transact throws,
             * so callers must not touch data after passing it in.
             */
            private Bundle call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    this.remote.transact(code, data, reply, 0);
                    reply.readException();
                    return (Bundle) ParcelHelper.readParcelableObject(reply, Bundle.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Bundle queryByKey(String key) throws RemoteException {
                Parcel data = obtainData();
                data.writeString(key);
                return call(12, data);
            }

            @Override
            public Bundle saveInnerBizList(List<InnerBizPO> innerBizList) throws RemoteException {
                Parcel data = obtainData();
                // Written as a typed list so the Stub can rebuild it with createTypedArrayList and
                // InnerBizPO.CREATOR.
                data.writeTypedList(innerBizList);
                return call(11, data);
            }

            @Override
            public Bundle saveUserAndGroup(UserPO userPO, GroupPO groupPO) throws RemoteException {
                Parcel data = obtainData();
                // Order matters here, because the Stub reads the user before the group.
                ParcelHelper.writeParcelable(data, userPO, 0);
                ParcelHelper.writeParcelable(data, groupPO, 0);
                return call(3, data);
            }

            @Override
            public Bundle queryUser(String openId) throws RemoteException {
                Parcel data = obtainData();
                data.writeString(openId);
                return call(4, data);
            }

            @Override
            public Bundle saveAll(List<UserPO> users, List<MembershipPO> memberships, List<GroupPO> groups)
                    throws RemoteException {
                Parcel data = obtainData();
                data.writeTypedList(users);
                data.writeTypedList(memberships);
                data.writeTypedList(groups);
                return call(1, data);
            }

            @Override
            public Bundle queryMembership(MembershipPO membershipPO) throws RemoteException {
                Parcel data = obtainData();
                ParcelHelper.writeParcelable(data, membershipPO, 0);
                return call(10, data);
            }

            @Override
            public Bundle queryAll() throws RemoteException {
                // No arguments follow, so the parcel holds only the interface token.
                return call(2, obtainData());
            }

            @Override
            public Bundle deleteMembership(MembershipPO membershipPO) throws RemoteException {
                Parcel data = obtainData();
                ParcelHelper.writeParcelable(data, membershipPO, 0);
                return call(7, data);
            }

            @Override
            public Bundle deleteUser(String openId) throws RemoteException {
                Parcel data = obtainData();
                data.writeString(openId);
                return call(5, data);
            }

            @Override
            public Bundle insertMembership(MembershipPO membershipPO) throws RemoteException {
                Parcel data = obtainData();
                ParcelHelper.writeParcelable(data, membershipPO, 0);
                return call(9, data);
            }

            @Override
            public Bundle queryGroup(String openId) throws RemoteException {
                Parcel data = obtainData();
                data.writeString(openId);
                return call(6, data);
            }

            @Override
            public Bundle updateMembership(MembershipPO membershipPO) throws RemoteException {
                Parcel data = obtainData();
                ParcelHelper.writeParcelable(data, membershipPO, 0);
                return call(8, data);
            }
        }
    }

    /**
     * Presence-flag helpers shared by both sides: a non-null value is written as int 1 followed by
     * its fields, and null as a lone int 0. For example, a null Bundle reply is just the
     * no-exception header followed by 0.
     */
    class ParcelHelper {
        public static void writeParcelable(Parcel parcel, Parcelable parcelable, int flags) {
            writeParcelableNullable(parcel, parcelable, flags);
        }

        /**
         * Untyped wrapper, so callers cast the result to the class they expect.
         */
        public static Object readParcelableObject(Parcel parcel, Parcelable.Creator creator) {
            return readParcelable(parcel, creator);
        }

        public static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
            // Any non-zero flag counts as present; the creator then reads the fields that
            // writeToParcel wrote.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }

        public static <T extends Parcelable> void writeParcelableNullable(Parcel parcel, T value, int flags) {
            if (value != null) {
                parcel.writeInt(1);
                // flags is passed through unchanged: the Stub uses PARCELABLE_WRITE_RETURN_VALUE
                // for replies, and Proxy2 passes 0 for arguments.
                value.writeToParcel(parcel, flags);
                return;
            }
            parcel.writeInt(0);
        }
    }
}
