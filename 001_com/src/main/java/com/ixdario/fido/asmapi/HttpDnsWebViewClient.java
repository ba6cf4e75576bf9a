package com.ixdario.fido.asmapi;

import android.graphics.Bitmap;
import android.net.SSLCertificateSocketFactory;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.hihonor.hm.h5.container.preload.ResourceType;
import com.hihonor.hm.plugin.service.PluginService;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Http dns webview client
 *
 */
@NBSInstrumented
public class HttpDnsWebViewClient extends NBSWebViewClient {
    /**
     * Set by onReceivedError and cleared in onPageStarted; onPageFinished reads it to choose
     * between the success and the failure report.
     */
    public boolean hasError = false;

    /**
     * Description from the last onReceivedError, reported in the failure event; reset to null on
     * each page start.
     */
    public String errorMessage = null;

    /**
     * True from onPageStarted until the first matching onPageFinished, so each load is reported
     * once.
     */
    public boolean loading = false;

    /**
     * URL of the page being timed; a finish for any other URL is not reported.
     */
    public String url;

    /**
     * Wall-clock milliseconds at page start; the reported time is the difference at finish.
     */
    public long loadStartTime;

    /**
     * Return true when found cookie header from headers
     *@param headers header map
     * @return true when found cookie header from headers
     */
    public final boolean hasCookieHeader(Map<String, String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // Substring match that is case-sensitive, so "Cookie" and "Set-Cookie" match but
            // "cookie" does not.
            if (entry.getKey().contains("Cookie")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Extract charset from content type
     *
     * @param contentType content type
     * @return null when content type is null,charset when found charset from content type
     */
    public final String extractCharset(String contentType) {
        if (contentType == null) {
            return null;
        }
        // Example: "text/html; charset=utf-8" splits into "text/html" and " charset=utf-8", and
        // the text after "=" gives "utf-8"; "text/html" alone gives null.
        String[] split = contentType.split(";");
        if (split.length <= 1) {
            return null;
        }
        String charsetParam = split[1];
        if (!charsetParam.contains("=")) {
            return null;
        }
        return charsetParam.substring(charsetParam.indexOf("=") + 1);
    }

    /**
     * Extract mime type from content type
     *
     * @param contentType content type
     * @return null when content type is null, mime type when not null
     */
    public final String extractMimeType(String contentType) {
        if (contentType == null) {
            return null;
        }
        // Example: "text/html; charset=utf-8" gives "text/html"; a value without ';' is returned
        // whole.
        return contentType.split(";")[0];
    }

    /**
     * Load local resource by path
     *
     * @param path resource path
     * @return null when no local resource matches the path, resource response otherwise
     */
    @Nullable
    public final WebResourceResponse loadLocalResource(String path) {
        ResourceType resourceType = ResourceInterceptHelper.matchResourceType(path);
        // Paths of no recognized resource type are never served locally.
        if (resourceType == null) {
            return null;
        }
        String preDownloadPath = ResourceInterceptHelper.getPreDownloadPath(path);
        if (preDownloadPath != null) {
            JsLogger.info(" ", "local resource path:" + preDownloadPath);
            return ResourceInterceptHelper.buildResponse(preDownloadPath, resourceType);
        }
        if (path.startsWith("file://")) {
            preDownloadPath = path.replace("file://", "");
            return ResourceInterceptHelper.buildResponse(preDownloadPath, resourceType);
        }
        return null;
    }

    /**
     * Return true when mimeType is binary
     *
     * @param mimeType mime type
     * @return true when mime type is binary ,false otherwise
     */
    public final boolean isBinaryMimeType(String mimeType) {
        // Prefix check, e.g. "image/png" is binary and "text/css" is not; shouldInterceptRequest
        // lets only binary types through without a charset.
        return mimeType.startsWith("image") || mimeType.startsWith("audio") || mimeType.startsWith("video");
    }

    /**
     * Return true if request can be intercepted
     *
     * @param request request
     * @return true when scheme is http or https and method is GET and offline resource is enabled , false otherwise
     */
    public final boolean canInterceptRequest(WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        String method = request.getMethod();
        // A request with an empty scheme or method is never intercepted.
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(method)) {
            return false;
        }
        return (scheme.equalsIgnoreCase("http") ||
                scheme.equalsIgnoreCase("https"))
                && method.equalsIgnoreCase("get")
                && H5Config2.getInstance().isOfflineEnabled();
    }

    /**
     * Return true when url is plugin url
     *
     * @param url url
     * @return true when url is plugin url
     */
    public final boolean isPluginUrl(String url) {
        try {
            if (url.contains(PluginService.getPluginRootPath())) {
                return true;
            }
        } catch (Throwable th) {
            JsLogger.warn(" ", th.getMessage());
        }
        return false;
    }

    /**
     * Return true when code is redirect code
     *
     * @param code http code
     * @return true when code is redirect code
     */
    public final boolean isRedirectCode(int code) {
        // Covers 300 through 399 inclusive.
        return code >= 300 && code < 400;
    }

    /**
     * Open http dns connection
     *
     * @param path    src path
     * @param headers headers
     * @return null when no ip is resolved, the redirect cannot be followed or an exception occurs,
     * the connection otherwise
     */
    public final URLConnection openHttpDnsConnection(String path, Map<String, String> headers) {
        // Each top-level request starts with an empty visited set, which the redirect recursion
        // shares.
        return openHttpDnsConnection(path, headers, new HashSet<>());
    }

    private URLConnection openHttpDnsConnection(String path, Map<String, String> headers, Set<String> visited) {
        HttpURLConnection urlConnection;
        try {
            URL url = new URL(path);
            String host = url.getHost();
            String ipByHostAsync = HttpDns.getInstance().getIp(host);
            // If HttpDns has no IP for the host, null tells the caller to let the WebView load
            // normally.
            if (TextUtils.isEmpty(ipByHostAsync)) {
                return null;
            }
            JsLogger.info(" ", "Get IP: " + ipByHostAsync + " for host: " + host + " from HTTPDNS successfully!");
            String replaceFirst = path.replaceFirst(host, ipByHostAsync);
            URL url2 = new URL(replaceFirst);
            urlConnection = (HttpURLConnection) NBSInstrumentation.openConnection(url2.openConnection());
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // Set after the caller's headers, so it replaces any Host given there; the socket
            // factory and hostname verifier read it back as the real host.
            urlConnection.setRequestProperty("Host", host);
            // 30 seconds each for connecting and for reading.
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);
            // Redirects are handled below, so every hop goes back through this method and gets its
            // own HttpDns lookup and Host header.
            urlConnection.setInstanceFollowRedirects(false);
            if (urlConnection instanceof HttpsURLConnection) {
                ((HttpsURLConnection)urlConnection).setSSLSocketFactory(new HttpDnsSocketFactory(((HttpsURLConnection)urlConnection)));
                ((HttpsURLConnection)urlConnection).setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // The URL host here is the IP, so the certificate is checked against the
                        // Host header, falling back to the URL host only when it is unset.
                        String hostProperty = ((HttpsURLConnection)urlConnection).getRequestProperty("Host");
                        if (hostProperty == null) {
                            hostProperty = ((HttpsURLConnection)urlConnection).getURL().getHost();
                        }
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostProperty, session);
                    }
                });
            }
            // Sends the request and waits for the status line.
            int code = urlConnection.getResponseCode();
            if (isRedirectCode(code)) {
                // When the request carries a cookie header, a redirect is not followed and null
                // sends the request back to the WebView.
                if (hasCookieHeader(headers)) {
                    urlConnection.disconnect();
                    return null;
                }
                String desLocation = urlConnection.getHeaderField("Location");
                if (desLocation == null) {
                    desLocation = urlConnection.getHeaderField("location");
                }
                urlConnection.disconnect();
                if (desLocation != null) {
                    if (!(desLocation.startsWith("http://") ||
                            desLocation.startsWith("https://"))) {
                        URL oldUrl = new URL(path);
                        desLocation = new URL(oldUrl, desLocation).toString();
                    }
                    JsLogger.info(" ", "code:" + code + "; location:" + desLocation + "; path" + path);
                    // Both the current URL and the target are recorded; if the target was seen
                    // before, as in A to B to A, the chain stops with null.
                    visited.add(path);
                    if (!visited.add(desLocation)) {
                        return null;
                    }
                    // Headers are reused unchanged on each hop.
                    return this.openHttpDnsConnection(desLocation, headers, visited);
                }
                return null;
            } else {
                // A non-redirect response is returned still open, so the caller can read its
                // stream.
                return urlConnection;
            }
        } catch (Exception e) {
            // A malformed URL, I/O error, failed TLS verification or failed cast all end here and
            // yield null.
            JsLogger.error(" ", e.getMessage());
            return null;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Reports only the first finish for the URL started most recently; other finishes, or a
        // repeat of the same one, are ignored.
        if (loading && url.equals(this.url)) {
            long nowTime = System.currentTimeMillis();
            long loadTime = nowTime - loadStartTime;
            JsLogger.info(" ", "load used time:" + loadTime + ",url is:" + url);
            Map<String, Object> methodProp = new HashMap<>();
            methodProp.put("url", url);
            // The success event carries load time, preload and plugin flags; the failure event
            // carries the plugin flag and error text, without a time.
            if (!hasError) {
                methodProp.put("time", loadTime);
                methodProp.put("is_preload", H5Config2.getInstance().preLoadUrl(url));
                methodProp.put("is_plugin", isPluginUrl(url));
                AnalyticsReporter.reportEvent("885601011015", "LOAD_PAGE_SUCCESS", methodProp);
            } else {
                methodProp.put("is_plugin", isPluginUrl(url));
                methodProp.put("exception_msg", errorMessage);
                AnalyticsReporter.reportEvent("885601011016", "LOAD_PAGE_FAIL", methodProp);
            }
            // Cleared so a second finish for the same URL adds no second event.
            loading = false;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Each page start resets all load-tracking state, so an error from an earlier page does
        // not leak into this report.
        loadStartTime = System.currentTimeMillis();
        hasError = false;
        errorMessage = null;
        loading = true;
        this.url = url;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Only this callback signature records errors, so only errors reported through it turn the
        // report into a failure.
        hasError = true;
        errorMessage = description;
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // Local resources are tried first, and only when mixed content is allowed.
        if (H5Config2.getInstance().isMixedContentAllowed()) {
            WebResourceResponse localResponse = loadLocalResource(url);
            if (localResponse != null) {
                JsLogger.info(" ", "load resource by local：" + url);
                return localResponse;
            }
        }
        if (canInterceptRequest(request)) {
            try {
                // The WebView's own request headers are forwarded, so a cookie header among them
                // stops redirect following.
                URLConnection urlConnection = openHttpDnsConnection(url, request.getRequestHeaders());
                if (urlConnection == null) {
                    JsLogger.info(" ", "connection null");
                    return super.shouldInterceptRequest(view, request);
                }
                String contentType = urlConnection.getContentType();
                String mimeType = extractMimeType(contentType);
                String charset = extractCharset(contentType);
                HttpURLConnection conn = (HttpURLConnection) urlConnection;
                // The status was already read while opening, so this returns the stored response
                // code.
                int statusCode = conn.getResponseCode();
                String reasonPhrase = conn.getResponseMessage();
                Set<String> headSet = conn.getHeaderFields().keySet();
                // Without a MIME type no response can be built; the connection is closed and the
                // WebView fetches the resource itself.
                if (TextUtils.isEmpty(mimeType)) {
                    JsLogger.info(" ", "no mime type");
                    conn.disconnect();
                    return super.shouldInterceptRequest(view, request);
                }
                // Example: "text/html" without charset falls back, while "image/png" without
                // charset is served.
                if (TextUtils.isEmpty(charset) && !isBinaryMimeType(mimeType)) {
                    JsLogger.info(" ", "non binary resource for " + mimeType);
                    conn.disconnect();
                    return super.shouldInterceptRequest(view, request);
                }
                // The open stream is handed to the WebView, which reads the body; the connection
                // is not closed here.
                WebResourceResponse webResourceResponse = new WebResourceResponse(mimeType, charset, conn.getInputStream());
                webResourceResponse.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase);
                Map<String, String> headerMap = new HashMap<>();
                for (String key : headSet) {
                    // One value is kept per header name, as returned by getHeaderField.
                    headerMap.put(key, conn.getHeaderField(key));
                }
                webResourceResponse.setResponseHeaders(headerMap);
                return webResourceResponse;
            } catch (Exception e) {
                // Any failure while building the response falls through to default loading.
                JsLogger.error(" ", "shouldInterceptRequest error");
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        request.getUrl().toString();
        H5Config2.getInstance();
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // This older signature only tries local resources; it never uses HttpDns.
        if (H5Config2.getInstance().isMixedContentAllowed()) {
            WebResourceResponse localResponse = loadLocalResource(url);
            if (localResponse != null) {
                JsLogger.info(" ", "load resource by local：" + url);
                return localResponse;
            }
        }
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * A TLS factory bound to one connection. Only the overload that layers over an already
     * connected socket does real work; the other overloads return null, and both cipher lists are
     * empty.
     */
    public static class HttpDnsSocketFactory extends SSLSocketFactory {
        public HttpsURLConnection connection;
        /**
         * Used after the handshake to match the certificate against the original host.
         */
        public HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

        public HttpDnsSocketFactory(HttpsURLConnection connection) {
            this.connection = connection;
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return new String[0];
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return new String[0];
        }

        @Override
        public Socket createSocket(String host, int port) {
            return null;
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
            // The host given here is the IP from the URL, so the Host header replaces it when
            // present.
            String hostProperty = connection.getRequestProperty("Host");
            if (hostProperty != null) {
                host = hostProperty;
            }
            // The peer address is read before the plain socket may be closed; a new TLS socket
            // then connects to the same IP and port.
            InetAddress address = socket.getInetAddress();
            if (autoClose) {
                socket.close();
            }
            // A handshake timeout of 0 means none, per
            // SSLCertificateSocketFactory.getDefault(int).
            SSLCertificateSocketFactory factory = (SSLCertificateSocketFactory) SSLCertificateSocketFactory.getDefault(0);
            SSLSocket ss = (SSLSocket) factory.createSocket(address, port);
            // Enables every protocol the socket supports.
            ss.setEnabledProtocols(ss.getSupportedProtocols());
            // Sets SNI to the original host so the server selects the matching certificate.
            factory.setHostname(ss, host);
            // Requesting the session forces the handshake to complete before the check.
            SSLSession session = ss.getSession();
            // On a mismatch, the thrown exception is caught in openHttpDnsConnection, which
            // returns null.
            if (hostnameVerifier.verify(host, session)) {
                return ss;
            }
            throw new SSLPeerUnverifiedException("Cannot verify hostname: " + host);
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) {
            return null;
        }

        @Override
        public Socket createSocket(InetAddress host, int port) {
            return null;
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) {
            return null;
        }

        @Override
        public Socket createSocket() {
            return null;
        }
    }

}
