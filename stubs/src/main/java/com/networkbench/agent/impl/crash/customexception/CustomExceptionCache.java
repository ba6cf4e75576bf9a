// Stand-in for the APM agent's stored custom data and exceptions (com.networkbench, outside code that no registry serves): JSON texts by key, held in
// memory.
package com.networkbench.agent.impl.crash.customexception;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CustomExceptionCache {

    private static final Map<String, String> CUSTOM_DATA = new ConcurrentHashMap<>();

    private static final Map<String, String> EXCEPTION_DATA = new ConcurrentHashMap<>();

    public static Map<String, String> getCustomDataMap() {
        return CUSTOM_DATA;
    }

    public static Map<String, String> getExceptionDataMap() {
        return EXCEPTION_DATA;
    }

    public static int getCustomCount() {
        return CUSTOM_DATA.size();
    }

    public static int getExceptionCount() {
        return EXCEPTION_DATA.size();
    }

    public static void clearCustomData() {
        CUSTOM_DATA.clear();
    }

    public static void clearExceptionData() {
        EXCEPTION_DATA.clear();
    }

    public static void removeCustomKeys(List<String> keys) {
        for (String key : keys) {
            CUSTOM_DATA.remove(key);
            EXCEPTION_DATA.remove(key);
        }
    }
}
