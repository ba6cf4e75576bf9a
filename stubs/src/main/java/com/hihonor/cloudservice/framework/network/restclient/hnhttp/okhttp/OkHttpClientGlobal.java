// Stand-in for OkHttpClientGlobal of the network kit's REST client (outside code, not served by any registry): the
// process's one OkHttpClient, whose connection pool every request client derives from.
package com.hihonor.cloudservice.framework.network.restclient.hnhttp.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public final class OkHttpClientGlobal {
    private static volatile OkHttpClientGlobal sInstance;

    private final OkHttpClient client;

    private OkHttpClientGlobal(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Makes the global client with a pool that keeps up to maxIdleConnections idle connections for keepAlive;
     * later calls keep the first client.
     */
    public static synchronized void init(int maxIdleConnections, long keepAlive, TimeUnit unit) {
        if (sInstance == null) {
            sInstance = new OkHttpClientGlobal(new OkHttpClient.Builder()
                    .connectionPool(new ConnectionPool(maxIdleConnections, keepAlive, unit))
                    .build());
        }
    }

    /**
     * The global client, made with OkHttp's default pool when init has not run.
     */
    public static OkHttpClientGlobal getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpClientGlobal.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpClientGlobal(new OkHttpClient());
                }
            }
        }
        return sInstance;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
