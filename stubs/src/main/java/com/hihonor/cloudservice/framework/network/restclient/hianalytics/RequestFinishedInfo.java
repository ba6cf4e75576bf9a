// Stand-in for the network kit's record of a finished request: its host and the IP that served it.
package com.hihonor.cloudservice.framework.network.restclient.hianalytics;

public class RequestFinishedInfo {
    private final Metrics metrics = new Metrics();

    private String host;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public Metrics getMetrics() {
        return metrics;
    }

    public static class Metrics {
        private volatile String successIp;

        public String getSuccessIp() {
            return successIp;
        }

        public void setSuccessIp(String successIp) {
            this.successIp = successIp;
        }
    }
}
