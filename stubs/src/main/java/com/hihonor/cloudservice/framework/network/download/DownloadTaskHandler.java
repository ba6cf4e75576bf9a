// Stand-in for the network kit's download callbacks.
package com.hihonor.cloudservice.framework.network.download;

public interface DownloadTaskHandler {
    void updateTaskBean(DownloadTaskBean bean);

    void onProgress(DownloadTaskBean bean);

    void onCompleted(DownloadTaskBean bean);

    void onException(DownloadTaskBean bean, DownloadException exception);
}
