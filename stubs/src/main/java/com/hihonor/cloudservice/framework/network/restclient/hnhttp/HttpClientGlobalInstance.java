// Stand-in for HttpClientGlobalInstance of the network kit's REST client (outside code, not served by any registry):
// the global client settings. The kit's analytics reporting is not rebuilt, so switching on its full report is
// only logged.
package com.hihonor.cloudservice.framework.network.restclient.hnhttp;

import android.util.Log;

public final class HttpClientGlobalInstance {
    private static final HttpClientGlobalInstance INSTANCE = new HttpClientGlobalInstance();

    private HttpClientGlobalInstance() {
    }

    public static HttpClientGlobalInstance getInstance() {
        return INSTANCE;
    }

    public void enableHAFullReport() {
        Log.i("HttpClientGlobalInstance", "HA full report requested");
    }
}
