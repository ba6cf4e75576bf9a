/*
 * Builds, once at class load, the Retrofit instance used for server calls. Its OkHttp client uses
 * a custom DNS resolver, a secure TLS socket factory and trust manager, strict host name checking,
 * 15-second connect, write and read timeouts, and a fixed chain of request interceptors. The base
 * URL comes from local GRS data, and JSON conversion uses the shared Moshi instance. retrofit is
 * final and is set only in the static initializer, so it cannot be reconfigured afterwards.
 */
package almeza;

import com.ixdario.fido.asmapi.HttpMockLogInterceptor;
import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.JsonParser2;
import com.ixdario.fido.asmapi.MockLogStore;
import com.ixdario.fido.asmapi.MoshiConverterFactory;
import retrofit2.Retrofit;
import kotlin.text.StringsKt;
import com.hihonor.hosmananger.config.GlobalConfigKt;
import com.hihonor.secure.android.common.ssl.SecureApacheSSLSocketFactory;
import com.hihonor.secure.android.common.ssl.SecureSSLSocketFactory;
import com.hihonor.secure.android.common.ssl.SecureX509TrustManager;
import com.hihonor.servicecore.grs.prestation.manager.GrsLocalDataService;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.jetbrains.annotations.NotNull;

@NBSInstrumented
public final class HosApiClient {

    @NotNull
    public static final HosApiClient INSTANCE = new HosApiClient();

    @NotNull
    public static final Retrofit retrofit;

    public HosApiClient() {
    }

    static {
        try {
            HttpLogInterceptor httpLogInterceptor = new HttpLogInterceptor();
            // Debug builds log full request and response bodies; other builds log only the request
            // and response lines.
            httpLogInterceptor.logLevel = GlobalConfigKt.isDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.BASIC;
            ArrayList interceptors = new ArrayList();
            // OkHttp runs application interceptors in the order they are added. Each one sees the
            // request as changed by those before it, and the log interceptor sees it after the six
            // before it.
            interceptors.add(new BaseUrlInterceptor());
            interceptors.add(new DeviceTokenInterceptor());
            interceptors.add(new SceneBizInterceptor());
            interceptors.add(new SignInterceptor());
            interceptors.add(new RecallConfigInterceptor());
            interceptors.add(new RecallReportInterceptor());
            interceptors.add(httpLogInterceptor);
            String logValue = MockLogStore.INSTANCE.getLogValue();
            boolean noMockLog = logValue == null || StringsKt.isBlank(logValue);
            // The mock-log interceptor is added last, and only when MockLogStore holds a non-blank
            // value.
            if (!noMockLog) {
                interceptors.add(new HttpMockLogInterceptor());
            }
            OkHttpClient.Builder dns = new OkHttpClient.Builder().dns(new HttpDnsResolver());
            SecureSSLSocketFactory secureSSLSocketFactoryInstance = SecureSSLSocketFactory.getInstance(GlobalConfigKt.getHosGlobalContext());
            Intrinsics.checkNotNullExpressionValue(secureSSLSocketFactoryInstance, "getInstance(hosGlobalContext)");
            OkHttpClient.Builder builderSslSocketFactory = dns.sslSocketFactory(secureSSLSocketFactoryInstance, new SecureX509TrustManager(GlobalConfigKt.getHosGlobalContext()));
            X509HostnameVerifier strictHostnameVerifier = SecureApacheSSLSocketFactory.STRICT_HOSTNAME_VERIFIER;
            Intrinsics.checkNotNullExpressionValue(strictHostnameVerifier, "STRICT_HOSTNAME_VERIFIER");
            OkHttpClient.Builder builderReadTimeout = builderSslSocketFactory.hostnameVerifier(strictHostnameVerifier).connectTimeout(15L, TimeUnit.SECONDS).writeTimeout(15L, TimeUnit.SECONDS).readTimeout(15L, TimeUnit.SECONDS);
            if (!interceptors.isEmpty()) {
                Iterator it = interceptors.iterator();
                while (it.hasNext()) {
                    builderReadTimeout.addInterceptor((Interceptor) it.next());
                }
            }
            // builderReadTimeout is a non-null Builder, so the instanceof test is always true and
            // the client always comes from NBSOkHttp3Instrumentation.builderInit.
            OkHttpClient okHttpClientBuild = !(builderReadTimeout instanceof OkHttpClient.Builder) ? builderReadTimeout.build() : NBSOkHttp3Instrumentation.builderInit(builderReadTimeout);
            // Raises the per-host limit to the dispatcher's overall limit, so requests to a single
            // host are capped only by the total.
            okHttpClientBuild.dispatcher().setMaxRequestsPerHost(okHttpClientBuild.dispatcher().getMaxRequests());
            // The base URL is read under key base_url from the given asset path. Retrofit's
            // baseUrl throws if the value is null or cannot be parsed, and that failure reaches
            // the catch below.
            String localAddress = new GrsLocalDataService(GlobalConfigKt.getHosGlobalContext()).getLocalAddress("base_url", "hihonor/hos_server_address.json");
            HosLogger.instance.logInfo("createRetrofitClient:grsBaseUrl=" + ((Object) localAddress));
            Retrofit retrofitClient = new Retrofit.Builder().baseUrl(localAddress).client(okHttpClientBuild).addConverterFactory(MoshiConverterFactory.create(JsonParser2.INSTANCE.getMoshi())).build();
            Intrinsics.checkNotNullExpressionValue(retrofitClient, "Builder()\n            .b\u2026ld))\n            .build()");
            retrofit = retrofitClient;
        } catch (Throwable throwable) {
            // Any failure, checked exceptions included, is rethrown from the static initializer.
            // The JVM wraps a non-Error throwable in ExceptionInInitializerError, and later uses
            // of the class fail with NoClassDefFoundError.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from the static initializer unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown without
        // wrapping. The declared RuntimeException is never returned and only lets callers write
        // throw.
        throw (T) thrown;
    }
}
