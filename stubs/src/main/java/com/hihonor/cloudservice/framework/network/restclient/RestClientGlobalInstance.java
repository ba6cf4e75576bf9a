// Stand-in for the network kit's global REST setup: the application context and the shared connection pool.
package com.hihonor.cloudservice.framework.network.restclient;

import android.content.Context;

import com.hihonor.cloudservice.framework.network.restclient.hnhttp.okhttp.OkHttpClientGlobal;

import java.util.concurrent.TimeUnit;

public final class RestClientGlobalInstance {
    private static final RestClientGlobalInstance INSTANCE = new RestClientGlobalInstance();

    private Context context;

    private RestClientGlobalInstance() {
    }

    public static RestClientGlobalInstance getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }
    }

    public Context getContext() {
        return context;
    }

    public void initConnectionPool(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        OkHttpClientGlobal.init(maxIdleConnections, keepAliveDuration, timeUnit);
    }
}
