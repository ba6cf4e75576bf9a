/*
 * Holds named TypedValue entries and reads them back as a requested type, returning null for an
 * absent key or a null entry.
 */
package com.ixdario.fido.asmapi;

import java.util.HashMap;
import java.util.Map;

public class TypedValueMap extends ResponseData {

    /**
     * Public and mutable, so entries can also be put directly.
     */
    public Map<String, TypedValue> values = new HashMap<>();

    public TypedValueMap() {

    }

    public Float getFloat(String key) {
        if (values.get(key) == null) {
            return null;
        } else {
            return values.get(key).asFloat();
        }
    }

    public Integer getInteger(String key) {
        if (values.get(key) == null) {
            return null;
        } else {
            return values.get(key).asInteger();
        }
    }

    public Long getLong(String key) {
        if (values.get(key) == null) {
            return null;
        } else {
            return values.get(key).asLong();
        }
    }

    public String getString(String key) {
        if (values.get(key) == null) {
            return null;
        } else {
            return values.get(key).asString();
        }
    }

    /**
     * Replaces the map by assignment and returns this for chaining; passing null makes every
     * getter throw NullPointerException.
     */
    public TypedValueMap setValues(Map<String, TypedValue> values) {
        this.values = values;
        return this;
    }
}
