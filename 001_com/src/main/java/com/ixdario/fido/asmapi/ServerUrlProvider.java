package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.framework.network.grs.GrsApi;

/**
 * Base address of the app market's update server (app detail query), from GRS (service "com.hihonor.appmarket",
 * key "ROOT").
 */
public final class ServerUrlProvider {
    private ServerUrlProvider() {
    }

    public static String getBaseUrl(Context context) {
        return GrsApi.synGetGrsUrl("com.hihonor.appmarket", "ROOT");
    }
}
