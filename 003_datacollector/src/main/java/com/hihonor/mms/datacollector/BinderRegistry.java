/*
 * Holds a shared, thread-safe map from service name to binder, read by PluginBinderStub queries.
 */
package com.hihonor.mms.datacollector;

import android.os.IBinder;

import java.util.concurrent.ConcurrentHashMap;

public final class BinderRegistry {
    public static BinderRegistry instance;
    public final ConcurrentHashMap<String, IBinder> services = new ConcurrentHashMap<>();
}
