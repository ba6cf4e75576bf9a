/*
 * Resolves host names through the system resolver and turns the results into DnsData entries.
 * resolve passes each requested host to resolveLocal. resolveLocal calls InetAddress.getAllByName,
 * then collectHostAddresses drops loopback, link-local and site-local addresses and lists IPv4
 * addresses before the rest. A host that fails, or has no usable address, still gets an entry from
 * DnsData.create with this resolver's priority, so the result list matches the input in size and
 * order.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.hm.httpdns.data.entity.DnsData;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 本地Dns的实现
 */
public class LocalDnsResolver implements DnsResolver {
    @NonNull
    public static List<String> collectHostAddresses(@NonNull InetAddress[] allHostAddress) {
        List<String> ipv4 = new ArrayList<>();
        List<String> others = new ArrayList<>();

        for (InetAddress address : allHostAddress) {
            if (address == null) {
                continue;
            }

            if (address.isLoopbackAddress() || address.isLinkLocalAddress() || address.isSiteLocalAddress()) {
                continue;
            }

            final String hostAddress = address.getHostAddress();
            if (address instanceof Inet4Address) {
                ipv4.add(hostAddress);
            } else {
                others.add(hostAddress);
            }
        }

        ipv4.addAll(others);
        return ipv4;
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @NonNull
    @Override
    public List<DnsData> resolve(List<String> hosts) {
        // A null or empty host list returns an immutable empty list.
        if (hosts == null || hosts.isEmpty()) {
            return Collections.emptyList();
        }

        List<DnsData> result = new ArrayList<>();
        //多个域名，循环多次解析。
        for (String domain : hosts) {
            final DnsData dnsData = resolveLocal(domain);
            if (dnsData == null) {
                result.add(DnsData.create(domain, getPriority()));
            } else {
                result.add(dnsData);
            }
        }
        return result;
    }

    @Nullable
    public final DnsData resolveLocal(String host) {
        try {
            // Only UnknownHostException is caught here; any other exception from the lookup
            // reaches the caller.
            final InetAddress[] allHostAddress = InetAddress.getAllByName(host);

            if (allHostAddress == null || allHostAddress.length == 0) {
                return null;
            }

            List<String> v4First = collectHostAddresses(allHostAddress);
            // When every address was filtered out the host counts as unresolved, so resolve
            // substitutes its placeholder entry.
            if (v4First.isEmpty()) {
                return null;
            }

            DnsData.DnsDataBuilder builder = new DnsData.DnsDataBuilder(host);
            builder.setIpType(1);
            builder.setIps(v4First);
            builder.setSource("127.0.0.1");
            builder.setCreateTime(System.currentTimeMillis());
            HttpDnsLog.logVerbose("LocalDns", "[getLocalDns]: host " + host + " look up from local dns success.");
            return builder.build();
        } catch (UnknownHostException e) {
            HttpDnsLog.logWarn("LocalDns", "local dns error:" + e.getMessage());
        }

        return null;
    }

    @Nullable
    @Override
    public DnsData lookup(String host) {
        // Shares the resolveLocal path with resolve, but returns null where resolve would
        // substitute a placeholder.
        return resolveLocal(host);
    }
}
