/*
 * Builds a Retrofit instance on top of an OkHttpClient from settings gathered by the nested
 * Builder. The constructor copies the builder's values, fills an HttpConfig and initializes
 * DeviceIdentity. It then builds the OkHttp client with a logging network interceptor, an optional
 * event-report interceptor, a header interceptor and any caller interceptors, in that order. Next
 * it sets the base URL, falling back to a string resource when none was given, adds caller
 * converter and call-adapter factories, and keeps the result for getRestClient.
 */
package com.hihonor.gamecenter.attributionsdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.gamecenter.attributionsdk.attribution.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

@NBSInstrumented
public final class XHttpClient {
    public static final String TAG = "XHttp";

    /**
     * Used for connect, read and write timeouts only when the caller supplied no
     * OkHttpClient.Builder.
     */
    private static final long DEFAULT_TIMEOUT_SECONDS = 10L;

    private static void logDebug(String msg) {
        Logger2.debug(TAG, msg);
    }

    private final Context context;
    private final HttpConfig requestConfig;

    /**
     * Copied from the builder's loggingEnabled. It decides whether EventReportInterceptor is
     * added, not the HTTP log level.
     */
    private final boolean debugEnabled;
    private Retrofit restClient;

    private final List<CallAdapter.Factory> responseInterceptors;
    private final List<Converter.Factory> requestInterceptors;
    private final List<Interceptor> interceptors;
    private final HttpLoggingInterceptor.Level logLevel;

    private final HostnameVerifier hostnameVerifier;
    private final SSLSocketFactory sslSocketFactory;
    private final X509TrustManager trustManager;
    private final AppInfo2 appInfo;

    public static class Builder {
        private HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.NONE;
        private Context context;
        private String baseUrl;
        private OkHttpClient.Builder clientBuilder;
        private List<CallAdapter.Factory> responseInterceptors;
        private List<Converter.Factory> requestInterceptors;
        private List<Interceptor> interceptors;
        private HostnameVerifier hostnameVerifier;
        private SSLSocketFactory sslSocketFactory;
        private X509TrustManager trustManager;
        private long timeout;
        private String appKey;
        private boolean loggingEnabled;
        private AppInfo2 appInfo;

        /**
         * 构造函数.
         */
        public Builder(Context context) {
            this.context = context;
            // Enabled by default; only disableLogging turns it off.
            this.loggingEnabled = true;
        }

        /**
         * disableLogging.
         */
        public Builder disableLogging() {
            this.loggingEnabled = false;
            return this;
        }

        /**
         * setTimeout.
         */
        public Builder setTimeout(long timeout) {
            // Passed only to HttpConfig.setTimeoutMillis; it does not change the OkHttp timeouts.
            // Left unset, it stays 0.
            this.timeout = timeout;
            return this;
        }

        /**
         * setAppKey.
         */
        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * addRequestInterceptor.
         */
        public Builder addRequestInterceptor(Converter.Factory interceptor) {
            // Lists start null and are created on the first add, so the client must treat a null
            // list as empty, as the constructor does.
            if (this.requestInterceptors == null) {
                this.requestInterceptors = new ArrayList<>();
            }
            this.requestInterceptors.add(interceptor);
            return this;
        }

        /**
         * addResponseInterceptor.
         */
        public Builder addResponseInterceptor(CallAdapter.Factory interceptor) {
            if (this.responseInterceptors == null) {
                this.responseInterceptors = new ArrayList<>();
            }
            this.responseInterceptors.add(interceptor);
            return this;
        }

        public Builder setAppInfo(AppInfo2 appInfo) {
            this.appInfo = appInfo;
            return this;
        }

        /**
         * setBaseUrl.
         */
        public Builder setBaseUrl(String baseUrl) {
            // Null or empty means the URL from the string resource is used instead.
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * addInterceptor.
         */
        public Builder addInterceptor(Interceptor interceptor) {
            if (this.interceptors == null) {
                this.interceptors = new ArrayList<>();
            }
            this.interceptors.add(interceptor);
            return this;
        }

        /**
         * setLogLevel.
         */
        public Builder setLogLevel(HttpLoggingInterceptor.Level logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        /**
         * setClientBuilder.
         */
        public Builder setClientBuilder(OkHttpClient.Builder clientBuilder) {
            // A supplied builder is used as is. The default timeouts, retry, SSL and hostname
            // settings are then skipped, and only the interceptors are added to it.
            this.clientBuilder = clientBuilder;
            return this;
        }

        /**
         * setHostnameVerifier.
         */
        public Builder setHostnameVerifier(HostnameVerifier hostnameVerifier) {
            this.hostnameVerifier = hostnameVerifier;
            return this;
        }

        /**
         * setSslSocketFactory.
         */
        public Builder setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
            this.sslSocketFactory = sslSocketFactory;
            return this;
        }

        /**
         * setTrustManager.
         */
        public Builder setTrustManager(X509TrustManager trustManager) {
            // Has effect only together with setSslSocketFactory and a null client builder.
            this.trustManager = trustManager;
            return this;
        }

        /**
         * build.
         */
        public XHttpClient build() {
            return new XHttpClient(this);
        }
    }

    private XHttpClient(Builder builder) {
        // The client keeps the application context of the given one, while DeviceIdentity below is
        // initialized with the context as passed.
        this.context = builder.context.getApplicationContext();
        this.requestConfig = new HttpConfig();
        this.debugEnabled = builder.loggingEnabled;
        requestConfig.setContext(context);
        requestConfig.setTimeoutMillis(builder.timeout);
        // The app key is stored as the config's server URL, which is what HeaderInterceptor later
        // receives.
        requestConfig.setServerUrl(builder.appKey);
        requestConfig.setLogLevel(builder.logLevel);
        interceptors = builder.interceptors;
        requestInterceptors = builder.requestInterceptors;
        responseInterceptors = builder.responseInterceptors;
        hostnameVerifier = builder.hostnameVerifier;
        sslSocketFactory = builder.sslSocketFactory;
        trustManager = builder.trustManager;
        this.logLevel = builder.logLevel;
        this.appInfo = builder.appInfo;
        DeviceIdentity.init(builder.context);
        OkHttpClient httpClient = buildOkHttpClient(builder);
        Retrofit.Builder builder1 = new Retrofit.Builder();
        String baseUrlTest;
        // Retrofit throws if the URL's path does not end with a slash, so both the resource value
        // and a caller's URL must satisfy that.
        if (TextUtils.isEmpty(builder.baseUrl)) {
            baseUrlTest = context.getResources().getString(R.string.attributionsdk_net_grs_stub_url);
            builder1.baseUrl(baseUrlTest);
        } else {
            baseUrlTest = builder.baseUrl;
            builder1.baseUrl(builder.baseUrl);
        }
        // Whichever base URL was chosen is stored as the config's channel.
        requestConfig.setChannel(baseUrlTest);
        builder1.client(httpClient);
        if (requestInterceptors != null && !requestInterceptors.isEmpty()) {
            for (Converter.Factory requestInterceptor : requestInterceptors) {
                // Factories are consulted in the order they were added, so earlier ones win when
                // several can handle a type.
                builder1.addConverterFactory(requestInterceptor);
            }
        }
        if (responseInterceptors != null && !responseInterceptors.isEmpty()) {
            for (CallAdapter.Factory responseInterceptor : responseInterceptors) {
                builder1.addCallAdapterFactory(responseInterceptor);
            }
        }
        restClient = builder1.build();
    }

    /**
     * True only for BODY level; a null level counts as no body logging.
     */
    private boolean isBodyLogging() {
        if (logLevel == null) {
            return false;
        }
        return logLevel == HttpLoggingInterceptor.Level.BODY;
    }

    public final Context getContext() {
        return context;
    }

    private OkHttpClient buildOkHttpClient(Builder builder) {
        OkHttpClient.Builder clientBuilder = builder.clientBuilder;

        if (clientBuilder == null) {
            clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            clientBuilder.readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            clientBuilder.retryOnConnectionFailure(true);
            // With both set, the two-argument overload is used. A socket factory alone uses the
            // one-argument form, and a trust manager alone is ignored.
            if (sslSocketFactory != null && trustManager != null) {
                clientBuilder.sslSocketFactory(sslSocketFactory, trustManager);
            } else if (sslSocketFactory != null) {
                clientBuilder.sslSocketFactory(sslSocketFactory);
            }
            if (hostnameVerifier != null) {
                clientBuilder.hostnameVerifier(hostnameVerifier);
            }
        }
        // Log lines go to Logger2.debug under the XHttp tag. The level set on it decides how much
        // is written, NONE by default.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> logDebug(message));
        logging.setLevel(logLevel);
        // As a network interceptor it runs after all application interceptors, so the log shows
        // the headers they added.
        clientBuilder.addNetworkInterceptor(logging);

        if (debugEnabled) {
            clientBuilder.addInterceptor(new EventReportInterceptor(context, builder.baseUrl, appInfo, requestConfig));
        }

        // Application interceptors run in the order added: the event-report one when enabled, then
        // this header one, then the caller's.
        clientBuilder.addInterceptor(new HeaderInterceptors.HeaderInterceptor(context, requestConfig.getServerUrl()));

        if (interceptors != null && !interceptors.isEmpty()) {
            for (Interceptor interceptor : interceptors) {
                clientBuilder.addInterceptor(interceptor);
            }
        }
        // The client is built through the instrumentation helper rather than by calling build()
        // directly.
        return NBSOkHttp3Instrumentation.builderInit(clientBuilder);
    }

    public final Retrofit getRestClient() {
        return restClient;
    }
}
