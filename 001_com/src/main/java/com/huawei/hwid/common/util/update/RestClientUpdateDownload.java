/*
 * Builds the download-library task description for an update package and connects its events to
 * the thread's callback. The single download URL is used both as the primary URL list and as the
 * failover list. The expected SHA-256 and the target path come from NewVersionInfo, and resume
 * data comes from the persisted DownloadRecord. The anonymous DownloadTaskHandler forwards
 * completion, failure and progress to NetWorkAPKDownloadCallback and only logs bean updates.
 */
package com.huawei.hwid.common.util.update;

import com.huawei.hms.framework.network.download.DownloadException;
import com.huawei.hms.framework.network.download.DownloadTaskBean;
import com.huawei.hms.framework.network.download.DownloadTaskHandler;
import com.huawei.hwid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.List;

public class RestClientUpdateDownload {

    public static final String TAG = "RestClientUpdateDownload";

    public static DownloadTaskBean generateTaskBean(final NewVersionInfo newVersionInfo,
        final DownloadRecord mRecord,
        final UpdateDownloadThread.NetWorkAPKDownloadCallback netWorkDownloadCallback) {
        DownloadTaskBean taskBean = new DownloadTaskBean();
        List<String> fileUrls = new ArrayList<String>();
        fileUrls.add(newVersionInfo.getDownloadUrl());
        taskBean.setUrls(fileUrls);
        taskBean.setSha256(newVersionInfo.getFileHash());
        taskBean.setFailoverUrls(fileUrls);
        taskBean.setFilePath(newVersionInfo.getFilePath());
        // The start position is set to 0 explicitly only when nothing has been received yet; with
        // earlier progress the bean keeps whatever start position it has by default.
        if (mRecord.getReceived() <= 0) {
            taskBean.setStartPostition(0L);
        }

        // A positive stored task id is put on the bean so resumeTask can find the earlier task; 0
        // or less means no task was created before.
        if (mRecord.getTaskId() > 0L) {
            taskBean.setId(mRecord.getTaskId());
        }

        taskBean.setCallback(new DownloadTaskHandler() {
            @Override
            public void onCompleted(DownloadTaskBean task) {
                LogX.i(TAG, "onCompleted", true);
                netWorkDownloadCallback.onSuccess();
            }

            @Override
            public void onException(DownloadTaskBean task, DownloadException exception) {
                LogX.e(TAG, "onException " + exception.getErrorCode(), true);
                LogX.e(TAG, "onException " + exception, false);
                netWorkDownloadCallback.onFail();
            }

            @Override
            public void onProgress(DownloadTaskBean task) {
                // The library reports the downloaded byte count as a number that is narrowed to
                // int here before it is passed on to be persisted and shown.
                netWorkDownloadCallback.onProgress((int) task.getAlreadyDownloadSize());
                LogX.i(TAG, "onProgress getAlreadyDownloadSize: " + task.getAlreadyDownloadSize(), true);
            }

            @Override
            public void updateTaskBean(DownloadTaskBean task) {
                LogX.i(TAG, "updateTaskBean getDownloadRate", true);
            }
        });

        return taskBean;
    }
}
