package com.ixdario.fido.asmapi;

/**
 * Hands changes of the site-country configuration (SiteCountryDataManager) on to the modules that
 * keep a copy of it: the MMS UI module's app start configuration and the region's app switch
 * configuration.
 */
public final class ConfigChangeNotifier {
    private ConfigChangeNotifier() {
    }

    /**
     * The site data was parsed again (on SiteCountryDataManager's worker thread): the app switch
     * configuration is read again and, when it changed, passed to the MMS UI module.
     */
    public static void onDataUpdated() {
        MmsAppSwitchWrapper.refreshAppSwitchConfig();
    }

    /**
     * The app start pop-up configuration changed: the MMS UI module takes the new one.
     */
    public static void onAppStartDialogChanged() {
        MMSUIModuleWrapper.updateAppStartConfig();
    }
}
