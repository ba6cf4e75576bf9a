/*
 * Creates a Retrofit client for one base URL, backed by OkHttp and using Gson for bodies. Every
 * request passes through HeaderInterceptor, which adds an x-uuid header and, unless one is
 * present, an apkVer header. A logging interceptor is added only when a level is given, and its
 * messages are prefixed and sent to XHttpLog.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@NBSInstrumented
public class HttpClientFactory {
    public static Retrofit createClient(Context context,
                                        String baseUrl, String traceId,
                                        HttpLoggingInterceptor.Level logLevel) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor(context, traceId));
        // A null level means no logging interceptor at all. It is added as a network interceptor,
        // so it runs after HeaderInterceptor and its logs show the added headers.
        if (logLevel != null) {
            HttpLoggingInterceptor.Logger logger = HttpClientFactory::logMessage;
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(logger);
            loggingInterceptor.setLevel(logLevel);
            clientBuilder.addNetworkInterceptor(loggingInterceptor);
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(!(clientBuilder instanceof OkHttpClient.Builder) ? clientBuilder.build()
                        : NBSOkHttp3Instrumentation.builderInit(clientBuilder))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static void logMessage(String message) {
        XHttpLog.info("[BuiltInHttpClient] " + message);
    }


    public static class HeaderInterceptor implements Interceptor {
        public String apkVersion;
        public String uuid;
        public Context context;

        public HeaderInterceptor(Context context, String traceId) {
            // The version code is read once, when the interceptor is created, and kept as text, so
            // each request carries that same value.
            apkVersion = AppVersionUtil.getVersionCode(context) + "";
            uuid = traceId;
            this.context = context;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // An empty traceId makes every request look up the uuid again from UuidProvider. A
            // non-empty traceId is used as is.
            String currentUuid = TextUtils.isEmpty(uuid) ? UuidProvider.getUuid(context) : uuid;

            Request.Builder builder = request.newBuilder();
            // The check runs on the incoming request, so an apkVer already set by the caller is
            // kept and not duplicated. x-uuid uses addHeader, which appends a second value if the
            // request already has one.
            boolean notContains = TextUtils.isEmpty(request.header("apkVer"));

            if (!TextUtils.isEmpty(currentUuid)) {
                builder.addHeader("x-uuid", currentUuid);
            }

            if (notContains) {
                builder.addHeader("apkVer", apkVersion);
            }
            Request newRequest = builder.build();

            return chain.proceed(newRequest);
        }
    }
}
