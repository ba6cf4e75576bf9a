/*
 * Serves binder queries from another process: transaction 1 takes a service name and replies with
 * the matching binder from the shared BinderRegistry, or with null. The registry singleton is
 * created lazily on the first query, and dead entries are evicted as they are found.
 */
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
        // Registering itself under the descriptor lets queryLocalInterface return this object for
        // callers in the same process.
        attachInterface(this, "com.qihoo360.loader2.IPlugin");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            // The reply is the descriptor the constructor attached.
            if (code != INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString("com.qihoo360.loader2.IPlugin");
            return true;
        }
        // Throws SecurityException unless the caller wrote the same descriptor before the name.
        data.enforceInterface("com.qihoo360.loader2.IPlugin");
        String serviceName = data.readString();
        BinderRegistry binderRegistry = BinderRegistry.instance;
        if (binderRegistry == null) {
            synchronized (BinderRegistry.class) {
                if (BinderRegistry.instance == null) {
                    BinderRegistry.instance = new BinderRegistry();
                }
            }
            binderRegistry = BinderRegistry.instance;
        }
        HostLogUtil.logInfo(HostLogUtil.libTag, "Entry.SM", "get service for IPlugin.query, name = " + serviceName, false);
        // Checked after logging, so a null or empty name is still logged before the exception
        // leaves onTransact.
        if (TextUtils.isEmpty(serviceName)) {
            throw new IllegalArgumentException("service name can not value null");
        }
        ConcurrentHashMap<String, IBinder> services = binderRegistry.services;
        IBinder binderService = services.get(serviceName);
        // Drop binders whose remote process has died
        if (binderService != null && (!binderService.isBinderAlive() || !binderService.pingBinder())) {
            services.remove(serviceName);
            binderService = null;
        }
        reply.writeNoException();
        // A missing or dead service is sent as a null binder rather than as an error.
        reply.writeStrongBinder(binderService);
        return true;
    }
}
