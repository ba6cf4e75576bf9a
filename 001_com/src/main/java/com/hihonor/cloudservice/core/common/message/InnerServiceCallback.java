package com.hihonor.cloudservice.core.common.message;

/**
 * 客户端AIDL回调结构
 */
public interface InnerServiceCallback {

    /**
     * 回调方法
     *
     * @param response 应答消息
     */
    void onResult(String response);
}
