/*
 * Runnable that writes the account currently held in HnIDMemCache to XML through CacheAccount,
 * wrapped in instrumentation hooks. The account is read when run executes, not when the task is
 * built, so it saves whatever is cached at that moment.
 */
package com.hihonor.hnid.ui.common;

import android.content.Context;

import com.hihonor.hnid.common.account.CacheAccount;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class CacheAccountTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    Context context;

    public CacheAccountTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        CacheAccount.cacheAccountInfo2Xml(context, HnIDMemCache.getInstance(context).getHnAccount());
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
