package com.hihonor.gamecenter.gamesdk.core.update.listener;

import org.jetbrains.annotations.NotNull;

/**
 * 下载的监听接口
 */
public interface OnHonorDownLoadListener {
    /**
     * 确认
     */
    void onPositive();

    /**
     * 下载成功
     */
    void onSuccess();

    /**
     * 失败的回调
     *
     * @param errCode errCode
     * @param errMsg  errMsg
     */
    void onError(int errCode, @NotNull String errMsg);

    /**
     * 取消的回调
     *
     * @param errCode errCode
     * @param errMsg  errMsg
     */
    void onCancel(int errCode, @NotNull String errMsg);
}
