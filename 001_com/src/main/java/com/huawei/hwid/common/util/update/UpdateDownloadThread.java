/*
 * Downloads the update APK on a pool thread and reports to a Handler with message codes: 3 for
 * progress (arg1 and arg2 in thousands of bytes), 4 for failure and 5 for success. run takes the
 * version info from UpdateDownloadManager, builds the target path in the update directory and
 * checks the directory and free space. downloadPackage then loads the persisted DownloadRecord and
 * either verifies an already complete file or calls download, which resumes the saved task or
 * creates a new one. Library events come back through netWorkAPKDownloadCallback, which persists
 * the received count and posts progress. canelDownloadThread pauses the task by the record's id.
 */
package com.huawei.hwid.common.util.update;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.huawei.hms.framework.network.download.DownloadException;
import com.huawei.hms.framework.network.download.DownloadManager;
import com.huawei.hms.framework.network.download.DownloadManagerBean;
import com.huawei.hms.framework.network.download.DownloadManagerBuilder;
import com.huawei.hms.framework.network.download.Result;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.util.log.LogX;

import java.io.File;
import java.util.UUID;

public class UpdateDownloadThread extends Thread {
    public static final String TAG = "UpdateDownloadThread";

    public Handler handler;

    public Context mContext;

    /**
     * Built inside download; until then it is null and canelDownloadThread has no effect.
     */
    public DownloadManager downloadManager;

    public File mLocalFile;

    /**
     * Persisted progress and task id; loaded in downloadPackage, saved on every progress event and
     * on each task creation, reset by init when a task cannot be created or a hash check fails.
     */
    public final DownloadRecord mRecord = new DownloadRecord();

    /**
     * Replaced in run by the manager's shared instance, so setFilePath there changes the object
     * that UpdateDownloadManager holds.
     */
    public NewVersionInfo mVersionInfo = new NewVersionInfo();

    public interface NetWorkAPKDownloadCallback {
        void onSuccess();

        void onFail();

        void onProgress(int current);
    }

    public UpdateDownloadThread(Context context, Handler handler) {
        mContext = context;
        this.handler = handler;
    }

    /**
     * Maps download outcomes onto handler codes: success posts 5, failure posts 4, and progress
     * goes through onNotify with the total size from mVersionInfo.
     */
    public NetWorkAPKDownloadCallback netWorkAPKDownloadCallback = new NetWorkAPKDownloadCallback() {
        @Override
        public void onSuccess() {
            LogX.e(TAG, "In onSuccess", true);
            sendDownloadMessage(5);
        }

        @Override
        public void onFail() {
            LogX.e(TAG, "In onFail", true);
            sendDownloadMessage(4);
        }

        @Override
        public void onProgress(int current) {
            onNotify(current, mVersionInfo.getTotalSize());
        }
    };

    /**
     * check the hash of the file.
     * 
     * @param info NewVersionInfo
     * @param file File
     * @return true if Hash is correct, Others false
     */
    private boolean checkFileHash(NewVersionInfo info, File file) {
        return UpdateUtils.verifyHash(info, file);
    }

    /**
     * notify download received.
     */
    private void onNotify(int received, int totalSize) {
        LogX.i(TAG, "onNotify received/totalSize:" + received + "/" + totalSize, true);
        // The received count is persisted before the UI message is posted, so a later run can
        // resume from it even if this process stops.
        mRecord.update(mContext, received);
        updateProgressMessage(received, totalSize);
    }

    /**
     * send download message.
     */
    private void sendDownloadMessage(int what) {
        // Needs a non-null handler; the message is queued to that handler's thread, not handled on
        // this one.
        Message message = handler.obtainMessage(what);
        message.sendToTarget();
    }

    private void updateProgressMessage(int received, int totalSize) {
        Message message = handler.obtainMessage(3);
        // Both values are sent in thousands of bytes with integer division, e.g. 2,500,999
        // received becomes arg1 2500.
        message.arg1 = received / 1000;
        message.arg2 = totalSize / 1000;
        message.sendToTarget();
    }

    /**
     * cancel the download thread
     */
    public void canelDownloadThread() {
        if (downloadManager != null) {
            downloadManager.pauseTask(mRecord.getTaskId());
        }
    }

    /**
     * new download API.
     */
    public void download(Context context, NetWorkAPKDownloadCallback callback) {
        LogX.i(TAG, "start download", true);
        LogX.i(TAG, "download  url " + mVersionInfo.getDownloadUrl(), false);
        LogX.i(TAG, "download  path " + mVersionInfo.getFilePath(), false);
        DownloadManagerBean managerBean = new DownloadManagerBean();
        // Timeouts are passed as 30 in whatever unit the download library uses; a random UUID
        // gives each call's manager a distinct name, with two tasks allowed and analytics off.
        managerBean.setReadTimeOut(30);
        managerBean.setWriteTimeOut(30);
        DownloadManagerBuilder builder = new DownloadManagerBuilder();
        builder.context(context).name(UUID.randomUUID().toString()).taskNum(2).analyticEnable(false)
            .managerBean(managerBean);
        downloadManager = builder.build();
        // A positive saved task id means an earlier run left a task; resume is tried first and
        // result code 0 counts as success, after which the stored progress is reported at once.
        if (mRecord.getTaskId() > 0) {
            Result result = downloadManager.resumeTask(RestClientUpdateDownload
                .generateTaskBean(mVersionInfo, mRecord, callback));
            if (result.getCode() == 0) {
                onNotify(mRecord.getReceived(), mRecord.getSize());
                LogX.e(TAG, "downloadManager resumeTask success  getCode: " + result.getCode(), true);
            } else {
                LogX.e(TAG, "downloadManager resumeTask fail try to createTask " + result.getCode(), true);
                // When resume fails, a fresh task is created and its id is persisted, replacing
                // the stale one in the record.
                try {
                    long taskId = downloadManager.createTask(RestClientUpdateDownload.generateTaskBean(mVersionInfo,
                        mRecord, callback));
                    mRecord.updateTaskID(ApplicationContext.getInstance().getContext(), taskId);
                } catch (DownloadException exception) {
                    // Task creation failed: the record is reset from the version info and failure
                    // (4) is reported; no retry happens here.
                    mRecord.init(mVersionInfo);
                    sendDownloadMessage(4);
                }
            }
        } else {
            try {
                long taskId = downloadManager.createTask(RestClientUpdateDownload.generateTaskBean(mVersionInfo,
                    mRecord, callback));
                mRecord.updateTaskID(ApplicationContext.getInstance().getContext(), taskId);
            } catch (DownloadException exception) {
                mRecord.init(mVersionInfo);
                sendDownloadMessage(4);
            }
        }

    }

    public void downloadPackage() {
        LogX.i(TAG, "Enter downloadPackage.", true);
        // load the downloading progress
        mRecord.load(mContext);
        LogX.e(TAG, "mRecord load finish " + mRecord.getReceived(), true);
        // if the download is 100%, check the Hash to verify
        if (mRecord.getReceived() == mRecord.getSize()) {
            LogX.e(TAG, "In getReceivedgetReceivedgetReceivedgetReceived 100%", true);
            boolean verifyResult = checkFileHash(mVersionInfo, mLocalFile);
            if (verifyResult) {
                LogX.e(TAG, "getReceived 100% checkFileHash success", true);
                // check file success
                onNotify(mRecord.getReceived(), mRecord.getSize());
                sendDownloadMessage(5);
            } else {
                LogX.e(TAG, "getReceived 100% checkFileHash failed", true);
                // check failed and download again
                mRecord.init(mVersionInfo);
                download(ApplicationContext.getInstance().getContext(), netWorkAPKDownloadCallback);
            }
        } else {
            LogX.e(TAG, "has already downed but no finised   " + mRecord.getReceived(), true);
            download(ApplicationContext.getInstance().getContext(), netWorkAPKDownloadCallback);
        }
    }

    @Override
    public void run() {
        LogX.i(TAG, "startDownloadVersion run", true);
        // The version info must be set on the manager before the thread starts; without it the run
        // ends at once with failure (4).
        mVersionInfo = UpdateDownloadManager.getInstance().getVersionInfo();
        if (mVersionInfo == null) {
            LogX.i(TAG, "no new version to download", true);
            sendDownloadMessage(4);
            return;
        }

        // Posts an initial progress message so the receiver gets the total early; 1000 received
        // bytes become arg1 1.
        updateProgressMessage(1000, mVersionInfo.getTotalSize());

        try {
            // e.g. versionName "5.0.1" gives "5.0.1hms.apk"; the update directory string already
            // ends with a separator, so plain concatenation forms the path.
            String fileName = mVersionInfo.getVersionName() + "hms.apk";

            if (mContext == null) {
                LogX.i(TAG, "mContext is null", true);
                sendDownloadMessage(4);
                return;
            }

            String externalCacheDir = UpdateUtils.getUpdateDir(mContext);
            if (externalCacheDir == null) {
                LogX.w(TAG, "externalCacheDir is null", true);
                sendDownloadMessage(4);
                return;
            }

            String filePath = externalCacheDir + fileName;
            mLocalFile = new File(filePath);
            File dir = mLocalFile.getParentFile();
            if (dir == null) {
                return;
            }
            // mkdirs returns false when the directory already exists, so isDirectory separates an
            // existing directory from a real failure.
            if (!dir.mkdirs() && !dir.isDirectory()) {
                LogX.e(TAG, "In downloadPackage, Failed to create directory for downloading file.", true);
                sendDownloadMessage(4);
                return;
            }

            // enough space to download the file
            if (dir.getUsableSpace() < mVersionInfo.getTotalSize() * 3) {
                LogX.e(TAG, "In downloadPackage, No space for downloading file.", true);
                sendDownloadMessage(4);
                return;
            }

            mVersionInfo.setFilePath(filePath);
            downloadPackage();
        } catch (Exception e) {
            LogX.e(TAG, "download Exception: " + e, true);
            sendDownloadMessage(4);
        }
    }
}
