/*
 * Wraps an HTTP DNS library behind a lazily created singleton that resolves host names to IP
 * lists. The constructor first builds the library configuration, then hands it to the library's
 * init, so config must run before init. Lookups are gated by a remote switch that is read fresh on
 * every call, and any lookup error is logged and turned into a null result. Debug builds turn on
 * both the library's own logging and a per-event log of resolution results.
 */
package com.hihonor.hnid.common.network;

import android.text.TextUtils;

import com.ixdario.fido.asmapi.DnsEventListener;
import com.ixdario.fido.asmapi.HttpDns;
import com.ixdario.fido.asmapi.HttpDnsLog;
import com.ixdario.fido.asmapi.TencentDnsResolver;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class HttpDnsManager {
    private static final String TAG = "HttpDnsManager";

    private static HttpDnsManager httpDnsManager = null;

    private HttpDns.HttpDnsConfig config;

    private HttpDnsManager() {
        // The config field is only set here, and init reads it on the next line, so this order
        // must stay.
        config();
        init();
    }

    private void config() {
        // The debug flag is captured once and reused by the event listener below, so its logging
        // stays fixed for the life of the singleton.
        boolean switchStatus = BaseUtil.isDebug(ApplicationContext.getInstance().getContext());
        HttpDnsLog.setLogEnabled(switchStatus);
        // Expired IPs are never served, cached results live for DnsUtil.getDnsCacheTime() seconds,
        // and the resolver is built from a token held in string resources.
        config = new HttpDns.HttpDnsConfig.Builder()
                .setExpiredIpEnabled(false)
                .addIpCallback(TencentDnsResolver
                        .createWithToken(BaseUtil.getString(R.string.http_dns_token_key)))
                .setCacheTtl(DnsUtil.getDnsCacheTime(), TimeUnit.SECONDS)
                .addIpFilters((DnsEventListener) (eventType, dnsData, errorDnsData) -> {
                    // Only debug builds log events; a null event type or null error data just logs
                    // a notice and returns.
                    if (switchStatus) {
                        if (eventType == null || errorDnsData == null) {
                            LogX.i(TAG,"onEvent-->eventType or data is null!!", true);
                            return;
                        }
                        LogX.i(TAG, "eventType：" + eventType.name() + " dnsData."
                                + "isFromCache() " + dnsData.isUseCache() + " data："
                                + errorDnsData.toString(), true);
                    }
                })
                .build();
    }

    public static HttpDnsManager getInstance() {
        // Double-checked locking: the unlocked check skips the lock once the instance exists, and
        // the locked check stops two threads from both constructing it.
        if (httpDnsManager == null) {
            synchronized (HttpDnsManager.class) {
                if (httpDnsManager == null) {
                    httpDnsManager = new HttpDnsManager();
                }
            }
        }
        return httpDnsManager;
    }

    /**
     * 初始化方法
     */
    private void init() {
        try {
            // A failed init is only logged, so getInstance still returns an instance and later
            // lookups go through getIpList's own error handling.
            HttpDns.getInstance().init(ApplicationContext.getInstance().getContext(), config);
        } catch (Exception e) {
            LogX.e(TAG, "init httpdns failed : " + e.getMessage(), true);
        }
    }

    /**
     * 获取ip列表
     *
     * @param host 主机
     * @return iplist
     */
    public List<String> getIpList(String host) {
        // A closed switch returns null rather than an empty list, so callers must handle null.
        if (!isSwitchOpen()) {
            LogX.i(TAG, "httpdns_manager switch is closed!", true);
            return null;
        }

        List<String> ipList = null;
        try {
            // Any Throwable from the library is caught and logged, leaving ipList null.
            ipList = HttpDns.getInstance().getIps(host);
        } catch (Throwable e) {
            LogX.e(TAG, "get http ipList failed : " + e.getMessage(), true);
        }
        return ipList;
    }

    public boolean isSwitchOpen() {
        String state = SiteCountryDataManager.getInstance()
                .getSwitchManagerState("httpdns-manager");
        // TextUtils.equals treats a null state as unequal to "1", so a missing switch counts as
        // closed.
        return TextUtils.equals("1", state);
    }
}
