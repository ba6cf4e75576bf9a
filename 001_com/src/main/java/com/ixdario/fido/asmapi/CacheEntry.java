/*
 * Holds one string key and value with a long timestamp. The fields are public, so they can change
 * without going through the setters.
 */
package com.ixdario.fido.asmapi;

public class CacheEntry {

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    public String key;

    public String value;

    public long timestamp;
}
