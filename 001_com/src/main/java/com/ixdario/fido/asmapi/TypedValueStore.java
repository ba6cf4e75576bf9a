/*
 * Maps string keys to TypedValue entries. Each getter returns null for an absent key, or a key
 * mapped to null, and otherwise converts through the entry's as* method. putString wraps the text
 * in a new TypedValue and replaces any existing entry. setValues installs the caller's map itself,
 * so later puts write into that map. Both return this for chaining.
 */
package com.ixdario.fido.asmapi;

import java.util.HashMap;
import java.util.Map;

public class TypedValueStore {

    public Map<String, TypedValue> values = new HashMap<>();

    public Float getFloat(String key) {
        if (this.values.get(key) == null) {
            return null;
        }
        return this.values.get(key).asFloat();
    }

    public Integer getInteger(String key) {
        if (this.values.get(key) == null) {
            return null;
        }
        return this.values.get(key).asInteger();
    }

    public String getString(String key) {
        TypedValue value = this.values.get(key);
        if (value == null) {
            return null;
        }
        return value.asString();
    }

    public TypedValueStore putString(String key, String text) {
        TypedValue value = new TypedValue();
        value.setString(text);
        this.values.put(key, value);
        return this;
    }

    public TypedValueStore setValues(Map<String, TypedValue> map) {
        this.values = map;
        return this;
    }
}
