// Stand-in for com.qihoo360.replugin.component.service.PluginServiceClient of the RePlugin plug-in host library (not
// served by any registry): binds a plug-in's service. The service class is made from the plug-in's class loader,
// attached to the plug-in's context and run in this process.
package com.qihoo360.replugin.component.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.qihoo360.replugin.RePlugin;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs each bound plug-in service in the caller's process, as a new instance for every bindService
 * call, ignores flags and context, and calls onServiceConnected before returning, whereas Android
 * delivers that callback later on the main thread and shares one running service among its
 * clients.
 */
public class PluginServiceClient {
    private static final String TAG = "PluginServiceClient";

    private static final Map<ServiceConnection, Bound> BOUND = new HashMap<>();

    private static final class Bound {
        final Service service;
        final Intent intent;

        Bound(Service service, Intent intent) {
            this.service = service;
            this.intent = intent;
        }
    }

    public static boolean bindService(Context context, Intent intent, ServiceConnection conn, int flags) {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            return false;
        }
        ClassLoader loader = RePlugin.fetchClassLoader(cn.getPackageName());
        Context pluginContext = RePlugin.fetchContext(cn.getPackageName());
        if (loader == null || pluginContext == null) {
            Log.w(TAG, "no plugin for " + cn);
            return false;
        }
        try {
            Service service = (Service) loader.loadClass(cn.getClassName()).newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(service, pluginContext);
            service.onCreate();
            IBinder binder = service.onBind(intent);
            synchronized (BOUND) {
                BOUND.put(conn, new Bound(service, intent));
            }
            if (binder != null) {
                conn.onServiceConnected(cn, binder);
            }
            return true;
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.e(TAG, "bind " + cn + " failed: " + e);
            return false;
        }
    }

    public static boolean unbindService(Context context, ServiceConnection conn) {
        Bound bound;
        synchronized (BOUND) {
            bound = BOUND.remove(conn);
        }
        if (bound == null) {
            return false;
        }
        bound.service.onUnbind(bound.intent);
        bound.service.onDestroy();
        return true;
    }
}
