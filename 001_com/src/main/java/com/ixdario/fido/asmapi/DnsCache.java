package com.ixdario.fido.asmapi;

import com.hihonor.hm.httpdns.data.entity.DnsData;

import java.util.List;

/**
 * Where DnsResolver2 keeps the answers it got, by host.
 */
public interface DnsCache {
    List<DnsData> getAll();

    void putAll(List<DnsData> list);

    DnsData get(String host);
}
