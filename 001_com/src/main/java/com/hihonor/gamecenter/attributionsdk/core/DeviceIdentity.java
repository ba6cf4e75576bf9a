/*
 * Hands out one random UUID string per install: it is created on the first request, saved through
 * PrefsStorage and then cached in a static field. init must run first to build the storage from
 * the application context. Repeated init calls do nothing, and getUuid returns null until init has
 * run.
 */
package com.hihonor.gamecenter.attributionsdk.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Provides a random uuid that is generated once and kept in preferences storage.
 */
public class DeviceIdentity {

    private static final String UUID_KEY = "KEY_UUID";
    private static volatile boolean initialized = false;
    private static volatile String cachedUuid;
    private static Context appContext;
    private static PrefsStorage storage;

    public static PrefsStorage getStorage() {
        return storage;
    }

    /**
     * getUuid
     *
     * @return String, or null before init
     */
    public static String getUuid() {
        if (!TextUtils.isEmpty(cachedUuid)) {
            return cachedUuid;
        }
        if (storage == null) {
            return null;
        }
        // A value saved by an earlier run wins over a new one, so the id stays the same across
        // restarts.
        cachedUuid = storage.getString(UUID_KEY, null);
        if (!TextUtils.isEmpty(cachedUuid)) {
            return cachedUuid;
        }
        cachedUuid = UUID.randomUUID().toString();
        storage.putString(UUID_KEY, cachedUuid);
        return cachedUuid;
    }

    /**
     * init
     *
     * @param context context
     */
    public static void init(Context context) {
        if (!initialized) {
            appContext = context.getApplicationContext();
            storage = new PrefsStorage(appContext);
            initialized = true;
        }
    }
}
