/*
 * Reports whether an event repeats one seen recently, using a static map from event key to expiry
 * time and JSON text. isCacheValid() returns true only when an unexpired entry holds identical
 * JSON. New, expired or changed events are stored through cacheResult() and yield false, as do
 * null events and exceptions. Only isCacheValid() is synchronized, though both methods touch the
 * map.
 */
package com.ixdario.fido.asmapi;

import java.util.HashMap;

public final class NetworkCache {

    public static final HashMap<String, LongStringPair> cache = new HashMap<>();

    public static synchronized boolean isCacheValid(JsonConvertible event) {
        if (event == null) {
            return false;
        }

        try {
            String key = event.getName();

            // Network events are cached per network type
            if (key.equals("app/network") || key.equals("app/network2")) {
                // Example: type wifi turns key app/network into app/networkwifi; a missing type
                // appends nothing.
                String currentNetworkType = event.getData().optString("currentNetworkType", "");
                key += currentNetworkType;
            }

            if (!cache.containsKey(key)) {
                cacheResult(event, key);

                //NEW EVENT!
                event.getName();
                DebugLog.verbose();
                return false;
            }

            LongStringPair cacheValue = cache.get(key);

            if (cacheValue != null && cacheValue.number < System.currentTimeMillis()) {
                cacheResult(event, key);

                //RESET EVENT
                DebugLog.verbose();
                return false;
            }

            if (cacheValue != null && event.toJson().toString().equals(cacheValue.text)) {
                //SAME EVENT!
                DebugLog.verbose();
                return true;
            }

            cacheResult(event, key);
            //DIFFERENT EVENT!
            DebugLog.verbose();
            event.toJson().toString();
            DebugLog.verbose();
            DebugLog.verbose();
            return false;
        } catch (Exception e) {
            DebugLog.error();
            return false;
        }
    }

    @SuppressWarnings({"UnusedReturnValue", "SameParameterValue"})
    public static boolean cacheResult(JsonConvertible event, String key) {

        SdkConfig config = com.aldabex.mobile.fortersdk.a_2.b().n();
        // When no config exists nothing is stored, so the same event will count as new again next
        // time.
        if (config == null) {
            // no SDK configuration available yet
            return false;
        }

        int cacheTime = config.getEventCacheForSeconds();

        // Expiry is now plus the configured seconds in milliseconds; a setting of 60 expires the
        // entry 60000 ms after it is stored.
        Long expirationTime = System.currentTimeMillis() + 1000 * cacheTime;
        cache.put(key, new LongStringPair(expirationTime, event.toJson().toString()));

        return true;
    }
}
