/*
 * Builds a Retrofit instance using the base URL from ValueHolder2. Its OkHttp client has a header
 * interceptor, body-level logging that masks selected headers, and pooled connections, and it is
 * passed through the monitoring agent's builder hook.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.it.ips.cashier.common.network.IPSGsonConvertFactory;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

@NBSInstrumented
public final class NetworkClient2 {

    public final Retrofit retrofit;

    public NetworkClient2(ValueHolder2 valueHolder) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Header names whose logged lines are replaced by the name followed by asterisks.
        final String[] heardList = new String[]{
                "access-token",
                "x-iap-uuid",
                "x-iap-cpid",
                "x-iap-idFingerprint",
                "x-iap-appid"};

        // The first name found in a line logs the masked form and ends the loop; a line matching
        // no name is logged once, when the last name is reached.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
            /**屏蔽日志中的密钥日志 **/
            for (int i = 0; i < heardList.length; i++) {
                if (message.contains(heardList[i] + ":")) {
                    LogUtils2.logDebugText(heardList[i] + ": ******");
                    break;
                }
                if (i == heardList.length - 1) {
                    LogUtils2.logDebugText(message);
                }
            }
        });

        logging.level(HttpLoggingInterceptor.Level.BODY);
        // Interceptors run in the order they are added, so the logger sees each request after
        // HeaderInterceptor has handled it.
        builder.addInterceptor(new HeaderInterceptor());
        builder.addInterceptor(logging);
        // Each timeout is 40 seconds, and the pool keeps up to 32 idle connections alive for five
        // minutes.
        builder.connectTimeout(40, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS)
                .writeTimeout(40, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(32, 5, TimeUnit.MINUTES));

        retrofit = new Retrofit.Builder()
                .baseUrl(valueHolder.getValue())
                .addConverterFactory(IPSGsonConvertFactory.create())
                .client(NBSOkHttp3Instrumentation.builderInit(builder)).build();
    }

}
