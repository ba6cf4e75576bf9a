/*
 * Holds a country code and the config items added for it, kept in the order they were added.
 */
package com.hihonor.hnid.common.datatype;

import java.util.ArrayList;

public class ConfigData {
    private ArrayList<ConfigItem> configItems = new ArrayList<>();
    private String strCountryCode;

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
     * Clears the items and drops the list. Afterwards getConfigItems returns null and
     * addConfigItem throws NullPointerException, while a second call does nothing.
     */
    public void releaseMemory() {
        ArrayList<ConfigItem> items = this.configItems;
        if (items != null) {
            items.clear();
            this.configItems = null;
        }
    }
}
