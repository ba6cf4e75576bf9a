/*
 * Abstract client-side contract for the cross-process service connection. A successful
 * innerConnect is reported through ConnectionCallbacks.onConnected, a failed bind goes to the
 * listener given to setBindFailedListener, and innerDisConnect ends the connection.
 */
package com.hihonor.cloudservice.core.common.message;

import com.hihonor.cloudservice.core.InnerConnectResult;

/**
 * apiclient侧调用跨进程AIDL接口
 */
public abstract class InnerServiceClient {
    /**
     * 连接客户端结果监听类
     */
    public interface ConnectionCallbacks {

        int CAUSE_SERVICE_DISCONNECTED = 1;

        int CAUSE_NETWORK_LOST = 2;

        int CAUSE_API_CLIENT_EXPIRED = 3;

        /**
         * 当设置的apiClient连接服务端成功返回此方法
         */
        void onConnected();
    }

    /**
     * 绑定失败监听器
     */
    public interface OnBindFailedListener {

        /**
         * Receives an InnerConnectResult describing why binding failed, instead of onConnected
         * being called.
         */
        void onBindFailed(InnerConnectResult connectResult);
    }

    /**
     * 跨进程AIDL连接接口
     *
     * @param callbacks 连接结果监听
     */
    public abstract void innerConnect(ConnectionCallbacks callbacks);

    /**
     * 设置绑定失败监听器
     *
     * @param listener OnBindFailedListener
     */
    public abstract void setBindFailedListener(OnBindFailedListener listener);

    /**
     * 跨进程AIDL断连接口
     */
    public abstract void innerDisConnect();
}
