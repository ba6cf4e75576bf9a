/*
 * Process-wide pool of live SecurityIntent instances keyed by token, with every public method
 * synchronized on the class. Each access first sweeps out expired entries, so an expired token is
 * never returned even if nobody removed it.
 */
package com.hihonor.cloudservice.security;

import com.hihonor.hnid.common.util.log.LogX;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * SecurityIntentManager.
 */
final class SecurityIntentManager {

    /**
     * Plain HashMap, read and written only inside the synchronized methods below.
     */
    private static final Map<String, SecurityIntent> INTENT_POOL = new HashMap<>();

    private static final String TAG = "SecurityIntentManager";

    private SecurityIntentManager() {
    }

    /**
     * add.
     * @param intent intent.
     */
    public static synchronized void add(SecurityIntent intent) {
        cleanExpired();
        INTENT_POOL.put(intent.getToken(), intent);
    }

    /**
     * Runs only while the class lock is held. It removes entries through the iterator so the map
     * can change during the walk.
     */
    private static void cleanExpired() {
        Iterator<Map.Entry<String, SecurityIntent>> iterator = INTENT_POOL.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, SecurityIntent> entry = iterator.next();
            SecurityIntent securityIntent = entry.getValue();
            if (securityIntent.isExpired()) {
                iterator.remove();
                LogX.d(TAG, "Clean expired intent", true);
            }
        }
    }

    /**
     * get.
     * @param token token
     * @return get SecurityIntent.
     */
    public static synchronized SecurityIntent get(String token) {
        cleanExpired();
        return INTENT_POOL.get(token);
    }

    /**
     * getAndRemove.
     * @param token token.
     * @return SecurityIntent.
     */
    public static synchronized SecurityIntent getAndRemove(String token) {
        cleanExpired();
        return INTENT_POOL.remove(token);
    }

}
