/*
 * Runs plugin framework setup once: prepare with the parent class loader, install a hook, load
 * plugins, then install the helper, in that order. Any throwable stops the remaining steps and is
 * logged, and the result stays false.
 */
package unnamed;

import android.util.Log;

public class RePluginBootstrap {
    public static final byte[] lock = new byte[0];
    public static volatile boolean initStarted = false;
    public static volatile boolean initSucceeded = false;

    public static boolean initialize(ClassLoader parentClassLoader) {
        synchronized (lock) {
            // Only the first caller runs setup. Later callers get the stored flag, and a failed
            // setup is not retried.
            if (initStarted) {
                return initSucceeded;
            }
            initStarted = true;
        }
        try {
            RePluginHelper.prepare(parentClassLoader);
            new RePluginHelper.PluginHook().hook(parentClassLoader);
            // Preload LocalBroadcastManager; a failure here is ignored.
            try {
                parentClassLoader.loadClass("androidx.localbroadcastmanager.content.LocalBroadcastManager");
            } catch (Exception ignored) {
            }
            PluginLoader.loadPlugins(parentClassLoader);
            RePluginHelper.install(parentClassLoader);
            initSucceeded = true;
        } catch (Throwable e) {
            Log.e("Mms.RePluginFramework", e.toString());
        }
        return initSucceeded;
    }
}
