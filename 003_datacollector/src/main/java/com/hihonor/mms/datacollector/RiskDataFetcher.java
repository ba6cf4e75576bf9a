package com.hihonor.mms.datacollector;

import android.os.Bundle;

import com.qihoo360.replugin.RePluginConfig;

/**
 * Asks the host for the data its getRiskData command puts into the bundle (uid, device id,
 * terminal type, os version).
 */
public final class RiskDataFetcher {
    private static final String TAG = "RiskDataFetcher";

    /**
     * Returns the host's answer, or null before PluginFramework is initialized or without the
     * host's configuration; a non-null answer also goes to callback.
     */
    public static Bundle fetchRiskData(Bundle extras, ResultCallback3 callback) {
        MethodInvoker getConfig = RiskDataProvider.instance.getConfig;
        Object config = PluginFramework.initialized && getConfig != null ? getConfig.invoke() : null;
        if (!(config instanceof RePluginConfig)) {
            HostLogUtil.logInfo(CollectData.moduleTag, TAG, "host config not found", true);
            return null;
        }
        Bundle riskData = ((RePluginConfig) config).d(extras, null);
        if (callback != null && riskData != null) {
            callback.onResult(riskData);
        }
        return riskData;
    }
}
