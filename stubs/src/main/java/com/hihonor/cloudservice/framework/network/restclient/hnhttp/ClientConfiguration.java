// Stand-in for the network kit's per-call timeouts (milliseconds).
package com.hihonor.cloudservice.framework.network.restclient.hnhttp;

public class ClientConfiguration {
    private final int connectTimeout;

    private final int readTimeout;

    private ClientConfiguration(Builder builder) {
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public static final class Builder {
        private int connectTimeout = HttpClient.DEFAULT_TIMEOUT;

        private int readTimeout = HttpClient.DEFAULT_TIMEOUT;

        public Builder connectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder readTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public ClientConfiguration build() {
            return new ClientConfiguration(this);
        }
    }
}
