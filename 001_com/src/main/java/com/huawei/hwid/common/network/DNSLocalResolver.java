/*
 * Reads a domain's cached addresses from DNSLocalCache for DNSResolver to store when the resolver
 * runs. It never throws, although the signature allows UnknownHostException.
 */
package com.huawei.hwid.common.network;

import java.net.UnknownHostException;
import java.util.List;

/**
 * Resolves a domain from the local DNS cache and removes timed-out entries.
 */
public class DNSLocalResolver extends DNSResolver<LocalIPAddress> {
    public static final String TAG = "DNSLocalResolver";
    public static final long ONE_DAY_IN_MILLS = 8640000L;

    public DNSLocalResolver(String domain) {
        super(domain);
    }

    @Override
    public List<LocalIPAddress> query() throws UnknownHostException {
        List<LocalIPAddress> listLocalIPAddresses = DNSLocalCache.query(domain);
        if (!listLocalIPAddresses.isEmpty()) {
            for (LocalIPAddress localIpAddress : listLocalIPAddresses) {
                // A timed-out entry deletes every cached row for its domain. The list returned is
                // the one read before that delete, so it still holds the entry.
                if (localIpAddress.isTimeout()) {
                    DNSLocalCache.remove(localIpAddress.domain);
                }
            }
        }
        return listLocalIPAddresses;
    }
}
