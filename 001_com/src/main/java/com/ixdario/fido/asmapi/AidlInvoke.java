/*
 * Server side of a two-call binder interface that turns incoming transactions into send and
 * sendWithCallback calls. Stub registers itself under the interface descriptor, and onTransact
 * checks that descriptor on each call before reading arguments. A DataBuffer travels as a presence
 * flag followed by its parcel, and the second call also carries a ConnectionChannel binder. Codes
 * it does not handle go to Binder's default handling.
 */
package com.ixdario.fido.asmapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.hmf.orb.aidl.communicate.DataBuffer;

/**
 * AidlInvoke
 */
public interface AidlInvoke extends IInterface {
    void send(DataBuffer dataBuffer) throws RemoteException;

    void sendWithCallback(DataBuffer dataBuffer, ConnectionChannel connectionChannel)
        throws RemoteException;

    /**
     * Stub
     */
    abstract class Stub extends Binder implements AidlInvoke {
        /**
         * 将本对象与接口描述符绑定
         */
        public Stub() {
            // attachInterface lets a same-process queryLocalInterface with this descriptor return
            // this object directly.
            this.attachInterface(this, "com.hihonor.hmf.orb.aidl.IAIDLInvoke");
        }

        /**
         * binder获取
         *
         * @return binder
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
            String interfacename = "com.hihonor.hmf.orb.aidl.IAIDLInvoke";
            boolean rst;
            switch(code) {
                // This is the value of IBinder.INTERFACE_TRANSACTION; the stub answers it with its
                // descriptor.
                case 1598968902:
                    reply.writeString(interfacename);
                    rst = true;
                    break;
                case 1: {
                    // enforceInterface rejects a parcel whose written descriptor differs from this
                    // one before any argument is read.
                    data.enforceInterface(interfacename);
                    DataBuffer param0;
                    // A leading zero int means the sender wrote no buffer, so send receives null.
                    param0 = data.readInt() != 0 ? DataBuffer.CREATOR.createFromParcel(data) : null;

                    this.send(param0);
                    reply.writeNoException();
                    rst = true;
                    break;
                }
                case 2: {
                    data.enforceInterface(interfacename);

                    DataBuffer param0;
                    ConnectionChannel param1;

                    param0 = data.readInt() != 0 ? DataBuffer.CREATOR.createFromParcel(data) : null;

                    IBinder argBinder = data.readStrongBinder();
                    param1 = ConnectionChannel.Stub.asInterface(argBinder);


                    this.sendWithCallback(param0, param1);
                    rst = true;
                    break;
                }
                default:
                    rst = super.onTransact(code, data, reply, flags);
            }

            return rst;
        }
    }
}
