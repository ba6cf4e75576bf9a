/*
 * Process-wide, thread-safe cache of DNS lookup results keyed by host name and reached through
 * getInstance. putAll stores a rebuilt copy of each entry marked as coming from cache, get looks
 * one up by host, and getAll returns a snapshot list.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hm.httpdns.data.entity.DnsData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DnsDataCache implements DnsCache {
    public final Map<String, DnsData> cache = new ConcurrentHashMap<>();

    /**
     * Holder idiom: INSTANCE is created when InstanceHolder is first loaded, which the JVM does
     * once, on the first getInstance call.
     */
    public static class InstanceHolder {
        public static final DnsDataCache INSTANCE = new DnsDataCache();

        public static DnsDataCache get() {
            return INSTANCE;
        }
    }

    public static DnsDataCache getInstance() {
        return InstanceHolder.get();
    }

    @Override
    public List<DnsData> getAll() {
        // A new list on each call, so callers can change it without touching the map.
        return new ArrayList(cache.values());
    }

    @Override
    public void putAll(List<DnsData> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (DnsData data : list) {
            // Each entry is rebuilt with useCache set to true; a later entry with the same host
            // replaces an earlier one.
            DnsData cached = data.toBuilder()
                    .setUseCache(true)
                    .build();
            this.cache.put(cached.getHost(), cached);
        }
    }

    @Override
    public DnsData get(String host) {
        return this.cache.get(host);
    }
}
