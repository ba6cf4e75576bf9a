package com.hihonor.mms.datacollector;

import android.content.Context;
import android.os.IBinder;

/**
 * The plug-in's entry, which the host calls when it loads the plug-in.
 */
public final class Entry {
    /**
     * Sets up the plug-in framework with the plug-in's class loader and returns the binder the
     * host queries for the plug-in's services.
     *
     * @param context the plug-in's context
     * @param classLoader the plug-in's class loader
     * @param manager the host's plug-in manager binder
     * @return the plug-in's IPlugin binder
     */
    public static IBinder create(Context context, ClassLoader classLoader, IBinder manager) {
        PluginFramework.init(classLoader);
        return new PluginBinderStub() {
        };
    }
}
