/*
 * Builds Retrofit service proxies for the SDK's backend. createService puts together a new
 * XHttpClient on every call, with the base URL from a string resource, OkHttp timeouts of 10
 * seconds with connection retry, a custom DNS, routing info, the User-Agent interceptor, the
 * ApiCall adapter factory and a Gson converter over GsonUtil2's shared instance. setDebugMode
 * stores the flag that createService reads and initializes the HTTP DNS singleton. ContextProvider
 * must already hold a context before either method is called.
 */
package com.hihonor.gamecenter.attributionsdk.core;

import com.ixdario.fido.asmapi.HttpDns;
import com.ixdario.fido.asmapi.HttpDnsLog;
import com.ixdario.fido.asmapi.RetrofitConverterFactory2;
import com.ixdario.fido.asmapi.TencentDnsResolver;
import com.google.gson.Gson;
import com.hihonor.gamecenter.attributionsdk.attribution.R;
import com.hihonor.hm.httpdns.okhttp.OkHttpDns;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    /**
     * Read through the singleton in createService, so it only affects services created after
     * setDebugMode.
     */
    private boolean debugMode;

    private static RetrofitFactory instance;

    public static RetrofitFactory getInstance() {
        if (instance == null) {
            synchronized (RetrofitFactory.class) {
                if (instance == null) {
                    instance = new RetrofitFactory();
                }
            }
        }
        return instance;
    }

    private RetrofitFactory() {

    }

    /**
     * Every call builds a new client builder, OkHttp builder and Retrofit instance from scratch
     * before creating the service proxy.
     */
    public <T> T createService(Class<T> serviceClass) {
        XHttpClient.Builder builder = new XHttpClient.Builder(ContextProvider.getInstance().getContext());

        // 设置baseurl
        String substring = ContextProvider.getInstance().getContext().getResources()
                .getString(R.string.attributionsdk_net_base_url);

        builder.setBaseUrl(substring);

        // 设置OKHttp的配置
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        // Host names are resolved by OkHttpDns instead of OkHttp's default system resolver.
        okHttpClientBuilder.dns(new OkHttpDns());
        builder.setClientBuilder(okHttpClientBuilder);

        AppInfo2 appInfo = new AppInfo2("", "com.hihonor.gamecenter.attributionsdk.server",
                "ROOT", new RegionProvider());
        builder.setAppInfo(appInfo);

        // 打印body、header的请求响应内容
        if (instance.debugMode) {
            builder.setLogLevel(HttpLoggingInterceptor.Level.BODY);
        }

        builder.addInterceptor(new UserAgentInterceptor())
                .addRequestInterceptor(RetrofitConverterFactory2.create())
                .addResponseInterceptor(ApiCallAdapterFactory.create());
        Gson gson = GsonUtil2.gson;
        // GsonUtil2's static initializer always sets gson, so the plain GsonConverterFactory is
        // used only if that field is later set to null.
        builder.addRequestInterceptor(gson == null ? GsonConverterFactory.create() : GsonConverterFactory.create(gson));

        return builder.build().getRestClient().create(serviceClass);
    }


    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        // The DNS resolver token comes from a string resource. Each call to setDebugMode
        // initializes the HttpDns singleton again with a new config.
        TencentDnsResolver httpDnsResolver = TencentDnsResolver.createWithToken(ContextProvider.getInstance().getContext().getResources().getString(R.string.attributionsdk_tencent_https_token_main));
        HttpDns.HttpDnsConfig config = new HttpDns.HttpDnsConfig.Builder()
                .addIpCallback(httpDnsResolver)
                .build();
        HttpDns.getInstance().init(ContextProvider.getInstance().getContext(), config);

        HttpDnsLog.setLogEnabled(this.debugMode);
    }

}
