/*
 * Keeps a single, lazily created manager that holds one RequestRateLimiter per host string,
 * creating it on first lookup and discarding it through removeHostCache.
 */
package com.ixdario.fido.asmapi;

import java.util.HashMap;

public final class HostCacheManager {

    public HashMap<String, RequestRateLimiter> hostCaches = new HashMap<>();

    public static HostCacheManager INSTANCE = null;

    public static HostCacheManager getInstance() {
        synchronized (HostCacheManager.class) {
            if (INSTANCE == null) {
                INSTANCE = new HostCacheManager();
            }
            return INSTANCE;
        }
    }

    public void removeHostCache(String host) {
        hostCaches.remove(host);
    }

    /**
     * A host that is already in the map gets the same limiter back; otherwise a limiter is built
     * for that host and stored, so later calls share it.
     */
    public RequestRateLimiter getOrCreateHostCache(String host) {
        if (hostCaches.containsKey(host)) {
            return hostCaches.get(host);
        }
        RequestRateLimiter hostCache = new RequestRateLimiter(host);
        hostCaches.put(host, hostCache);
        return hostCache;
    }
}
