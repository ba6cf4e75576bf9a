/*
 * Defines a one-method binder interface that sends a call request across processes: a call ID, a
 * parameter string, a support flag, a callback binder and an expected version. The proxy writes
 * these arguments into a Parcel in a fixed order and transacts with code TRANSACTION_callRemote.
 * The stub's onTransact reads them back in the same order and calls the abstract callRemote on the
 * receiving side. asInterface chooses between the local object and a proxy. A default
 * implementation shared through a static field takes the call when transact returns false.
 */
package com.hihonor.hosmananger.aidl;

public interface ISDKServiceInterface extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.hihonor.hosmananger.aidl.ISDKServiceInterface
  {
    /**
     * The same string serves as the interface token written by the proxy, the token checked by
     * enforceInterface, and the key for queryLocalInterface, so both processes must use it
     * exactly.
     */
    private static final java.lang.String DESCRIPTOR = "com.hihonor.hosmananger.aidl.ISDKServiceInterface";
    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      // Registering this object under DESCRIPTOR lets asInterface, called in the same process,
      // hand back this stub directly instead of wrapping it in a proxy.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.hihonor.hosmananger.aidl.ISDKServiceInterface interface,
     * generating a proxy2 if needed.
     */
    public static com.hihonor.hosmananger.aidl.ISDKServiceInterface asInterface(android.os.IBinder obj)
    {
      // A null binder gives null, so callers must check the result before calling callRemote.
      if ((obj==null)) {
        return null;
      }
      // A binder living in this process returns the stub itself; a remote binder returns null here
      // and falls through to a new proxy.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.hihonor.hosmananger.aidl.ISDKServiceInterface))) {
        return ((com.hihonor.hosmananger.aidl.ISDKServiceInterface)iin);
      }
      return new com.hihonor.hosmananger.aidl.ISDKServiceInterface.Stub.Proxy2(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // INTERFACE_TRANSACTION is answered with the descriptor, which lets the caller learn which
        // interface this binder implements.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
      }
      switch (code)
      {
        case TRANSACTION_callRemote:
        {
          // Throws if the parcel's leading token is not DESCRIPTOR, so a parcel written for
          // another interface is rejected before any argument is read.
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          boolean _arg2;
          // Booleans travel as ints, and any nonzero value reads as true, which matches the proxy
          // writing 1 or 0.
          _arg2 = (0!=data.readInt());
          android.os.IBinder _arg3;
          _arg3 = data.readStrongBinder();
          int _arg4;
          _arg4 = data.readInt();
          this.callRemote(_arg0, _arg1, _arg2, _arg3, _arg4);
          // Marks success, so the proxy's readException returns normally.
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Codes not handled above go to Binder's default handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    public static final int TRANSACTION_callRemote = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    public static boolean setDefaultImpl(com.hihonor.hosmananger.aidl.ISDKServiceInterface impl)
    {
      // Only one default implementation may be set.
      if (com.hihonor.hosmananger.aidl.ISDKServiceInterface.Stub.Proxy2.defaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        com.hihonor.hosmananger.aidl.ISDKServiceInterface.Stub.Proxy2.defaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.hihonor.hosmananger.aidl.ISDKServiceInterface getDefaultImpl()
    {
      return Proxy2.defaultImpl;
    }
    /** Proxy that forwards calls to a remote binder. */
    public static class Proxy2 implements com.hihonor.hosmananger.aidl.ISDKServiceInterface
    {
      public android.os.IBinder remote;
      public Proxy2(android.os.IBinder remote)
      {
        this.remote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return remote;
      }
      @Override public void callRemote(java.lang.String callID, java.lang.String params, boolean support, android.os.IBinder binder, int expectVersion) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(callID);
          _data.writeString(params);
          _data.writeInt(((support)?(1):(0)));
          _data.writeStrongBinder(binder);
          _data.writeInt(expectVersion);
          // Flags 0 make this a blocking call that waits for the reply. If transact reports false
          // and a default implementation is set, the call goes to that implementation and the
          // reply is never read.
          boolean _status = remote.transact(Stub.TRANSACTION_callRemote, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().callRemote(callID, params, support, binder, expectVersion);
            return;
          }
          // Rethrows here any exception that the receiving side recorded in the reply.
          _reply.readException();
        }
        finally {
          // Both parcels go back to the pool even when transact or readException throws, and they
          // must not be touched after recycle.
          _reply.recycle();
          _data.recycle();
        }
      }
      public static com.hihonor.hosmananger.aidl.ISDKServiceInterface defaultImpl;
    }
  }
  public void callRemote(java.lang.String callID, java.lang.String params, boolean support, android.os.IBinder binder, int expectVersion) throws android.os.RemoteException;
}
