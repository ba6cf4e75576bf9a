/*
 * Holds the single process-wide REST client service used for network calls, built once with fixed
 * timeouts and a string converter. The instance is created when the class loads. Its constructor
 * first runs init, which sets up the global REST client and the DNS manager with the application
 * context. A timestamp, guarded by the object's lock, decides through needInitCag whether domain
 * configuration is due. disableCag resets that timestamp, so the next check asks for configuration
 * again.
 */
package com.hihonor.hnid.common.network;

import android.content.Context;

import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.framework.network.restclient.RestClient;
import com.hihonor.cloudservice.framework.network.restclient.RestClientGlobalInstance;
import com.hihonor.cloudservice.framework.network.restclient.ToStringConverterFactory;
import com.hihonor.cloudservice.framework.network.restclient.dnkeeper.DefaultDNKeeper;
import com.hihonor.cloudservice.framework.network.restclient.hnhttp.HttpClient;
import com.hihonor.cloudservice.framework.network.restclient.hnhttp.dns.DNManager;
import com.hihonor.hnid.common.util.log.LogX;

public final class HnIDResetClientManager {
    private static final String TAG = "HnIDResetClientManager";

    private static final int DEFAULT_CONNECTION_TIMEOUT = 5000;

    /**
     * 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which is seven days.
     */
    private static final long MAX_REFRESH_CONFIG_DOMAIN_DURATION = 7 * 24 * 60 * 60 * 1000L;

    /**
     * 23 * 60 * 60 = 82,800; init passes this value to setDnsTtl.
     */
    private final static int TWENTY_THREE_HOURS = 23 * 60 * 60;

    private static HnIDResetClientManager instance = new HnIDResetClientManager();

    private long initCAGTimestamp = 0;

    private HnIDRestClientService hnIDRestClientService;

    private HnIDResetClientManager() {
        // Runs before the client is built. Without a context it only logs an error, and the client
        // is still created.
        init();

        RestClient restClient = new RestClient.Builder().httpClient(
                new HttpClient.Builder()
                        .connectTimeout(DEFAULT_CONNECTION_TIMEOUT)
                        .readTimeout(DEFAULT_CONNECTION_TIMEOUT)
                        .isReportable(true).build())
                .addConverterFactory(new ToStringConverterFactory())
                .build();
        // The service proxy is created once, and every caller of getHnIDRestClientService shares
        // it.
        hnIDRestClientService = restClient.create(HnIDRestClientService.class);
    }

    public static HnIDResetClientManager getInstance() {
        return instance;
    }

    public synchronized void disableCag() {
        LogX.i(TAG, "disable cag function", true);
        this.initCAGTimestamp = 0;
    }

    public int getDefaultConnectionTimeout() {
        return DEFAULT_CONNECTION_TIMEOUT;
    }

    public HnIDRestClientService getHnIDRestClientService() {
        return hnIDRestClientService;
    }

    public void init() {
        Context context = CoreApplication.getCoreBaseContext();
        if (context != null) {
            RestClientGlobalInstance.getInstance().init(context);
            DNManager.getInstance().init(context, DefaultDNKeeper.getInstance(context));
            DNManager.getInstance().setDnsTtl(TWENTY_THREE_HOURS);
        } else {
            LogX.e(TAG, "CoreApplication getCoreBaseContext == null", true);
        }
    }

    public synchronized void initCag(String url) {
        // CAG initialization is disabled.
    }

    public synchronized boolean needInitCag() {
        long now = System.currentTimeMillis();
        // Example: with initCAGTimestamp at 0 (its starting value, and its value after
        // disableCag), now minus 0 far exceeds seven days, so this returns true. A timestamp in
        // the future also gives true, because now is not greater than it.
        if (now > initCAGTimestamp &&
                now - initCAGTimestamp < MAX_REFRESH_CONFIG_DOMAIN_DURATION) {
            LogX.i(TAG, "no need to initialize domain in 7 days", true);
            return false;
        } else {
            LogX.i(TAG, "now = " + now + "last = " + initCAGTimestamp, true);
            return true;
        }
    }
}
