package com.hihonor.gamecenter.attributionsdk.core;

import com.hihonor.hianalytics.process.HiAnalyticsInstance;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The analytics instances of the SDK, by the package they report for; the default is the first one registered.
 */
public final class HiAnalyticsRegistry {
    private static final HiAnalyticsRegistry INSTANCE = new HiAnalyticsRegistry();

    private final Map<String, HiAnalyticsInstance> instances = new LinkedHashMap<>();

    private HiAnalyticsRegistry() {
    }

    public static HiAnalyticsRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String packageName, HiAnalyticsInstance instance) {
        instances.put(packageName, instance);
    }

    public synchronized HiAnalyticsInstance get(String packageName) {
        return instances.get(packageName);
    }

    public synchronized HiAnalyticsInstance getDefault() {
        return instances.isEmpty() ? null : instances.values().iterator().next();
    }
}
