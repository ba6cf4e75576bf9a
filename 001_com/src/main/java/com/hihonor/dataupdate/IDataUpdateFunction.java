/*
 * Defines the Binder contract between this library and the data update service, and carries each
 * call across processes. A client gets an implementation through Stub.asInterface. In the same
 * process that is the Stub subclass itself. Otherwise it is a Proxy that writes the interface
 * token and the arguments into a Parcel, sends them under a transaction code, then reads back an
 * exception header and any result. On the receiving side, Stub.onTransact checks the token, reads
 * the arguments in the same order and calls the abstract methods the service implements. Both
 * sides share only the transaction codes and the per-method write and read order, so these must
 * stay identical. Default does nothing and returns 0, false or null, and _Parcel holds the
 * null-aware helpers for Parcelable values.
 */
package com.hihonor.dataupdate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.hihonor.dataupdate.callback.IDataUpdateDownloadCallback;
import com.hihonor.dataupdate.callback.IDataUpdateGetChangeLogCallback;
import com.hihonor.dataupdate.callback.IDataUpdateInstallCallback;
import com.hihonor.dataupdate.callback.IDataUpdateSearchCallback;
import com.hihonor.dataupdate.param.DataUpdateResultInfo;
import com.hihonor.dataupdate.param.DataUpdateSearchParam;

import java.util.List;

/**
 * IDataUpdateFunction AIDL Interface definition
 */
public interface IDataUpdateFunction extends IInterface {
    /**
     * DESCRIPTOR
     */
    String DESCRIPTOR = "com.hihonor.dataupdate.IDataUpdateFunction";

    /**
     * getServiceVersion
     *
     * @return int
     * @throws RemoteException RemoteException
     */
    int getServiceVersion() throws RemoteException;

    /**
     * searchNewVersion
     *
     * @param params   List<DataUpdateSearchParam> params
     * @param callback IDataUpdateSearchCallback callback
     * @throws RemoteException RemoteException
     */
    void searchNewVersion(List<DataUpdateSearchParam> params, IDataUpdateSearchCallback callback) throws RemoteException;

    /**
     * getChangeLog
     *
     * @param dataKey  List<String> dataKey
     * @param languages  String languages
     * @param callback IDataUpdateGetChangeLogCallback callback
     * @throws RemoteException RemoteException
     */
    void getChangeLog(List<String> dataKey, String languages, IDataUpdateGetChangeLogCallback callback) throws RemoteException;

    /**
     * installNewVersion
     *
     * @param dataKeys List<String> dataKeys
     * @param callback IDataUpdateInstallCallback callback
     * @throws RemoteException RemoteException
     */
    void installNewVersion(List<String> dataKeys, IDataUpdateInstallCallback callback) throws RemoteException;

    /**
     * startDownload
     *
     * @param dataKeys        List<String> dataKeys
     * @param disableDataKeys boolean disableDataKeys
     * @param callback        IDataUpdateDownloadCallback callback
     * @throws RemoteException RemoteException
     */
    void startDownload(List<String> dataKeys, boolean disableDataKeys, IDataUpdateDownloadCallback callback) throws RemoteException;

    /**
     * cancelDownload
     *
     * @param dataKeys List<String> dataKeys
     * @throws RemoteException RemoteException
     */
    void cancelDownload(List<String> dataKeys) throws RemoteException;

    /**
     * reportResult
     *
     * @param result DataUpdateResultInfo result
     * @throws RemoteException RemoteException
     */
    void reportResult(DataUpdateResultInfo result) throws RemoteException;

    /**
     * pausedDownload
     *
     * @param dataKeys List<String> dataKeys
     * @param languages  String languages
     * @throws RemoteException RemoteException
     */
    void pausedDownload(List<String> dataKeys, String languages) throws RemoteException;

    /**
     * cancelUpdateVersion
     *
     * @param dataKeys List<String> dataKeys
     * @throws RemoteException RemoteException
     */
    void cancelUpdateVersion(List<String> dataKeys) throws RemoteException;

    /**
     * Sent as code FIRST_CALL_TRANSACTION + 9 with name, version and the flag as an int (1 or 0);
     * the boolean result comes back as an int, and any non-zero value reads as true.
     */
    boolean deleteInstalledVersion(String name, String version, boolean flag) throws RemoteException;

    /**
     * Sent as code + 10 with only the name; the list travels through writeStringList and
     * createStringArrayList, so a null list on the service side arrives as null, not as an empty
     * list.
     */
    List<String> getVendorVersionList(String name) throws RemoteException;

    /**
     * Sent as code + 11 with the name; the reply is a single string read with readString, so it is
     * null whenever the service returned null.
     */
    String readVendorConfigJson(String name) throws RemoteException;

    /**
     * Dummy Default
     */
    class Default implements IDataUpdateFunction {
        /**
         * getServiceVersion
         *
         * @return int
         * @throws RemoteException RemoteException
         */
        @Override
        public int getServiceVersion() throws RemoteException {
            // Zero equals KitVersionCode.DEFAULT, so a caller holding this no-op object sees the
            // default version code.
            return 0;
        }

        /**
         * searchNewVersion
         *
         * @param params   List<DataUpdateSearchParam> params
         * @param callback IDataUpdateSearchCallback callback
         * @throws RemoteException RemoteException
         */
        @Override
        public void searchNewVersion(List<DataUpdateSearchParam> params, IDataUpdateSearchCallback callback)
                throws RemoteException {
        }

        /**
         * getChangeLog
         *
         * @param dataKeys   List<String> dataKeys
         * @param languages  String languages
         * @param callback IDataUpdateGetChangeLogCallback callback
         * @throws RemoteException RemoteException
         */
        @Override
        public void getChangeLog(List<String> dataKeys, String languages, IDataUpdateGetChangeLogCallback callback)
                throws RemoteException {
        }

        /**
         * installNewVersion
         *
         * @param dataKeys List<String> dataKeys
         * @param callback IDataUpdateInstallCallback callback
         * @throws RemoteException RemoteException
         */
        @Override
        public void installNewVersion(List<String> dataKeys, IDataUpdateInstallCallback callback)
                throws RemoteException {
        }

        /**
         * startDownload
         *
         * @param dataKeys        List<String> dataKeys
         * @param disableDataKeys boolean disableDataKeys
         * @param callback        IDataUpdateDownloadCallback callback
         * @throws RemoteException RemoteException
         */
        @Override
        public void startDownload(List<String> dataKeys, boolean disableDataKeys, IDataUpdateDownloadCallback callback)
                throws RemoteException {
        }

        /**
         * cancelDownload
         *
         * @param dataKeys List<String> dataKeys
         * @throws RemoteException RemoteException
         */
        @Override
        public void cancelDownload(List<String> dataKeys) throws RemoteException {
        }

        /**
         * reportResult
         *
         * @param result DataUpdateResultInfo result
         * @throws RemoteException RemoteException
         */
        @Override
        public void reportResult(DataUpdateResultInfo result) throws RemoteException {
        }

        /**
         * pausedDownload
         *
         * @param dataKeys List<String> dataKeys
         * @param languages  String languages
         * @throws RemoteException RemoteException
         */
        @Override
        public void pausedDownload(List<String> dataKeys, String languages) throws RemoteException {
        }

        /**
         * cancelUpdateVersion
         *
         * @param dataKeys List<String> dataKeys
         * @throws RemoteException RemoteException
         */
        @Override
        public void cancelUpdateVersion(List<String> dataKeys) throws RemoteException {
        }

        /**
         * asBinder
         *
         * @return IBinder
         */
        @Override
        public boolean deleteInstalledVersion(String name, String version, boolean flag) throws RemoteException {
            // Reports that nothing was deleted; like every method in Default, this touches no
            // state and makes no remote call.
            return false;
        }

        @Override
        public List<String> getVendorVersionList(String name) throws RemoteException {
            // Null rather than an empty list, the same value a Proxy yields when the service sends
            // a null list, so callers of either must check for null.
            return null;
        }

        @Override
        public String readVendorConfigJson(String name) throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            // No binder stands behind a Default, so anything that asks it for its binder gets
            // null.
            return null;
        }
    }

    /**
     * Stub
     */
    abstract class Stub extends Binder implements IDataUpdateFunction {
        /**
         * TRANSACTION_getServiceVersion
         */
        static final int TRANSACTION_getServiceVersion = (IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * TRANSACTION_searchNewVersion
         */
        static final int TRANSACTION_searchNewVersion = (IBinder.FIRST_CALL_TRANSACTION + 1);

        /**
         * TRANSACTION_getChangeLog
         */
        static final int TRANSACTION_getChangeLog = (IBinder.FIRST_CALL_TRANSACTION + 2);

        /**
         * TRANSACTION_installNewVersion
         */
        static final int TRANSACTION_installNewVersion = (IBinder.FIRST_CALL_TRANSACTION + 3);

        /**
         * TRANSACTION_startDownload
         */
        static final int TRANSACTION_startDownload = (IBinder.FIRST_CALL_TRANSACTION + 4);

        /**
         * TRANSACTION_cancelDownload
         */
        static final int TRANSACTION_cancelDownload = (IBinder.FIRST_CALL_TRANSACTION + 5);

        /**
         * TRANSACTION_reportResult
         */
        static final int TRANSACTION_reportResult = (IBinder.FIRST_CALL_TRANSACTION + 6);

        /**
         * TRANSACTION_pausedDownload
         */
        static final int TRANSACTION_pausedDownload = (IBinder.FIRST_CALL_TRANSACTION + 7);

        /**
         * TRANSACTION_cancelUpdateVersion
         */
        static final int TRANSACTION_cancelUpdateVersion = (IBinder.FIRST_CALL_TRANSACTION + 8);

        /**
         * These offsets from FIRST_CALL_TRANSACTION are the only thing that identifies a method on
         * the wire: Proxy sends them and onTransact switches on them. Renumbering any constant
         * makes the two sides run different methods unless both are rebuilt together. These three
         * codes follow +0 to +8 and take +9, +10 and +11.
         */
        static final int TRANSACTION_deleteInstalledVersion = (IBinder.FIRST_CALL_TRANSACTION + 9);

        static final int TRANSACTION_getVendorVersionList = (IBinder.FIRST_CALL_TRANSACTION + 10);

        static final int TRANSACTION_readVendorConfigJson = (IBinder.FIRST_CALL_TRANSACTION + 11);

        /**
         * Stub
         */
        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on the same binder
            // returns it. Without this, asInterface would wrap even an in-process service in a
            // Proxy and marshal every call through Parcels.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * asInterface
         *
         * @param binder binder
         * @return IDataUpdateFunction
         */
        public static IDataUpdateFunction asInterface(IBinder binder) {
            // A null binder gives a null interface, not a Proxy around nothing, so callers must
            // check the result.
            if (binder == null) {
                return null;
            }
            // queryLocalInterface returns the object attached with attachInterface when the binder
            // lives in this process, and null for a binder from another process.
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A local object is returned as is, so in-process calls run directly on the Stub
            // subclass; the instanceof test rejects any other interface attached under the same
            // descriptor.
            if (iInterface != null && iInterface instanceof IDataUpdateFunction) {
                return (IDataUpdateFunction) iInterface;
            }
            // Any other binder is treated as remote, and each call to asInterface builds a new
            // Proxy around it.
            return new Stub.Proxy(binder);
        }

        /**
         * asBinder
         *
         * @return IBinder
         */
        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder, so handing out its binder hands out this object.
            return this;
        }

        /**
         * onTransact
         *
         * @param code   code
         * @param data   data
         * @param reply  reply
         * @param flags  flags
         * @return boolean
         * @throws RemoteException RemoteException
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Every user call code (FIRST_CALL_TRANSACTION + 0 to + 11) must start with the
            // interface token written by Proxy; enforceInterface throws SecurityException on a
            // mismatch. System codes such as INTERFACE_TRANSACTION fall outside this range and
            // skip the check.
            if (code >= TRANSACTION_getServiceVersion && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(Stub.DESCRIPTOR);
            }

            // Each case reads the arguments in exactly the order the matching Proxy method wrote
            // them after the token, then calls the implementation. It writes writeNoException
            // before any return value, because Proxy calls readException before reading the
            // result.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the framework's descriptor query with the same string both sides use
                    // as the interface token, and returns at once without reading arguments.
                    reply.writeString(Stub.DESCRIPTOR);
                    return true;
                case TRANSACTION_getServiceVersion:
                    int serviceVersion = this.getServiceVersion();
                    // The header goes before the version int because Proxy.getServiceVersion calls
                    // readException first and readInt second; swapping them would misread both.
                    reply.writeNoException();
                    reply.writeInt(serviceVersion);
                    break;
                case TRANSACTION_searchNewVersion:
                    // createTypedArrayList reads the count and the per-element presence flags
                    // written by _Parcel.writeTypedList, rebuilding each DataUpdateSearchParam
                    // through CREATOR; a count of -1 yields a null list. The callback binder is
                    // read last and wrapped as an IDataUpdateSearchCallback.
                    this.searchNewVersion(data.createTypedArrayList(DataUpdateSearchParam.CREATOR),
                            IDataUpdateSearchCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                case TRANSACTION_getChangeLog:
                    // The order is keys, languages string, then callback binder, as
                    // Proxy.getChangeLog writes them; the languages string may be null.
                    this.getChangeLog(data.createStringArrayList(), data.readString(),
                            IDataUpdateGetChangeLogCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                case TRANSACTION_installNewVersion:
                    this.installNewVersion(data.createStringArrayList(),
                            IDataUpdateInstallCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                // The boolean travels as an int: Proxy writes 1 or 0, and any non-zero value here
                // reads as true.
                case TRANSACTION_startDownload:
                    this.startDownload(data.createStringArrayList(),
                            data.readInt() != 0,
                            IDataUpdateDownloadCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                case TRANSACTION_cancelDownload:
                    // Only the key list is read, and no result is written after the exception
                    // header.
                    this.cancelDownload(data.createStringArrayList());
                    reply.writeNoException();
                    break;
                case TRANSACTION_reportResult:
                    // Reads the presence int written by _Parcel.writeTypedObject: 0 passes null to
                    // reportResult, and otherwise DataUpdateResultInfo.CREATOR rebuilds the object
                    // from the fields that follow.
                    this.reportResult(_Parcel.readTypedObject(data, DataUpdateResultInfo.CREATOR));
                    reply.writeNoException();
                    break;
                // The cases here run in a different order from the codes (+8 before +7); the
                // switch matches by value, so only the constants matter.
                case TRANSACTION_cancelUpdateVersion:
                    this.cancelUpdateVersion(data.createStringArrayList());
                    reply.writeNoException();
                    break;
                case TRANSACTION_pausedDownload:
                    // Keys come first and the languages string second, matching
                    // Proxy.pausedDownload.
                    this.pausedDownload(data.createStringArrayList(), data.readString());
                    reply.writeNoException();
                    break;
                case TRANSACTION_deleteInstalledVersion:
                    // Reads name, then version, then the flag int, the order
                    // Proxy.deleteInstalledVersion writes them; the boolean result goes back as 1
                    // or 0 after the exception header.
                    boolean deleted = this.deleteInstalledVersion(data.readString(), data.readString(),
                            data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(deleted ? 1 : 0);
                    break;
                case TRANSACTION_getVendorVersionList:
                    List<String> versions = this.getVendorVersionList(data.readString());
                    reply.writeNoException();
                    // A null list from the implementation is written as length -1 and reaches the
                    // Proxy as null.
                    reply.writeStringList(versions);
                    break;
                case TRANSACTION_readVendorConfigJson:
                    String json = this.readVendorConfigJson(data.readString());
                    reply.writeNoException();
                    // writeString also carries null, so a null result reaches the caller as null.
                    reply.writeString(json);
                    break;
                default:
                    // Codes not listed here go to Binder.onTransact, which handles the framework's
                    // own codes and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
            // Returning true marks the call as handled, so the filled reply parcel is sent back to
            // the caller.
            return true;
        }

        /**
         * Proxy
         */
        public static class Proxy implements IDataUpdateFunction {
            /**
             * Remote
             */
            private IBinder mRemote;

            /**
             * Proxy
             *
             * @param remote remote
             */
            public Proxy(IBinder remote) {
                // Holds the binder passed to asInterface; every method sends its transaction
                // through it, and asBinder returns it unchanged.
                this.mRemote = remote;
            }

            /**
             * asBinder
             *
             * @return IBinder
             */
            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * getInterfaceDescriptor
             *
             * @return String
             */
            public String getInterfaceDescriptor() {
                // This is the same constant each method writes as the interface token, which is
                // what the Stub's enforceInterface check compares against.
                return DESCRIPTOR;
            }

            /**
             * getServiceVersion
             *
             * @return int
             * @throws RemoteException RemoteException
             */
            @Override
            public int getServiceVersion() throws RemoteException {
                // Both parcels come from the framework pool and are recycled in the finally block,
                // so they return to the pool even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must come first: onTransact checks it before reading any argument
                    // and throws SecurityException when it differs.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes the call synchronous, so transact blocks until the service's
                    // onTransact has filled the reply.
                    this.mRemote.transact(Stub.TRANSACTION_getServiceVersion, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply. On success it
                    // consumes the no-exception header, so the next read is the result.
                    reply.readException();
                    // Reads the int the Stub wrote after writeNoException.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * searchNewVersion
             *
             * @param params   List<DataUpdateSearchParam> params
             * @param callback IDataUpdateSearchCallback callback
             * @throws RemoteException RemoteException
             */
            @Override
            public void searchNewVersion(List<DataUpdateSearchParam> params, IDataUpdateSearchCallback callback)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes a count, or -1 for a null list, then a presence flag and the fields
                    // of each element, the layout createTypedArrayList reads on the other side.
                    // Example: a list of two params writes 2, then 1 and the first param's fields,
                    // then 1 and the second param's fields.
                    _Parcel.writeTypedList(data, params, 0);
                    // Sends the callback's binder so the service can call back into this process
                    // later; a null callback travels as a null binder.
                    data.writeStrongInterface(callback);
                    this.mRemote.transact(Stub.TRANSACTION_searchNewVersion, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * getChangeLog
             *
             * @param dataKeys    List<String> dataKeys
             * @param languages   String languages
             * @param callback IDataUpdateGetChangeLogCallback callback
             * @throws RemoteException RemoteException
             */
            @Override
            public void getChangeLog(List<String> dataKeys, String languages, IDataUpdateGetChangeLogCallback callback)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Keys, languages, callback: the order onTransact reads them for
                    // TRANSACTION_getChangeLog.
                    data.writeStringList(dataKeys);
                    data.writeString(languages);
                    data.writeStrongInterface(callback);
                    this.mRemote.transact(Stub.TRANSACTION_getChangeLog, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * installNewVersion
             *
             * @param dataKeys    List<String> dataKeys
             * @param callback IDataUpdateInstallCallback callback
             * @throws RemoteException RemoteException
             */
            @Override
            public void installNewVersion(List<String> dataKeys, IDataUpdateInstallCallback callback)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The key list is followed by the callback binder, matching the two reads for
                    // TRANSACTION_installNewVersion.
                    data.writeStringList(dataKeys);
                    data.writeStrongInterface(callback);
                    this.mRemote.transact(Stub.TRANSACTION_installNewVersion, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * startDownload
             *
             * @param dataKeys      List<String> dataKeys
             * @param disableDataKeys boolean disableDataKeys
             * @param callback        IDataUpdateDownloadCallback callback
             * @throws RemoteException RemoteException
             */
            @Override
            public void startDownload(List<String> dataKeys, boolean disableDataKeys, IDataUpdateDownloadCallback callback)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStringList(dataKeys);
                    // Booleans go over as 1 or 0 because the Stub decodes them with readInt() !=
                    // 0.
                    data.writeInt(disableDataKeys ? 1 : 0);
                    data.writeStrongInterface(callback);
                    this.mRemote.transact(Stub.TRANSACTION_startDownload, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * cancelDownload
             *
             * @param dataKeys List<String> dataKeys
             * @throws RemoteException RemoteException
             */
            @Override
            public void cancelDownload(List<String> dataKeys) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The key list is the whole payload; onTransact reads nothing more for this
                    // code.
                    data.writeStringList(dataKeys);
                    this.mRemote.transact(Stub.TRANSACTION_cancelDownload, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * reportResult
             *
             * @param result DataUpdateResultInfo result
             * @throws RemoteException RemoteException
             */
            @Override
            public void reportResult(DataUpdateResultInfo result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 followed by the result's fields, or only 0 when result is null,
                    // matching _Parcel.readTypedObject in onTransact.
                    _Parcel.writeTypedObject(data, result, 0);
                    this.mRemote.transact(Stub.TRANSACTION_reportResult, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * cancelUpdateVersion
             *
             * @param dataKeys List<String> dataKeys
             * @throws RemoteException RemoteException
             */
            @Override
            public void cancelUpdateVersion(List<String> dataKeys) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStringList(dataKeys);
                    this.mRemote.transact(Stub.TRANSACTION_cancelUpdateVersion, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * pausedDownload
             *
             * @param dataKeys List<String> dataKeys
             * @param languages  String languages
             * @throws RemoteException RemoteException
             */
            @Override
            public void pausedDownload(List<String> dataKeys, String languages) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStringList(dataKeys);
                    data.writeString(languages);
                    // Uses code +7; onTransact reads the keys and then the languages string for
                    // it.
                    this.mRemote.transact(TRANSACTION_pausedDownload, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean deleteInstalledVersion(String name, String version, boolean flag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(name);
                    data.writeString(version);
                    // The flag goes last, after name and version, as onTransact reads it for
                    // TRANSACTION_deleteInstalledVersion.
                    data.writeInt(flag ? 1 : 0);
                    this.mRemote.transact(TRANSACTION_deleteInstalledVersion, data, reply, 0);
                    reply.readException();
                    // Any non-zero int reads as true; the Stub writes 1 or 0.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<String> getVendorVersionList(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(name);
                    this.mRemote.transact(TRANSACTION_getVendorVersionList, data, reply, 0);
                    reply.readException();
                    // A length of -1 in the reply yields null, so this can return null as well as
                    // an empty list.
                    return reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String readVendorConfigJson(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(name);
                    this.mRemote.transact(TRANSACTION_readVendorConfigJson, data, reply, 0);
                    reply.readException();
                    // Returns whatever the service wrote with writeString, null included.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * _Parcel
     */
    class _Parcel {
        /**
         * readTypedObject
         *
         * @param in      in
         * @param creator creator
         * @return <T>
         */
        private static <T> T readTypedObject(Parcel in, Parcelable.Creator<T> creator) {
            // Mirror of writeTypedObject: the leading int says whether an object follows, so a
            // null written on one side reads back as null instead of the next field being misread.
            if (0 != in.readInt()) {
                return creator.createFromParcel(in);
            } else {
                return null;
            }
        }

        /**
         * writeTypedList
         *
         * @param dest  dest
         * @param value value
         * @param <T>   <T>
         */
        private static <T extends Parcelable> void writeTypedList(Parcel dest, List<T> value, int parcelableFlags) {
            if (value == null) {
                // -1 marks a null list, which createTypedArrayList on the reading side turns back
                // into null; 0 would mean an empty list.
                dest.writeInt(-1);
            } else {
                final int N = value.size();
                // The count precedes the elements so the reader knows how many presence flags and
                // objects to consume.
                dest.writeInt(N);
                for (int index = 0; index < N; index++) {
                    // Each element gets its own presence flag, so null entries inside the list
                    // come back as null.
                    writeTypedObject(dest, value.get(index), parcelableFlags);
                }
            }
        }

        /**
         * writeTypedObject
         *
         * @param dest  dest
         * @param value value
         * @param <T>   <T>
         */
        private static <T extends Parcelable> void writeTypedObject(Parcel dest, T value, int parcelableFlags) {
            // A value is written as 1 plus its own writeToParcel output, and null as a lone 0. The
            // reader must use the same scheme, or every later field shifts.
            if (value != null) {
                dest.writeInt(1);
                value.writeToParcel(dest, parcelableFlags);
            } else {
                dest.writeInt(0);
            }
        }
    }
}
