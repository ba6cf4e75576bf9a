package com.hihonor.gamecenter.gamesdk.core.download;

import com.hihonor.gamesdk.okdownload.DownloadTask;

/**
 * Hears one download task: its start, its progress in percent, the path of the finished file, a
 * cancel or an error. Each callback does nothing unless overridden.
 */
public abstract class DownloadListener {
    public void taskStart(DownloadTask task) {
    }

    public void progress(DownloadTask task, int progress) {
    }

    public void success(String filePath) {
    }

    public void cancel() {
    }

    public void error() {
    }
}
