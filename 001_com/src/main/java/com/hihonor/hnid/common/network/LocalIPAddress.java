package com.hihonor.hnid.common.network;

import com.hihonor.hnid.common.util.log.LogX;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Cached DNS entry pairing a domain with one IP and the moment the entry was created.
 */
public class LocalIPAddress {
    private static final String TAG = "LocalIPAddress";

    String domain;

    String ip;

    /**
     * Holds the creation time in milliseconds, not a duration; the no-argument constructor leaves
     * it 0, so such an entry always times out.
     */
    long ttl;

    public LocalIPAddress() {

    }

    private long getNow() {
        return (new Date()).getTime();
    }

    public LocalIPAddress(String domain, String ip) {
        this.domain = domain;
        this.ip = ip;
        this.ttl = getNow();
    }

    /**
     * True when the creation time is more than the DNS cache time from now in either direction;
     * with a 300-second cache time, an entry becomes stale after 300000 ms.
     */
    public boolean isTimeout() {
        long interval = TimeUnit.SECONDS.toMillis(DnsUtil.getDnsCacheTime());
        boolean result;
        long diff = ttl - getNow();
        if (diff < -interval || diff > interval) {
            result = true;
        } else {
            result = false;
        }
        if (result) {
            LogX.i(TAG, ip + " cache is timeout", true);
        }
        return result;
    }
}
