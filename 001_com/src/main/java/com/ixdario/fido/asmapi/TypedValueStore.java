package com.ixdario.fido.asmapi;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps string keys to TypedValue entries. The getters return null for a missing key.
 */
public class TypedValueStore {

    public Map<String, TypedValue> values = new HashMap<>();

    public Float getFloat(String str) {
        if (this.values.get(str) == null) {
            return null;
        }
        return this.values.get(str).asFloat();
    }

    public Integer getInteger(String str) {
        if (this.values.get(str) == null) {
            return null;
        }
        return this.values.get(str).asInteger();
    }

    public String getString(String str) {
        TypedValue value = this.values.get(str);
        if (value == null) {
            return null;
        }
        return value.asString();
    }

    /**
     * Replaces any existing entry for the key and returns this for chaining.
     */
    public TypedValueStore putString(String str, String str2) {
        TypedValue value = new TypedValue();
        value.setString(str2);
        this.values.put(str, value);
        return this;
    }

    /**
     * Keeps the given map itself, so later puts write into the caller's map.
     */
    public TypedValueStore setValues(Map<String, TypedValue> map) {
        this.values = map;
        return this;
    }
}
