/*
 * Builds one OkHttp client for each HttpClient, starting from the global shared client. It applies
 * the hostname verifier, four timeouts, proxy and DNS, plus the TLS socket factory and trust
 * manager when both are given. newTask hands that client to each OkRequestTask, so every task from
 * one factory shares its settings and connection pool. OkDns bridges the library's RCDns to
 * OkHttp's Dns interface.
 */
package com.hihonor.cloudservice.framework.network.restclient.hnhttp.okhttp;

import com.hihonor.cloudservice.framework.network.restclient.hnhttp.HttpClient;
import com.hihonor.cloudservice.framework.network.restclient.hnhttp.RequestTask;
import com.hihonor.cloudservice.framework.network.restclient.hnhttp.dns.RCDns;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

@NBSInstrumented
public class OkRequestTaskFactory implements RequestTask.Factory {

    private OkHttpClient okHttpClient;

    public OkRequestTaskFactory(HttpClient httpClient) {
        OkHttpClient.Builder builder = OkHttpClientGlobal.getInstance()
                .getClient().newBuilder()
                .hostnameVerifier(httpClient.getHostnameVerifier())
                .connectTimeout(httpClient.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(httpClient.getReadTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(httpClient.getWriteTimeout(),TimeUnit.MILLISECONDS)
                .pingInterval(httpClient.getPingInterval(),TimeUnit.MILLISECONDS)
                .dns(new OkDns(httpClient.getDns()))
                .proxy(httpClient.getProxy());
        // The socket factory is replaced only when both parts are present; if either is null, the
        // global client's TLS settings stay in place.
        if (httpClient.getSslSocketFactory() != null && httpClient.getTrustManager() != null) {
            builder.sslSocketFactory(httpClient.getSslSocketFactory(), httpClient.getTrustManager());
        }
        okHttpClient = builder instanceof OkHttpClient.Builder
                ? NBSOkHttp3Instrumentation.builderInit(builder)
                : builder.build();
    }

    /**
     * newTask
     *
     * @return RequestTask
     */
    @Override
    public RequestTask newTask() {
        return new OkRequestTask(okHttpClient);
    }

    /**
     * okhttp Dns that delegates to an RCDns
     */
    public static class OkDns implements Dns {

        private RCDns rcDns;

        public OkDns(RCDns rcDns) {
            this.rcDns = rcDns;
        }

        /**
         * equals
         *
         * @param obj is the param
         * @return the result
         */
        @Override
        public boolean equals(Object obj) {
            // Equality and hash follow the wrapped RCDns, so two OkDns around equal resolvers
            // compare equal, and OkHttp can reuse pooled connections whose addresses were built
            // with either.
            if (obj instanceof OkDns) {
                return rcDns.equals(((OkDns) obj).rcDns);
            }
            return false;
        }

        /**
         * hashCode
         *
         * @return the result
         */
        @Override
        public int hashCode() {
            return rcDns.hashCode();
        }

        /**
         * lookup
         *
         * @param host is the param
         * @return the result
         * @throws UnknownHostException exception
         */
        @Override
        public List<InetAddress> lookup(String host) throws UnknownHostException {
            // The resolver's list is returned unchanged, and OkHttp tries the addresses in that
            // order.
            return rcDns.lookup(host);
        }
    }
}
