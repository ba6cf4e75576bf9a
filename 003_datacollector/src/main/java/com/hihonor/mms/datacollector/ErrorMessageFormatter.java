package com.hihonor.mms.datacollector;

/**
 * Holds the host's PluginProviderClient.registerContentObserver, set by PluginFramework.init.
 */
public final class ErrorMessageFormatter {
    public static MethodInvoker contentObserverInvoker;
}
