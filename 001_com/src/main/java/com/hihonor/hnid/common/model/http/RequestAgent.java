/*
 * Sends tasks to thread pools. RequestTask through addTask goes to SingleRequestAgentThreadPool,
 * while runnables and the backend, oplog, QR-select and get-sign entries use NetworkThreadPool.
 */
package com.hihonor.hnid.common.model.http;

import android.content.Context;

import com.hihonor.hnid.common.threadpool.network.NetworkThreadPool;
import com.hihonor.hnid.common.threadpool.network.SingleRequestAgentThreadPool;

public final class RequestAgent {
    private static final String TAG = "RequestAgent";

    private RequestAgent() {
    }

    /**
     * Ignores the context and returns a fresh, stateless instance each call.
     */
    public static RequestAgent get(Context context) {
        return new RequestAgent();
    }

    public void addTask(RequestTask requestTask) {
        requestTask.executeOnExecutor(SingleRequestAgentThreadPool.getInstance(), new HttpRequest[0]);
    }

    public void addTask(Runnable runnable) {
        NetworkThreadPool.getInstance().execute(runnable);
    }

    public void addBackendTask(RequestTask requestTask) {
        requestTask.executeOnExecutor(NetworkThreadPool.getInstance(), new HttpRequest[0]);
    }

    public void addBackendTaskOplog(RequestTask requestTask) {
        // Sets the flag before execution, so the flag is already in place when the task runs.
        requestTask.setIsOPLogRequest();
        requestTask.executeOnExecutor(NetworkThreadPool.getInstance(), new HttpRequest[0]);
    }

    public void addQrSelectTask(RequestTask requestTask) {
        requestTask.executeOnExecutor(NetworkThreadPool.getInstance(), new HttpRequest[0]);
    }

    public void addGetSignTask(RequestTask requestTask) {
        requestTask.executeOnExecutor(NetworkThreadPool.getInstance(), new HttpRequest[0]);
    }
}
