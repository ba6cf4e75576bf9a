package com.hihonor.mms.permissionservice;

import android.content.Context;
import android.os.IBinder;

import unnamed.RePluginBootstrap;

/**
 * The plug-in's entry, which the host calls when it loads the plug-in.
 */
public final class Entry {
    /**
     * Sets up the plug-in framework with the plug-in's class loader.
     *
     * @param context the plug-in's context
     * @param classLoader the plug-in's class loader
     * @param manager the host's plug-in manager binder
     * @return null: the plug-in hands the host no binder of its own
     */
    public static IBinder create(Context context, ClassLoader classLoader, IBinder manager) {
        RePluginBootstrap.initialize(classLoader);
        return null;
    }
}
