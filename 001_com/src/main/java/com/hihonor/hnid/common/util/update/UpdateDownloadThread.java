/*
 * Runs one update package download and reports to a Handler with message codes: 3 for progress, 4
 * for failure, 5 for success. run() takes the version info from UpdateDownloadManager, checks the
 * context, directory and free space, and sets the target path. downloadPackage() then loads the
 * persisted DownloadRecord and either confirms a finished file by its hash or calls download().
 * download() resumes a recorded task or creates a new one through the download manager. Progress
 * from the manager comes back through the callback field into onNotify, which saves the received
 * count and posts a progress message.
 */
package com.hihonor.hnid.common.util.update;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.hihonor.cloudservice.framework.network.download.DownloadException;
import com.hihonor.cloudservice.framework.network.download.DownloadManager;
import com.hihonor.cloudservice.framework.network.download.DownloadManagerBean;
import com.hihonor.cloudservice.framework.network.download.DownloadManagerBuilder;
import com.hihonor.cloudservice.framework.network.download.Result;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.File;
import java.util.UUID;

public class UpdateDownloadThread extends Thread {
    private static final String TAG = "UpdateDownloadThread";
    private DownloadManager downloadManager;
    private Handler handler;
    private Context mContext;
    private File mLocalFile;
    /**
     * Persisted download state: task id, bytes received and size. Cancellation pauses by the task
     * id kept here.
     */
    private final DownloadRecord mRecord = new DownloadRecord();
    /**
     * Written by the caller that cancels and read by the download thread, which is why it is
     * volatile.
     */
    private volatile boolean mCancelled;
    /**
     * Replaced in run() by the instance held in UpdateDownloadManager.
     */
    private NewVersionInfo mVersionInfo = new NewVersionInfo();
    /**
     * Turns manager callbacks into handler messages. onProgress pairs the received count with the
     * total size from the version info.
     */
    private NetWorkAPKDownloadCallback netWorkAPKDownloadCallback = new NetWorkAPKDownloadCallback() {
        @Override
        public void onFail() {
            LogX.e("UpdateDownloadThread", "In onFail", true);
            UpdateDownloadThread.this.sendDownloadMessage(4);
        }

        @Override
        public void onProgress(int progress) {
            UpdateDownloadThread.this.onNotify(progress, UpdateDownloadThread.this.mVersionInfo.getTotalSize());
        }

        @Override
        public void onSuccess() {
            LogX.e("UpdateDownloadThread", "In onSuccess", true);
            UpdateDownloadThread.this.sendDownloadMessage(5);
        }
    };

    public interface NetWorkAPKDownloadCallback {
        void onFail();

        void onProgress(int i);

        void onSuccess();
    }

    public UpdateDownloadThread(Context context, Handler handler) {
        mContext = context;
        this.handler = handler;
    }

    private boolean checkFileHash(NewVersionInfo newVersionInfo, File file) {
        return UpdateUtils.verifyHash(newVersionInfo, file);
    }

    private void onNotify(int received, int totalSize) {
        LogX.i("UpdateDownloadThread", "onNotify received/totalSize:" + received + "/" + totalSize, true);
        // Saves the count before posting it, so downloadPackage in a later run loads the last
        // reported value.
        mRecord.update(mContext, received);
        updateProgressMessage(received, totalSize);
    }

    private void sendDownloadMessage(int what) {
        handler.obtainMessage(what).sendToTarget();
    }

    // Progress values are reported to the handler in units of 1000
    private void updateProgressMessage(int received, int totalSize) {
        Message message = handler.obtainMessage(3);
        // Integer division, for example 2,500,999 bytes becomes arg1 2500, and any value under
        // 1000 becomes 0.
        message.arg1 = received / 1000;
        message.arg2 = totalSize / 1000;
        message.sendToTarget();
    }

    public void canelDownloadThread() {
        // Pauses by the recorded task id. Before download() has built a manager, the flag stops
        // it from starting a task.
        mCancelled = true;
        // Copied to a local so that the null check and the pauseTask call use the same reference.
        DownloadManager downloadManager = this.downloadManager;
        if (downloadManager != null) {
            downloadManager.pauseTask(mRecord.getTaskId());
        }
    }

    public void download(Context context, NetWorkAPKDownloadCallback netWorkDownloadCallback) {
        LogX.i("UpdateDownloadThread", "start download", true);
        LogX.i("UpdateDownloadThread", "download  url " + mVersionInfo.getDownloadUrl(), false);
        LogX.i("UpdateDownloadThread", "download  path " + mVersionInfo.getFilePath(), false);
        // Builds a new manager on each call, with a random name, two task slots, analytics off and
        // read and write timeouts of 30.
        DownloadManagerBean downloadManagerBean = new DownloadManagerBean();
        downloadManagerBean.setReadTimeOut(30);
        downloadManagerBean.setWriteTimeOut(30);
        DownloadManagerBuilder downloadManagerBuilder = new DownloadManagerBuilder();
        downloadManagerBuilder.context(context).name(UUID.randomUUID().toString()).taskNum(2).analyticEnable(false).managerBean(downloadManagerBean);
        this.downloadManager = downloadManagerBuilder.build();
        // Checked only after the manager has been assigned.
        if (mCancelled) {
            LogX.i("UpdateDownloadThread", "download cancelled before task start", true);
            return;
        }
        // A positive stored task id means an earlier task exists. It tries to resume that task
        // first, and any nonzero result code falls back to creating a new task.
        if (mRecord.getTaskId() > 0) {
            Result resumeTask = this.downloadManager.resumeTask(RestClientUpdateDownload.generateTaskBean(mVersionInfo, mRecord, netWorkDownloadCallback));
            if (resumeTask.getCode() == 0) {
                // After a successful resume, posts the stored progress at once instead of waiting
                // for the first callback.
                onNotify(mRecord.getReceived(), mRecord.getSize());
                LogX.e("UpdateDownloadThread", "downloadManager resumeTask success  getCode: " + resumeTask.getCode(), true);
                return;
            }
            LogX.e("UpdateDownloadThread", "downloadManager resumeTask fail try to createTask " + resumeTask.getCode(), true);
            try {
                long createTask = this.downloadManager.createTask(RestClientUpdateDownload.generateTaskBean(mVersionInfo, mRecord, netWorkDownloadCallback));
                // Saves the new task id so that a later run resumes this task.
                mRecord.updateTaskID(ApplicationContext.getInstance().getContext(), createTask);
                return;
            } catch (DownloadException e) {
                // When task creation fails, the record is reset from the version info and failure
                // is posted.
                mRecord.init(mVersionInfo);
                sendDownloadMessage(4);
                return;
            }
        }
        try {
            // No stored task id, so it creates a task and saves its id.
            long createTask2 = this.downloadManager.createTask(RestClientUpdateDownload.generateTaskBean(mVersionInfo, mRecord, netWorkDownloadCallback));
            mRecord.updateTaskID(ApplicationContext.getInstance().getContext(), createTask2);
        } catch (DownloadException e) {
            mRecord.init(mVersionInfo);
            sendDownloadMessage(4);
        }
    }

    public void downloadPackage() {
        LogX.i("UpdateDownloadThread", "Enter downloadPackage.", true);
        mRecord.load(mContext);
        LogX.e("UpdateDownloadThread", "mRecord load finish " + mRecord.getReceived(), true);
        // Received equal to size is treated as complete, and the file is checked against the
        // expected hash. A match posts full progress and success without any network call. A
        // mismatch resets the record and downloads again. Any other count goes straight to
        // download().
        if (mRecord.getReceived() == mRecord.getSize()) {
            LogX.e("UpdateDownloadThread", "In getReceivedgetReceivedgetReceivedgetReceived 100%", true);
            if (checkFileHash(mVersionInfo, mLocalFile)) {
                LogX.e("UpdateDownloadThread", "getReceived 100% checkFileHash success", true);
                onNotify(mRecord.getReceived(), mRecord.getSize());
                sendDownloadMessage(5);
                return;
            }
            LogX.e("UpdateDownloadThread", "getReceived 100% checkFileHash failed", true);
            mRecord.init(mVersionInfo);
            // Uses the context from ApplicationContext, not the one passed to the constructor.
            download(ApplicationContext.getInstance().getContext(), netWorkAPKDownloadCallback);
            return;
        }
        LogX.e("UpdateDownloadThread", "has already downed but no finised   " + mRecord.getReceived(), true);
        download(ApplicationContext.getInstance().getContext(), netWorkAPKDownloadCallback);
    }

    @Override
    public void run() {
        LogX.i("UpdateDownloadThread", "startDownloadVersion run", true);
        // The version is read when the thread runs, not when it is built, so it reflects the last
        // value set before the pool ran this task.
        NewVersionInfo versionInfo = UpdateDownloadManager.getInstance().getVersionInfo();
        mVersionInfo = versionInfo;
        if (versionInfo == null) {
            LogX.i("UpdateDownloadThread", "no new version to download", true);
            sendDownloadMessage(4);
            return;
        }
        // Posts an initial progress of 1 (1000 / 1000) against the total in thousands before any
        // bytes arrive.
        updateProgressMessage(1000, versionInfo.getTotalSize());
        try {
            // Joins the version name and a fixed suffix with no separator, for example "2.0" gives
            // "2.0cloudservice.apk". A null version name produces a name starting with "null".
            String fileName = mVersionInfo.getVersionName() + "cloudservice.apk";
            if (mContext == null) {
                LogX.i("UpdateDownloadThread", "mContext is null", true);
                sendDownloadMessage(4);
                return;
            }
            String updateDir = UpdateUtils.getUpdateDir(this.mContext);
            if (updateDir == null) {
                LogX.w("UpdateDownloadThread", "externalCacheDir is null", true);
                sendDownloadMessage(4);
                return;
            }
            // updateDir is joined directly to the file name, so it must end with a separator for
            // the file to land inside it.
            String filePath = updateDir + fileName;
            mLocalFile = new File(filePath);
            File parentFile = mLocalFile.getParentFile();
            if (parentFile == null) {
                // Returns without posting any message when the path has no parent.
                return;
            }
            // mkdirs returns false when the directory already exists, so isDirectory is also
            // checked before treating it as a failure.
            if (!parentFile.mkdirs() && !parentFile.isDirectory()) {
                LogX.e("UpdateDownloadThread", "In downloadPackage, Failed to create directory for downloading file.", true);
                sendDownloadMessage(4);
            } else if (parentFile.getUsableSpace() < mVersionInfo.getTotalSize() * 3) {
                LogX.e("UpdateDownloadThread", "In downloadPackage, No space for downloading file.", true);
                sendDownloadMessage(4);
            } else {
                // Stored on the version info because generateTaskBean reads the target path from
                // there.
                mVersionInfo.setFilePath(filePath);
                downloadPackage();
            }
        } catch (Exception e) {
            // Any exception during the checks or while starting the download is reported as
            // failure.
            LogX.e("UpdateDownloadThread", "download Exception: " + e, true);
            sendDownloadMessage(4);
        }
    }
}
