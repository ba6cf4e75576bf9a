// Stand-in for the data-update client's download callback.
package com.hihonor.dataupdate.callback;

public interface DownloadCallback {
    void downloadResult(boolean success, int code, String message);

    void onSpaceNotEnough(long required, long available);

    void onDownloadProgress(int progress);
}
