/*
 * Builds the Retrofit instance the network layer uses, on an OkHttp client that first adds
 * environment, version and user headers and then logs full request and response bodies with token
 * and device-identifier headers redacted. The client has 40-second connect, read and write
 * timeouts and keeps up to 32 idle connections for five minutes. Responses go through
 * IPSGsonConvertFactory, and the client builder passes through NBSOkHttp3Instrumentation before
 * use.
 */
package com.hihonor.it.ips.cashier.common.network;

import com.hihonor.it.ips.logger.entrance.LogUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * Http client
 *
 */
@NBSInstrumented
public final class HttpClient {
    public final Retrofit retrofit;

    public static final String AT = "access-token";

    public static final String UU_ID = "x-iap-uuid";

    public static final String CP_ID = "x-iap-cpid";

    public static final String ID_FINGER_PRINT = "x-iap-idFingerprint";

    public static final String APP_ID = "x-iap-appid";

    /**
     * constructor
     */
    public HttpClient(String baseUrl, String environments, String version, String userId) {
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(this::log);

        logging.level(HttpLoggingInterceptor.Level.BODY);
        // keep the token and device identifiers out of the log
        for (String name : new String[] {AT, UU_ID, CP_ID, ID_FINGER_PRINT, APP_ID}) {
            logging.redactHeader(name);
        }
        // Interceptors run in the order they are added, so the logger sees the timestamp and
        // environment headers that HttpHeaderInterceptor has already set.
        httpBuilder
                .addInterceptor(new HttpHeaderInterceptor(environments, version, userId))
                .addInterceptor(logging);
        httpBuilder
                .connectTimeout(40, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS)
                .writeTimeout(40, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(32, 5, TimeUnit.MINUTES));

        retrofit =
                new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(IPSGsonConvertFactory.create())
                        .client(NBSOkHttp3Instrumentation.builderInit(httpBuilder))
                        .build();
    }

    public final void log(String message) {
        String[] headerNames = {AT, UU_ID, CP_ID, ID_FINGER_PRINT, APP_ID};

        for (int i = 0; i < headerNames.length; i++) {
            // The final index always passes, so every message is logged at least once. Long
            // messages are split into 1024-character pieces: a 2500-character message prints as
            // 0–1024, 1024–2048 and 2048–2500.
            if (message.contains(headerNames[i] + ":") || i == headerNames.length - 1) {
                for (int j = 0; j < message.length(); j += 1024) {
                    int endIndex = j + 1024;
                    if (endIndex > message.length()) {
                        endIndex = message.length();
                    }
                    try {
                        LogUtil.debug("HttpClint", message.substring(j, endIndex));
                    } catch (Exception e) {
                        LogUtil.debug("HttpClint", message);
                    }
                }
            }
        }
    }

    /**
     * create service instance
     */
    public <T> T createService(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }
}
