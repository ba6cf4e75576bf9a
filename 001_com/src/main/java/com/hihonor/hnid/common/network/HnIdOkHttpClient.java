/*
 * Builds and caches OkHttpClient instances keyed by host, then by connection timeout in seconds
 * and a third-party flag. getOkHttpClient is synchronized; it searches the host's list and calls
 * buildOkHttpClient only when no entry matches. Each built client uses the custom DNS resolver,
 * one shared interceptor, HTTP/2 with HTTP/1.1 fallback, modern TLS, and certificate handling
 * chosen by environment and flag. isUrcRequest decides for each request whether the shared
 * interceptor applies, based on the version, a server switch and configured domain and path
 * patterns.
 */
package com.hihonor.hnid.common.network;

import com.ixdario.fido.asmapi.UrcInterceptor;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.server.NetworkClient;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;

/**
 * Caches OkHttpClient instances per host, connection timeout and third-party flag.
 *
 */
@NBSInstrumented
public class HnIdOkHttpClient {

    /**
     * One interceptor instance is added to every built client; it is given isUrcRequest as its
     * predicate together with the core context.
     */
    private static final UrcInterceptor sUrcInterceptor = new UrcInterceptor(HnIdOkHttpClient::isUrcRequest,
            CoreApplication.getCoreBaseContext());

    /**
     * Cache entry that pairs a built client with the host, timeout and third-party flag it was
     * built for; getOkHttpClient matches on timeout and flag within one host's list.
     */
    public final static class OkHttpClientInfo {
        public OkHttpClientInfo() {
        }

        private String host;

        private int connectionTime;

        private OkHttpClient okHttpClient;

        private boolean isThird;

        public int getConnectionTime(){
            return connectionTime;
        }

        public String getHost(){
            return host;
        }

        public OkHttpClient getOkHttpClient(){
            return okHttpClient;
        }

        public boolean isThird() {
            return isThird;
        }

        public void setConnectionTime(int conTime) {
            connectionTime = conTime;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setOkHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
        }

        public void setThird(boolean third) {
            isThird = third;
        }

        public OkHttpClientInfo( String host, int connectionTime, boolean isThird, OkHttpClient okHttpClient) {
            this.host = host;
            this.connectionTime = connectionTime;
            this.okHttpClient = okHttpClient;
            this.isThird = isThird;
        }
    }

    /**
     * Serves both as the minimum timeout in seconds and as the pool's maximum number of idle
     * connections.
     */
    private static final int TIMEOUT = 8;

    private static final String TAG = "HnIdOkHttpClient";

    /**
     * Maps each host to its cached clients; entries are never removed, and all access goes through
     * the synchronized getOkHttpClient.
     */
    private static Map<String, List<OkHttpClientInfo>> okHttpClientList = new HashMap<String, List<OkHttpClientInfo>>();

    /**
     * The timeout is in seconds and applies to connect, read and write. Redirects, including
     * switches between HTTP and HTTPS, are followed by OkHttp itself.
     */
    private static OkHttpClient buildOkHttpClient(String host, int connectionTimeout, boolean isThird) throws IOException {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Each client gets its own pool, which keeps up to 8 idle connections for 10 minutes.
        builder.connectionPool(new ConnectionPool(TIMEOUT, 10, TimeUnit.MINUTES));
        builder.readTimeout(connectionTimeout, TimeUnit.SECONDS)
                .followRedirects(true)
                .followSslRedirects(true)
                .connectTimeout(connectionTimeout, TimeUnit.SECONDS)
                .writeTimeout(connectionTimeout, TimeUnit.SECONDS)
                .connectionSpecs(Collections.singletonList(new ConnectionSpec.Builder(
                                ConnectionSpec.MODERN_TLS)
                                .build()))
                    .dns(new HnIdOkHttpDns());

        // Non-product and product environments take different hostname verifiers from
        // NetworkClient, each chosen for this host.
        if (BaseUtil.isNotProductEnv(CoreApplication.getCoreBaseContext())) {
            OkHttpClient.Builder builderInstrumentation = builder.hostnameVerifier(NetworkClient.getInstance()
                    .getHostnameVerifierUnsafe(host));
            if (!(builderInstrumentation instanceof OkHttpClient.Builder)) {
                builderInstrumentation.build();
            } else {
                NBSOkHttp3Instrumentation.builderInit(builderInstrumentation);
            }
        } else {
            OkHttpClient.Builder builderInstrumentation=builder.hostnameVerifier(NetworkClient.getInstance()
                    .getHostnameVerifier(host));
            if (!(builderInstrumentation instanceof OkHttpClient.Builder)) {
                builderInstrumentation.build();
            } else {
                NBSOkHttp3Instrumentation.builderInit(builderInstrumentation);
            }
        }
        builder.protocols(Collections.unmodifiableList(Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1)));
        // Third-party clients keep OkHttp's platform default TLS setup; only first-party clients
        // get NetworkClient's socket factory and trust manager, picked by environment.
        if (isThird) {
            LogX.i(TAG,"buildOkHttpClient isThird use TrustManagerFactory.getDefaultAlgorithm()",true);
        } else {
            if (BaseUtil.isNotProductEnv(CoreApplication.getCoreBaseContext())) {
                builder.sslSocketFactory(NetworkClient.getInstance().getSSLSocketFactoryUnTrust(),
                        NetworkClient.getInstance().getX509TrustManagerUnTrust());
            } else {
                builder.sslSocketFactory(NetworkClient.getInstance().getSSLSocketFactory(),
                        NetworkClient.getInstance().getX509TrustManager());
            }
        }
        builder.addInterceptor(sUrcInterceptor);
        // The final client comes from the instrumentation wrapper rather than builder.build().
        OkHttpClient okHttpClient =  NBSOkHttp3Instrumentation.builderInit(builder);
        return okHttpClient;
    }

    /**
     * Timeouts below 8 seconds are raised to 8, so requests for 3 and 5 seconds on the same host
     * share one client. A new client is built and appended when the host has no entry with the
     * same timeout and flag. If buildOkHttpClient throws, the exception propagates before the
     * cache is changed.
     */
    public static synchronized OkHttpClient getOkHttpClient(String host, int connectionTimeout, boolean isThird) throws IOException {
        OkHttpClientInfo okHttpClientInfo = null;
        if(connectionTimeout < TIMEOUT){
            connectionTimeout = TIMEOUT;
        }
        if (okHttpClientList.get(host) != null) {
            List<OkHttpClientInfo> okhttpClientList = okHttpClientList.get(host);
            for (OkHttpClientInfo okhttpInfo:okhttpClientList){
                if (okhttpInfo != null && okhttpInfo.getConnectionTime() == connectionTimeout && okhttpInfo.isThird == isThird) {
                    okHttpClientInfo = okhttpInfo;
                    break;
                }
            }
            if (okHttpClientInfo == null) {
                okHttpClientInfo = new OkHttpClientInfo(host, connectionTimeout, isThird, buildOkHttpClient(host, connectionTimeout, isThird));
                okhttpClientList.add(okHttpClientInfo);
                okHttpClientList.put(host, okhttpClientList);
            }
        } else {
            LogX.i(TAG, "getOkHttpClient == null  buildOkHttpClient", true);
            okHttpClientInfo = new OkHttpClientInfo(host, connectionTimeout, isThird, buildOkHttpClient(host, connectionTimeout, isThird));
            List<OkHttpClientInfo> okhttpList = new ArrayList<OkHttpClientInfo>();
            okhttpList.add(okHttpClientInfo);
            okHttpClientList.put(host, okhttpList);
        }
        LogX.i(TAG,"OkHttphost:"+ host +"-conTime="+connectionTimeout,true);
        LogX.i(TAG,"size= " + okHttpClientList.size(),true);
        return okHttpClientInfo.okHttpClient;
    }

    /**
     * Returns true only on non-overseas versions where the server switch is "1" and a domain
     * pattern from IpCountryUtil.getUrcFor matches within the request host and one of its path
     * patterns matches within the encoded path. find() matches substrings, so an unanchored
     * pattern matches any host or path containing it. An invalid pattern ends the scan with false,
     * even if a later pattern would match.
     */
    private static boolean isUrcRequest(Request request) {
        if (Features.isOverSeaVersion()) {
            return false;
        }
        String value = SiteCountryDataManager.getInstance()
                .getSwitchManagerState("unified-reused-connection-switch");
        if (!"1".equals(value)) {
            return false;
        }

        try {
            String domain = request.url().host();
            String path = request.url().encodedPath();

            Map<String, List<String>> strMap = IpCountryUtil.getUrcFor();
            for (String domainNamePattern : strMap.keySet()) {
                List<String> domainPathMap = strMap.get(domainNamePattern);
                if (domainPathMap == null) {
                    continue;
                }
                Pattern domainRExp = Pattern.compile(domainNamePattern);
                if (domainRExp.matcher(domain).find()) { //domain in urcFor list
                    for (String pathPattern : domainPathMap) {
                        Pattern pathRExp = Pattern.compile(pathPattern);
                        if (pathRExp.matcher(path).find()) { //path in urcFor list
                            return true;
                        }
                    }
                }
            }
        } catch (PatternSyntaxException e) {
            LogX.i(TAG, "Invalid RegExp. " + e.getMessage(), true);
        }
        return false;
    }
}
