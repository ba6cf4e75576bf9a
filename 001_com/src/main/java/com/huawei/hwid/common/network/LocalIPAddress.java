package com.huawei.hwid.common.network;

import java.util.Date;

public class LocalIPAddress {
    public static final long ONE_DAY_IN_MILLS = 86400000L;

    public String domain;
    public String ip;
    public long ttl;

    private long getNow() {
        Date date1 = new Date();
        return date1.getTime();
    }

    /**
     * ttl holds the creation time, not an expiry. The entry times out once it is more than
     * ONE_DAY_IN_MILLS older, or the same amount newer when the clock has moved back. Created at
     * T, it expires after T + 86400000 ms.
     */
    public boolean isTimeout() {
        long interval = ttl - getNow();
        if (interval < -ONE_DAY_IN_MILLS || interval > ONE_DAY_IN_MILLS) { // reverse
            return true;
        } else {
            return false;
        }
    }

    public LocalIPAddress(String domain, String ip) {
        this.domain = domain;
        this.ip = ip;
        this.ttl = getNow();
    }

    public LocalIPAddress() {
        super();
    }
}
