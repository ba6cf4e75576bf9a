package com.hihonor.hm.httpdns.okhttp;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.HttpDns;
import com.ixdario.fido.asmapi.HttpDnsLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

/**
 * okhttp dns hook
 *
 */
public class OkHttpDns implements Dns {
    /**
     * Resolve the IP address of the host name.
     *
     * @param host host name
     * @return IP list
     * @throws UnknownHostException throw exception
     */
    @NonNull
    @Override
    public List<InetAddress> lookup(@NonNull String host) throws UnknownHostException {
        // 优先使用HttpDns的域名解析功能，再降级使用System DNS
        List<String> ips = null;
        try {
            // Any exception from HttpDns is logged and treated as no result, so the lookup falls
            // back to system DNS instead of failing.
            ips = HttpDns.getInstance().getIps(host);
        } catch (Exception e) {
            HttpDnsLog.logWarnWithCause("OkHttpDns", e.getMessage(), e);
        }
        // A null list and an empty list both fall back to system DNS.
        if (ips == null || ips.isEmpty()) {
            try {
                return Dns.SYSTEM.lookup(host);
            } catch (UnknownHostException e) {
                // Wrapped in a subclass of UnknownHostException, so the Dns contract still holds
                // while callers can tell system DNS failures apart by type.
                SystemDnsException dnsException = new SystemDnsException("System dns error.");
                dnsException.initCause(e);
                throw dnsException;
            }
        } else {
            List<InetAddress> inetAddresses = toInetAddresses(ips);
            HttpDnsLog.logVerbose("OkHttpDns", "inetAddresses:" + inetAddresses);
            return inetAddresses;
        }
    }

    /**
     * Convert the list of the string ip to the list of InetAddress.
     *
     * @param ips list of the string ip
     * @return the list of InetAddress
     * @throws UnknownHostException throw exception
     */
    public final List<InetAddress> toInetAddresses(List<String> ips) throws UnknownHostException {
        List<InetAddress> result = new ArrayList<>();
        for (String ip : ips) {
            // A literal IP is parsed without any lookup. A malformed entry throws
            // UnknownHostException, which is not caught and does not fall back to system DNS.
            InetAddress address = InetAddress.getByName(ip);
            result.add(address);
        }
        return result;
    }

    /**
     * Thrown only when the system DNS fallback fails.
     */
    public static class SystemDnsException extends UnknownHostException {

        public SystemDnsException(String msg) {
            super(msg);
        }
    }
}
