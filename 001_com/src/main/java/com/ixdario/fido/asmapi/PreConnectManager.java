/*
 * Process-wide singleton that warms up HTTP connections. For every URL in the hosts set it builds
 * a GET request and runs it on a pool thread with the caller's OkHttpClient, closing the response
 * at once. Nothing runs if the set is empty or the client is null. Request errors are logged, not
 * thrown.
 */
package com.ixdario.fido.asmapi;

import android.webkit.URLUtil;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 预连接管理类
 */
public class PreConnectManager {
    private static final String TAG = "PreConnectManager";
    public static volatile PreConnectManager instance;

    /**
     * Five core threads, no upper limit, and a SynchronousQueue that holds no tasks, so each task
     * goes straight to an idle thread or a new one; threads above the five stop after five idle
     * minutes.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(5, Integer.MAX_VALUE,
            5L, TimeUnit.MINUTES, new SynchronousQueue<>());

    public final Set<String> hosts = new HashSet<>();

    /**
     * 获取预连接管理类的实例
     *
     * @return 预连接管理类的实例
     */
    public static PreConnectManager getInstance() {
        // Double-checked locking, made sound by the volatile instance field.
        if (instance == null) {
            synchronized (PreConnectManager.class) {
                if (instance == null) {
                    instance = new PreConnectManager();
                }
            }
        }
        return instance;
    }

    public static void executeRequest(OkHttpClient okHttpClient, Request request) {
        try {
            // execute blocks the pool thread until a response arrives; only the close matters,
            // since no body is read.
            okHttpClient.newCall(request).execute().close();
        } catch (IOException e) {
            NetworkKitLog.warn(TAG, "pre connect error:" + e.getMessage());
        }
    }

    /**
     * 预连接方法，用于发起预连接
     */
    public void preConnectHosts(OkHttpClient okHttpClient) {
        NetworkKitLog.debug(TAG, "start pre connect");
        if (hosts.isEmpty()) {
            NetworkKitLog.warn(TAG, "host set is empty, can not pre connect");
            return;
        }
        if (okHttpClient == null) {
            NetworkKitLog.warn(TAG, "okHttpClient is null, can not pre connect");
            return;
        }
        try {
            for (String host : hosts) {
                // URLUtil.isNetworkUrl accepts only http and https URLs; anything else is logged
                // and skipped.
                if (!URLUtil.isNetworkUrl(host)) {
                    NetworkKitLog.warn(TAG, "invalid url:" + host);
                    continue;
                }
                Request request = new Request.Builder().url(host).build();
                executor.execute(() -> executeRequest(okHttpClient, request));
            }
        } catch (Exception e) {
            NetworkKitLog.warn(TAG, "pre connect error:" + e.getMessage());
        }
    }
}
