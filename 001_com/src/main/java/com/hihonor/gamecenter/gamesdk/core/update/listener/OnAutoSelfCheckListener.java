package com.hihonor.gamecenter.gamesdk.core.update.listener;

import org.jetbrains.annotations.NotNull;

/**
 * 自升级 - 自动 接口
 */
public interface OnAutoSelfCheckListener {
    /**
     * 成功的回调
     *
     * @param needUpdate 是否需要更新
     */
    void onSuccess(boolean needUpdate);

    /**
     * 失败
     *
     * @param errorCode 错误码
     * @param message   错误信息
     */
    void onFail(int errorCode, @NotNull String message);

    /**
     * 取消
     */
    void onCancel();

}
