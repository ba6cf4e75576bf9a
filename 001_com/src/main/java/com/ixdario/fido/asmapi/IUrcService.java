/*
 * Defines a one-method binder interface that sends a parcelable request and receives a parcelable
 * response, in the generated-stub style. Callers get an instance through Stub.asInterface, which
 * returns the local object in-process or a Proxy2 that marshals calls over the binder. The service
 * side extends Stub and implements execute, which onTransact invokes for code 1. Both sides write
 * each parcelable behind an int presence marker through ParcelHelper, so the two layouts must stay
 * in step.
 */
package com.ixdario.fido.asmapi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.dorbebex.id.urc.ipc.api.UrcRequest;
import com.dorbebex.id.urc.ipc.api.UrcResponse;

public interface IUrcService extends IInterface {
  UrcResponse execute(UrcRequest urcRequest) throws RemoteException;

  public static abstract class Stub extends Binder implements IUrcService {
    public Stub() {
      attachInterface(this, "com.dorbebex.id.urc.ipc.api.IUrcService");
    }

    public static IUrcService asInterface(IBinder object) {
      if (object == null)
        return null;
      IInterface iInterface = object.queryLocalInterface("com.dorbebex.id.urc.ipc.api.IUrcService");
      if (iInterface != null && iInterface instanceof IUrcService)
        return (IUrcService)iInterface;
      return new Proxy2(object);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes 1 through 16777215 must carry this interface token, so a parcel written for a
      // different interface is rejected before dispatch.
      if (code >= 1 && code <= 16777215)
        data.enforceInterface("com.dorbebex.id.urc.ipc.api.IUrcService");
      // The one reserved code handled here is answered with the descriptor string instead of a
      // call, and unrecognized codes fall through to Binder's default handling.
      if (code != 1598968902) {
        if (code == 1) {
          UrcResponse urcResponse = execute((UrcRequest)IUrcService.ParcelHelper.readParcelable(data, UrcRequest.CREATOR));
          reply.writeNoException();
          // The flag 1 is passed on to writeToParcel. A null response is sent as a 0 marker and
          // arrives at the caller as null.
          IUrcService.ParcelHelper.writeParcelable(reply, urcResponse, 1);
          return true;
        }
        return super.onTransact(code, data, reply, flags);
      }
      reply.writeString("com.dorbebex.id.urc.ipc.api.IUrcService");
      return true;
    }

    public static class Proxy2 implements IUrcService {
      public IBinder remote;

      public Proxy2(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return this.remote;
      }

      @Override
      public UrcResponse execute(UrcRequest request) throws RemoteException {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel1.writeInterfaceToken("com.dorbebex.id.urc.ipc.api.IUrcService");
          IUrcService.ParcelHelper.writeParcelable(parcel1, request, 0);
          this.remote.transact(1, parcel1, parcel2, 0);
          // readException rethrows any exception the service wrote into the reply before a result
          // is read, and both parcels are recycled in finally on every path.
          parcel2.readException();
          UrcResponse urcResponse = (UrcResponse)IUrcService.ParcelHelper.readParcelable(parcel2, UrcResponse.CREATOR);
          return urcResponse;
        } finally {
          parcel2.recycle();
          parcel1.recycle();
        }
      }
    }
  }

  public static class ParcelHelper {
    public static <T extends Parcelable> void writeNullableParcelable(Parcel parcel, T parcelable, int flags) {
      if (parcelable != null) {
        parcel.writeInt(1);
        parcelable.writeToParcel(parcel, flags);
      } else {
        parcel.writeInt(0);
      }
    }

    /**
     * Reads the int marker first: nonzero means a body follows for the creator, and zero means
     * null with nothing more consumed.
     */
    public static <T> T readNullableParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
      boolean bool;
      if (parcel.readInt() != 0) {
        bool = true;
      } else {
        bool = false;
      }
      return bool ? (T)creator.createFromParcel(parcel) : null;
    }

    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
      return readNullableParcelable(parcel, creator);
    }

    public static void writeParcelable(Parcel parcel, Parcelable parcelable, int flags) {
      writeNullableParcelable(parcel, parcelable, flags);
    }
  }
}
