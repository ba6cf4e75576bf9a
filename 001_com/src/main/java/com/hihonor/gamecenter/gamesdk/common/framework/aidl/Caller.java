/*
 * Binder interface used to send a Message to the remote side together with a Callback for its
 * reply. Stub receives: onTransact unmarshals the message and turns the incoming callback binder
 * into a Callback through Callback.Stub.asInterface, so a reply to another process goes through a
 * Callback proxy. Proxy sends: it writes the token, a presence flag plus the message, then the
 * callback's binder, in the order onTransact reads them. The Default and Proxy call methods are
 * wrapped in the instrumentation pre-run and post-run hooks.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public interface Caller extends IInterface {

    void call(Message message, Callback callback) throws RemoteException;

    @NBSInstrumented
    class Default implements Caller {

        @Override
        public IBinder asBinder() {
            return null;
        }

        /**
         * Does nothing between the instrumentation hooks.
         */
        @Override
        public void call(Message message, Callback callback) throws RemoteException {
            NBSRunnableInstrumentation.preRunMethod(this);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    abstract class Stub extends Binder implements Caller {

        private static final String DESCRIPTOR = "com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller";

        static final int TRANSACTION_call = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object for an in-process Stub, and a new Proxy
         * otherwise.
         */
        public static Caller asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface == null || !(iInterface instanceof Caller)) {
                return new Proxy(binder);
            }
            return (Caller) iInterface;
        }

        public static Caller getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * One-time setter: a second call throws, and a null first argument returns false.
         */
        public static boolean setDefaultImpl(Caller caller) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (caller == null) {
                return false;
            }
            Proxy.sDefaultImpl = caller;
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only code 1 dispatches to call; the one other handled code replies with the
            // descriptor, and the rest fall through to Binder.
            if (code != 1) {
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            call(data.readInt() != 0 ? Message.CREATOR.createFromParcel(data) : null, Callback.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            return true;
        }

        @NBSInstrumented
        public static class Proxy implements Caller {

            public static Caller sDefaultImpl;

            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void call(Message message, Callback callback) throws RemoteException {
                NBSRunnableInstrumentation.preRunMethod(this);
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (message != null) {
                        obtain.writeInt(1);
                        message.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // A null callback is sent as a null binder, which the receiving Stub turns
                    // back into null.
                    obtain.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // The call falls back to the default implementation only when transact returns
                    // false and one is set; otherwise remote exceptions are rethrown from the
                    // reply.
                    if (!this.mRemote.transact(1, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().call(message, callback);
                    } else {
                        obtain2.readException();
                    }
                } finally {
                    // The parcels are recycled and the post-run hook is called even if the call
                    // throws.
                    obtain2.recycle();
                    obtain.recycle();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }
        }
    }
}
