package com.hihonor.hnid.common.datatype;

import java.util.ArrayList;

/**
 * Config items gathered for one country code.
 */
public class ConfigData {
    private ArrayList<ConfigItem> configItems = new ArrayList<>();
    private String strCountryCode;

    public ConfigData(String str) {
        this.strCountryCode = str;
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
     * Clears the list and drops it, so getConfigItems returns null afterwards. A second call does
     * nothing.
     */
    public void releaseMemory() {
        ArrayList<ConfigItem> arrayList = this.configItems;
        if (arrayList != null) {
            arrayList.clear();
            this.configItems = null;
        }
    }
}
