/*
 * Pairs a configuration name with its value; both are set by the constructor and only getters are
 * exposed, so an item never changes after creation.
 */
package com.hihonor.hnid.common.datatype;

public class ConfigItem {
    private String strConfigName;

    private String strConfigValue;

    public ConfigItem(String name, String value) {
        this.strConfigName = name;
        this.strConfigValue = value;
    }

    public String getStrConfigName() {
        return this.strConfigName;
    }

    public String getStrConfigValue() {
        return this.strConfigValue;
    }
}
