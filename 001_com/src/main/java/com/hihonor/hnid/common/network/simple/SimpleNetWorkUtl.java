/*
 * Process-wide helper that sends one asynchronous GET or POST through OkHttp and hands the result
 * to a SimpleCallback. It first asks VersionManager for a client matching the URL's host and the
 * timeout. If that lookup throws or returns null, it builds an instrumented client whose only
 * setting is the connect timeout. Results arrive on OkHttp's callback thread, never on the calling
 * thread.
 */
package com.hihonor.hnid.common.network.simple;

import android.content.Context;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.VersionManager;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@NBSInstrumented
public class SimpleNetWorkUtl {

    private static final String TAG = "SimpleNetWorkUtl";

    private static volatile SimpleNetWorkUtl instance;

    /**
     * Double-checked locking on the volatile field makes concurrent first callers share one
     * instance.
     */
    public static SimpleNetWorkUtl getInstance() {
        if (instance == null) {
            synchronized (SimpleNetWorkUtl.class) {
                if (instance == null) {
                    instance = new SimpleNetWorkUtl();
                }
            }
        }
        return instance;
    }

    /**
     * Sends data as a text/html UTF-8 body. connectTimeout is in seconds, so 5 means a five-second
     * connect limit.
     */
    public void post(Context context, int connectTimeout, String url, String data, SimpleCallback callback) {
        final RequestBody requestBody =
                RequestBody.create(MediaType.parse("text/html; charset=UTF-8"), data);
        final Request request = new Request.Builder().url(url).post(requestBody).build();
        OkHttpClient okHttpClient = null;
        try {
            // A malformed URL makes new URL throw here. That is caught, logged, and handled by the
            // fallback client below.
            okHttpClient = VersionManager.getInstance().getOkHttpClient(context,
                    new URL(url).getHost(),
                    connectTimeout);
        } catch (Exception e) {
            LogX.i(TAG, "getCustomStarStr exception : " + e.getMessage(), true);
        }
        if (okHttpClient == null) {
            // The fallback sets only the connect timeout, so read and write timeouts keep OkHttp's
            // defaults.
            final OkHttpClient.Builder okBuilder =
                    new OkHttpClient.Builder().connectTimeout(connectTimeout, TimeUnit.SECONDS);
            okHttpClient = NBSOkHttp3Instrumentation.builderInit(okBuilder);
        }
        // enqueue returns at once. The response or failure is delivered later to callback.
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Same client selection as post, but issues a plain GET with no body.
     */
    public void runNetWork(Context context, int connectTimeout, String url, SimpleCallback callback) {
        final Request request = new Request.Builder().url(url).build();
        OkHttpClient okHttpClient = null;
        try {
            okHttpClient = VersionManager.getInstance().getOkHttpClient(context,
                    new URL(url).getHost(),
                    connectTimeout);
        } catch (Exception e) {
            LogX.i(TAG, "getCustomStarStr exception : " + e.getMessage(), true);
        }
        if (okHttpClient == null) {
            final OkHttpClient.Builder okBuilder =
                    new OkHttpClient.Builder().connectTimeout(connectTimeout, TimeUnit.SECONDS);
            okHttpClient = NBSOkHttp3Instrumentation.builderInit(okBuilder);
        }
        okHttpClient.newCall(request).enqueue(callback);
    }
}
