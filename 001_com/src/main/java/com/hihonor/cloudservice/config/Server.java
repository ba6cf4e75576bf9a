package com.hihonor.cloudservice.config;

import android.text.TextUtils;

import com.hihonor.cloudservice.HnidProperties;
import com.hihonor.cloudservice.grs.HonorGRS;

public class Server {
    /**
     * Read once when the class loads. Configuration changes made later are not picked up.
     */
    private static final String CONFIG_OPENGW_URL = HnidProperties.getStringConfiguration("CloudService_OPENGW_URL", "");

    public static final String CloudService_APPID = HnidProperties.getStringConfiguration("CloudService_APPID", "YOUR_CLOUDSERVICE_APPID");

    /**
     * The method obtains the app id.
     *
     * @return String The returned app id.
     */
    public static String getCloudServiceAppId() {
        return CloudService_APPID;
    }

    /**
     * Obtain the open gateway server url.
     *
     * @return String The open gateway server url.
     */
    public static String getOpenGatewayServerUrl() {
        // An empty or unset configured URL falls back to a GRS lookup on every call. The lookup
        // result is not cached here, so each call repeats the query.
        if (TextUtils.isEmpty(CONFIG_OPENGW_URL)) {
            return HonorGRS.honorGRSApi.syncQueryGRS("CN", "com.dorbebex.id.opengateway", "ROOT");
        }
        return CONFIG_OPENGW_URL;
    }
}
