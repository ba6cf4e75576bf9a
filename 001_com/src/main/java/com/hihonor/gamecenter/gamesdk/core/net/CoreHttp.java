/*
 * Builds one configured Retrofit client from the settings collected by Builder. The constructor
 * copies the builder's fields and fills an XhttpContext with the context, token check duration,
 * uuid, log level and base URL. It then initialises XhttpSdk, assembles the OkHttp interceptor
 * chain in initOkHttpClientBuilder, and hands that builder with a ResultTransformer to
 * NetworkKitUtil, which returns the Retrofit instance. Application interceptors are added in a
 * fixed order: GRS, header interceptors chosen by API version, caller interceptors, then one crypt
 * or response interceptor last. A logging network interceptor is added only when
 * BuildFlags.ENABLED.
 */
package com.hihonor.gamecenter.gamesdk.core.net;

import android.content.Context;

import com.ixdario.fido.asmapi.CipherProcessor;
import com.ixdario.fido.asmapi.BuildFlags;
import com.ixdario.fido.asmapi.NoEcdhResponseInterceptor;
import com.ixdario.fido.asmapi.CryptInterceptor;
import com.ixdario.fido.asmapi.DefaultConverterFactory;
import com.ixdario.fido.asmapi.EcdhCipherProcessor;
import com.ixdario.fido.asmapi.GrsConfig;
import com.ixdario.fido.asmapi.GrsInterceptor;
import com.ixdario.fido.asmapi.HttpClientFactory;
import com.ixdario.fido.asmapi.HttpLogger;
import com.ixdario.fido.asmapi.LegacyInterceptor;
import com.ixdario.fido.asmapi.ResultTransformer;
import com.ixdario.fido.asmapi.XhttpSdk;
import com.ixdario.fido.asmapi.UrlInterceptor;
import com.ixdario.fido.asmapi.XhttpContext;
import com.hihonor.gamecenter.gamesdk.core.net.utils.NetworkKitUtil;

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

/**
 * http 网络请求帮助类实现
 */
public final class CoreHttp {

    private static final String TAG = "CoreHttp";
    /**
     * Any value other than SECURE_ACCESS_DISABLE adds a CryptInterceptor, and only
     * SECURE_ACCESS_ECDH gives it an EcdhCipherProcessor.
     */
    public static final int SECURE_ACCESS_DISABLE = 0x0;
    public static final int SECURE_ACCESS_HUKS_V1 = 0x1;
    public static final int SECURE_ACCESS_HUKS_V2 = 0x2;
    public static final int SECURE_ACCESS_ECDH = 0x3;

    /**
     * apiVersion 0 adds LegacyInterceptor and HeaderInterceptor; 1 adds only HeaderInterceptor
     * and, with secure access disabled, UrlInterceptor; any other value adds no header
     * interceptor. The checks in initOkHttpClientBuilder compare against the literals 0 and 1, so
     * these constants must keep those values.
     */
    public static final int API_VERSION_MCD = 0;
    public static final int API_VERSION_URL = 1;

    private final Retrofit mRetrofit;
    private final Context mContext;
    /**
     * The same instance is passed to EcdhCipherProcessor and GrsInterceptor, so they read the
     * settings written in the constructor.
     */
    private final XhttpContext mXhttpContext;

    private final boolean mGrsSupport;
    private final int mSecureAccessType;
    private final List<Interceptor> mInterceptorList;
    private final List<Converter.Factory> mConverterFactoryList;
    private final List<CallAdapter.Factory> mCallAdapterFactories;
    private final HostnameVerifier mHostnameVerifier;
    private final SSLSocketFactory mSSLSocketFactory;
    private final X509TrustManager mX509TrustManager;
    private final HttpLoggingInterceptor.Level logLevel;
    private final GrsConfig mGrsConfig;
    private final boolean mIsQAEnv;


    private CoreHttp(Builder builder) {
        // Keeps the application context instead of the caller's Context, such as an Activity; a
        // null context throws here.
        this.mContext = builder.context.getApplicationContext();

        this.mXhttpContext = new XhttpContext();
        this.mGrsSupport = builder.supportGrs;
        this.mIsQAEnv = builder.isQAEnv;
        this.mSecureAccessType = builder.secureAccessType;
        this.mXhttpContext.setContext(mContext);
        this.mXhttpContext.setTokenCheckDuration(builder.tokenCheckDuration);
        this.mXhttpContext.setUuid(builder.uuid);
        this.mXhttpContext.setLogLevel(builder.logLevel);

        // These are the builder's own lists, assigned without copying.
        this.mInterceptorList = builder.interceptorList;
        this.mConverterFactoryList = builder.converterFactoryList;
        this.mCallAdapterFactories = builder.callAdapterFactories;
        this.mHostnameVerifier = builder.hostnameVerifier;
        this.mSSLSocketFactory = builder.sslsocketFactory;
        this.mX509TrustManager = builder.x509TrustManager;
        this.logLevel = builder.logLevel;
        this.mGrsConfig = builder.grsConfig;
        // Runs before the OkHttp builder and the Retrofit client are created.
        XhttpSdk.init(builder.context);
        String baseUrl = builder.baseUrl;
        this.mXhttpContext.setBaseUrl(baseUrl);

        // Registers caller converters first, skipping any DefaultConverterFactory, then call
        // adapters, then one new DefaultConverterFactory. Retrofit tries converters in the order
        // they were added, so the default one is the fallback. Example: a caller adds a JSON
        // factory and a DefaultConverterFactory; the result is the JSON factory, then a single
        // default factory.
        ResultTransformer transformer = retrofitBuilder -> {
            //1.添加用户自定义的转换器
            if (mConverterFactoryList != null && !mConverterFactoryList.isEmpty()) {
                for (Converter.Factory factory : mConverterFactoryList) {
                    if (!(factory instanceof DefaultConverterFactory)) {
                        retrofitBuilder.addConverterFactory(factory);
                    }
                }
            }
            //2.添加自定义的Http 请求适配器CallAdapter
            if (mCallAdapterFactories != null && !mCallAdapterFactories.isEmpty()) {
                for (CallAdapter.Factory factory : mCallAdapterFactories) {
                    retrofitBuilder.addCallAdapterFactory(factory);
                }
            }
            //3.添加默认的转换器
            retrofitBuilder.addConverterFactory(DefaultConverterFactory.create());
            return retrofitBuilder;
        };

        // Must follow every field assignment above, because initOkHttpClientBuilder reads
        // mSSLSocketFactory, logLevel, mGrsSupport, mInterceptorList and mSecureAccessType.
        this.mRetrofit = NetworkKitUtil.initNetworkKitClient(mContext,
                baseUrl,
                initOkHttpClientBuilder(builder),
                transformer, mGrsSupport).getClient();
    }

    /**
     * 获取加密处理类，非ECDH方式时返回null
     *
     * @return {CipherProcessor}
     */

    private CipherProcessor getSecureAccess() {
        // Returns null for every type except SECURE_ACCESS_ECDH, including the HUKS values.
        CipherProcessor cryptProcess = null;
        if (mSecureAccessType == SECURE_ACCESS_ECDH) {
            cryptProcess = new EcdhCipherProcessor(mXhttpContext);
        }
        return cryptProcess;
    }

    /**
     * 初始化OKHttp
     *
     * @param builder {@link Builder}
     * @return {@link OkHttpClient.Builder}
     */
    private OkHttpClient.Builder initOkHttpClientBuilder(Builder builder) {
        // When the caller supplied a builder, the timeouts, retry, SSL and hostname settings below
        // are not applied. The interceptors are still added to that same builder.
        OkHttpClient.Builder client = builder.okHttpBuilder;
        if (client == null) {
            client = new OkHttpClient.Builder();
            // 10 second connect, read and write timeouts.
            client.connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true);

            // The trust manager is used only together with a socket factory. A trust manager set
            // on its own is ignored.
            if (mSSLSocketFactory != null && mX509TrustManager != null) {
                client.sslSocketFactory(mSSLSocketFactory, mX509TrustManager);
            } else if (mSSLSocketFactory != null) {
                client.sslSocketFactory(mSSLSocketFactory);
            }
            if (mHostnameVerifier != null) {
                client.hostnameVerifier(mHostnameVerifier);
            }
        }

        // Added as a network interceptor, so it logs the traffic actually sent, after all
        // application interceptors have run.
        if (BuildFlags.ENABLED) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    HttpLogger.log(message);
                }
            });
            httpLoggingInterceptor.setLevel(logLevel);
            client.addNetworkInterceptor(httpLoggingInterceptor);
        }

        // Added first, so on each request it runs before the header, caller and crypt
        // interceptors.
        if (mGrsSupport) {
            client.addInterceptor(new GrsInterceptor(mContext, builder.baseUrl, mGrsConfig, mXhttpContext));
        }
        //url 通道添加包头
        if (builder.apiVersion == 0) {
            client.addInterceptor(new LegacyInterceptor());
            client.addInterceptor(new HttpClientFactory.HeaderInterceptor(mContext, mXhttpContext.getUuid()));
        } else if (builder.apiVersion == 1) {
            client.addInterceptor(new HttpClientFactory.HeaderInterceptor(mContext, mXhttpContext.getUuid()));
        }
        // Caller interceptors run after the header interceptors and before the crypt or response
        // interceptor. They are added in insertion order.
        if (mInterceptorList != null && !mInterceptorList.isEmpty()) {
            for (Interceptor interceptor : mInterceptorList) {
                client.addInterceptor(interceptor);
            }
        }
        // Added last, so it sees the request after every other application interceptor has changed
        // it, and sees the response first.
        if (mSecureAccessType != SECURE_ACCESS_DISABLE) {
            client.addInterceptor(new CryptInterceptor(getSecureAccess(), true, isLogDebug()));
        } else {
            // apiVersion 1 gets UrlInterceptor; 0 and any unknown version get
            // NoEcdhResponseInterceptor.
            if (builder.apiVersion == 1) {
                client.addInterceptor(new UrlInterceptor(isLogDebug()));
            } else {
                client.addInterceptor(new NoEcdhResponseInterceptor(isLogDebug()));
            }
        }
        return client;
    }

    /**
     * 日志是否打印
     *
     * @return true 打印，false 不打印
     */
    private boolean isLogDebug() {
        // Only Level.BODY counts as debug. NONE, BASIC and HEADERS give false, and so does null.
        if (logLevel == null) {
            return false;
        }
        return logLevel == HttpLoggingInterceptor.Level.BODY;
    }

    /**
     * 打开日志开关
     */
    public static synchronized void openLog() {
        // Turns on HttpLogger for the whole process, not for one CoreHttp instance.
        HttpLogger.enable();
    }

    /**
     * 获取上下文
     *
     * @return {@link Context}
     */
    public final Context getContext() {
        return mContext;
    }

    /**
     * 获取Retrofit
     *
     * @return {@link Retrofit}
     */
    public final Retrofit getRetrofit() {
        return mRetrofit;
    }

    /**
     * Collects settings for CoreHttp. The setters return this so they can be chained, and nothing
     * is checked until build().
     */
    public static class Builder {
        private Context context;
        private boolean supportGrs;
        private int secureAccessType;
        private List<Interceptor> interceptorList;
        private List<Converter.Factory> converterFactoryList;
        private List<CallAdapter.Factory> callAdapterFactories;
        private HostnameVerifier hostnameVerifier;
        private SSLSocketFactory sslsocketFactory;
        private X509TrustManager x509TrustManager;
        private OkHttpClient.Builder okHttpBuilder;
        /**
         * Defaults to NONE, so logging stays quiet and isLogDebug returns false unless another
         * level is set.
         */
        private HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.NONE;
        private GrsConfig grsConfig;
        private String uuid;
        private String baseUrl;
        private int apiVersion;

        private boolean isQAEnv;

        private long tokenCheckDuration;

        /**
         * Defaults are GRS on, secure access disabled, API_VERSION_MCD and not QA.
         * tokenCheckDuration stays 0 unless it is set.
         */
        public Builder(Context context) {
            this.context = context;
            this.secureAccessType = SECURE_ACCESS_DISABLE;
            this.supportGrs = true;
            this.apiVersion = API_VERSION_MCD;
            this.isQAEnv = false;
        }


        public Builder setTokenCheckDuration(long duration) {
            this.tokenCheckDuration = duration;
            return this;
        }

        /**
         * @param grsConfig {@link GrsConfig}
         */
        public Builder setGrsConfig(GrsConfig grsConfig) {
            this.grsConfig = grsConfig;
            return this;
        }

        public Builder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        /**
         * No setter turns GRS back on once this has been called.
         */
        public Builder disableGrs() {
            this.supportGrs = false;
            return this;
        }

        public Builder setSecureAccessType(int type) {
            this.secureAccessType = type;
            return this;
        }

        /**
         * A supplied builder replaces the default timeouts, retry and SSL setup.
         */
        public Builder setOkHttpClientBuilder(OkHttpClient.Builder builder) {
            this.okHttpBuilder = builder;
            return this;
        }

        /**
         * Passed to XhttpContext, GrsInterceptor and NetworkKitUtil without validation.
         */
        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder sslSocketFactory(SSLSocketFactory factory) {
            this.sslsocketFactory = factory;
            return this;
        }

        /**
         * Takes effect only when a socket factory is also set through the other overload.
         */
        public Builder sslSocketFactory(X509TrustManager trustManager) {
            this.x509TrustManager = trustManager;
            return this;
        }

        public Builder hostnameVerifier(HostnameVerifier hostnameVerifier) {
            this.hostnameVerifier = hostnameVerifier;
            return this;
        }

        public Builder setLogLevel(HttpLoggingInterceptor.Level level) {
            this.logLevel = level;
            return this;
        }

        public Builder setApiVersion(int version) {
            this.apiVersion = version;
            return this;
        }


        /**
         * Creates the list on first use. Order is kept and duplicates are allowed.
         */
        public Builder addInterceptor(Interceptor interceptor) {
            if (interceptorList == null) {
                interceptorList = new ArrayList<>();
            }
            interceptorList.add(interceptor);
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            if (converterFactoryList == null) {
                converterFactoryList = new ArrayList<>();
            }
            converterFactoryList.add(factory);
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            if (callAdapterFactories == null) {
                callAdapterFactories = new ArrayList<>();
            }
            callAdapterFactories.add(factory);
            return this;
        }

        public Builder setQAEnv(Boolean isQAEnv) {
            this.isQAEnv = isQAEnv;
            return this;
        }


        /**
         * Each call builds a new CoreHttp and runs XhttpSdk.init again.
         */
        public CoreHttp build() {
            return new CoreHttp(this);
        }
    }
}
