/*
 * Process-wide string cache in a concurrent map where each put stamps the entry with the current
 * time and a 24-hour lifetime; reads discard expired or null-valued entries lazily.
 */
package com.ixdario.fido.asmapi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TimedStringCache {
    public static final Map<String, CacheEntry> entries = new ConcurrentHashMap<>();

    public static String get(String key) {
        String v;
        final Map<String, CacheEntry> entries = TimedStringCache.entries;
        if (entries == null) {
            v = null;
        } else {
            v = get(key, entries);
        }
        return v;
    }

    private static String get(final String key, final Map<String, CacheEntry> entries) {

        CacheEntry entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        // Entries are removed only on read, so keys that are never read again stay in the map.
        if (CacheEntry.isExpired(entry)) {
            entries.remove(key);
            return null;
        }

        String v = entry.value;
        if (v == null) {
            entries.remove(key);
            return null;
        }

        return v;
    }

    public static void put(final String key, String value) {
        String v;
        if (value == null) {
            // Null is stored as the empty string, so get returns "" for it and keeps null for
            // missing or expired keys.
            v = "";
        } else {
            v = value;
        }
        final Map<String, CacheEntry> entries = TimedStringCache.entries;
        put(key, entries, v);
    }

    private static void put(final String key, final Map<String, CacheEntry> entries, String v) {
        CacheEntry entry = entries.get(key);
        if (entry == null) {
            entry = new CacheEntry();
        }
        entry.value = v;
        // 86,400,000 ms; writing an existing key reuses its entry and restarts this window.
        entry.ttlMillis = 24 * 60 * 60 * 1000L;
        entry.storedAt = System.currentTimeMillis();

        entries.put(key, entry);
    }

    public static final class CacheEntry {

        public String value;
        public long storedAt;
        public long ttlMillis;

        private static boolean isExpired(CacheEntry e) {
            // Expired from exactly ttl onward: stored at 1,000 with ttl 86,400,000, the entry is
            // expired at 86,401,000.
            return System.currentTimeMillis() - e.storedAt >= e.ttlMillis;
        }
    }
}
