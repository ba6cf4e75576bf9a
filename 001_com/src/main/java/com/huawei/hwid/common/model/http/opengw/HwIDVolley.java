/*
 * Holds one shared instance whose doTask wraps a request and callback in a new GwRequest and
 * starts it on NetworkThreadPool's executor, so every call runs as its own background task.
 */
package com.huawei.hwid.common.model.http.opengw;

import com.huawei.hwid.common.model.http.opengw.request.GwHttpRequest;
import com.huawei.hwid.common.network.HttpCallback;
import com.huawei.hwid.common.threadpool.network.NetworkThreadPool;

/**
 * 此单例类用于走OPENGW的请求
 * 
 */
public final class HwIDVolley
{
    public static final String TAG = "HwIDVolley";

    public static final HwIDVolley HW_ID_VOLLEY = new HwIDVolley();

    public static HwIDVolley get()
    {
        return HW_ID_VOLLEY;
    }

    public void doTask(GwHttpRequest request, HttpCallback callback)
    {
        GwRequest gwRequest = new GwRequest(request, callback);
        gwRequest.executeOnExecutor(NetworkThreadPool.getInstance(), request);
    }

}
