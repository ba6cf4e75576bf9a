package com.hihonor.gamecenter.gamesdk.core.update.listener;

import com.hihonor.gamecenter.gamesdk.core.bean.ApkDownloadInfoBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 自升级 接口
 */
public interface OnHonorServiceCheckListener {
    /**
     * 成功的回调
     *
     * @param isUpgrade          是否需要更新
     * @param apkDownloadBtoBean 下载信息
     */
    void onSuccess(boolean isUpgrade, @Nullable ApkDownloadInfoBean apkDownloadBtoBean);

    /**
     * 失败
     *
     * @param errorCode 错误码
     * @param message   错误信息
     */
    void onFail(int errorCode, @NotNull String message);

    /**
     * 检查结束
     */
    void onFinish();
}
