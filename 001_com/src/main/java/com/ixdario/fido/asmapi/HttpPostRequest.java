/*
 * Implements HttpTransport by sending a byte body in an HTTPS POST and keeping the response
 * headers, the correlation-id header and, for status 200, the response body for later reads.
 * Callers set the URI and request headers first, then call writeBody, then read getBody,
 * getHeaderValues and getMethod; each writeBody overwrites the values stored by the one before.
 * The TLS socket factory is created once per instance as a field initializer.
 */
package com.ixdario.fido.asmapi;

import android.net.Uri;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

import lib.android.paypal.com.magnessdk.c$j$a;
import lib.android.paypal.com.magnessdk.c$j$c;
import lib.android.paypal.com.magnessdk.c$j$d;

/**
 * Sends a body by HTTPS POST and keeps the response body and headers.
 */
@NBSInstrumented
public class HttpPostRequest implements HttpTransport {
    public Uri uri;
    public byte[] responseBody;

    public Map<String, List<String>> responseHeaders;
    public List<HttpCookie> cookies;
    public String correlationId = null;
    /**
     * createSslSocketFactory declares SSLException, so the constructor must declare a checked
     * exception; if it fails, no instance is created.
     */
    public final TlsSocketFactory sslSocketFactory = createSslSocketFactory();
    /**
     * Starts as an empty map, but setHeaders replaces the reference, so a null map passed there
     * makes writeBody's header loop throw and return the failure code.
     */
    public Map<String, String> requestHeaders = new HashMap<>();

    public HttpPostRequest() throws Exception {
    }

    @Override
    @SuppressWarnings("checkstyle:MagicNumber")
    public int writeBody(byte[] body) {
        int code;
        InputStream in = null;
        OutputStream out = null;
        HttpURLConnection conn = null;
        byte[] buffer;
        try {
            // The cast throws ClassCastException for a non-HTTPS URI, which the catch below turns
            // into the failure code.
            conn = (HttpsURLConnection) NBSInstrumentation.openConnection(new URL(uri.toString()).openConnection());

            conn.setReadTimeout(c$j$a.HTTP_READ_TIMEOUT.a());
            conn.setConnectTimeout(c$j$a.HTTP_CONNECT_TIMEOUT.a());
            conn.setRequestMethod(c$j$c.POST.toString());
            ((HttpsURLConnection)conn).setSSLSocketFactory(sslSocketFactory);
            conn.setDoOutput(true);
            // Fixed-length streaming sends a Content-Length of body.length and does not buffer the
            // body; a null body throws here and ends in the failure code.
            conn.setFixedLengthStreamingMode(body.length);

            for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                conn.setRequestProperty(entry.getKey().toString(), entry.getValue().toString());

            }
            out = conn.getOutputStream();
            out.write(body);
            out.flush();

            // Headers and correlation-id are stored whatever the status, so they are available for
            // non-200 responses too.
            responseHeaders = conn.getHeaderFields();
            code = conn.getResponseCode();
            correlationId = conn.getHeaderField("correlation-id");
            // Only status 200 keeps a body; any other status, including 201 or 204, stores an
            // empty array, so getBody then returns length 0 rather than null.
            if (code == 200) {
                in = new BufferedInputStream(conn.getInputStream());
                buffer = new byte[c$j$a.READ_BYTE.a()];
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                int length;
                while ((length = in.read(buffer)) != -1) {
                    result.write(buffer, 0, length);
                }
                responseBody = result.toByteArray();
            } else {
                responseBody = new byte[0];
            }
        } catch (Exception e) {
            lib.android.paypal.com.magnessdk.q.a_2.b(this.getClass(), 3, e);
            // responseBody is not reset on this path, so it keeps the value from an earlier call,
            // or null if there was none.
            code = c$j$d.HTTP_STATUS_FAILED.a();
        } finally {
            lib.android.paypal.com.magnessdk.a_2.l(this.getClass(), in);
            lib.android.paypal.com.magnessdk.a_2.l(this.getClass(), out);
            // Runs in finally, so the connection is released after both success and failure.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return code;
    }

    @Override
    public void setCookies(List<HttpCookie> cookies) {
        this.cookies = cookies;
    }

    @Override
    public String getMethod() {
        // Returns the correlation-id header from the last writeBody, or null before the first call
        // or when the header was absent.
        return correlationId;
    }

    @Override
    public void setHeaders(Map<String, String> headers) {
        this.requestHeaders = headers;
    }

    @Override
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public byte[] getBody() {
        return responseBody;
    }

    @Override
    public List<String> getHeaderValues(String name) {
        // Null is returned both for a missing header and for missing input; otherwise the lookup
        // uses the exact name given.
        if (responseHeaders == null || responseHeaders.isEmpty() ||
                name == null || name.isEmpty()) {
            return null;
        }

        return responseHeaders.get(name);
    }

    public final TlsSocketFactory createSslSocketFactory() throws SSLException {
        return TlsSocketFactory.create();
    }
}
