/*
 * Builds the networking stack: createNetworkClient assembles an ApiClient2 from a base URL, a
 * supplied OkHttp builder, RxJava3 and Gson factories, and three services added in order: a
 * single-retry strategy for the token and rate-limit HTTP codes, an HTTP DNS interceptor and a
 * debug-gated log strategy. The DNS interceptor takes its token from MmkvStore or the local
 * environment config and records each DNS event's data in the shared static dnsCache.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.schedulers.Schedulers;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hm.httpdns.data.entity.DnsData;
import com.hihonor.hm.networkkit.strategies.DefaultLogStrategy;
import com.hihonor.hm.networkkit.strategies.RetryStrategy;
import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.core.env.EnvConfigManager;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public final class NetKitConfig {

    /**
     * Shared across threads and keyed by the DNS event's toString, so it holds at most one latest
     * DnsData per event kind; this class only writes to it.
     */
    public static final ConcurrentHashMap<String, DnsData> dnsCache = new ConcurrentHashMap<>(5);

    public static DnsStrategyInterceptor createDnsConfig(Context context) {
        String token = MmkvStore.getStringOrDefault("DNS_TK", "");
        // A token cached in MmkvStore wins; otherwise the local NetKitInit config is read, and its
        // token is stored only when non-empty, so an empty config token is looked up again on
        // every call and the DNS config is then built with an empty token.
        if (TextUtils.isEmpty(token)) {
            token = EnvConfigManager.getLocalConfig(context.getApplicationContext(), "NetKitInit").getDnsToken();
            if (!TextUtils.isEmpty(token)) {
                IapLogUtils.printlnDebug("NetKitInit", "encode");
                MmkvStore.putString("DNS_TK", token);
            }
        }
        DnsStrategyInterceptor.DnsConfig dnsConfig = new DnsStrategyInterceptor.DnsConfig();
        dnsConfig.setEnabled(true)
                .setTtl(86400L)
                .setStrictMode(true)
                .setRequestConfig(new DnsStrategyInterceptor.DnsConfig.RequestConfig(token, 2000))
                .addDnsServer((dnsEvent, dnsData, extras) -> {
                    // keep the latest DNS data per event type and log the event
                    dnsCache.put(dnsEvent.toString(), dnsData);
                    IapLogUtils.printlnDebug("NetKitInit",
                            "DnsParseEvent-> " + "" +
                                    ", eventType-> " + dnsEvent.toString() +
                                    "\n, dnsData-> " + JsonUtil.toJson(dnsData) +
                                    "\n, extras-> " + JsonUtil.toJson(extras)
                    );
                });
        return new DnsStrategyInterceptor(context, dnsConfig);
    }

    public static ApiClient2 createNetworkClient(Context context, String baseUrl,
                                                 OkHttpClient.Builder clientBuilder) {
        ApiClient2.Builder builder = new ApiClient2.Builder(context);
        builder.setClientBuilder(clientBuilder);
        builder.setBaseUrl(baseUrl);
        builder.setAdapterFactory(NetKitConfig::applyInterceptors);
        RetryConfig retryConfig = new RetryConfig();
        // One retry with no initial delay; each code from both TokenRetryInterceptor lists below
        // is registered in INC mode.
        retryConfig.setMaxRetries(1).setInitialDelay(0L);
        RetryStrategy retryStrategy = new RetryStrategy(context, retryConfig);
        for (int code : TokenRetryInterceptor.httpErrorCodes) {
            retryStrategy.addRetryCode(code, RetryStrategy.RetryMode.INC);
        }

        for (int code : TokenRetryInterceptor.rateLimitCodes) {
            retryStrategy.addRetryCode(code, RetryStrategy.RetryMode.INC);
        }
        builder.addService(retryStrategy);
        builder.addService(createDnsConfig(context));
        builder.addService(createLogStrategy());
        return builder.build();
    }

    public static Retrofit.Builder applyInterceptors(Retrofit.Builder builder){
        // Adds no interceptors despite the name: it registers an RxJava3 call adapter whose calls
        // subscribe on the io scheduler, plus a Gson converter.
        return builder.addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io())).addConverterFactory(new GsonConverterFactory());
    }

    public static DefaultLogStrategy createLogStrategy() {
        HttpLoggingInterceptor.Logger logger = message -> IapLogUtils.printlnDebug("Http", message);

        // Requires an IAPContext in the default ServiceLocator; its debug flag turns on BODY-level
        // logging and the request, response, report and error flags together, while outside debug
        // everything is off with level NONE.
        IAPContext context = ServiceLocator.getDefault().get(IAPContext.class);
        final boolean debug = context.isDebug();
        DefaultLogStrategy.DefaultLogStrategyBuilder builder = new DefaultLogStrategy.DefaultLogStrategyBuilder()
                .setLevel(debug ? DefaultLogStrategy.Level.BODY : DefaultLogStrategy.Level.NONE)
                .setRequestEnabled(debug)
                .setReportEnabled(debug)
                .setResponseEnabled(debug)
                .setLogger(logger)
                .setReportEnabled(debug)
                .setErrorEnabled(debug);
        AtomicInteger callCounter = NetworkEventLogger.requestCounter;
        return builder
                .setListenerFactory(new NetworkEventLogger.NetworkEventLoggerFactory())
                .build();
    }
}
