package com.ixdario.fido.asmapi;

/**
 * Where the global route service finds a server's address: the app's name in the route service,
 * the service's key, the key of the address (such as "ROOT"), and the device's region.
 */
public class GrsConfig {
    private final String appName;
    private final String serviceName;
    private final String key;
    private final RegionConfig regionConfig;

    public GrsConfig(String appName, String serviceName, String key, RegionConfig regionConfig) {
        this.appName = appName;
        this.serviceName = serviceName;
        this.key = key;
        this.regionConfig = regionConfig;
    }

    public String getAppName() {
        return appName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getKey() {
        return key;
    }

    public RegionConfig getRegionConfig() {
        return regionConfig;
    }
}
