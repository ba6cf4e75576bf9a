/*
 * Server side of a binder interface: Stub.onTransact maps each transaction code to one call,
 * checks the interface token, reads the arguments from the parcel in parameter order, calls the
 * implementation, then writes a no-exception marker and the result.
 */
package com.hihonor.cloudservice.android.mms.ppskit;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The ad kit's channel-info interface that PPSChannelInfoService serves, as the binder interface
 * generated for the service: the three calls, in the order ChannelInfoServiceStub holds them, read
 * from the caller's parcel and answered in the reply.
 */
public interface IPPSChannelInfoService extends IInterface {
    String DESCRIPTOR = "com.hihonor.cloudservice.android.mms.ppskit.IPPSChannelInfoService";

    String getChannelInfo(int dataType) throws RemoteException;

    String getChannelInfoByPkgName(String cpPkgName) throws RemoteException;

    int setChannelInfo(String cpPkgName, String channelInfo, String params) throws RemoteException;

    abstract class Stub extends Binder implements IPPSChannelInfoService {
        /**
         * Codes run from FIRST_CALL_TRANSACTION in steps of one; a caller's proxy must use the
         * same numbers, so reordering or inserting a call changes the protocol.
         */
        static final int TRANSACTION_getChannelInfo = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getChannelInfoByPkgName = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setChannelInfo = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registers this object under DESCRIPTOR, so a caller in the same process gets it back
            // from queryLocalInterface directly, without parcels.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // The descriptor query carries no interface token, so none is enforced here.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getChannelInfo:
                    // enforceInterface throws SecurityException when the caller's parcel does not
                    // begin with this DESCRIPTOR token.
                    data.enforceInterface(DESCRIPTOR);
                    String info = getChannelInfo(data.readInt());
                    reply.writeNoException();
                    reply.writeString(info);
                    return true;
                case TRANSACTION_getChannelInfoByPkgName:
                    data.enforceInterface(DESCRIPTOR);
                    String infoByPkg = getChannelInfoByPkgName(data.readString());
                    reply.writeNoException();
                    reply.writeString(infoByPkg);
                    return true;
                case TRANSACTION_setChannelInfo:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the caller must write cpPkgName,
                    // channelInfo and params in exactly this order.
                    int result = setChannelInfo(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                default:
                    // Unknown codes fall back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
