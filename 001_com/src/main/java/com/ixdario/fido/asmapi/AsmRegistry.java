/*
 * Process-wide lazily created singleton holding RegistryEntry objects keyed by name, plus one
 * RegistryStore; getInstance reads the volatile field without locking and falls back to the
 * synchronized ensureInstance on first use.
 */
package com.ixdario.fido.asmapi;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 懒加载单例，按名称保存条目。
 */
public final class AsmRegistry {
    public static volatile AsmRegistry instance;

    /**
     * Static, so getEntry, keys and putEntry share one map whatever the instance; keys returns
     * that map's live key view.
     */
    public static Map<String, RegistryEntry> entries = new HashMap<>();

    public RegistryStore store = new RegistryStore();

    public static AsmRegistry getInstance() {
        if (instance == null) {
            ensureInstance();
        }
        return instance;
    }

    public static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new AsmRegistry();
        }
    }

    public RegistryEntry getEntry(String str) {
        return entries.get(str);
    }

    public Set<String> keys() {
        return entries.keySet();
    }

    public void putEntry(String str, RegistryEntry entry) {
        entries.put(str, entry);
    }

    public RegistryStore getStore() {
        return this.store;
    }
}
