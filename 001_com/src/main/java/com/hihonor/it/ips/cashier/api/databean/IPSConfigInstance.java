/*
 * Builds configuration objects from bundled JSON assets and an optional SDK configuration string,
 * held in one lazily created shared instance. The error-code configuration is parsed once and
 * cached statically. The local configuration is rebuilt on every getLocalConfig call by merging
 * the stored SDK string over ips_config.json, so setSDKConfig must run before it. initConfigInfo
 * does both steps in that order and keeps the result as mergedConfig. Only a successful merge
 * updates the static sLocalConfig.
 */
package com.hihonor.it.ips.cashier.api.databean;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.it.ips.cashier.common.model.entity.ErrorCodeConfig;
import com.hihonor.it.ips.cashier.common.model.entity.LocalConfig;
import com.hihonor.it.ips.cashier.common.utils.FileUtils;
import com.hihonor.it.ips.cashier.common.utils.GsonUtils;
import com.ixdario.fido.asmapi.LogUtils2;
import com.ixdario.fido.asmapi.StringBuilders2;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class IPSConfigInstance {
    private static final String TAG = "IPSConfigInstance";
    private static ErrorCodeConfig sErrorCodeConfig = null;
    /**
     * volatile lets the double-checked getInstance publish a fully built instance to other threads
     * without locking on every call.
     */
    private static volatile IPSConfigInstance sIPSConfigInstance = null;
    private static LocalConfig sLocalConfig = null;
    private String sdkConfig;
    private LocalConfig mergedConfig;
    private String cardBinConfig;

    private IPSConfigInstance() {
    }

    /**
     * Checks once without the lock and again inside it, so two threads racing on first use still
     * create only one instance.
     */
    public static IPSConfigInstance getInstance() {
        if (sIPSConfigInstance == null) {
            synchronized (IPSConfigInstance.class) {
                if (sIPSConfigInstance == null) {
                    sIPSConfigInstance = new IPSConfigInstance();
                }
            }
        }
        return sIPSConfigInstance;
    }

    public static IPSConfigInstance getsIPSConfigInstance() {
        return sIPSConfigInstance;
    }

    public static LocalConfig getsLocalConfig() {
        return sLocalConfig;
    }

    /**
     * Replaces the shared instance outright. Passing null makes the next getInstance build a fresh
     * one, which drops the stored sdkConfig, mergedConfig and cardBinConfig.
     */
    public static void setsIPSConfigInstance(IPSConfigInstance sIPSConfigInstance) {
        IPSConfigInstance.sIPSConfigInstance = sIPSConfigInstance;
    }

    public static void setsLocalConfig(LocalConfig sLocalConfig) {
        IPSConfigInstance.sLocalConfig = sLocalConfig;
    }

    /**
     * Parses error_code.json once and caches it statically for all instances. If parsing yields
     * null, the next call reads the asset again.
     */
    public ErrorCodeConfig getErrorCodeConfig(Context context) {
        if (sErrorCodeConfig == null) {
            sErrorCodeConfig = GsonUtils.jsonToBean(FileUtils.readStringFromAssets(context.getApplicationContext(), "error_code.json"), ErrorCodeConfig.class);
        }
        return sErrorCodeConfig;
    }

    public LocalConfig getLocalConfig(Context context) {
        // The asset is read and parsed on every call. config is the fallback returned whenever a
        // later merge step cannot finish.
        String ret = FileUtils.readStringFromAssets(context.getApplicationContext(), "ips_config.json");
        LocalConfig config = GsonUtils.jsonToBean(ret, LocalConfig.class);
        // Without an SDK string, the bundled defaults are returned as they are and sLocalConfig is
        // left unchanged.
        if (TextUtils.isEmpty(this.sdkConfig)) {
            LogUtils2.debugEnabled.booleanValue();
            return config;
        }
        Map<String, Object> defConfigMap = (Map) GsonUtils.jsonToBean(ret, new HashMap().getClass());
        Map<String, Object> sdkConfigMap = (Map) GsonUtils.jsonToBean(this.sdkConfig, new HashMap().getClass());
        // If either string did not yield a map, the bundled defaults are returned.
        if (defConfigMap == null || sdkConfigMap == null) {
            LogUtils2.debugEnabled.booleanValue();
            return config;
        }
        // Fill in keys missing from the SDK config with the bundled defaults
        for (String key : defConfigMap.keySet()) {
            if (!sdkConfigMap.containsKey(key)) {
                sdkConfigMap.put(key, defConfigMap.get(key));
            }
        }
        Map<String, Object> configMap = new HashMap<>();
        // A key whose SDK value is null or an empty string takes the default instead. Example:
        // defaults {a:1, b:2} and SDK {a:"", c:3} become {a:"", c:3, b:2} after the first pass and
        // {a:1, c:3, b:2} here. An empty SDK value with no default ends up null.
        for (String key2 : sdkConfigMap.keySet()) {
            if (sdkConfigMap.get(key2) == null || "".equals(sdkConfigMap.get(key2))) {
                configMap.put(key2, defConfigMap.get(key2));
            } else {
                configMap.put(key2, sdkConfigMap.get(key2));
            }
        }
        String sdkConfigMapText = "";
        Gson gson = GsonUtils.gson;
        // If there is no shared Gson or serializing throws, the text stays null or empty and the
        // bundled defaults are returned below.
        if (gson != null) {
            try {
                sdkConfigMapText = gson.toJson((Object) configMap);
            } catch (Exception e) {
                LogUtils2.logChunks(StringBuilders2.wrapAsBuilder("mapsToJson Exception:").append(e.getMessage()).toString());
            }
        } else {
            sdkConfigMapText = null;
        }
        LogUtils2.logDebugText("getLocalConfig Config = " + sdkConfigMapText);
        if (TextUtils.isEmpty(sdkConfigMapText)) {
            LogUtils2.debugEnabled.booleanValue();
            return config;
        }
        // Merged text that parses to null keeps the bundled config. Either way, the result becomes
        // the static sLocalConfig.
        LocalConfig config2 = GsonUtils.jsonToBean(sdkConfigMapText, LocalConfig.class);
        if (config2 != null) {
            config = config2;
        }
        sLocalConfig = config;
        return config;
    }

    /**
     * Takes the SDK configuration of an order and merges it over the bundled one (getLocalConfig).
     */
    public void initConfigInfo(Context context, String sdkConfig) {
        // setSDKConfig must come first, because getLocalConfig reads the field it sets.
        setSDKConfig(sdkConfig);
        mergedConfig = getLocalConfig(context);
    }

    /**
     * The configuration that the last initConfigInfo merged; null before it.
     */
    public LocalConfig getMergedConfig() {
        return mergedConfig;
    }

    /**
     * Keeps the card BIN configuration that the order carries.
     */
    public void initCardBinList(Context context, String cardBinConfig) {
        this.cardBinConfig = cardBinConfig;
    }

    public String getSDKConfig() {
        return this.sdkConfig;
    }

    /**
     * Only stores the string. mergedConfig and sLocalConfig change only when getLocalConfig or
     * initConfigInfo runs next.
     */
    public void setSDKConfig(String sdkConfig) {
        this.sdkConfig = sdkConfig;
        LogUtils2.logDebugText("setSDKConfig SDKConfig = " + sdkConfig);
    }
}
