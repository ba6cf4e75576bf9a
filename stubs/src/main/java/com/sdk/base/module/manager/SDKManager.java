// Stand-in for the China Unicom one-tap login SDK (com.sdk.base, com.sdk.mobile), which no registry serves.
// Carrier login is not rebuilt: every login is answered as failed, never with an auth code.
package com.sdk.base.module.manager;

import android.content.Context;

public final class SDKManager {
    private static boolean debug;
    private static boolean useCache;

    private SDKManager() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void init(Context context, String appId, String appKey) {
    }

    public static void setUseCache(boolean isUseCache) {
        useCache = isUseCache;
    }

    public static void releaseConnect(Context context) {
    }
}
