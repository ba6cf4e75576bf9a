/*
 * A static facade over TelemetryCore for user data, events, reset and the enabled check, plus one
 * call that builds and applies a TelemetryConfig. flush does not reach TelemetryCore; it calls
 * LogConfig2.setDefaultLevel.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import java.util.LinkedHashMap;

public class TelemetryLog {
    public static void setUserData(Context context, String id, String info) {
        TelemetryCore.setUserData(context, id, info);
    }

    public static void logEvent(int id, String operation, LinkedHashMap<String, String> params) {
        TelemetryCore.logEvent(id, operation, params);
    }

    public static void flush() {
        LogConfig2.setDefaultLevel();
    }

    public static void reset() {
        TelemetryCore.reset();
    }

    public static boolean isEnabled() {
        return TelemetryCore.isEnabled();
    }

    public static void configure(Context context, boolean enabled, boolean logEnabled,
                                 boolean extraEnabled, String productId, String skuId) {
        // productId is stored under both id slot 0 and slot 1, and skuId is set separately. The
        // settings only take effect when apply is called.
        new TelemetryConfig(context)
                .setEnabled(enabled)
                .setLogEnabled(logEnabled)
                .setExtraEnabled(extraEnabled)
                .setId(0, productId)
                .setId(1, productId)
                .setSkuId(skuId)
                .apply();
    }
}
