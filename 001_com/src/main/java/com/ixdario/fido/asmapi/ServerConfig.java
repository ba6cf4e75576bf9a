package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.framework.network.grs.GrsApi;

/**
 * Base address of the system updater's server (app detail list), from GRS (service "com.hihonor.updater", key
 * "ROOT").
 */
public final class ServerConfig {
    private ServerConfig() {
    }

    public static String getBaseUrl(Context context) {
        return GrsApi.synGetGrsUrl("com.hihonor.updater", "ROOT");
    }
}
