package com.hihonor.cloudservice.core.common.message;

/**
 * 跨进程Authing调用接口
 */
public interface InnerAuthService {
    /**
     * 跨进程Authing调用
     *
     * @param jsonString json字符串
     * @param callback   回调接口
     */
    void invoke(String jsonString, InnerServiceCallback callback);
}
