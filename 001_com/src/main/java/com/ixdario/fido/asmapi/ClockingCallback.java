/*
 * Declares a Binder callback with a result method and an error method, and an abstract Stub that
 * unpacks incoming transactions into calls on those two methods.
 */
package com.ixdario.fido.asmapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ClockingCallback extends IInterface {

    public static abstract class Stub extends Binder implements ClockingCallback {
        final static String DESCRIPTOR = "com.hihonor.library.clockingsdk.IClockingCallback";
        public Stub() {
            // Attaching the descriptor lets a local query for this interface return the object
            // itself.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
            switch (i) {
                // Answers a descriptor query by writing the descriptor string into the reply.
                case 1598968902:
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                case 1:
                    // enforceInterface rejects a parcel whose interface token does not match
                    // DESCRIPTOR; the fields must then be read in the order the sender wrote them.
                    parcel.enforceInterface(DESCRIPTOR);
                    onResult(parcel.readString());
                    parcel2.writeNoException();
                    return true;
                case 2:
                    parcel.enforceInterface(DESCRIPTOR);
                    // For code 2 the sender must write the int first, then the string.
                    onError(parcel.readInt(), parcel.readString());
                    parcel2.writeNoException();
                    return true;
                default:
                    return super.onTransact(i, parcel, parcel2, flags);
            }
        }

    }
    void onResult(String s) throws RemoteException;

    void onError(int i, String s) throws RemoteException;
}
