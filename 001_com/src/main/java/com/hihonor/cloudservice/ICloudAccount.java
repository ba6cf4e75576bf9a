/*
 * Defines a Binder contract with nine calls that carry strings, ints, a boolean, optional Bundles
 * and an IHnIDCallback across processes, and none of them returns a value, so results can only
 * come back through the callback object. A client gets an ICloudAccount from Stub.asInterface,
 * which returns the local object when the service lives in the same process, or else a Proxy that
 * writes each call's arguments into a Parcel and sends it with a transaction code. On the service
 * side, Stub.onTransact reads the Parcel back in the same order and calls the matching abstract
 * method. Proxy and Stub must agree on both the codes and the field order. A process-wide fallback
 * implementation can be installed once through Stub.setDefaultImpl, and Default is an empty
 * implementation whose methods do nothing.
 */
package com.hihonor.cloudservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Each method here is one remote call, and every parameter can cross the process boundary. The
 * Bundle parameters may be null. The callback travels as a Binder reference, so the service can
 * call it later, after the call itself has returned.
 */
public interface ICloudAccount extends IInterface {
    /**
     * Sent by writeInterfaceToken and checked by enforceInterface in every transaction, and
     * registered by the Stub constructor so that queryLocalInterface can find a same-process
     * object. If this string differs between client and service, every call is rejected.
     */
    public static final String DESCRIPTOR = "com.hihonor.cloudservice.ICloudAccount";
    void getIntent(String value1, String value2, String value3, IHnIDCallback callback) throws RemoteException;
    
    void getPreLoginCode(String value, int number, Bundle bundle, IHnIDCallback callback) throws RemoteException;
    
    void getRealNameStatus(String value, IHnIDCallback callback) throws RemoteException;
    
    void getTemporaryServiceToken(String value1, int number, String value2, Bundle bundle, IHnIDCallback callback) throws RemoteException;
    
    void login(String value, Bundle bundle, IHnIDCallback callback) throws RemoteException;
    
    void loginByTempServiceToken(String value, int number, Bundle bundle, IHnIDCallback callback) throws RemoteException;
    
    void logout(String value1, String value2, Bundle bundle, IHnIDCallback callback) throws RemoteException;
    
    void qrCodeLogin(String value1, String value2, IHnIDCallback callback) throws RemoteException;
    
    void setLogoutEnable(String value, boolean enabled, IHnIDCallback callback) throws RemoteException;

    /**
     * Service-side base class: a service extends Stub, implements the nine methods and hands this
     * Binder to clients, and onTransact turns each incoming Parcel into one of those method calls.
     */
    public static abstract class Stub extends Binder implements ICloudAccount {
        /**
         * Each code picks a case in onTransact and must equal the literal that the matching Proxy
         * method passes to transact. The Proxy methods use the literals 1 to 9 directly rather
         * than these constants, so renumbering one side alone sends calls to the wrong method.
         */
        public static final int TRANSACTION_getIntent = 2;
        public static final int TRANSACTION_getPreLoginCode = 6;
        public static final int TRANSACTION_getRealNameStatus = 5;
        public static final int TRANSACTION_getTemporaryServiceToken = 7;
        public static final int TRANSACTION_login = 1;
        public static final int TRANSACTION_loginByTempServiceToken = 8;
        public static final int TRANSACTION_logout = 3;
        public static final int TRANSACTION_qrCodeLogin = 9;
        public static final int TRANSACTION_setLogoutEnable = 4;

        /**
         * Attaching this object under DESCRIPTOR lets asInterface, called within the same process,
         * find it and skip the Parcel round trip.
         */
        public Stub() {
            attachInterface(this, ICloudAccount.DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. If the binder belongs to this process and carries an
         * ICloudAccount under DESCRIPTOR, it is returned as is and calls become direct method
         * calls. Any other binder is wrapped in a new Proxy without checking what it is, so a
         * wrong binder only shows up when its first transaction fails.
         */
        public static ICloudAccount asInterface(IBinder iBinder) {
            if (iBinder == null)
                return null;
            IInterface iInterface = iBinder.queryLocalInterface(ICloudAccount.DESCRIPTOR);
            if (iInterface != null && iInterface instanceof ICloudAccount)
                return (ICloudAccount)iInterface;
            // A new Proxy is created on every call here. Callers that want one shared instance
            // must keep the result themselves.
            return new Proxy(iBinder);
        }

        /**
         * Returns the fallback stored in Proxy.sDefaultImpl, or null until setDefaultImpl has
         * succeeded.
         */
        public static ICloudAccount getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * The fallback can be set only once per process. Passing null returns false and leaves the
         * slot empty, so a later non-null call can still set it. A second non-null call, made
         * after the slot is filled, throws rather than replacing it.
         */
        public static boolean setDefaultImpl(ICloudAccount impl) {
            if (Proxy.sDefaultImpl == null) {
                if (impl != null) {
                    Proxy.sDefaultImpl = impl;
                    return true;
                } 
                return false;
            } 
            throw new IllegalStateException("setDefaultImpl() called twice");
        }

        /**
         * Service-side dispatcher. For codes 1 to 9 it checks the token, reads the arguments in
         * the exact order the Proxy wrote them, calls the abstract method, and writes an empty "no
         * exception" header as the reply. Codes it does not know go to Binder.onTransact. Because
         * each method returns void, a successful reply carries nothing after that header.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is the interface descriptor query transaction
            if (code != 1598968902) {
                // Shared scratch variables reused by the cases below. Each case assigns them
                // before use, so no value carries over from one call to the next.
                Bundle bundle;
                IHnIDCallback callback;
                int number;
                boolean enabled;
                switch (code) {
                    default:
                        // Codes other than 1 to 9 go to the Binder base class. For these codes the
                        // Proxy sees transact return false and may then use the default
                        // implementation.
                        return super.onTransact(code, data, reply, flags);
                    case 9:
                        // enforceInterface throws a SecurityException if the Parcel's token is not
                        // DESCRIPTOR, so nothing is read for a caller that is not speaking this
                        // interface.
                        data.enforceInterface(ICloudAccount.DESCRIPTOR);
                        String qrValue1 = data.readString();
                        String qrValue2 = data.readString();
                        // readStrongBinder gives back the callback Binder the client wrote.
                        // asInterface turns a null binder into a null callback, and any other
                        // binder into a proxy through which the implementation can call the
                        // client.
                        callback = IHnIDCallback.Stub.asInterface(data.readStrongBinder());
                        qrCodeLogin(qrValue1, qrValue2, callback);
                        reply.writeNoException();
                        return true;
                    case 8:
                        data.enforceInterface(ICloudAccount.DESCRIPTOR);
                        String tempTokenValue = data.readString();
                        number = data.readInt();
                        // The Proxy writes 1 before a non-null Bundle and 0 for null. For example,
                        // loginByTempServiceToken("t", 5, null, cb) is read as "t", then 5, then
                        // flag 0, so bundle is null and the next item read is cb's binder.
                        if (data.readInt() != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(data);
                        } else {
                            bundle = null;
                        } 
                        callback = IHnIDCallback.Stub.asInterface(data.readStrongBinder());
                        loginByTempServiceToken(tempTokenValue, number, bundle, callback);
                        reply.writeNoException();
                        return true;
                    case 7:
                        data.enforceInterface(ICloudAccount.DESCRIPTOR);
                        String serviceTokenValue1 = data.readString();
                        number = data.readInt();
                        String serviceTokenValue2 = data.readString();
                        if (data.readInt() != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(data);
                        } else {
                            bundle = null;
                        } 
                        callback = IHnIDCallback.Stub.asInterface(data.readStrongBinder());
                        getTemporaryServiceToken(serviceTokenValue1, number, serviceTokenValue2, bundle, callback);
                        reply.writeNoException();
                        return true;
                    case 6:
                        data.enforceInterface(ICloudAccount.DESCRIPTOR);
                        String preLoginValue = data.readString();
                        number = data.readInt();
                        if (data.readInt() != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(data);
                        } else {
                            bundle = null;
                        } 
                        callback = IHnIDCallback.Stub.asInterface(data.readStrongBinder());
                        getPreLoginCode(preLoginValue, number, bundle, callback);
                        reply.writeNoException();
                        return true;
                    case 5:
                        data.enforceInterface(ICloudAccount.DESCRIPTOR);
                        String realNameValue = data.readString();
                        callback = IHnIDCallback.Stub.asInterface(data.readStrongBinder());
                        getRealNameStatus(realNameValue, callback);
                        reply.writeNoException();
                        return true;
                    case 4:
                        data.enforceInterface(ICloudAccount.DESCRIPTOR);
                        String logoutEnableValue = data.readString();
                        // The Proxy writes enabled as 1 or 0. Any non-zero int is read as true
                        // here.
                        if (data.readInt() != 0) {
                            enabled = true;
                        } else {
                            enabled = false;
                        } 
                        callback = IHnIDCallback.Stub.asInterface(data.readStrongBinder());
                        setLogoutEnable(logoutEnableValue, enabled, callback);
                        reply.writeNoException();
                        return true;
                    case 3:
                        data.enforceInterface(ICloudAccount.DESCRIPTOR);
                        String logoutValue1 = data.readString();
                        String logoutValue2 = data.readString();
                        if (data.readInt() != 0) {
                            bundle = Bundle.CREATOR.createFromParcel(data);
                        } else {
                            bundle = null;
                        } 
                        callback = IHnIDCallback.Stub.asInterface(data.readStrongBinder());
                        logout(logoutValue1, logoutValue2, bundle, callback);
                        reply.writeNoException();
                        return true;
                    case 2:
                        data.enforceInterface(ICloudAccount.DESCRIPTOR);
                        String intentValue1 = data.readString();
                        String intentValue2 = data.readString();
                        String intentValue3 = data.readString();
                        callback = IHnIDCallback.Stub.asInterface(data.readStrongBinder());
                        getIntent(intentValue1, intentValue2, intentValue3, callback);
                        reply.writeNoException();
                        return true;
                    // Code 1 breaks out of the switch and is handled by the block after it. That
                    // block reads the arguments for login, so it must only be reached from this
                    // case.
                    case 1:
                        break;
                } 
                data.enforceInterface(ICloudAccount.DESCRIPTOR);
                String loginValue = data.readString();
                // Same null-marker rule as the other Bundle arguments: flag 0 means null, and
                // anything else means a Bundle follows, read with Bundle.CREATOR.
                if (data.readInt() != 0) {
                    bundle = Bundle.CREATOR.createFromParcel(data);
                } else {
                    bundle = null;
                } 
                callback = IHnIDCallback.Stub.asInterface(data.readStrongBinder());
                login(loginValue, bundle, callback);
                // A RuntimeException that login throws is not caught here. Binder.execTransact, in
                // the platform, sends it back so that the Proxy's readException can throw it again
                // on the client.
                reply.writeNoException();
                return true;
            } 
            // Reached only for the descriptor query. It replies with the descriptor string, and no
            // other method is called.
            reply.writeString(ICloudAccount.DESCRIPTOR);
            return true;
        }

        /**
         * On the service side the Stub is itself the Binder, so asBinder returns this object, and
         * a callback or service handle passed to another process is this instance.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side implementation for a service in another process. Each method writes the
         * token, then its arguments in declaration order, then the callback binder last, makes a
         * blocking transact with flags 0, and then either hands the call to the default
         * implementation or checks the reply for an exception.
         */
        public static class Proxy implements ICloudAccount {
            /**
             * A single static slot shared by all Proxy instances in the process, written only
             * through Stub.setDefaultImpl. It is used when the remote side does not handle a
             * transaction code.
             */
            public static ICloudAccount sDefaultImpl;

            /**
             * The remote service's Binder. Every call goes through it, and asBinder exposes it so
             * the handle can be passed on or watched for death.
             */
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Returns the same token that each method writes at the head of its Parcel.
             */
            public String getInterfaceDescriptor() {
                return ICloudAccount.DESCRIPTOR;
            }

            /**
             * Writes three strings and the callback, then makes transaction 2. Stub reads them
             * back in this same order, so adding or reordering parameters means changing both
             * sides together.
             */
            public void getIntent(String value1, String value2, String value3, IHnIDCallback callback) throws RemoteException {
                // parcel1 carries the request and parcel2 receives the reply. Both come from the
                // Parcel pool and go back to it in the finally block, whether the call returns or
                // throws.
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken(ICloudAccount.DESCRIPTOR);
                    parcel1.writeString(value1);
                    parcel1.writeString(value2);
                    parcel1.writeString(value3);
                    IBinder iBinder;
                    // A null callback is sent as a null binder, and the Stub then receives null.
                    // Otherwise callback.asBinder() is sent so the service can call back into this
                    // process.
                    if (callback != null) {
                        iBinder = callback.asBinder();
                    } else {
                        iBinder = null;
                    } 
                    parcel1.writeStrongBinder(iBinder);
                    // Flags 0 make this a two-way call: the thread blocks until the service's
                    // onTransact returns. A dead remote process makes transact throw a
                    // RemoteException, which the finally block still cleans up after.
                    boolean handled = this.mRemote.transact(2, parcel1, parcel2, 0);
                    // transact returns false when the remote onTransact did not handle the code.
                    // In that case, if a default implementation is set, the same arguments go to
                    // it and the reply is not read. With no default, the code goes on to
                    // readException on a reply that is likely empty.
                    if (!handled && ICloudAccount.Stub.getDefaultImpl() != null) {
                        ICloudAccount.Stub.getDefaultImpl().getIntent(value1, value2, value3, callback);
                        return;
                    } 
                    // readException reads the header written by writeNoException, or throws the
                    // exception that the service side reported, so a service-side failure surfaces
                    // here in the caller.
                    parcel2.readException();
                    return;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                } 
            }

            public void getPreLoginCode(String value, int number, Bundle bundle, IHnIDCallback callback) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken(ICloudAccount.DESCRIPTOR);
                    parcel1.writeString(value);
                    parcel1.writeInt(number);
                    // A nullable Bundle is preceded by a 1 or 0 marker, and only a 1 is followed
                    // by the Bundle's own data. For example, getPreLoginCode("p", 3, null, cb)
                    // writes the token, "p", 3, 0 and then cb's binder.
                    if (bundle != null) {
                        parcel1.writeInt(1);
                        bundle.writeToParcel(parcel1, 0);
                    } else {
                        parcel1.writeInt(0);
                    } 
                    IBinder iBinder;
                    if (callback != null) {
                        iBinder = callback.asBinder();
                    } else {
                        iBinder = null;
                    } 
                    parcel1.writeStrongBinder(iBinder);
                    // Code 6 must match TRANSACTION_getPreLoginCode, whose case in Stub reads a
                    // string, an int, the Bundle marker and the callback, in that order.
                    boolean handled = this.mRemote.transact(6, parcel1, parcel2, 0);
                    if (!handled && ICloudAccount.Stub.getDefaultImpl() != null) {
                        ICloudAccount.Stub.getDefaultImpl().getPreLoginCode(value, number, bundle, callback);
                        return;
                    } 
                    parcel2.readException();
                    return;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                } 
            }

            public void getRealNameStatus(String value, IHnIDCallback callback) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken(ICloudAccount.DESCRIPTOR);
                    parcel1.writeString(value);
                    IBinder iBinder;
                    if (callback != null) {
                        iBinder = callback.asBinder();
                    } else {
                        iBinder = null;
                    } 
                    parcel1.writeStrongBinder(iBinder);
                    boolean handled = this.mRemote.transact(5, parcel1, parcel2, 0);
                    if (!handled && ICloudAccount.Stub.getDefaultImpl() != null) {
                        ICloudAccount.Stub.getDefaultImpl().getRealNameStatus(value, callback);
                        return;
                    } 
                    parcel2.readException();
                    return;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                } 
            }

            /**
             * Argument order here is string, int, string, then the Bundle marker and the callback.
             * Stub's case 7 reads exactly this sequence, and swapping the two strings on one side
             * alone would silently swap them.
             */
            public void getTemporaryServiceToken(String value1, int number, String value2, Bundle bundle, IHnIDCallback callback) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken(ICloudAccount.DESCRIPTOR);
                    parcel1.writeString(value1);
                    parcel1.writeInt(number);
                    parcel1.writeString(value2);
                    IBinder iBinder;
                    if (bundle != null) {
                        parcel1.writeInt(1);
                        bundle.writeToParcel(parcel1, 0);
                    } else {
                        parcel1.writeInt(0);
                    } 
                    if (callback != null) {
                        iBinder = callback.asBinder();
                    } else {
                        iBinder = null;
                    } 
                    parcel1.writeStrongBinder(iBinder);
                    boolean handled = this.mRemote.transact(7, parcel1, parcel2, 0);
                    if (!handled && ICloudAccount.Stub.getDefaultImpl() != null) {
                        ICloudAccount.Stub.getDefaultImpl().getTemporaryServiceToken(value1, number, value2, bundle, callback);
                        return;
                    } 
                    parcel2.readException();
                    return;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                } 
            }

            /**
             * Transaction 1 sends a string, then the Bundle marker (1 plus the Bundle, or 0), then
             * the callback. In Stub it is handled by the block after the switch rather than by a
             * case body.
             */
            public void login(String value, Bundle bundle, IHnIDCallback callback) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken(ICloudAccount.DESCRIPTOR);
                    parcel1.writeString(value);
                    if (bundle != null) {
                        parcel1.writeInt(1);
                        bundle.writeToParcel(parcel1, 0);
                    } else {
                        parcel1.writeInt(0);
                    } 
                    IBinder iBinder;
                    if (callback != null) {
                        iBinder = callback.asBinder();
                    } else {
                        iBinder = null;
                    } 
                    parcel1.writeStrongBinder(iBinder);
                    boolean handled = this.mRemote.transact(1, parcel1, parcel2, 0);
                    if (!handled && ICloudAccount.Stub.getDefaultImpl() != null) {
                        ICloudAccount.Stub.getDefaultImpl().login(value, bundle, callback);
                        return;
                    } 
                    parcel2.readException();
                    return;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                } 
            }

            public void loginByTempServiceToken(String value, int number, Bundle bundle, IHnIDCallback callback) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken(ICloudAccount.DESCRIPTOR);
                    parcel1.writeString(value);
                    parcel1.writeInt(number);
                    if (bundle != null) {
                        parcel1.writeInt(1);
                        bundle.writeToParcel(parcel1, 0);
                    } else {
                        parcel1.writeInt(0);
                    } 
                    IBinder iBinder;
                    if (callback != null) {
                        iBinder = callback.asBinder();
                    } else {
                        iBinder = null;
                    } 
                    parcel1.writeStrongBinder(iBinder);
                    boolean handled = this.mRemote.transact(8, parcel1, parcel2, 0);
                    if (!handled && ICloudAccount.Stub.getDefaultImpl() != null) {
                        ICloudAccount.Stub.getDefaultImpl().loginByTempServiceToken(value, number, bundle, callback);
                        return;
                    } 
                    parcel2.readException();
                    return;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                } 
            }

            /**
             * Sends two strings, the Bundle marker and the callback as transaction 3. The pair of
             * strings is read in the same order in Stub's case 3.
             */
            public void logout(String value1, String value2, Bundle bundle, IHnIDCallback callback) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken(ICloudAccount.DESCRIPTOR);
                    parcel1.writeString(value1);
                    parcel1.writeString(value2);
                    if (bundle != null) {
                        parcel1.writeInt(1);
                        bundle.writeToParcel(parcel1, 0);
                    } else {
                        parcel1.writeInt(0);
                    } 
                    IBinder iBinder;
                    if (callback != null) {
                        iBinder = callback.asBinder();
                    } else {
                        iBinder = null;
                    } 
                    parcel1.writeStrongBinder(iBinder);
                    boolean handled = this.mRemote.transact(3, parcel1, parcel2, 0);
                    if (!handled && ICloudAccount.Stub.getDefaultImpl() != null) {
                        ICloudAccount.Stub.getDefaultImpl().logout(value1, value2, bundle, callback);
                        return;
                    } 
                    parcel2.readException();
                    return;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                } 
            }

            /**
             * Transaction 9 carries two strings and the callback, with no Bundle marker, so its
             * layout matches Stub's case 9 only in that exact sequence.
             */
            public void qrCodeLogin(String value1, String value2, IHnIDCallback callback) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken(ICloudAccount.DESCRIPTOR);
                    parcel1.writeString(value1);
                    parcel1.writeString(value2);
                    IBinder iBinder;
                    if (callback != null) {
                        iBinder = callback.asBinder();
                    } else {
                        iBinder = null;
                    } 
                    parcel1.writeStrongBinder(iBinder);
                    boolean handled = this.mRemote.transact(9, parcel1, parcel2, 0);
                    if (!handled && ICloudAccount.Stub.getDefaultImpl() != null) {
                        ICloudAccount.Stub.getDefaultImpl().qrCodeLogin(value1, value2, callback);
                        return;
                    } 
                    parcel2.readException();
                    return;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                } 
            }

            public void setLogoutEnable(String value, boolean enabled, IHnIDCallback callback) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken(ICloudAccount.DESCRIPTOR);
                    parcel1.writeString(value);
                    // The boolean is written as an int, 1 or 0, which Stub's case 4 turns back
                    // into true for any non-zero value.
                    parcel1.writeInt(enabled ? 1 : 0);
                    IBinder iBinder;
                    if (callback != null) {
                        iBinder = callback.asBinder();
                    } else {
                        iBinder = null;
                    } 
                    parcel1.writeStrongBinder(iBinder);
                    boolean handled = this.mRemote.transact(4, parcel1, parcel2, 0);
                    if (!handled && ICloudAccount.Stub.getDefaultImpl() != null) {
                        ICloudAccount.Stub.getDefaultImpl().setLogoutEnable(value, enabled, callback);
                        return;
                    } 
                    parcel2.readException();
                    return;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                } 
            }
        }
    }

    /**
     * Every method here is empty and asBinder returns null. An instance can be passed to
     * setDefaultImpl so that unhandled transactions return quietly instead of reading the reply.
     * Nothing is sent and the callback is never invoked, so a caller waiting on the callback gets
     * no result.
     */
    public static class Default implements ICloudAccount {
        /**
         * With a null Binder, an instance of this class cannot be passed across processes or be
         * found through asInterface.
         */
        public IBinder asBinder() {
            return null;
        }

        /**
         * Does nothing: the arguments are ignored and the callback is not called.
         */
        public void getIntent(String value1, String value2, String value3, IHnIDCallback callback) throws RemoteException {}

        public void getPreLoginCode(String value, int number, Bundle bundle, IHnIDCallback callback) throws RemoteException {}

        public void getRealNameStatus(String value, IHnIDCallback callback) throws RemoteException {}

        public void getTemporaryServiceToken(String value1, int number, String value2, Bundle bundle, IHnIDCallback callback) throws RemoteException {}

        public void login(String value, Bundle bundle, IHnIDCallback callback) throws RemoteException {}

        public void loginByTempServiceToken(String value, int number, Bundle bundle, IHnIDCallback callback) throws RemoteException {}

        public void logout(String value1, String value2, Bundle bundle, IHnIDCallback callback) throws RemoteException {}

        public void qrCodeLogin(String value1, String value2, IHnIDCallback callback) throws RemoteException {}

        /**
         * Like the other Default methods, it does nothing and returns, so the enabled flag is not
         * stored anywhere.
         */
        public void setLogoutEnable(String value, boolean enabled, IHnIDCallback callback) throws RemoteException {}
    }
}
