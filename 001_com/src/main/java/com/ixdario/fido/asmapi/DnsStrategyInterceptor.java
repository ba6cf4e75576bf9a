/*
 * Network interceptor, registered through AutoService, that pairs a custom DNS resolver with
 * request retries. configure builds an OkHttpDnsResolver from the stored context and DnsConfig and
 * installs it as the client's DNS, and intercept later uses that same resolver to refresh
 * alternate IPs for a failing host. After a 429 or 503 carrying Retry-After, or after a qualifying
 * connection, timeout or certificate failure, the request is sent once more when that refresh
 * succeeds. configure must run before intercept, since the status-code path calls the resolver
 * without checking it for null.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.connection.RealConnection;

@AutoService(NetworkInterceptor.class)
public class DnsStrategyInterceptor extends DefaultInterceptor implements HttpClientConfigurator {

    /**
     * Matched against the lowercased exception message in isConnectFailedMessage, so it must stay
     * lowercase.
     */
    public final String CONNECT_FAILURE_TEXT = "failed to connect to";

    public Context context;
    /**
     * Null until configure runs; intercept reuses this instance to refresh host IPs.
     */
    public OkHttpDnsResolver dnsResolver;

    @Override
    public void configure(@NonNull OkHttpClient.Builder builder) {
        // Builds a fresh resolver on each call, replacing the one intercept uses.
        dnsResolver = new OkHttpDnsResolver(this.context, this.config);
        builder.dns(dnsResolver);
    }

    /**
     * Non-null after the two-argument constructor; the no-argument constructor leaves it and
     * context null.
     */
    public DnsConfig config;

    public final String DNS_STRATEGY_VERSION_KEY = "dns_strategy_version";

    /**
     * Returns a new map holding only the strategy version under DNS_STRATEGY_VERSION_KEY, supplied
     * through the listener registered in scheduleCacheRefresh.
     */
    private Map buildDefaultParams() {
        Map<String, String> defaultParams = new HashMap<>();
        defaultParams.put(DNS_STRATEGY_VERSION_KEY, "1.6.0");
        return defaultParams;
    }

    /**
     * dns interceptor constructor method
     *
     * @param context dns context
     * @param config dns config to build the dns resolver
     */
    public DnsStrategyInterceptor(@NonNull Context context, @Nullable DnsConfig config) {
        // A null config is logged and rejected with NullPointerException; context is stored
        // without a check.
        if (config == null) {
            NetworkKitLog.warn("DnsStrategy", "init httpDns error,config is null");
            throw new NullPointerException("dns config is null");
        }
        this.context = context;
        this.config = config;
        // Runs after the fields are assigned; each constructed instance adds its own listener.
        scheduleCacheRefresh();
    }

    public final void scheduleCacheRefresh() {
        DeviceInfoCollector.getInstance().addListener(this::buildDefaultParams);
    }

    /**
     * Leaves context, config and dnsResolver null and registers no listener.
     */
    public DnsStrategyInterceptor() {
    }

    /**
     * Proceeds with the request and retries it when the dns cache of the host can be refreshed.
     *
     * @param chain   intercept chain used to proceed the request.
     * @param request okhttp request to send to the server.
     * @return the response of the request.
     * @throws IOException netWork connect error.
     */
    @NonNull
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain, @NonNull Request request) throws IOException {
        Response response;
        try {
            response = super.intercept(chain, request);

            // Retries only rate-limit or unavailable responses that carry Retry-After, and only
            // when the config enables retries; dnsResolver must already exist at this point.
            if (((response.code() == 429) || (response.code() == 503)) && (
                (null != response.header("Retry-After")) && (null != this.config)
                    && this.config.isRetryEnabled())) {
                // Continues only when fresh alternate IPs were obtained for this host.
                if (this.dnsResolver.updateAlternateIps(request.url().host())) {
                    Call call = chain.call();
                    RealConnection connection = null;
                    try {
                        // RealCall is an OkHttp internal class; reaching the live connection is
                        // wrapped in try, so any failure leaves connection null and skips the
                        // retry.
                        if (call instanceof RealCall) {
                            RealCall realCall = (RealCall) chain.call();
                            connection = realCall.getConnection();
                        }
                    } catch (Exception e) {
                        NetworkKitLog.verbose("DnsStrategy", "Could not found class RealCall.");
                    }
                    if (connection != null) {
                        NetworkKitLog.info("DnsStrategy", "proceed: connect cancel and retry!");
                        // The old connection is cancelled and the first response closed to free
                        // its body before resending; only one retry happens, and its response is
                        // returned whatever its code.
                        connection.cancel();
                        response.close();
                        response = super.intercept(chain, request);
                    }
                }
            }

            return response;
        } catch (IOException e) {
            // Only three failures qualify: any ConnectException, a SocketTimeoutException whose
            // message contains the connect-failure text, and an SSLPeerUnverifiedException whose
            // certificate part lacks the request's top private domain. Every other IOException is
            // rethrown unchanged.
            if ((e instanceof ConnectException)
                || ((e instanceof SocketTimeoutException)
                && this.isConnectFailedMessage(e.getMessage()))
                || ((e instanceof SSLPeerUnverifiedException)
                && this
                .isCertificateHostMismatch(e.getMessage(),
                    request.url().topPrivateDomain()))) {

                //no dns manager, just throws the exception.
                if (null == this.dnsResolver || null == this.dnsResolver.getDnsManager()) {
                    throw e;
                }
                String errorHost = request.url().host();
                if (this.dnsResolver.updateAlternateIps(errorHost)) {
                    NetworkKitLog.debug("DnsStrategy",
                        "Connection Failure, refresh dns cache success.");
                    // Single retry; an exception thrown here is not caught again and reaches the
                    // caller as is.
                    response = super.intercept(chain, request);
                    return response;
                } else {
                    NetworkKitLog.debug("DnsStrategy",
                        "Connection Failure, refresh dns cache failure.");
                    throw e;
                }
            } else {
                throw e;
            }
        }
    }

    @Override
    public String getName() {
        return "dns";
    }

    /**
     * False for a null message; lowercasing uses Locale.ROOT so the match does not depend on the
     * device locale.
     */
    public final boolean isConnectFailedMessage(String errorMessage) {
        return null != errorMessage && errorMessage.toLowerCase(Locale.ROOT)
            .contains(CONNECT_FAILURE_TEXT);
    }

    /**
     * Looks only at the text from the first occurrence of "certificate" onward and reports a
     * mismatch when that text lacks the domain. For message "Hostname api.example.com not
     * verified: certificate: ... CN=other.net" and domain "example.com" it returns true. A null
     * input or a message without "certificate" gives false, and since OkHttp's topPrivateDomain is
     * null for IP hosts, those never count as a mismatch.
     */
    public final boolean isCertificateHostMismatch(@Nullable String message, String topPrivateDomain) {
        if (null == message || null == topPrivateDomain) {
            return false;
        }
        int certIndex = message.indexOf("certificate");
        if (certIndex < 0) {
            return false;
        }
        String certHost = message.substring(certIndex);
        return !certHost.contains(topPrivateDomain);
    }

    /**
     * Mutable settings passed to the resolver in configure; setters return this for chaining.
     */
    public static class DnsConfig {

        /**
         * Immutable host and port pair; the constructor takes the port first.
         */
        public static class Endpoint {

            public final String host;

            public final int port;

            public Endpoint(int port, String host) {
                this.port = port;
                this.host = host;
            }

            public String getHost() {
                return host;
            }

            public int getPort() {
                return port;
            }
        }

        public static class RequestConfig {

            public String appId;

            /**
             * Starts at 2000 and the constructor replaces it only with a positive value, so a
             * timeout of 0 or -5 still yields 2000.
             */
            public int timeout = 2000;

            public String serverUrl;

            public String accountId;

            public String region;

            public RequestConfig(String appId, int timeout) {
                this.appId = appId;
                if (timeout > 0) {
                    this.timeout = timeout;
                }
            }

            public String getAccountId() {
                return accountId;
            }

            public String getRegion() {
                return region;
            }

            public String getServerUrl() {
                return serverUrl;
            }

            public int getTimeout() {
                return timeout;
            }

            public String getAppId() {
                return appId;
            }
        }

        public boolean enabled;

        public boolean strictMode;

        public String[] hosts;

        /**
         * Null until addDnsServer is first called, so getDnsServers can return null.
         */
        public List<DnsEventListener> dnsServers;

        public Endpoint fallback;

        public String[] preferredHosts;

        // ttl (Time To Live)
        public long ttl = 60L;

        public RequestConfig requestConfig;

        public long lastUpdate;

        public boolean retryEnabled;

        /**
         * No setter in this class; getCustomHeaders returns null unless the public field is
         * assigned directly.
         */
        public Map<String, Collection<String>> customHeaders;

        /**
         * Creates the list on first use; duplicates are not checked, so the same listener can be
         * added twice.
         */
        public DnsConfig addDnsServer(DnsEventListener dnsServer) {
            if (dnsServers == null) {
                dnsServers = new ArrayList<>();
            }
            dnsServers.add(dnsServer);
            return this;
        }

        public Map<String, Collection<String>> getCustomHeaders() {
            return customHeaders;
        }

        public List<DnsEventListener> getDnsServers() {
            return dnsServers;
        }

        public long getLastUpdate() {
            return lastUpdate;
        }

        public String[] getPreferredHosts() {
            return preferredHosts;
        }

        @Nullable
        public Endpoint getFallback() {
            return fallback;
        }

        public long getTtl() {
            return ttl;
        }

        public RequestConfig getRequestConfig() {
            return requestConfig;
        }

        public String[] getHosts() {
            return hosts;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isStrictMode() {
            return strictMode;
        }

        public boolean isRetryEnabled() {
            return retryEnabled;
        }

        public DnsConfig setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public DnsConfig setStrictMode(boolean strictMode) {
            this.strictMode = strictMode;
            return this;
        }

        public DnsConfig setFallback(Endpoint fallback) {
            this.fallback = fallback;
            return this;
        }

        /**
         * Ignores zero or negative values and keeps the previous TTL, which starts at 60.
         */
        public DnsConfig setTtl(long ttl) {
            if (ttl > 0) {
                this.ttl = ttl;
            }
            return this;
        }

        public DnsConfig setRequestConfig(RequestConfig requestConfig) {
            this.requestConfig = requestConfig;
            return this;
        }
    }
}
