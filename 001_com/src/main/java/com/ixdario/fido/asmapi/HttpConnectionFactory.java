package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

@NBSInstrumented
public final class HttpConnectionFactory {

    /**
     * Connect timeout in milliseconds. It stays at 15000 unless the constructor finds an
     * SdkConfig.
     */
    public int connectTimeout = 15000;

    /**
     * write value from sdk config,if not getted,use default 15000
     */
    public HttpConnectionFactory() {
        // When this lookup yields null, the 15000 ms default is kept.
        SdkConfig sdkConfig = com.aldabex.mobile.fortersdk.a_2.b().n();
        if (sdkConfig != null) {
            this.connectTimeout = sdkConfig.getNetworkInitialSocketTimeout();
        }
    }

    /**
     * write headers into connection
     */
    public static boolean applyHeaders(
            @NonNull HttpURLConnection connection,
            @Nullable Map<String, String> headers) {

        // Null headers set nothing and return false. An empty map returns true.
        if (headers == null) {
            return false;
        }

        try {
            for (Map.Entry<String, String> headerItem : headers.entrySet()) {
                connection.setRequestProperty(headerItem.getKey(), headerItem.getValue());
            }
            return true;
        } catch (Exception error) {
            ErrorReporter.report();
            return false;
        }
    }

    /**
     * Open a connection to the given URL with the configured connect timeout and a JSON content type
     *
     * @param url URL to be opened
     * @return Connection opened
     * @throws IOException Exceptions while opening
     */
    @NonNull
    public HttpURLConnection openConnection2(@NonNull String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) NBSInstrumentation
                .openConnection((new URL(url)).openConnection());
        connection.setConnectTimeout(this.connectTimeout);
        // The read timeout is fixed at 20000 ms, whatever connect timeout is configured.
        connection.setReadTimeout(20000);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        connection.setDoInput(true);
        return connection;
    }
}
