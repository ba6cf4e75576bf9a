package com.hihonor.cloudservice.core.common.message;

import android.content.Intent;

/**
 * 服务端Intent回调结构
 */
public interface IntentAIDLResponse {
    /**
     * 回调方法
     *
     * @param intent 信息
     */
    void call(Intent intent);

    /**
     * failure
     *
     * @param statusCode statusCode
     */
    void failure(int statusCode);
}
