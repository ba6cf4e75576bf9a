package com.hihonor.gamecenter.gamesdk.core.update.listener;

import com.hihonor.gamecenter.gamesdk.core.bean.AppInfoBtoBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 自升级 接口
 */
public interface OnSelfCheckListener {
    /**
     * 成功的回调
     *
     * @param appInfoBtoBean 应用信息
     */
    void onSuccess(@Nullable AppInfoBtoBean appInfoBtoBean);

    /**
     * 失败
     *
     * @param errorCode 错误码
     * @param message   错误信息
     */
    void onFail(int errorCode, @NotNull String message);
}
