/*
 * Listener told when a Connection reaches the connected state or fails, with the failure's
 * ApiException.
 */
package com.hihonor.gamecenter.gamesdk.common.framework;

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;

import org.jetbrains.annotations.NotNull;

/**
 * 连接回调
 */
public interface ConnectionCallback {

    void onConnected();

    void onConnectionFailed(@NotNull ApiException apiException);
}
