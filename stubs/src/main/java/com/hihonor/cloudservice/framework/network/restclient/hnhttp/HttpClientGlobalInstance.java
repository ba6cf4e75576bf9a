// Stand-in for the network kit's global HTTP settings: whether every request is reported to analytics.
// Analytics record nothing in this stand-in, so the switch changes nothing.
package com.hihonor.cloudservice.framework.network.restclient.hnhttp;

public final class HttpClientGlobalInstance {
    private static final HttpClientGlobalInstance INSTANCE = new HttpClientGlobalInstance();

    private HttpClientGlobalInstance() {
    }

    public static HttpClientGlobalInstance getInstance() {
        return INSTANCE;
    }

    public void enableHAFullReport() {
    }
}
