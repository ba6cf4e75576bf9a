// Stand-in for com.qihoo360.replugin.RePlugin of the RePlugin plug-in host library (not served by any registry; a
// plug-in host is not rebuilt). The calls reach the plug-ins of this build, loaded from their class folders and
// resource APKs (PluginLoader); installing, updating and process management of plug-in APKs are not rebuilt.
package com.qihoo360.replugin;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;

import com.qihoo360.replugin.base.IPC;
import com.qihoo360.replugin.component.ComponentList;
import com.qihoo360.replugin.model.PluginInfo;

import java.util.ArrayList;
import java.util.List;

public class RePlugin {
    private static final String TAG = "RePlugin";

    /**
     * The version of this stand-in, reported where the code asks for the plug-in framework's version.
     */
    private static final String VERSION = "standin-1.0";

    private static Context sHostContext;

    private static RePluginConfig sConfig;

    private static boolean sDebug;

    public static RePluginConfig getConfig() {
        if (sConfig == null) {
            sConfig = new RePluginConfig();
        }
        return sConfig;
    }

    public static Context getHostContext() {
        return sHostContext;
    }

    /**
     * The host's own context: code that runs in the host, not in a plug-in, gets the host context.
     */
    public static Context getPluginContext() {
        return sHostContext;
    }

    public static String getMMSVersion() {
        return VERSION;
    }

    public static void enableDebugger(Context context, boolean debug) {
        sDebug = debug;
    }

    public static boolean loadPlugin(String pluginName) {
        return PluginLoader.load(pluginName) != null;
    }

    public static ClassLoader fetchClassLoader(String pluginName) {
        return PluginLoader.load(pluginName);
    }

    /**
     * The plug-in's own context (its resources, its class loader), made when it was loaded; null when the plug-in
     * is missing or was loaded before the host started.
     */
    public static Context fetchContext(String pluginName) {
        PluginLoader.PluginClassLoader loader = PluginLoader.load(pluginName);
        return loader == null ? null : loader.context;
    }

    /**
     * The components that the plug-in's manifest declares; a plug-in with class folders only declares none.
     */
    public static ComponentList fetchComponentList(String pluginName) {
        if (PluginLoader.paths(pluginName) == null) {
            return null;
        }
        return new ComponentList(PluginLoader.manifest(pluginName));
    }

    /**
     * Only the package name is known of a plug-in loaded from class folders.
     */
    public static PackageInfo fetchPackageInfo(String pluginName) {
        if (PluginLoader.paths(pluginName) == null) {
            return null;
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pluginName;
        return info;
    }

    public static PluginInfo getPluginInfo(String pluginName) {
        return PluginLoader.paths(pluginName) == null ? null : new PluginInfo(pluginName);
    }

    public static List<PluginInfo> getPluginInfoList() {
        List<PluginInfo> list = new ArrayList<>();
        for (String name : PluginLoader.names()) {
            list.add(new PluginInfo(name));
        }
        return list;
    }

    public static Intent createIntent(String pluginName, String className) {
        return new Intent().setComponent(createComponentName(pluginName, className));
    }

    public static ComponentName createComponentName(String pluginName, String className) {
        return new ComponentName(pluginName, className);
    }

    public static boolean startActivity(Context context, Intent intent) {
        Intent target = toHost(context, intent);
        if (target == null) {
            return false;
        }
        context.startActivity(target);
        return true;
    }

    public static boolean startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        Intent target = toHost(activity, intent);
        if (target == null) {
            return false;
        }
        activity.startActivityForResult(target, requestCode, options);
        return true;
    }

    /**
     * Points an intent at a plug-in's activity to the same class name in the host's package, where the plug-in's
     * classes run; null when the plug-in or its activity class is missing.
     */
    private static Intent toHost(Context context, Intent intent) {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            return null;
        }
        ComponentList list = fetchComponentList(cn.getPackageName());
        if (list == null || list.getActivity(cn.getClassName()) == null) {
            Log.w(TAG, "no plugin activity " + cn);
            return null;
        }
        return new Intent(intent).setClassName(context.getPackageName(), cn.getClassName());
    }

    /**
     * Plug-in APKs are not installed by this stand-in.
     */
    public static PluginInfo install(String path) {
        Log.w(TAG, "install not supported by the stand-in: " + path);
        return null;
    }

    public static boolean uninstall(String pluginName) {
        return PluginLoader.unload(pluginName);
    }

    /**
     * Updating is not supported by the stand-in: 0, nothing updated.
     */
    public static int silentUpdate(String pluginName, String from) {
        Log.w(TAG, "silentUpdate not supported by the stand-in: " + pluginName);
        return 0;
    }

    public static boolean isNeedUpdate(String pluginName) {
        return false;
    }

    /**
     * Plug-ins run in the host's process here; dropping the loader stands for ending their processes.
     */
    public static void killProcessesByPluginName(String pluginName) {
        PluginLoader.unload(pluginName);
    }

    /**
     * Logs an uncaught exception, with the process it happened in, before the previous handler takes it.
     */
    public static void initPluginUncaughtExceptionHandler() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous instanceof PluginExceptionHandler) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new PluginExceptionHandler(previous));
    }

    private static final class PluginExceptionHandler implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler previous;

        PluginExceptionHandler(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            Log.e(TAG, "uncaught exception in " + t.getName() + " of " + IPC.getCurrentProcessName(), e);
            if (previous != null) {
                previous.uncaughtException(t, e);
            }
        }
    }

    /**
     * The host Application's hooks into the plug-in framework.
     */
    public static class App {
        public static void attachBaseContext(Application app, RePluginConfig config) {
            sHostContext = app;
            sConfig = config != null ? config : new RePluginConfig();
            sConfig.attach(app);
            IPC.init(app);
            if (sDebug) {
                Log.d(TAG, "attachBaseContext in " + IPC.getCurrentProcessName());
            }
        }

        public static void onCreate() {
            Log.i(TAG, "plugin framework started in " + IPC.getCurrentProcessName());
        }
    }
}
