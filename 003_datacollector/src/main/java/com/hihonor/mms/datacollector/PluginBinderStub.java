package com.hihonor.mms.datacollector;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public abstract class PluginBinderStub extends Binder implements IInterface {
    public PluginBinderStub() {
        attachInterface(this, "com.qihoo360.loader2.IPlugin");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i != 1) {
            // 1598968902 is IBinder.INTERFACE_TRANSACTION; the reply is the descriptor the
            // constructor attached.
            if (i != 1598968902) {
                return super.onTransact(i, parcel, parcel2, i2);
            }
            parcel2.writeString("com.qihoo360.loader2.IPlugin");
            return true;
        }
        // Code 1 looks up a service by name; a caller with another descriptor gets a
        // SecurityException.
        parcel.enforceInterface("com.qihoo360.loader2.IPlugin");
        String readString = parcel.readString();
        BinderRegistry binderRegistry = BinderRegistry.instance;
        // Lazy shared registry; re-checking under the class lock stops two threads creating two
        // instances.
        if (binderRegistry == null) {
            synchronized (BinderRegistry.class) {
                if (BinderRegistry.instance == null) {
                    BinderRegistry.instance = new BinderRegistry();
                }
            }
            binderRegistry = BinderRegistry.instance;
        }
        HostLogUtil.logInfo(HostLogUtil.libTag, "Entry.SM", "get service for IPlugin.query, name = " + readString, false);
        // A null or empty name throws out of onTransact, and no reply is written.
        if (TextUtils.isEmpty(readString)) {
            throw new IllegalArgumentException("service name can not value null");
        }
        ConcurrentHashMap<String, IBinder> services = binderRegistry.services;
        IBinder binderService = services.get(readString);
        // Drop binders whose remote process has died
        if (binderService != null && (!binderService.isBinderAlive() || !binderService.pingBinder())) {
            services.remove(readString);
            binderService = null;
        }
        // Unknown or dead services get a null binder, not an error.
        parcel2.writeNoException();
        parcel2.writeStrongBinder(binderService);
        return true;
    }
}
