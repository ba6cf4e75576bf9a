// Stand-in for the APM agent's key-value store (com.networkbench, outside code that no registry serves): entries by store name, held in memory.
package com.networkbench.agent.impl.store;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataStore {

    private static final Map<String, Map<String, String>> STORES = new ConcurrentHashMap<>();

    private final Map<String, String> entries;

    public DataStore(String storePath, String name) {
        entries = STORES.computeIfAbsent(storePath + "/" + name, key -> new ConcurrentHashMap<>());
    }

    public Map<String, ?> getAll() {
        return new ConcurrentHashMap<>(entries);
    }

    public void remove(String key) {
        entries.remove(key);
    }
}
