/*
 * Builds and caches N instances keyed by host, connection time and isThird. getOkHttpClient raises
 * low connection times to a minimum, looks for a matching entry in the static per-host list, and
 * calls buildOkHttpClient only on a miss, so later requests with the same key reuse one instance.
 * The isThird flag decides whether NetworkClient's SSL socket factory and trust manager are
 * applied.
 */
package com.huawei.hwid.common.network;

import com.huawei.hwid.common.server.NetworkClient;
import com.huawei.hwid.common.util.log.LogX;

import g.N;
import g.O;
import g.q;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HwIdOkHttpClient {
    /**
     * Maps each host to the instances built for it. As long as only getOkHttpClient adds to it,
     * each list holds at most one entry per pair of connectionTime and isThird.
     */
    public static Map<String, List<OkHttpClientInfo>> okHttpClientList =
            new HashMap<String, List<OkHttpClientInfo>>();
    public static final int TIMEOUT = 5;

    public static int mLastConnectTime = TIMEOUT;

    public static final String TAG = "HwIdOkHttpClient";

    /**
     * connectionTime is in seconds and is passed with TimeUnit.SECONDS to three builder calls. The
     * hostname verifier comes from NetworkClient for this host. getOkHttpClient passes values that
     * are already at least TIMEOUT.
     */
    public static N buildOkHttpClient(final String host, final int connectionTime,
                                      final boolean isThird) throws IOException {
        N.a_2 builder = new N.a_2();
        builder.a(new q(8, 10L, TimeUnit.MINUTES));
        builder.d(connectionTime, TimeUnit.SECONDS);
        builder.a(true);
        builder.b(true);
        builder.a(connectionTime, TimeUnit.SECONDS);
        builder.e(connectionTime, TimeUnit.SECONDS);
        builder.a(NetworkClient.getInstance().getHostnameVerifier(host));
        builder.a();

        builder.a(Collections.unmodifiableList(Arrays.asList(O.HTTP_2, O.HTTP_1_1)));

        // When isThird is true, the NetworkClient socket factory and trust manager are not set on
        // the builder.
        if (isThird) {
            LogX.i(TAG, "buildOkHttpClient isThird use TrustManagerFactory.getDefaultAlgorithm()",
                    true);

        } else {
            builder.a(NetworkClient.getInstance().getSSLSocketFactory(),
                    NetworkClient.getInstance().getX509TrustManager());
        }
        builder.a(builder.a(O.HTTP_2));
        return builder.a();
    }

    /**
     * Cache entry that pairs one built instance with the host, connection time and isThird it was
     * built for. getOkHttpClient compares only connectionTime and isThird, because each list
     * already belongs to one host.
     */
    private final static class OkHttpClientInfo {
        public String host;
        public int connectionTime;
        public boolean isThird;
        public N okHttpClient;

        public OkHttpClientInfo(){

        }


        public int getConnectionTime() {
            return connectionTime;
        }

        public String getHost() {
            return host;
        }

        public N getOkHttpClient() {
            return okHttpClient;
        }


        public boolean isThird() {
            return isThird;
        }

        public void setConnectionTime(int connectionTime) {
            this.connectionTime = connectionTime;
        }


        public void setHost(String host) {
            this.host = host;
        }

        public void setOkHttpClient(N okHttpClient) {
            this.okHttpClient = okHttpClient;
        }

        public void setThird(boolean isThird) {
            this.isThird = isThird;
        }

        public OkHttpClientInfo(String host,int connectionTime,boolean isThird,N okHttpClient){
            this.host = host;
            this.connectionTime = connectionTime;
            this.isThird = isThird;
            this.okHttpClient = okHttpClient;
        }
    }


    /**
     * Values below 5 are raised to TIMEOUT, so requests for 0, 3 and 5 seconds share one instance
     * per host and isThird. The method is synchronized on the class, so two callers cannot both
     * add an entry for the same key here. If buildOkHttpClient throws, the IOException propagates
     * and nothing is cached.
     */
    public static synchronized N getOkHttpClient(final String host,
                                                 final int connectionTime,final boolean isThird) throws IOException {
        int requestConnectionTime = connectionTime;

        if (connectionTime < 5) {
            requestConnectionTime = TIMEOUT;
        }
        OkHttpClientInfo model = null;

        if (okHttpClientList.get(host) != null) {
            List<OkHttpClientInfo> clientList = okHttpClientList.get(host);
            for (OkHttpClientInfo info : clientList) {
                if(info != null){
                    // Null entries in the list are skipped rather than matched.
                    if (info.getConnectionTime() == requestConnectionTime && info.isThird() == isThird) {
                        model = info;
                        break;
                    }
                }
            }
            if (model == null) {
                N okHttpClient = buildOkHttpClient(host, requestConnectionTime,isThird);
                model = new OkHttpClientInfo(host,requestConnectionTime,isThird,okHttpClient);
                clientList.add(model);
                okHttpClientList.put(host, clientList);
            }

        } else {
            LogX.i(TAG, "getOkHttpClient == null  buildOkHttpClient", true);
            N okHttpClient = buildOkHttpClient(host, requestConnectionTime,isThird);
            model = new OkHttpClientInfo(host,requestConnectionTime,isThird,okHttpClient);
            List<OkHttpClientInfo> clientList = new ArrayList<OkHttpClientInfo>();
            clientList.add(model);
            okHttpClientList.put(host, clientList);
        }

        LogX.i(TAG, "OkHttphost:" + host + "-conTime=" + requestConnectionTime, true);
        LogX.i(TAG, "size= " + okHttpClientList.size(), true);
        return model != null ? model.getOkHttpClient() : null;
    }

}
