/*
 * Builds one shared Retrofit instance when the class is first loaded, using an OkHttp client with
 * a fixed chain of interceptors, custom DNS, secure TLS with strict hostname checks and 15-second
 * timeouts. The client gets its base URL from local GRS data and a Moshi converter, and
 * getRetrofit just returns that instance.
 */
package almeza;

import kotlin.text.StringsKt;
import com.ixdario.fido.asmapi.MoshiConverterFactory;
import com.ixdario.fido.asmapi.JsonParser2;
import com.ixdario.fido.asmapi.HttpMockLogInterceptor;
import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.MockLogStore;
import com.hihonor.hosmananger.config.GlobalConfigKt;
import com.hihonor.secure.android.common.ssl.SecureApacheSSLSocketFactory;
import com.hihonor.secure.android.common.ssl.SecureSSLSocketFactory;
import com.hihonor.secure.android.common.ssl.SecureX509TrustManager;
import com.hihonor.servicecore.grs.prestation.manager.GrsLocalDataService;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

import org.apache.http.conn.ssl.X509HostnameVerifier;

@NBSInstrumented
public final class RetrofitProvider {
    public static final RetrofitProvider INSTANCE = new RetrofitProvider();
    /**
     * Assigned once in the static block; if that block throws, class initialization fails and
     * later uses of the class get NoClassDefFoundError.
     */
    public static final Retrofit retrofit;

    static {
        try {
            HttpLogInterceptor logInterceptor = new HttpLogInterceptor();
            HttpLoggingInterceptor.Level level;
            // Debug builds log full request and response bodies, while other builds log only the
            // request and response lines.
            if (GlobalConfigKt.isDebug()) {
                level = HttpLoggingInterceptor.Level.BODY;
            } else {
                level = HttpLoggingInterceptor.Level.BASIC;
            }

            logInterceptor.logLevel = level;
            ArrayList interceptors = new ArrayList();
            // OkHttp runs application interceptors in the order they are added, so the base URL,
            // token, header and sign steps run before the log interceptor, and the request-id
            // interceptor runs last.
            interceptors.add(new BaseUrlInterceptor());
            interceptors.add(new DeviceTokenInterceptor());
            interceptors.add(new HeaderInterceptor());
            interceptors.add(new SignInterceptor());
            interceptors.add(new RecallConfigInterceptor());
            interceptors.add(new RecallReportInterceptor());
            interceptors.add(logInterceptor);
            // The mock-log interceptor joins the chain only when a non-blank mock URL is stored.
            if (!StringsKt.isBlank(MockLogStore.INSTANCE.getMockUrl())) {
                interceptors.add(new HttpMockLogInterceptor());
            }

            interceptors.add(new RecallRequestIdInterceptor());
            OkHttpClient.Builder dnsBuilder = (new OkHttpClient.Builder()).dns(new HttpDnsResolver());
            SecureSSLSocketFactory secureSocketFactory = SecureSSLSocketFactory.getInstance(GlobalConfigKt.getHosGlobalContext());
            Intrinsics.checkNotNullExpressionValue(secureSocketFactory, "getInstance(hosGlobalContext)");
            OkHttpClient.Builder sslBuilder = dnsBuilder.sslSocketFactory(secureSocketFactory, new SecureX509TrustManager(GlobalConfigKt.getHosGlobalContext()));
            X509HostnameVerifier hostnameVerifier = SecureApacheSSLSocketFactory.STRICT_HOSTNAME_VERIFIER;
            Intrinsics.checkNotNullExpressionValue(hostnameVerifier, "STRICT_HOSTNAME_VERIFIER");
            OkHttpClient.Builder verifiedBuilder = sslBuilder.hostnameVerifier(hostnameVerifier);
            TimeUnit unit = TimeUnit.SECONDS;
            // The connect, write and read timeouts are each 15 seconds.
            OkHttpClient.Builder builder = verifiedBuilder.connectTimeout(15L, unit).writeTimeout(15L, unit).readTimeout(15L, unit);
            if (!interceptors.isEmpty()) {
                for (Interceptor interceptor : (ArrayList<Interceptor>) interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }

            OkHttpClient client;
            // builder is always an OkHttpClient.Builder here, so the client is built through the
            // instrumentation's builderInit.
            if (!(builder instanceof OkHttpClient.Builder)) {
                client = builder.build();
            } else {
                client = NBSOkHttp3Instrumentation.builderInit(builder);
            }

            // Lets a single host use the dispatcher's whole concurrency limit instead of OkHttp's
            // smaller per-host default.
            client.dispatcher().setMaxRequestsPerHost(client.dispatcher().getMaxRequests());
            // The base URL is read through GrsLocalDataService under the base_url key of the given
            // JSON path; Retrofit rejects a null or malformed value, and that would fail class
            // initialization.
            String baseUrl = new GrsLocalDataService(GlobalConfigKt.getHosGlobalContext()).getLocalAddress("base_url", "hihonor/hos_server_address.json");
            HosLogger.instance.logInfo(StringConcat.concat("createRetrofitClient:grsBaseUrl=", baseUrl));
            Retrofit created = (new Retrofit.Builder()).baseUrl(baseUrl).client(client).addConverterFactory(MoshiConverterFactory.create(JsonParser2.INSTANCE.getMoshi())).build();
            Intrinsics.checkNotNullExpressionValue(created, "Builder()\n            .b\u2026ld))\n            .build()");
            retrofit = created;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final Retrofit getRetrofit() {
        return retrofit;
    }

    // Rethrows checked exceptions from the static initializer without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets the caller write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
