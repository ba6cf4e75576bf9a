/*
 * Extends Callback, so an implementer also gets onCall with an AppResponseInfo. It adds one method
 * per download or install state change, each given an AppStatusInfo snapshot, plus
 * onServiceShutdown, which takes no argument.
 */
package com.dorbebex.updater.upsdk.api;

import androidx.annotation.Keep;

/**
 * 下载状态变化监听
 */
@Keep
public interface UpdateListener extends Callback {
    void onDownloadProgress(AppStatusInfo status);

    void onDownloadFail(AppStatusInfo status);

    void onDownloadInstallCancel(AppStatusInfo status);

    void onDownloadStart(AppStatusInfo status);

    void onDownloadSuccess(AppStatusInfo status);

    void onDownloadPause(AppStatusInfo status);

    void onServiceShutdown();

    void onInstallFail(AppStatusInfo status);

    void onInstallStart(AppStatusInfo status);

    void onDownloadWaiting(AppStatusInfo status);

    void onInstallSuccess(AppStatusInfo status);
}
