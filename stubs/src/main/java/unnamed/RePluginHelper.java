package unnamed;

/*
 * Stand-in for the plug-in side of the RePlugin framework (replugin-plugin-lib, not served by any
 * registry): it ties a plug-in to the host's RePlugin classes, which it reaches through the host's
 * class loader. Written from the calls of RePluginBootstrap.
 */
public final class RePluginHelper {
    private static volatile ClassLoader hostClassLoader;

    private RePluginHelper() {
    }

    /**
     * Checks that the host loader holds the RePlugin framework; throws when it does not.
     */
    public static void prepare(ClassLoader parentClassLoader) throws ClassNotFoundException {
        parentClassLoader.loadClass("com.qihoo360.replugin.RePlugin");
    }

    /**
     * Marks the plug-in as bound to the host loader.
     */
    public static void install(ClassLoader parentClassLoader) {
        hostClassLoader = parentClassLoader;
    }

    /**
     * Hooks the plug-in's calls to the host framework: the plug-in's service client must be there.
     */
    public static class PluginHook {
        public void hook(ClassLoader parentClassLoader) throws ClassNotFoundException {
            parentClassLoader.loadClass("com.qihoo360.replugin.component.service.PluginServiceClient");
        }
    }
}
