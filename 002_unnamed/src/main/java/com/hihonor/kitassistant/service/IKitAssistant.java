/*
 * Defines a Binder contract through which a client asks a remote service whether an app id holds
 * one or more permission scopes, either by waiting for the answer or through callback interfaces,
 * and fetches app info for a scope. Stub is the server side: onTransact decodes each transaction
 * code from a Parcel, calls the matching abstract method and writes the result into the reply.
 * Proxy is the client side: it writes the arguments in the same order Stub reads them, sends them
 * through the remote IBinder and reads the reply back. Both sides must agree on the descriptor
 * token, the transaction codes and the field order of each call. A process-wide default
 * implementation can be installed once, and Proxy uses it when transact returns false.
 */
package com.hihonor.kitassistant.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.kitassistant.service.result.AppInfoEntity;
import com.hihonor.kitassistant.service.result.ResultCode;

import java.util.List;

/**
 * The four value-returning methods block the caller until the remote side replies; the two Async
 * methods are sent one-way by Proxy and can only report back through their callback argument.
 */
public interface IKitAssistant extends IInterface {
    public boolean hasPermission(int appId, String scope) throws RemoteException;

    /**
     * Unlike hasPermission, this returns the full ResultCode, which may be null; Stub sends null
     * as a lone 0 flag.
     */
    public ResultCode checkPermission(int appId, String scope) throws RemoteException;

    public void checkPermissionAsync(
        int appId, String scope, IKitAssistantCallback callback)
            throws RemoteException;

    public AppInfoEntity getAppInfoWithScope(int appId, String scope)
            throws RemoteException;

    /**
     * The returned list comes back as a plain string list; a null list stays null on the other
     * side.
     */
    public List<String> checkPermissions(
        int appId, List<String> scopes) throws RemoteException;

    public void checkPermissionsAsync(
        int appId, List<String> scopes, ICheckPermissionsCallback callback)
        throws RemoteException;

    /**
     * IKitAssistant $Default
     *
     */
    class Default implements IKitAssistant {
        /**
         * Default answers every call with false, null or no action and makes no Binder call.
         */
        @Override
        public boolean hasPermission(int appId, String scope) {
            return false;
        }

        @Override
        public ResultCode checkPermission(int appId, String scope) {
            return null;
        }

        @Override
        public void checkPermissionAsync(
            int appId, String scope, IKitAssistantCallback callback) {
        }

        @Override
        public AppInfoEntity getAppInfoWithScope(int appId, String scope) {
            return null;
        }

        @Override
        public List<String> checkPermissions(int appId, List<String> scopes) {
            return null;
        }

        @Override
        public void checkPermissionsAsync(
            int appId, List<String> scopes, ICheckPermissionsCallback callback) {
        }

        /**
         * Returning null means a Default instance has no binder to pass to another process.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * IKitAssistant $Stub
     *
     */
    public abstract class Stub extends Binder implements IKitAssistant {
        /**
         * Proxy writes this token at the start of every request and Stub checks it with
         * enforceInterface, which throws SecurityException on a mismatch.
         */
        private static final String DESCRIPTOR = "com.hihonor.kitassistant.service.IKitAssistant";
        /**
         * These codes identify each method on the wire, hasPermission being 1 and
         * checkPermissionsAsync 6; Stub and Proxy must use the same values or calls reach the
         * wrong method.
         */
        public static final int TRANSACTION_checkPermission = 2;
        public static final int TRANSACTION_checkPermissionAsync = 3;
        public static final int TRANSACTION_checkPermissions = 5;
        public static final int TRANSACTION_checkPermissionsAsync = 6;
        public static final int TRANSACTION_getAppInfoWithScope = 4;
        public static final int TRANSACTION_hasPermission = 1;

        /**
         * 构造
         */
        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in the same process return
            // this object, so asInterface can skip Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder living in this process yields the local object, so
         * calls run directly with no parceling. Any other binder is wrapped in a new Proxy that
         * marshals each call.
         */
        public static IKitAssistant asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IKitAssistant)) {
                return new Proxy(binder);
            }
            return (IKitAssistant) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the token and reads appId, then the scope string or scope list, then an
         * optional callback binder, matching Proxy's write order. Two-way cases write
         * writeNoException before the result so Proxy's readException finds the status first.
         * Returning true marks the code as handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_hasPermission:
                    data.enforceInterface(DESCRIPTOR);
                    boolean hasPermission = hasPermission(data.readInt(), data.readString());
                    reply.writeNoException();
                    // The boolean travels as an int: 1 for true, 0 for false; Proxy treats any
                    // non-zero value as true.
                    reply.writeInt(hasPermission ? 1 : 0);
                    return true;
                case TRANSACTION_checkPermission /* 2 */:
                    data.enforceInterface(DESCRIPTOR);
                    ResultCode checkPermission = checkPermission(data.readInt(), data.readString());
                    reply.writeNoException();
                    // A nullable parcelable is sent as a flag, 1 followed by the body or 0 alone;
                    // Proxy reads the flag before calling CREATOR. The 1 passed to writeToParcel
                    // is Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
                    if (checkPermission != null) {
                        reply.writeInt(1);
                        checkPermission.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_checkPermissionAsync /* 3 */:
                    data.enforceInterface(DESCRIPTOR);
                    // No reply is written because Proxy sends this code one-way; a null callback
                    // binder turns into a null callback for the implementation.
                    checkPermissionAsync(data.readInt(), data.readString(),
                        IKitAssistantCallback.Stub.asInterface(data.readStrongBinder()));
                    return true;
                case TRANSACTION_getAppInfoWithScope:
                    data.enforceInterface(DESCRIPTOR);
                    AppInfoEntity appInfoWithScope = getAppInfoWithScope(data.readInt(),
                        data.readString());
                    reply.writeNoException();
                    if (appInfoWithScope != null) {
                        reply.writeInt(1);
                        appInfoWithScope.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_checkPermissions:
                    data.enforceInterface(DESCRIPTOR);
                    List<String> checkPermissions = checkPermissions(data.readInt(),
                        data.createStringArrayList());
                    reply.writeNoException();
                    // writeStringList encodes a null list as length -1, which
                    // createStringArrayList on the Proxy side reads back as null.
                    reply.writeStringList(checkPermissions);
                    return true;
                case TRANSACTION_checkPermissionsAsync /* 6 */:
                    data.enforceInterface(DESCRIPTOR);
                    checkPermissionsAsync(data.readInt(), data.createStringArrayList(),
                        ICheckPermissionsCallback.Stub.asInterface(data.readStrongBinder()));
                    return true;
                // Answers the Binder framework's descriptor query with the same token used by
                // enforceInterface.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * IKitAssistant
         *
         */
        public static class Proxy implements IKitAssistant {
            /**
             * Static, so one default implementation is shared by every Proxy in the process; only
             * setDefaultImpl writes it.
             */
            public static IKitAssistant sDefaultImpl;
            /**
             * The remote binder every call is sent through; asBinder hands it back unchanged.
             */
            private IBinder mRemote;

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public boolean hasPermission(int appId, String scope) throws RemoteException {
                // Both Parcels come from a pool and are recycled in finally, so they go back on
                // every path, including a thrown RemoteException.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(appId);
                    data.writeString(scope);
                    // When transact returns true, or returns false with no default set, the reply
                    // is read: readException rethrows an exception sent by Stub, then the int flag
                    // is decoded. Only a false transact with a default set goes to the default
                    // implementation.
                    if (this.mRemote.transact(TRANSACTION_hasPermission, data, reply, 0)
                        || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0;
                    }
                    return Stub.getDefaultImpl().hasPermission(appId, scope);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ResultCode checkPermission(int appId, String scope) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(appId);
                    data.writeString(scope);
                    // Same rule as hasPermission in inverted form: the default implementation is
                    // used only when transact returns false and one is set.
                    if (!this.mRemote.transact(TRANSACTION_checkPermission, data, reply, 0)
                        && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().checkPermission(appId, scope);
                    }
                    reply.readException();
                    return reply.readInt() != 0
                        ? ResultCode.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void checkPermissionAsync(
                int appId, String scope, IKitAssistantCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(appId);
                    data.writeString(scope);
                    // A missing callback is sent as a null binder, which Stub turns back into a
                    // null callback.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // FLAG_ONEWAY makes transact return without waiting and with no reply Parcel,
                    // so no result or remote exception reaches this caller.
                    if (this.mRemote.transact(TRANSACTION_checkPermissionAsync, data, null, IBinder.FLAG_ONEWAY)
                        || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().checkPermissionAsync(appId, scope, callback);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public AppInfoEntity getAppInfoWithScope(int appId, String scope) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(appId);
                    data.writeString(scope);
                    if (!this.mRemote.transact(TRANSACTION_getAppInfoWithScope, data, reply, 0)
                        && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAppInfoWithScope(appId, scope);
                    }
                    reply.readException();
                    return reply.readInt() != 0
                        ? AppInfoEntity.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<String> checkPermissions(
                int appId, List<String> scopes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(appId);
                    data.writeStringList(scopes);
                    if (!this.mRemote.transact(TRANSACTION_checkPermissions, data, reply, 0)
                        && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().checkPermissions(appId, scopes);
                    }
                    reply.readException();
                    // The list is rebuilt from the reply, so a null list written by Stub arrives
                    // as null.
                    return reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void checkPermissionsAsync(
                int appId, List<String> scopes,
                ICheckPermissionsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(appId);
                    data.writeStringList(scopes);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // One-way like checkPermissionAsync; the scope list is written with
                    // writeStringList before the callback binder.
                    if (this.mRemote.transact(TRANSACTION_checkPermissionsAsync, data, null, IBinder.FLAG_ONEWAY)
                        || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().checkPermissionsAsync(appId, scopes, callback);
                } finally {
                    data.recycle();
                }
            }
        }

        /**
         * Example: a first call with an implementation stores it and returns true; any later call
         * throws IllegalStateException, even with null. A first call with null returns false and
         * leaves the slot empty.
         */
        public static boolean setDefaultImpl(IKitAssistant impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        public static IKitAssistant getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
}
