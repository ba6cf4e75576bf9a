/*
 * Holds every SecurityIntent, keyed by its token; each SecurityIntent constructor calls add. Each
 * synchronized entry point first purges expired entries, so lookups never return an expired
 * intent, and getAndRemove makes a token usable once.
 */
package com.huawei.hms.security;

import support.common.core.base.log.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps all the created SecurityIntents, keyed by token, and drops expired ones.
 */
public final class SecurityIntentManager {
    public static final Map<String, SecurityIntent> INTENT_POOL = new HashMap<>();

    public static final String TAG = "SecurityIntentManager";

    public static synchronized void add(SecurityIntent intent) {
        cleanExpired();
        INTENT_POOL.put(intent.getToken(), intent);
    }

    public static synchronized SecurityIntent get(String token) {
        cleanExpired();
        return INTENT_POOL.get(token);
    }

    public static synchronized SecurityIntent getAndRemove(String token) {
        cleanExpired();
        return INTENT_POOL.remove(token);
    }

    /**
     * Not synchronized itself; it runs under the class lock when reached through add, get or
     * getAndRemove. Expiry uses whole seconds: with a 60 s period, an intent at 60.9 s still
     * stays, and at 61 s it is removed.
     */
    public static void cleanExpired() {
        Iterator<Map.Entry<String, SecurityIntent>> iterator = INTENT_POOL
                .entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, SecurityIntent> entry = iterator.next();
            SecurityIntent intent = entry.getValue();
            if (intent.isExpired()) {
                iterator.remove();
                Logger.debug(TAG, "Clean expired intent: " + entry.getKey());
            }
        }
    }

}
