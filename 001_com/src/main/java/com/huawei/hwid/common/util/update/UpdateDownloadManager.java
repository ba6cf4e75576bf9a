/*
 * Keeps one process-wide holder for the pending update's NewVersionInfo and for the thread that
 * downloads it. Callers must call setVersionInfo before startDownloadVersion, because the new
 * UpdateDownloadThread reads the info from this singleton only when it runs on the core thread
 * pool. stopDownloadVersion pauses that thread's download task and drops the reference.
 */
package com.huawei.hwid.common.util.update;

import android.content.Context;
import android.os.Handler;

import com.huawei.hwid.common.threadpool.core.CoreThreadPool;

public class UpdateDownloadManager {
    public static final String TAG = "UpdateDownloadManager";

    public NewVersionInfo versionInfo;

    // download thread
    public UpdateDownloadThread downloadThread;

    public static UpdateDownloadManager instance;

    /**
     * Created lazily on first use; the synchronized modifier makes concurrent first calls share
     * one instance.
     */
    public synchronized static UpdateDownloadManager getInstance() {
        if (instance == null) {
            instance = new UpdateDownloadManager();
        }
        return instance;
    }

    /**
     * clear version information
     */
    public void clearVersionInfo() {
        this.versionInfo = null;
    }

    public NewVersionInfo getVersionInfo() {
        return this.versionInfo;
    }

    public void setVersionInfo(NewVersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    /**
     * start to download the update
     */
    public void startDownloadVersion(Context context, Handler handler) {
        // The thread does nothing until the pool runs it; results arrive later as messages on the
        // given handler.
        downloadThread = new UpdateDownloadThread(context, handler);
        CoreThreadPool.getInstance().execute(downloadThread);
    }

    /**
     * stop to download the update
     */
    public void stopDownloadVersion() {
        // Does nothing when no download was started or it was already stopped; otherwise the task
        // is paused, not deleted, so a later start can resume it.
        if (downloadThread != null) {
            downloadThread.canelDownloadThread();
            downloadThread = null;
        }
    }
}
