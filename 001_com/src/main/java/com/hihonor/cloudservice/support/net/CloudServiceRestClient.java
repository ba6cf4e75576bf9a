/*
 * Builds and caches RestClient objects, one per string key, for the network helpers. getRestClient
 * looks the key up in a static map; on a miss it calls buildRestClient. That method first sets up
 * the global connection pool, GRS and DNManager with the core base context, then builds an HTTP
 * client whose responses are converted to strings. The map is shared by every caller and only
 * touched inside the synchronized getRestClient.
 */
package com.hihonor.cloudservice.support.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hihonor.cloudservice.context.AppContext;
import com.hihonor.cloudservice.framework.network.restclient.RestClient;
import com.hihonor.cloudservice.framework.network.restclient.RestClientGlobalInstance;
import com.hihonor.cloudservice.framework.network.restclient.ToStringConverterFactory;
import com.hihonor.cloudservice.framework.network.restclient.dnkeeper.DefaultDNKeeper;
import com.hihonor.cloudservice.framework.network.restclient.hnhttp.HttpClient;
import com.hihonor.cloudservice.framework.network.restclient.hnhttp.dns.DNManager;
import com.hihonor.framework.network.grs.GrsApi;
import com.hihonor.framework.network.grs.GrsApp;
import com.hihonor.framework.network.grs.GrsBaseInfo;
import com.hihonor.hnid.common.vermanager.VersionManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * cloudservice restClient
 * 
 *
 */
public class CloudServiceRestClient {
    /**
     * 60 * 1000 = 60000, passed to the HTTP client as its ping interval.
     */
    private static final int INTERVAL = 60 * 1000;

    /**
     * connection keep-alive duration, in minutes
     */
    private static final int TIMEOUT = 3;

    /**
     * connection pool size
     */
    private static final int COUNT = 5;

    /**
     * rest client list map
     */
    private static Map<String, RestClient> restClientListMap = new HashMap<>();

    /**
     * Runs for each new cache key, so the global pool, GRS and DNManager setup is repeated
     * whenever a client for an unseen key is built. Weak-network retry is turned off for every
     * client built here.
     */
    private static RestClient buildRestClient(@NonNull Context context, int connectTimeout, int readTimeout) {
        RestClientGlobalInstance rest = RestClientGlobalInstance.getInstance();
        rest.initConnectionPool(COUNT, TIMEOUT, TimeUnit.MINUTES);
        rest.init(context);
        initGrs(context);
        DNManager manager = DNManager.getInstance();
        manager.init(context, DefaultDNKeeper.getInstance(context));
        HttpClient httpClient = new HttpClient.Builder().connectTimeout(connectTimeout)
                .pingInterval(INTERVAL).weakNetworkRetryEnable(false)
                .readTimeout(readTimeout).build();
        return new RestClient.Builder().httpClient(httpClient)
                .addConverterFactory(new ToStringConverterFactory()).build();
    }

    /**
     * Obtain the RestClient cached for the given key
     * 
     * @param methodName cache key, for example: host.
     * @param connectTimeout(int), for example: 10000.
     * @param readTimeout(int), for example: 10000.
     * @return RestClient
     */
    public static synchronized RestClient getRestClient(String methodName, int connectTimeout, int readTimeout) {
        // Timeouts count only when a key is first seen. A later call with the same key but 5000
        // instead of 10000 still gets the client built with the first values. HashMap also accepts
        // a null key, so a null methodName caches one client under null.
        RestClient tempRestClient = restClientListMap.get(methodName);
        if (tempRestClient == null) {
            Context context = AppContext.getCoreBaseContext();
            tempRestClient = buildRestClient(context, connectTimeout, readTimeout);
            restClientListMap.put(methodName, tempRestClient);
        }
        return tempRestClient;
    }

    /**
     * Initialises the GRS SDK with the app name from VersionManager and the issue country code
     * that GrsApp derives from the context.
     */
    private static void initGrs(@NonNull Context context) {
        GrsBaseInfo baseInfo = new GrsBaseInfo();
        baseInfo.setAppName(VersionManager.appName);
        baseInfo.setSerCountry(GrsApp.getInstance().getIssueCountryCode(context));
        GrsApi.grsSdkInit(context, baseInfo);
    }

}
