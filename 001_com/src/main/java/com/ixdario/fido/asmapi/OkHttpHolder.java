/*
 * Lazily builds one shared OkHttpClient with 10-second call, connect and read timeouts, using
 * double-checked locking on the class object.
 */
package com.ixdario.fido.asmapi;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * okhttp 持有管理类
 *
 */
@NBSInstrumented
public class OkHttpHolder {
    /**
     * volatile makes the fully built client visible to threads that read it outside the lock.
     */
    public static volatile OkHttpClient client;

    public static OkHttpClient getClient() {
        if (client != null) {
            return client;
        }
        synchronized (OkHttpHolder.class) {
            // Rechecked under the lock so that two threads racing past the first check build only
            // one client.
            if (client != null) {
                return client;
            }
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .callTimeout(10000L, TimeUnit.MILLISECONDS)
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .readTimeout(10000L, TimeUnit.MILLISECONDS);
            // With a non-null builder the instanceof test holds, so
            // NBSOkHttp3Instrumentation.builderInit creates the client.
            client = !(builder instanceof OkHttpClient.Builder) ? builder.build()
                    : NBSOkHttp3Instrumentation.builderInit(builder);
            return client;
        }
    }
}
