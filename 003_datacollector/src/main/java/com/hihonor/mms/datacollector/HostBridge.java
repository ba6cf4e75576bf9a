package com.hihonor.mms.datacollector;

/**
 * The host's loggers that HostLogUtil calls once PluginFramework is initialized: the host's
 * LogX writes (selector, tag, message, flag) to the log of the selector.
 */
public final class HostBridge {
    private static final String HOST_LOGGER = "com.hihonor.hnid.common.util.log.LogX";

    public static MethodInvoker hostLogger;
    public static MethodInvoker infoLogger;
    public static MethodInvoker safeLogger;

    public static void initHost(ClassLoader pluginClassLoader) {
        Class<?>[] logParams = new Class<?>[]{String.class, String.class, String.class, Boolean.TYPE};
        hostLogger = new MethodInvoker(pluginClassLoader, HOST_LOGGER, "e", logParams);
        infoLogger = new MethodInvoker(pluginClassLoader, HOST_LOGGER, "i", logParams);
        safeLogger = new MethodInvoker(pluginClassLoader, HOST_LOGGER, "d", logParams);
    }
}
