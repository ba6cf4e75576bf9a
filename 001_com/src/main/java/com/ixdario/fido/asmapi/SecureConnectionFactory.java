/*
 * Opens URL connections through the instrumentation wrapper and sets the shared
 * SslSocketFactoryHolder factory on HTTPS connections. Connections that are not HTTPS go to the
 * subclass's configureConnection.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

@NBSInstrumented
public abstract class SecureConnectionFactory {

    static {
        // Runs once when the class loads and makes that factory the process-wide default for every
        // HttpsURLConnection, not only the ones opened here.
        HttpsURLConnection.setDefaultSSLSocketFactory(SslSocketFactoryHolder.sslSocketFactory);
    }

    @NonNull
    public HttpURLConnection openSecureConnection(@NonNull String url) throws IOException {
        URL mUrl = new URL(url);
        HttpURLConnection httpURLConnection = (HttpURLConnection) NBSInstrumentation.openConnection(mUrl.openConnection());
        if (httpURLConnection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) httpURLConnection)
                    .setSSLSocketFactory(SslSocketFactoryHolder.sslSocketFactory);
            // HTTPS connections are returned without passing through configureConnection.
            return httpURLConnection;
        } else {
            return this.configureConnection(httpURLConnection);
        }
    }

    @NonNull
    public abstract HttpURLConnection configureConnection(@NonNull HttpURLConnection connection);
}
