package com.hihonor.gamecenter.attributionsdk.core;

import com.ixdario.fido.asmapi.m95;
import com.ixdario.fido.asmapi.no4;
import com.ixdario.fido.asmapi.oy0;
import com.ixdario.fido.asmapi.p02;
import com.ixdario.fido.asmapi.ts1;
import com.google.gson.Gson;
import com.hihonor.gamecenter.attributionsdk.attribution.R;
import com.hihonor.hm.httpdns.okhttp.OkHttpDns;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Creates a fresh client stack on every createService call; nothing is cached between services.
 */
public class RetrofitFactory {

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
     * ContextProvider must already hold a context, because it is read here without a null check.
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

        // DNS goes through OkHttpDns; setDebugMode configures the resolver setup it relies on.
        okHttpClientBuilder.dns(new OkHttpDns());
        builder.setClientBuilder(okHttpClientBuilder);

        AppInfo2 appInfo = new AppInfo2("", "com.hihonor.gamecenter.attributionsdk.server",
                "ROOT", new RegionProvider());
        builder.addRequestInterceptor(appInfo);

        // 打印body、header的请求响应内容
        if (instance.debugMode) {
            builder.setLogLevel(HttpLoggingInterceptor.Level.BODY);
        }

        builder.addInterceptor(new UserAgentInterceptor())
                .addConverterFactory(no4.c())
                .addCallAdapterFactory(ApiCallAdapterFactory.create());
        Gson gson = GsonUtil2.gson;
        // Uses the shared Gson when it is present, so JSON settings match GsonUtil2.
        builder.addConverterFactory(gson == null ? ts1.c() : ts1.d(gson));

        return builder.build().getRestClient().b(serviceClass);
    }


    /**
     * Needs the context to be available, because the resolver token is read from a string
     * resource.
     */
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        m95 httpDnsResolver = m95.e(ContextProvider.getInstance().getContext().getResources().getString(R.string.attributionsdk_tencent_https_token_main));
        p02.b config = new p02.b.a_2()
                .m(httpDnsResolver)
                .j();
        p02.f().g(ContextProvider.getInstance().getContext(), config);

        oy0.e(this.debugMode);
    }

}
