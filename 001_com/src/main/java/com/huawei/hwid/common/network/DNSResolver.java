package com.huawei.hwid.common.network;

import android.text.TextUtils;

import com.huawei.hwid.common.util.log.LogX;

import java.net.UnknownHostException;
import java.util.List;

/**
 * This abstract DNS resolver implements Runnable interface. Each domain query will delegate to a new thread.
 */
public abstract class DNSResolver<T> implements Runnable {
    public static final String TAG = "DNSResolver";
    public final String domain;
    /**
     * Stays null until run() completes a query. An empty domain or an UnknownHostException leaves
     * the previous value in place.
     */
    public List<T> ipList;

    /**
     * @param domain domain to be resolved
     */
    public DNSResolver(String domain) {
        this.domain = domain;
    }

    public abstract List<T> query() throws UnknownHostException;

    /**
     * Get queryResult from outside. This instance is implemented by thread-safe.
     *
     * @return the queryResult of this instance holds.
     */
    public synchronized List<T> get() {
        return ipList;
    }

    /**
     * Set queryResult to this instance. This instance is implemented by thread-safe.
     *
     * @param ipList query queryResult
     */
    public synchronized void set(List<T> ipList) {
        this.ipList = ipList;
    }

    @Override
    public void run() {
        // Only UnknownHostException is caught; other exceptions thrown by query() leave run().
        try {
            if (!TextUtils.isEmpty(domain)) {
                set(query());
            }
        } catch (UnknownHostException e) {
            LogX.e(TAG, "UnknownHostException:" + domain, true);
        }
    }
}
