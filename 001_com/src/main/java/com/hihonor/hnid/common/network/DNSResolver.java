/*
 * Base for a DNS lookup that runs as a Runnable: run calls the subclass's query and stores the
 * list, which a caller reads afterwards through get. Dns passes instances, together with a
 * timeout, to DnsUtil.queryHost. get and set are synchronized, so a list written on the running
 * thread is visible to the thread that reads it.
 */
package com.hihonor.hnid.common.network;

import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.net.UnknownHostException;
import java.util.List;

@NBSInstrumented
public abstract class DNSResolver<T> implements Runnable {

    private static final String TAG = "DNSResolver";
    public final String domain;
    private List<T> ipList;
    public transient NBSRunnableInspect nbsHandler ;
    public DNSResolver(String domain) {
        this.nbsHandler = new NBSRunnableInspect();
        this.domain = domain;
    }

    public abstract List<T> query() throws UnknownHostException;

    /**
     * Returns null until run has stored a result, and stays null when the domain is empty or query
     * threw UnknownHostException.
     */
    public synchronized List<T> get() {
        return ipList;
    }

    public synchronized void set(List<T> ipList) {
        this.ipList = ipList;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            // An empty or null domain skips the query and leaves the result unset.
            if (!TextUtils.isEmpty(domain)) {
                List<T> iplist = query();
                set(iplist);
            }
        } catch (UnknownHostException e) {
            LogX.e(TAG, "UnknownHostException:" + domain, true);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
