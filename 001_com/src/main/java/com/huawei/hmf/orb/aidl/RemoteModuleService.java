package com.huawei.hmf.orb.aidl;

import android.content.Intent;
import android.os.IBinder;

import lib.modules.framework.orb.aidl.communicate.ModuleServiceBinder;

/**
 * Base for implement a {@link android.app.Service}, which is used to let other component access the
 * interface implements by {@link RemoteModuleService}.
 */
@Deprecated
public abstract class RemoteModuleService extends RemoteDiscoveryService {

    public IBinder moduleBinder = new ModuleServiceBinder();

    /**
     * Final, so subclasses always hand out the ModuleServiceBinder instead of the discovery stub
     * that the parent class returns.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return moduleBinder;
    }
}
