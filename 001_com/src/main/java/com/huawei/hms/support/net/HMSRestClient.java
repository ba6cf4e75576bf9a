/*
 * Hands out RestClient instances cached by host name. The first request for a host builds a client
 * after setting up the process-wide pieces it uses: the global connection pool, GRS with the issue
 * country, and DNManager with the default DNKeeper. That setup runs again for every new host, not
 * once per process. Callers then make String-typed calls through the returned client.
 */
package com.huawei.hms.support.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hihonor.framework.network.grs.GrsApi;
import com.hihonor.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.context.AppContext;
import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.framework.network.restclient.RestClient;
import com.huawei.hms.framework.network.restclient.RestClientGlobalInstance;
import com.huawei.hms.framework.network.restclient.ToStringConverterFactory;
import com.huawei.hms.framework.network.restclient.dnkeeper.DefaultDNKeeper;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;
import com.huawei.hms.framework.network.restclient.hwhttp.dns.DNManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HMSRestClient {
    private static final int COUNT = 5;
    private static final int INTERVAL = 60000;
    private static final int TIMEOUT = 3;
    /**
     * Keyed by host and never evicted, so it gains one entry per distinct host. It is only touched
     * inside the synchronized getRestClient, which holds the class lock.
     */
    private static Map<String, RestClient> restClientListMap = new HashMap();

    // One client is cached per host; timeouts only apply when the client is first built.
    public static synchronized RestClient getRestClient(String host, int connectTimeout, int readTimeout) {
        RestClient restClient = restClientListMap.get(host);
        if (restClient == null) {
            // The client is always built from the core base context, never from a caller's
            // context.
            restClient = buildRestClient(AppContext.getCoreBaseContext(), connectTimeout, readTimeout);
            restClientListMap.put(host, restClient);
        }
        return restClient;
    }

    private static RestClient buildRestClient(@NonNull Context context, int connectTimeout, int readTimeout) {
        RestClientGlobalInstance instance = RestClientGlobalInstance.getInstance();
        // The global instance is re-initialised with these pool values and the context on each
        // build.
        instance.initConnectionPool(5, 3L, TimeUnit.MINUTES);
        instance.init(context);
        initGrs(context);
        DNManager.getInstance().init(context, DefaultDNKeeper.getInstance(context));
        // Each host gets its own HttpClient with the given connect and read timeouts, a 60000 ping
        // interval and weak-network retry turned off. The string converter makes response bodies
        // come back as String, which fits RestService's Submit<String> methods.
        return new RestClient.Builder().httpClient(new HttpClient.Builder().connectTimeout(connectTimeout).pingInterval(60000).weakNetworkRetryEnable(false).readTimeout(readTimeout).build()).addConverterFactory(new ToStringConverterFactory()).build();
    }

    private static void initGrs(@NonNull Context context) {
        GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
        // The fixed app name and the device's issue country code are the inputs GRS is initialised
        // with.
        grsBaseInfo.setAppName("idHonor");
        grsBaseInfo.setSerCountry(GrsApp.getInstance().getIssueCountryCode(context));
        GrsApi.grsSdkInit(context, grsBaseInfo);
    }
}
