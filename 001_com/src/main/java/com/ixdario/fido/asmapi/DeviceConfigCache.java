package com.ixdario.fido.asmapi;

/**
 * Process-wide holder of the last parsed device configuration (GetDeviceConfUseCase sets it,
 * MyDeviceUtil reads it). Starts with an empty configuration.
 */
public class DeviceConfigCache {
    private static final DeviceConfigCache INSTANCE = new DeviceConfigCache();

    private volatile DeviceConfigHolder store = new DeviceConfigHolder();

    public static DeviceConfigCache getInstance() {
        return INSTANCE;
    }

    public DeviceConfigHolder getStore() {
        return store;
    }

    public void setStore(DeviceConfigHolder store) {
        this.store = store;
    }
}
