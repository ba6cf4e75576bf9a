/*
 * Single shared entry point that starts gateway requests. Each doTask call builds a new GwRequest,
 * since an AsyncTask runs only once, and executes it on the network thread pool, with results
 * arriving through the given callback.
 */
package com.hihonor.hnid.common.model.http.opengw;

import com.hihonor.hnid.common.model.http.opengw.request.GwHttpRequest;
import com.hihonor.hnid.common.network.HttpCallback;
import com.hihonor.hnid.common.threadpool.network.NetworkThreadPool;

public final class HnIDVolley {
    private static final HnIDVolley HN_ID_VOLLEY = new HnIDVolley();
    private static final String TAG = "HnIDVolley";

    public static HnIDVolley get() {
        return HN_ID_VOLLEY;
    }

    public void doTask(GwHttpRequest gwHttpRequest, HttpCallback httpCallback) {
        new GwRequest(gwHttpRequest, httpCallback).executeOnExecutor(NetworkThreadPool.getInstance(), gwHttpRequest);
    }

    private HnIDVolley() {
    }
}
