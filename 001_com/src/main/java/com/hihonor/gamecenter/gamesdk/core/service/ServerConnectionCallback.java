package com.hihonor.gamecenter.gamesdk.core.service;

import com.hihonor.gamecenter.gamesdk.common.framework.ConnectionCallback;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;

import org.jetbrains.annotations.NotNull;

/**
 * 连接状态的监听接口
 */
public interface ServerConnectionCallback extends ConnectionCallback {

    /**
     * 解绑失败的回调
     *
     * @param apiException apiException
     */
    void onDisconnectFailed(@NotNull ApiException apiException);

    /**
     * 解绑成功的回调
     */
    void onDisconnectSuccess();
}
