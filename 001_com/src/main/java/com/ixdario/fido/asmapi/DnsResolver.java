package com.ixdario.fido.asmapi;

import com.hihonor.hm.httpdns.data.entity.DnsData;

import java.util.List;

/**
 * One source of DNS answers for DnsResolver2 (the system resolver, an HTTP DNS server). Sources
 * with a higher priority are asked first.
 */
public interface DnsResolver {
    int getPriority();

    List<DnsData> resolve(List<String> hosts);

    DnsData lookup(String host);
}
