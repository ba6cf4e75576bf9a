/*
 * Keeps process-wide state in static fields: one timestamp and four string maps. getInstance
 * lazily creates a single instance under the class lock. Its getters return the same static maps,
 * so every caller reads and mutates shared live maps, and nothing here locks them.
 */
package com.ixdario.fido.asmapi;

import java.util.HashMap;
import java.util.Map;

public class ServiceCache {

    /**
     * Starts at 0 until setLastTimestamp is called. The setter is an instance method and the
     * getter is static, and both use this field.
     */
    public static long lastTimestamp;

    public static ServiceCache instance;

    public static Map<String, String> dataMap = new HashMap<>();

    public static Map<String, String> configMap = new HashMap<>();

    public static Map<String, String> headerMap = new HashMap<>();

    public static Map<String, String> paramMap = new HashMap<>();

    public static synchronized ServiceCache getInstance() {
        if (instance == null) {
            instance = new ServiceCache();
        }
        return instance;
    }

    public static long getLastTimestamp() {
        return lastTimestamp;
    }

    public Map<String, String> getConfigMap() {
        return configMap;
    }

    public Map<String, String> getDataMap() {
        return dataMap;
    }

    public Map<String, String> getParamMap() {
        return paramMap;
    }

    public Map<String, String> getHeaderMap() {
        return headerMap;
    }

    public void setLastTimestamp(long timestamp) {
        lastTimestamp = timestamp;
    }

}
