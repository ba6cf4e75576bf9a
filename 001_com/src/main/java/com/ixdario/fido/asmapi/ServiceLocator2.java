/*
 * Lazily creates one shared HealthDataStoreClient with double-checked locking on its class; only
 * the first caller's context is used, and later arguments are ignored.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

public class ServiceLocator2 {
    public static HealthDataStore getInstance(Context context) {
        if (HealthDataStoreClient.INSTANCE == null) {
            synchronized (HealthDataStoreClient.class) {
                if (HealthDataStoreClient.INSTANCE == null) {
                    HealthDataStoreClient.INSTANCE = new HealthDataStoreClient(context);
                }
            }
        }
        return HealthDataStoreClient.INSTANCE;
    }
}
