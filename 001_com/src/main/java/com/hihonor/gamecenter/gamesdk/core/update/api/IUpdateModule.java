package com.hihonor.gamecenter.gamesdk.core.update.api;

import android.content.pm.PackageInfo;

import com.hihonor.gamecenter.gamesdk.core.update.listener.OnAutoSelfCheckListener;
import com.hihonor.gamecenter.gamesdk.core.update.listener.OnSelfCheckListener;

import org.jetbrains.annotations.NotNull;

/**
 * 升级模块供外部调用的接口
 */
public interface IUpdateModule {

    /**
     * honor服务下载更新
     * @param subCode subCode
     * @param source source
     */
    void download(@NotNull String subCode, @NotNull String source);

    /**
     * 下载gamecenter应用
     * @param subCode subCode
     */
    void activity2DownloadGc(@NotNull String subCode);

    /**
     * 开始更新
     * @param packageInfo packageInfo
     * @param onSelfCheckListener onSelfCheckListener
     */
    void selfUpdateReq(@NotNull PackageInfo packageInfo, @NotNull OnSelfCheckListener onSelfCheckListener);

    /**
     * 静默更新契约方
     * @param onAutoSelfCheckListener listener
     */
    void autoUpdateCPSelf(@NotNull OnAutoSelfCheckListener onAutoSelfCheckListener);

    /**
     * HonorService 安装完成
     */
    void honorServiceInstallFinish();
}
