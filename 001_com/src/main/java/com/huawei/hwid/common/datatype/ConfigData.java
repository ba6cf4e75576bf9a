/*
 * Groups name/value configuration items under one country code, keeping them in insertion order.
 */
package com.huawei.hwid.common.datatype;

import java.util.ArrayList;

public class ConfigData {
    public ArrayList<ConfigItem> configItems = new ArrayList();
    public String strCountryCode;

    public ConfigData(String countryCode) {
        this.strCountryCode = countryCode;
    }

    public void addConfigItem(ConfigItem configItem) {
        this.configItems.add(configItem);
    }

    public ArrayList<ConfigItem> getConfigItems() {
        return this.configItems;
    }

    public String getStrCountryCode() {
        return this.strCountryCode;
    }

    /**
     * After this the list field is null, so getConfigItems returns null and addConfigItem throws
     * NullPointerException.
     */
    public void releaseMemory() {
        if (this.configItems != null) {
            this.configItems.clear();
            this.configItems = null;
        }
    }
}
