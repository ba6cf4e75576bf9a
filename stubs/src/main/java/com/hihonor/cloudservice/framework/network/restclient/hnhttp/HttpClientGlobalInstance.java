// Stand-in for the network kit's global HTTP settings: whether every request is reported to analytics.
// Analytics record nothing here, so the flag is only kept.
package com.hihonor.cloudservice.framework.network.restclient.hnhttp;

public final class HttpClientGlobalInstance {
    private static final HttpClientGlobalInstance INSTANCE = new HttpClientGlobalInstance();

    private volatile boolean haFullReport;

    private HttpClientGlobalInstance() {
    }

    public static HttpClientGlobalInstance getInstance() {
        return INSTANCE;
    }

    public void enableHAFullReport() {
        haFullReport = true;
    }
}
