// Stand-in for the network kit's DNS manager: keeps the backup resolver and the cache lifetime that its callers set.
// Lookups themselves go through the system resolver.
package com.hihonor.cloudservice.framework.network.restclient.hnhttp.dns;

import android.content.Context;

import com.hihonor.cloudservice.framework.network.restclient.dnkeeper.DefaultDNKeeper;

public final class DNManager {
    private static final DNManager INSTANCE = new DNManager();

    private volatile DefaultDNKeeper dnKeeper;

    private volatile int dnsTtl;

    private DNManager() {
    }

    public static DNManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DefaultDNKeeper dnKeeper) {
        this.dnKeeper = dnKeeper;
    }

    public void setDnsTtl(int seconds) {
        this.dnsTtl = seconds;
    }
}
