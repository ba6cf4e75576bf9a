package com.ixdario.fido.asmapi;

import androidx.annotation.Nullable;

public abstract class AldabexHelper {

    /**
     * Returns null when the SDK instance is unavailable.
     */
    @Nullable
    public static FeatureConfig queryAldabexInfo(String keyforRead) {
        com.aldabex.mobile.fortersdk.ae aldabexSDK = com.aldabex.mobile.fortersdk.a_2.b().q();
        if (aldabexSDK != null) {
            return aldabexSDK.b(keyforRead);
        }
        return null;
    }

    @Nullable
    public static StringPair3[] queryAldabexItems(String keyforRead) {
        FeatureConfig aldabexConfig = queryAldabexInfo(keyforRead);
        // Items come back only when priority is set and keysOverride is
        // non-empty; otherwise the result is null.
        if (aldabexConfig != null && aldabexConfig.hasPriority() && !(ArrayUtils.isEmpty(aldabexConfig.keysOverride))) {
            return aldabexConfig.keysOverride;
        } else {
            return null;
        }

    }

}
