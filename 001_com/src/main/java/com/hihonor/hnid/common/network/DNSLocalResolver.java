/*
 * Resolves a domain from the SQLite rows in DNSLocalCache. It returns only entries whose
 * isTimeout() is false and deletes expired ones as it goes. Dns.LOCAL runs it through
 * DnsUtil.queryHost when its in-memory map has no fresh entry.
 */
package com.hihonor.hnid.common.network;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class DNSLocalResolver extends DNSResolver<LocalIPAddress> {

    public DNSLocalResolver(String domain) {
        super(domain);
    }

    @Override
    public List<LocalIPAddress> query() throws UnknownHostException {
        List<LocalIPAddress> localIPAddresses = DNSLocalCache.query(domain);
        List<LocalIPAddress> validAddresses = new ArrayList<>();
        if (!localIPAddresses.isEmpty() ) {
            for(LocalIPAddress localIPAddress : localIPAddresses) {
                // remove works by domain, so an expired row deletes every row for that domain;
                // because insertOrUpdateAddress keeps one row per domain, that is just the expired
                // row.
                if (localIPAddress.isTimeout()) {
                    DNSLocalCache.remove(localIPAddress.domain);
                } else {
                    validAddresses.add(localIPAddress);
                }
            }
        }
        return validAddresses;
    }
}
