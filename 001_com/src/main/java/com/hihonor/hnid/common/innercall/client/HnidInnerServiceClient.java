/*
 * Abstract contract for a client of the inner service: innerConnect starts the bind and reports
 * success through ConnectionCallbacks.onConnected, innerDisConnect releases it, and
 * OnBindFailedListener receives failure codes.
 */
package com.hihonor.hnid.common.innercall.client;

/**
 * 服务链接相关调用.
 */
public abstract class HnidInnerServiceClient {
    /** 绑定失败监听器. */
    public interface OnBindFailedListener {
        void onBindFailed(HnidInnerConnectResult result);
    }

    public abstract void innerConnect(ConnectionCallbacks callback);

    public abstract void innerDisConnect();

    public abstract void setBindFailedListener(OnBindFailedListener onBindFailedListener);

    /** HnAccount和客户端连接回调接口. */
    public interface ConnectionCallbacks {
        int CAUSE_API_CLIENT_EXPIRED = 3;
        int CAUSE_NETWORK_LOST = 2;
        int CAUSE_SERVICE_DISCONNECTED = 1;

        void onConnected();
    }
}
