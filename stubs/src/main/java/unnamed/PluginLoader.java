package unnamed;

/*
 * Stand-in for the plug-in loading part of the RePlugin framework (replugin-plugin-lib, not served
 * by any registry). Written from the call of RePluginBootstrap.
 */
public final class PluginLoader {
    private PluginLoader() {
    }

    /**
     * Checks that the host can load plug-ins: its RePlugin entry must answer loadPlugin.
     */
    public static void loadPlugins(ClassLoader parentClassLoader) throws ReflectiveOperationException {
        parentClassLoader.loadClass("com.qihoo360.replugin.RePlugin").getMethod("loadPlugin", String.class);
    }
}
