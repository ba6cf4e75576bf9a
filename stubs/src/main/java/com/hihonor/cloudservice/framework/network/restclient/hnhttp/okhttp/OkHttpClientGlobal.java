// Stand-in for the network kit's shared OkHttpClient: one connection pool that every client derives from.
package com.hihonor.cloudservice.framework.network.restclient.hnhttp.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public final class OkHttpClientGlobal {
    private static final OkHttpClientGlobal INSTANCE = new OkHttpClientGlobal();

    private volatile OkHttpClient client = new OkHttpClient();

    private OkHttpClientGlobal() {
    }

    public static OkHttpClientGlobal getInstance() {
        return INSTANCE;
    }

    public static void init(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        INSTANCE.client = INSTANCE.client.newBuilder()
                .connectionPool(new ConnectionPool(maxIdleConnections, keepAliveDuration, timeUnit))
                .build();
    }

    public OkHttpClient getClient() {
        return client;
    }
}
