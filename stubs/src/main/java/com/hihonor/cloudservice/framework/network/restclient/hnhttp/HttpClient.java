// Stand-in for the network kit's HTTP client settings: timeouts and ping interval (milliseconds), applied to an
// OkHttpClient derived from the global one.
package com.hihonor.cloudservice.framework.network.restclient.hnhttp;

import com.hihonor.cloudservice.framework.network.restclient.hnhttp.okhttp.OkHttpClientGlobal;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClient {
    static final int DEFAULT_TIMEOUT = 10000;

    private final int connectTimeout;

    private final int readTimeout;

    private final int pingInterval;

    private final boolean reportable;

    private final boolean weakNetworkRetry;

    private HttpClient(Builder builder) {
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.pingInterval = builder.pingInterval;
        this.reportable = builder.reportable;
        this.weakNetworkRetry = builder.weakNetworkRetry;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getPingInterval() {
        return pingInterval;
    }

    public OkHttpClient getOkHttpClient() {
        return OkHttpClientGlobal.getInstance().getClient().newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .pingInterval(pingInterval, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(weakNetworkRetry)
                .build();
    }

    public static final class Builder {
        private int connectTimeout = DEFAULT_TIMEOUT;

        private int readTimeout = DEFAULT_TIMEOUT;

        private int pingInterval;

        private boolean reportable;

        private boolean weakNetworkRetry = true;

        public Builder connectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder readTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder pingInterval(int pingInterval) {
            this.pingInterval = pingInterval;
            return this;
        }

        public Builder isReportable(boolean reportable) {
            this.reportable = reportable;
            return this;
        }

        public Builder weakNetworkRetryEnable(boolean enable) {
            this.weakNetworkRetry = enable;
            return this;
        }

        public HttpClient build() {
            return new HttpClient(this);
        }
    }
}
