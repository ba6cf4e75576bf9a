package com.hihonor.kitassistant.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.kitassistant.service.result.AppInfoEntity;
import com.hihonor.kitassistant.service.result.ResultCode;

import java.util.List;

public interface IKitAssistant extends IInterface {
    public boolean hasPermission(int i, String str) throws RemoteException;

    public ResultCode checkPermission(int i, String str) throws RemoteException;

    public void checkPermissionAsync(
        int i, String str, IKitAssistantCallback kitAssistantCallback)
            throws RemoteException;

    public AppInfoEntity getAppInfoWithScope(int i, String str)
            throws RemoteException;

    public List<String> checkPermissions(
        int i, List<String> list) throws RemoteException;

    public void checkPermissionsAsync(
        int i, List<String> list, ICheckPermissionsCallback checkPermissionsCallback)
        throws RemoteException;

    /**
     * IKitAssistant $Default
     *
     */
    class Default implements IKitAssistant {
        @Override
        public boolean hasPermission(int i, String str) {
            return false;
        }

        @Override
        public ResultCode checkPermission(int i, String str) {
            return null;
        }

        @Override
        public void checkPermissionAsync(
            int i, String str, IKitAssistantCallback kitAssistantCallback) {
        }

        @Override
        public AppInfoEntity getAppInfoWithScope(int i, String str) {
            return null;
        }

        @Override
        public List<String> checkPermissions(int i, List<String> list) {
            return null;
        }

        @Override
        public void checkPermissionsAsync(
            int i, List<String> list, ICheckPermissionsCallback checkPermissionsCallback) {
        }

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
        private static final String DESCRIPTOR = "com.hihonor.kitassistant.service.IKitAssistant";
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
            attachInterface(this, DESCRIPTOR);
        }

        public static IKitAssistant asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IKitAssistant)) {
                return new Proxy(iBinder);
            }
            return (IKitAssistant) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            switch (i) {
                case 1:
                    parcel.enforceInterface(DESCRIPTOR);
                    boolean hasPermission = hasPermission(parcel.readInt(), parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeInt(hasPermission ? 1 : 0);
                    return true;
                case TRANSACTION_checkPermission /* 2 */:
                    parcel.enforceInterface(DESCRIPTOR);
                    ResultCode checkPermission = checkPermission(parcel.readInt(), parcel.readString());
                    parcel2.writeNoException();
                    if (checkPermission != null) {
                        parcel2.writeInt(1);
                        checkPermission.writeToParcel(parcel2, 1);
                    } else {
                        parcel2.writeInt(0);
                    }
                    return true;
                case TRANSACTION_checkPermissionAsync /* 3 */:
                    parcel.enforceInterface(DESCRIPTOR);
                    checkPermissionAsync(parcel.readInt(), parcel.readString(),
                        IKitAssistantCallback.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case 4:
                    parcel.enforceInterface(DESCRIPTOR);
                    AppInfoEntity appInfoWithScope = getAppInfoWithScope(parcel.readInt(),
                        parcel.readString());
                    parcel2.writeNoException();
                    if (appInfoWithScope != null) {
                        parcel2.writeInt(1);
                        appInfoWithScope.writeToParcel(parcel2, 1);
                    } else {
                        parcel2.writeInt(0);
                    }
                    return true;
                case 5:
                    parcel.enforceInterface(DESCRIPTOR);
                    List<String> checkPermissions = checkPermissions(parcel.readInt(),
                        parcel.createStringArrayList());
                    parcel2.writeNoException();
                    parcel2.writeStringList(checkPermissions);
                    return true;
                case TRANSACTION_checkPermissionsAsync /* 6 */:
                    parcel.enforceInterface(DESCRIPTOR);
                    checkPermissionsAsync(parcel.readInt(), parcel.createStringArrayList(),
                        ICheckPermissionsCallback.Stub.asInterface(parcel.readStrongBinder()));
                    return true;
                case 1598968902:
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        /**
         * IKitAssistant
         *
         */
        public static class Proxy implements IKitAssistant {
            public static IKitAssistant sDefaultImpl;
            private IBinder mRemote;

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public boolean hasPermission(int i, String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean z;
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(i);
                    obtain.writeString(str);
                    if (this.mRemote.transact(1, obtain, obtain2, 0)
                        || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        z = obtain2.readInt() != 0;
                        return z;
                    }
                    z = Stub.getDefaultImpl().hasPermission(i, str);
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public ResultCode checkPermission(int i, String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(i);
                    obtain.writeString(str);
                    if (!this.mRemote.transact(TRANSACTION_checkPermission, obtain, obtain2, 0)
                        && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().checkPermission(i, str);
                    }
                    obtain2.readException();
                    ResultCode createFromParcel = obtain2.readInt() != 0
                        ? ResultCode.CREATOR.createFromParcel(obtain2) : null;
                    return createFromParcel;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void checkPermissionAsync(
                int i, String str, IKitAssistantCallback kitAssistantCallback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(i);
                    obtain.writeString(str);
                    obtain.writeStrongBinder(kitAssistantCallback != null ? kitAssistantCallback.asBinder() : null);
                    if (this.mRemote.transact(TRANSACTION_checkPermissionAsync, obtain, null, 1)
                        || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().checkPermissionAsync(i, str, kitAssistantCallback);
                } finally {
                    obtain.recycle();
                }
            }

            @Override
            public AppInfoEntity getAppInfoWithScope(int i, String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(i);
                    obtain.writeString(str);
                    if (!this.mRemote.transact(4, obtain, obtain2, 0)
                        && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAppInfoWithScope(i, str);
                    }
                    obtain2.readException();
                    AppInfoEntity createFromParcel = obtain2.readInt() != 0
                        ? AppInfoEntity.CREATOR.createFromParcel(obtain2) : null;
                    return createFromParcel;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public List<String> checkPermissions(
                int i, List<String> list) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(i);
                    obtain.writeStringList(list);
                    if (!this.mRemote.transact(5, obtain, obtain2, 0)
                        && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().checkPermissions(i, list);
                    }
                    obtain2.readException();
                    List<String> createStringArrayList = obtain2.createStringArrayList();
                    return createStringArrayList;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void checkPermissionsAsync(
                int i, List<String> list,
                ICheckPermissionsCallback checkPermissionsCallback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(i);
                    obtain.writeStringList(list);
                    obtain.writeStrongBinder(checkPermissionsCallback != null ? checkPermissionsCallback.asBinder() : null);
                    if (this.mRemote.transact(TRANSACTION_checkPermissionsAsync, obtain, null, 1)
                        || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().checkPermissionsAsync(i, list, checkPermissionsCallback);
                } finally {
                    obtain.recycle();
                }
            }
        }

        public static boolean setDefaultImpl(IKitAssistant iKitAssistant) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iKitAssistant == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = iKitAssistant;
                return true;
            }
        }

        public static IKitAssistant getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
}
