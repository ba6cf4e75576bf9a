/*
 * Performs one-time setup of the host bridge, the risk data provider and the content-observer
 * invoker from the plugin class loader, and publishes the outcome in initialized, which
 * HostLogUtil checks before using host loggers.
 */
package com.hihonor.mms.datacollector;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;

public final class PluginFramework {
    public static final byte[] lock = new byte[0];
    public static volatile boolean initializing = false;
    public static volatile boolean initialized = false;

    public static boolean init(ClassLoader pluginClassLoader) {
        synchronized (lock) {
            // initializing is never reset, so a second call, even after a failed first one,
            // returns the stored result without retrying.
            if (initializing) {
                return initialized;
            }
            initializing = true;
            try {
                HostBridge.initHost(pluginClassLoader);
                RiskDataProvider.instance.install(pluginClassLoader);
                try {
                    pluginClassLoader.loadClass("androidx.localbroadcastmanager.content.LocalBroadcastManager");
                } catch (Exception e) {
                }
                ErrorMessageFormatter.contentObserverInvoker =
                        new MethodInvoker(pluginClassLoader, "com.qihoo360.loader2.mgr.PluginProviderClient",
                                "registerContentObserver",
                                new Class<?>[]{Context.class, Uri.class, Boolean.TYPE, ContentObserver.class});
                initialized = true;
            } catch (Throwable e) {
                // Since initialized is still false here, this reaches HostLogUtil's local
                // fallback, and the true flag makes it write through Log.e.
                HostLogUtil.logError(HostLogUtil.libTag, "RePluginFramework", e.toString(), true);
            }
            return initialized;
        }
    }
}
