package com.hihonor.kitassistant.service;

import android.content.res.Resources;

import com.hihonor.mms.permissionservice.R;
import com.qihoo360.replugin.RePluginApplication;

/**
 * The host's application in tests: it starts the plug-in host, as the host's application does, and
 * supplies the plug-in's string settings, whose resources the tests don't build: the server's base
 * url points at this machine (127.0.0.1).
 */
public class KitTestApplication extends RePluginApplication {
    static volatile String baseUrl = "http://127.0.0.1:9";

    private Resources resources;

    @Override
    public Resources getResources() {
        if (resources == null) {
            Resources base = super.getResources();
            resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public String getString(int id) {
                    if (id == R.string.kit_service_release_base_url) {
                        return baseUrl;
                    }
                    if (id == R.string.kit_service_release_ak || id == R.string.kit_service_release_sk) {
                        return "test-key";
                    }
                    if (id == R.string.kit_release_hi_analytics_collect_url) {
                        return "http://127.0.0.1:9";
                    }
                    return super.getString(id);
                }
            };
        }
        return resources;
    }
}
