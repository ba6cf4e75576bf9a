/*
 * Holds one process-wide REST client setup. The eagerly created instance first initialises the
 * network framework and DNS manager from the application context, then builds a service proxy
 * whose HTTP client uses 5000 for its connect and read timeouts. A timestamp guarded by the
 * instance lock lets needInitCag decide whether a domain refresh is due, at most once a week.
 */
package com.huawei.hwid.common.network;

import android.content.Context;

import com.hihonor.hms.app.CoreApplication;
import com.huawei.hms.framework.network.restclient.RestClient;
import com.huawei.hms.framework.network.restclient.RestClientGlobalInstance;
import com.huawei.hms.framework.network.restclient.ToStringConverterFactory;
import com.huawei.hms.framework.network.restclient.dnkeeper.DefaultDNKeeper;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;
import com.huawei.hms.framework.network.restclient.hwhttp.dns.DNManager;
import com.huawei.hwid.common.util.log.LogX;

public final class HwIDResetClientManager {
    public static final String TAG = "HwIDResetClientManager";
    public static final int DEFAULT_CONNECTION_TIMEOUT = 5000;
    /**
     * 23 * 60 * 60 = 82800, passed to DNManager.setDnsTtl in init.
     */
    public static final int TWENTY_THREE_HOURS = 23 * 60 * 60;
    public static final long MAX_REFRESH_CONFIG_DOMAIN_DURATION = 7 * 24 * 60 * 60 * 1000;  /* one week */
    /**
     * Created when the class loads, so the constructor and init() run at that point; getInstance
     * only returns this object.
     */
    public static HwIDResetClientManager instance = new HwIDResetClientManager();
    public long initCAGTimestamp = 0;
    public HwIDRestClientService hwIDRestClientService;

    /**
     * init() runs first. The client is still built when no context was available and init only
     * logged the problem.
     */
    public HwIDResetClientManager() {
        init();
        RestClient deviceClient = new RestClient.Builder()
                .httpClient(new HttpClient.Builder()
                        .connectTimeout(DEFAULT_CONNECTION_TIMEOUT)
                        .readTimeout(DEFAULT_CONNECTION_TIMEOUT)
                        .isReportable(true)
                        .build())
                .addConverterFactory(new ToStringConverterFactory()).build();
        hwIDRestClientService = deviceClient.create(HwIDRestClientService.class);
    }

    public static HwIDResetClientManager getInstance() {
        return instance;
    }

    public synchronized void disableCag() {
        LogX.i(TAG, "disable cag function", true);
        initCAGTimestamp = 0;
    }

    public HwIDRestClientService getHwIDRestClientService() {
        return hwIDRestClientService;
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

    public synchronized void initCag(final String domain) {
    }

    /**
     * Returns false only when the stored timestamp is in the past and less than 604,800,000 ms (7
     * * 24 * 60 * 60 * 1000) ago. With the timestamp at 0, as after disableCag, now - 0 exceeds a
     * week and the result is true; a timestamp in the future also gives true.
     */
    public synchronized boolean needInitCag() {
        long now = System.currentTimeMillis();
        if (now > initCAGTimestamp &&
                (now - initCAGTimestamp) < MAX_REFRESH_CONFIG_DOMAIN_DURATION) {
            LogX.i(TAG, "no need to initialize domain in 7 days", true);
            return false;
        }
        LogX.i(TAG, "now = " + now + "last = " + initCAGTimestamp, true);
        return true;
    }

    public int getDefaultConnectionTimeout() {
        return DEFAULT_CONNECTION_TIMEOUT;
    }
}
