package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import com.hihonor.id.pluginupdate.PluginUpdateInfo;

/**
 * 组件管理类
 */
public interface PluginUpdateManager2 {
    /**
     * 检查组件更新
     *
     * @param packageName       包名
     * @param minShellVersion   最小SDK版本号
     * @param isShowProgressDet 是否显示进度条
     * @param listener          状态监听
     */
    void checkUpdate(String packageName, @NonNull String minShellVersion, boolean isShowProgressDet, @NonNull StateListener2 listener);

    /**
     * 卸载SDK
     * @param packageName 包名
     */
    void removePlugin(@NonNull String packageName);

    /**
     * 获取SDK升级信息
     *
     * @param packageName 包名
     * @return update info
     */
    @NonNull
    PluginUpdateInfo getUpdateInfo(@NonNull String packageName);
}
