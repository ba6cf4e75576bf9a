/*
 * Builds the SDK's NetworkClient: an ApiClient2 set up with the caller's OkHttp builder, base URL
 * and result adapter, plus a DNS strategy interceptor. The interceptor's fallback endpoint URL
 * comes from a GrsClient lookup keyed by country when dynamic domains are requested, and from the
 * fixed GcSdkDomain address otherwise. Network kit and HTTP DNS logging are switched off before
 * the client is assembled.
 */
package com.hihonor.gamecenter.gamesdk.core.net.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.ApiClient2;
import com.ixdario.fido.asmapi.DnsStrategyInterceptor;
import com.ixdario.fido.asmapi.HttpDnsLog;
import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.NetworkClient;
import com.ixdario.fido.asmapi.NetworkKitLog;
import com.ixdario.fido.asmapi.ResultTransformer;
import com.hihonor.framework.network.grs.GrsBaseInfo;
import com.hihonor.framework.network.grs.GrsClient;
import com.hihonor.gamecenter.gamesdk.aar.R;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;
import com.hihonor.gamecenter.gamesdk.core.net.CountryProvider;

import kotlin.jvm.JvmStatic;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

public final class NetworkKitUtil {

    private static final int REPORT_INTERVAL_DAYS = 7;
    @NotNull
    private static final String TAG = "NetworkKitUtil";
    /**
     * DNS answers are cached for 3600 seconds, one hour.
     */
    private static final long TTL_SECS = 3600;
    @NotNull
    public static final NetworkKitUtil INSTANCE = new NetworkKitUtil();

    private NetworkKitUtil() {
    }

    @JvmStatic
    @NotNull
    public static final NetworkClient initNetworkKitClient(@NotNull Context context, @NotNull String baseUrl, @NotNull OkHttpClient.Builder okhttpBuilder, @NotNull ResultTransformer retrofitHandler, boolean isDynamicDomain) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(okhttpBuilder, "okhttpBuilder");
        Intrinsics.checkNotNullParameter(retrofitHandler, "retrofitHandler");
        CoreLog.INSTANCE.i(TAG, "initNetworkKitClient");
        NetworkKitLog.setEnabled(false);
        HttpDnsLog.setLogEnabled(false);

        ApiClient2.Builder builder = new ApiClient2.Builder(context);
        builder.setClientBuilder(okhttpBuilder);
        builder.setBaseUrl(baseUrl);
        builder.setAdapterFactory(retrofitHandler);
        // Needs the Context both for the token string resource and, when isDynamicDomain is true,
        // for the GrsClient lookup.
        builder.addService(INSTANCE.getDnsStrategy(context, isDynamicDomain));
        ApiClient2 build = builder.build();
        // Kotlin's non-null check: a null from build() throws NullPointerException here instead of
        // reaching callers.
        Intrinsics.checkNotNullExpressionValue(build, "builder.build()");
        return build;
    }

    private final DnsStrategyInterceptor getDnsStrategy(Context context, boolean isDynamicDomain) {
        // The token comes from the game_sdk_httpdns_token string resource and is paired with the
        // fixed 2000.
        DnsStrategyInterceptor.DnsConfig.RequestConfig requestConfig = new DnsStrategyInterceptor.DnsConfig.RequestConfig(context.getString(R.string.game_sdk_httpdns_token), 2000);
        // Strict mode and TTL_SECS are fixed here; the fallback endpoint pairs the constant 7 with
        // the URL from getDnsReportHAUrl, and the listener only logs each DNS event at debug
        // level.
        return new DnsStrategyInterceptor(context, new DnsStrategyInterceptor.DnsConfig().setEnabled(true).setTtl(TTL_SECS).setRequestConfig(requestConfig).setStrictMode(true).setFallback(new DnsStrategyInterceptor.DnsConfig.Endpoint(7, getDnsReportHAUrl(context, isDynamicDomain))).addDnsServer((eventType, dnsData, eventInfo) ->
                CoreLog.INSTANCE.d(TAG, "onEvent: eventType=" + eventType + ", map=" + eventInfo)));
    }

    private final String getDnsReportHAUrl(Context context, boolean isDynamicDomain) {
        if (isDynamicDomain) {
            GrsBaseInfo grsBasicInfo = new GrsBaseInfo(context);
            grsBasicInfo.setAppName("gcjointsdk");
            // The CountryProvider country wins; the issue country from GrsBaseInfo is used only
            // when that is null or empty, since TextUtils.isEmpty covers both.
            String country = new CountryProvider().country();
            if (TextUtils.isEmpty(country)) {
                country = grsBasicInfo.getIssueCountry();
            }
            grsBasicInfo.setSerCountry(country);
            GrsClient grsClient = new GrsClient(context, grsBasicInfo);
            // Looks up the analytics service URL under the "ROOT" key; a null result fails the
            // next non-null check with NullPointerException.
            String synGetGrsUrl = grsClient.synGetGrsUrl("com.hihonor.hianalytics", "ROOT");
            Intrinsics.checkNotNullExpressionValue(synGetGrsUrl, "grsClient.synGetGrsUrl(C…_NAME, Constants.GRS_KEY)");
            return synGetGrsUrl;
        }
        // Without dynamic domains the address comes from GcSdkDomain and no lookup runs.
        return GcSdkDomain.Companion.getHAUrl();
    }
}
