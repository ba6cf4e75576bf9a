package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.hm.httpdns.data.entity.DnsData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the order that an IP race found (fastest first) in the HTTP DNS cache of the host, so that later
 * resolutions hand out the fastest address first.
 */
public final class IpCacheManager {
    private static final IpCacheManager INSTANCE = new IpCacheManager();

    private IpCacheManager() {
    }

    public static IpCacheManager getInstance() {
        return INSTANCE;
    }

    public void updateIpList(String hostname, List<String> ipList) {
        Context context = HttpDns.getInstance().getContext();
        if (context == null || hostname == null || ipList == null || ipList.isEmpty()) {
            return;
        }
        DnsCache cache = HttpDns.getDnsCache(context);
        DnsData cached = cache.get(hostname);
        if (cached == null) {
            return;
        }
        cache.putAll(Collections.singletonList(cached.toBuilder().setIps(new ArrayList<>(ipList)).build()));
    }
}
