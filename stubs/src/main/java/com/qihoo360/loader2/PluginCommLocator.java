// Stand-in for the access to the plug-in lookup of the RePlugin plug-in host library (not served by any registry;
// a plug-in host is not rebuilt): hands out the one PluginCommImpl of this process.
package com.qihoo360.loader2;

public class PluginCommLocator {
    private static final PluginCommImpl INSTANCE = new PluginCommImpl();

    public static PluginCommImpl getPluginCommImpl() {
        return INSTANCE;
    }
}
