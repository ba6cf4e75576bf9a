/*
 * Resolves a host for OkHttp by asking each DNS source in Dns.TYPE.SYS_FIRST in order and merging
 * their IP strings without duplicates, in first-seen order. A source that throws
 * UnknownHostException is logged and skipped. lookup throws only when no source yields any
 * address.
 */
package com.hihonor.hnid.common.network;

import androidx.annotation.NonNull;

import com.hihonor.hnid.common.util.log.LogX;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * OkHttp DNS resolver that merges the results of all configured DNS sources.
 *
 */
public final class HnIdOkHttpDns implements okhttp3.Dns {

    private static final String TAG = "HnIdOkHttpDns";

    @Override
    @NonNull
    public List<InetAddress> lookup(@NonNull String host) throws UnknownHostException {
        List<InetAddress> resultList = new ArrayList<>();
        List<String> ipList = new ArrayList<>();
        for (int dnsSource : Dns.TYPE.SYS_FIRST) {
            try {
                for (String ip : DnsUtil.getIPListByHost(host, dnsSource)) {
                    if (!ipList.contains(ip)) {
                        ipList.add(ip);
                    }
                }
            } catch (UnknownHostException e) {
                LogX.e(TAG, "Unknown host caught when accessing source: " + dnsSource, true);
            }
        }

        for (String ip : ipList) {
            // getByName parses an IP literal without a network lookup; a string it cannot resolve
            // throws UnknownHostException out of lookup.
            resultList.add(InetAddress.getByName(ip));
        }
        if (!resultList.isEmpty()) {
            return resultList;
        } else {
            LogX.e(TAG, "Unable to find any available DNS result for " + host, true);
            throw new UnknownHostException();
        }
    }
}
