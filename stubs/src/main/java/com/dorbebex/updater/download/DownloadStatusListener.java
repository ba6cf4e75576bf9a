// Stand-in for the updater download SDK's listener of download and install events (the host
// registers one through AppStatusQuery.register). Each event carries the request and the
// package's status.
package com.dorbebex.updater.download;

public interface DownloadStatusListener {
    void onInstallStart(DownloadRequest request, StatusInfo info);

    void onInstallSuccess(DownloadRequest request, StatusInfo info);

    void onInstallFail(DownloadRequest request, StatusInfo info);

    void onDownloadStart(DownloadRequest request, StatusInfo info);

    void onDownloadWaiting(DownloadRequest request, StatusInfo info);

    void onDownloadSuccess(DownloadRequest request, StatusInfo info);

    void onDownloadProgress(DownloadRequest request, StatusInfo info);

    void onDownloadPause(DownloadRequest request, StatusInfo info);

    void onDownloadFail(DownloadRequest request, StatusInfo info);

    void onDownloadInstallCancel(DownloadRequest request, StatusInfo info);

    void onAppUninstalled(DownloadRequest request, StatusInfo info);

    void onServiceConnected();

    void onServiceShutdown();
}
