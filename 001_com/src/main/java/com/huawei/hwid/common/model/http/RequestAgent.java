/*
 * Hands RequestTask objects and Runnables to executors: most methods run them on the shared
 * network thread pool, while addTask(RequestTask) uses the single-request pool.
 * addBackendTaskOplog marks the task before running it.
 */
package com.huawei.hwid.common.model.http;

import android.content.Context;

import com.huawei.hwid.common.threadpool.network.NetworkThreadPool;
import com.huawei.hwid.common.threadpool.network.SingleRequestAgentThreadPool;

/**
 * HTTP请求类
 *
 */
public final class RequestAgent
{
    public static final String TAG = "RequestAgent";

    /**
     * 获取RequestAgent实例
     * 
     * @param context 上下文
     * @return RequestAgent
     */
    public static RequestAgent get(Context context)
    {
        // Every call returns a new agent and ignores the context; since the agent holds no state,
        // instances are interchangeable.
        return new RequestAgent();
    }

    /**
     * 添加其他后台请求任务
     * @param task HTTP请求
     */
    public void addBackendTask(RequestTask task)
    {
        task.executeOnExecutor(NetworkThreadPool.getInstance());
    }

    public void addBackendTaskOplog(RequestTask task)
    {
        // The mark is set before executeOnExecutor so that it is already in place when the task
        // starts.
        task.setIsOPLogRequest();
        task.executeOnExecutor(NetworkThreadPool.getInstance());
    }

    public void addGetSignTask(RequestTask task)
    {
        task.executeOnExecutor(NetworkThreadPool.getInstance());
    }

    public void addQrSelectTask(RequestTask task)
    {
        task.executeOnExecutor(NetworkThreadPool.getInstance());
    }

    /**
     * 添加任务，在单线程池中执行
     * @param task HTTP请求
     */
    public void addTask(RequestTask task)
    {
        task.executeOnExecutor(SingleRequestAgentThreadPool.getInstance());
    }

    /**
     * 添加任务，在网络线程池中执行
     * @param run Runnable处理任务
     */
    public void addTask(Runnable run)
    {
        NetworkThreadPool.getInstance().execute(run);
    }

}
