/*
 * Builds the in-app purchase network client and registers a factory for it with the service
 * locator. createIapClient gets an OkHttp builder from createHttpClientBuilder and puts a
 * URL-rewriting interceptor in front of the others. It then creates the IAP interface on a client
 * whose base is the fake URL from the local settings. The rewriting interceptor sends each request
 * for the fake host to the purchase server address, which it reads from the IAP environment at
 * request time.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.api.IapServiceManagerUtils;
import com.hihonor.iap.core.bean.LocalConfig;
import com.hihonor.iap.core.env.EnvConfigManager;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.utils.HTTPSCerUtils;
import com.hihonor.iap.core.utils.NetworkUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.TlsVersion;

public final class IapClientProvider implements Initializer {

    public final OkHttpClient.Builder createHttpClientBuilder(Context context) {
        // One timeout value, in seconds, applies to read, write, connect and the whole call. The
        // pool keeps up to 32 idle connections for five minutes.
        int timeout = NetworkUtil.getHttpTimeOut(context);

        // This TLS 1.3-only spec is listed first among the connection specs, ahead of the stock
        // modern and compatible ones.
        ConnectionSpec httpsSpecs =
                new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(
                        TlsVersion.TLS_1_3).build();

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder().readTimeout(timeout,
                TimeUnit.SECONDS).writeTimeout(timeout, TimeUnit.SECONDS)
                .connectTimeout(timeout,
                        TimeUnit.SECONDS).callTimeout(timeout, TimeUnit.SECONDS).connectionPool(new ConnectionPool(32, 5, TimeUnit.MINUTES));
        okHttpClientBuilder.addInterceptor(new IapHeaderInterceptor())
                .addInterceptor(new TokenRetryInterceptor()).addInterceptor(
                new UserAuthInterceptor()).addInterceptor(new IapHeaderInterceptor()).protocols(
                Collections.unmodifiableList(
                        Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1)))
                .connectionSpecs(
                        Arrays.asList(httpsSpecs, ConnectionSpec.MODERN_TLS,
                                ConnectionSpec.COMPATIBLE_TLS));
        HTTPSCerUtils.setCertificates(context, okHttpClientBuilder, R.raw.iap2021, R.raw.iap2022,
                R.raw.root);
        return okHttpClientBuilder;
    }

    public final IAP createIapClient(Context context) {
        OkHttpClient.Builder httpClientBuilder = createHttpClientBuilder(context);
        LocalConfig localConfig =
                EnvConfigManager.getLocalConfig(AppContextHolder2.getInstance().getContext(), "IAPApiInitialize");
        // The null check keeps a null fake URL from reaching HttpUrl.parse and the network client.
        // If the string does not parse as a URL, the interceptor gets null and passes every
        // request through.
        if (localConfig.getFakeUrl() == null) {
            localConfig.setFakeUrl("");
        }
        // The interceptor is inserted at index 0, so it runs before the interceptors added in
        // createHttpClientBuilder, and they see the rewritten URL.
        httpClientBuilder.interceptors().add(0, toPurchaseServer(HttpUrl.parse(localConfig.getFakeUrl())));
        return NetKitConfig.createNetworkClient(context, localConfig.getFakeUrl(),
                        httpClientBuilder).getClient().create(IAP.class);
    }

    /**
     * The client is built on the settings' fake base URL: each request to it goes to the purchase server that the
     * environment names for the user's country (IAPEnv.getBaseUrl: the route service's address, else the region's
     * address of the settings). A request elsewhere, or without a server address, goes as it is.
     */
    private static Interceptor toPurchaseServer(HttpUrl fake) {
        return chain -> {
            Request request = chain.request();
            // The base URL is looked up for each request, not once. Requests to hosts other than
            // the fake one are left alone.
            String baseUrl = fake == null || !fake.host().equals(request.url().host()) ? null
                    : IapServiceManagerUtils.getIAPEnv().getBaseUrl();
            HttpUrl server = TextUtils.isEmpty(baseUrl) ? null : HttpUrl.parse(baseUrl);
            if (server == null) {
                return chain.proceed(request);
            }
            // Only the scheme, host and port are replaced; the path and query stay. A request for
            // /v1/pay on the fake host still asks for /v1/pay on the server.
            HttpUrl url = request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        };
    }

    @Override
    public final void init(@NonNull Context context) {
        // The lambda captures the context given to init, and each call of it builds a new client.
        ServiceLocator.getDefault().register(IAP.class, () -> {
            return this.createIapClient(context);
        });
    }
}
