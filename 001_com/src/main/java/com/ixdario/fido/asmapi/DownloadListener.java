package com.ixdario.fido.asmapi;

/**
 * The app store's download-install events for one task: the task id, the package and, for a
 * failure, its code and description.
 */
public interface DownloadListener {
    void onDownloadFail(int id, String pkgName, int code, String desc);

    void onDownloadPause(int id, String pkgName);

    void onDownloadProgress(int id, String pkgName, long cur, long total, float speed);

    void onDownloadStart(int id, String pkgName);

    void onDownloadSuccess(int id, String pkgName);

    void onDownloadWaiting(int id, String pkgName);

    void onInstallFail(int id, String pkgName, int code, String desc);

    void onInstallStart(int id, String pkgName);

    void onInstallSuccess(int id, String pkgName);

    void onServiceShutdown();
}
