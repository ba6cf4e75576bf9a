/*
 * Wraps a TypedValueStore of settings together with lists of TypedValueMap keyed by integer.
 * getFloat, getInteger and getString read whichever store is current, so a store replaced through
 * setConfig is the one later reads use.
 */
package com.ixdario.fido.asmapi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigHolder extends ResponseData {
    public TypedValueStore config = new TypedValueStore();

    public Map<Integer, List<TypedValueMap>> itemsByType = new HashMap<>();

    public Map<Integer, List<TypedValueMap>> getItemsByType() {
        return itemsByType;
    }

    public Float getFloat(String key) {
        return config.getFloat(key);
    }

    public Integer getInteger(String key) {
        return config.getInteger(key);
    }

    public String getString(String key) {
        return config.getString(key);
    }

    public TypedValueStore getConfig() {
        return config;
    }

    public ConfigHolder setConfig(TypedValueStore config) {
        this.config = config;
        return this;
    }
}
