/*
 * Static accessor returning PluginUpdateManager.getInstance(), typed as PluginUpdateManager2.
 */
package com.ixdario.fido.asmapi;

/**
 * ProviderHolder
 */
public class ProviderHolder {

    public static PluginUpdateManager2 getProvider() {
        return PluginUpdateManager.getInstance();
    }
}
