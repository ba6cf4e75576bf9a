package com.hihonor.mms.datacollector;

/**
 * The host's plug-in framework configuration, installed by PluginFramework with the plug-in's
 * class loader: RePlugin.getConfig() of the host, whose d(Bundle, Reply) runs a plug-in's
 * command in the host (see RiskDataFetcher).
 */
public final class RiskDataProvider {
    public static final RiskDataProvider instance = new RiskDataProvider();

    public MethodInvoker getConfig;

    public void install(ClassLoader pluginClassLoader) {
        getConfig = new MethodInvoker(pluginClassLoader, "com.qihoo360.replugin.RePlugin", "getConfig",
                new Class<?>[0]);
    }
}
