/*
 * Builds configured OkHttp clients. The shorter overloads fill in default timeouts of 20 s connect
 * and 30 s read/write, and the two-int overload also supplies a header interceptor; every overload
 * ends in the three-argument build. That method sets connection pooling, pings, a dispatcher
 * limit, the caller's interceptor followed by a RetryInterceptor, and a TLSv1.2 context whose
 * trust manager comes from the security SDK using CoreManager.mContext. Failures while loading the
 * trust material or creating the context are only logged and leave that step out, so a client is
 * still returned.
 */
package com.hihonor.android.support.net;

import android.util.Log;

import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.net.interceptor.RetryInterceptor;
import com.hihonor.secure.android.common.ssl.SecureSSLSocketFactory;
import com.hihonor.secure.android.common.ssl.SecureX509TrustManager;
import com.hihonor.framework.common.StrictHostnameVerifier;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * OKHttpClient的扩展。
 */
@NBSInstrumented
public class OkHttpClientBuilder {
    private static final String TAG = "OkHttpClientBuilder";

    // 默认重试次数
    private static final int DEFALUT_MAX_RETRY_COUNT = 3;

    // 默认连接超时时间(单位s)
    private static final int DEFALUT_CONNECT_TIMEOUT = 20;

    // 默认读写超时时间(单位s)
    private static final int DEFALUT_TIMEOUT = 30;

    // 默认连接池空闲连接数
    private static final int DEFALUT_IDLECONNECTIONS = 8;

    // 默认连接池保活时间(单位min)
    private static final int DEFALUT_KEEPALIVE_DURATION = 5;

    // 默认发送心跳报文的时间间隔(单位s)
    private static final int DEFALUT_PING_INTERVAL = 59;

    // 默认最大并发请求数
    private static final int DEFALUT_MAX_REQEUSTS = 64;

    /**
     * 返回OkHttpClient对象。
     *
     * @return OkHttpClient
     */
    public static OkHttpClient build() {
        // Goes through the two-int overload, so this client adds the X-HW-ID, X-HW-APPKEY and JSON
        // Content-Type headers to every request.
        return build(DEFALUT_CONNECT_TIMEOUT, DEFALUT_TIMEOUT);
    }

    /**
     * Depends on the context held in CoreManager.mContext; exceptions from the SDK reach the
     * caller instead of being logged.
     */
    public static SSLSocketFactory getSecuritySDKSocketFactory() throws IOException, GeneralSecurityException, IllegalAccessException {
        return SecureSSLSocketFactory.getInstance(CoreManager.mContext);
    }

    /**
     * Creates a new trust manager on each call; the three-argument build calls it twice, once for
     * the SSL context and once for sslSocketFactory.
     */
    public static X509TrustManager getSecuritySDKX509TrustManager() throws IOException, GeneralSecurityException {
        return new SecureX509TrustManager(CoreManager.mContext);
    }

    /**
     * 返回自定义拦截器的OkHttpClient对象。
     *
     * @param addInterceptor [addInterceptor 自定义拦截器]
     * @return OkHttpClient
     */
    public static OkHttpClient build(Interceptor addInterceptor) {
        // Unlike the no-argument build, no default headers are added here; the caller's
        // interceptor takes their place.
        return build(DEFALUT_CONNECT_TIMEOUT, DEFALUT_TIMEOUT, addInterceptor);
    }

    /**
     * 返回添加默认请求头的OkHttpClient对象。
     *
     * @param connectTimeout 连接超时时间
     * @param timeout        超时时间
     * @return OkHttpClient对象。
     */
    public static OkHttpClient build(int connectTimeout, int timeout) {
        return build(connectTimeout, timeout, new Interceptor() {
            @NotNull
            @Override
            public Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
                // CoreManager.appId and appKey are read on each request rather than when the
                // client is built, so later changes reach existing clients. addHeader appends, so
                // a request that already has a Content-Type ends up with two.
                Request srcRequest = chain.request();
                Request deskRequest = srcRequest.newBuilder()
                        .addHeader("X-HW-ID", CoreManager.appId)
                        .addHeader("X-HW-APPKEY", CoreManager.appKey)
                        .addHeader("Content-Type", "application/json;charset=UTF-8")
                        .build();
                return chain.proceed(deskRequest);
            }
        });
    }

    /**
     * 此方法返回构造好的OkHttpClient对象。
     *
     * @param connectTimeout  设置连接超时时间
     * @param timeout         超时时间
     * @param addInterceptor [addInterceptor 自定义拦截器]
     * @return OkHttpClient
     */
    public static OkHttpClient build(int connectTimeout, int timeout, Interceptor addInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Timeouts are whole seconds; for example build(10, 15) gives a 10 s connect timeout and
        // 15 s read and write timeouts.
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        builder.readTimeout(timeout, TimeUnit.SECONDS);
        builder.writeTimeout(timeout, TimeUnit.SECONDS);
        // Keeps at most 8 idle connections, each evicted after 5 minutes unused.
        builder.connectionPool(new ConnectionPool(DEFALUT_IDLECONNECTIONS, DEFALUT_KEEPALIVE_DURATION, TimeUnit.MINUTES));
        builder.pingInterval(DEFALUT_PING_INTERVAL, TimeUnit.SECONDS);
        // Lets OkHttp retry connection-level failures itself; this is separate from
        // RetryInterceptor, which acts only on successful responses.
        builder.retryOnConnectionFailure(true);
        builder.addInterceptor(addInterceptor);
        // Application interceptors run in the order added, so RetryInterceptor sees the request
        // after addInterceptor has changed it, and its retry continues from its own place in the
        // chain without passing through addInterceptor again.
        builder.addInterceptor(new RetryInterceptor(21708));


        Dispatcher dispatcher = new Dispatcher();
        // Raises only the overall concurrency limit; the per-host limit keeps the Dispatcher
        // default.
        dispatcher.setMaxRequests(DEFALUT_MAX_REQEUSTS);
        builder.dispatcher(dispatcher);

        // Starts empty so that sslContext.init receives a non-null array even when the SDK trust
        // manager cannot be loaded.
        TrustManager[] trustAllCerts = new TrustManager[0];
        try {
            trustAllCerts = new TrustManager[]{getSecuritySDKX509TrustManager()};
        } catch (IOException e) {
            Log.e(TAG, "rootcas.bks file not find. " + e.getMessage());
        } catch (GeneralSecurityException e) {
            Log.e(TAG, e.getMessage());
        }

        SSLContext sslContext = null;
        try {
            // If the platform lacks TLSv1.2 the context stays null and both TLS steps below are
            // skipped, leaving OkHttp's default socket factory in place.
            sslContext = SSLContext.getInstance("TLSv1.2");
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "obtain TLSv1.2 instance fail. " + e.getMessage());
        }
        if (sslContext != null) {
            try {
                sslContext.init(null, trustAllCerts, new SecureRandom());
            } catch (KeyManagementException e) {
                Log.e(TAG, "sslContext init fail. " + e.getMessage());
            }
        }

        if (sslContext != null) {
            try {
                // An exception from this second trust manager load skips the call, so the client
                // keeps OkHttp's default socket factory and trust manager.
                builder.sslSocketFactory(sslContext.getSocketFactory(), getSecuritySDKX509TrustManager());
            } catch (IOException e) {
                Log.e(TAG, "rootcas.bks file not find. " + e.getMessage());
            } catch (GeneralSecurityException e){
                Log.e(TAG, e.getMessage());
            }
        }

        // Set regardless of how the TLS steps above turned out.
        builder.hostnameVerifier(new StrictHostnameVerifier());

        // The client is produced by the instrumentation helper from the configured builder instead
        // of by builder.build().
        return NBSOkHttp3Instrumentation.builderInit(builder);
    }
}
