/*
 * Pairs one configuration name with its string value, both set at construction and read through
 * getters.
 */
package com.huawei.hwid.common.datatype;

public class ConfigItem {
    public String strConfigName;
    public String strConfigValue;

    public ConfigItem(String configName, String configValue) {
        this.strConfigName = configName;
        this.strConfigValue = configValue;
    }

    public String getStrConfigName() {
        return this.strConfigName;
    }

    public String getStrConfigValue() {
        return this.strConfigValue;
    }
}
