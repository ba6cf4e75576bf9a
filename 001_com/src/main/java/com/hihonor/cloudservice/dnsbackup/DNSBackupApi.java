package com.hihonor.cloudservice.dnsbackup;

import java.util.List;

public interface DNSBackupApi {
    /**
     * Resolve the domain.
     *
     * @param domain The domain to be resolved.
     * @return The resolved addresses.
     */
    List<Address> syncQueryDNS(String domain);

    /**
     * An empty or null failText becomes "9" in DNSBackupApiImpl.
     */
    List<Address> syncQueryDNS(String domain, String failIP, String failText);

    /**
     * Keeps the error reason, unlike syncQueryDNS.
     */
    DNSResult syncLookupDNS(String domain);
}
