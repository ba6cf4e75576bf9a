/*
 * Maps string API keys to module classes in one static ConcurrentHashMap shared by every caller.
 * getRegisteredApis hands out that same live map, so HwIDModuleAPIClient lookups see a
 * registration as soon as it is made.
 */
package com.huawei.hwid.common.module;

import android.text.TextUtils;

import com.huawei.hwid.common.util.log.LogX;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class HwIDModuleAPIRegistryCenter {
    public static final String TAG = "HwIDModuleAPIRegistryCenter";

    public static HwIDModuleAPIRegistryCenter INSTANCE = new HwIDModuleAPIRegistryCenter();

    public static Map<String, Class> moduleAPIs = new ConcurrentHashMap<>();

    public static HwIDModuleAPIRegistryCenter getInstance() {
        return INSTANCE;
    }

    public Map<String, Class> getRegisteredApis() {
        return moduleAPIs;
    }

    public void registerApi(String apiKey, Class clasz) {
        if (TextUtils.isEmpty(apiKey) || clasz == null) {
            throw new IllegalArgumentException("Api key or class name can not be empty.");
        } else {
            // A duplicate key only logs a warning; the put below replaces the earlier class.
            if (moduleAPIs.containsKey(apiKey)) {
                LogX.w(TAG, "apiKey:" + apiKey + " already exists.", true);
            }

            moduleAPIs.put(apiKey, clasz);
        }
    }

    public void unRegisterApi(String apiKey) {
        if (TextUtils.isEmpty(apiKey)) {
            throw new IllegalArgumentException("uri must not be null or empty.");
        } else {
            // Removing a key that is not registered does nothing.
            moduleAPIs.remove(apiKey);
        }
    }
}
