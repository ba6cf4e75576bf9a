/*
 * Process-wide holder for the version picked for download, a second result object, and the
 * currently running download thread. startDownloadVersion creates a thread that reads the stored
 * version info only when it runs, so setVersionInfo must come first. stopDownloadVersion cancels
 * the most recently started thread and drops the reference to it.
 */
package com.hihonor.hnid.common.util.update;

import android.content.Context;
import android.os.Handler;

import com.ixdario.fido.asmapi.AppResponseInfo;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;

public class UpdateDownloadManager {
    private static final String TAG = "UpdateDownloadManager";
    private static UpdateDownloadManager instance;
    private UpdateDownloadThread downloadThread;
    private AppResponseInfo mResultBean;
    private NewVersionInfo versionInfo;

    /**
     * Lazy creation inside a synchronized static method, so concurrent first calls share one
     * instance.
     */
    public static synchronized UpdateDownloadManager getInstance() {
        if (instance == null) {
            instance = new UpdateDownloadManager();
        }
        return instance;
    }

    public void clearInnerVersionInfo() {
        mResultBean = null;
    }

    public void clearVersionInfo() {
        versionInfo = null;
    }

    public AppResponseInfo getInnerVersionInfo() {
        return mResultBean;
    }

    public NewVersionInfo getVersionInfo() {
        return versionInfo;
    }

    public void setInnerVersionInfo(AppResponseInfo resultBean) {
        mResultBean = resultBean;
    }

    public void setVersionInfo(NewVersionInfo newVersionInfo) {
        versionInfo = newVersionInfo;
    }

    public void startDownloadVersion(Context context, Handler handler) {
        // Each call replaces the stored thread reference. The thread object runs on the shared
        // core thread pool instead of being started with start().
        UpdateDownloadThread updateDownloadThread = new UpdateDownloadThread(context, handler);
        downloadThread = updateDownloadThread;
        CoreThreadPool.getInstance().execute(updateDownloadThread);
    }

    public void stopDownloadVersion() {
        UpdateDownloadThread updateDownloadThread = downloadThread;
        if (updateDownloadThread != null) {
            updateDownloadThread.canelDownloadThread();
            // Cleared after cancelling, so a second stop call does nothing.
            downloadThread = null;
        }
    }
}
