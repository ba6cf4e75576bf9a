/*
 * Caches one Retrofit per base URL inside a process-wide singleton, so callers turn an interface
 * into a service proxy with a single get call. Every cached Retrofit uses the same OkHttpClient
 * from the no-argument OkHttpClientBuilder.build() and a Gson converter, so services built here
 * send the default headers.
 */
package com.hihonor.android.support.net;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

/**
 * 按基地址缓存Retrofit实例的工具类
 */
public class RetrofitHelper {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private volatile static RetrofitHelper instance;

    private OkHttpClient mClient = null;

    /**
     * Keyed by the exact base URL string, so URLs that differ only by a trailing slash get
     * separate entries.
     */
    private ConcurrentHashMap<String, Retrofit> mRetrofits = new ConcurrentHashMap<>();

    private RetrofitHelper() {

    }

    /**
     * 获取解析后的接口。
     *
     * @param baseUrl 基地址。
     * @param service service
     * @param <C>     泛型类型。
     * @return 解析后的服务。
     */
    public static <C> C get(String baseUrl, Class<C> service) {
        // A new proxy is created on every call; only the Retrofit behind it is cached.
        return getInstance().getRetrofit(baseUrl).create(service);
    }

    /**
     * Built once on first use and then shared by every cached Retrofit, whatever its base URL.
     */
    private OkHttpClient getHttpClient() {
        if (mClient == null) {
            mClient = OkHttpClientBuilder.build();
        }
        return mClient;
    }


    private static RetrofitHelper getInstance() {
        if (instance == null) {
            synchronized (RetrofitHelper.class) {
                if (instance == null) {
                    instance = new RetrofitHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 返回基地址对应的Retrofit实例。
     *
     * @param baseUrl 基地址
     * @return Retrofit
     */
    public Retrofit getRetrofit(String baseUrl) {
        if (baseUrl == null) {
            return null;
        }
        Retrofit retrofit = mRetrofits.get(baseUrl);
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            // An empty key is cached too, but its builder gets no base URL.
            if (!baseUrl.isEmpty()) {
                builder.baseUrl(baseUrl);
            }
            builder.client(getHttpClient());
            builder.addConverterFactory(GsonConverterFactory.create());

            retrofit = builder.build();
            mRetrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}
