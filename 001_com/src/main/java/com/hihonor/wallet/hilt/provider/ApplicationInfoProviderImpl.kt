/*
 * Supplies the two Retrofit clients that ApplicationInfoProvider asks for. Both use
 * ApiConfig2.url, 30-second connect, read and write timeouts, the common header, header and
 * signing interceptors, a logging interceptor, and SSL set up from the wallet certificate
 * resource. Only walletRetrofit adds UserInterceptorImpl. Each client is built lazily, so
 * ApiConfig2.url must hold its final value by first access, and later changes are not seen. The
 * OkHttp builder passes through NBSOkHttp3Instrumentation before Retrofit receives it.
 */
package com.hihonor.wallet.hilt.provider

import android.os.Build
import com.ixdario.fido.asmapi.ApiConfig2
import com.ixdario.fido.asmapi.AppendCommonHeadersInterceptor
import com.ixdario.fido.asmapi.ApplicationInfoProvider
import com.ixdario.fido.asmapi.CommonModule
import com.ixdario.fido.asmapi.ConverterFactories
import com.ixdario.fido.asmapi.HeaderInterceptor
import com.ixdario.fido.asmapi.RequestSignInterceptor
import com.ixdario.fido.asmapi.SslConfigurator
import com.ixdario.fido.asmapi.WalletContext
import com.hihonor.cloud.business.user.util.UserInterceptorImpl
import com.hihonor.cloud.common.context.EnvInfo
import com.hihonor.cloud.common.log.LogX
import com.hihonor.cloud.walletCommon.R
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

@NBSInstrumented
class ApplicationInfoProviderImpl :
    ApplicationInfoProvider {
    /**
     * Built once on first read. createRetrofit itself builds a fresh client with new interceptors
     * on every call.
     */
    override val walletRetrofit: Retrofit by lazy {
        createRetrofit(ApiConfig2.url)
    }

    /**
     * This client does not call createRetrofit, so any change to the shared timeouts, SSL or
     * interceptors there must be repeated here.
     */
    override val logoutRetrofit: Retrofit by lazy {
        val builder = Retrofit.Builder()
            .baseUrl(ApiConfig2.url)

        val okHttpClientBuilder = OkHttpClient.Builder()
        okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS)
        okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS)
        okHttpClientBuilder.writeTimeout(30, TimeUnit.SECONDS)

        // Interceptors run in list order, so the logging interceptor records each request after
        // the three before it have altered it.
        val list = listOf(
            AppendCommonHeadersInterceptor(),
            HeaderInterceptor(),
            RequestSignInterceptor(),
            createLoggingInterceptor(),
        )

        list.forEach(okHttpClientBuilder::addInterceptor)

        configureSsl(okHttpClientBuilder)

        builder.client(NBSOkHttp3Instrumentation.builderInit(okHttpClientBuilder))
            .addConverterFactory(ConverterFactories.create())
            .build()
    }

    private val envInfo: EnvInfo by lazy {
        EnvInfo(
            Build.DEVICE,
            Build.MODEL,
            Build.VERSION.RELEASE,
            "1.0",
            "",
            "",
            1,
        )
    }

    fun createRetrofit(url: String): Retrofit {
        val builder = Retrofit.Builder()
            .baseUrl(url)

        val okHttpClientBuilder = OkHttpClient.Builder()
        okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS)
        okHttpClientBuilder.readTimeout(30, TimeUnit.SECONDS)
        okHttpClientBuilder.writeTimeout(30, TimeUnit.SECONDS)

        // UserInterceptorImpl sits after the common headers and before HeaderInterceptor. Its
        // changes therefore reach the later interceptors and the log.
        val list = listOf(
            AppendCommonHeadersInterceptor(),
            UserInterceptorImpl(),
            HeaderInterceptor(),
            RequestSignInterceptor(),
            createLoggingInterceptor(),
        )

        list.forEach(okHttpClientBuilder::addInterceptor)

        configureSsl(okHttpClientBuilder)

        return builder.client(NBSOkHttp3Instrumentation.builderInit(okHttpClientBuilder))
            .addConverterFactory(ConverterFactories.create())
            .build()
    }

    private fun createLoggingInterceptor(): Interceptor {
        val interceptor = HttpLoggingInterceptor(HttpLogger)
        // In debuggable builds BODY logs headers and full bodies, sent to LogX under the tag "http";
        // otherwise nothing is logged.
        interceptor.level = if (CommonModule.isDebugBuild()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        return interceptor
    }

    private fun configureSsl(okHttpClientBuilder: OkHttpClient.Builder) {
        // Applied to the same builder the client is then built from, after the interceptors are
        // added and before NBSOkHttp3Instrumentation wraps it.
        SslConfigurator.configure(
            context = WalletContext.context,
            builder = okHttpClientBuilder,
            certRes = R.raw.wallet,
        )
    }

    /**
     * A single stateless object serves every logging interceptor created here.
     */
    private object HttpLogger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            LogX.logInfo("http", message)
        }
    }
}
