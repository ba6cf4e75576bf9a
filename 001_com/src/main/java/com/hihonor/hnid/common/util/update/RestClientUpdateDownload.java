/*
 * Builds the download task description for one update package and hands it to the network download
 * manager. It also turns the manager's task callbacks into the three calls of
 * UpdateDownloadThread's callback interface. The URL, expected hash and target path come from the
 * version info. The task id and received count come from the download record.
 */
package com.hihonor.hnid.common.util.update;

import com.hihonor.cloudservice.framework.network.download.DownloadException;
import com.hihonor.cloudservice.framework.network.download.DownloadTaskBean;
import com.hihonor.cloudservice.framework.network.download.DownloadTaskHandler;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.List;

public class RestClientUpdateDownload {
    private static final String TAG = "RestClientUpdateDownload";

    /**
     * The one-element URL list is used as both the primary and the failover list, so a failover
     * retries the same address. The start position is set to zero only when nothing has been
     * received; otherwise the bean keeps its default. A task id is set only when the record holds
     * a positive one, so a record without an id yields a bean without an id.
     */
    public static DownloadTaskBean generateTaskBean(final NewVersionInfo newVersionInfo, final DownloadRecord downloadRecord, final UpdateDownloadThread.NetWorkAPKDownloadCallback netWorkDownloadCallback) {
        DownloadTaskBean downloadTaskBean = new DownloadTaskBean();
        List<String> arrayList = new ArrayList<>();
        arrayList.add(newVersionInfo.getDownloadUrl());
        downloadTaskBean.setUrls(arrayList);
        downloadTaskBean.setSha256(newVersionInfo.getFileHash());
        downloadTaskBean.setFailoverUrls(arrayList);
        downloadTaskBean.setFilePath(newVersionInfo.getFilePath());
        if (downloadRecord.getReceived() <= 0) {
            downloadTaskBean.setStartPostition(0L);
        }
        if (downloadRecord.getTaskId() > 0) {
            downloadTaskBean.setId(downloadRecord.getTaskId());
        }
        downloadTaskBean.setCallback(new DownloadTaskHandler() {
            @Override
            public void onCompleted(DownloadTaskBean download) {
                LogX.i("RestClientUpdateDownload", "onCompleted", true);
                netWorkDownloadCallback.onSuccess();
            }

            @Override
            public void onException(DownloadTaskBean download, DownloadException exception) {
                LogX.e("RestClientUpdateDownload", "onException " + exception.getErrorCode(), true);
                LogX.e("RestClientUpdateDownload", "onException " + exception, false);
                netWorkDownloadCallback.onFail();
            }

            @Override
            public void onProgress(DownloadTaskBean download) {
                // The downloaded byte count is narrowed to int and forwarded as the received
                // value. The callback pairs it with the total size.
                netWorkDownloadCallback.onProgress((int) download.getAlreadyDownloadSize());
                LogX.i("RestClientUpdateDownload", "onProgress getAlreadyDownloadSize: " + download.getAlreadyDownloadSize(), true);
            }

            @Override
            public void updateTaskBean(DownloadTaskBean download) {
                // Only logs; nothing is read from the bean here.
                LogX.i("RestClientUpdateDownload", "updateTaskBean getDownloadRate", true);
            }
        });
        return downloadTaskBean;
    }
}
