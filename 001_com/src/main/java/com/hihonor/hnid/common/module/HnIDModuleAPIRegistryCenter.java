/*
 * Holds the process-wide map from api key to implementing class that HnIDModuleAPIClient reads on
 * every call. Modules add and remove entries through registerApi and unRegisterApi. The map is a
 * ConcurrentHashMap, which rejects null keys and values.
 */
package com.hihonor.hnid.common.module;

import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class HnIDModuleAPIRegistryCenter {

    private static final String TAG = "HnIDModuleAPIRegistryCenter";

    private static HnIDModuleAPIRegistryCenter INSTANCE = new HnIDModuleAPIRegistryCenter();
    private static Map<String, Class> moduleAPIs = new ConcurrentHashMap<>();

    private HnIDModuleAPIRegistryCenter() {

    }

    public static HnIDModuleAPIRegistryCenter getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the live map itself, so callers see later registrations.
     */
    public Map<String, Class> getRegisteredApis() {
        return moduleAPIs;
    }

    public void registerApi(String apiKey, Class clazz) {

        if (TextUtils.isEmpty(apiKey) || clazz == null) {
            throw new IllegalArgumentException("Api key or class name can not be empty.");
        }
        // A duplicate key only produces a warning; put then replaces the earlier class.
        if (moduleAPIs.containsKey(apiKey)) {
            LogX.w(TAG, "apiKey:" + apiKey + " already exists.", true);
        }
        moduleAPIs.put(apiKey, clazz);
    }

    public void unRegisterApi(String apiKey) {
        if (TextUtils.isEmpty(apiKey)) {
            throw new IllegalArgumentException("uri must not be null or empty.");
        }
        moduleAPIs.remove(apiKey);
    }
}
