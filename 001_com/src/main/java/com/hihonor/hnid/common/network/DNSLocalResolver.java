package com.hihonor.hnid.common.network;

import java.net.UnknownHostException;
import java.util.List;

public class DNSLocalResolver extends DNSResolver<LocalIPAddress> {

    public DNSLocalResolver(String domain) {
        super(domain);
    }

    @Override
    public List<LocalIPAddress> query() throws UnknownHostException {
        List<LocalIPAddress> localIPAddresses = DNSLocalCache.query(domain);
        if (!localIPAddresses.isEmpty() ) {
            for(LocalIPAddress localIPAddress : localIPAddresses) {
                if (localIPAddress.isTimeout()) {
                    DNSLocalCache.remove(localIPAddress.domain);
                }
            }
        }
        return localIPAddresses;
    }
}
