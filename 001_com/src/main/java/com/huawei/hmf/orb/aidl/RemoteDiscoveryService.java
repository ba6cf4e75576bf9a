/*
 * Abstract service that exposes named module services to other components over a binder. Request
 * names are mapped to handler classes once, when the class loads. onCreate fills the shared
 * context holders and registers the subclass's service names, and every bind returns the same
 * RemoteServiceStub, which calls back into this service.
 */
package com.huawei.hmf.orb.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import lib.modules.framework.common.context.ContextHolder;
import lib.modules.framework.common.runtime.app.ApplicationHolder;
import lib.modules.framework.orb.aidl.ModuleServiceRegistry;
import lib.modules.framework.orb.aidl.communicate.RequestHandlerRegistry;
import lib.modules.framework.orb.aidl.handler.ConnectServiceHandler;
import lib.modules.framework.orb.aidl.handler.DisconnectServiceHandler;
import lib.modules.framework.orb.aidl.handler.InvokeServiceHandler;
import lib.modules.framework.orb.aidl.impl.RemoteServiceCallback;
import lib.modules.framework.orb.aidl.impl.RemoteServiceStub;

import java.util.Set;

/**
 * <pre>
 * Base for implement a {@link android.app.Service}, which is used to let other component
 * access the interface implements by {@link RemoteDiscoveryService}.
 *
 * </pre>
 */
public abstract class RemoteDiscoveryService extends Service implements RemoteServiceCallback {

    static {
        // Runs once per process at class load, before any instance exists, so the three request
        // names are registered before the first onCreate.
        RequestHandlerRegistry.getInstance().register("ConnectService", ConnectServiceHandler.class);
        RequestHandlerRegistry.getInstance().register("InvokeService", InvokeServiceHandler.class);
        RequestHandlerRegistry.getInstance().register("DisconnectService", DisconnectServiceHandler.class);
    }

    public RemoteServiceStub stub = new RemoteServiceStub(this);

    /**
     * Obtains the services to expose.
     *
     * @return names of the services exposed by this service
     */
    public abstract Set<String> getServiceNames();

    @Override
    public void onCreate() {
        super.onCreate();
        // Both holders are set from getApplication() before getServiceNames() is called. That call
        // happens once for each creation of the service.
        ContextHolder.init(getApplication());
        ApplicationHolder.init(getApplication());
        ModuleServiceRegistry.getInstance().addServices(getServiceNames());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every intent receives the same stub, which was created with this service as its
        // callback.
        return stub;
    }

    @Override
    public int onServiceRequest(String moduleName, Intent intent) {
        return 0;
    }
}
