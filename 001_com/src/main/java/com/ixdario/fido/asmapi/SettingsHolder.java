/*
 * Holds one shared DeviceCategoryCache behind an eagerly created singleton; setStore replaces the
 * cache seen by every later getStore call.
 */
package com.ixdario.fido.asmapi;

public class SettingsHolder{

    public static SettingsHolder INSTANCE = new SettingsHolder();

    public static SettingsHolder getInstance() {
        return INSTANCE;
    }

    public DeviceCategoryCache store = new DeviceCategoryCache();

    public DeviceCategoryCache getStore() {
        return store;
    }

    public void setStore(DeviceCategoryCache store) {
        this.store = store;
    }
}
