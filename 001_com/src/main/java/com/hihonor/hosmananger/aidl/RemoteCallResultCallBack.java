/*
 * Defines a one-method binder callback that carries a call's outcome across processes: call ID,
 * return code, error text, result string and a support flag. asInterface returns a same-process
 * object directly or wraps a remote binder in Proxy2. Proxy2 parcels the five values in a fixed
 * order and transacts with code 1. When the transaction returns false, it falls back to the static
 * default implementation.
 */
package com.hihonor.hosmananger.aidl;

public interface RemoteCallResultCallBack extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.hihonor.hosmananger.aidl.RemoteCallResultCallBack
  {
    /**
     * Cast an IBinder object into an com.hihonor.hosmananger.aidl.RemoteCallResultCallBack interface,
     * generating a proxy2 if needed.
     */
    public static com.hihonor.hosmananger.aidl.RemoteCallResultCallBack asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // Finds a same-process implementation registered under this name. For a remote binder it
      // gives null, and a proxy is built instead.
      android.os.IInterface iin = obj.queryLocalInterface("com.hihonor.hosmananger.aidl.RemoteCallResultCallBack");
      if (((iin!=null)&&(iin instanceof com.hihonor.hosmananger.aidl.RemoteCallResultCallBack))) {
        return ((com.hihonor.hosmananger.aidl.RemoteCallResultCallBack)iin);
      }
      return new com.hihonor.hosmananger.aidl.RemoteCallResultCallBack.Stub.Proxy2(obj);
    }
    /**
     * Returns whatever is stored in Proxy2.defaultImpl, which stays null until some code assigns
     * that public field.
     */
    public static com.hihonor.hosmananger.aidl.RemoteCallResultCallBack getDefaultImpl()
    {
      return Proxy2.defaultImpl;
    }
    /** Proxy that forwards calls to a remote binder. */
    public static class Proxy2 implements com.hihonor.hosmananger.aidl.RemoteCallResultCallBack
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
      @Override public void onRemoteCallResult(java.lang.String callID, int returnCode, java.lang.String errorMessage, java.lang.String returnParams, boolean support)
      {
        // onRemoteCallResult declares no checked exceptions, so the outer catch passes any
        // RemoteException or other throwable through rethrow, which lets it escape unchanged and
        // unwrapped.
        try {
          android.os.Parcel _data = android.os.Parcel.obtain();
          android.os.Parcel _reply = android.os.Parcel.obtain();
          try {
            _data.writeInterfaceToken("com.hihonor.hosmananger.aidl.RemoteCallResultCallBack");
            _data.writeString(callID);
            _data.writeInt(returnCode);
            _data.writeString(errorMessage);
            _data.writeString(returnParams);
            _data.writeInt(((support)?(1):(0)));
            // Code 1 equals IBinder.FIRST_CALL_TRANSACTION. The receiving side must map it to
            // onRemoteCallResult and read the fields in the order written above.
            boolean _status = remote.transact(1, _data, _reply, 0);
            if (!_status && getDefaultImpl() != null) {
              getDefaultImpl().onRemoteCallResult(callID, returnCode, errorMessage, returnParams, support);
              return;
            }
            _reply.readException();
          }
          finally {
            // Recycling in finally returns both parcels to the pool on every path, including the
            // early return to the default implementation.
            _reply.recycle();
            _data.recycle();
          }
        }
        catch (java.lang.Throwable thrown) {
          throw rethrow(thrown);
        }
      }
      // Rethrows any throwable, including checked ones, without declaring it.
      @SuppressWarnings("unchecked")
      private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow(java.lang.Throwable thrown) throws T
      {
        // T is inferred as an unchecked type at the call site, so this cast is erased and the
        // original throwable is thrown as it is. The RuntimeException return type exists only so
        // callers can write throw rethrow(...).
        throw (T) thrown;
      }
      public static com.hihonor.hosmananger.aidl.RemoteCallResultCallBack defaultImpl;
    }
  }
  public void onRemoteCallResult(java.lang.String callID, int returnCode, java.lang.String errorMessage, java.lang.String returnParams, boolean support);
}
